/*
 * Static device helpers: the build's maker, brand, model, device, release and SDK level as
 * newline-separated NAME=value lines, and this process's id.
 */
package com.braravik.android;

import android.os.Build;

public class AndroidUtils {
	public static String GetDeviceInfo() {
		return "MANUFACTURER=" + Build.MANUFACTURER + "\nBRAND=" + Build.BRAND + "\nMODEL=" + Build.MODEL
				+ "\nDEVICE=" + Build.DEVICE + "\nRELEASE=" + Build.VERSION.RELEASE + "\nSDK_INT="
				+ Build.VERSION.SDK_INT;
	}

	public static int getCurPID() {
		return android.os.Process.myPid();
	}
}
