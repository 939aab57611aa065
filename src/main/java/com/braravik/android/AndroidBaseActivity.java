/*
 * Hosts the native engine's view. A static initializer logs device info and loads the native core
 * library. onCreate then makes this activity the process-wide static context, builds AndroidView
 * from file paths, package info, SDK level, any saved native state and the display size, and wraps
 * it in a RelativeLayout with an inflated loading overlay. Lifecycle, configuration, memory, focus
 * and back-button callbacks reach AndroidJNILib after the framework has handled them. The static
 * helpers read fields that onCreate sets, so they depend on onCreate having run.
 */
package com.braravik.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;

public class AndroidBaseActivity extends Activity {  
	protected static final String LOG_TAG = "ege_"+AndroidBaseActivity.class.getSimpleName() ;
	protected AndroidView mView;
	protected	static	final String KEY_NATIVE_SAVED_STATE = "android:native_state";
	/**
	 * Null until the first onCreate, then the most recently created instance; getAppActivity casts
	 * it back to Activity.
	 */
	protected	static	Context	sContext;
	protected	AndroidUserSystem mAndroidUserSystem;
	/**
	 * Replaced by a new layout on each onCreate, so it always refers to the latest instance's
	 * root.
	 */
	private static RelativeLayout mViewGroup;
	private static Activity mLoadingActivity = null;

	public static RelativeLayout getLayout(){
		return mViewGroup;
	}
	
	public void setLoadingActivity(final Activity activity){
		mLoadingActivity = activity;
	}

	/**
	 * The change is posted to the UI thread so callers on other threads can use it; the progress
	 * bar comes from the loading layout inflated in onCreate.
	 */
	public static void showLoadingUI(){
		AndroidBaseActivity.getAppActivity().runOnUiThread(new Runnable(){
			public void run(){
				mViewGroup.findViewById(R.id.loadingProgressBar).setVisibility(View.VISIBLE);
			}
		});
	}

	public static void hideLoadingUI(){
		AndroidBaseActivity.getAppActivity().runOnUiThread(new Runnable(){
			public void run(){
				// INVISIBLE hides the bar but keeps its space in the layout, unlike GONE.
				mViewGroup.findViewById(R.id.loadingProgressBar).setVisibility(View.INVISIBLE);
			}
		});
	}
	
	public	static	android.content.Context	getAppContext(){
		return	sContext;
	}

	public	static	Activity	getAppActivity(){
		return	(Activity)sContext;
	}
	
	/**
	 * Created during class initialization, so it is bound to the Looper of the thread that first
	 * initializes this class, and posted work runs on that thread.
	 */
	protected static Handler sHandler = new Handler();

	public	static	Handler getHandler(){
		return	sHandler;
	}

	public	static	AndroidView	getAndroidView(){
		// The cast assumes the current static context is an AndroidBaseActivity.
		return	((AndroidBaseActivity) getAppActivity()).mView;
	}
	
    /**
     * UnsatisfiedLinkError is caught so a missing library is only reported on stderr and does not
     * abort class initialization.
     */
    static void LoadLibrary(String lib_name){
    	try
    	{
    		System.out.println("Load '" + lib_name + "' library ...");
    		System.loadLibrary(lib_name);
    		System.out.println("Load '" + lib_name + "' library OK");
    	}
    	catch (UnsatisfiedLinkError e)
    	{
    		System.err.println("Load '" + lib_name + "' library failed(" + e + ")");
    	}
    }
	
	static {
		// Runs once when the class is loaded, before any instance exists, so the native library is
		// loaded before onCreate runs.
		Log.d(LOG_TAG, "Phone info is:\n"+AndroidUtils.GetDeviceInfo()) ;
		LoadLibrary("ege.core.android");
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		// Must come before getAppContext is used below, since that reads this field.
		sContext = this;
		
		mAndroidUserSystem = new AndroidUserSystem();

        final ActivityInfo ai;
        try
        {
            // The component from the launching intent identifies this activity; only its
            // packageName is used below, and a lookup failure stops creation with a
            // RuntimeException.
            ai = this.getPackageManager().getActivityInfo(getIntent().getComponent(),PackageManager.GET_META_DATA);
        }
        catch (final PackageManager.NameNotFoundException e)
        {
            throw new RuntimeException("Error getting activity info", e);
        }
        
		// Null on a fresh start or when the restore bundle has no entry under the key.
		final byte[] nativeSavedState = savedInstanceState != null ? savedInstanceState.getByteArray(KEY_NATIVE_SAVED_STATE) : null;
		Display display = getWindowManager().getDefaultDisplay();

		File sdcard = Environment.getExternalStorageDirectory();
		final String sdcardPath = sdcard.getAbsolutePath();
		final String dataDirPath = this.getFilesDir().getAbsolutePath();
		ApplicationInfo p_ai = getAppContext().getApplicationInfo();
		
		mView = new AndroidView(this);
		// The width and height are the default display's size in pixels at creation time.
		mView.init(this, getAppContext(),getAssets(), dataDirPath, sdcardPath, ai.packageName,p_ai.sourceDir, Build.VERSION.SDK_INT, nativeSavedState,display.getWidth(), display.getHeight());
		
		mViewGroup = new RelativeLayout(getAppContext());
		// The view is added before the loading layout is inflated into the same group, so the
		// overlay is drawn above it, because later RelativeLayout children draw on top.
		mViewGroup.addView(mView);
		
		//initialize the loading ui
		LayoutInflater.from(this).inflate(R.layout.loading, mViewGroup);
		setContentView(mViewGroup);
	}

	@Override
	public void onBackPressed(){
		Log.d(LOG_TAG, "onBackPressed") ;
		// The native side returns true when it consumed the press; only otherwise does the default
		// back behaviour run.
		if (!AndroidJNILib.OnBackPressed())
		{
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy(){
		Log.d(LOG_TAG, "onDestroy") ;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		Log.d(LOG_TAG, "onPause") ;
        super.onPause();
		// Each forwarded callback runs after the framework's own handling, which the super call at
		// its start provides.
		AndroidJNILib.OnPauseActivity();
	}

	@Override
	protected void onResume() {
		Log.d(LOG_TAG, "onResume") ;
		super.onResume();
		AndroidJNILib.OnResumeActivity();
	}

	@Override
	protected void onStop(){
		Log.d(LOG_TAG, "onStop") ;
		super.onStop();
		AndroidJNILib.OnStopActivity();
	}

	@Override
	protected void onRestart(){
		Log.d(LOG_TAG, "onRestart") ;
		super.onRestart();
		AndroidJNILib.OnRestartActivity();
	}

	@Override
	protected void onStart(){
		Log.d(LOG_TAG, "onStart") ;
		super.onStart();
		AndroidJNILib.OnStartActivity();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AndroidJNILib.onConfigureChanged(newConfig);

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		AndroidJNILib.onMemoryLow();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		AndroidJNILib.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}

	public static void quitApp(){
		Log.d(LOG_TAG, "quitApp") ;
		// Killing this process's own PID ends it at once, without any further lifecycle callbacks.
		android.os.Process.killProcess( AndroidUtils.getCurPID() );
	}

	public static String getImei(){
		return ((TelephonyManager)getAppContext().getSystemService(TELEPHONY_SERVICE)).getDeviceId();
	}

	public static String getVersion(){
		String version = "unknown_version";
		try{
			// Any exception, including a null activity before onCreate, leaves the
			// "unknown_version" default in place.
			version = getAppActivity().getPackageManager().getPackageInfo(getAppActivity().getPackageName(), 0).versionName;
		}catch (Exception localException){
		}
		return version;
	}
	
	public static void openURL(String url){
		String tmpURL = url;
        if (tmpURL.startsWith("http://") || tmpURL.startsWith("https://")) 
        {
        }
        else
        {
        	tmpURL = "http://" + url; 
        }
        
        class openURLRunnable implements Runnable 
        {
            private String mURL;
            openURLRunnable(String url) 
            {
            	this.mURL = url;
            }
            
            public void run() 
            {
                Intent browserIntent = new Intent("android.intent.action.VIEW",android.net.Uri.parse(this.mURL));
                getAppActivity().startActivity(browserIntent);
            }
        }
        
        // Posting to the shared handler lets callers on any thread use this; the browser is
        // started later on the handler's thread.
        getHandler().post(new openURLRunnable(tmpURL));
	}
	
}
