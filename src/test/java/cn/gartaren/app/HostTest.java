/*
 * Tests the module host against a fake resource table. Module class names come from string arrays,
 * the host builds the modules by reflection, orders them by priority and leaves out those that
 * fail. Events fan out to the modules, and the modules' replies and events return to the host. The
 * test modules record their names in a shared static list, because the host, not the test, creates
 * them.
 */
package cn.gartaren.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HostTest {
	/**
	 * Static because the modules are built by reflection and the test cannot reach their
	 * instances; tests that read it clear it first.
	 */
	static final List<String> sHandled = new ArrayList<String>();

	/** Stands for an app's R class: string arrays of module class names. */
	public static final class TestR {
		/**
		 * With the "modules" argument that TestHost passes, modules_main and modules_more must
		 * supply modules. The array other must not: it would yield a second First, which the
		 * expected five-name list rules out.
		 */
		public static final class array {
			public static final int modules_main = 1;
			public static final int modules_more = 2;
			public static final int other = 3;
		}
	}

	public static class Plain extends ClientModule {
		public Plain(HostInterface host) {
			super(host);
		}

		@Override
		public void handleHostEvent(String eventName, Object... eventArgs) {
			// Each call records the module's simple name, sets that name as this module's reply,
			// and sends eventName.seen back to the host, so both directions can be checked.
			String name = getClass().getSimpleName();
			sHandled.add(name);
			setClientRetArg(name);
			dispatchEventToHost(eventName + ".seen", name);
		}
	}

	public static class Second extends Plain {
		public Second(HostInterface host) {
			super(host);
		}
	}

	public static class First extends Plain {
		public First(HostInterface host) {
			super(host);
		}

		@Override
		public int getPriority() {
			return 1;
		}
	}

	public static class Last extends Plain {
		public Last(HostInterface host) {
			super(host);
		}

		@Override
		public int getPriority() {
			return -1;
		}
	}

	/**
	 * Neither extends ClientModule nor has a constructor taking the host, yet it still loads; it
	 * never sets a reply, so it is absent from getClientRetArgs.
	 */
	public static class NoArg implements ClientModuleInterface {
		@Override
		public void handleHostEvent(String eventName, Object... eventArgs) {
			sHandled.add("NoArg");
		}

		@Override
		public int getPriority() {
			return 0;
		}
	}

	/**
	 * The constructor fails after super returns, so the host must survive the exception and leave
	 * this module out.
	 */
	public static class Throwing extends Plain {
		public Throwing(HostInterface host) {
			super(host);
			throw new IllegalStateException();
		}
	}

	/**
	 * Has the constructor shape the host uses but does not implement ClientModuleInterface.
	 */
	public static class NotAModule {
		public NotAModule(HostInterface host) {
		}
	}

	static class TestHost extends Host {
		final List<String> mClientEvents = new ArrayList<String>();

		@SuppressWarnings("deprecation")
		TestHost(Context ctx, Class<?> c) {
			super(ctx, c, "modules");
		}

		TestHost(Context ctx, String rClassName) {
			super(ctx, rClassName, "modules");
		}

		@Override
		public void handleClientEvent(String name, Object... args) {
			mClientEvents.add(name + Arrays.asList(args));
		}
	}

	/** The app's context under another package name, whose resources hold TestR's arrays. */
	private static Context context(String packageName) {
		final Context app = RuntimeEnvironment.getApplication();
		Resources base = app.getResources();
		final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
			@Override
			public String[] getStringArray(int id) {
				String p = HostTest.class.getName() + "$";
				// modules_main lists eight entries that mix good modules, an empty name, a missing
				// class, a throwing constructor and a non-module. Any other id gets one name:
				// NoArg for modules_more, First otherwise.
				return id == TestR.array.modules_main
						? new String[] { p + "Last", "", p + "Plain", p + "First", p + "Missing", p + "Throwing",
								p + "NotAModule", p + "Second" }
						: new String[] { p + (id == TestR.array.modules_more ? "NoArg" : "First") };
			}
		};
		return new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return resources;
			}

			@Override
			public String getPackageName() {
				// A null packageName keeps the application's own name; passing "android" makes the
				// name-based resource helpers look in the framework package.
				return packageName == null ? app.getPackageName() : packageName;
			}
		};
	}

	@Test
	public void modulesLoadByPriorityAndFailuresAreDropped() {
		sHandled.clear();
		new TestHost(context(null), TestR.array.class).handleHostEvent("Event");
		// Worked order: First has priority 1 and comes first. Plain, Second and NoArg share 0 and
		// keep load order, modules_main before modules_more. Last, at -1, ends the list.
		assertEquals(Arrays.asList("First", "Plain", "Second", "NoArg", "Last"), sHandled);
		int dropped = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Host.class.getName())) {
			dropped += item.msg.startsWith("initClientModules instantiateClientModule(") ? 1 : 0;
		}
		// Three of the modules_main entries are expected to be logged as dropped under Host's
		// class name.
		assertEquals(3, dropped);

		sHandled.clear();
		new TestHost(context(null), TestR.class.getName()).handleHostEvent("Event");
		assertEquals(Arrays.asList("First", "Plain", "Second", "NoArg", "Last"), sHandled);

		// The deprecated constructor loads modules only in the main process, named as the package
		sHandled.clear();
		new TestHost(context("com.example.other"), TestR.array.class).handleHostEvent("Event");
		assertEquals(Arrays.asList(), sHandled);
	}

	@Test
	public void eventsGoBothWaysWithReturnValuesPerEvent() {
		TestHost host = new TestHost(context(null), TestR.array.class);
		host.handleHostEvent("A");
		Object[] returned = host.getClientRetArgs();
		assertArrayEquals(new Object[] { "First", "Plain", "Second", "Last" }, returned);
		host.handleHostEvent("B");
		// Event B's replies equal A's four rather than adding to them, so replies are kept per
		// event, not accumulated.
		assertArrayEquals(returned, host.getClientRetArgs());
		assertEquals(Arrays.asList("A.seen[First]", "A.seen[Plain]", "A.seen[Second]", "A.seen[Last]"),
				host.mClientEvents.subList(0, 4));
	}

	@Test
	public void resourceHelpersFindTheAppsOwnResources() {
		Context app = RuntimeEnvironment.getApplication();
		Plain module = new Plain(null);
		assertEquals("FatalRace", module.getPackageStringRes(app, "app_name"));
		assertNull(module.getPackageStringRes(app, "no_such_string"));
		assertEquals("FatalRace", AppUtils.getPackageStringRes(app, "app_name"));
		assertNull(AppUtils.getPackageStringRes(app, "no_such_string"));
		Context framework = context("android");
		// The integer is looked up by name in the context's package, here the framework's, so it
		// must equal android.R.integer.config_shortAnimTime.
		assertEquals(app.getResources().getInteger(android.R.integer.config_shortAnimTime),
				module.getPackageIntRes(framework, "config_shortAnimTime"));
		// A missing string gives null, but a missing integer or bool throws
		// Resources.NotFoundException.
		try {
			module.getPackageIntRes(app, "no_such_integer");
			throw new AssertionError("a missing integer gave a value");
		} catch (Resources.NotFoundException expected) {
		}
		try {
			module.getPackageBoolRes(app, "no_such_bool");
			throw new AssertionError("a missing bool gave a value");
		} catch (Resources.NotFoundException expected) {
		}
		assertTrue(AppUtils.<Object>instantiateClassByName("java.util.ArrayList") instanceof ArrayList);
		// An unknown class name gives null rather than an exception.
		assertNull(AppUtils.instantiateClassByName("java.util.NoSuchList"));
	}
}
