/*
 * Stand-in for the cocos2d-x engine's activity, which is not to be had here. It has no GL thread:
 * work posted for it runs on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity
{
	/**
	 * Cocos2d-x queues this runnable on its GL surface view's render thread, while this stub hands
	 * it to runOnUiThread.
	 */
	public void runOnGLThread(Runnable runnable)
	{
		runOnUiThread(runnable);
	}
}
