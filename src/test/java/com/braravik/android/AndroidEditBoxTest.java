/*
 * Tests the engine's text-input popup. popupTextInput takes a maximum length and newline-separated
 * key:value settings, then shows a dialog whose view is the EditText. It reports the outcome to
 * the engine as a return or cancel line followed by OnHideEditBox, both carrying the userData
 * value.
 */
package com.braravik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.valnetec.entertainment.fatalrace.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndroidEditBoxTest {
	/**
	 * A maxLength of -1 is used for no limit throughout these tests.
	 */
	private static EditText popup(int maxLength, String param) {
		AndroidEditBox.popupTextInput(maxLength, param);
		return (EditText) shadowOf(Game.dialog()).getView();
	}

	/**
	 * Each closing adds two engine lines, the result and then the hide, so the last two lines
	 * describe one closing.
	 */
	private static List<String> lastTwoEngineLines() {
		List<String> lines = Game.lines(Game.ENGINE);
		return lines.subList(lines.size() - 2, lines.size());
	}

	@Test
	public void okAndEnterReportTheTextCancelAndBackReportACancelEachThenHide() {
		Game.start();
		EditText input = popup(-1, "userData:7\ntext:abc\nisPassword:0\nhaveOkButton:1\nhaveCancelButton:1\nkeyboardType:0");
		assertEquals("abc", input.getText().toString());
		input.setText("abcd");
		// OK reports the edited text, not the initial one: abc changed to abcd gives
		// OnReturnEditBox(abcd, 7).
		Game.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("AndroidEditBox.OnReturnEditBox(abcd, 7)", "AndroidEditBox.OnHideEditBox(, 7)"),
				lastTwoEngineLines());

		// Absent keys keep the last popup's values: userData 7 and both buttons
		popup(-1, "text:typed");
		Game.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("AndroidEditBox.OnCancelEditBox(typed, 7)", "AndroidEditBox.OnHideEditBox(, 7)"),
				lastTwoEngineLines());

		input = popup(-1, "userData:8\ntext:go\nhaveOkButton:0\nhaveCancelButton:0");
		AlertDialog dialog = Game.dialog();
		// With neither button shown, Enter returns the text and closes the dialog.
		input.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals(Arrays.asList("AndroidEditBox.OnReturnEditBox(go, 8)", "AndroidEditBox.OnHideEditBox(, 8)"),
				lastTwoEngineLines());
		assertFalse(dialog.isShowing());

		input = popup(-1, "userData:9");
		// Back reports a cancel with empty text, followed by the hide.
		input.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(Arrays.asList("AndroidEditBox.OnCancelEditBox(, 9)", "AndroidEditBox.OnHideEditBox(, 9)"),
				lastTwoEngineLines());

		// A touch outside the dialog neither closes it nor reports
		popup(-1, "userData:10");
		int count = Game.lines(Game.ENGINE).size();
		Game.dialog().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		ShadowLooper.idleMainLooper();
		assertTrue(Game.dialog().isShowing());
		assertEquals(count, Game.lines(Game.ENGINE).size());
	}

	@Test
	public void lengthLimitPasswordAndKeyboardTypesApply() {
		Game.start();
		// Worked limit: maxLength 3 cuts abcdef to abc; keyboard type 0 with isPassword 1 gives a
		// password text field.
		EditText input = popup(3, "text:abcdef\nisPassword:1\nkeyboardType:0");
		assertEquals("abc", input.getText().toString());
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, input.getInputType());
		input = popup(-1, "isPassword:0\nkeyboardType:4");
		// Without a limit the kept text abcdef shows in full, so the limit shortened only the
		// displayed text.
		assertEquals("abcdef", input.getText().toString());
		assertEquals(InputType.TYPE_CLASS_NUMBER, input.getInputType());
		// Keyboard types 3, 6 and 7 give URI text, phone and email text; type 4 above gave a
		// number field.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI, popup(-1, "keyboardType:3").getInputType());
		assertEquals(InputType.TYPE_CLASS_PHONE, popup(-1, "keyboardType:6").getInputType());
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, popup(-1, "keyboardType:7").getInputType());
		// A keyboard type that sets an input type replaces the password type
		assertEquals(InputType.TYPE_CLASS_NUMBER, popup(-1, "isPassword:1\nkeyboardType:4").getInputType());
	}
}
