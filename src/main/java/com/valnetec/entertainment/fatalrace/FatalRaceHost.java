/*
 * Keeps one process-wide host and routes events both ways: client-module events go to native code
 * through sendEventToCpp, and native code reaches handleHostEvent through handleHostCppEvent. Only
 * the first createInstance call's arguments take effect, and instance() returns null before that
 * call.
 */
package com.valnetec.entertainment.fatalrace;

import android.content.Context;

import cn.gartaren.app.Host;

public class FatalRaceHost extends Host {
	
	private static FatalRaceHost sInstance;
	

	private FatalRaceHost(Context ctx, Class<?> c, String clientModuleResPrefix) {
		super(ctx, c, clientModuleResPrefix);
	}

	public static FatalRaceHost instance() {
		return sInstance;
	}
	
	public static FatalRaceHost createInstance(Context ctx, Class<?> c, String clientModuleResPrefix) {
		if (sInstance == null) {
			sInstance = new FatalRaceHost(ctx, c, clientModuleResPrefix);
		}
		return instance();
	}
	
	private native void sendEventToCpp(String name, Object... args);
	
	@Override
	public void handleClientEvent(String name, Object... args) {
		sendEventToCpp(name, args);
	}
	
	public static void handleHostCppEvent(String name, Object... args) {
		FatalRaceHost.instance().handleHostEvent(name, args);
	}

}
