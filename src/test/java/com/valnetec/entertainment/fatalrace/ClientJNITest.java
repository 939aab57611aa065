/*
 * Tests the dialogs the engine opens through ClientJNI. The player's choice comes back to the
 * engine as an onXxxDialogEnd line carrying the caller's id, whether the player confirmed, and the
 * entered number or player details. Each click is followed by a main-looper idle so posted work
 * runs before the engine line is read.
 */
package com.valnetec.entertainment.fatalrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.braravik.android.AndroidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ClientJNITest {
	private static void click(View button) {
		button.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** OK follows the number, disabled while it is empty; Cancel reports false, OK true. */
	private static void checkNumberDialog(String cancelled, String confirmed) {
		AlertDialog dialog = Game.dialog();
		View view = shadowOf(dialog).getView();
		Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		EditText number = (EditText) view.findViewById(R.id.phone_number);
		// OK starts enabled because the dialog is filled with the number passed in, and turns off
		// as soon as the field is emptied.
		assertTrue(ok.isEnabled());
		number.setText("");
		assertFalse(ok.isEnabled());
		// Worked results: Cancel reports false with an empty number; OK after typing 13900000000
		// reports true with that number.
		click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertEquals(cancelled, Game.last(Game.ENGINE));
		number.setText("13900000000");
		assertTrue(ok.isEnabled());
		click(ok);
		assertEquals(confirmed, Game.last(Game.ENGINE));
	}

	@Test
	public void scoreDialogReportsTheNumber() {
		AndroidActivity activity = Game.start();
		ClientJNI.showPlayerScoreDialog(activity, 5, "Score", "", "13800000000");
		// An empty introduction hides the introduction view.
		assertEquals(View.GONE, shadowOf(Game.dialog()).getView().findViewById(R.id.introduction).getVisibility());
		checkNumberDialog("ClientJNI.onPlayerScoreDialogEnd(5, false, )",
				"ClientJNI.onPlayerScoreDialogEnd(5, true, 13900000000)");
	}

	@Test
	public void specialOfferDialogReportsTheNumber() {
		AndroidActivity activity = Game.start();
		// The id is a long: 12345678901 exceeds int range and must come back unchanged.
		ClientJNI.showSpecialOfferDialog(activity, 12345678901L, "Offer", "first", "second", "13800000000");
		View view = shadowOf(Game.dialog()).getView();
		assertEquals("first", ((TextView) view.findViewById(R.id.content1)).getText().toString());
		assertEquals("second", ((TextView) view.findViewById(R.id.content2)).getText().toString());
		checkNumberDialog("ClientJNI.onSpecialOfferDialogEnd(12345678901, false, )",
				"ClientJNI.onSpecialOfferDialogEnd(12345678901, true, 13900000000)");
	}

	@Test
	public void rewardDialogConfirmsBeforeItSubmitsOrGivesUp() {
		AndroidActivity activity = Game.start();
		ClientJNI.showPlayerRewardDialog(activity, 3, "Reward", "intro", "13800000000");
		AlertDialog reward = Game.dialog();
		View view = shadowOf(reward).getView();
		// The layout puts the negative button in the first row and the positive button in the
		// second.
		assertSame(view.findViewById(R.id.button_negative), ((ViewGroup) view.findViewById(R.id.lineLayout_first)).getChildAt(0));
		assertSame(view.findViewById(R.id.button_positive), ((ViewGroup) view.findViewById(R.id.lineLayout_second)).getChildAt(0));

		// Positive opens a confirmation whose message ends with the number.
		click(view.findViewById(R.id.button_positive));
		AlertDialog confirm = Game.dialog();
		assertEquals("请再次确认您的电话号码是否正确：\n13800000000", shadowOf(confirm).getMessage().toString());
		// The confirmation's positive button only returns to the reward dialog: it stays open and
		// no result reaches the engine, whose last line is still the activity resume.
		click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(reward.isShowing());
		assertEquals("AndroidJNILib.OnResumeActivity()", Game.last(Game.ENGINE));
		click(view.findViewById(R.id.button_positive));
		// Its negative button submits: id 3 reports true with 13800000000 and the reward dialog
		// closes.
		click(Game.dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
		assertEquals("ClientJNI.onPlayerRewarddialogEnd(3, true, 13800000000)", Game.last(Game.ENGINE));
		assertFalse(reward.isShowing());

		ClientJNI.showPlayerRewardDialog(activity, 4, "Reward", "intro", "");
		view = shadowOf(Game.dialog()).getView();
		// With no number, negative opens a notice that the number is not filled in; its negative
		// reports false with an empty number.
		click(view.findViewById(R.id.button_negative));
		confirm = Game.dialog();
		assertEquals("您当前登录的电话号码是：\n(电话号码未填写)", shadowOf(confirm).getMessage().toString());
		click(confirm.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertEquals("ClientJNI.onPlayerRewarddialogEnd(4, false, )", Game.last(Game.ENGINE));
	}

	@Test
	public void infoDialogChecksTheNameAndReportsTheLocation() {
		AndroidActivity activity = Game.start();
		// Arguments: name, location, phone number and an id reported back; the location preselects
		// the spinner entry.
		ClientJNI.showPlayerInfoDialog(activity, "", "广东", "13800000000", 9);
		AlertDialog info = Game.dialog();
		View view = shadowOf(info).getView();
		assertEquals("广东", ((Spinner) view.findViewById(R.id.player_info_location)).getSelectedItem());
		View ok = view.findViewById(R.id.button_positive);
		assertSame(ok, ((ViewGroup) view.findViewById(R.id.lineLayout_second)).getChildAt(0));
		// An empty name shows an error dialog instead of reporting.
		click(ok);
		assertEquals("昵称不能为空,请重新编辑.", shadowOf(Game.dialog()).getMessage().toString());
		EditText name = (EditText) view.findViewById(R.id.player_info_name);
		name.setText("Fast Racer");
		click(ok);
		// A name containing a space is also refused, and the info dialog stays open.
		assertEquals("昵称含有空格,请重新编辑.", shadowOf(Game.dialog()).getMessage().toString());
		assertTrue(info.isShowing());
		name.setText("Racer");
		click(ok);
		// Report order: confirmed, id, name, location, number.
		assertEquals("ClientJNI.onPlayerInfoDialogEnd(true, 9, Racer, 广东, 13800000000)", Game.last(Game.ENGINE));
		assertFalse(info.isShowing());

		ClientJNI.showPlayerInfoDialog(activity, "Racer", "", "", 10);
		// An empty location falls back to 北京, which Cancel reports along with the name and false.
		click(shadowOf(Game.dialog()).getView().findViewById(R.id.button_negative));
		assertEquals("ClientJNI.onPlayerInfoDialogEnd(false, 10, Racer, 北京, )", Game.last(Game.ENGINE));
	}
}
