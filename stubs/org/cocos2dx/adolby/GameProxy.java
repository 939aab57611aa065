package org.cocos2dx.adolby;

import android.app.Activity;

import sdkstub.StandIn;

/**
 * Stand-in for the Adolby billing proxy, which no registry serves: each call is logged.
 */
public class GameProxy {
	private static final String TAG = "GameProxy";

	public static void initialize(Activity activity) {
		StandIn.log(TAG, "initialize", activity);
	}

	public static void startBilling(String code) {
		StandIn.log(TAG, "startBilling", code);
	}
}
