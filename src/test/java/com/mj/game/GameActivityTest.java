/*
 * Robolectric tests that launch GameActivity from the launcher intent and then drive it through
 * NativeCallJava, as the native game would. They check dialogs, toasts, logs and the native calls
 * recorded by ShadowNativeInterface. Pay tests run against the stub EgamePay, which fails every
 * payment, except where ShadowPaidEgamePay is configured to report success. Each call is followed
 * by idle(), so that work posted to the main looper has run before the asserts.
 */
package com.mj.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Toast;

import com.mj.jni.NativeCallJava;
import com.mj.nativegame.ShadowNativeInterface;

import java.util.HashMap;
import java.util.List;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest
{
	/**
	 * Used only by paidBuyReachesNativeAsSuccess. It replaces EgamePay.pay so that the listener
	 * hears success at once, with the same params.
	 */
	@Implements(EgamePay.class)
	public static class ShadowPaidEgamePay
	{
		@Implementation
		protected static void pay(Activity activity, HashMap<String, String> params, EgamePayListener listener)
		{
			listener.paySuccess(params);
		}
	}

	private Intent intent;
	private ActivityController<GameActivity> controller;
	/**
	 * Static list shared by all tests, so launch must clear it.
	 */
	private List<String> calls = ShadowNativeInterface.calls;

	@Before
	public void launch()
	{
		Context context = RuntimeEnvironment.getApplication();
		intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() runs create, start and resume, so every test begins with a resumed activity.
		controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
		// Cleared after setup, so that calls made while launching are not counted.
		calls.clear();
	}

	private static void idle()
	{
		// Runs every task pending on the main looper, including work posted through runOnUiThread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsFromTheLauncher()
	{
		GameActivity activity = controller.get();
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(activity.isResumed());
		// Masks the flags, so only the FLAG_KEEP_SCREEN_ON bit is compared.
		assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
	}

	@Test
	public void exitDialogCancelKeepsTheGame()
	{
		// exitGame returns 1 at once, while the dialog appears only after the looper runs.
		assertEquals(1, NativeCallJava.exitGame());
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void moreGamesShowTheList()
	{
		NativeCallJava.ShowMoreGame();
		idle();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("More games", shadowOf(first).getMessage());
		NativeCallJava.gameMore();
		idle();
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		// A second call builds a new dialog and does not reuse the first.
		assertTrue(second != first && second.isShowing());
		assertEquals("More games", shadowOf(second).getMessage());
	}

	@Test
	public void toastShowsTextLongOrShort()
	{
		NativeCallJava.toast("hello", true);
		idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		NativeCallJava.toast("bye", false);
		idle();
		assertEquals("bye", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void unpaidBuyReachesNativeAsFailure()
	{
		// The stub EgamePay fails every pay. So native gets result 1 with order 7 and pay id 2
		// (the second and third arguments), and TCAgent logs "payID:2 false".
		NativeCallJava.showPay(1, 7, 2, 0, 0);
		idle();
		assertEquals(List.of("pay250Result 1 7 2"), calls);
		assertEquals("payID:2 false", ShadowLog.getLogsForTag("TCAgent").get(0).msg);
		// A buy with pay id 12 adds no native call, so the list still holds one entry.
		NativeCallJava.showPay(1, 8, 12, 0, 0);
		idle();
		assertEquals(1, calls.size());
	}

	@Test
	@Config(shadows = ShadowPaidEgamePay.class)
	public void paidBuyReachesNativeAsSuccess()
	{
		// With the paid shadow, native gets result 0 for order 7 and pay id 11.
		NativeCallJava.showPay(1, 7, 11, 0, 0);
		idle();
		assertEquals(List.of("pay250Result 0 7 11"), calls);
	}

	@Test
	public void cancelReachesNativeWithTheRequestsOrder()
	{
		NativeCallJava.showPay(1, 9, 3, 0, 0);
		idle();
		// Only the pay id is given here. The second failure still carries order 9 from the earlier
		// showPay.
		GameActivity.toCancle(3);
		idle();
		assertEquals(List.of("pay250Result 1 9 3", "pay250Result 1 9 3"), calls);
	}

	@Test
	public void javaResultReachesNative()
	{
		// All four arguments reach javaResult in the order given.
		NativeCallJava.postJavaResultOnGlThread(1, 2, 3, 4);
		idle();
		assertEquals(List.of("javaResult 1 2 3 4"), calls);
	}

	@Test
	public void lifecycleReachesThePaySdk()
	{
		controller.pause();
		controller.resume();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EgameAgent");
		// The last two EgameAgent log lines must be the pause and then the resume, each naming the
		// activity by its local class name.
		assertEquals("onPause com.mj.game.GameActivity", logs.get(logs.size() - 2).msg);
		assertEquals("onResume com.mj.game.GameActivity", logs.get(logs.size() - 1).msg);
	}
}
