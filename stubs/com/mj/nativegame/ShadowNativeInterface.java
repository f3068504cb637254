/*
 * Stand-in for the native game library's side of com.mj.jni.NativeInterface, which is not to be
 * had here: prints each call that reaches native and keeps it for whoever plays the native game.
 */
package com.mj.nativegame;

import com.mj.jni.NativeInterface;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeInterface.class)
public class ShadowNativeInterface
{
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void pay250Result(int result, int orderId, int payId)
	{
		arrive("pay250Result " + result + " " + orderId + " " + payId);
	}

	@Implementation
	protected static void javaResult(int pageId, int orderId, int callId, int result)
	{
		arrive("javaResult " + pageId + " " + orderId + " " + callId + " " + result);
	}

	private static void arrive(String call)
	{
		System.out.println(call);
		calls.add(call);
	}
}
