package cn.cmgame.billing.api;

import android.app.Activity;

import sdkstub.StandIn;

/**
 * Stand-in for China Mobile's game billing SDK, which no registry serves. Each call is logged;
 * billing answers at once with billingResult, unpaid unless a test sets it.
 */
public class GameInterface {
	private static final String TAG = "GameInterface";

	/** 1 paid, 2 failed, 3 cancelled. */
	public static int billingResult = 2;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		StandIn.log(TAG, "initializeApp", activity);
	}

	public static void doBilling(Activity activity, boolean useSms, boolean isRepeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		StandIn.log(TAG, "doBilling", activity, useSms, isRepeated, billingIndex, cpParam);
		callback.onResult(billingResult, billingIndex, null);
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		StandIn.log(TAG, "exit", activity);
		StandIn.askExit(activity, new Runnable() {
			public void run() {
				callback.onConfirmExit();
			}
		}, new Runnable() {
			public void run() {
				callback.onCancelExit();
			}
		});
	}
}
