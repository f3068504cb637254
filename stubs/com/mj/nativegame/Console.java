/*
 * Stand-in for the native game library, which is not to be had here; with ShadowNativeInterface it
 * plays the native game's part. It launches the app under Robolectric as Android would, then reads
 * calls into Java from standard input, one a line: a public static method of NativeCallJava or
 * GameActivity with its arguments, or "tap <button text>" for the dialog that shows.
 */
package com.mj.nativegame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.mj.game.GameActivity;
import com.mj.jni.NativeCallJava;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Console
{
	private static final int[] BUTTONS = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};

	public static void main(String[] args)
	{
		Result result = new JUnitCore().run(Console.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null)
		{
			String[] words = line.trim().split(" +");
			Toast toast = ShadowToast.getLatestToast();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (words[0].equals("tap"))
				tap(dialog, line.trim().substring(3).trim());
			else if (!words[0].isEmpty())
				call(words);
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowToast.getLatestToast() != toast)
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
			if (shown != dialog && shown.isShowing())
			{
				StringBuilder buttons = new StringBuilder();
				for (int which : BUTTONS)
					if (shown.getButton(which).getVisibility() == View.VISIBLE)
						buttons.append(" [").append(shown.getButton(which).getText()).append("]");
				System.out.println("dialog: " + shadowOf(shown).getMessage() + buttons);
			}
		}
		controller.pause().stop().destroy();
	}

	private static void tap(AlertDialog dialog, String text)
	{
		if (dialog != null && dialog.isShowing())
			for (int which : BUTTONS)
				if (dialog.getButton(which).getText().toString().equals(text))
				{
					dialog.getButton(which).performClick();
					return;
				}
		System.out.println("no such button: " + text);
	}

	private static void call(String[] words) throws Exception
	{
		for (Class<?> type : new Class<?>[] {NativeCallJava.class, GameActivity.class})
			for (Method method : type.getMethods())
				if (method.getName().equals(words[0]) && Modifier.isStatic(method.getModifiers())
						&& method.getParameterCount() == words.length - 1)
				{
					Class<?>[] types = method.getParameterTypes();
					Object[] args = new Object[types.length];
					for (int i = 0; i < args.length; i++)
						args[i] = types[i] == int.class ? Integer.valueOf(words[i + 1])
								: types[i] == boolean.class ? (Object) Boolean.valueOf(words[i + 1]) : words[i + 1];
					Object result = method.invoke(null, args);
					if (method.getReturnType() != void.class)
						System.out.println("returned " + result);
					return;
				}
		System.out.println("no such call: " + words[0]);
	}
}
