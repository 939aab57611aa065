/*
 * Shows a single-line text input dialog for native code and reports the result through three
 * native callbacks. popupTextInput parses a newline-separated "key:value" string into static
 * fields, then posts a Runnable that builds an EditText from those fields, places it in a
 * non-cancelable AlertDialog with optional OK and Cancel buttons, and shows it. Enter or OK
 * reports the text via OnReturnEditBox; Back or Cancel goes through OnCancelEditBox. Every path
 * then calls OnHideEditBox, all tagged with the userData value read when the Runnable ran.
 */
package com.braravik.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class AndroidEditBox {


	/**
	 * Keyboard type codes compared against keyboardType inside the posted Runnable.
	 */
	static final int _KEYBOARD_DEFAULT = 0;
	static final int _KEYBOARD_ASCIICAPABLE = 1;
	static final int _KEYBOARD_NUMBER_AND_PUNCTUATION = 2;
	static final int _KEYBOARD_URL = 3;
	static final int _KEYBOARD_NUMBERPAD = 4;
	static final int _KEYBOARD_PHONEPAD = 5;
	static final int _KEYBOARD_NAMEPHONEPAD = 6;
	static final int _KEYBOARD_EMAILADDRESS = 7;

	static Handler handler = new Handler();
	/**
	 * These settings are shared across calls, so a key missing from a later param string keeps the
	 * value from the previous popup.
	 */
	static int userData = 0;
	static boolean haveOkButton;
	static boolean haveCancelButton;
	static boolean isPassword;
	/**
	 * -1 means no length limit; setMaxLength then leaves the filters alone.
	 */
	static int maxlength = -1;
	static AlertDialog inputDialog;
	static int keyboardType;
	static String text;

	private static void setMaxLength(EditText input, int maxLength) {
		if (maxLength != -1) {
			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter.LengthFilter(maxLength);
			// Replaces any existing filters with just the length filter.
			input.setFilters(filters);
		}
	}



	public static void popupTextInput(int maxlength,String param){
		Log.i("JniInput.popupTextInput",param);
		AndroidEditBox.maxlength = maxlength;
		// For example, "userData:7\ntext:hi\nisPassword:1" sets userData to 7, text to "hi" and
		// isPassword to true. Each substring index equals its prefix length ("userData:" is 9
		// characters), unknown keys are ignored, and a non-numeric value throws
		// NumberFormatException before anything is posted.
		String[] params = param.split("\n");
		for (String str : params) {
			if(str.startsWith("userData:")){
				userData = Integer.parseInt(str.substring(9));
			}
			else if (str.startsWith("text:")) {
				text = str.substring(5);
			}
			else if (str.startsWith("isPassword:")) {
				isPassword = Integer.parseInt(str.substring(11)) == 1;
			}
			else if (str.startsWith("haveOkButton:")) {
				haveOkButton = Integer.parseInt(str.substring(13)) == 1;
			}
			else if (str.startsWith("haveCancelButton:")) {
				haveCancelButton = Integer.parseInt(str.substring(17)) == 1;
			}
			else if (str.startsWith("keyboardType:")) {
				keyboardType = Integer.parseInt(str.substring(13));
			}

		}


		handler.post(new Runnable() {
			// This popup's own dialog, so a later popup's dialog is not the one dismissed.
			AlertDialog dialog;

			public void run() {
				// All static settings, userData included, are read when this Runnable runs rather
				// than when it is posted.
				final int data = userData;




				final EditText input = new EditText(AndroidBaseActivity.getAppContext()) {

					@Override
					public boolean onKeyUp(int keyCode, KeyEvent event) {
						Log.i("input.onKeyUp", "keyCode:" + keyCode);
						// Enter reports the current text, while Back below reports an empty
						// string; both dismiss this popup's dialog, and super.onKeyUp still runs
						// afterwards.
						if (keyCode == KeyEvent.KEYCODE_ENTER) {
							OnReturnEditBox(this.getText().toString(), data);
							OnHideEditBox("", data);
							dialog.dismiss();
						}
						else  if (keyCode == KeyEvent.KEYCODE_BACK) {
							OnCancelEditBox("", data);
							OnHideEditBox("", data);
							dialog.dismiss();
						}
						return super.onKeyUp(keyCode, event);
					}

				};
				// Set before setText, so an initial text longer than the limit is cut down by the
				// filter.
				setMaxLength(input, AndroidEditBox.maxlength);
				input.setSingleLine();
				input.setText(text);
				input.setImeOptions(input.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);

				if (isPassword) {
					input.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				// Codes 0, 1, 2 and 5 leave the input type unchanged. The others replace it
				// outright, so with isPassword set and keyboardType 4 the field ends as a plain
				// TYPE_CLASS_NUMBER.
				switch (keyboardType){
					case _KEYBOARD_DEFAULT:
						break;
					case _KEYBOARD_ASCIICAPABLE:
						break;
					case _KEYBOARD_NUMBER_AND_PUNCTUATION:
						break;
					case _KEYBOARD_URL:
						input.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_URI);
						break;
					case _KEYBOARD_NUMBERPAD:
						input.setInputType( InputType.TYPE_CLASS_NUMBER);
						break;
					case _KEYBOARD_PHONEPAD:
						break;
					case _KEYBOARD_NAMEPHONEPAD:
						input.setInputType( InputType.TYPE_CLASS_PHONE);
						break;
					case _KEYBOARD_EMAILADDRESS:
						input.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) ;
						break;
				}



					// The builder uses the static activity context, so this needs
					// AndroidBaseActivity.onCreate to have run.
					AlertDialog.Builder inputDialogBuilder = new AlertDialog.Builder(
							AndroidBaseActivity.getAppContext());
					inputDialogBuilder.setView(input);
					// The dialog itself ignores Back and outside touches; the EditText's key
					// handler performs the dismissal instead.
					inputDialogBuilder.setCancelable(false);

					if (haveOkButton) {
						inputDialogBuilder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int whichButton) {
										Log.i("", "Dialog OK Clicked");
										// AlertDialog buttons dismiss the dialog after onClick
										// returns, so no explicit dismiss is needed here.
										OnReturnEditBox(
												input.getText().toString(),
												data);
										OnHideEditBox("", data);
									}
								});
					}
					if (haveCancelButton) {
						inputDialogBuilder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int whichButton) {
										Log.i("", "Dialog Cancel Clicked");
										// Unlike the Back key path, the Cancel button passes the
										// current text rather than an empty string.
										OnCancelEditBox(
												input.getText().toString(),
												data);
										OnHideEditBox("", data);
									}
								});
					}
					// Kept so the key handler can dismiss this dialog.
					dialog = inputDialog = inputDialogBuilder.show();
				}

		});
	}


	/**
	 * Implemented in native code; ch carries the text and data carries the userData tag from the
	 * param string.
	 */
	protected static native void OnReturnEditBox(final String ch, final int data);
	protected static native void OnCancelEditBox(final String ch, final int data);
	protected static native void OnHideEditBox(final String ch, final int data);

}
