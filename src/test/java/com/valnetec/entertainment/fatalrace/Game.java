package com.valnetec.entertainment.fatalrace;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.braravik.android.AndroidActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.gartaren.app.ClientModuleInterface;
import cn.gartaren.app.Host;

/**
 * Starts the game as Android's launcher does, and reads what reached the engine stand-in and the
 * SDK stand-ins through their log lines.
 */
public class Game {
	public static final String ENGINE = "ege.core";

	/** The MAIN/LAUNCHER intent, resolved through the manifest. */
	public static Intent launchIntent() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0)
				.get(0).activityInfo;
		return launch.setClassName(info.packageName, info.name);
	}

	public static ActivityController<AndroidActivity> launch(Bundle savedInstanceState) {
		ActivityController<AndroidActivity> controller = Robolectric.buildActivity(AndroidActivity.class, launchIntent());
		return savedInstanceState == null ? controller.setup() : controller.setup(savedInstanceState);
	}

	public static AndroidActivity start() {
		return launch(null).get();
	}

	/** The messages logged under tag, in order. */
	public static List<String> lines(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	public static String last(String tag) {
		List<String> lines = lines(tag);
		return lines.isEmpty() ? null : lines.get(lines.size() - 1);
	}

	/** An event from the engine, then the main looper run until idle. */
	public static void cpp(String name, Object... args) {
		FatalRaceHost.handleHostCppEvent(name, args);
		ShadowLooper.idleMainLooper();
	}

	public static AlertDialog dialog() {
		ShadowLooper.idleMainLooper();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Answers the exit question of an SDK stand-in. */
	public static void answerExit(boolean confirm) {
		dialog().getButton(confirm ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Adds a module to the app's host that records each event with its arguments. */
	public static List<String> record() throws Exception {
		List<String> events = new ArrayList<String>();
		modules().add(new Recorder(events));
		return events;
	}

	public static void stopRecording() throws Exception {
		modules().removeIf(module -> module instanceof Recorder);
	}

	/** The modules of the app's host, in the order it runs them. */
	@SuppressWarnings("unchecked")
	public static List<ClientModuleInterface> modules() throws Exception {
		Field field = Host.class.getDeclaredField("mClientModules");
		field.setAccessible(true);
		return (List<ClientModuleInterface>) field.get(FatalRaceHost.instance());
	}

	private static class Recorder implements ClientModuleInterface {
		private final List<String> mEvents;

		Recorder(List<String> events) {
			mEvents = events;
		}

		@Override
		public void handleHostEvent(String eventName, Object... eventArgs) {
			mEvents.add(eventName + " " + Arrays.asList(eventArgs));
		}

		@Override
		public int getPriority() {
			return 0;
		}
	}
}
