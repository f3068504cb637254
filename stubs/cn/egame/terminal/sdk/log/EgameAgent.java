/*
 * Stand-in for the egame SDK's lifecycle agent (China Telecom's billing SDK, not to be had here):
 * it logs what it is told.
 */
package cn.egame.terminal.sdk.log;

import android.app.Activity;
import android.util.Log;

public class EgameAgent
{
	private static final String TAG = "EgameAgent";

	public static void onPause(Activity activity)
	{
		Log.d(TAG, "onPause " + activity.getLocalClassName());
	}

	public static void onResume(Activity activity)
	{
		Log.d(TAG, "onResume " + activity.getLocalClassName());
	}
}
