package com.calletor.nightflash.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.calletor.nightflash.R;
import com.calletor.nightflash.activity.FlashSignalController;
import com.calletor.nightflash.signal.FlashSignalState;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

	/**
	 * Activity that drives the flash, the auto-off countdown and the battery readout, and hosts
	 * the Morse keyboard. It is the touch listener for all of its buttons and the callback for the
	 * preview surface.
	 */
	public class MainActivity extends Activity implements
			View.OnTouchListener, SurfaceHolder.Callback {

		/**
		 * Static, so the value is shared by every instance of this activity.
		 */
		static Boolean exitOnBack = true;

		final int sdkVersion;
		final int appConstant;

		LinearLayout rootLayout;
		Button optionMenuButton;
		TextView countdownText;
		int countdownTotalSeconds;
		int countdownSeconds; // remaining seconds of the auto-off countdown

		Button bigSwitchButton, switchButton, volumeKeyButton;
		Button basicTabButton, adjustTabButton, effectTabButton, morseTabButton, keyboardTabButton, helpButton;

		// text displays
		TextView titleText;
		TextView statusText; // battery level

		// manager objects
		public FlashSignalController flashController;
		public FlashSignalState flashState;
		public boolean isFilled;

		LinearLayout basicLayout, adjustLayout, adjustHintPanel, effectPanel, alphabetPanel;
		LinearLayout countdownLayout, adjustPanel, basicPanel, morsePanel, morseShortPanel, morseLongPanel, keyboardPanel, menuPanel;

		Button timeButton;
		RadioGroup basicModeGroup;
		SeekBar bpmSlider;
		TextView bpmText;
		RadioGroup adjustSpeedGroup;

		View basicDivider, adjustDivider, effectDivider, morseDivider, keyboardDivider, menuDivider, timerDivider, batteryDivider, footerDivider;

		TextView basicSpeedText;
		SeekBar basicTimeSeekBar;
		TextView basicTimeText;
		SeekBar lightTimeSeekBar;
		TextView lightTimeText, darkTimeText, delayText;
		SeekBar darkTimeSeekBar;
		TextView effectLabel, centerText;

		RadioButton basicRadioButton, sosRadioButton, speedRadioButton, customRadioButton, nowRadioButton;
		RadioButton sosShortRadio, sosLongRadio, adjustLightRadio, adjustDarkRadio;
		RadioButton morseAsciiRadio, morseNumberRadio, morseSymbolRadio;
		RadioButton morseShortFreeRadio, morseShortPlusRadio, morseShortMinusRadio;
		RadioButton morseLongFreeRadio, morseLongPlusRadio, morseLongMinusRadio;
		RadioButton redColorRadio, cyanColorRadio, blueColorRadio, greenColorRadio, whiteColorRadio;

		SeekBar delaySeekBar;
		TextView counterText;
		Button backButton;

		View basicTabIndicator, adjustTabIndicator, effectTabIndicator, morseTabIndicator, keyboardTabIndicator, menuTabIndicator, alphabetTabIndicator;
		View numberTabIndicator, symbolTabIndicator, lightIndicator, darkIndicator, delayIndicator, timerIndicator, batteryIndicator;

		Button keyQ, keyW, keyE, keyR, keyT, keyY, keyU, keyI, keyO, keyP;
		Button keyA, keyS, keyD, keyF, keyG, keyH, keyJ, keyK, keyL;
		Button keyZ, keyX, keyC, keyV, keyB, keyN, keyM;
		Button key0, key1, key2, key3, key4, key5, key6, key7, key8, key9;
		Button keyDot, keyComma, keyQuestion, keyApostrophe, keyExclaim, keySlash, keyOpenParen, keyCloseParen, keyAmpersand;
		Button keyColon, keySemicolon, keyDoubleDash, keyPlus, keyMinus, keyUnderscore, keyQuotationMark, keyDollar, keyAt;
		Button ctlAbc, ctl123;

		SeekBar dotTimeSlider;
		TextView morseText;
		TextView morseHintText, wordSpeedText, charSpeedText, dotTimeText, dashTimeText;

		RadioButton mwRadio0, mwRadio1, mwRadio2, mwRadio3, mwRadio4, mwRadio5, mwRadio6, mwRadio7, mwRadio8, mwRadio9;
		Button menuItem0Button, menuItem1Button, menuItem2Button, menuItem3Button, menuItem4Button;
		Button menuItem5Button, menuItem6Button, menuItem7Button, menuItem8Button, menuItem9Button;

		Dialog aboutDialog;
		private LednfService lednfService;
		BroadcastReceiver stateReceiver;
		PowerManager powerManager;
		PowerManager.WakeLock wakeLock;

		// timers
		Handler uiHandler;
		int idleCount;
		Handler delayHandler;
		Handler timerHandler;
		boolean timerRunning;
		FlashLedController ledController;

		Button playButton, stopButton, autoOffSwitchButton;

		// flags
		Boolean autoOffEnabled;
		Boolean bigSwitchOn; // flash status
		Boolean switchOn;

		Button clearButton, deleteButton, sendButton;
		boolean cameraOpened, previewStarted;

		SharedPreferences settings;
		int screenWidth, screenHeight;
		public int appUsedCount;
		Boolean firstAppOpenedPref;

		// modes
		int basicSpeedMode, sosSpeedMode, pendingMode, brightnessLevel;
		int basicSpeedPref, effectSpeedIndex, effectModePref, sosSpeedPref;
		String currentKey;
		int adjustLightTime, adjustDarkTime, bpmValue;

		String basicModeLabel, sosModeLabel, speedModeLabel, customModeLabel, nowModeLabel;
		String lightLabel, darkLabel, delayLabel, secondsLabel, minutesLabel;

		Boolean autoOffPref, abcModeEnabled, cameraSupported, keepScreenOnPref;
		int colorIndex;
		Boolean vibrateEnabled, soundEnabled;
		String appVersionName, modelName;
		Boolean flashOnPref, screenLightPref, morseLoopPref, morseSoundPref, morseVibratePref;
		Boolean viewFlipped;

		int currentMode;
		int effectModeIndex, effectSpeedLevel, dotTimeValue, morseSpeedIndex, morseWordSpeedIndex;
		int adjustLightState, adjustDarkState;
		String displayText;
		int morseWordMode, lightTimeMs, darkTimeMs;

		String morseInputText, morseCodeText, morseOutputText, abcLabel, numberLabel, symbolLabel;
		String shareSubject, shareText, rateText, aboutText;

		Boolean tutorialShown, ratingShown, countdownEnabled;
		int countdownMinutes;
		Boolean morseRepeatEnabled, morseWordGapEnabled;
		int narrowWidth, longWidth;
		Boolean keyLockEnabled, volumeKeyEnabled, fullScreenEnabled, dimEnabled, keyClickEnabled;
		Boolean textAutoSizeEnabled;
		int minTextSize, maxTextSize;
		String emptyText, ellipsisText;
		Handler secondaryHandler;

		// CAMERA / SURFACE
		public SurfaceHolder previewHolder;

		BroadcastReceiver batteryReceiver;

		// runnables
		private Runnable flashRunnable;
		private Runnable idleCheckTask;
		private Runnable autoOffTask;

		float dimFactor;

		Dialog promoteDialog;
		PromoteListAdapter menuAdapter;
		ExpandableListView menuList;
		List<String> categoryNames;
		HashMap<String, List<PromoteItem>> categoryItems;
		boolean menuShown;

		/**
		 * Runs before any layout exists, so the receivers and runnables built here must not run
		 * until the views they touch have been found. Each new Handler() binds to the looper of
		 * the thread creating the activity.
		 */
		public MainActivity() {
			String model = Build.MODEL;
			String manufacturer = Build.MANUFACTURER;
			sdkVersion = Build.VERSION.SDK_INT;
			appConstant = com.calletor.nightflash.mode.ViewModes.MODE_1;
			// 180 s gives a first display of "03 : 00" for the auto-off countdown.
			countdownTotalSeconds = 180;
			countdownSeconds = 180;
			flashController = new FlashSignalController();
			flashState = new FlashSignalState();
			Boolean falseValue = false;
			isFilled = false;
			aboutDialog = null;
			stateReceiver = null;
			powerManager = null;
			wakeLock = null;
			uiHandler = new Handler();
			idleCount = 0;
			delayHandler = new Handler();
			timerHandler = new Handler();
			timerRunning = false;
			ledController = new FlashLedController();
			autoOffEnabled = falseValue;
			switchOn = falseValue;
			cameraOpened = false;
			previewStarted = false;
			screenWidth = 0;
			screenHeight = 0;
			Boolean trueValue = true;
			appUsedCount = 1;
			viewFlipped = falseValue;
			currentMode = 0;
			effectModeIndex = 0;
			effectSpeedLevel = 5;
			dotTimeValue = 1;
			morseSpeedIndex = 3;
			morseWordSpeedIndex = 5;
			countdownEnabled = trueValue;
			countdownMinutes = 5;
			textAutoSizeEnabled = trueValue;
			minTextSize = 8;
			maxTextSize = 24;
			emptyText = new String("");
			ellipsisText = new String("...");
			secondaryHandler = null;

			// the connection object is created but never kept or bound
			new ServiceConnection() {

				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					LednfService.LocalBinder binder = (LednfService.LocalBinder) service;
					lednfService = binder.getService();

					//Show Toast : TimerServiceConnected
					Toast.makeText(MainActivity.this, "TimerServiceConnected", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onServiceDisconnected(ComponentName name) {
					lednfService = null;

					//Show Toast : LednfServiceDisconnected
					Toast.makeText(MainActivity.this, "LednfServiceDisconnected", Toast.LENGTH_SHORT).show();
				}
			};

			batteryReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
					int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
					// Scales to a percentage in integer math: level 37 of scale 100 gives 37, and
					// level 150 of scale 200 gives 75. If either extra is missing the result is
					// -1, which is shown as "-1" in red.
					int batteryLevel = (level >= 0 && scale > 0) ? ((level * 100) / scale) : -1;
					statusText.setText(String.valueOf(batteryLevel));
					// Colour bands are below 20 red, 20 to 59 yellow, and 60 or more green.
					if (batteryLevel < 20) {
						statusText.setTextColor(Color.RED);
					} else if (batteryLevel >= 20 && batteryLevel < 60) {
						statusText.setTextColor(Color.YELLOW);
					} else {
						statusText.setTextColor(Color.GREEN);
					}
				}
			};

			// drives the LED controller every 50 ms
			flashRunnable = new Runnable() {
				@Override
				public void run() {
					uiHandler.postDelayed(flashRunnable, 50L);
					ledController.tick();
				}
			};

			// every 5 s: releases the LED controller after more than 6 idle checks
			idleCheckTask = new Runnable() {
				@Override
				public void run() {
					delayHandler.postDelayed(idleCheckTask, 5000L);
					FlashLedController controller = ledController;
					if (controller.state == 1) {
						idleCount = 0;
					} else {
						idleCount++;
						if (idleCount > 6) {
							controller.release();
						}
					}
				}
			};

			// auto-off countdown, ticking once per second
			autoOffTask = new Runnable() {
				@Override
				public void run() {
					countdownSeconds--;
					if (countdownSeconds > 0) {
						timerHandler.postDelayed(autoOffTask, 1000L);
						int seconds = countdownSeconds;
						int minutesPart = seconds / 60;
						int secondsPart = seconds % 60;
						String time = String.format(Locale.getDefault(), "%02d : %02d", Integer.valueOf(minutesPart),
								Integer.valueOf(secondsPart));
						countdownText.setText(time);
					} else {
						// At zero the task is not posted again. If the mode is outside 0 to 5 or
						// auto-off is disabled, the countdown just stops at 0 and the light is
						// left as it is. autoOffEnabled is unboxed here, so it must never be null.
						int mode = currentMode;
						if ((mode == 0 || mode == 1 || mode == 2 || mode == 3 || mode == 4 || mode == 5) && autoOffEnabled) {
							if (timerRunning) {
								timerRunning = false;
								// Clears any copy of this task still queued on timerHandler, so a
								// stale tick cannot push countdownSeconds below zero after the
								// light has been stopped.
								timerHandler.removeCallbacks(autoOffTask);
							}
							countdownSeconds = 0;
							stopLight();
							updateLightViews();
							autoOffSwitchButton.setBackgroundResource(R.drawable.switch_button_small_off);
							autoOffEnabled = false;
						}
					}
				}
			};

			dimFactor = 0.5f;
			promoteDialog = null;
			menuAdapter = null;
			menuList = null;
			categoryNames = null;
			categoryItems = null;
			menuShown = false;
		}

		/**
		 * Keeps the CPU awake with a partial wake lock, and separately keeps the screen on through
		 * the window flag. The null check means at most one lock is created and acquired per
		 * activity instance, however often this is called.
		 */
		private void acquireWakeLock() {
			if (com.calletor.nightflash.config.ConfigFlags.DEFAULT_ENABLED) {
				if (wakeLock == null) {
					powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
					// The lock is tagged with this class's canonical name and acquired without a
					// timeout, so it stays held until released.
					wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, MainActivity.class.getCanonicalName());
					wakeLock.acquire();
				}
			}

			// Added whether or not the wake lock flag is set, so the screen stays on in both
			// cases.
			getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		/**
		 * Call this only once statusText has been bound, because the sticky broadcast is delivered
		 * right away.
		 */
		private void registerBatteryReceiver() {
			String action = "android.intent.action.BATTERY_CHANGED";
			IntentFilter filter = new IntentFilter(action);
			registerReceiver(batteryReceiver, filter);
		}

		/**
		 * unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
		 * each call must pair with one earlier registerBatteryReceiver().
		 */
		private void unregisterBatteryReceiver() {
			unregisterReceiver(batteryReceiver);
		}

		/**
		 * Needs the layout holding every one of these ids to be set first. A missing id gives
		 * null, and the following setOnTouchListener call then throws.
		 */
		private void bindKeyButtons() {
			keyQ = (Button) findViewById(R.id.mc_key_q);
			// Every key, control and menu button shares this activity as its touch listener, so
			// onTouch has to tell them apart by the view it receives.
			keyQ.setOnTouchListener(this);

			keyW = (Button) findViewById(R.id.mc_key_w);
			keyW.setOnTouchListener(this);
			
			keyE = (Button) findViewById(R.id.mc_key_e);
			keyE.setOnTouchListener(this);

			keyR = (Button) findViewById(R.id.mc_key_r);
			keyR.setOnTouchListener(this);
			
			keyT = (Button) findViewById(R.id.mc_key_t);
			keyT.setOnTouchListener(this);
			
			keyY = (Button) findViewById(R.id.mc_key_y);
			keyY.setOnTouchListener(this);
			
			keyU = (Button) findViewById(R.id.mc_key_u);
			keyU.setOnTouchListener(this);
			
			keyI = (Button) findViewById(R.id.mc_key_i);
			keyI.setOnTouchListener(this);
			
			keyO = (Button) findViewById(R.id.mc_key_o);
			keyO.setOnTouchListener(this);

			keyP = (Button) findViewById(R.id.mc_key_p);
			keyP.setOnTouchListener(this);
			
			keyA =(Button) findViewById(R.id.mc_key_a);
			keyA.setOnTouchListener(this);
			
			keyS = (Button) findViewById(R.id.mc_key_s);
			keyS.setOnTouchListener(this);
			
			keyD = (Button) findViewById(R.id.mc_key_d);
			keyD.setOnTouchListener(this);
			
			keyF = (Button) findViewById(R.id.mc_key_f);
			keyF.setOnTouchListener(this);
			
			keyG = (Button) findViewById(R.id.mc_key_g);
			keyG.setOnTouchListener(this);
			
			keyH = (Button) findViewById(R.id.mc_key_h);
			keyH.setOnTouchListener(this);
			
			keyJ = (Button) findViewById(R.id.mc_key_j);
			keyJ.setOnTouchListener(this);
			
			keyK = (Button) findViewById(R.id.mc_key_k);
			keyK.setOnTouchListener(this);
			
			keyL = (Button) findViewById(R.id.mc_key_l);
			keyL.setOnTouchListener(this);
			
			keyZ = (Button) findViewById(R.id.mc_key_z);
			keyZ.setOnTouchListener(this);
			
			keyX = (Button) findViewById(R.id.mc_key_x);
			keyX.setOnTouchListener(this);
			
			keyC = (Button) findViewById(R.id.mc_key_c);
			keyC.setOnTouchListener(this);
			
			keyV = (Button) findViewById(R.id.mc_key_v);
			keyV.setOnTouchListener(this);
			
			keyB = (Button) findViewById(R.id.mc_key_b);
			keyB.setOnTouchListener(this);
			
			keyN = (Button) findViewById(R.id.mc_key_n);
			keyN.setOnTouchListener(this);
			
			keyM = (Button) findViewById(R.id.mc_key_m);
			keyM.setOnTouchListener(this);

			key0 = (Button) findViewById(R.id.mc_key_0);
			key0.setOnTouchListener(this);
			
			key1 = (Button) findViewById(R.id.mc_key_1);
			key1.setOnTouchListener(this);
			
			key2 = (Button) findViewById(R.id.mc_key_2);
			key2.setOnTouchListener(this);
			
			key3 = (Button) findViewById(R.id.mc_key_3);
			key3.setOnTouchListener(this);
			
			key4 = (Button) findViewById(R.id.mc_key_4);
			key4.setOnTouchListener(this);
			
			key5 = (Button) findViewById(R.id.mc_key_5);
			key5.setOnTouchListener(this);

			key6 = (Button) findViewById(R.id.mc_key_6);
			key6.setOnTouchListener(this);
			
			key7 = (Button) findViewById(R.id.mc_key_7);
			key7.setOnTouchListener(this);
			
			key8 = (Button) findViewById(R.id.mc_key_8);
			key8.setOnTouchListener(this);
			
			key9 = (Button) findViewById(R.id.mc_key_9);
			key9.setOnTouchListener(this);
			
			keyDot = (Button) findViewById(R.id.mc_key_period);
			keyDot.setOnTouchListener(this);

			keyComma = (Button) findViewById(R.id.mc_key_comma);
			keyComma.setOnTouchListener(this);
			
			keyQuestion = (Button) findViewById(R.id.mc_key_questionmark);
			keyQuestion.setOnTouchListener(this);
			
			keyApostrophe = (Button) findViewById(R.id.mc_key_apostrophe);
			keyApostrophe.setOnTouchListener(this);

			keyExclaim = (Button) findViewById(R.id.mc_key_exclamationmark);
			keyExclaim.setOnTouchListener(this);

			keySlash = (Button) findViewById(R.id.mc_key_slash);
			keySlash.setOnTouchListener(this);
			
			keyOpenParen = (Button) findViewById(R.id.mc_key_parenthesisopen);
			keyOpenParen.setOnTouchListener(this);
			
			keyCloseParen = (Button) findViewById(R.id.mc_key_parenthesisclose);
			keyCloseParen.setOnTouchListener(this);
			
			keyAmpersand = (Button) findViewById(R.id.mc_key_ampersand);
			keyAmpersand.setOnTouchListener(this);
			
			keyColon = (Button) findViewById(R.id.mc_key_colon);
			keyColon.setOnTouchListener(this);
			
			keySemicolon = (Button) findViewById(R.id.mc_key_semicolon);
			keySemicolon.setOnTouchListener(this);
			
			keyDoubleDash = (Button) findViewById(R.id.mc_key_doubledash);
			keyDoubleDash.setOnTouchListener(this);
			
			keyPlus = (Button) findViewById(R.id.mc_key_plus);
			keyPlus.setOnTouchListener(this);
			
			keyMinus = (Button) findViewById(R.id.mc_key_minus);
			keyMinus.setOnTouchListener(this);
			
			keyUnderscore = (Button) findViewById(R.id.mc_key_underscore);
			keyUnderscore.setOnTouchListener(this);
			
			keyQuotationMark = (Button) findViewById(R.id.mc_key_quotationmark);
			keyQuotationMark.setOnTouchListener(this);
			
			keyDollar = (Button) findViewById(R.id.mc_key_dollarsign);
			keyDollar.setOnTouchListener(this);
			
			keyAt = (Button) findViewById(R.id.mc_key_atsign);
			keyAt.setOnTouchListener(this);
			
			// These two controls sit on the same listener as the character keys, so onTouch must
			// handle them separately from key input.
			ctlAbc = (Button) findViewById(R.id.mc_ctl_abc);
			ctlAbc.setOnTouchListener(this);
			
			ctl123 = (Button) findViewById(R.id.mc_ctl_123);
			ctl123.setOnTouchListener(this);

			menuItem0Button = (Button) findViewById(R.id.mwItem0_btn);
			menuItem0Button.setOnTouchListener(this);
			
			menuItem1Button = (Button) findViewById(R.id.mwItem1_btn);
			menuItem1Button.setOnTouchListener(this);
			
			menuItem2Button = (Button) findViewById(R.id.mwItem2_btn);
			menuItem2Button.setOnTouchListener(this);
			
			menuItem3Button = (Button) findViewById(R.id.mwItem3_btn);
			menuItem3Button.setOnTouchListener(this);

			menuItem4Button = (Button) findViewById(R.id.mwItem4_btn);
			menuItem4Button.setOnTouchListener(this);
			
			menuItem5Button = (Button) findViewById(R.id.mwItem5_btn);
			menuItem5Button.setOnTouchListener(this);
			
			menuItem6Button = (Button) findViewById(R.id.mwItem6_btn);
			menuItem6Button.setOnTouchListener(this);
			
			menuItem7Button = (Button) findViewById(R.id.mwItem7_btn);
			menuItem7Button.setOnTouchListener(this);
			
			menuItem8Button = (Button) findViewById(R.id.mwItem8_btn);
			menuItem8Button.setOnTouchListener(this);
			
			menuItem9Button = (Button) findViewById(R.id.mwItem9_btn);
			menuItem9Button.setOnTouchListener(this);
		}
	}
