/*
 * Connects GameActivity to the egame pay SDK. Building an MjPay initializes the SDK. Pay sends a
 * purchase whose payId is the tools alias, and turns each SDK outcome into paySuccess or payError
 * on the activity given at construction, with the same PayBean. The lifecycle methods forward
 * pause and resume to EgameAgent.
 */
package com.mj.pay;

import android.app.Activity;

import com.mj.game.GameActivity;

import java.util.HashMap;
import java.util.Map;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

public class MjPay
{
	private GameActivity mActivity;

	public MjPay(GameActivity activity)
	{
		mActivity = activity;
		EgamePay.init(activity);
	}

	public PayBean getPayBeanByPayID(int payID)
	{
		// The bean takes whatever order id the static GameActivity.orderId holds at this moment.
		return new PayBean(GameActivity.orderId, payID);
	}

	public void Pay(final PayBean payBean, Activity activity)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(EgamePay.PAY_PARAMS_KEY_TOOLS_ALIAS, String.valueOf(payBean.payId));
		// Results go to mActivity, not to the activity passed in, which is handed only to the SDK.
		// Both a failure and a cancel reach payError.
		EgamePay.pay(activity, params, new EgamePayListener()
		{
			@Override
			public void paySuccess(Map<String, String> params)
			{
				mActivity.paySuccess(payBean);
			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt)
			{
				mActivity.payError(payBean, "payFailed " + errorInt);
			}

			@Override
			public void payCancel(Map<String, String> params)
			{
				mActivity.payError(payBean, "payCancel");
			}
		});
	}

	public void payOnPause()
	{
		EgameAgent.onPause(mActivity);
	}

	public void payOnResume()
	{
		EgameAgent.onResume(mActivity);
	}

	public void payOnDestroy()
	{
		// The egame SDK holds nothing that needs releasing at the end.
	}
}
