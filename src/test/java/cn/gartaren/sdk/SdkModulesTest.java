/*
 * Drives each SDK module through the game. Game.start or Game.launch brings up the activity, and
 * Game.cpp raises an SDK event. The engine's reply is read back as the last line logged under
 * Game.ENGINE. Outcomes are chosen by setting static result fields on the SDK classes before a
 * call. The @After method puts those fields back to values that mean failure, so each test starts
 * unpaid.
 */
package cn.gartaren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.braravik.android.AndroidActivity;
import com.duoku.platform.single.DKPlatform;
import com.umeng.analytics.AnalyticsConfig;
import com.unicom.dcLoader.Utils;
import com.valnetec.CCRedeem;
import com.valnetec.entertainment.fatalrace.FatalRaceHost;
import com.valnetec.entertainment.fatalrace.Game;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SdkModulesTest {
	@After
	public void unpaid() {
		// Worked defaults: billingResult 2, payResult 2, payFlag 2, payStatusCode 3011 and
		// grantedProductId 0 each give a failed reply in the tests below.
		GameInterface.billingResult = 2;
		EgamePay.payResult = 2;
		Utils.payFlag = 2;
		DKPlatform.payStatusCode = 3011;
		CCRedeem.grantedProductId = 0;
	}

	private static String engine() {
		return Game.last(Game.ENGINE);
	}

	/** Every log line so far as "tag: message", in order. */
	private static List<String> all() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			lines.add(item.tag + ": " + item.msg);
		}
		return lines;
	}

	/** The player's answer to the SDK's exit question reaches the engine. */
	private static void checkExit(String sdk) {
		// Both answers are tried in turn; each must give sdk.exit.confirmed or sdk.exit.cancelled
		// with no arguments.
		for (String answer : new String[] { "confirmed", "cancelled" }) {
			Game.cpp(sdk + ".exit");
			Game.answerExit(answer.equals("confirmed"));
			assertEquals("FatalRaceHost.sendEventToCpp(" + sdk + ".exit." + answer + ", [])", engine());
		}
	}

	@Test
	public void cmgInitsAfterThreeSecondsThenPaysAndExits() {
		AndroidActivity activity = Game.start();
		// Initialisation is delayed: nothing is logged at 2.9 s, and initializeApp appears once
		// the clock passes 3 s.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(Game.last("GameInterface"));
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals("initializeApp(" + activity + ")", Game.last("GameInterface"));

		Game.cpp("CmgSdk.pay", "P1");
		List<String> lines = all();
		int billing = lines.indexOf("GameInterface: doBilling(" + activity + ", true, true, P1, null)");
		int start = lines.indexOf("GameProxy: startBilling(P1)");
		// startBilling must be logged before the SDK's doBilling call.
		assertTrue(start >= 0 && start < billing);
		assertEquals("FatalRaceHost.sendEventToCpp(CmgSdk.pay.failed, [P1])", engine());
		// billingResult 1 gives succeeded and 3 gives cancelled; CmgSdk replies carry the product
		// code as their argument.
		GameInterface.billingResult = 1;
		Game.cpp("CmgSdk.pay", "P2");
		assertEquals("FatalRaceHost.sendEventToCpp(CmgSdk.pay.succeeded, [P2])", engine());
		GameInterface.billingResult = 3;
		Game.cpp("CmgSdk.pay", "P3");
		assertEquals("FatalRaceHost.sendEventToCpp(CmgSdk.pay.cancelled, [P3])", engine());

		checkExit("CmgSdk");
	}

	@Test
	public void telecomPaysWithTheCodeAsToolsAliasShowsMoreGamesAndExits() {
		AndroidActivity activity = Game.start();
		Game.cpp("TelecomSdk.pay", "T1");
		List<String> lines = all();
		String pay = Game.last("EgamePay");
		// The code is passed to the SDK as toolsAlias, with SMS priority.
		assertTrue(pay, pay.contains("toolsAlias=T1") && pay.contains("priority=sms"));
		// Here the SDK call precedes startBilling, the reverse of the CmgSdk order.
		assertTrue(lines.indexOf("EgamePay: " + pay) < lines.indexOf("GameProxy: startBilling(T1)"));
		// Unlike CmgSdk, TelecomSdk replies carry no arguments; payResult 1, 2 and 3 give
		// succeeded, failed and cancelled.
		assertEquals("FatalRaceHost.sendEventToCpp(TelecomSdk.pay.failed, [])", engine());
		EgamePay.payResult = 1;
		Game.cpp("TelecomSdk.pay", "T2");
		assertEquals("FatalRaceHost.sendEventToCpp(TelecomSdk.pay.succeeded, [])", engine());
		EgamePay.payResult = 3;
		Game.cpp("TelecomSdk.pay", "T3");
		assertEquals("FatalRaceHost.sendEventToCpp(TelecomSdk.pay.cancelled, [])", engine());

		Game.cpp("TelecomSdk.moreGame");
		assertEquals("moreGame(" + activity + ")", Game.last("EgamePay"));
		checkExit("TelecomSdk");
	}

	@Test
	public void unicomMapsTheSdkFlagsToResultsWithTheRequestedCode() {
		Game.start();
		// Indexed by flag: 1 succeeded, 2 failed, 3 cancelled; slot 0 is never reached by the
		// loop.
		String[] results = { null, "succeeded", "failed", "cancelled" };
		for (int flag = 1; flag <= 3; flag++) {
			Utils.payFlag = flag;
			Game.cpp("UnicomSdk.pay", "U" + flag);
			assertEquals("FatalRaceHost.sendEventToCpp(UnicomSdk.pay." + results[flag] + ", [U" + flag + "])", engine());
			assertEquals("startBilling(U" + flag + ")", Game.last("GameProxy"));
		}
		int count = Game.lines(Game.ENGINE).size();
		// Flag 0 matches none of the three outcomes, and no reply reaches the engine.
		Utils.payFlag = 0;
		Game.cpp("UnicomSdk.pay", "U0");
		assertEquals(count, Game.lines(Game.ENGINE).size());
	}

	@Test
	public void baiduPaysInYuanExitsAndFollowsTheActivity() {
		// launch returns the controller so pause and resume can be driven later in the test.
		ActivityController<AndroidActivity> controller = Game.launch(null);
		Activity activity = controller.get();
		assertTrue(Game.lines("DKPlatform").contains("bdgameInit(" + activity + ")"));
		Game.cpp("BaiduSdk.pay", "B1", "600", "Gold");
		// Worked conversion: a price argument of 600 reaches the SDK as 6.0, divided by 100.
		assertTrue(Game.last("DKPlatform").contains("propsId=B1, price=6.0, title=Gold"));
		assertEquals("FatalRaceHost.sendEventToCpp(BaiduSdk.pay.failed, [])", engine());
		// payStatusCode 3010 gives succeeded, 3011 failed and 3012 cancelled.
		DKPlatform.payStatusCode = 3010;
		Game.cpp("BaiduSdk.pay", "B1", "600", "Gold");
		assertEquals("FatalRaceHost.sendEventToCpp(BaiduSdk.pay.succeeded, [])", engine());
		DKPlatform.payStatusCode = 3012;
		Game.cpp("BaiduSdk.pay", "B1", "600", "Gold");
		assertEquals("FatalRaceHost.sendEventToCpp(BaiduSdk.pay.cancelled, [])", engine());

		Game.cpp("BaiduSdk.exit");
		Game.answerExit(true);
		assertEquals("FatalRaceHost.sendEventToCpp(BaiduSdk.exit.confirmed, [])", engine());
		// Pausing and resuming the activity forward to the SDK's statistics calls with that
		// activity.
		controller.pause();
		assertEquals("pauseBaiduMobileStatistic(" + activity + ")", Game.last("DKPlatform"));
		controller.resume();
		assertEquals("resumeBaiduMobileStatistic(" + activity + ")", Game.last("DKPlatform"));
	}

	/** An activity whose package holds no SDK settings. */
	public static class UnsetActivity extends Activity {
		@Override
		public String getPackageName() {
			return "android";
		}
	}

	@Test
	public void umengStartsOnlyWithBothSettings() throws Exception {
		// Static field b is cleared by reflection first, so a key set by an earlier start cannot
		// hide the result.
		Field appKey = AnalyticsConfig.class.getDeclaredField("b");
		appKey.setAccessible(true);
		appKey.set(null, null);
		Activity unset = Robolectric.buildActivity(UnsetActivity.class).get();
		// The module is built directly on the game's host and given only Activity.onCreate with
		// the unset activity.
		new UMSdk(FatalRaceHost.instance()).handleHostEvent("Activity.onCreate", unset);
		assertTrue(TextUtils.isEmpty(AnalyticsConfig.getAppkey(unset)));

		AndroidActivity activity = Game.start();
		assertEquals("umSdkAppKey-placeholder", AnalyticsConfig.getAppkey(activity));
		assertEquals("umSdkChannelId-placeholder", AnalyticsConfig.getChannel(activity));
	}

	@Test
	public void redeemReportsTheGrantedProductOrTheRefusal() {
		AndroidActivity activity = Game.start();
		// Starting the game initialises the redeem SDK with the activity, then an app id and a
		// channel id.
		assertEquals("init(" + activity + ", CocoRedeemSdkAppId-placeholder, channelId-placeholder)", Game.last("CCRedeem"));
		Game.cpp("CocoRedeemSdk.redeem", "CODE1");
		assertEquals("redeemWithCode(CODE1)", Game.last("CCRedeem"));
		// A zero grantedProductId gives failed with -1; a nonzero id, such as 42, gives succeeded
		// with that id.
		assertEquals("FatalRaceHost.sendEventToCpp(CocoRedeemSdk.redeem.failed, [-1])", engine());
		CCRedeem.grantedProductId = 42;
		Game.cpp("CocoRedeemSdk.redeem", "CODE2");
		assertEquals("FatalRaceHost.sendEventToCpp(CocoRedeemSdk.redeem.succeeded, [42])", engine());
	}
}
