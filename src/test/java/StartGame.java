/*
 * Launches the launcher's activity under Robolectric and prints what happened instead of
 * asserting. It prints the log lines from before the test, the host's modules with their
 * priorities, the content view tree after three seconds of main-looper time, and whether Back
 * finishes the activity. Logging goes to stdout before launch, so startup lines appear as they
 * happen.
 */
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.entertainment.fatalrace.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.gartaren.app.ClientModuleInterface;

/**
 * Starts the game as Android's launcher would, under Robolectric: `mvn -q test -Dtest=StartGame`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() throws Exception {
		// What the application logged before this test began, then the modules that its host built
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
		for (ClientModuleInterface module : Game.modules()) {
			System.out.println("module " + module.getClass().getName() + ", priority " + module.getPriority());
		}
		ShadowLog.stream = System.out;
		// The activity class is read from the launch intent's component, so the test follows
		// whichever activity the launcher would start.
		Intent launch = Game.launchIntent();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, launch).setup();
		// Runs main-looper tasks posted up to three seconds ahead, so delayed startup work has run
		// before the tree is printed. One example is a module that initialises after three
		// seconds.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Activity activity = controller.get();
		System.out.println("Content view:");
		print(activity.findViewById(android.R.id.content), "  ");
		activity.onBackPressed();
		System.out.println("After Back, finishing: " + activity.isFinishing());
	}

	/**
	 * Prints the tree depth-first, two more spaces of indent per level; ids appear by resource
	 * entry name and are left out for views without one.
	 */
	private static void print(View view, String indent) {
		String id = view.getId() == View.NO_ID ? "" : " id=" + view.getResources().getResourceEntryName(view.getId());
		System.out.println(indent + view.getClass().getName() + id);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
