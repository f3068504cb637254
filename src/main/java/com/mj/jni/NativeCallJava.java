/*
 * Gives native code static entry points into Java: logging, toasts, feature flags, purchases, exit
 * and "more games". Purchases are checked against the size of PayId and then handed to
 * GameActivity.doPay. Exit and "more games" requests go to GameActivity as messages. The flag
 * getters return fixed values, except getMusicEnabled, which returns the public isMusic.
 */
package com.mj.jni;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.mj.game.GameActivity;

public class NativeCallJava
{
	private static final String TAG = "NativeCallJava";
	private static final boolean LOG_D = true;
	private static final boolean TEST_PAY = true;
	private static final boolean DO_LOG_TOAST = true;

	public static int isMusic = 1;
	private static GameActivity sActivity;
	private static Handler sHandler;
	/**
	 * Must run before toast, onExit or postJavaResultOnGlThread, because they use sActivity and
	 * sHandler. The handler is bound to the looper of the calling thread, which is the onCreate
	 * thread when GameActivity calls it.
	 */
	public static void init(GameActivity activity)
	{
		sActivity = activity;
		sHandler = new Handler();
	}

	public static void toast(final String msg, final boolean isLong) {
		sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(sActivity.getApplicationContext(), msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void onExit(int pageId, int orderId, int id)
	{
		// Only queues a runnable with an empty body on sHandler.
		sHandler.post(new Runnable()
		{
				@Override
				public void run()
				{
				}
    	});
	}

	/**
	 * Only the number of constants is read here, in showPay, so adding or removing one changes
	 * which pay ids are accepted.
	 */
	enum PayId {
		payID_gold_65,
		payID_gold_180,
		payID_gold_400,

		payID_addStep5,
		payID_addSec10,
		payID_caihong,
		payID_mobang,
		payID_boom,
		payID_random,
		payID_haohua,
		payID_chaozhi,
		payID_jingli,
	}

	public static void postJavaResultOnGlThread(final int pageId, final int orderId, final int callId, final int result)
	{
		sActivity.runOnGLThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Runs on the GL thread, so the native callback gets its four ints on the thread
				// that runs the game.
				NativeInterface.javaResult(pageId, orderId, callId, result);
			}
		});
	}
	
	public static void showPay(final int pageId, final int orderId, final int payIdInt, final int arg1, final int arg2)
	{
		if (LOG_D) {
			Log.d(TAG, "===== pageId: " + pageId + ", orderId: " + orderId + ", payIdInt: " + payIdInt + ", arg1: " + arg1 + ", arg2: " + arg2);
		}
		
		// With 12 constants, ids 0 to 11 pass; 12 is logged and dropped.
		if (payIdInt >= PayId.values().length) {
			if (LOG_D) 
				Log.d(TAG, "invalid payId: " + payIdInt);
			return;
		}
		
		// Passes 0 as the yuan argument, so arg1 and arg2 are only logged.
		GameActivity.doPay(pageId, orderId, payIdInt, 0);
	}

	public static void doLog(int pageId, int orderId, int logId, int arg1, int arg2)
	{
		Log.e(TAG, "===== NativeCallJava.doLog logId " + logId);
	}

	/**
	 * Returns a fixed value whatever the game state, as do the other flag getters below except
	 * getMusicEnabled.
	 */
	public static int show1MaoReLife()
	{
		return 1;
	}

	public static int show2Dialog()
	{
		return 1;
	}
	
	public static int showButInStart()
	{
		Log.e("tun", "===== NativeCallJava.showButInStart");
		return 0;
	}

	
	public static void butCallBackMore()
	{
		Log.e("tun", "===== NativeCallJava.butCallBackMore");
	}
	

	public static int getMusicEnabled() {
		Log.e("tuntun", "getMusicEnabled");
		return isMusic;
	}

    public static int getOneMaoPayEnabled()
    {
      Log.e("NativeCallJava","getOneMaoPayEnabled");
      return 0;
    }
    public static int getMoreGameEnabled()
	{
      Log.e("NativeCallJava", "===== NativeCallJava.ShowMoreGame");
	  return 1;
	}
	
	public static void ShowMoreGame()
	{ 
		Log.e("NativeCallJava", "===== NativeCallJava.ShowMoreGame");
		GameActivity.showMoreGame();
	}

	
	public static int getDialogShow()
	{
		Log.e("tuntun", "getDialogShow");
		return 1;
	}

	/**
	 * Returns 1 as soon as the exit message is posted, before the user answers the confirmation
	 * dialog; cocosExit does the same without logging.
	 */
	public static int exitGame()
	{
		Log.e("NativeCallJava", "exitGame");
		GameActivity.exitGame();
		return 1;
	}

	public static int cocosExit()
	{
		GameActivity.exitGame();
		return 1;
	}

	public static int isDianXin()
	{
		return 1;
	}

	/**
	 * Behaves like ShowMoreGame but logs under a different tag.
	 */
	public static void gameMore()
	{
		Log.e("xixi", "call gameMore");
		GameActivity.showMoreGame();
	}
}
