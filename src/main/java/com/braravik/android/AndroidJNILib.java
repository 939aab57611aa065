package com.braravik.android;

import android.content.res.Configuration;

/**
 * Entry points of the native engine (libege.core.android) for the activity's callbacks.
 */
public class AndroidJNILib {
	/**
	 * Returns true when the engine consumed Back.
	 */
	public static native boolean OnBackPressed();
	public static native void OnStartActivity();
	public static native void OnRestartActivity();
	public static native void OnResumeActivity();
	public static native void OnPauseActivity();
	public static native void OnStopActivity();
	public static native void onConfigureChanged(Configuration newConfig);
	public static native void onMemoryLow();
	public static native void onWindowFocusChanged(boolean hasFocus);
}
