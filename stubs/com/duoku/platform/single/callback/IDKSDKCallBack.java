package com.duoku.platform.single.callback;

/** Stand-in for Baidu's single-player game SDK (see DKPlatform). Responses are JSON text. */
public interface IDKSDKCallBack {
	void onResponse(String response);
}
