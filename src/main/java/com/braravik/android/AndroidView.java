package com.braravik.android;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.SurfaceView;

/**
 * The surface the native engine draws into.
 */
public class AndroidView extends SurfaceView {
	public AndroidView(Context context) {
		super(context);
	}

	/**
	 * Hands the engine everything it needs to start; nativeSavedState is null on a fresh launch.
	 */
	public native void init(Activity activity, Context context, AssetManager assets, String dataDirPath,
			String sdcardPath, String packageName, String apkPath, int sdkVersion, byte[] nativeSavedState,
			int width, int height);
}
