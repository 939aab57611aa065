package com.unicom.dcLoader;

import android.content.Context;

import sdkstub.StandIn;

/**
 * Stand-in for China Unicom's pay SDK, which no registry serves. Each call is logged; pay answers
 * at once with payFlag (1 paid, 2 failed, 3 cancelled), failed unless a test sets it.
 */
public class Utils {
	private static final String TAG = "UnicomUtils";
	private static final Utils sInstance = new Utils();

	public static int payFlag = 2;

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		return sInstance;
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		StandIn.log(TAG, "pay", context, payCode);
		listener.PayResult(payCode, payFlag, 0, payFlag == 1 ? "" : "unpaid");
	}
}
