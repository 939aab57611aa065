/*
 * Application subclass that creates the FatalRaceHost singleton at startup and forwards
 * application lifecycle callbacks to it as named host events.
 */
package com.valnetec.entertainment.fatalrace;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

public class FatalRaceApplication extends Application {
	
	private static String sLogTag = FatalRaceApplication.class.getName();


	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(sLogTag, "FatalRaceApplication.onCreate");

		// Must run before any handleHostEvent call, because instance() stays null until it does.
		// R.array.class and the prefix are passed unchanged to Host.
		FatalRaceHost.createInstance(this, R.array.class, "cn_gartaren_modules");
		FatalRaceHost.instance().handleHostEvent("Application.onCreate", this);
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		FatalRaceHost.instance().handleHostEvent("Application.onConfigurationChanged", this, newConfig);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		
		FatalRaceHost.instance().handleHostEvent("Application.onLowMemory", this);
	}
	
}
