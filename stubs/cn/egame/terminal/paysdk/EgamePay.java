/*
 * Stand-in for the egame pay SDK (China Telecom's billing SDK, not to be had here). It takes no
 * payment: every pay fails at once. Its exit and more-games screens are plain dialogs.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.HashMap;

public class EgamePay
{
	public static final String PAY_PARAMS_KEY_TOOLS_ALIAS = "toolsAlias";

	public static void init(Activity activity)
	{
	}

	public static void pay(Activity activity, HashMap<String, String> params, EgamePayListener listener)
	{
		listener.payFailed(params, -1);
	}

	public static void exit(Activity activity, final EgameExitListener listener)
	{
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				})
				.show();
	}

	public static void moreGame(Activity activity)
	{
		new AlertDialog.Builder(activity).setMessage("More games").setNegativeButton("Close", null).show();
	}
}
