package com.duoku.platform.single;

import android.app.Activity;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import sdkstub.StandIn;

/**
 * Stand-in for Baidu's single-player game SDK, which no registry serves. Each call is logged and
 * answered at once in the SDK's JSON form; the pay center answers payStatusCode, which is a
 * failure (neither 3010 paid nor 3012 cancelled) unless a test sets it.
 */
public class DKPlatform {
	private static final String TAG = "DKPlatform";
	private static final DKPlatform sInstance = new DKPlatform();

	public static int payStatusCode = 3011;

	public static DKPlatform getInstance() {
		return sInstance;
	}

	public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode, Object appInfo,
			Object loginListener, Object initListener, IDKSDKCallBack callback) {
		StandIn.log(TAG, "init", activity, landscape, mode);
		callback.onResponse("{\"function_code\":0}");
	}

	public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
		StandIn.log(TAG, "bdgameInit", activity);
		callback.onResponse("{\"function_code\":0}");
	}

	public void bdgameExit(Activity activity, final IDKSDKCallBack callback) {
		StandIn.log(TAG, "bdgameExit", activity);
		StandIn.askExit(activity, new Runnable() {
			public void run() {
				callback.onResponse("{\"function_code\":0}");
			}
		}, new Runnable() {
			public void run() {
			}
		});
	}

	public void resumeBaiduMobileStatistic(Activity activity) {
		StandIn.log(TAG, "resumeBaiduMobileStatistic", activity);
	}

	public void pauseBaiduMobileStatistic(Activity activity) {
		StandIn.log(TAG, "pauseBaiduMobileStatistic", activity);
	}

	public void invokePayCenterActivity(Activity activity, GamePropsInfo propsInfo, Object arg2, Object arg3,
			Object arg4, Object arg5, Object arg6, IDKSDKCallBack callback) {
		StandIn.log(TAG, "invokePayCenterActivity", activity, propsInfo);
		callback.onResponse("{\"function_status_code\":" + payStatusCode + "}");
	}
}
