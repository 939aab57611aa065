package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

import sdkstub.StandIn;

/**
 * Stand-in for China Telecom's pay SDK, which no registry serves. Each call is logged; pay answers
 * at once with payResult (1 paid, 2 failed, 3 cancelled), failed unless a test sets it.
 */
public class EgamePay {
	private static final String TAG = "EgamePay";

	public static int payResult = 2;

	public static void init(Activity activity) {
		StandIn.log(TAG, "init", activity);
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		StandIn.log(TAG, "pay", activity, params);
		if (payResult == 1) {
			listener.paySuccess(params);
		} else if (payResult == 3) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}

	public static void moreGame(Activity activity) {
		StandIn.log(TAG, "moreGame", activity);
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		StandIn.log(TAG, "exit", activity);
		StandIn.askExit(activity, new Runnable() {
			public void run() {
				listener.exit();
			}
		}, new Runnable() {
			public void run() {
				listener.cancel();
			}
		});
	}
}
