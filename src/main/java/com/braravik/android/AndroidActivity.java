/*
 * Forwards each activity lifecycle callback, plus onActivityResult and onNewIntent, to a host
 * singleton as an "Activity.<callback>" event together with this activity and any callback
 * arguments. Each override calls super first, so the base class has already notified the native
 * engine before the host sees the event. onCreate also loads the native core library and keeps the
 * screen on before announcing creation.
 */
package com.braravik.android;

import android.content.Intent;
import android.os.Bundle;

import com.valnetec.entertainment.fatalrace.CustomerServiceActivity;
import com.valnetec.entertainment.fatalrace.FatalRaceHost;

public class AndroidActivity extends AndroidBaseActivity{
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		getResources().getString(com.valnetec.entertainment.fatalrace.R.string.log_tag) ;
		System.loadLibrary("ege.core.android");
		// The base onCreate stores this activity as the static context and builds the native view,
		// so the host's creation handler can already reach both through the static accessors.
		super.onCreate(savedInstanceState);
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		FatalRaceHost.instance().handleHostEvent("Activity.onCreate",this);
	}

	protected	void onStart(){
		super.onStart();
		FatalRaceHost.instance().handleHostEvent("Activity.onStart",this);
	}

	protected void onPause(){
		super.onPause();
		FatalRaceHost.instance().handleHostEvent("Activity.onPause",this);
	}

	protected void onResume(){
		super.onResume();
		FatalRaceHost.instance().handleHostEvent("Activity.onResume",this);
	}

	protected	void onDestroy(){
		super.onDestroy();
		FatalRaceHost.instance().handleHostEvent("Activity.onDestroy",this);
	}

	/**
	 * Uses startActivity, not startActivityForResult, so this launch never reaches
	 * onActivityResult.
	 */
	public	void startCustomerServiceActivity(){
		Intent intent = new Intent(this,CustomerServiceActivity.class);
		startActivity(intent);
	}

	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// The base class only calls the framework here, so the request code, result code and data
		// are handled solely by the host.
		FatalRaceHost.instance().handleHostEvent("Activity.onActivityResult",this,requestCode,resultCode,data);
	}

	protected void onStop(){
		super.onStop();
		FatalRaceHost.instance().handleHostEvent("Activity.onStop",this);
	}

	protected void onRestart(){
		super.onRestart();
		FatalRaceHost.instance().handleHostEvent("Activity.onRestart",this);		
	}

	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		FatalRaceHost.instance().handleHostEvent("Activity.onNewIntent",this,intent);		
	}

}
