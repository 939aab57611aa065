/*
 * Connects the game's native code with Android. The native methods are callbacks into native code,
 * and the static Java methods show input dialogs, call payment helper classes that are looked up
 * by name through reflection, and check connectivity. Each of the four dialog methods builds its
 * views on the UI thread through runOnUiThread and reports the user's choice through its matching
 * native callback; for example, showPlayerScoreDialog ends in onPlayerScoreDialogEnd. The
 * CMGPayInterface helpers catch every exception and then return false or do nothing.
 * showCocosPayQuitUI instead lets reflection exceptions reach its caller.
 */
package com.valnetec.entertainment.fatalrace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnShowListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.braravik.android.AndroidActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClientJNI {

	public static final int RESULT_FAILED = 1;
	public static final int RESULT_SUCCEEDED = 0;
	public static final int RESULT_CANCELED = 2;

	// 手柄按键
	public static final int JOYSTICK_A = 1;
	public static final int JOYSTICK_B = 2;
	public static final int JOYSTICK_DOWN = 18;
	public static final int JOYSTICK_LEFT = 21;
	public static final int JOYSTICK_RIGHT = 22;
	public static final int JOYSTICK_UP = 23;

	public static final int RESULT_INVALID_PARAM = 3;
	public static final String CocosPayApiClassName = "com.cocospay.CocosPayApi";
	public static final int RESULT_INVALID_SIMCARD = 4;
	public static final int RESULT_NO_SIMCARD = 5;

	/**
	 * Lifecycle points that appEvent takes as its first argument, with any extra values passed in
	 * paramsAry.
	 */
	public enum Event {
		AttachBaseContext, AppOnCreate, ActivityOnCreate, ActivityOnResume, ActivityOnPause
	}

	public static native void onPurchaseResult(int requestCode, String intent);

	public static native void onPurchaseResultType(int resultCode);

	public static native void appEvent(Event event, Object... paramsAry);

	// CMGame
	public static native void onCmgUserChooseQuit(boolean enableChooseQuit);

	// Cocos Redeem
	public static native void onCocoRedeemResult(int userData,
			int cocosredeemRet);
	
	public static native void onCCPlayRedeem(int score, int lost);

	// Coco Dialogs

	public static native void onEditBoxDialogEnd(int id, boolean confirm,
			String EditBoxText);

	/**
	 * Called by showPlayerInfoDialog. confirm is true only after the name passes validation; on
	 * cancel it still receives whatever the three fields hold.
	 */
	public static native void onPlayerInfoDialogEnd(boolean confirm,
			int userData, String name, String location, String phoneNumber);

	/**
	 * Called from both buttons of showPlayerScoreDialog with the current text of the phone field.
	 * confirm is true only for the positive button.
	 */
	public static native void onPlayerScoreDialogEnd(int userData,
			boolean confirm, String phoneNumber);

	/**
	 * Called from showPlayerRewardDialog only after the user accepts the second confirmation
	 * dialog, not on the first button press.
	 */
	public static native void onPlayerRewarddialogEnd(int userData,
			boolean confirm, String phoneNumber);

	/**
	 * Counterpart of onPlayerScoreDialogEnd for showSpecialOfferDialog, but it takes a long
	 * userData.
	 */
	public static native void onSpecialOfferDialogEnd(long userData,
			boolean confirm, String phoneNumber);

	// 360 Qihu

	public static native void onQihu360LoginResult(boolean status, int loginUin);

	// WDJ
	public static native void onWdjLoginResult(boolean status);

	public static native void onWdjGetLoginStatus(boolean status);

	public static native void onWdjInviteFriendsFinished(int code);

	// Disney Itic
	public static native void lockScreen(boolean isLock);

	public static native void onUserChooseQuit(boolean enableChooseQuit);

	public static native void onDyPayError(int error);

	public static native void showDyPayErrorInfo(int error);
	
	public static native void onDyReturnBalance(int balance);

	public static native void onDyJoystickKeyDown(int joystickKeyCode);

	public static native void onDyJoystickKeyUp(int joystickKeyCode);

	public static native void onDyOptItemLeft();

	public static native void onDyOptItemMiddle();

	public static native void onDyOptItemRight();

	public static native void onDyOptView();

	public static native void onDyOptPause();

	public static native void onDyOptVibration();

	public static native void onDyEventLostJoystick();

	public static native void onDyEventRestoreJoystick();

	// IAP
	public static native void enableExpensiveIAPItem(boolean enable);

	public static native void setChannelName(String channelName);
	
	public static native void setChannelID(String channelID);
	
	public static native void onActivityCreate(Activity activity);

	// ---------------------------------------------------------------

	/*
	 * showPlayerScoreDialog() : 输入手机号码.
	 */
	public static void showPlayerScoreDialog(final Activity activity,
			final int userData, final String title, final String introduction,
			final String phoneNumber) {
		// Views and dialogs must be built on the UI thread, so all the work is posted there. The
		// method returns before the dialog appears.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				final String TAG = activity.getResources().getString(
						R.string.log_tag);
				// Wraps the activity in the Holo Light theme so the inflated layout and the dialog
				// use that theme whatever the activity's own theme is.
				ContextThemeWrapper contextTheme = new ContextThemeWrapper(
						activity, android.R.style.Theme_Holo_Light);
				LayoutInflater inflater = LayoutInflater.from(contextTheme);
				final View view = inflater.inflate(R.layout.player_score, null);
				
				// introduction and phoneNumber must be non-null because isEmpty and length are
				// called on them. An empty introduction hides its view.
				if (!introduction.isEmpty()) {
					((TextView) view.findViewById(R.id.introduction))
							.setText(introduction);
				} else {
					view.findViewById(R.id.introduction).setVisibility(
							View.GONE);
				}
				
				EditText phoneNum = ((EditText) view
						.findViewById(R.id.phone_number));
				phoneNum.setText(phoneNumber);
				// Puts the cursor after the prefilled text; for a prefill of "138" the cursor goes
				// to index 3.
				phoneNum.setSelection(phoneNumber.length());

				// With setCancelable(false), the back key and taps outside do not close the
				// dialog, so the only exits are the two buttons, and each one reports to native
				// code.
				final AlertDialog dialog = new AlertDialog.Builder(contextTheme)
						.setTitle(title).setView(view)
						.setPositiveButton("确定", new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Log.d(TAG,
										"phone number is : "
												+ ((EditText) view
														.findViewById(R.id.phone_number))
														.getText().toString());
								onPlayerScoreDialogEnd(
										userData,
										true,
										((EditText) view
												.findViewById(R.id.phone_number))
												.getText().toString());
							}
						}).setNegativeButton("取消", new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								onPlayerScoreDialogEnd(
										userData,
										false,
										((EditText) view
												.findViewById(R.id.phone_number))
												.getText().toString());
							}
						}).setCancelable(false).create();

				((EditText) view.findViewById(R.id.phone_number))
						.addTextChangedListener(new TextWatcher() {
							@Override
							public void beforeTextChanged(CharSequence s,
									int start, int count, int after) {
							}

							@Override
							public void onTextChanged(CharSequence s,
									int start, int before, int count) {
								// The watcher is added after the prefill setText, so it fires only
								// on later edits, which happen once the dialog is shown and
								// getButton returns the button.
								Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
								b.setEnabled(!s.toString().isEmpty());
							}

							@Override
							public void afterTextChanged(Editable s) {
							}
						});
					
				dialog.setOnShowListener(new OnShowListener() {
					
					@Override
					public void onShow(DialogInterface dialogInterface) {
						// Sets the initial state of the confirm button, since the watcher did not
						// see the prefill. An empty prefill starts with confirm disabled.
						Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
						b.setEnabled(!((EditText) view.findViewById(R.id.phone_number))
								.getText().toString().isEmpty());
					}
				});			
					
				dialog.show();
			}
		});

	}

	/*
	 * showPlayerRewardDialog() : 奖励提交,提交手机号码后,合作商人工发放奖励.
	 */
	public static void showPlayerRewardDialog(final Activity activity,
			final int userData, final String title,
			final String introduction, final String phoneNumber) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.getResources().getString(R.string.log_tag);
				ContextThemeWrapper contextTheme = new ContextThemeWrapper(
						activity, android.R.style.Theme_Holo_Light);
				LayoutInflater inflater = LayoutInflater.from(contextTheme);
				final View view = inflater.inflate(R.layout.player_reward, null);
				
				if (!introduction.isEmpty()) {
					((TextView) view.findViewById(R.id.introduction))
							.setText(introduction);
				} else {
					view.findViewById(R.id.introduction).setVisibility(
							View.GONE);
				}
				
				EditText phoneNum = ((EditText) view
						.findViewById(R.id.phone_number));
				phoneNum.setText(phoneNumber);
				phoneNum.setSelection(phoneNumber.length());

				// The builder adds no buttons because the layout has its own button_positive and
				// button_negative, which are wired below.
				final AlertDialog dialog = new AlertDialog.Builder(contextTheme)
						.setTitle(title).setView(view).setCancelable(false)
						.create();
				dialog.show();

				// Swap button positions on Ice Cream Sandwich (API 14) and above.
				Button positiveButton = (Button) view
						.findViewById(R.id.button_positive);
				Button negativeButton = (Button) view
						.findViewById(R.id.button_negative);
				ViewGroup firstLayout = (ViewGroup) view
						.findViewById(R.id.lineLayout_first);
				ViewGroup secondLayout = (ViewGroup) view
						.findViewById(R.id.lineLayout_second);

				// On API 14 and later the two buttons trade containers, so the negative button
				// sits in the first layout and the positive button in the second.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					firstLayout.removeView(positiveButton);
					secondLayout.removeView(negativeButton);
					firstLayout.addView(negativeButton);
					secondLayout.addView(positiveButton);
				}

				final EditText editTextPhoneNumber = ((EditText) view
						.findViewById(R.id.phone_number));
				positiveButton.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The number is read at click time so the confirmation shows what is typed
						// now. An empty field is not blocked; the message shows a placeholder
						// instead.
						final String phoneNumber = editTextPhoneNumber.getText()
								.toString();
						String title = "请再次确认您的电话号码是否正确：\n%s";
						AlertDialog confirmSubmitDialog = new AlertDialog.Builder(
								contextTheme)
								.setMessage(
										String.format(
												title,
												phoneNumber.isEmpty() ? "(电话号码未填写)"
														: phoneNumber))
								.setPositiveButton("重新编辑",
										new OnClickListener() {
											// The handler is empty because the AlertDialog's
											// default dismiss closes only this confirmation and
											// leaves the reward dialog open for editing. In this
											// confirmation, going back uses the builder's positive
											// button and confirming uses the negative one.
											@Override
											public void onClick(
													DialogInterface dialogInterface,
													int i) {
											}
										})
								.setNegativeButton("确认",
										new OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialogInterface,
													int i) {
												// Closes the reward dialog first, then reports
												// confirm true with the number captured when this
												// confirmation was opened.
												dialog.dismiss();
												onPlayerRewarddialogEnd(
														userData, true,
														phoneNumber);
											}
										}).create();
						confirmSubmitDialog.show();
					}
				});

				negativeButton.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						final String phoneNumber = editTextPhoneNumber.getText()
								.toString();
						String title = "您当前登录的电话号码是：\n%s";
						AlertDialog confirmCancelDialog = new AlertDialog.Builder(
								contextTheme)
								.setMessage(
										String.format(
												title,
												phoneNumber.isEmpty() ? "(电话号码未填写)"
														: phoneNumber))
								.setPositiveButton("返回",
										new OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialogInterface,
													int i) {
											}
										})
								.setNegativeButton("放弃提交",
										new OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialogInterface,
													int i) {
												// Uses cancel() instead of dismiss(), then reports
												// false together with the number typed so far.
												dialog.cancel();
												onPlayerRewarddialogEnd(
														userData, false,
														phoneNumber);
											}
										}).setCancelable(false).create();
						confirmCancelDialog.show();
					}
				});
			}
		});

	}

	/*
	 * showPlayerInfoDialog() : 输入个人信息.
	 */
	public static void showPlayerInfoDialog(final Activity activity,
			final String nickname, final String location,
			final String phonenumber, final int userData) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				ContextThemeWrapper contextTheme = new ContextThemeWrapper(
						activity, android.R.style.Theme_Holo_Light);
				LayoutInflater inflater = LayoutInflater.from(contextTheme);
				final View view = inflater.inflate(R.layout.player_info, null);

				// nickname, location and phonenumber must be non-null. An empty value leaves that
				// field at its default.
				if (!nickname.isEmpty())
					((EditText) view.findViewById(R.id.player_info_name))
							.setText(nickname);

				Spinner spinner = (Spinner) view
						.findViewById(R.id.player_info_location);
				ArrayAdapter<CharSequence> adapter = ArrayAdapter
						.createFromResource(contextTheme,
								R.array.player_info_location,
								android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner.setAdapter(adapter);

				// Selects the first adapter entry equal to location. With no match, the spinner
				// keeps its default first item.
				if (!location.isEmpty()) {
					for (int i = 0; i < adapter.getCount(); i++) {
						if (location.equals(adapter.getItem(i))) {
							spinner.setSelection(i);
							break;
						}
					}
				}

				if (!phonenumber.isEmpty())
					((EditText) view
							.findViewById(R.id.player_info_phonenumber))
							.setText(phonenumber);

				final AlertDialog dialog = new AlertDialog.Builder(contextTheme)
						.setView(view).setCancelable(false).create();
				dialog.show();

				// Swap button positions on Ice Cream Sandwich (API 14) and above.
				Button positiveButton = (Button) view
						.findViewById(R.id.button_positive);
				Button negativeButton = (Button) view
						.findViewById(R.id.button_negative);
				ViewGroup firstLayout = (ViewGroup) view
						.findViewById(R.id.lineLayout_first);
				ViewGroup secondLayout = (ViewGroup) view
						.findViewById(R.id.lineLayout_second);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					firstLayout.removeView(positiveButton);
					secondLayout.removeView(negativeButton);
					firstLayout.addView(negativeButton);
					secondLayout.addView(positiveButton);
				}

				// 设置昵称不能为空并且不能含有空格:
				positiveButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Validation blocks an empty name or any space character; for example,
						// "Ace Racer" shows the space message and the info dialog stays open. Only
						// the space character is checked.
						String name = ((EditText) view
								.findViewById(R.id.player_info_name)).getText()
								.toString();
						String message = "";
						boolean isIllegal = true;
						if (name.isEmpty()) {
							message = "昵称不能为空,请重新编辑.";
						} else if (name.contains(" ")) {
							message = "昵称含有空格,请重新编辑.";
						}else{
							isIllegal = false;
						}

						if (isIllegal) {
							// Built on the plain activity instead of the themed wrapper, so this
							// message follows the activity's own theme.
							AlertDialog confirmIllegalNameDialog = new AlertDialog.Builder(
									activity)
									.setMessage(message)
									.setCancelable(false)
									.setNeutralButton("重新编辑",
											new OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialogInterface,
														int i) {
												}
											}).create();
							confirmIllegalNameDialog.show();
						} else {
							// getSelectedItem returns an item only when the location array has at
							// least one entry.
							String spinnerText = ((Spinner) view
									.findViewById(R.id.player_info_location))
									.getSelectedItem().toString();
							String phoneNumberText = ((EditText) view
									.findViewById(R.id.player_info_phonenumber))
									.getText().toString();
							// Reports to native code before dismissing, which is the reverse of
							// the order on the cancel path.
							onPlayerInfoDialogEnd(true, userData, name,
									spinnerText, phoneNumberText);
							dialog.dismiss();
						}
					}
				});

				negativeButton.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cancel reports whatever the fields contain, even a name that would fail
						// validation.
						dialog.cancel();
						onPlayerInfoDialogEnd(
								false,
								userData,
								((EditText) view
										.findViewById(R.id.player_info_name))
										.getText().toString(),
								((Spinner) view
										.findViewById(R.id.player_info_location))
										.getSelectedItem().toString(),
								((EditText) view
										.findViewById(R.id.player_info_phonenumber))
										.getText().toString());
					}
				});
			}
		});

	}

	/**
	 * Show Special Offer dialog: (与showPlayerScoreDialog()类似)
	 */
	public static void showSpecialOfferDialog(final Activity activity,
			final long userData, final String title, final String content1,
			final String content2, final String phoneNumber) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				final String TAG = activity.getResources().getString(
						R.string.log_tag);
				ContextThemeWrapper contextTheme = new ContextThemeWrapper(
						activity, android.R.style.Theme_Holo_Light);
				LayoutInflater inflater = LayoutInflater.from(contextTheme);
				final View view = inflater.inflate(R.layout.special_offer,
						null);

				((TextView) view.findViewById(R.id.content1)).setText(content1);
				((TextView) view.findViewById(R.id.content2)).setText(content2);
				
				EditText phoneNum = ((EditText) view
						.findViewById(R.id.phone_number));
				phoneNum.setText(phoneNumber);
				phoneNum.setSelection(phoneNumber.length());
			
				// Same flow as showPlayerScoreDialog, except that content1 and content2 are always
				// set and never hidden.
				final AlertDialog dialog = new AlertDialog.Builder(contextTheme)
						.setTitle(title).setView(view)
						.setPositiveButton("确定", new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Log.d(TAG,
										"phone number is : "
												+ ((EditText) view
														.findViewById(R.id.phone_number))
														.getText().toString());
								onSpecialOfferDialogEnd(
										userData,
										true,
										((EditText) view
												.findViewById(R.id.phone_number))
												.getText().toString());
							}
						}).setNegativeButton("取消", new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								onSpecialOfferDialogEnd(
										userData,
										false,
										((EditText) view
												.findViewById(R.id.phone_number))
												.getText().toString());
							}
						}).setCancelable(false).create();

				((EditText) view.findViewById(R.id.phone_number))
						.addTextChangedListener(new TextWatcher() {
							@Override
							public void beforeTextChanged(CharSequence s,
									int start, int count, int after) {
							}

							@Override
							public void onTextChanged(CharSequence s,
									int start, int before, int count) {
								// Keeps confirm enabled only while the phone field is non-empty,
								// the same rule as in the score dialog.
								Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
								b.setEnabled(!s.toString().isEmpty());
							}

							@Override
							public void afterTextChanged(Editable s) {

							}
						});
					
				dialog.setOnShowListener(new OnShowListener() {
					
					@Override
					public void onShow(DialogInterface dialogInterface) {
						Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
						b.setEnabled(!((EditText) view.findViewById(R.id.phone_number))
								.getText().toString().isEmpty());
					}
				});			
					
				dialog.show();
			}
		});
	}

	/**
	 * Loads CMGPayInterface by name and calls its static no-argument getCmgSubscriberState. Any
	 * failure is printed and yields false, including a missing class or method, or a null or
	 * non-Boolean result.
	 */
	public static boolean isCmgSubscriber() {
		boolean ret = false;
		try {
			Class<?> class_cmgPayInterface = Class
					.forName("com.valnetec.entertainment.fatalrace.CMGPayInterface");

			Method method_getCmgSubscriberState = class_cmgPayInterface
					.getDeclaredMethod("getCmgSubscriberState");

			// invoke with a null receiver works only because the target method is static.
			ret = (Boolean) method_getCmgSubscriberState.invoke(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Same pattern as isCmgSubscriber, but it calls the static isMusicEnabled and finds the class
	 * through getCMGPayInterface.
	 */
	public static boolean isCmgMusicEnabled() {
		boolean ret = false;
		try {
			Class<?> class_cmgPayInterface = getCMGPayInterface();

			Method method_isMusicEnabled = class_cmgPayInterface
					.getDeclaredMethod("isMusicEnabled");
			ret = (Boolean) method_isMusicEnabled.invoke(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static void showCmgMoreGameUI(Context ctx) {
		try {
			Class<?> class_cmgPayInterface = getCMGPayInterface();

			// The lookup uses the name showCmgoreGameUI exactly as written, so it finds only a
			// static method with that spelling that takes a single Context.
			Method method_showCmgoreGameUI = class_cmgPayInterface
					.getDeclaredMethod("showCmgoreGameUI",
							new Class[] { Context.class });
			method_showCmgoreGameUI.invoke(null, new Object[] { ctx });

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Calls the static showCmgQuitUI(Context) by reflection. Failures are printed and do not reach
	 * the caller.
	 */
	public static void showCmgQuitUI(Context ctx) {
		try {
			Class<?> class_cmgPayInterface = getCMGPayInterface();

			Method method_showCmgQuitUI = class_cmgPayInterface
					.getDeclaredMethod("showCmgQuitUI",
							new Class[] { Context.class });
			method_showCmgQuitUI.invoke(null, new Object[] { ctx });

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void pay(Object activity, String code) throws Exception {

	}

	public static void payALi(Object activity, String id, double price)
			throws Exception {

	}

	public static void dyChangeToSceneMenu(AndroidActivity activity)
			throws Exception {

	}

	public static void dyChangeToUIMenu(AndroidActivity activity)
			throws Exception {

	}

	public static void dyGetBalance(AndroidActivity activity) throws Exception {

	}

	public static void dyShake(AndroidActivity activity, int duration)
			throws Exception {

	}

	/**
	 * Returns true when the class can be loaded by name. Class.forName also initializes the class,
	 * so its static initializers run on the first successful check.
	 */
	public static boolean hasClass(String className) {
		try {
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException exClassNotFound) {
			return false;
		}
	}

	/*
	 * cocos兑换功能
	 */
	public static void cocoRedeemWithCode(AndroidActivity activity,
			String redeemCode, int userData) throws Exception {

	}

	public static void qhLogin(AndroidActivity activity, int userData)
			throws Exception {

	}

	public static void showTelecomQuitUI(AndroidActivity activity)
			throws Exception {

	}

	/**
	 * Unlike the CMGPayInterface helpers, this method passes reflection failures to its caller.
	 * Any exception thrown inside exit arrives wrapped in an InvocationTargetException.
	 */
	public static void showCocosPayQuitUI(AndroidActivity activity)
			throws ClassNotFoundException, NoSuchMethodException,
			InvocationTargetException, IllegalAccessException {

		Class<?> cocospayInterface = Class
				.forName("com.valnetec.entertainment.fatalrace.CocosPayInterface");

		Method exitMethod = cocospayInterface.getDeclaredMethod("exit",
				new Class[] { Activity.class });
		exitMethod.invoke(null, new Object[] { activity });

	}

	public static void onLoadingStateEnd(AndroidActivity activity)
			throws Exception {
		return;
	}

	public static void onTitleStateStart(AndroidActivity activity)
			throws Exception {
		return;
	}

	public static void onGarageStateStart(AndroidActivity activity)
			throws Exception {
		return;
	}

	public static void showOppoSdkAd(AndroidActivity activity) throws Exception {

	}

	public static void uploadOppoSdkScore(AndroidActivity activity, int scores)
			throws Exception {

	}

	public static void showOppoSdkRankList(AndroidActivity activity)
			throws Exception {

	}

	public static void showDuokuSdkQuitUi(AndroidActivity activity)
			throws Exception {

	}

	public static void showDuokuSdkPauseUi(AndroidActivity activity)
			throws Exception {

	}

	/**
	 * Shared lookup for the CMGPayInterface helpers. It throws ClassNotFoundException when the
	 * class is absent, and those callers catch it.
	 */
	private static Class<?> getCMGPayInterface() throws ClassNotFoundException {
		return Class
				.forName("com.valnetec.entertainment.fatalrace.CMGPayInterface");
	}

	/*
	 * 检测是否为电话号码
	 */
	private static boolean isPhoneNumber(String phonenumber) {
		// An anchored match of exactly 11 digits: a 1, then 3 or 5 followed by any digit, or 47,
		// or 8 followed by one of 0, 1, 2, 3, 6, 7, 8 or 9, then eight digits. For example,
		// 13812345678 matches, but 18412345678 does not.
		Pattern p = Pattern
				.compile("^(1(([35][0-9])|(47)|[8][01236789]))\\d{8}$");
		Matcher m = p.matcher(phonenumber);
		return m.matches();
	}

	/*
	 * 给输入框添加一个空的 TextWatcher
	 */
	private static void disableEditTextEmoticon(EditText customEditText) {
		// All three callbacks of this watcher have empty bodies, so the field's text stays as
		// typed.
		customEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/*
	 * 手机网络状态判断
	 */
	public static boolean isNetAvailable(Context context) {
		// Returns false when there is no active network or it reports itself unavailable. A
		// network that is available but not yet connected still counts as true.
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		if (networkinfo == null || !networkinfo.isAvailable()) {
			return false;
		}
		return true;
	}

}
