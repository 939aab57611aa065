package com.valnetec;

import android.app.Activity;

import sdkstub.StandIn;

/**
 * Stand-in for the redeem service's client; the service is the maker's server and can't be had.
 * Each call is logged; every code is refused unless a test sets a product id to grant.
 */
public class CCRedeem {
	private static final String TAG = "CCRedeem";

	/** 0: nothing is granted. */
	public static int grantedProductId = 0;

	public static void init(Activity activity, String appId, String channelId) {
		StandIn.log(TAG, "init", activity, appId, channelId);
	}

	public static void redeemWithCode(String code, CCRedeemListener listener) {
		StandIn.log(TAG, "redeemWithCode", code);
		if (grantedProductId != 0) {
			listener.redeemSuccess(grantedProductId);
		} else {
			listener.redeemFailed(-1, "code refused");
		}
	}
}
