/*
 * Declares the two JNI methods that carry pay results and call results to native code.
 */
package com.mj.jni;

public class NativeInterface
{
	public static native void pay250Result(int result, int orderId, int payId);

	public static native void javaResult(int pageId, int orderId, int callId, int result);
}
