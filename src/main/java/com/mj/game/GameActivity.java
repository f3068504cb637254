/*
 * Bridges the cocos2d-x game to a payment SDK and its exit and "more games" screens. Native code
 * reaches it through the static methods doPay, toCancle, exitGame and showMoreGame, which post
 * messages to the shared handler mHandler. The handler hands purchases to MjPay, which reports
 * back through paySuccess or payError because this activity is its listener. Those callbacks log a
 * TCAgent event and post a result message, and the handler then calls NativeInterface.pay250Result
 * on the GL thread. The static sActivity and mjPay are set in onCreate, so none of these paths may
 * run before it.
 */
package com.mj.game;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.mj.jni.NativeCallJava;
import com.mj.jni.NativeInterface;
import com.mj.pay.IPayListener;
import com.mj.pay.MjPay;
import com.mj.pay.PayBean;
import com.tendcloud.tenddata.TCAgent;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity implements IPayListener
{
	/**
	 * Returns the static activity, which stays null until onCreate has run.
	 */
	public static Context getActivity()
	{
		return sActivity;
	}

	private static final String TAG = null;
	public static GameActivity sActivity;
	public static int orderId;
	public static int payId;
	public static int pageId;
	public static final int EVENT_TYPE_PLAY_VIDEO_1 = 0;
	public static final int EVENT_TYPE_PLAY_VIDEO_2 = 1;
	public static final int EVENT_TYPE_PLAY_VIDEO_3 = 2;
	public static final int EVENT_TYPE_PLAY_VIDEO_4 = 3;
	/**
	 * Holds -1 when no purchase is in flight, EVENT_TYPE_PLAY_VIDEO_2 while one runs, and goes
	 * back to -1 on either result.
	 */
	public static int sEventType = -1;

	private static final int MESSAGE_DOPAY = 0;
	private static final int MESSAGE_SUCCESS = 1;
	private static final int MESSAGE_ERROR = 2;
	private static final int MESSAGE_EXIT = 3;

	private static final int MESSAGE_MORE = 4;

	/**
	 * Built with no Looper argument, so it is bound to the looper of the thread that first
	 * initialises this class. SDK screens are moved to the UI thread with runOnUiThread, and pay
	 * results are moved to the GL thread where native code runs.
	 */
	private static Handler mHandler = new Handler()

	{
		// Holds the bean of the latest pay message, and the GL-thread runnables below read it when
		// they execute.
		PayBean payBean;

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case MESSAGE_MORE:
					sActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() 
						{
							/**
							 * 显示“更多游戏”游戏列表
							 */
							EgamePay.moreGame(sActivity);
						}
					});
					break;
				case MESSAGE_EXIT:{
	     			sActivity.runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                        /**
                         * 显示游戏退出确认界面
                         */
                        	EgamePay.exit(sActivity, new EgameExitListener() {
								
								// Confirming finishes the activity and then ends the process with
								// System.exit(0), while cancel leaves the game running.
								@Override
								public void exit() {
									sActivity.finish();
									System.exit(0);
								}
								
								@Override
								public void cancel() {
								}
							});
                        }
                    });
                    break;
	     			}
				case MESSAGE_DOPAY:
					sEventType = EVENT_TYPE_PLAY_VIDEO_2;
					// The purchase request carries its bean in the Bundle under the key "payBean"
					// that doPay uses, while result messages carry it in msg.obj.
					payBean = (PayBean) msg.getData().getSerializable("payBean");
					mjPay.Pay(payBean, sActivity);
					break;
				case MESSAGE_SUCCESS:
					sEventType = -1;
					payBean = (PayBean) msg.obj;
					sActivity.runOnGLThread(new Runnable() 
					{
						@Override
						public void run() {
							// Result code 0 reports success to native code with the bean's own
							// orderId and payId, and the error case below sends 1.
							NativeInterface.pay250Result(0, payBean.orderId, payBean.payId);
						}
					});
					break;
				case MESSAGE_ERROR:
					sEventType = -1;
					payBean = (PayBean) msg.obj;
					sActivity.runOnGLThread(new Runnable() 
					{
						@Override
						public void run() {
							NativeInterface.pay250Result(1, payBean.orderId, payBean.payId);
						}
					});
					break;
			}
		}
	};

	static MjPay mjPay;
	static
	{
		// Loads the native library when the class is initialised, before any instance exists, so
		// native calls work from onCreate onwards.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		NativeCallJava.init(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		// Makes the hardware volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		sActivity = this;
		// doPay, toCancle and the handler cases dereference sActivity and mjPay, so none of them may run
		// before this point.
		mjPay = new MjPay(sActivity);
	}

	/**
	 * Stores the ids in statics, where paySuccess and payError read payId for the analytics label.
	 * Only the bean looked up by payID travels with the message.
	 */
	public static void doPay(int pageId, int orderId, int payID, int yuan)
	{
		GameActivity.pageId = pageId;
		GameActivity.orderId = orderId;
		GameActivity.payId = payID;
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putSerializable("payBean", mjPay.getPayBeanByPayID(payID));
		msg.what = MESSAGE_DOPAY;
		msg.setData(data);
		mHandler.sendMessage(msg);
	}

	/**
	 * Treats a cancellation as a failed payment, so native code receives result 1 for this payID.
	 */
	public static void toCancle(int payID) {
		sActivity.payError(mjPay.getPayBeanByPayID(payID), "");
	}

	protected void onCocosResume() {
	}

	public void onCocosPause() {
		Log.d(TAG, "onCocosPause");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Lifecycle calls are passed on to MjPay after the superclass has handled them, and
		// onResume and onDestroy below do the same.
		mjPay.payOnPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mjPay.payOnResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mjPay.payOnDestroy();
	}

    /**
     * Posts a message and returns at once, so native code can call it from any thread, and the
     * handler opens the SDK dialog on the UI thread.
     */
    public static void exitGame(){
      Message msg = new Message();
      msg.what = MESSAGE_EXIT;
      mHandler.sendMessage(msg);
    }

	public static void showMoreGame() {
		Message msg = new Message();
		msg.what = MESSAGE_MORE;
		mHandler.sendMessage(msg);
	}
	
	@Override
	public void paySuccess(PayBean payBean) {
		// The event label uses the static payId stored by the last doPay, not the payId of the
		// bean passed in.
		TCAgent.onEvent(this, "payID:" + payId, "true");
		Message msg = new Message();
		msg.what = MESSAGE_SUCCESS;
		msg.obj = payBean;
		mHandler.sendMessage(msg);
	}

	@Override
	public void payError(PayBean payBean, String error) {
		TCAgent.onEvent(this, "payID:" + payId, "false");
		Message msg = new Message();
		msg.what = MESSAGE_ERROR;
		msg.obj = payBean;
		mHandler.sendMessage(msg);
	}

}
