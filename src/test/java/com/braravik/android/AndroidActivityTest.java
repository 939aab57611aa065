/*
 * Checks the launcher activity end to end under Robolectric. It covers the engine's init call and
 * the view layout with its loading bar. It also covers the lifecycle callbacks forwarded to the
 * engine and the module host, Back handling, the loading UI, the customer-service screen, device
 * facts and URL opening. Engine calls are read as lines logged under Game.ENGINE, and host events
 * from the list Game.record returns.
 */
package com.braravik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnetec.entertainment.fatalrace.ClientJNI;
import com.valnetec.entertainment.fatalrace.CustomerServiceActivity;
import com.valnetec.entertainment.fatalrace.FatalRaceApplication;
import com.valnetec.entertainment.fatalrace.Game;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndroidActivityTest {
	@After
	public void stopRecording() throws Exception {
		Game.stopRecording();
	}

	@Test
	public void launcherStartsTheEngineUnderTheLoadingUiAndTellsTheModules() {
		assertEquals(AndroidActivity.class.getName(), Game.launchIntent().getComponent().getClassName());
		assertTrue(RuntimeEnvironment.getApplication() instanceof FatalRaceApplication);
		// The application was created before the test, with a single line logged by its onCreate.
		assertEquals(Arrays.asList("FatalRaceApplication.onCreate"), Game.lines(FatalRaceApplication.class.getName()));

		AndroidActivity activity = Game.start();
		// The first engine line is AndroidView.init, with the activity as both activity and
		// context. On a fresh launch the saved state is null, and width and height are the default
		// display's.
		String init = Game.lines(Game.ENGINE).get(0);
		assertTrue(init, init.startsWith("AndroidView.init(activity=" + activity + ", context=" + activity + ", "));
		assertTrue(init, init.contains(", packageName=com.valnetec.entertainment.fatalrace, apkPath="));
		Display display = activity.getWindowManager().getDefaultDisplay();
		assertTrue(init, init.endsWith(", sdk=" + Build.VERSION.SDK_INT + ", nativeSavedState=null, width="
				+ display.getWidth() + ", height=" + display.getHeight() + ")"));
		View view = AndroidBaseActivity.getAndroidView();
		assertEquals(display.getWidth() + "x" + display.getHeight(), view.getWidth() + "x" + view.getHeight());
		ViewGroup layout = AndroidBaseActivity.getLayout();
		// Expected hierarchy: the content view, then the layout, holding the engine's view at
		// index 0 and the loading bar at index 1.
		assertSame(layout, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertSame(AndroidBaseActivity.getAndroidView(), layout.getChildAt(0));
		assertSame(layout.getChildAt(1), layout.findViewById(R.id.loadingProgressBar));
		// Start also sets FLAG_KEEP_SCREEN_ON on the window and initialises EgamePay with the
		// activity.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals("init(" + activity + ")", Game.last("EgamePay"));
	}

	@Test
	public void savedNativeStateReachesTheEngineOnRecreation() {
		Bundle saved = new Bundle();
		// Bytes stored under android:native_state are handed to init; worked case: 1, 2, 0x7f are
		// logged as 3 bytes 01027f, the length then hex.
		saved.putByteArray("android:native_state", new byte[] { 1, 2, 0x7f });
		Game.launch(saved);
		assertTrue(Game.lines(Game.ENGINE).get(0).contains(", nativeSavedState=3 bytes 01027f, "));
	}

	@Test
	public void lifecycleReachesTheEngineAndTheHost() throws Exception {
		List<String> events = Game.record();
		ActivityController<AndroidActivity> controller = Game.launch(null);
		AndroidActivity activity = controller.get();
		// Worked path: pause, stop, restart, resume gives Pause, Stop, Restart, Start, Resume on
		// the engine, since restart runs onStart again.
		controller.pause().stop().restart().resume();
		activity.onWindowFocusChanged(false);
		Configuration land = new Configuration(activity.getResources().getConfiguration());
		land.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(land);
		activity.onLowMemory();
		controller.newIntent(new Intent("again"));
		activity.onActivityResult(7, Activity.RESULT_OK, null);
		controller.pause().stop().destroy();
		// Application-level callbacks reach the host as Application events but add no engine line.
		RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
		RuntimeEnvironment.getApplication().onLowMemory();

		// subList(1, …) skips the init line. The engine gets focus, configuration and low-memory
		// calls but no new-intent, activity-result or destroy call. The host gets those three but
		// no focus, configuration or low-memory event from the activity.
		List<String> engine = Game.lines(Game.ENGINE);
		assertEquals(Arrays.asList("AndroidJNILib.OnStartActivity()", "AndroidJNILib.OnResumeActivity()",
				"AndroidJNILib.OnPauseActivity()", "AndroidJNILib.OnStopActivity()", "AndroidJNILib.OnRestartActivity()",
				"AndroidJNILib.OnStartActivity()", "AndroidJNILib.OnResumeActivity()",
				"AndroidJNILib.onWindowFocusChanged(false)",
				"AndroidJNILib.onConfigureChanged(" + land + ")", "AndroidJNILib.onMemoryLow()",
				"AndroidJNILib.OnPauseActivity()", "AndroidJNILib.OnStopActivity()"), engine.subList(1, engine.size()));
		List<String> names = new ArrayList<String>();
		for (String event : events) {
			// Each recorded event is its name, a space, then the bracketed argument list.
			names.add(event.substring(0, event.indexOf(' ')));
		}
		assertEquals(Arrays.asList("Activity.onCreate", "Activity.onStart", "Activity.onResume", "Activity.onPause",
				"Activity.onStop", "Activity.onRestart", "Activity.onStart", "Activity.onResume", "Activity.onNewIntent",
				"Activity.onActivityResult", "Activity.onPause", "Activity.onStop", "Activity.onDestroy",
				"Application.onConfigurationChanged", "Application.onLowMemory"), names);
		// Worked arguments: the activity, request code 7, RESULT_OK as -1, and null data.
		assertEquals("Activity.onActivityResult [" + activity + ", 7, -1, null]", events.get(9));
		assertTrue(events.get(8), events.get(8).startsWith("Activity.onNewIntent [" + activity + ", Intent { act=again"));
	}

	@Test
	public void backFinishesWhenTheEngineDoesNotConsumeIt() {
		AndroidActivity activity = Game.start();
		activity.onBackPressed();
		// The engine returned false, so Back falls through to finishing the activity.
		assertEquals("AndroidJNILib.OnBackPressed() -> false", Game.last(Game.ENGINE));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void engineShowsAndHidesTheLoadingUi() {
		Game.start();
		View progress = AndroidBaseActivity.getLayout().findViewById(R.id.loadingProgressBar);
		// Called statically, as the engine would, with each visibility check made after the main
		// looper idles.
		AndroidBaseActivity.hideLoadingUI();
		ShadowLooper.idleMainLooper();
		assertEquals(View.INVISIBLE, progress.getVisibility());
		AndroidBaseActivity.showLoadingUI();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, progress.getVisibility());
	}

	@Test
	public void customerServiceOpensAndBackReturnsToTheGame() {
		AndroidActivity activity = Game.start();
		// Started through an intent; the test then builds that activity itself from the captured
		// intent.
		activity.startCustomerServiceActivity();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CustomerServiceActivity.class.getName(), started.getComponent().getClassName());
		CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class, started).setup().get();
		TextView text = (TextView) ((ViewGroup) service.findViewById(android.R.id.content)).getChildAt(0);
		// The layout's single child is a TextView showing the customer_service string.
		assertEquals(service.getString(com.valnetec.entertainment.fatalrace.R.string.customer_service), text.getText().toString());
		service.onBackPressed();
		assertTrue(service.isFinishing());
	}

	@Test
	public void deviceAndAppFactsForTheEngine() {
		AndroidActivity activity = Game.start();
		// Reading the IMEI needs READ_PHONE_STATE, so the permission is granted and a device id
		// set before getImei.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		assertEquals("860000000000001", AndroidBaseActivity.getImei());
		assertEquals("1.0", AndroidBaseActivity.getVersion());
		assertTrue(AndroidUtils.GetDeviceInfo().contains("MODEL=" + Build.MODEL + "\n"));
		assertEquals(Process.myPid(), AndroidUtils.getCurPID());
		assertTrue(ClientJNI.isNetAvailable(activity));
		assertTrue(ClientJNI.hasClass("cn.gartaren.app.Host"));
		assertTrue(!ClientJNI.hasClass("cn.gartaren.app.NoSuchClass"));
		// quitApp kills the app's own process.
		AndroidBaseActivity.quitApp();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void openUrlAddsHttpOnlyWhenTheUrlHasNoScheme() {
		AndroidActivity activity = Game.start();
		AndroidBaseActivity.openURL("example.com/race");
		ShadowLooper.idleMainLooper();
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://example.com/race", browser.getDataString());
		AndroidBaseActivity.openURL("https://example.com/race");
		ShadowLooper.idleMainLooper();
		assertEquals("https://example.com/race", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
