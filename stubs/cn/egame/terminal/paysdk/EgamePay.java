package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

import sdkstub.StandIn;

/**
 * Stand-in for China Telecom's pay SDK, which no registry serves. Each call is logged; pay answers
 * at once, failed unless a test sets paid.
 */
public class EgamePay {
	private static final String TAG = "EgamePay";

	public static boolean paid = false;

	public static void init(Activity activity) {
		StandIn.log(TAG, "init", activity);
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		StandIn.log(TAG, "pay", activity, params);
		if (paid) {
			listener.paySuccess(params);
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
