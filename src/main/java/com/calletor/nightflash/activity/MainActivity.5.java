package com.calletor.nightflash.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.calletor.nightflash.R;
import com.calletor.nightflash.manager.AdManager;
import com.calletor.nightflash.manager.BillingManager;
import java.util.Locale;

public class MainActivity  extends Activity implements View.OnTouchListener, SurfaceHolder.Callback {

	public class ScreenReceiver extends BroadcastReceiver  {
		@Override
		public void onReceive(Context context,  Intent intent) {
			// The filter registers only screen-on and screen-off, so any action that is not
			// screen-on here is screen-off, and that is when the controller is armed.
			if(intent.getAction().equals(Intent.ACTION_SCREEN_ON) == false)
				flashController.armPending();
		}
	}
	int countdownMinutesPref;
	LinearLayout layoutWhite;
	RadioGroup basicModeGroup;
	SeekBar basicTimeSeekBar;
	TextView basicTimeText;
	RadioGroup adjustSpeedGroup;
	View optionsPanel;
	int effectModePref;
	int bpmValue;
	String currentKey;
	int dotTimeValue;
	SharedPreferences preferences;
	int activeSlot;
	int morseWordSpeedLevel;
	SeekBar lightTimeSeekBar;
	String wordInput0;
	TextView lightTimeText;
	String wordInput1;
	SeekBar darkTimeSeekBar;
	Boolean firstAppOpened;
	String wordInput2;
	TextView darkTimeText;
	int currentPage;
	String wordInput3;
	int basicSpeedMode;
	String wordInput4;
	LinearLayout rootLayout;
	int sosDummyTime;
	String wordInput5;
	Button timeButton;
	int sosSpeedMode;
	String wordInput6;
	TextView countdownText;
	int adjustLightTime;
	String wordInput7;
	int adjustDarkTime;
	String wordInput8;
	int effectMode;
	String wordInput9;
	int effectSpeedIndex;
	RadioButton basicRadioButton;
	String displayText;
	int morseSpeedIndex;
	int morseWordMode;
	Button backButton;
	int morseWordSpeedIndex;
	Button menuButton;
	String morseWord0;
	Boolean backPressArmed;
	String morseWord1;
	Button optionsButton;
	String morseWord2;
	int brightnessLevel;
	Button powerButton;
	String morseWord3;
	TextView titleText;
	String morseWord4;
	TextView statusText;
	String morseWord5;
	String morseWord6;
	String morseWord7;
	Button keyButton;
	String morseWord8;
	LinearLayout basicLayout;
	String morseWord9;
	LinearLayout adjustLayout;
	LinearLayout panelLayout;
	Boolean countdownEnabledPref;
	final int sdkVersion;
	final int appConstant;
	int countdownSeconds;
	int pendingMode;
	public AdManager adManager;
	public BillingManager billingManager;
	public boolean running;
	BroadcastReceiver receiver;
	Handler uiHandler;
	Handler timerHandler;
	boolean autoOffPending;
	FlashSignalController flashController;
	Boolean switchOn;
	public int appUsedCount;
	Boolean firstAppOpenedPref;
	int currentMode;
	int basicSpeedPref;
	int dummyTimeSec;
	int sosSpeedPref;
	int adjustLightState;
	int adjustDarkState;
	Boolean autoOffEnabled;
	int countdownMinutes;
	private Runnable flashRunnable;
	private Runnable autoOffTask;
	float dimFactor;

	/**
	 * Pushes the persisted settings back into the widgets, then switches to the saved page last,
	 * after all views are refreshed.
	 */
	void restoreUi() {
		int i;
		// basicSpeedMode 0 to 3 selects continuous, low, medium or high; any other value leaves
		// the group unchecked.
		i = basicSpeedMode;
		if (i != 0) {
			if (i != 1) {
				if (i != 2) {
					if (i == 3) {
						basicModeGroup.check(R.id.content0_btnHs);
					}
				} else {
					basicModeGroup.check(R.id.content0_btnMs);
				}
			} else {
				basicModeGroup.check(R.id.content0_btnLs);
			}
		} else {
			basicModeGroup.check(R.id.content0_btnConti);
		}
		// Seek bars start at 0 while times start at 1 second, so progress is the time minus one; 5
		// sec gives progress 4.
		basicTimeSeekBar.setProgress(sosDummyTime - 1);
		dummyTimeSec = sosDummyTime;
		String str = String.valueOf(dummyTimeSec) + " sec";
		basicTimeText.setText(str);
		i = sosSpeedMode;
		if (i != 0) {
			if (i == 1) {
				adjustSpeedGroup.check(R.id.content1_btnFast);
			}
		} else {
			adjustSpeedGroup.check(R.id.content1_btnSlow);
		}
		lightTimeSeekBar.setProgress(adjustLightTime - 1);
		adjustLightState = adjustLightTime;
		str = String.valueOf(adjustLightState) + " sec";
		lightTimeText.setText(str);
		darkTimeSeekBar.setProgress(adjustDarkTime - 1);
		adjustDarkState = adjustDarkTime;
		str = String.valueOf(adjustDarkState) + " sec";
		darkTimeText.setText(str);
		refreshSpeedViews();
		refreshEffectViews();
		refreshControls();
		setMode(currentPage);
	}

	/**
	 * Copies the persisted settings into the controller; times stored in seconds become
	 * milliseconds.
	 */
	void applySettingsToController() {
		int i;
		i = basicSpeedMode;

		// Mode 0 is continuous and leaves patternChoice untouched; modes 1 to 3 use mode 1 with
		// patternChoice 0 to 2; other values leave the controller mode as it was.
		if (i != 0) {

			if (i != 1) {

				if (i != 2) {

					if (i == 3) {
						FlashSignalController localFlash = flashController;
						localFlash.mode = 1;
						localFlash.patternChoice = 2;
					}
				} else {
					FlashSignalController localFlash = flashController;
					localFlash.mode = 1;
					localFlash.patternChoice = 1;
				}
			} else {
				FlashSignalController localFlash = flashController;
				localFlash.mode = 1;
				localFlash.patternChoice = 0;
			}
		} else {
			flashController.mode = 0;
		}
		FlashSignalController localFlash = flashController;
		// For example, 5 sec becomes 5000 ms.
		localFlash.timeMs = sosDummyTime * 1000;

		i = sosSpeedMode;
		// sosSpeedMode 0 is slow and 1 is fast; other values keep the previous variant.
		if (i != 0) {
			if (i == 1) {
				localFlash.variantChoice = 1;
			}
		} else {
			localFlash.variantChoice = 0;
		}
		localFlash.firstMs = adjustLightTime * 1000;
		localFlash.secondMs = adjustDarkTime * 1000;
		localFlash.presetIndex = effectMode;
		localFlash.setSpeedLevel(effectSpeedIndex);
		localFlash.text = displayText;
		localFlash.setFrameLevel(morseSpeedIndex);
		localFlash.letterIndex = morseWordMode;
		localFlash.setBeatLevel(morseWordSpeedIndex);
		// Writes into the controller's own array, which must hold at least ten entries.
		String[] words = flashController.letters;
		words[0] = morseWord0;
		words[1] = morseWord1;
		words[2] = morseWord2;
		words[3] = morseWord3;
		words[4] = morseWord4;
		words[5] = morseWord5;
		words[6] = morseWord6;
		words[7] = morseWord7;
		words[8] = morseWord8;
		words[9] = morseWord9;
	}


	void registerScreenReceiver() {
		IntentFilter filter;
		// The null check keeps the receiver from being registered twice.
		if (receiver == null) {
			filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			receiver = new ScreenReceiver();
			registerReceiver(receiver, filter);
		}
	}

	// Large screens report a smaller layout while the options menu opens.
	@Override
	public void openOptionsMenu() {
		Configuration localConfiguration;
		int i;
		int i2;
		localConfiguration = getResources().getConfiguration();
		i2 = localConfiguration.screenLayout;
		// The low four bits of screenLayout hold the size class; values above 3 are extra-large
		// screens.
		i = i2 & 0xF;
		if (i > 3) {
			// The whole screenLayout field is replaced until super returns, and the saved value i2
			// is written back straight after.
			localConfiguration.screenLayout = 3;
			super.openOptionsMenu();
			localConfiguration.screenLayout = i2;
		} else {
			super.openOptionsMenu();
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Letter and symbol keys pass -1 as the second argument; unknown views return false so the
		// touch is not consumed.
		switch (view.getId()) {
			case R.id.mc_ctl_abc:
				return onNamedKeyTouch("ABC~Z", view, event);
			case R.id.mc_ctl_123:
				return onNamedKeyTouch("123~@", view, event);
			case R.id.mc_key_a:
				return this.onKeyTouch("A", -1, view, event);
			case R.id.mc_key_b:
				return this.onKeyTouch("B", -1, view, event);
			case R.id.mc_key_c:
				return this.onKeyTouch("C", -1, view, event);
			case R.id.mc_key_d:
				return this.onKeyTouch("D", -1, view, event);
			case R.id.mc_key_e:
				return this.onKeyTouch("E", -1, view, event);
			case R.id.mc_key_f:
				return this.onKeyTouch("F", -1, view, event);
			case R.id.mc_key_g:
				return this.onKeyTouch("G", -1, view, event);
			case R.id.mc_key_h:
				return this.onKeyTouch("H", -1, view, event);
			case R.id.mc_key_i:
				return this.onKeyTouch("I", -1, view, event);
			case R.id.mc_key_j:
				return this.onKeyTouch("J", -1, view, event);
			case R.id.mc_key_k:
				return this.onKeyTouch("K", -1, view, event);
			case R.id.mc_key_l:
				return this.onKeyTouch("L", -1, view, event);
			case R.id.mc_key_m:
				return this.onKeyTouch("M", -1, view, event);
			case R.id.mc_key_n:
				return this.onKeyTouch("N", -1, view, event);
			case R.id.mc_key_o:
				return this.onKeyTouch("O", -1, view, event);
			case R.id.mc_key_p:
				return this.onKeyTouch("P", -1, view, event);
			case R.id.mc_key_q:
				return this.onKeyTouch("Q", -1, view, event);
			case R.id.mc_key_r:
				return this.onKeyTouch("R", -1, view, event);
			case R.id.mc_key_s:
				return this.onKeyTouch("S", -1, view, event);
			case R.id.mc_key_t:
				return this.onKeyTouch("T", -1, view, event);
			case R.id.mc_key_u:
				return this.onKeyTouch("U", -1, view, event);
			case R.id.mc_key_v:
				return this.onKeyTouch("V", -1, view, event);
			case R.id.mc_key_w:
				return this.onKeyTouch("W", -1, view, event);
			case R.id.mc_key_x:
				return this.onKeyTouch("X", -1, view, event);
			case R.id.mc_key_y:
				return this.onKeyTouch("Y", -1, view, event);
			case R.id.mc_key_z:
				return this.onKeyTouch("Z", -1, view, event);
			case R.id.mc_key_1:
				return this.onKeyTouch("1", -1, view, event);
			case R.id.mc_key_2:
				return this.onKeyTouch("2", -1, view, event);
			case R.id.mc_key_3:
				return this.onKeyTouch("3", -1, view, event);
			case R.id.mc_key_4:
				return this.onKeyTouch("4", -1, view, event);
			case R.id.mc_key_5:
				return this.onKeyTouch("5", -1, view, event);
			case R.id.mc_key_6:
				return this.onKeyTouch("6", -1, view, event);
			case R.id.mc_key_7:
				return this.onKeyTouch("7", -1, view, event);
			case R.id.mc_key_8:
				return this.onKeyTouch("8", -1, view, event);
			case R.id.mc_key_9:
				return this.onKeyTouch("9", -1, view, event);
			case R.id.mc_key_0:
				return this.onKeyTouch("0", -1, view, event);
			case R.id.mc_key_doubledash:
				return this.onKeyTouch("=", -1, view, event);
			case R.id.mc_key_dollarsign:
				return this.onKeyTouch("$", -1, view, event);
			case R.id.mc_key_period:
				return this.onKeyTouch(".", -1, view, event);
			case R.id.mc_key_comma:
				return this.onKeyTouch(",", -1, view, event);
			case R.id.mc_key_questionmark:
				return this.onKeyTouch("?", -1, view, event);
			case R.id.mc_key_exclamationmark:
				return this.onKeyTouch("!", -1, view, event);
			case R.id.mc_key_atsign:
				return this.onKeyTouch("@", -1, view, event);
			case R.id.mc_key_minus:
				return this.onKeyTouch("-", -1, view, event);
			case R.id.mc_key_plus:
				return this.onKeyTouch("+", -1, view, event);
			case R.id.mc_key_slash:
				return this.onKeyTouch("/", -1, view, event);
			case R.id.mc_key_colon:
				return this.onKeyTouch(":", -1, view, event);
			case R.id.mc_key_apostrophe:
				return this.onKeyTouch("\'", -1, view, event);
			case R.id.mc_key_semicolon:
				return this.onKeyTouch(";", -1, view, event);
			case R.id.mc_key_underscore:
				return this.onKeyTouch("_", -1, view, event);
			case R.id.mc_key_quotationmark:
				return this.onKeyTouch("\"", -1, view, event);
			case R.id.mc_key_ampersand:
				return this.onKeyTouch("&", -1, view, event);
			case R.id.mc_key_parenthesisopen:
				return this.onKeyTouch("(", -1, view, event);
			case R.id.mc_key_parenthesisclose:
				return this.onKeyTouch(")", -1, view, event);
			case R.id.mwItem0_btn:
				return this.onSlotTouch(0, view, event);
			case R.id.mwItem1_btn:
				return this.onSlotTouch(1, view, event);
			case R.id.mwItem2_btn:
				return this.onSlotTouch(2, view, event);
			case R.id.mwItem3_btn:
				return this.onSlotTouch(3, view, event);
			case R.id.mwItem4_btn:
				return this.onSlotTouch(4, view, event);
			case R.id.mwItem5_btn:
				return this.onSlotTouch(5, view, event);
			case R.id.mwItem6_btn:
				return this.onSlotTouch(6, view, event);
			case R.id.mwItem7_btn:
				return this.onSlotTouch(7, view, event);
			case R.id.mwItem8_btn:
				return this.onSlotTouch(8, view, event);
			case R.id.mwItem9_btn:
				return this.onSlotTouch(9, view, event);
			default:
				return false;
		}

	}

	/**
	 * Copies the live UI state into the persisted fields, then writes them all in one commit.
	 */
	void saveSettings() {
		preferences = getSharedPreferences("JK.FinalFantasy_NightFlash_V1.1.1.ini", 0);
		firstAppOpened = firstAppOpenedPref;
		currentPage = currentMode;
		basicSpeedMode = basicSpeedPref;
		sosDummyTime = dummyTimeSec;
		sosSpeedMode = sosSpeedPref;
		adjustLightTime = adjustLightState;
		adjustDarkTime = adjustDarkState;
		effectMode = effectModePref;
		effectSpeedIndex = bpmValue;
		displayText = currentKey;
		morseSpeedIndex = dotTimeValue;
		morseWordMode = activeSlot;
		morseWordSpeedIndex = morseWordSpeedLevel;
		morseWord0 = wordInput0;
		morseWord1 = wordInput1;
		morseWord2 = wordInput2;
		morseWord3 = wordInput3;
		morseWord4 = wordInput4;
		morseWord5 = wordInput5;
		morseWord6 = wordInput6;
		morseWord7 = wordInput7;
		morseWord8 = wordInput8;
		morseWord9 = wordInput9;
		countdownEnabledPref = autoOffEnabled;
		countdownMinutesPref = countdownMinutes;
		// These key names address the stored entries; a renamed key writes to a new entry.
		preferences.edit().putBoolean("firstAppOpened", firstAppOpened)
				.putInt("pageNumber", currentPage)
				.putInt("basicSpeedRadioButton", basicSpeedMode)
				.putInt("sosDummyTimeValue", sosDummyTime)
				.putInt("sosSpeedRadioButton", sosSpeedMode)
				.putInt("adjustLightTimeValue", adjustLightTime)
				.putInt("adjustDarkTimeValue", adjustDarkTime)
				.putInt("effect_mode", effectMode)
				.putInt("effect_speed_index", effectSpeedIndex)
				.putString("morsec_ch", displayText)
				.putInt("morsec_speed_index", morseSpeedIndex)
				.putInt("morsew_mode", morseWordMode)
				.putInt("morsew_speed_index", morseWordSpeedIndex)
				.putString("morsew_word_0", morseWord0)
				.putString("morsew_word_1", morseWord1)
				.putString("morsew_word_2", morseWord2)
				.putString("morsew_word_3", morseWord3)
				.putString("morsew_word_4", morseWord4)
				.putString("morsew_word_5", morseWord5)
				.putString("morsew_word_6", morseWord6)
				.putString("morsew_word_7", morseWord7)
				.putString("morsew_word_8", morseWord8)
				.putString("morsew_word_9", morseWord9)
				.putBoolean("dlgCountdownEnable", countdownEnabledPref)
				.putInt("dlgCountdownTime", countdownMinutes)
				.commit();
	}

	@SuppressLint("NewApi")
	public void showCountdownDialog() {

		MainActivity localMainActivity;
		Dialog localDialog;
		LinearLayout localLinearLayout;
		CheckBox localCheckBox;
		Button localButton;
		NumberPicker localNumberPicker;
		Resources localResources;
		Drawable localDrawable;
		int i;
		localDialog = new Dialog(this);
		// 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
		localDialog.requestWindowFeature(1);
		localDialog.setContentView(R.layout.countdown_dialog);
		localLinearLayout = (LinearLayout) localDialog
				.findViewById(R.id.dlg_ll_countdown);
		localCheckBox = (CheckBox) localDialog
				.findViewById(R.id.dlg_cb_countdown);
		localButton = (Button) localDialog.findViewById(R.id.dlg_btn_countdown);
		localNumberPicker = (NumberPicker) localDialog
				.findViewById(R.id.dlg_np_countdown);
		// 393216 is FOCUS_BLOCK_DESCENDANTS, so the picker's inner text field never takes focus
		// and no keyboard opens.
		localNumberPicker.setDescendantFocusability(393216);
		if (autoOffEnabled) {

			localCheckBox.setChecked(true);
			// setBackground exists only from API 16; older versions need setBackgroundDrawable.
			if (sdkVersion >= 16) {
				localButton.setBackground(getResources().getDrawable(
						R.drawable.time_green_normal));
			} else {
				localMainActivity = MainActivity.this;
				localResources = localMainActivity.getResources();
				i = R.drawable.time_green_normal;
				localDrawable = localResources.getDrawable(i);
				localButton.setBackgroundDrawable(localDrawable);
			}
			// 0 is VISIBLE and 8 is GONE; the minute picker is shown only while auto-off is
			// enabled.
			localNumberPicker.setVisibility(0);
		} else {
			localCheckBox.setChecked(false);
			if (sdkVersion >= 16) {
				localButton.setBackground(getResources().getDrawable(
						R.drawable.time_red_normal));
			} else {
				localMainActivity = MainActivity.this;
				localResources = localMainActivity.getResources();
				i = R.drawable.time_red_normal;
				localDrawable = localResources.getDrawable(i);
				localButton.setBackgroundDrawable(localDrawable);
			}
			localNumberPicker.setVisibility(8);
		}
		// Auto-off is limited to 1 to 60 minutes.
		localNumberPicker.setMaxValue(60);
		localNumberPicker.setMinValue(1);
		localNumberPicker.setValue(countdownMinutes);
		localLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint({ "NewApi" })
			public void onClick(View view) {
				// Tapping the row flips the setting, then updates both the dialog and the
				// main-screen time button to match.
				if (autoOffEnabled) {
					autoOffEnabled = false;
				} else {
					autoOffEnabled = true;
				}
				if (autoOffEnabled) {
					localCheckBox.setChecked(true);
					if (sdkVersion >= 16) {
						localButton.setBackground(getResources().getDrawable(
								R.drawable.time_green_normal));
					} else {
						localButton.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.time_green_normal));
					}
					localNumberPicker.setVisibility(0);
				} else {
					localCheckBox.setChecked(false);
					if (sdkVersion >= 16) {
						localButton.setBackground(getResources().getDrawable(
								R.drawable.time_red_normal));
					} else {
						localButton.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.time_red_normal));
					}
					localNumberPicker.setVisibility(8);
				}

				if (autoOffEnabled) {
					if (sdkVersion >= 16) {
						timeButton
								.setBackground(getResources()
										.getDrawable(
												R.drawable.selector_btn_time_green));
					} else {
						timeButton
								.setBackgroundDrawable(getResources()
										.getDrawable(
												R.drawable.selector_btn_time_green));
					}
					countdownText.setVisibility(0);
					// The auto-off tick is posted only while the light is on and none is pending,
					// so it is never queued twice; turning off removes it under the same
					// conditions.
					if (switchOn) {
						if (!autoOffPending) {
							autoOffPending = true;
							timerHandler.postDelayed(autoOffTask, 1000);
						}
					}
					updateCountdownText();
					// Resets the remaining time to the full countdown after every change.
					pendingMode = countdownSeconds;
				} else {
					if (sdkVersion >= 16) {
						timeButton
								.setBackground(getResources()
										.getDrawable(
												R.drawable.selector_btn_time_red));
					} else {
						timeButton
								.setBackgroundDrawable(getResources()
										.getDrawable(
												R.drawable.selector_btn_time_red));
					}
					countdownText.setVisibility(8);
					if (switchOn) {
						if (autoOffPending) {
							autoOffPending = false;
							timerHandler.removeCallbacks(autoOffTask);
						}
					}
					updateCountdownText();
					pendingMode = countdownSeconds;
				}

			}
		});
		localNumberPicker
				.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

					@Override
					public void onValueChange(NumberPicker picker, int oldValue,
							int newValue) {
						countdownMinutes = newValue;
						updateCountdownText();
						// A new minute value restarts the countdown from the full time.
						pendingMode = countdownSeconds;
					}
				});
		localDialog.setCancelable(true);
		localDialog.show();
	}

	void saveAppUsage() {
		// The use count goes to its own preferences file, one above the current in-memory count;
		// appUsedCount itself is left unchanged.
		preferences = getSharedPreferences("JK.Fantasy_CEC_ForNotCamera.ini",
				0);
			SharedPreferences.Editor localEditor = preferences.edit();
			localEditor.putInt("app_used_count", 1 + appUsedCount);
			localEditor.commit();
	}


	void updateCountdownText() {
		String str;
		// The countdown is always whole minutes, so the seconds part shows 00; for example, 5
		// minutes gives 300 s and "05 : 00".
		countdownSeconds = (countdownMinutes * 60);
		int i = countdownSeconds;
		int j = i / 60;
		int k = i % 60;
		Locale locale = Locale.getDefault();
		str = String.format(locale, "%02d : %02d", j, k);
		countdownText.setText(str);
	}


	public void stopFlash() {
		resetSosIndicators();
		flashController.setFlashOutput(Boolean.valueOf(false));
		FlashSignalController localFlashSignalController = MainActivity.this.flashController;
		// autoRestart is cleared and flashRunnable removed, so no further tick is posted after a
		// stop.
		localFlashSignalController.autoRestart = 0;
		MainActivity.this.uiHandler.removeCallbacks(flashRunnable);
		float f2 = 1.0f;
		if (backPressArmed) {
			layoutWhite.setVisibility(4);
			WindowManager.LayoutParams localLayoutParams = getWindow()
					.getAttributes();
			f2 = dimFactor;
			// dimFactor is on a 0 to 255 scale, and window brightness takes 0 to 1; for example,
			// 128 gives about 0.5.
			f2 /= 255.0F;
			localLayoutParams.screenBrightness = f2;
			getWindow().setAttributes(localLayoutParams);
			// Clears the keep-screen-on flag that startFlash set.
			getWindow().setFlags(0, 128);
		}
	}

	/**
	 * The order matters: the controller is started and its output enabled before tick is reset and
	 * autoRestart set, and flashRunnable is first posted 50 ms after runMode.
	 */
	public void startFlash() {
		flashController.start();
		flashController.setFlashOutput(Boolean.valueOf(true));

		flashController.tick = 0;
		flashController.autoRestart = 1;
		flashController.runMode();
		uiHandler.postDelayed(flashRunnable, 50L);

		// backPressArmed is a Boolean and is unboxed here, so it must be non-null before the flash
		// starts.
		if (backPressArmed == true) {
			// 128 is FLAG_KEEP_SCREEN_ON, held only while the white screen is shown.
			getWindow().setFlags(128, 128);
			float f = 1.0F;

			// Levels 1 to 5 map to 0.2 to 1.0 of full brightness; any other level keeps 1.0.
			switch (brightnessLevel) {
                case 5:
                    f = 1.0f;
                    break;
                case 4:
                    f = 0.8f;
                    break;
                case 3:
                    f = 0.6f;
                    break;
                case 2:
                    f = 0.4f;
                    break;
                case 1:
                    f = 0.2f;
                    break;
            }

			WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
			localLayoutParams.screenBrightness = f;
			getWindow().setAttributes(localLayoutParams);
			updateColorButton(true);
			updateTouchButtonText();
			layoutWhite.setVisibility(0);
		}
	}
}
