/*
 * Stand-in for TalkingData's analytics agent, an outside service not to be had here: it logs each
 * event instead of sending it.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent
{
	public static void onEvent(Context context, String eventId, String label)
	{
		Log.d("TCAgent", eventId + " " + label);
	}
}
