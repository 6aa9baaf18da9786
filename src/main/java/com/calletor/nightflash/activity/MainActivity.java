/*
 * Runs the flashlight's main screen by turning tab, slider, radio and key choices into a mode
 * number and timing fields on one FlashSignalController, which a 50 ms Handler loop then drives
 * while the light is on. startFlash and stopFlash are the only places the light is switched, and
 * most controls stop the flash, write the controller's fields, then start it again while switchOn
 * is set. Settings go from SharedPreferences through loadPreferences into fields, then
 * applySettingsToController and restoreUi copy them into the controller and the widgets, and
 * saveSettings writes them back in onDestroy. A one-second auto-off chain guarded by
 * autoOffPending and a five-second idle check run on their own handlers. The lifecycle methods
 * start and stop the LED service and the controller, register the battery and screen receivers,
 * and hold a wake lock while the latched light stays on in the background.
 */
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
import android.view.ViewGroup;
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
import android.view.MotionEvent;
import com.calletor.nightflash.config.AdVendor;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;
import com.calletor.nightflash.config.ConfigFlags;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.Window;
import com.calletor.nightflash.mode.AppStores;
import com.calletor.nightflash.manager.AdManager;
import com.calletor.nightflash.manager.BillingManager;
import android.content.res.Configuration;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import java.util.ArrayList;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;


	/**
	 * Activity that drives the flash, the auto-off countdown and the battery readout, and hosts
	 * the Morse keyboard. It is the touch listener for all of its buttons and the callback for the
	 * preview surface.
	 *
	 * It holds all view references and switch state, and forwards user settings to
	 * FlashSignalController as a mode number plus timing fields. Each slider writes its settings on release
	 * and each switch starts or stops the light.
	 *
	 * The tab modes are 0 Basic, 1 SOS, 2 Adjust, 3 Effect, 4 Morse
	 * character, 5 Morse string and 9 Touch. Values 10 and 11 only switch which tab row is shown.
	 *
	 * On the key pad and the ten editable slots, each touch updates the on-screen state and
	 * the fields of flashController, stopping and restarting the flash around the change while
	 * switchOn is set.
	 *
	 * It shows a character's Morse pattern as mark and gap bars, a window of the text around
	 * the current character, and the controller's settings.
	 */
	public class MainActivity extends Activity implements
			View.OnTouchListener, SurfaceHolder.Callback {

		/**
		 * Static, so the value is shared by every instance of this activity.
		 * It starts true and is set to true again on each press of the white button.
		 */
		// true while no volume key is held down, so one press toggles only once
		static Boolean volumeKeyReleased = true;

		/**
		 * Read once in the constructor from Build.VERSION.SDK_INT. Every API-level branch compares
		 * against it: the ad setup, the JELLY_BEAN background setters, the HONEYCOMB intent flags
		 * and the FROYO check on the purchase menu item.
		 */
		final int sdkVersion;
		/**
		 * Set in the constructor to the MODE_GOOGLE_PLAY store mode. onOptionsItemSelected,
		 * onPrepareOptionsMenu and onBackPressed branch on it, so the branches for the other store
		 * modes only run if this value changes.
		 */
		final int appStore;

		LinearLayout rootLayout;
		Button optionMenuButton;
		/**
		 * Shows the auto-off time as "MM : SS". autoOffTask writes the remaining seconds on each
		 * tick, and updateCountdownText writes back the full time whenever the countdown is
		 * cancelled or reset.
		 */
		TextView countdownText;
		/**
		 * Full countdown length in seconds. It is copied into countdownSeconds each time the small
		 * switch turns the light on.
		 */
		int countdownTotalSeconds;
		int countdownSeconds; // remaining seconds of the auto-off countdown

		/**
		 * switchButton is the latched switch for modes 0 to 5 and bigSwitchButton the
		 * press-and-hold switch for mode 9, and setMode makes exactly one of them visible.
		 * volumeKeyButton only shows whether the volume keys are enabled.
		 */
		Button bigSwitchButton, switchButton, volumeKeyButton;
		Button basicTabButton, adjustTabButton, effectTabButton, morseTabButton, keyboardTabButton, helpButton;

		// text displays
		TextView titleText;
		TextView batteryText; // battery level

		// manager objects
		public FlashSignalController flashController;
		public FlashSignalState flashState;
		public boolean isFilled;

		LinearLayout basicLayout, adjustLayout, morseDotsPanel, effectPanel, alphabetPanel;
		LinearLayout countdownLayout, adjustPanel, basicPanel, morsePanel, morseShortPanel, morseLongPanel, keyboardPanel, menuPanel;

		Button timeButton;
		/**
		 * setMode reads this group's checked id again when the Basic tab is opened, so the radio
		 * state, not basicSpeedPref, decides the Basic pattern at that point.
		 */
		RadioGroup basicModeGroup;
		/**
		 * Unlike the other sliders, its progress goes to setSpeedLevel as it is, with no plus-one
		 * offset.
		 */
		SeekBar bpmSlider;
		TextView bpmText;
		/**
		 * Checked from sosSpeedMode by restoreUi; setMode treats every state other than the Slow
		 * radio as variantChoice 1.
		 */
		RadioGroup sosSpeedGroup;

		View basicDivider, adjustDivider, effectDivider, morseDivider, keyboardDivider, menuDivider, timerDivider, batteryDivider, footerDivider;

		TextView tabNameText;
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
		/**
		 * updateTimerStatus writes the seconds left here as plain digits.
		 */
		TextView sosCountdownText;
		Button backButton;

		View basicTabIndicator, adjustTabIndicator, effectTabIndicator, morseTabIndicator, keyboardTabIndicator, menuTabIndicator, alphabetTabIndicator;
		View numberTabIndicator, symbolTabIndicator, lightIndicator, darkIndicator, delayIndicator, timerIndicator, batteryIndicator;

		/**
		 * Each key is bound in bindKeyButtons and drawn pressed or normal by highlightKey; the
		 * letter keys also decide abcModeEnabled there.
		 */
		Button keyQ, keyW, keyE, keyR, keyT, keyY, keyU, keyI, keyO, keyP;
		Button keyA, keyS, keyD, keyF, keyG, keyH, keyJ, keyK, keyL;
		Button keyZ, keyX, keyC, keyV, keyB, keyN, keyM;
		Button key0, key1, key2, key3, key4, key5, key6, key7, key8, key9;
		Button keyDot, keyComma, keyQuestion, keyApostrophe, keyExclaim, keySlash, keyOpenParen, keyCloseParen, keyAmpersand;
		Button keyColon, keySemicolon, keyDoubleDash, keyPlus, keyMinus, keyUnderscore, keyQuotationMark, keyDollar, keyAt;
		/**
		 * These two buttons switch between the letter pad and the number and symbol pad through
		 * onNamedKeyTouch and selectTab.
		 */
		Button ctlAbc, ctl123;

		SeekBar dotTimeSlider;
		TextView morseText;
		TextView morseHintText, wordSpeedText, charSpeedText, dotTimeText, dashTimeText;

		RadioButton mwRadio0, mwRadio1, mwRadio2, mwRadio3, mwRadio4, mwRadio5, mwRadio6, mwRadio7, mwRadio8, mwRadio9;
		/**
		 * The ten slot buttons show each saved Morse string. Lifting a finger off one opens the
		 * editor with the slot index as the request code, and onActivityResult writes the edited
		 * text back to the same slot.
		 */
		Button menuItem0Button, menuItem1Button, menuItem2Button, menuItem3Button, menuItem4Button;
		Button menuItem5Button, menuItem6Button, menuItem7Button, menuItem8Button, menuItem9Button;

		/**
		 * A new dialog is created on each About menu choice, and onDestroy dismisses only the one
		 * held here.
		 */
		Dialog aboutDialog;
		/**
		 * Written only by the connection callbacks created in the constructor.
		 */
		private LednfService lednfService;
		BroadcastReceiver stateReceiver;
		PowerManager powerManager;
		/**
		 * powerManager and wakeLock are created lazily by acquireWakeLock; releaseWakeLock sets
		 * wakeLock back to null after releasing it, so the next pause builds a new lock.
		 */
		PowerManager.WakeLock wakeLock;

		// timers
		Handler uiHandler;
		/**
		 * Counts consecutive idle checks that found the flash off; any check that sees autoRestart
		 * at 1 resets it to 0.
		 */
		int idleCount;
		/**
		 * Carries only idleCheckTask, posted in onCreate and removed in onDestroy.
		 */
		Handler delayHandler;
		/**
		 * Carries only autoOffTask; each cancel path removes that task from this handler and
		 * clears autoOffPending along with it.
		 */
		Handler timerHandler;
		/**
		 * Guards the countdown tick chain so autoOffTask is posted at most once. Clearing this
		 * flag and removing the callbacks must happen together, or a second chain could start.
		 * True only while autoOffTask is posted on timerHandler. Every path that removes the task also
		 * clears this flag, so the task is never posted twice.
		 */
		boolean autoOffPending;

		Button playButton, stopButton;

		// flags
		/**
		 * Boxed Boolean. When true, switching the small switch on or off also starts or cancels the
		 * countdown. It must be non-null before the small switch or white button is touched.
		 */
		//turn off screen after few minutes
		Boolean autoOffEnabled;
		Boolean bigSwitchOn; // flash status
		/**
		 * Boxed Boolean read by the small switch, the white button and every slider release. It must
		 * hold a value before those listeners fire, or unboxing throws. It records whether the latched
		 * small switch is on.
		 * Boxed Boolean: it must be set before any key press or slot edit, or the checks in pressKey
		 * and setSlotText throw NullPointerException when unboxing.
		 */
		Boolean switchOn;

		Button clearButton, deleteButton, sendButton;
		boolean cameraOpened, previewStarted;

		SharedPreferences settings;
		int screenWidth, screenHeight;
		/**
		 * Launch counter from loadAppUsage. onCreate uses multiples of 10 and 95 to arm the rating
		 * and share prompts, and saveAppUsage stores the value plus one.
		 */
		public int appUsedCount;
		/**
		 * Unboxed in onResume, so loadPreferences must have filled it first. It comes from
		 * "firstAppOpened" and is cleared only by the OK button of the information dialog.
		 */
		Boolean firstAppOpenedPref;

		// modes
		int basicSpeedMode, sosSpeedMode, pendingMode, brightnessLevel;
		/**
		 * The *Pref fields hold live selections made by the listeners; saveSettings copies them
		 * into the stored fields before writing.
		 */
		int basicSpeedPref, effectSpeedIndex, effectModePref, sosSpeedPref;
		/**
		 * The live Morse character, set by pressKey and loadPreferences and saved through
		 * displayText under "morsec_ch".
		 */
		String currentKey;
		/**
		 * adjustLightTime and adjustDarkTime are the stored Adjust times in seconds; restoreUi
		 * sets the sliders to these values minus one.
		 */
		int adjustLightTime, adjustDarkTime, bpmValue;

		String basicModeLabel, sosModeLabel, speedModeLabel, customModeLabel, nowModeLabel;
		String lightLabel, darkLabel, delayLabel, secondsLabel, minutesLabel;

		/**
		 * abcModeEnabled is recomputed by every highlightKey call and is true only for a letter A
		 * to Z. cameraSupported mirrors cameraSupportedFlag from loadSettings and chooses the
		 * information dialog's message in onResume.
		 */
		Boolean autoOffPref, abcModeEnabled, cameraSupported, keepScreenOnPref;
		/**
		 * Panel colour index, 0 to 7, parsed in loadSettings; updateColorButton and the toolbar
		 * icon pick their image from it.
		 */
		int colorIndex;
		Boolean vibrateEnabled, soundEnabled;
		String appVersionName, modelName;
		Boolean flashOnPref, screenLightPref, morseLoopPref, morseSoundPref, morseVibratePref;
		Boolean viewFlipped;

		/**
		 * The selected tab mode. setMode returns before assigning for 10 and 11, so only tab modes
		 * such as 0 to 5 and 9 are stored here, and loadPreferences seeds it from "pageNumber".
		 */
		int currentMode;
		/**
		 * morseDotLevel is the one-based live dot level of the Morse character tab, and
		 * morseSpeedIndex its stored copy; the same live and stored pairing holds for the word
		 * speed fields.
		 */
		int effectModeIndex, effectSpeedLevel, morseDotLevel, morseSpeedIndex, morseWordSpeedIndex;
		/**
		 * Live Adjust light and dark times in seconds. They always equal slider progress plus one,
		 * so they are at least 1 and become firstMs and secondMs times 1000.
		 */
		int adjustLightState, adjustDarkState;
		/**
		 * The Morse character key as saved under "morsec_ch"; currentKey holds the live one.
		 */
		String displayText;
		/**
		 * morseWordMode is the stored active slot index; loadPreferences copies it into activeSlot
		 * and applySettingsToController into letterIndex.
		 */
		int morseWordMode, lightTimeMs, darkTimeMs;

		String morseInputText, morseCodeText, morseOutputText, abcLabel, numberLabel, symbolLabel;
		String shareSubject, shareText, rateText, aboutText;

		Boolean tutorialShown, ratingShown, countdownEnabled;
		/**
		 * Auto-off length in minutes. The dialog's picker limits it to 1 to 60, and
		 * updateCountdownText multiplies it by 60 into countdownTotalSeconds.
		 */
		int countdownMinutes;
		Boolean morseRepeatEnabled, morseWordGapEnabled;
		/**
		 * Declared widths of the first two mdOn views, captured once in initViews before any layout
		 * pass.
		 * Pixel widths that setBarWidths substitutes for the codes 8 and 24.
		 */
		int narrowWidth, longWidth;
		Boolean keyLockEnabled, volumeKeyEnabled, fullScreenEnabled, dimEnabled, keyClickEnabled;
		Boolean textAutoSizeEnabled;
		int minTextSize, maxTextSize;
		/**
		 * The texts that renderText puts in its five slots for an empty position and for text cut
		 * off at either side.
		 */
		String emptyText, ellipsisText;
		Handler secondaryHandler;

		// CAMERA / SURFACE
		public SurfaceHolder previewHolder;

		/**
		 * Registered in onResume and unregistered in onPause, so batteryText only updates while
		 * the activity is in the foreground.
		 */
		BroadcastReceiver batteryReceiver;

		// runnables
		private Runnable flashRunnable;
		private Runnable idleCheckTask;
		private Runnable autoOffTask;

		/**
		 * The window's screenBrightness as read in onCreate before any change; stopFlash rebuilds
		 * the window brightness from it after the panel was lit.
		 */
		float originalBrightness;

		Dialog promoteDialog;
		PromoteListAdapter menuAdapter;
		ExpandableListView menuList;
		List<String> categoryNames;
		HashMap<String, List<PromoteItem>> categoryItems;
		boolean menuShown;

		/**
		 * Builds the handlers and all runnables at construction, before onCreate. Each Handler
		 * here is created without a Looper argument, so it posts to the queue of the thread that
		 * constructs the activity, and the runnables can touch views.
		 */
		public MainActivity() {
			sdkVersion = Build.VERSION.SDK_INT;
			appStore = AppStores.MODE_GOOGLE_PLAY;
			adVendor = AdVendor.VENDOR_PRIMARY;
			adManager = new AdManager();
			adHelper = new BillingManager();
			// Both start at 180 s, but updateCountdownText replaces countdownTotalSeconds with
			// countdownMinutes times 60 once updateTimeButton runs in onCreate, which is 300 s for
			// the default 5 minutes.
			countdownTotalSeconds = 180;
			countdownSeconds = 180;
			// The controller exists from construction on, so none of the listeners or lifecycle
			// methods need a null check before writing its fields.
			flashController = new FlashSignalController();
			flashState = new FlashSignalState();
			isFilled = false;
			aboutDialog = null;
			stateReceiver = null;
			powerManager = null;
			wakeLock = null;
			// uiHandler carries flashRunnable, delayHandler the idle check and timerHandler the
			// countdown, so removing one task never touches the others.
			uiHandler = new Handler();
			idleCount = 0;
			delayHandler = new Handler();
			timerHandler = new Handler();
			autoOffPending = false;
			// autoOffEnabled and switchOn start non-null so that the touch listeners and timers
			// can unbox them even before loadPreferences replaces autoOffEnabled.
			autoOffEnabled = false;
			switchOn = false;
			// False, so the first onStart after onCreate does not start the service or the
			// controller; only onStop sets it to true.
			restartOnStart = false;
			cameraOpened = false;
			previewStarted = false;
			screenWidth = 0;
			screenHeight = 0;
			appUsedCount = 1;
			viewFlipped = false;
			currentMode = 0;
			effectModeIndex = 0;
			effectSpeedLevel = 5;
			morseDotLevel = 1;
			morseSpeedIndex = 3;
			morseWordSpeedIndex = 5;
			countdownEnabled = true;
			// Default only; loadPreferences replaces it with the stored "dlgCountdownTime", which
			// itself defaults to 5.
			countdownMinutes = 5;
			textAutoSizeEnabled = true;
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
					// Both extras default to -1 when absent. For example level 45 and scale 100
					// give 45 percent by integer division, while a missing extra or a scale of 0
					// gives -1.
					int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
					int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
					int batteryLevel = (level >= 0 && scale > 0) ? ((level * 100) / scale) : -1;
					batteryText.setText(String.valueOf(batteryLevel));
					// A reading of -1 falls below 20, so it is shown in red like levels 0 to 19;
					// 20 to 59 is yellow and 60 or more is green.
					if (batteryLevel < 20) {
						batteryText.setTextColor(Color.RED);
					} else if (batteryLevel >= 20 && batteryLevel < 60) {
						batteryText.setTextColor(Color.YELLOW);
					} else {
						batteryText.setTextColor(Color.GREEN);
					}
				}
			};

			// drives the LED controller every 50 ms
			flashRunnable = new Runnable() {
				@Override
				public void run() {
					// The next run is posted before runByMode runs, so the loop keeps its 50 ms
					// period; stopFlash and onDestroy end it with removeCallbacks on this same
					// Runnable.
					uiHandler.postDelayed(flashRunnable, 50L);
					flashController.runByMode();
				}
			};

			// every 5 s: releases the LED controller after more than 6 idle checks
			idleCheckTask = new Runnable() {
				@Override
				public void run() {
					// The check always posts itself again, so it runs every 5 s for the life of
					// the activity until onDestroy removes it.
					delayHandler.postDelayed(idleCheckTask, 5000L);
					FlashSignalController controller = flashController;
					// autoRestart is set to 1 by startFlash and to 0 by stopFlash, so a check that
					// finds the flash running starts the idle count again from 0.
					if (controller.autoRestart == 1) {
						idleCount = 0;
					} else {
						idleCount++;
						// With a 5 s period, the seventh check in a row with the flash off, about
						// 35 s after it stopped, calls stop, and every later check calls stop
						// again until the flash is restarted.
						if (idleCount > 6) {
							controller.stop();
						}
					}
				}
			};

			// auto-off countdown, ticking once per second
			autoOffTask = new Runnable() {
				@Override
				public void run() {
					// The first tick runs 1 s after posting, so a countdown from 180 first shows
					// 02 : 59.
					countdownSeconds--;
					if (countdownSeconds > 0) {
						// A new tick is posted only while time remains; at zero nothing is posted,
						// so the chain ends on this run.
						timerHandler.postDelayed(autoOffTask, 1000L);
						int seconds = countdownSeconds;
						int minutesPart = seconds / 60;
						int secondsPart = seconds % 60;
						// Minutes and seconds come from integer division and remainder; for
						// example 125 seconds shows "02 : 05".
						String time = String.format(Locale.getDefault(), "%02d : %02d", Integer.valueOf(minutesPart),
								Integer.valueOf(secondsPart));
						countdownText.setText(time);
					} else {
						int mode = currentMode;
						// Only the latched-switch modes are switched off; in any other mode, such
						// as 9, the chain simply ends with nothing changed.
						if ((mode == 0 || mode == 1 || mode == 2 || mode == 3 || mode == 4 || mode == 5) && autoOffEnabled) {
							// No tick is queued while this run executes, so the check mainly
							// clears the flag, which lets the next switch-on post a new chain.
							if (autoOffPending) {
								autoOffPending = false;
								timerHandler.removeCallbacks(autoOffTask);
							}
							// What follows mirrors a manual switch-off: stop the light, reset the
							// displayed time, show the off switch, clear switchOn and drop any
							// wake lock taken in onPause.
							countdownSeconds = 0;
							stopFlash();
							updateCountdownText();
							switchButton.setBackgroundResource(R.drawable.switch_button_small_off);
							switchOn = false;
							releaseWakeLock();
						}
					}
				}
			};

			// A placeholder that onCreate replaces with the window's own brightness before
			// setContentView.
			originalBrightness = 0.5f;
			promoteDialog = null;
			menuAdapter = null;
			menuList = null;
			categoryNames = null;
			categoryItems = null;
			menuShown = false;
		}

		/**
		 * Keeps the CPU awake with a partial wake lock, and separately keeps the screen on through
		 * the window flag. The null check means at most one lock is held at a time, however often
		 * this is called; releaseWakeLock clears it for the next pause.
		 */
		private void acquireWakeLock() {
			if (ConfigFlags.WAKE_LOCK_ENABLED) {
				if (wakeLock == null) {
					powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
					wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, MainActivity.class.getCanonicalName());
					wakeLock.acquire();
				}
			}

			// The keep-screen-on flag is added even when ConfigFlags disables the wake lock.
			getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		/**
		 * Call this only once batteryText has been bound, because the sticky broadcast is delivered
		 * right away.
		 */
		private void registerBatteryReceiver() {
			String action = Intent.ACTION_BATTERY_CHANGED;
			IntentFilter filter = new IntentFilter(action);
			registerReceiver(batteryReceiver, filter);
		}

		/**
		 * Pairs with the registration in onResume. Unregistering a receiver that is not registered
		 * throws IllegalArgumentException, so each onPause must follow a matching onResume.
		 */
		private void unregisterBatteryReceiver() {
			unregisterReceiver(batteryReceiver);
		}

		/**
		 * Looks up every Morse key, the two pad switches and the ten slot buttons and makes this
		 * activity their touch listener, so all of them arrive in onTouch and are told apart by
		 * view id. It needs setContentView to have run first, or findViewById returns null and the
		 * first setOnTouchListener call throws.
		 */
		private void bindKeyButtons() {
			keyQ = (Button) findViewById(R.id.mc_key_q);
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
			
			ctlAbc = (Button) findViewById(R.id.mc_ctl_abc);
			ctlAbc.setOnTouchListener(this);
			
			ctl123 = (Button) findViewById(R.id.mc_ctl_123);
			ctl123.setOnTouchListener(this);

			// The slot buttons share the same listener; onTouch maps their ids to onSlotTouch with
			// indexes 0 to 9.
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
    RadioButton effectItem20Radio;
    LinearLayout layoutContent4;
    RadioButton effectItem21Radio;
    LinearLayout layoutContent5;
    RadioButton effectItem22Radio;
    LinearLayout layoutContent9;
    SeekBar morseDotTimeSlider;
    LinearLayout layoutWhite;
    TextView morseDotTimeText;
    /**
     * Shows the selected Morse character; pressKey and refreshMorseCharacterTab write its text.
     */
    Button btnPressKey;
    /**
     * mdOn0 to mdOn6 are the seven mark views of a character's pattern. applyLayoutWidths sets
     * their widths and visibility, and highlightMorseMark lights one of them.
     */
    View mdOn0;
    LinearLayout layout123;
    View mdOn1;
    Button colorButton;
    View mdOn2;
    View mdOn3;
    SeekBar dummyTimeSlider;
    View mdOn4;
    TextView dummyTimeText;
    View mdOn5;
    View mdOn6;
    /**
     * dot0 to dot8 are the nine SOS step dots that updateTimerStatus lights one at a time.
     */
    View dot0;
    /**
     * bar0 to bar6 are the gap views between marks; setBarWidths sizes or hides them.
     */
    View bar0;
    View dot1;
    View bar1;
    View dot2;
    View bar2;
    View dot3;
    View bar3;
    Button ledLightButton;
    View dot4;
    View bar4;
    Button panelLightButton;
    View dot5;
    View bar5;
    /**
     * Effect speed level from the BPM slider, passed to setSpeedLevel and saved under
     * "effect_speed_index".
     */
    int bpmLevel;
    View dot6;
    View bar6;
    View dot7;
    View dot8;
    /**
     * One-based dot level of the Morse string tab, passed to setBeatLevel and saved under
     * "morsew_speed_index".
     */
    int writerDotLevel;
    SeekBar lightTimeSlider;
    SeekBar writerDotTimeSlider;
    SeekBar darkTimeSlider;
    TextView writerDotTimeText;
    /**
     * dp0Text, dp1Text, centerText, dp3Text and dp4Text form the five-slot text window that
     * renderText fills: a left marker, the text before the current character, the character
     * itself, the text after it, and a right marker.
     */
    TextView dp0Text;
    TextView diffDurOnCountdownText;
    Button secondaryButton;
    TextView dp1Text;
    /**
     * The countdown header; setMode hides it in mode 9 and shows it in every other tab mode.
     */
    LinearLayout headerLayout;
    TextView diffDurOffCountdownText;
    TextView dp3Text;
    TextView dp4Text;
    /**
     * The ten slot radios; selectPresetRadio unchecks all of them and then checks exactly one.
     */
    RadioButton mwItem0Radio;
    /**
     * The 23 effect radios for indexes 0 to 22; showEffectSelection unchecks all of them and
     * checks at most one.
     */
    RadioButton effectItem0Radio;
    RadioButton mwItem1Radio;
    RadioButton effectItem1Radio;
    RadioButton mwItem2Radio;
    Button sosTabButton;
    RadioButton effectItem2Radio;
    Button tertiaryButton;
    RadioButton mwItem3Radio;
    RadioButton effectItem3Radio;
    RadioButton mwItem4Radio;
    RadioButton effectItem4Radio;
    RadioButton mwItem5Radio;
    Button btnTabBar0Next;
    RadioButton effectItem5Radio;
    RadioButton mwItem6Radio;
    Button btnTabBar1Prev;
    RadioButton effectItem6Radio;
    RadioButton mwItem7Radio;
    Button morseCharTabButton;
    RadioButton effectItem7Radio;
    RadioButton mwItem8Radio;
    Button morseStringTabButton;
    RadioButton effectItem8Radio;
    RadioButton mwItem9Radio;
    Button touchTabButton;
    RadioButton effectItem9Radio;
    RadioButton effectItem10Radio;
    RadioButton effectItem11Radio;
    RadioButton effectItem12Radio;
    Button auxiliaryButton;
    RadioButton effectItem13Radio;
    RadioButton effectItem14Radio;
    // row holding the Basic, SOS, Adjust and Effect tabs
    LinearLayout firstTabRow;
    RadioButton effectItem15Radio;
    // row holding the Morse and Touch tabs
    LinearLayout secondTabRow;
    RadioButton effectItem16Radio;
    RadioButton effectItem17Radio;
    LinearLayout layoutContent1;
    RadioButton effectItem18Radio;
    RadioButton effectItem19Radio;
    /**
     * Final. Only VENDOR_PRIMARY and VENDOR_SECONDARY lead to adManager.prepare() in initViews.
     */
    final int adVendor;
    public AdManager adManager;
    public boolean initialized;
    // For SOS dummy time
    int dummyTimeSec;

    /**
     * Binds every view after setContentView and attaches all listeners. Most listeners follow one
     * pattern: stop the flash if switchOn is set, write the controller's mode and fields, then
     * start it again. narrowWidth and longWidth are read here from the declared widths of mdOn0
     * and mdOn1, before restoreUi draws the first pattern and changes those widths.
     */
    private void initViews() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout_ad);
        // Ads are prepared only above FROYO and only for the primary or secondary vendor; adVendor
        // is fixed to the primary vendor in the constructor.
        if (sdkVersion > Build.VERSION_CODES.FROYO) {
            int vendor = adVendor;
            if (vendor != AdVendor.VENDOR_PRIMARY && vendor != AdVendor.VENDOR_SECONDARY) {
                int otherVendor = AdVendor.VENDOR_OTHER;
            } else {
                adManager.prepare();
            }
        }
        // Runs after setContentView, which onCreate calls before initViews, so every lookup finds
        // its view.
        bindKeyButtons();
        headerLayout = (LinearLayout) findViewById(R.id.ll_countdown);
        timeButton = (Button) findViewById(R.id.btn_countdown);
        countdownText = (TextView) findViewById(R.id.tv_countdown);
        basicTabButton = (Button) findViewById(R.id.btn_tab0);
        sosTabButton = (Button) findViewById(R.id.btn_tab1);
        adjustTabButton = (Button) findViewById(R.id.btn_tab2);
        effectTabButton = (Button) findViewById(R.id.btn_tab3);
        btnTabBar0Next = (Button) findViewById(R.id.btn_tab_bar0_next);
        btnTabBar1Prev = (Button) findViewById(R.id.btn_tab_bar1_prev);
        morseCharTabButton = (Button) findViewById(R.id.btn_tab4);
        morseStringTabButton = (Button) findViewById(R.id.btn_tab5);
        touchTabButton = (Button) findViewById(R.id.btn_tab9);
        tabNameText = (TextView) findViewById(R.id.textView_TabName);
        batteryText = (TextView) findViewById(R.id.batteryLevel);
        optionMenuButton = (Button) findViewById(R.id.btn_toolbar_option_menu);
        switchButton = (Button) findViewById(R.id.btn_switch_small);
        bigSwitchButton = (Button) findViewById(R.id.btn_switch_big);
        ledLightButton = (Button) findViewById(R.id.btn_led_light);
        panelLightButton = (Button) findViewById(R.id.btn_panel_light);
        volumeKeyButton = (Button) findViewById(R.id.btn_volume_key);
        firstTabRow = (LinearLayout) findViewById(R.id.layout_tab_bar0);
        secondTabRow = (LinearLayout) findViewById(R.id.layout_tab_bar1);
        basicPanel = (LinearLayout) findViewById(R.id.layout_content0);
        layoutContent1 = (LinearLayout) findViewById(R.id.layout_content1);
        adjustPanel = (LinearLayout) findViewById(R.id.layout_content2);
        effectPanel = (LinearLayout) findViewById(R.id.layout_content3);
        layoutContent4 = (LinearLayout) findViewById(R.id.layout_content4);
        layoutContent5 = (LinearLayout) findViewById(R.id.layout_content5);
        layoutContent9 = (LinearLayout) findViewById(R.id.layout_content9);
        layoutWhite = (LinearLayout) findViewById(R.id.layout_white);
        morseDotsPanel = (LinearLayout) findViewById(R.id.layout_morseDots);
        alphabetPanel = (LinearLayout) findViewById(R.id.layout_abc);
        layout123 = (LinearLayout) findViewById(R.id.layout_123);
        colorButton = (Button) findViewById(R.id.button_white);
        basicModeGroup = (RadioGroup) findViewById(R.id.content0_rgSpeed);
        dummyTimeSlider = (SeekBar) findViewById(R.id.content1_sliderDummyTime);
        dummyTimeText = (TextView) findViewById(R.id.content1_textDummyTime);
        sosSpeedGroup = (RadioGroup) findViewById(R.id.content1_rgSpeed);
        dot0 = findViewById(R.id.content1_rectSosPoint1);
        dot1 = findViewById(R.id.content1_rectSosPoint2);
        dot2 = findViewById(R.id.content1_rectSosPoint3);
        dot3 = findViewById(R.id.content1_rectSosPoint4);
        dot4 = findViewById(R.id.content1_rectSosPoint5);
        dot5 = findViewById(R.id.content1_rectSosPoint6);
        dot6 = findViewById(R.id.content1_rectSosPoint7);
        dot7 = findViewById(R.id.content1_rectSosPoint8);
        dot8 = findViewById(R.id.content1_rectSosPoint9);
        sosCountdownText = (TextView) findViewById(R.id.content1_textSosCountdown);
        lightTimeSlider = (SeekBar) findViewById(R.id.content2_sliderLightTime);
        lightTimeText = (TextView) findViewById(R.id.content2_textLightTime);
        darkTimeSlider = (SeekBar) findViewById(R.id.content2_sliderDarkTime);
        darkTimeText = (TextView) findViewById(R.id.content2_textDarkTime);
        diffDurOnCountdownText = (TextView) findViewById(R.id.content2_textDiffDurOnCountDown);
        diffDurOffCountdownText = (TextView) findViewById(R.id.content2_textDiffDurOffCountDown);
        bpmSlider = (SeekBar) findViewById(R.id.content3_sliderBpm);
        bpmText = (TextView) findViewById(R.id.content3_textBpm);
        effectLabel = (TextView) findViewById(R.id.content3_textEffectString);
        effectItem0Radio = (RadioButton) findViewById(R.id.effectItem0_rb);
        effectItem1Radio = (RadioButton) findViewById(R.id.effectItem1_rb);
        effectItem2Radio = (RadioButton) findViewById(R.id.effectItem2_rb);
        effectItem3Radio = (RadioButton) findViewById(R.id.effectItem3_rb);
        effectItem4Radio = (RadioButton) findViewById(R.id.effectItem4_rb);
        effectItem5Radio = (RadioButton) findViewById(R.id.effectItem5_rb);
        effectItem6Radio = (RadioButton) findViewById(R.id.effectItem6_rb);
        effectItem7Radio = (RadioButton) findViewById(R.id.effectItem7_rb);
        effectItem8Radio = (RadioButton) findViewById(R.id.effectItem8_rb);
        effectItem9Radio = (RadioButton) findViewById(R.id.effectItem9_rb);
        effectItem10Radio = (RadioButton) findViewById(R.id.effectItem10_rb);
        effectItem11Radio = (RadioButton) findViewById(R.id.effectItem11_rb);
        effectItem12Radio = (RadioButton) findViewById(R.id.effectItem12_rb);
        effectItem13Radio = (RadioButton) findViewById(R.id.effectItem13_rb);
        effectItem14Radio = (RadioButton) findViewById(R.id.effectItem14_rb);
        effectItem15Radio = (RadioButton) findViewById(R.id.effectItem15_rb);
        effectItem16Radio = (RadioButton) findViewById(R.id.effectItem16_rb);
        effectItem17Radio = (RadioButton) findViewById(R.id.effectItem17_rb);
        effectItem18Radio = (RadioButton) findViewById(R.id.effectItem18_rb);
        effectItem19Radio = (RadioButton) findViewById(R.id.effectItem19_rb);
        effectItem20Radio = (RadioButton) findViewById(R.id.effectItem20_rb);
        effectItem21Radio = (RadioButton) findViewById(R.id.effectItem21_rb);
        effectItem22Radio = (RadioButton) findViewById(R.id.effectItem22_rb);
        morseDotTimeSlider = (SeekBar) findViewById(R.id.content4_sliderDotTime);
        morseDotTimeText = (TextView) findViewById(R.id.content4_textDotTime);
        btnPressKey = (Button) findViewById(R.id.content4_textPressKey);
        mdOn0 = findViewById(R.id.content4_rectMdOn0);
        mdOn1 = findViewById(R.id.content4_rectMdOn1);
        mdOn2 = findViewById(R.id.content4_rectMdOn2);
        mdOn3 = findViewById(R.id.content4_rectMdOn3);
        mdOn4 = findViewById(R.id.content4_rectMdOn4);
        mdOn5 = findViewById(R.id.content4_rectMdOn5);
        mdOn6 = findViewById(R.id.content4_rectMdOn6);
        bar0 = findViewById(R.id.content4_itemMdOff0);
        bar1 = findViewById(R.id.content4_itemMdOff1);
        bar2 = findViewById(R.id.content4_itemMdOff2);
        bar3 = findViewById(R.id.content4_itemMdOff3);
        bar4 = findViewById(R.id.content4_itemMdOff4);
        bar5 = findViewById(R.id.content4_itemMdOff5);
        bar6 = findViewById(R.id.content4_itemMdOff6);
        writerDotTimeSlider = (SeekBar) findViewById(R.id.content5_sliderDotTime);
        writerDotTimeText = (TextView) findViewById(R.id.content5_textDotTime);
        dp0Text = (TextView) findViewById(R.id.textDp0);
        dp1Text = (TextView) findViewById(R.id.textDp1);
        centerText = (TextView) findViewById(R.id.textDp2);
        dp3Text = (TextView) findViewById(R.id.textDp3);
        dp4Text = (TextView) findViewById(R.id.textDp4);
        mwItem0Radio = (RadioButton) findViewById(R.id.mwItem0_rb);
        mwItem1Radio = (RadioButton) findViewById(R.id.mwItem1_rb);
        mwItem2Radio = (RadioButton) findViewById(R.id.mwItem2_rb);
        mwItem3Radio = (RadioButton) findViewById(R.id.mwItem3_rb);
        mwItem4Radio = (RadioButton) findViewById(R.id.mwItem4_rb);
        mwItem5Radio = (RadioButton) findViewById(R.id.mwItem5_rb);
        mwItem6Radio = (RadioButton) findViewById(R.id.mwItem6_rb);
        mwItem7Radio = (RadioButton) findViewById(R.id.mwItem7_rb);
        mwItem8Radio = (RadioButton) findViewById(R.id.mwItem8_rb);
        mwItem9Radio = (RadioButton) findViewById(R.id.mwItem9_rb);
        // The countdown button delegates to showCountdownDialog. Any change to countdown state
        // belongs there.
        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.showCountdownDialog();
            }
        });
        // The tab listeners return onTabTouch's false, so the buttons still get the touch for
        // their own pressed state.
        basicTabButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(0, view, event);
            }
        });
        sosTabButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(1, view, event);
            }
        });
        adjustTabButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(2, view, event);
            }
        });
        effectTabButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(3, view, event);
            }
        });
        btnTabBar0Next.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(10, view, event);
            }
        });
        btnTabBar1Prev.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(11, view, event);
            }
        });
        morseCharTabButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(4, view, event);
            }
        });
        morseStringTabButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(5, view, event);
            }
        });
        touchTabButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(9, view, event);
            }
        });
        // The option menu button handles touch itself through onOptionButtonTouch, and that method's
        // return value decides whether the event is consumed.
        optionMenuButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onOptionButtonTouch(view, event);
            }
        });
        switchButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // ACTION_DOWN only swaps in the pressed image for the current state; the switch
                // toggles only on ACTION_UP, and other actions change nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (MainActivity.this.switchOn) {
                        view.setBackgroundResource(R.drawable.switch_button_small_on_press);
                    } else {
                        view.setBackgroundResource(R.drawable.switch_button_small_off_press);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (MainActivity.this.switchOn) {
                        if (MainActivity.this.autoOffEnabled) {
                            MainActivity activity = MainActivity.this;
                            // Removes the pending tick only if one was posted, then clears the
                            // flag. This leaves updateCountdownText to reset the display with no tick
                            // left to overwrite it.
                            if (activity.autoOffPending) {
                                activity.autoOffPending = false;
                                // Must remove the same Runnable instance that was posted, so
                                // autoOffTask must not be replaced while a chain is pending.
                                activity.timerHandler.removeCallbacks(activity.autoOffTask);
                            }
                            MainActivity.this.updateCountdownText();
                        }
                        view.setBackgroundResource(R.drawable.switch_button_small_off);
                        MainActivity.this.stopFlash();
                        // The flag is changed only after stopFlash returns. Anything that call
                        // reads still sees the switch as on.
                        MainActivity.this.switchOn = false;
                    } else {
                        if (MainActivity.this.autoOffEnabled) {
                            MainActivity activity = MainActivity.this;
                            // The remaining time is reset to the full countdownTotalSeconds each time
                            // the light is switched on, even if a chain is already running. A
                            // restart therefore always counts down from the top.
                            activity.countdownSeconds = activity.countdownTotalSeconds;
                            if (!activity.autoOffPending) {
                                activity.autoOffPending = true;
                                activity.timerHandler.postDelayed(activity.autoOffTask, 1000L);
                            }
                        }
                        view.setBackgroundResource(R.drawable.switch_button_small_on);
                        MainActivity.this.startFlash();
                        // The flag is set only after startFlash returns. That call therefore
                        // still sees the switch as off.
                        MainActivity.this.switchOn = true;
                    }
                }
                // Returning false leaves the event to the button itself.
                return false;
            }
        });
        // Press-and-hold: the light is on only between ACTION_DOWN and ACTION_UP, and switchOn is
        // never touched, so the countdown does not run for this switch.
        bigSwitchButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setBackgroundResource(R.drawable.switch_button_big_on);
                    MainActivity.this.startFlash();
                    MainActivity.this.bigSwitchOn = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.setBackgroundResource(R.drawable.switch_button_big_off);
                    MainActivity.this.stopFlash();
                    MainActivity.this.bigSwitchOn = false;
                }
                return false;
            }
        });
        // content0_btnConti maps to index 0, btnLs to 1, btnMs to 2 and btnHs to 3, the same
        // indexes that restoreUi and applySettingsToController use.
        basicModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.content0_btnConti:
                        MainActivity.this.setBasicSpeed(0);
                        break;
                    case R.id.content0_btnHs:
                        MainActivity.this.setBasicSpeed(3);
                        break;
                    case R.id.content0_btnLs:
                        MainActivity.this.setBasicSpeed(1);
                        break;
                    case R.id.content0_btnMs:
                        MainActivity.this.setBasicSpeed(2);
                        break;
                    default:
                        break;
                }
            }
        });
        dummyTimeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress is offset by one, so the shortest setting is 1 second. For example,
                // progress 4 shows "5 sec" and becomes timeMs 5000 on release.
                MainActivity.this.dummyTimeSec = progress + 1;
                String text = String.valueOf(MainActivity.this.dummyTimeSec) + " sec";
                MainActivity.this.dummyTimeText.setText(text);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The flash is stopped before the fields change and restarted after, so runMode in
                // startFlash picks up the new timeMs at once.
                if (MainActivity.this.switchOn) {
                    MainActivity.this.stopFlash();
                }
                MainActivity activity = MainActivity.this;
                FlashSignalController controller = activity.flashController;
                // Mode 2 drives the light from timeMs. The controller reads the value only
                // when the slider is released, not while it is dragged.
                controller.mode = 2;
                controller.timeMs = activity.dummyTimeSec * 1000;
                if (activity.switchOn) {
                    MainActivity.this.startFlash();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}
        });
        // btnFast maps to 1 and btnSlow to 0, the same values that setSosSpeed writes into
        // variantChoice.
        sosSpeedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.content1_btnFast:
                        MainActivity.this.setSosSpeed(1);
                        break;
                    case R.id.content1_btnSlow:
                        MainActivity.this.setSosSpeed(0);
                        break;
                    default:
                        break;
                }
            }
        });
        lightTimeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress 0 means 1 s; the value only reaches the controller when the slider is
                // released.
                MainActivity.this.adjustLightState = progress + 1;
                String text = String.valueOf(MainActivity.this.adjustLightState) + " sec";
                MainActivity.this.lightTimeText.setText(text);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (MainActivity.this.switchOn) {
                    MainActivity.this.stopFlash();
                }
                MainActivity activity = MainActivity.this;
                FlashSignalController controller = activity.flashController;
                // Only firstMs changes here; secondMs keeps whatever the dark slider last set.
                controller.mode = 3;
                controller.firstMs = activity.adjustLightState * 1000;
                if (activity.switchOn) {
                    MainActivity.this.startFlash();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}
        });
        darkTimeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                MainActivity.this.adjustDarkState = progress + 1;
                String text = String.valueOf(MainActivity.this.adjustDarkState) + " sec";
                MainActivity.this.darkTimeText.setText(text);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (MainActivity.this.switchOn) {
                    MainActivity.this.stopFlash();
                }
                MainActivity activity = MainActivity.this;
                FlashSignalController controller = activity.flashController;
                controller.mode = 3;
                // Only secondMs changes here; firstMs keeps whatever the light slider last
                // set.
                controller.secondMs = activity.adjustDarkState * 1000;
                if (activity.switchOn) {
                    MainActivity.this.startFlash();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}
        });
        bpmSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                MainActivity activity = MainActivity.this;
                activity.bpmLevel = progress;
                // The level is pushed on every change so computeBpm() can show the controller's
                // derived BPM live while dragging. Mode 4 is set only on release.
                activity.flashController.setSpeedLevel(activity.bpmLevel);
                String text = String.valueOf(MainActivity.this.flashController.computeBpm());
                MainActivity.this.bpmText.setText(text);
            }

            // Unlike the time sliders, releasing this one does not stop and restart the flash; it
            // only sets mode 4 and pushes the level again.
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                MainActivity activity = MainActivity.this;
                FlashSignalController controller = activity.flashController;
                controller.mode = 4;
                controller.setSpeedLevel(activity.bpmLevel);
                String text = String.valueOf(MainActivity.this.flashController.computeBpm());
                MainActivity.this.bpmText.setText(text);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}
        });
        // The radio ids map one to one onto effect indexes 0 to 22, which selectEffect receives.
        View.OnClickListener effectClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.effectItem0_rb:
                        MainActivity.this.selectEffect(0);
                        break;
                    case R.id.effectItem10_rb:
                        MainActivity.this.selectEffect(10);
                        break;
                    case R.id.effectItem11_rb:
                        MainActivity.this.selectEffect(11);
                        break;
                    case R.id.effectItem12_rb:
                        MainActivity.this.selectEffect(12);
                        break;
                    case R.id.effectItem13_rb:
                        MainActivity.this.selectEffect(13);
                        break;
                    case R.id.effectItem14_rb:
                        MainActivity.this.selectEffect(14);
                        break;
                    case R.id.effectItem15_rb:
                        MainActivity.this.selectEffect(15);
                        break;
                    case R.id.effectItem16_rb:
                        MainActivity.this.selectEffect(16);
                        break;
                    case R.id.effectItem17_rb:
                        MainActivity.this.selectEffect(17);
                        break;
                    case R.id.effectItem18_rb:
                        MainActivity.this.selectEffect(18);
                        break;
                    case R.id.effectItem19_rb:
                        MainActivity.this.selectEffect(19);
                        break;
                    case R.id.effectItem1_rb:
                        MainActivity.this.selectEffect(1);
                        break;
                    case R.id.effectItem20_rb:
                        MainActivity.this.selectEffect(20);
                        break;
                    case R.id.effectItem21_rb:
                        MainActivity.this.selectEffect(21);
                        break;
                    case R.id.effectItem22_rb:
                        MainActivity.this.selectEffect(22);
                        break;
                    case R.id.effectItem2_rb:
                        MainActivity.this.selectEffect(2);
                        break;
                    case R.id.effectItem3_rb:
                        MainActivity.this.selectEffect(3);
                        break;
                    case R.id.effectItem4_rb:
                        MainActivity.this.selectEffect(4);
                        break;
                    case R.id.effectItem5_rb:
                        MainActivity.this.selectEffect(5);
                        break;
                    case R.id.effectItem6_rb:
                        MainActivity.this.selectEffect(6);
                        break;
                    case R.id.effectItem7_rb:
                        MainActivity.this.selectEffect(7);
                        break;
                    case R.id.effectItem8_rb:
                        MainActivity.this.selectEffect(8);
                        break;
                    case R.id.effectItem9_rb:
                        MainActivity.this.selectEffect(9);
                        break;
                    default:
                        break;
                }
            }
        };
        // A click listener on each radio means tapping the already checked effect still calls
        // selectEffect; showEffectSelection does the checking and unchecking by hand.
        effectItem0Radio.setOnClickListener(effectClickListener);
        effectItem1Radio.setOnClickListener(effectClickListener);
        effectItem2Radio.setOnClickListener(effectClickListener);
        effectItem3Radio.setOnClickListener(effectClickListener);
        effectItem4Radio.setOnClickListener(effectClickListener);
        effectItem5Radio.setOnClickListener(effectClickListener);
        effectItem6Radio.setOnClickListener(effectClickListener);
        effectItem7Radio.setOnClickListener(effectClickListener);
        effectItem8Radio.setOnClickListener(effectClickListener);
        effectItem9Radio.setOnClickListener(effectClickListener);
        effectItem10Radio.setOnClickListener(effectClickListener);
        effectItem11Radio.setOnClickListener(effectClickListener);
        effectItem12Radio.setOnClickListener(effectClickListener);
        effectItem13Radio.setOnClickListener(effectClickListener);
        effectItem14Radio.setOnClickListener(effectClickListener);
        effectItem15Radio.setOnClickListener(effectClickListener);
        effectItem16Radio.setOnClickListener(effectClickListener);
        effectItem17Radio.setOnClickListener(effectClickListener);
        effectItem18Radio.setOnClickListener(effectClickListener);
        effectItem19Radio.setOnClickListener(effectClickListener);
        effectItem20Radio.setOnClickListener(effectClickListener);
        effectItem21Radio.setOnClickListener(effectClickListener);
        effectItem22Radio.setOnClickListener(effectClickListener);
        morseDotTimeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                MainActivity activity = MainActivity.this;
                // One-based, so progress 0 gives level 1. The level goes to the controller on
                // every change so that getFrameDelay can show the resulting time in ms while
                // dragging.
                activity.morseDotLevel = progress + 1;
                activity.flashController.setFrameLevel(activity.morseDotLevel);
                String text = String.valueOf(MainActivity.this.flashController.getFrameDelay()) + " ms";
                MainActivity.this.morseDotTimeText.setText(text);
            }

            // Release sets mode 5 without stopping or restarting the flash.
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                MainActivity activity = MainActivity.this;
                FlashSignalController controller = activity.flashController;
                controller.mode = 5;
                controller.setFrameLevel(activity.morseDotLevel);
                String text = String.valueOf(MainActivity.this.flashController.getFrameDelay()) + " ms";
                MainActivity.this.morseDotTimeText.setText(text);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}
        });
        // Read before restoreUi draws any pattern, because applyLayoutWidths later overwrites
        // these same layout params and the declared widths would be lost.
        narrowWidth = mdOn0.getLayoutParams().width;
        longWidth = mdOn1.getLayoutParams().width;
        writerDotTimeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                MainActivity activity = MainActivity.this;
                // The writer dot level is one-based, like the Morse one. The displayed value is
                // getBeatDelay() in ms.
                activity.writerDotLevel = progress + 1;
                activity.flashController.setBeatLevel(activity.writerDotLevel);
                String text = String.valueOf(MainActivity.this.flashController.getBeatDelay()) + " ms";
                MainActivity.this.writerDotTimeText.setText(text);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                MainActivity activity = MainActivity.this;
                FlashSignalController controller = activity.flashController;
                // Release sets mode 6 without stopping or restarting the flash.
                controller.mode = 6;
                controller.setBeatLevel(activity.writerDotLevel);
                String text = String.valueOf(MainActivity.this.flashController.getBeatDelay()) + " ms";
                MainActivity.this.writerDotTimeText.setText(text);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}
        });
        // Slot radio ids map to slots 0 to 9 for selectMwItem.
        View.OnClickListener mwItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.mwItem0_rb:
                        MainActivity.this.selectMwItem(0);
                        break;
                    case R.id.mwItem1_rb:
                        MainActivity.this.selectMwItem(1);
                        break;
                    case R.id.mwItem2_rb:
                        MainActivity.this.selectMwItem(2);
                        break;
                    case R.id.mwItem3_rb:
                        MainActivity.this.selectMwItem(3);
                        break;
                    case R.id.mwItem4_rb:
                        MainActivity.this.selectMwItem(4);
                        break;
                    case R.id.mwItem5_rb:
                        MainActivity.this.selectMwItem(5);
                        break;
                    case R.id.mwItem6_rb:
                        MainActivity.this.selectMwItem(6);
                        break;
                    case R.id.mwItem7_rb:
                        MainActivity.this.selectMwItem(7);
                        break;
                    case R.id.mwItem8_rb:
                        MainActivity.this.selectMwItem(8);
                        break;
                    case R.id.mwItem9_rb:
                        MainActivity.this.selectMwItem(9);
                        break;
                    default:
                        break;
                }
            }
        };
        mwItem0Radio.setOnClickListener(mwItemClickListener);
        mwItem1Radio.setOnClickListener(mwItemClickListener);
        mwItem2Radio.setOnClickListener(mwItemClickListener);
        mwItem3Radio.setOnClickListener(mwItemClickListener);
        mwItem4Radio.setOnClickListener(mwItemClickListener);
        mwItem5Radio.setOnClickListener(mwItemClickListener);
        mwItem6Radio.setOnClickListener(mwItemClickListener);
        mwItem7Radio.setOnClickListener(mwItemClickListener);
        mwItem8Radio.setOnClickListener(mwItemClickListener);
        mwItem9Radio.setOnClickListener(mwItemClickListener);
        // The white button switches the latched light off on ACTION_DOWN, with the same countdown
        // cancel as the small switch, and does nothing when the light is already off.
        colorButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Setting the static latch here means the next volume key press is handled
                    // even if its release was never seen.
                    MainActivity.volumeKeyReleased = true;
                    // Pressing the white button switches the light off if it is on
                    if (MainActivity.this.switchOn) {
                        if (MainActivity.this.autoOffEnabled) {
                            MainActivity activity = MainActivity.this;
                            if (activity.autoOffPending) {
                                activity.autoOffPending = false;
                                activity.timerHandler.removeCallbacks(activity.autoOffTask);
                            }
                            MainActivity.this.updateCountdownText();
                        }
                        MainActivity.this.switchButton.setBackgroundResource(R.drawable.switch_button_small_off);
                        MainActivity.this.stopFlash();
                        MainActivity.this.switchOn = false;
                    }
                } else if (event.getAction() != MotionEvent.ACTION_UP) {
                    event.getAction();
                }
                return false;
            }
        });
    }
	Handler uiHandler2;

	LinearLayout topLayout;
	LinearLayout centerLayout;
	LinearLayout bottomLayout;
	LinearLayout contentLayout;

	String menuItem0Text, menuItem1Text, menuItem2Text;
	String menuItem3Text, menuItem4Text, menuItem5Text, menuItem6Text;
	String menuItem7Text, menuItem8Text, menuItem9Text;
	String panelColorPref, panelBrightnessPref;
	public boolean running;
	Boolean ledTorchSupported ;
	Boolean useLed ;
	Boolean hwChecked ;
	Boolean usePanel ;
	Boolean ledIconShown ;
	Boolean panelIconShown ;
	Boolean volumeKeyIconShown ;
	Boolean ledIconPref ;
	Boolean panelIconPref ;
	Boolean volumeKeyIconPref ;
	Boolean batteryIconEnabled ;
	Boolean batteryIconShown ;
	Boolean cameraSupportedFlag;
	Boolean ledTorchSupportedFlag;
	int activeSlot ;
	Boolean volumeKeyPref ;
	Boolean useLedPref ;
	Boolean usePanelPref ;

	Button menuButton;
	Button modeButton;
	Button optionButton;
	Button infoButton;


	SharedPreferences preferences;
	/**
	 * Reads hardware flags and light-device choices from the main preferences file, pushes them
	 * into the controller, updates the toolbar icons, then writes every value back so that
	 * defaults chosen here become stored values. On the first run, with hwIsChecked false, it
	 * probes the torch with initTorch and uses the result only to pick defaults; later runs copy
	 * the stored flags into the controller. It runs from onStart and onRestart, so icons and
	 * devices follow changes made in the settings screen.
	 */
	private void loadSettings() {
		
		// The same file name that loadPreferences and saveSettings use, so all these keys share
		// one file.
		preferences = getSharedPreferences("JK.FinalFantasy_NightFlash_V1.1.1.ini", MODE_PRIVATE);
		hwChecked = preferences.getBoolean("hwIsChecked",false);
		if (!hwChecked){
			// initTorch fills hasCamera and hasTorch, which choose the getBoolean defaults just
			// below; a stored value still wins over the default.
			flashController.initTorch();
			if (flashController.hasCamera){
				cameraSupportedFlag = preferences.getBoolean("hwIsCameraSupported", true);
			}else{
				cameraSupportedFlag = preferences.getBoolean("hwIsCameraSupported",false);
			}	
			if (flashController.hasTorch){
				if (hasLedTorch()){
					ledTorchSupportedFlag = preferences.getBoolean("hwIsLedTorchSupported",false);
				}else{
					ledTorchSupportedFlag = preferences.getBoolean("hwIsLedTorchSupported",true);
				}
			}else{
				ledTorchSupportedFlag = preferences.getBoolean("hwIsLedTorchSupported",false);
			}
			// Set here and written at the end, so later runs take the else branch and skip the
			// probe.
			hwChecked = true;
		}else{
			cameraSupportedFlag = preferences.getBoolean("hwIsCameraSupported",false);
			ledTorchSupportedFlag = preferences.getBoolean("hwIsLedTorchSupported",false);
		
			// On later runs the stored flags overwrite the controller's hardware fields instead of
			// probing again.
			flashController.hasCamera = cameraSupportedFlag;
			flashController.hasTorch = ledTorchSupportedFlag;		
		}
		

		cameraSupported = cameraSupportedFlag;
		ledTorchSupported = ledTorchSupportedFlag;
       	// With both a camera and an LED torch the LED is the default device; otherwise the screen
       	// panel is.
       	if (cameraSupported&&ledTorchSupported){
			useLedPref = preferences.getBoolean("flashDeviceUseLed", true);
	        usePanelPref = preferences.getBoolean("flashDeviceUsePanel", false);
        }else{
			useLedPref = preferences.getBoolean("flashDeviceUseLed", false);
	        usePanelPref = preferences.getBoolean("flashDeviceUsePanel", true);
        }

		
        // The chained assignment keeps the controller flags and the activity fields equal.
        // usePanel holds the panel choice from here on.
        flashController.torchListening = useLed = useLedPref;
        flashController.activityListening = usePanel = usePanelPref;

		// Colour and brightness are stored as strings and parsed into colorIndex and
		// brightnessLevel below.
		panelColorPref = preferences.getString("panelColorList", "0");
        panelBrightnessPref = preferences.getString("panelBrightnessList", "1");
		volumeKeyPref = preferences.getBoolean("manualOnOffUseVolumeKey", true);
		volumeKeyEnabled = volumeKeyPref;

	    batteryIconEnabled = preferences.getBoolean("displayBatteryCapacityIcon", true);
        ledIconPref = preferences.getBoolean("displayLedLightIcon", false);
        panelIconPref = preferences.getBoolean("displayPanelLightIcon", false);
        volumeKeyIconPref = preferences.getBoolean("displayVolumeKeyIcon", false);
        batteryIconShown = batteryIconEnabled;
        ledIconShown = ledIconPref;
        panelIconShown = panelIconPref;
        volumeKeyIconShown = volumeKeyIconPref;
        
        // Only "0" to "7" are accepted; any other string gives colorIndex 0.
        if (panelColorPref.equals("0")){colorIndex=0;}
		else if (panelColorPref.equals("1")){colorIndex=1;}
		else if (panelColorPref.equals("2")){colorIndex=2;}
		else if (panelColorPref.equals("3")){colorIndex=3;}
		else if (panelColorPref.equals("4")){colorIndex=4;}
		else if (panelColorPref.equals("5")){colorIndex=5;}
		else if (panelColorPref.equals("6")){colorIndex=6;}
		else if (panelColorPref.equals("7")){colorIndex=7;}
	    else {colorIndex = 0;}
	    
		// Only "1" to "5" are accepted and anything else becomes 5, which startFlash turns into
		// full brightness 1.0.
		if (panelBrightnessPref.equals("5")){brightnessLevel=5;}
		else if (panelBrightnessPref.equals("4")){brightnessLevel=4;}
		else if (panelBrightnessPref.equals("3")){brightnessLevel=3;}
		else if (panelBrightnessPref.equals("2")){brightnessLevel=2;}
		else if (panelBrightnessPref.equals("1")){brightnessLevel=1;}
	    else {brightnessLevel = 5;}
	    
		if (useLed){ledLightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.led_light_on));
		}else{  ledLightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.led_light_off)); } 
		// The panel icon follows usePanel, which was set from usePanelPref. Black means the
		// panel is off, otherwise the icon shows the chosen color.
		if (usePanel ){
		
			if (colorIndex==0){panelLightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.panel_light_white));
			}else if (colorIndex==1){panelLightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.panel_light_red));
			}else if (colorIndex==2){panelLightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.panel_light_orange));
			}else if (colorIndex==3){panelLightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.panel_light_yellow));
			}else if (colorIndex==4){panelLightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.panel_light_green));
			}else if (colorIndex==5){panelLightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.panel_light_blue));
			}else if (colorIndex==6){panelLightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.panel_light_indigo));
			}else if (colorIndex==7){panelLightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.panel_light_purple));}
		}else{panelLightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.panel_light_black));} 	 
		if (volumeKeyEnabled){volumeKeyButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.volume_key_on));
		}else{volumeKeyButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.volume_key_off));}
		// Hidden icons use INVISIBLE rather than GONE, so they keep their space in the toolbar.
		if (batteryIconShown){batteryText.setVisibility(View.VISIBLE);
		}else{batteryText.setVisibility(View.INVISIBLE);}
		if (ledIconShown){ledLightButton.setVisibility(View.VISIBLE);
		}else{ledLightButton.setVisibility(View.INVISIBLE);}
		if (panelIconShown){panelLightButton.setVisibility(View.VISIBLE);
		}else{panelLightButton.setVisibility(View.INVISIBLE);}
		if (volumeKeyIconShown){volumeKeyButton.setVisibility(View.VISIBLE);
		}else{volumeKeyButton.setVisibility(View.INVISIBLE);}
		
		// commit writes synchronously, so the values picked with defaults above are on disk before
		// onStart continues.
		preferences.edit()
		.putBoolean("hwIsChecked", hwChecked)
		.putBoolean("hwIsCameraSupported", cameraSupportedFlag)
		.putBoolean("hwIsLedTorchSupported", ledTorchSupportedFlag)	
		.putBoolean("flashDeviceUseLed", useLedPref)
		.putBoolean("flashDeviceUsePanel", usePanelPref)
		.putString("panelColorList", panelColorPref)
		.putString("panelBrightnessList", panelBrightnessPref)
		.putBoolean("displayBatteryCapacityIcon", batteryIconEnabled)
		.putBoolean("displayLedLightIcon", ledIconPref)
		.putBoolean("displayPanelLightIcon", panelIconPref)
		.putBoolean("displayVolumeKeyIcon", volumeKeyIconPref)
		.commit();
	}

	// Device info is read, but no device is matched: always false.
	private Boolean hasLedTorch(){
        String model = Build.MODEL; 
        String manufacturer = Build.MANUFACTURER;
        String hardware = Build.HARDWARE;
        String product = Build.PRODUCT;
		
    	return false;
	}



	/**
	 * Checks the service's static running flag, so startService is only sent while LednfService
	 * reports it is not running.
	 */
	void startLedService(){
		if(!LednfService.running)
			startService(new Intent(this, LednfService.class));
	}
	
	/**
	 * stopService is only sent while the same flag reports the service running.
	 */
	void stopLedService(){
		if(LednfService.running)
			stopService(new Intent(this, LednfService.class));
	}


    
    /**
     * The wake lock is released only when ConfigFlags.WAKE_LOCK_ENABLED is set. The keep-screen-on
     * flag is cleared in every case.
     */
    private void releaseWakeLock() {
    	if (ConfigFlags.WAKE_LOCK_ENABLED) {
	       if(wakeLock!=null&&wakeLock.isHeld()){
	            wakeLock.release();
	            // Cleared so that acquireWakeLock creates a new lock on the next pause.
	            wakeLock=null;
	        }
    	}
    	// setFlags with value 0 and this mask clears only the keep-screen-on bit and leaves every
    	// other window flag as it was.
    	getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
	
	
	/**
	 * Unchecks all 23 effect radios, then checks the radio for index i and shows that effect's
	 * label; an index outside 0 to 22 leaves every radio unchecked and the label unchanged.
	 */
	void showEffectSelection(int i){
		effectItem0Radio.setChecked(false);effectItem1Radio.setChecked(false);effectItem2Radio.setChecked(false);effectItem3Radio.setChecked(false);effectItem4Radio.setChecked(false);
		effectItem5Radio.setChecked(false);effectItem6Radio.setChecked(false);effectItem7Radio.setChecked(false);effectItem8Radio.setChecked(false);effectItem9Radio.setChecked(false);effectItem10Radio.setChecked(false);
		effectItem11Radio.setChecked(false);effectItem12Radio.setChecked(false);effectItem13Radio.setChecked(false);effectItem14Radio.setChecked(false);effectItem15Radio.setChecked(false);effectItem16Radio.setChecked(false);
		effectItem17Radio.setChecked(false);effectItem18Radio.setChecked(false);effectItem19Radio.setChecked(false);effectItem20Radio.setChecked(false);
		effectItem21Radio.setChecked(false);effectItem22Radio.setChecked(false);
		
		if (i==0){ effectLabel.setText(getString(R.string.EftRb1S));effectItem0Radio.setChecked(true);
		}else if (i==1){effectLabel.setText(getString(R.string.EftRb2S));effectItem1Radio.setChecked(true);
		}else if (i==2){effectLabel.setText(getString(R.string.EftRb1S1L));effectItem2Radio.setChecked(true);
		}else if (i==3){effectLabel.setText(getString(R.string.EftRb3S));effectItem3Radio.setChecked(true);
		}else if (i==4){effectLabel.setText(getString(R.string.EftRb2S1L));effectItem4Radio.setChecked(true);
		}else if (i==5){effectLabel.setText(getString(R.string.EftRb1S2L));effectItem5Radio.setChecked(true);
		}else if (i==6){effectLabel.setText(getString(R.string.EftRb2S2L));effectItem6Radio.setChecked(true);
		}else if (i==7){effectLabel.setText(getString(R.string.EftRb1S1S1L));effectItem7Radio.setChecked(true);
		}else if (i==8){effectLabel.setText(getString(R.string.EftRb3S1L));effectItem8Radio.setChecked(true);
		}else if (i==9){effectLabel.setText(getString(R.string.EftRb1S3L));effectItem9Radio.setChecked(true);
		}else if (i==10){effectLabel.setText(getString(R.string.EftRb3S2L));effectItem10Radio.setChecked(true);
		}else if (i==11){effectLabel.setText(getString(R.string.EftRb2S3L));effectItem11Radio.setChecked(true);
		}else if (i==12){effectLabel.setText(getString(R.string.EftRb2S2S2L));effectItem12Radio.setChecked(true);
		}else if (i==13){effectLabel.setText(getString(R.string.EftRb2S2S2S1L));effectItem13Radio.setChecked(true);
		}else if (i==14){effectLabel.setText(getString(R.string.EftRbDynamicSpeed1));effectItem14Radio.setChecked(true);
		}else if (i==15){effectLabel.setText(getString(R.string.EftRbDynamicSpeed2));effectItem15Radio.setChecked(true);
		}else if (i==16){effectLabel.setText(getString(R.string.EftRbDynamicSpeed3));effectItem16Radio.setChecked(true);
		}else if (i==17){effectLabel.setText(getString(R.string.EftRbPressure1));effectItem17Radio.setChecked(true);
		}else if (i==18){effectLabel.setText(getString(R.string.EftRbPressure2));effectItem18Radio.setChecked(true);
		}else if (i==19){effectLabel.setText(getString(R.string.EftRbPressure3));effectItem19Radio.setChecked(true);
		}else if (i==20){effectLabel.setText(getString(R.string.EftRbFootSteps1));effectItem20Radio.setChecked(true);
		}else if (i==21){effectLabel.setText(getString(R.string.EftRbFootSteps2));effectItem21Radio.setChecked(true);
		}else if (i==22){effectLabel.setText(getString(R.string.EftRbFootSteps3));effectItem22Radio.setChecked(true);
		}
		
		
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent dke) {
			int action = dke.getAction();
			int keyCode = dke.getKeyCode();

			// volumeKeyEnabled is unboxed here; loadSettings, called from onStart, sets it before
			// the window can receive keys.
			if(!volumeKeyEnabled){		
				return super.dispatchKeyEvent(dke);
			}else{
			
				if (keyCode ==KeyEvent.KEYCODE_VOLUME_UP || keyCode ==KeyEvent.KEYCODE_VOLUME_DOWN ){

					if (currentMode == 0 || currentMode == 1 || currentMode == 2 || currentMode == 3 || currentMode == 4 || currentMode == 5){
	
						// Holding the key sends repeated ACTION_DOWN events; the latch is cleared
						// after the first one, so the repeats are ignored until ACTION_UP sets it
						// again.
						if (volumeKeyReleased){
							if (action == KeyEvent.ACTION_DOWN){
								if (switchOn){
									if (autoOffEnabled){
										if (autoOffPending){
											autoOffPending = false;
											timerHandler.removeCallbacks(autoOffTask);
										}
										updateCountdownText();
									}//if (autoOffEnabled)
									stopFlash();
									switchButton.setBackgroundResource(R.drawable.switch_button_small_off);
									switchOn = false;
								}else{
									// When auto-off is on, the countdown restarts from
									// countdownTotalSeconds and the one-second tick is posted only if
									// none is pending. Without that check, repeated presses would
									// stack several ticks.
									if (autoOffEnabled){
										countdownSeconds = countdownTotalSeconds;
										if (!autoOffPending){
											autoOffPending = true;
											timerHandler.postDelayed(autoOffTask, 1000);
										}
									}//if (autoOffEnabled)
									startFlash();
									switchButton.setBackgroundResource(R.drawable.switch_button_small_on);
									switchOn = true;
								}//if (switchOn)
							}//if(action == KeyEvent.ACTION_DOWN)
							// Cleared even when this event was not ACTION_DOWN; for an ACTION_UP
							// the check just below sets it again in the same call.
							volumeKeyReleased = false;
						}//if (volumeKeyReleased)
						
						if (action == KeyEvent.ACTION_UP){
							volumeKeyReleased = true;
						}//if (action == KeyEvent.ACTION_UP)			
					}//if (currentMode == 0 || currentMode == 1 || currentMode == 2 || currentMode == 3 || currentMode == 4 || currentMode == 5)						
					
					
					// In mode 9 the light follows the key: on at the first down, off at the up,
					// with switchOn left unchanged.
					if(currentMode == 9){
						if (volumeKeyReleased){
							if (action == KeyEvent.ACTION_DOWN){
								startFlash();
								bigSwitchButton.setBackgroundResource(R.drawable.switch_button_big_on);
							}//if(action == KeyEvent.ACTION_DOWN)
							volumeKeyReleased = false;
						}//if (volumeKeyReleased)
					
						if (action == KeyEvent.ACTION_UP){			
							stopFlash();
							bigSwitchButton.setBackgroundResource(R.drawable.switch_button_big_off);
							volumeKeyReleased = true;
						}//if (action == KeyEvent.ACTION_UP)
					}//if(currentMode == 9)				
					// Returning true consumes both volume keys in every mode, so the system volume
					// is never changed while the option is on.
					return true;
				}//if (keyCode ==KeyEvent.KEYCODE_VOLUME_UP || keyCode ==KeyEvent.KEYCODE_VOLUME_DOWN )
				else{
					return super.dispatchKeyEvent(dke);
				}
			}//if(!volumeKeyEnabled)
	}

	
	/**
	 * Creates a second handler whose handleMessage only runs the default; clearUiHandler drops
	 * everything queued on it and nulls it in onDestroy.
	 */
	void initUiHandler(){
		uiHandler2=new Handler(){
			@Override
	    	public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}
		};
	}
	void clearUiHandler(){
		if(uiHandler2!=null){
			// Passing null removes every pending callback and message on this handler.
			uiHandler2.removeCallbacksAndMessages(null);
			uiHandler2=null;
		}
	}	


    /**
     * Makes slot presetIndex the active Morse string: it records activeSlot for saveSettings,
     * updates the radios and the text window, and points the controller at mode 6 with that
     * letterIndex, stopping and restarting the flash around the change while switchOn is set.
     */
    void selectMwItem(int presetIndex) {
        activeSlot = presetIndex;
        if (switchOn) {
            stopFlash();
        }
        selectPresetRadio(presetIndex);
        flashController.mode = 6;
        flashController.letterIndex = presetIndex;
        if (switchOn) {
            startFlash();
        }
    }
    
	/**
	 * An index outside 0 to 9 checks slot 0 and shows menuItem0Text. activeSlot and letterIndex
	 * still keep the index that was passed in.
	 */
	void selectPresetRadio(int i){
		mwItem0Radio.setChecked(false); mwItem1Radio.setChecked(false);
    	mwItem2Radio.setChecked(false); mwItem3Radio.setChecked(false);
	    mwItem4Radio.setChecked(false); mwItem5Radio.setChecked(false);
		mwItem6Radio.setChecked(false); mwItem7Radio.setChecked(false);
	    mwItem8Radio.setChecked(false); mwItem9Radio.setChecked(false);
		String presetText;
		if (i==0){
			mwItem0Radio.setChecked(true); presetText = menuItem0Text;
		}else if (i==1){
			mwItem1Radio.setChecked(true); presetText = menuItem1Text;
		}else if (i==2){
			mwItem2Radio.setChecked(true); presetText = menuItem2Text;
		}else if (i==3){
			mwItem3Radio.setChecked(true); presetText = menuItem3Text;
		}else if (i==4){
			mwItem4Radio.setChecked(true); presetText = menuItem4Text;
		}else if (i==5){
			mwItem5Radio.setChecked(true); presetText = menuItem5Text;
		}else if (i==6){
			mwItem6Radio.setChecked(true); presetText = menuItem6Text;
		}else if (i==7){
			mwItem7Radio.setChecked(true); presetText = menuItem7Text;
		}else if (i==8){
			mwItem8Radio.setChecked(true); presetText = menuItem8Text;
		}else if (i==9){
			mwItem9Radio.setChecked(true); presetText = menuItem9Text;
		}else { mwItem0Radio.setChecked(true); presetText = menuItem0Text;
		}
		// Shows the slot text with no current character, so a text of up to 15 characters appears
		// whole and a longer one is cut at 15 with an ellipsis.
		renderText(presetText,-1,0);
		
	}
	   
	/**
	 * Turns all seven marks off, then lights mark i; an i of -1 or above 6 leaves every mark off,
	 * which showCharacter relies on when it passes -1.
	 */
	void highlightMorseMark(int i){
		mdOn0.setBackgroundResource(R.drawable.sos_dot_off);mdOn1.setBackgroundResource(R.drawable.sos_dot_off);
		mdOn2.setBackgroundResource(R.drawable.sos_dot_off);mdOn3.setBackgroundResource(R.drawable.sos_dot_off);
		mdOn4.setBackgroundResource(R.drawable.sos_dot_off);mdOn5.setBackgroundResource(R.drawable.sos_dot_off);
		mdOn6.setBackgroundResource(R.drawable.sos_dot_off);
		
		if (i==0){mdOn0.setBackgroundResource(R.drawable.sos_dot_on);
		  } if (i==1){mdOn1.setBackgroundResource(R.drawable.sos_dot_on);
		  } if (i==2){mdOn2.setBackgroundResource(R.drawable.sos_dot_on);
		  } if (i==3){mdOn3.setBackgroundResource(R.drawable.sos_dot_on);
		  } if (i==4){mdOn4.setBackgroundResource(R.drawable.sos_dot_on);
		  } if (i==5){mdOn5.setBackgroundResource(R.drawable.sos_dot_on);
		  } if (i==6){mdOn6.setBackgroundResource(R.drawable.sos_dot_on);}
	}	
    Button moreButton;
    Button toggleButton;
    /**
     * Set by onStop only when it stopped the service and controller; onStart and onRestart start
     * them again only while this is true.
     */
    Boolean restartOnStart;
    Boolean firstAppOpened;
    /**
     * Read from the rating file by loadRatingPreferences; only 0 lets onCreate arm the rating
     * prompt.
     */
    int playRatingFlag;
    /**
     * Same rule for the share prompt: only 0 lets onCreate arm it.
     */
    int shareAppFlag;
    
    /**
     * Decided once in onCreate; onBackPressed then opens the rating or share screen and finishes,
     * instead of closing in the normal way.
     */
    boolean showRatingOnExit;
    boolean showShareOnExit;
    
    /**
     * Billing helper: onActivityResult queries purchases through it, onPrepareOptionsMenu reads
     * billingState, and onDestroy disconnects its client.
     */
    public BillingManager adHelper;
    
    int boost;
    View sosRow;
    
    /**
     * Set only by hasMarketApp when a market package is installed; it gates the prompts in
     * onCreate, the market links and two menu items.
     */
    boolean isMarketBuild;
    
    /**
     * Switches the visible tab and maps it to a controller mode. Modes 10 and 11 only swap which
     * tab row is visible and return before currentMode changes. Mode 9 hides the countdown header,
     * cancels a pending tick, shows the big switch and stops the flash without restarting it.
     * Modes 0 to 5 show the header and latched switch, stop the flash if on, write the tab's
     * controller mode and fields, and start it again.
     */
    void setMode(int newMode)
    {
        if( newMode == 10 )
        {
            firstTabRow.setVisibility( View.INVISIBLE ); 
            secondTabRow.setVisibility( View.VISIBLE );  
            return;
        }
        if( newMode == 11 )
        {
            firstTabRow.setVisibility( View.VISIBLE ); 
            secondTabRow.setVisibility( View.INVISIBLE );           
            return;
        }
        
        if( newMode == 9 )
        {
            headerLayout.setVisibility( View.GONE );
            
            // Only the tick is cancelled here; switchOn and countdownSeconds keep their values.
            if( autoOffEnabled && autoOffPending )
            {
                autoOffPending = false;
                
                timerHandler.removeCallbacks( autoOffTask );
            }
        }
        else
        {
            headerLayout.setVisibility( View.VISIBLE );
            
            // Coming back to a latched mode with the light still on resumes the countdown from the
            // current countdownSeconds, posting a tick only if none is pending.
            if( switchOn )
            {
                if( autoOffEnabled && !autoOffPending )
                {
                    autoOffPending = true;
                    
                    timerHandler.postDelayed( autoOffTask, 1000L );
                }
            }
        }
        // show the tab row that holds the selected tab
        if( newMode != 0 && newMode != 1 && newMode != 2 && newMode != 3 )
        {
        	firstTabRow.setVisibility( View.INVISIBLE ); 
            secondTabRow.setVisibility( View.VISIBLE );  
        }
        else
        {
        	firstTabRow.setVisibility( View.VISIBLE ); 
            secondTabRow.setVisibility( View.INVISIBLE ); 
        }
        
        // / Keep tracking
        currentMode = newMode;
        
        // / Common reset
        basicTabButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.btn_tab_normal ) );
        sosTabButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.btn_tab_normal ) );
        adjustTabButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.btn_tab_normal ) );
        effectTabButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.btn_tab_normal ) );
        morseCharTabButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.btn_tab_normal ) );
        morseStringTabButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.btn_tab_normal ) );
        touchTabButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.btn_tab_normal ) );
        
        // All seven content panels are hidden first, so for each of the modes 0 to 5 and 9 exactly
        // one becomes visible below.
        basicPanel.setVisibility( View.INVISIBLE );
        layoutContent1.setVisibility( View.INVISIBLE );
        adjustPanel.setVisibility( View.INVISIBLE );
        effectPanel.setVisibility( View.INVISIBLE );
        layoutContent4.setVisibility( View.INVISIBLE );
        layoutContent5.setVisibility( View.INVISIBLE );
        layoutContent9.setVisibility( View.INVISIBLE );

        if ( newMode == 9 )
        {
            switchButton.setVisibility( View.INVISIBLE );
            bigSwitchButton.setVisibility( View.VISIBLE );
            
            touchTabButton.setBackgroundDrawable( getResources().getDrawable(
                    R.drawable.btn_tab_press ) );
            layoutContent9.setVisibility( View.VISIBLE );
            tabNameText.setText( getString( R.string.TouchOn ) );
            
            // In mode 9 the flash is stopped and the controller set to mode 0; the big switch or
            // the volume key starts it again.
            if( switchOn )
            {
                stopFlash();
            }
            flashController.mode = 0;
        }
        else
        {
            switchButton.setVisibility( View.VISIBLE );
            bigSwitchButton.setVisibility( View.INVISIBLE );

            if( newMode == 0 )
            {
                basicTabButton.setBackgroundDrawable( getResources()
                        .getDrawable( R.drawable.btn_tab_press ) );
                basicPanel.setVisibility( View.VISIBLE );
                tabNameText.setText( getString( R.string.Basic ) );
            } 
            else
            if ( newMode == 1 )
            {
                sosTabButton.setBackgroundDrawable( getResources()
                        .getDrawable( R.drawable.btn_tab_press ) );
                layoutContent1.setVisibility( View.VISIBLE );
                tabNameText.setText( getString( R.string.SOS ) );
            } 
            else
            if ( newMode == 2 )
            {
                adjustTabButton.setBackgroundDrawable( getResources()
                        .getDrawable( R.drawable.btn_tab_press ) );
                adjustPanel.setVisibility( View.VISIBLE );
                tabNameText.setText( getString( R.string.Adjust ) );
            } 
            else
            if ( newMode == 3 )
            {
                effectTabButton.setBackgroundDrawable( getResources()
                        .getDrawable( R.drawable.btn_tab_press ) );
                effectPanel.setVisibility( View.VISIBLE );
                tabNameText.setText( getString( R.string.Effect ) );
            } 
            else
            if ( newMode == 4 )
            {
                morseCharTabButton.setBackgroundDrawable( getResources()
                        .getDrawable( R.drawable.btn_tab_press ) );
                layoutContent4.setVisibility( View.VISIBLE );
                tabNameText.setText( getString( R.string.MorseCharacter ) );
            } 
            else
            if ( newMode == 5 )
            {
                morseStringTabButton.setBackgroundDrawable( getResources()
                        .getDrawable( R.drawable.btn_tab_press ) );
                layoutContent5.setVisibility( View.VISIBLE );
                tabNameText.setText( getString( R.string.MorseString ) );
            }

            // mode mapping //
            if ( switchOn )
            {
                // Stopping before the mapping below means startFlash at the end runs the new mode
                // from its first tick.
                stopFlash();
            }

            // (0) Basic mode//
            if( newMode == 0 ) 
            {
                // If no radio button is checked, none of these branches run and
                // flashController.mode keeps its previous value. Speeds 0, 1 and 2 all use
                // controller mode 1 and differ only in patternChoice.
                int selected = basicModeGroup.getCheckedRadioButtonId();
                
                if ( selected == R.id.content0_btnConti )
                {
                    flashController.mode = 0;
                } 
                else
                if( selected == R.id.content0_btnLs )
                {
                    flashController.mode = 1;
                    flashController.patternChoice = 0;
                } 
                else
                if( selected == R.id.content0_btnMs )
                {
                    flashController.mode = 1;
                    flashController.patternChoice = 1;
                } 
                else 
                if( selected == R.id.content0_btnHs )
                {
                    flashController.mode = 1;
                    flashController.patternChoice = 2;
                }
            }
            
            // (1) SOS mode
            if( currentMode == 1 ) 
            {
                // From here on currentMode already equals newMode, so these checks test the same
                // value as the branches above.
                flashController.mode = 2;
                // timeMs is rebuilt from dummyTimeSec; for example 5 s gives 5000 ms.
                flashController.timeMs = (dummyTimeSec*1000 );
                
                // Any state other than the Slow radio, including no radio checked at all, gives
                // variantChoice 1.
                if ( sosSpeedGroup.getCheckedRadioButtonId() == R.id.content1_btnSlow )
                {
                    flashController.variantChoice = 0;
                } 
                else
                {
                    flashController.variantChoice = 1;
                }
            }
            
            // (2) Adjust mode
            if( currentMode == 2 ) 
            {
                flashController.mode = 3;
                
                // For example the default 3 s light and 5 s dark give firstMs 3000 and secondMs
                // 5000.
                flashController.firstMs  = adjustLightState*1000;
                flashController.secondMs = adjustDarkState*1000;
                
            }
            
            // (3) Effect mode
            if( currentMode == 3 ) 
            {
                // Effect, Morse character and Morse string only set the mode here; their preset,
                // text, slot and levels were already written by their own listeners or by
                // applySettingsToController.
                flashController.mode = 4;
            }
            
            // (4) Morse character
            if( currentMode == 4 ) 
            {
                flashController.mode = 5;
            }
            
            // (5) Morse string
            if( currentMode == 5 )
            {
                flashController.mode = 6;
            }
            
            // start the flash
            if ( switchOn )
            {
                // switchOn was not changed above, so a light that was on comes back on in the new
                // mode.
                startFlash();
            }              
        }
    }
    
    /**
     * Clears the white button's label in mode 9 and shows the TouchOff string in every other mode;
     * startFlash calls it each time the panel lights up.
     */
    public void updateTouchButtonText()
    {
        if( currentMode == 9 )
        {
            colorButton.setText( "" );
        }
        else
        {
            colorButton.setText( R.string.TouchOff );
        }
    }
    
    
    /**
     * Runs the startup restore in a fixed order: loadPreferences fills the fields,
     * applySettingsToController copies them into the controller, and restoreUi reads the
     * controller back into the widgets and selects the saved tab. restoreUi must come after
     * applySettingsToController, because the Effect, Morse character and Morse string tabs are
     * drawn from the controller's fields. Only then is the countdown button coloured from
     * autoOffEnabled and the countdown text reset.
     */
    @SuppressLint("NewApi")
    void updateTimeButton()
    {  
        loadPreferences();
        
        applySettingsToController();
        
        restoreUi();
                
        if( autoOffEnabled )
        {
            // setBackground exists only from JELLY_BEAN on; older SDKs use setBackgroundDrawable
            // with the same drawable.
            if( sdkVersion >= Build.VERSION_CODES.JELLY_BEAN )
                timeButton.setBackground( getResources().getDrawable( R.drawable.selector_btn_time_green ) );
            else
                timeButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.selector_btn_time_green ) );
            
            countdownText.setVisibility( View.VISIBLE );
        }
        else
        {
            if( sdkVersion >= Build.VERSION_CODES.JELLY_BEAN )
                timeButton.setBackground( getResources().getDrawable( R.drawable.selector_btn_time_red ) );
            else
                timeButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.selector_btn_time_red ) );
            
            countdownText.setVisibility( View.GONE );
        }
        
        // Also recomputes countdownTotalSeconds from the countdownMinutes just loaded, so the
        // first countdown uses the stored length.
        updateCountdownText();
    }
    
    /**
     * Reset SOS mode timeline indicators to initial state
     */
    public void resetSosIndicators()
    {
        // Step -1 matches no dot, so all nine SOS dots go off and the SOS counter shows 0.
        updateTimerStatus( -1,0 );
        // Both Adjust counters show 0.
        updateIntervalStatus( 0,0,0 );
        
        mdOn0.setBackgroundResource( R.drawable.sos_dot_off );
        mdOn1.setBackgroundResource( R.drawable.sos_dot_off );
        mdOn2.setBackgroundResource( R.drawable.sos_dot_off );
        mdOn3.setBackgroundResource( R.drawable.sos_dot_off );
        mdOn4.setBackgroundResource( R.drawable.sos_dot_off );
        mdOn5.setBackgroundResource( R.drawable.sos_dot_off );
        mdOn6.setBackgroundResource( R.drawable.sos_dot_off );
        
        // The same colour renderText uses for normal text, so any white highlight on the current
        // character is removed.
        dp0Text.setTextColor( Color.rgb( 111,85,34 ) );
        dp1Text.setTextColor( Color.rgb( 111,85,34 ) );
        centerText.setTextColor( Color.rgb( 111,85,34 ) );
        dp3Text.setTextColor( Color.rgb( 111,85,34 ) );
        dp4Text.setTextColor( Color.rgb( 111,85,34 ) );
    }
    
    /**
     * Handles two kinds of result. Request 103 comes from the purchase screen and refreshes the
     * billing state; requests 0 to 9 come from the Morse string editor and store the returned text
     * into that slot.
     */
    @Override
    protected void onActivityResult( int requestCode,int resultCode,Intent data )
    {
        super.onActivityResult( requestCode,resultCode,data );
        
        if( requestCode == 103 )
        {
            // A local unlock is turned into a promo unlock before the purchases are queried.
            if( adHelper.localUnlock )
            {
                adHelper.promoUnlock = true;
            }
            
            adHelper.queryPurchases();
        }
        else
            if( requestCode >= 0 && requestCode <= 9 )
            {
// / Acquire Morse string
                if( resultCode == RESULT_OK )
                {
                    // data is dereferenced once RESULT_OK is seen. The editor returns its text
                    // under "morseString", the same key openMorseEditor sends.
                    if( data.getExtras() != null )
                    {
                        // The request code is the slot index that openMorseEditor passed to
                        // startActivityForResult.
                        setSlotText(requestCode, data.getExtras().getString("morseString"));
                    }
                }
            }
    }
    
    /**
     * Turns a lit latched switch off; when the panel was lit that is all a press does, otherwise
     * the press goes on to the exit path. On exit the rating or share screen may open in place of
     * the normal close.
     */
    @Override
    public void onBackPressed()
    {
        // With usePanel set and flashing, a back press only turns the light off and leaves the activity
        // open. The next press, with the switch off, takes the exit path below.
        if( usePanel && switchOn )
        {
            volumeKeyReleased = true;
            
            if( switchOn )
            {
                if( autoOffEnabled )
                {
                    if( autoOffPending )
                    {
                        autoOffPending = false;
                        
                        timerHandler.removeCallbacks( autoOffTask );

                    }
                    updateCountdownText();
                }
                
                switchButton.setBackgroundResource( R.drawable.switch_button_small_off );
                
                stopFlash();

                switchOn = false;
            }
        }
        else
        {
            if( switchOn )
            {
                // Stop timer
                if( autoOffEnabled )
                {
                    if( autoOffPending )
                    {
                        autoOffPending = false;
                        
                        timerHandler.removeCallbacks( autoOffTask );
                    }
                    updateCountdownText();
                }
                
                stopFlash();

                switchButton.setBackgroundResource( R.drawable.switch_button_small_off );
                
                switchOn = false;
            }
            
            // The rating screen takes priority over the share screen, and both finish this
            // activity after starting.
            if( showRatingOnExit && appStore == AppStores.MODE_GOOGLE_PLAY )
            {
                startActivity( new Intent( MainActivity.this,PlayRatingActivity.class ) );
                
                finish();
            }
            else
                if( showShareOnExit && appStore == AppStores.MODE_GOOGLE_PLAY )
                {
                    startActivity( new Intent( MainActivity.this,ShareAppActivity.class ) );
                    
                    finish();
                }
                else
                {
                    // running is cleared before checkAdGate, so the default back handling closes
                    // the activity only if running is true again once checkAdGate returns.
                    running = false;
                    
                    adManager.checkAdGate();
                    
                    if( running ) super.onBackPressed();
                }
        }
    }

    /**
     * Sets up the window, the controller and the views in a fixed order: the no-title and
     * fullscreen requests before setContentView, the controller after it, then initViews before
     * updateTimeButton, which needs the views to show the restored settings. If initTorch reports
     * torchFailed, a toast is shown and the activity finishes before any view, receiver or service
     * is set up.
     */
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        
        // /Prepare handler
        initUiHandler();
        
        // / Check "Google play" exists
        hasMarketApp();
        
        // / Set For Advertisement
        adManager.init( this );
        adHelper.setActivity( this );
        
        // / Full screen without title bar
        
        this.requestWindowFeature( Window.FEATURE_NO_TITLE );
        // The no-title feature must be requested before setContentView, or the platform rejects
        // it. originalBrightness is read before any change, so the window's starting brightness is kept.
        this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );
        
// get original brightness value
        originalBrightness = getWindow().getAttributes().screenBrightness;
        
        // From here on findViewById can find the views, which initViews and onStart rely on.
        setContentView( R.layout.activity_main );
        
// Set activity environment and mode object
        flashController.setActivity( MainActivity.this );
        
        flashController.initTorch(); // init torch object
        
        // When torchFailed is true the activity finishes before the views, receivers and service
        // are set up. onDestroy checks the same flag and skips their teardown.
        if( flashController.torchFailed )
        {
            Toast.makeText( getApplicationContext(),
                    getString( R.string.CameraIsUsedByOtherApp ),
                    Toast.LENGTH_LONG ).show();
            
            finish();
            
            return;
        }
        
// Load "Basic setting preferences" and rating values
        loadRatingPreferences();
        // Must run before the prompt checks below, which read appUsedCount.
        loadAppUsage();
        
        boolean isOnline = isNetworkAvailable();
        
        // For example appUsedCount 20 passes the rating check, since 20 % 10 is 0, but not the
        // share check, which needs a multiple of 95; both also need a market build, a network and
        // a stored flag of 0.
        if( isMarketBuild && isOnline && ( appUsedCount % 10 == 0 ) && playRatingFlag == 0 )
        {
            showRatingOnExit = true;
        }
        
        if( isMarketBuild && isOnline && ( appUsedCount % 95 == 0 ) && shareAppFlag == 0 )
        {
            showShareOnExit = true;
        }
        
// /////////////////////////////////////////////////////////////////
// Load basic setting layout
        initViews();
        
        updateTimeButton();
        
// /////////////////////////////////////////////////////////////////
// register screen related actions
        
        registerScreenReceiver();
        
// /////////////////////////////////////////////////////////////////////////
        startLedService();
        
        // Runs idleCheckTask 5 s after start; it reposts itself every 5 s until onDestroy removes it.
        delayHandler.postDelayed( idleCheckTask,5000 );
    }
    
    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        // Inflate the menu;
        // this adds items to the action bar if it is present.
        getMenuInflater().inflate( R.menu.option_main_menu,menu );
        
        return true;
    }
    
    /**
     * Tears down in roughly the reverse order of onCreate. Billing is disconnected first; then,
     * only when setup finished, the idle and flash loops, the countdown, the wake lock, the light,
     * the service and the screen receiver are released, and usage and settings are saved. The
     * torchFailed check mirrors onCreate's early finish, so nothing that was never set up is
     * touched.
     */
    @Override
    protected void onDestroy()
    {
// release the billing connection
        if( adHelper.billingClient != null )
        {
            adHelper.billingClient.disconnect();
            adHelper.billingClient = null;
        }
        
        if (flashController.torchFailed)
        {
            super.onDestroy();
            return;
        }
        
        // Both loops are removed before stopFlash, so neither can post again or run the controller
        // afterwards.
        delayHandler.removeCallbacks( idleCheckTask );
        
        uiHandler.removeCallbacks( flashRunnable );
        
        // The tick is removed only while auto-off is enabled, and the flag is cleared along with
        // it.
        if( autoOffEnabled )
        {
            if( autoOffPending )
            {
                autoOffPending = false;
                
                timerHandler.removeCallbacks( autoOffTask );
            }
        }
        
        releaseWakeLock();
        
        // stopFlash turns off the output and the panel, then stop is called on the controller
        // itself.
        stopFlash();
        flashController.stop();
        
// stop service
        stopLedService();
        
        unregisterReceiverSafely();
        
        if( aboutDialog != null )
        {
            aboutDialog.dismiss();
        }
        
        // Stores appUsedCount plus one, so the next launch reads a count one higher.
        saveAppUsage();
        
        // saveSettings copies the live fields into the stored ones before writing, so the state at
        // exit is what the next loadPreferences reads.
        saveSettings();

        clearUiHandler();
        
        super.onDestroy();
    }
    
    /**
     * A new intent carrying "ACTION_NOTIFICATION_KEY" set to "ACTION_NOTIFICATION_CLICKED"
     * finishes the activity; any other intent only gets the default handling.
     */
    @Override
    protected void onNewIntent( Intent intent )
    {
        String action = intent.getStringExtra( "ACTION_NOTIFICATION_KEY" );
        
        if( action != null )
        {
            if( action.equals( "ACTION_NOTIFICATION_CLICKED" ) )
            {
                finish();
            }
        }
        
        super.onNewIntent( intent );
    }
    
    /**
     * Each handled item returns true after acting. The store links use market URIs on a market
     * build and web addresses otherwise, with other URI schemes for the other store modes. The
     * purchase item needs a network and starts the purchase screen with request code 103, which
     * onActivityResult recognises. The settings item switches the latched light off before the
     * settings screen opens.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
// Handle item selection
        switch ( item.getItemId() )
        {
        case R.id.menu_about:
        {
            // A new dialog is built each time; the field keeps only the latest one for onDestroy
            // to dismiss.
            aboutDialog = new Dialog( MainActivity.this );
            aboutDialog.setContentView( R.layout.about_dialog );
            aboutDialog.setCancelable( true );
            aboutDialog.show();
        }
            return true;
        
        case R.id.menu_my_app_category:
        {
            showPromoteDialog();
            return true;
        }
        
        case R.id.menu_goto_my_apps_web:
        {
            if( appStore == AppStores.MODE_NONE || appStore == AppStores.MODE_GOOGLE_PLAY )
            {
                if( isMarketBuild )
                {
                    startActivity( new Intent( Intent.ACTION_VIEW,Uri
                            .parse( "market://search?q=pub:Example.Developer" ) ) );
                }
                else
                {
                    startActivity( new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse( "https://play.google.com/store/apps/developer?id=Example.Developer" ) ) );
                }
            }
            else
                if( appStore == AppStores.MODE_SAMSUNG_APPS )
                {
                    Intent linkIntent = new Intent();
                    
                    linkIntent.setData( Uri.parse( "samsungapps://SellerDetail/YOUR_SELLER_ID" ) );
                    
                    // FLAG_INCLUDE_STOPPED_PACKAGES is added only above HONEYCOMB. The flags are
                    // distinct single bits, so adding them gives the same value as OR-ing them.
                    if( sdkVersion > Build.VERSION_CODES.HONEYCOMB )
                        linkIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_INCLUDE_STOPPED_PACKAGES );
                    else
                        linkIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    
                    startActivity( linkIntent );
                }
                else
                    if( appStore == AppStores.MODE_AMAZON )
                    {
                        startActivity( new Intent( Intent.ACTION_VIEW,Uri
                                .parse( "amzn://apps/android?p=com.calletor.nightflash&showAll=1" ) ) );
                    }
        }
            return true;
        
        case R.id.menu_goto_this_app_web:
        {
            if( appStore == AppStores.MODE_NONE || appStore == AppStores.MODE_GOOGLE_PLAY )
            {
                if( isMarketBuild )
                {
                    startActivity( new Intent( Intent.ACTION_VIEW,
                            Uri.parse( "market://details?id=com.calletor.nightflash" ) ) );
                }
                else
                {
                    startActivity( new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse( "https://play.google.com/store/apps/details?id=com.calletor.nightflash" ) ) );
                }
            }
            else
                if( appStore == AppStores.MODE_SAMSUNG_APPS )
                {
                    Intent linkIntent = new Intent();
                    
                    linkIntent.setData( Uri.parse( "samsungapps://ProductDetail/com.calletor.nightflash" ) );
                    
                    if( sdkVersion > Build.VERSION_CODES.HONEYCOMB )
                        linkIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_INCLUDE_STOPPED_PACKAGES );
                    else
                        linkIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    
                    startActivity( linkIntent );
                }
                else
                    if( appStore == AppStores.MODE_AMAZON )
                    {
                        Intent intent = new Intent( Intent.ACTION_VIEW,
                                Uri.parse( "amzn://apps/android?p=com.calletor.nightflash" ) );
                        
                        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                        
                        startActivity( intent );
                    }
        }
            return true;
        
        case R.id.menu_purchase:
        {
            // Without a network only a message is shown and the purchase screen is not started.
            if( !isNetworkAvailable() )
            {
                showMessage( getString( R.string.purchase_networkNeedEnable ) );
            }
            else
            {
                Intent intent = new Intent();
                
                intent.setClass( this,PurchaseActivity.class );
                
                startActivityForResult( intent,103 );
            }
        }
            return true;
        
        case R.id.menu_setting:
        {
// Stop timer status
            if( switchOn )
            {
                if( autoOffEnabled )
                {
                    if( autoOffPending )
                    {
                        autoOffPending = false;
                        
                        timerHandler.removeCallbacks( autoOffTask );
                    }
                    updateCountdownText();
                }
                
                switchOn = false;
                
                switchButton.setBackgroundResource( R.drawable.switch_button_small_off );
                
                stopFlash();
            }
            
            Intent intent = new Intent( getBaseContext(),
                    SettingPreferenceActivity.class );
            
            startActivity( intent );
        }
            return true;
        
        default:
            return super.onOptionsItemSelected( item );
        }
        
    }
    
    /**
     * Unregisters the battery receiver and calls armPending on the controller. When the latched
     * light is on in modes 0 to 5 it also takes a wake lock and the keep-screen-on flag, which
     * onResume releases under the same condition.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        
        adManager.onPause();
        
        unregisterBatteryReceiver();
        
        flashController.armPending();
        
        if ( ( currentMode == 0 || currentMode == 1 || currentMode == 2
                || currentMode == 3 || currentMode == 4 || currentMode == 5 )
                && switchOn )
        {
            acquireWakeLock();
        }
        
    }
    
    /**
     * Hides the purchase item on FROYO and below, when billingState equals 4, and for the other
     * store modes. The app category item shows only on a market build outside the
     * MODE_SAMSUNG_APPS mode, and the later checks can hide items that earlier ones made visible.
     */
    @Override
    public boolean onPrepareOptionsMenu( Menu menu )
    {
        super.onPrepareOptionsMenu( menu );
        
        if( sdkVersion <= Build.VERSION_CODES.FROYO )
        {
            menu.findItem( R.id.menu_purchase ).setVisible( false );
        }
        else
        {
            if( appStore == AppStores.MODE_NONE || appStore == AppStores.MODE_GOOGLE_PLAY )
            {
                if( adHelper.billingState == 4 )
                {
                    menu.findItem( R.id.menu_purchase ).setVisible( false );
                    
                }
                else
                {
                    menu.findItem( R.id.menu_purchase ).setVisible( true );
                }
            }
            else
                if( appStore == AppStores.MODE_SAMSUNG_APPS )
                {
                    menu.findItem( R.id.menu_purchase ).setVisible( false );
                }
                else
                    if( appStore == AppStores.MODE_AMAZON )
                    {
                        menu.findItem( R.id.menu_purchase ).setVisible( false );
                    }
        }
        
        if( appStore == AppStores.MODE_SAMSUNG_APPS )
        {
            menu.findItem( R.id.menu_my_app_category ).setVisible( false );
            menu.findItem( R.id.menu_purchase ).setVisible( false );
        }
        else
            if( !isMarketBuild )
            {
                menu.findItem( R.id.menu_my_app_category ).setVisible( false );
                menu.findItem( R.id.menu_purchase ).setVisible( false );
            }
            else
            {
                menu.findItem( R.id.menu_my_app_category ).setVisible( true );
            }
        
        return true;
    }

    /**
     * Reloads the hardware and device settings and, when onStop stopped the service and
     * controller, starts them again before the default handling.
     */
    @Override
    protected void onRestart()
    {
        loadSettings();
        
        if( restartOnStart )
        {
            // These checks mirror onStop's, so only the cases that onStop stopped are started
            // again.
            if( switchOn )
            {
                if( currentMode == 9 ) // Touch-on mode
                {
                    startLedService();
                    flashController.start();
                }
            }
            else
            {
                startLedService();
                flashController.start();
            }
        }
        
        super.onRestart();
    }
    
    /**
     * Shows the one-time information dialog while firstAppOpenedPref is set, with a message chosen
     * from the camera and LED torch flags. It then releases the wake lock taken in onPause and
     * registers the battery receiver again.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        
// Restart advertisement while app going live again.
        adManager.onResume();
        
        if( firstAppOpenedPref )
        {
            AlertDialog helloDialog = new AlertDialog.Builder( MainActivity.this ).create();
            
            helloDialog.setTitle( getString( R.string.Information ) );
            
            if( cameraSupported && ledTorchSupported )
            {
                helloDialog.setMessage( getString( R.string.MessageFastFlashLedSupported ) );
            }
            else
                if( cameraSupported && !ledTorchSupported )
                {
                    helloDialog.setMessage( getString( R.string.MessageNoFastFlashLedSupported ) );
                }
                else
                {
                    helloDialog.setMessage( getString( R.string.MessageNoCameraSupported ) );
                }
            
            // Only the OK button clears and stores the flag, so dismissing the dialog any other
            // way shows it again on the next resume.
            helloDialog.setButton( "OK",new DialogInterface.OnClickListener()
            {
                
                @Override
                public void onClick( DialogInterface dialog,int which )
                {
                    firstAppOpenedPref = false;
                    firstAppOpened = firstAppOpenedPref;
                    // Writes this one key at once instead of waiting for saveSettings in
                    // onDestroy.
                    preferences = getSharedPreferences(
                            "JK.FinalFantasy_NightFlash_V1.1.1.ini",
                            Activity.MODE_PRIVATE );
                    preferences.edit().putBoolean( "firstAppOpened",
                            firstAppOpened ).commit();
                }
            } );
            
            helloDialog.show();
        }
        
// release screen lock under state switch
        if ( ( currentMode == 0 || currentMode == 1 || currentMode == 2
                || currentMode == 3 || currentMode == 4 || currentMode == 5 )
                && switchOn )
        {
            // The same condition as in onPause, so the lock taken there is the one released here.
            releaseWakeLock();
        }
        
// register back for battery
        registerBatteryReceiver();
        
    }
    
    /**
     * Registers this activity as the preview surface callback, reloads the hardware and device
     * settings, and starts the service and controller again when onStop had stopped them.
     */
    @Override
    protected void onStart()
    {
// Camera preview surface
        SurfaceView preview = (SurfaceView) findViewById( R.id.PREVIEW );
        previewHolder = preview.getHolder();
        previewHolder.addCallback( this );
        
// Load last time parameters
        loadSettings();
        
        if( restartOnStart )
        {
            if( switchOn )
            {
                if( currentMode == 9 ) // Touch-on mode
                {
                    startLedService();
                    flashController.start();
                }
            }
            else
            {
                startLedService();
                flashController.start();
            }
        }
        
        super.onStart();
    }
    
    /**
     * Stops the service and controller and sets restartOnStart, except when the latched switch is
     * on in a mode other than 9. In that case both keep running in the background, backed by the
     * wake lock from onPause.
     */
    @Override
    protected void onStop()
    {
        restartOnStart = false;
        
        if( switchOn )
        {
            if( currentMode == 9 ) // Touch-on mode
            {
                restartOnStart = true;
                stopLedService();
                flashController.stop();
            }
        }
        else
        {
            restartOnStart = true;
            
            stopLedService();
            flashController.stop();
        }
        
        super.onStop();
    } 

	/**
	 * Registered for screen on and screen off; any broadcast other than screen-on calls armPending
	 * on the controller.
	 */
	public class ScreenReceiver extends BroadcastReceiver  {
		@Override
		public void onReceive(Context context,  Intent intent) {
			if(intent.getAction().equals(Intent.ACTION_SCREEN_ON) == false)
				flashController.armPending();
		}
	}
	/**
	 * Stored copy of countdownMinutes, read from "dlgCountdownTime" by loadPreferences.
	 */
	int countdownMinutesPref;
	View optionsPanel;
	/**
	 * Stored tab number from "pageNumber"; loadPreferences copies it into currentMode and
	 * restoreUi passes it to setMode.
	 */
	int currentPage;
	/**
	 * Stored SOS time in seconds; restoreUi sets the slider to this value minus one.
	 */
	int sosDummyTime;
	int effectMode;
	/**
	 * morseWord0 to morseWord9 are the stored slot strings. loadPreferences copies them into the
	 * menuItem*Text fields, and applySettingsToController into the controller's letters array.
	 */
	String morseWord0;
	String morseWord1;
	Button optionsButton;
	String morseWord2;
	Button powerButton;
	String morseWord3;
	String morseWord4;
	String morseWord5;
	String morseWord6;
	String morseWord7;
	Button keyButton;
	String morseWord8;
	String morseWord9;
	LinearLayout panelLayout;
	Boolean countdownEnabledPref;
	/**
	 * Non-null only while the screen receiver is registered; registerScreenReceiver and
	 * unregisterReceiverSafely both keep that rule.
	 */
	BroadcastReceiver receiver;

	/**
	 * Pushes the loaded settings into the widgets: the two radio groups, the SOS and Adjust
	 * sliders with their texts, the three tabs drawn from the controller, and finally setMode for
	 * the saved page.
	 */
	void restoreUi() {
		int i;
		i = basicSpeedMode;
		// Indexes 0 to 3 each check one radio; any other value checks nothing.
		if (i != 0) {
			if (i != 1) {
				if (i != 2) {
					if (i == 3) {
						// check fires the group's listener when the checked id changes, so
						// setBasicSpeed also runs and records basicSpeedPref.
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
		// Progress is seconds minus one; for example 5 s gives progress 4. setProgress fires
		// onProgressChanged when the value changes, which writes the same number into
		// dummyTimeSec.
		dummyTimeSlider.setProgress(sosDummyTime - 1);
		dummyTimeSec = sosDummyTime;
		String str = String.valueOf(dummyTimeSec) + " sec";
		dummyTimeText.setText(str);
		i = sosSpeedMode;
		// Only 0 and 1 are mapped; any other value checks nothing.
		if (i != 0) {
			if (i == 1) {
				sosSpeedGroup.check(R.id.content1_btnFast);
			}
		} else {
			sosSpeedGroup.check(R.id.content1_btnSlow);
		}
		lightTimeSlider.setProgress(adjustLightTime - 1);
		adjustLightState = adjustLightTime;
		str = String.valueOf(adjustLightState) + " sec";
		lightTimeText.setText(str);
		darkTimeSlider.setProgress(adjustDarkTime - 1);
		adjustDarkState = adjustDarkTime;
		str = String.valueOf(adjustDarkState) + " sec";
		darkTimeText.setText(str);
		refreshEffectTab();
		refreshMorseCharacterTab();
		refreshMorseStringTab();
		// Runs last, so the mapping in setMode reads radios that are already checked.
		setMode(currentPage);
	}

	/**
	 * Copies every stored setting into the controller without touching the widgets: basic speed
	 * into mode and patternChoice, the SOS time and speed, the Adjust times in ms, the effect
	 * preset and speed, the Morse character, the levels, the active slot and the ten slot strings.
	 * The strings go straight into the controller's letters array, which must have at least ten
	 * entries.
	 */
	void applySettingsToController() {
		int i;
		i = basicSpeedMode;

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
			// Index 0 sets mode 0 and 1 to 3 set mode 1 with patternChoice 0 to 2; any other index
			// leaves the mode as it was.
			flashController.mode = 0;
		}
		FlashSignalController localFlash = flashController;
		// timeMs is written whatever the mode is; setMode picks the mode later from the saved
		// page.
		localFlash.timeMs = sosDummyTime * 1000;

		i = sosSpeedMode;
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
		// The levels go through the controller's setters, while the fields above are written
		// directly.
		localFlash.setSpeedLevel(effectSpeedIndex);
		localFlash.text = displayText;
		localFlash.setFrameLevel(morseSpeedIndex);
		localFlash.letterIndex = morseWordMode;
		localFlash.setBeatLevel(morseWordSpeedIndex);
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


	/**
	 * The null check prevents a second registration; unregisterReceiverSafely clears the field, so
	 * a later call can register again.
	 */
	void registerScreenReceiver() {
		IntentFilter filter;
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
		Configuration config;
		int sizeClass;
		int savedLayout;
		config = getResources().getConfiguration();
		savedLayout = config.screenLayout;
		// Keeps only the size bits; only a size class above LARGE triggers the temporary swap.
		sizeClass = savedLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		if (sizeClass > Configuration.SCREENLAYOUT_SIZE_LARGE) {
			// The whole screenLayout field is replaced until super returns, and the saved value
			// is written back straight after.
			config.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE;
			super.openOptionsMenu();
			config.screenLayout = savedLayout;
		} else {
			super.openOptionsMenu();
		}
	}

	/**
	 * Routes every touch from the key pads and slot buttons by view id. The two pad switches go to
	 * onNamedKeyTouch, character keys to onKeyTouch with the character they send, and slot buttons
	 * to onSlotTouch with their index; unknown ids return false.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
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
				// The doubledash key sends "=", the same string that highlightKey and
				// showCharacter look for.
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
	 * Copies every live field into its stored twin, then writes them all in one synchronous
	 * commit. The keys match those read by loadPreferences, so the next launch restores exactly
	 * this state.
	 */
	void saveSettings() {
		preferences = getSharedPreferences("JK.FinalFantasy_NightFlash_V1.1.1.ini", MODE_PRIVATE);
		firstAppOpened = firstAppOpenedPref;
		currentPage = currentMode;
		basicSpeedMode = basicSpeedPref;
		sosDummyTime = dummyTimeSec;
		sosSpeedMode = sosSpeedPref;
		adjustLightTime = adjustLightState;
		adjustDarkTime = adjustDarkState;
		effectMode = effectModePref;
		effectSpeedIndex = bpmLevel;
		displayText = currentKey;
		morseSpeedIndex = morseDotLevel;
		// The active slot is saved under "morsew_mode".
		morseWordMode = activeSlot;
		morseWordSpeedIndex = writerDotLevel;
		morseWord0 = menuItem0Text;
		morseWord1 = menuItem1Text;
		morseWord2 = menuItem2Text;
		morseWord3 = menuItem3Text;
		morseWord4 = menuItem4Text;
		morseWord5 = menuItem5Text;
		morseWord6 = menuItem6Text;
		morseWord7 = menuItem7Text;
		morseWord8 = menuItem8Text;
		morseWord9 = menuItem9Text;
		countdownEnabledPref = autoOffEnabled;
		countdownMinutesPref = countdownMinutes;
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

	/**
	 * Builds a dialog whose row toggles auto-off and whose picker sets the minutes from 1 to 60. A
	 * toggle updates the check box, the dialog and toolbar buttons and the countdown text, and
	 * starts or cancels the tick only while the latched light is on. Each change resets
	 * countdownSeconds to the full time after updateCountdownText has recomputed it.
	 */
	@SuppressLint("NewApi")
	public void showCountdownDialog() {

		Dialog localDialog;
		LinearLayout localLinearLayout;
		CheckBox localCheckBox;
		Button localButton;
		NumberPicker localNumberPicker;
		localDialog = new Dialog(this);
		// The no-title feature must be requested before setContentView.
		localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		localDialog.setContentView(R.layout.countdown_dialog);
		localLinearLayout = (LinearLayout) localDialog
				.findViewById(R.id.dlg_ll_countdown);
		localCheckBox = (CheckBox) localDialog
				.findViewById(R.id.dlg_cb_countdown);
		localButton = (Button) localDialog.findViewById(R.id.dlg_btn_countdown);
		localNumberPicker = (NumberPicker) localDialog
				.findViewById(R.id.dlg_np_countdown);
		// Blocking descendant focus means the picker's inner text field never takes focus
		// and no keyboard opens.
		localNumberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		if (autoOffEnabled) {

			localCheckBox.setChecked(true);
			if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
				localButton.setBackground(getResources().getDrawable(
						R.drawable.time_green_normal));
			} else {
				localButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.time_green_normal));
			}
			// The minute picker is shown only while auto-off is
			// enabled.
			localNumberPicker.setVisibility(View.VISIBLE);
		} else {
			localCheckBox.setChecked(false);
			if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
				localButton.setBackground(getResources().getDrawable(
						R.drawable.time_red_normal));
			} else {
				localButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.time_red_normal));
			}
			localNumberPicker.setVisibility(View.GONE);
		}
		localNumberPicker.setMaxValue(60);
		localNumberPicker.setMinValue(1);
		localNumberPicker.setValue(countdownMinutes);
		localLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint({ "NewApi" })
			public void onClick(View view) {
				// The flag is flipped first, and everything below reads the new value.
				if (autoOffEnabled) {
					autoOffEnabled = false;
				} else {
					autoOffEnabled = true;
				}
				if (autoOffEnabled) {
					localCheckBox.setChecked(true);
					if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
						localButton.setBackground(getResources().getDrawable(
								R.drawable.time_green_normal));
					} else {
						localButton.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.time_green_normal));
					}
					localNumberPicker.setVisibility(View.VISIBLE);
				} else {
					localCheckBox.setChecked(false);
					if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
						localButton.setBackground(getResources().getDrawable(
								R.drawable.time_red_normal));
					} else {
						localButton.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.time_red_normal));
					}
					localNumberPicker.setVisibility(View.GONE);
				}

				if (autoOffEnabled) {
					if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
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
					countdownText.setVisibility(View.VISIBLE);
					if (switchOn) {
						// Enabling auto-off while the light is on starts the tick, unless one is
						// already pending.
						if (!autoOffPending) {
							autoOffPending = true;
							timerHandler.postDelayed(autoOffTask, 1000);
						}
					}
					// updateCountdownText recomputes countdownTotalSeconds from countdownMinutes,
					// so it must run before countdownSeconds copies the total; in the other order
					// the remaining time would take the previous total.
					updateCountdownText();
					countdownSeconds = countdownTotalSeconds;
				} else {
					if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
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
					countdownText.setVisibility(View.GONE);
					// Disabling auto-off cancels a pending tick but leaves the light on.
					if (switchOn) {
						if (autoOffPending) {
							autoOffPending = false;
							timerHandler.removeCallbacks(autoOffTask);
						}
					}
					updateCountdownText();
					countdownSeconds = countdownTotalSeconds;
				}

			}
		});
		localNumberPicker
				.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

					@Override
					public void onValueChange(NumberPicker picker, int oldValue,
							int newValue) {
						// For example a new value of 10 sets the total to 600 s. countdownSeconds
						// is reset as well, so a countdown already running continues from 10 : 00.
						countdownMinutes = newValue;
						updateCountdownText();
						countdownSeconds = countdownTotalSeconds;
					}
				});
		localDialog.setCancelable(true);
		localDialog.show();
	}

	/**
	 * Stores appUsedCount plus one in a separate preferences file, the same file loadAppUsage
	 * reads; the field itself keeps its value.
	 */
	void saveAppUsage() {
		preferences = getSharedPreferences("JK.Fantasy_CEC_ForNotCamera.ini",
				MODE_PRIVATE);
			SharedPreferences.Editor localEditor = preferences.edit();
			localEditor.putInt("app_used_count", 1 + appUsedCount);
			localEditor.commit();
	}


	/**
	 * Recomputes countdownTotalSeconds from countdownMinutes and shows that full time, not the
	 * remaining seconds; for example 5 minutes gives 300 s and "05 : 00". The tick writes the
	 * remaining time itself, so callers use this to reset the display.
	 */
	void updateCountdownText() {
		String str;
		countdownTotalSeconds = (countdownMinutes * 60);
		int totalSeconds = countdownTotalSeconds;
		int minutes = totalSeconds / 60;
		int seconds = totalSeconds % 60;
		Locale locale = Locale.getDefault();
		str = String.format(locale, "%02d : %02d", minutes, seconds);
		countdownText.setText(str);
	}


	/**
	 * Turns the output off, ends the 50 ms loop and resets the SOS and Adjust indicators. When the
	 * panel is in use it also hides the white layer, sets the window brightness from
	 * originalBrightness and drops the keep-screen-on flag. switchOn and the switch images are
	 * left to the callers.
	 */
	public void stopFlash() {
		resetSosIndicators();
		flashController.setFlashOutput(false);
		// autoRestart 0 marks the flash as off, so idleCheckTask starts counting toward its stop.
		flashController.autoRestart = 0;
		uiHandler.removeCallbacks(flashRunnable);
		float f2 = 1.0f;
		if (usePanel) {
			layoutWhite.setVisibility(View.INVISIBLE);
			WindowManager.LayoutParams localLayoutParams = getWindow()
					.getAttributes();
			f2 = originalBrightness;
			// originalBrightness is on a 0 to 255 scale, and window brightness takes 0 to 1; for example,
			// 128 gives about 0.5.
			f2 /= 255.0F;
			localLayoutParams.screenBrightness = f2;
			getWindow().setAttributes(localLayoutParams);
			getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/**
	 * Starts the controller, turns the output on, resets its tick and sets autoRestart so the idle
	 * check sees the flash as running. It then runs the mode once straight away and starts the 50
	 * ms loop. With the panel in use it also keeps the screen on, sets the window brightness from
	 * brightnessLevel and shows the white layer in the chosen colour.
	 */
	public void startFlash() {
		flashController.start();
		flashController.setFlashOutput(true);

		flashController.tick = 0;
		flashController.autoRestart = 1;
		flashController.runMode();
		// stopFlash removes this posting, which is why the callers stop the flash before starting
		// it again.
		uiHandler.postDelayed(flashRunnable, 50L);

		// usePanel is a Boolean and is unboxed here, so it must be non-null before the flash
		// starts.
		if (usePanel == true) {
			// The keep-screen-on flag is held only while the white screen is shown.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			float f = 1.0F;

			// Levels 5 down to 1 give brightness 1.0 down to 0.2 in steps of 0.2; any other value
			// keeps 1.0.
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
			// updateColorButton(true) gives the white button the panel colour, and
			// updateTouchButtonText clears its label in mode 9.
			updateColorButton(true);
			updateTouchButtonText();
			layoutWhite.setVisibility(View.VISIBLE);
		}
	}

    int CTX_MENU_ID;
    int CTX_DIALOG_ID;
    Button prevPageButton, nextPageButton, resetButton, editButton, okButton;
    View contentView;
    /**
     * promoteAdapter, promoteListView, promoteGroups and promoteItems are rebuilt each time
     * showPromoteDialog runs.
     */
    PromoteListAdapter promoteAdapter;
    ExpandableListView promoteListView;
    List<String> promoteGroups;
    HashMap<String, List<PromoteItem>> promoteItems;

    /**
     * Builds the app list dialog: four group names from string resources, each mapped to three
     * PromoteItem entries with a name, an icon and a package name, shown through a
     * PromoteListAdapter with the second group expanded. A child click opens the market details
     * page for that package when an app can handle it, and the web page otherwise.
     */
    public void showPromoteDialog() {
        promoteDialog = new Dialog(this);
        promoteDialog.setContentView(R.layout.promote_dialog);
        promoteDialog.setCancelable(true);
        promoteDialog.setTitle(getString(R.string.my_app_catagory_tilte));
        promoteListView = (ExpandableListView) promoteDialog.findViewById(R.id.explv_promote_listview);
        promoteGroups = new ArrayList<>();
        promoteItems = new HashMap<>();
        promoteGroups.add(getString(R.string.my_app_catagory_camera));
        promoteGroups.add(getString(R.string.my_app_catagory_gadget));
        promoteGroups.add(getString(R.string.my_app_catagory_travel_map_photo));
        promoteGroups.add(getString(R.string.my_app_catagory_time_manage));

        List<PromoteItem> cameraApps = new ArrayList<>();
        PromoteItem mirrorCamera = new PromoteItem();
        mirrorCamera.setName(getString(R.string.api_mirror_camera));
        mirrorCamera.setIconId(R.drawable.api_mirror_camera_64);
        mirrorCamera.setPackageName("com.calletor.camera.jkpmirrorcamera");
        cameraApps.add(mirrorCamera);
        PromoteItem magnifierCamera = new PromoteItem();
        magnifierCamera.setName(getString(R.string.api_magnifier_camera));
        magnifierCamera.setIconId(R.drawable.api_magnifier_camera_64);
        magnifierCamera.setPackageName("com.calletor.camera.jkpmagnifiercamera");
        cameraApps.add(magnifierCamera);
        PromoteItem gpsMapCamera = new PromoteItem();
        gpsMapCamera.setName(getString(R.string.api_gps_map_camera));
        gpsMapCamera.setIconId(R.drawable.api_gps_map_camera_64);
        gpsMapCamera.setPackageName("com.calletor.gpsmapcamera");
        cameraApps.add(gpsMapCamera);

        List<PromoteItem> gadgetApps = new ArrayList<>();
        PromoteItem nightFlash = new PromoteItem();
        nightFlash.setName(getString(R.string.api_night_flash));
        nightFlash.setIconId(R.drawable.api_night_flash_64);
        nightFlash.setPackageName("com.calletor.nightflash");
        gadgetApps.add(nightFlash);
        PromoteItem screenLight = new PromoteItem();
        screenLight.setName(getString(R.string.api_screen_light));
        screenLight.setIconId(R.drawable.api_screen_light_64);
        screenLight.setPackageName("com.calletor.screen.jkpscreenlight");
        gadgetApps.add(screenLight);
        PromoteItem meterToolbox = new PromoteItem();
        meterToolbox.setName(getString(R.string.api_meter_toolbox));
        meterToolbox.setIconId(R.drawable.api_meter_toolbox_64);
        meterToolbox.setPackageName("com.calletor.meterbox");
        gadgetApps.add(meterToolbox);

        List<PromoteItem> travelApps = new ArrayList<>();
        PromoteItem gpsPhotoViewer = new PromoteItem();
        gpsPhotoViewer.setName(getString(R.string.api_gps_photo_viewer_google));
        gpsPhotoViewer.setIconId(R.drawable.api_gps_photo_viewer_googlemap_64);
        gpsPhotoViewer.setPackageName("com.calletor.photopoi");
        travelApps.add(gpsPhotoViewer);
        PromoteItem travelGpsMapCamera = new PromoteItem();
        travelGpsMapCamera.setName(getString(R.string.api_gps_map_camera));
        travelGpsMapCamera.setIconId(R.drawable.api_gps_map_camera_64);
        travelGpsMapCamera.setPackageName("com.calletor.gpsmapcamera");
        travelApps.add(travelGpsMapCamera);
        PromoteItem iAmHere = new PromoteItem();
        iAmHere.setName(getString(R.string.api_i_am_here));
        iAmHere.setIconId(R.drawable.api_i_am_here_64);
        iAmHere.setPackageName("com.calletor.cmonbaby");
        travelApps.add(iAmHere);

        List<PromoteItem> timeApps = new ArrayList<>();
        PromoteItem phoneUsageTime = new PromoteItem();
        phoneUsageTime.setName(getString(R.string.api_phone_usage_time));
        phoneUsageTime.setIconId(R.drawable.api_phone_usage_time_64);
        phoneUsageTime.setPackageName("com.calletor.tmgr.phoneusagetime");
        timeApps.add(phoneUsageTime);
        PromoteItem timeRecordManager = new PromoteItem();
        timeRecordManager.setName(getString(R.string.api_time_record_manager));
        timeRecordManager.setIconId(R.drawable.api_time_record_manager_64);
        timeRecordManager.setPackageName("com.calletor.tmgr.timerecordmgr");
        timeApps.add(timeRecordManager);
        PromoteItem tapCounterManager = new PromoteItem();
        tapCounterManager.setName(getString(R.string.api_tap_counter_manager));
        tapCounterManager.setIconId(R.drawable.api_tap_counter_manager_64);
        tapCounterManager.setPackageName("com.calletor.tmgr.tapcountermgr");
        timeApps.add(tapCounterManager);

        // The keys are the display strings in promoteGroups, which the click listener uses to find
        // the child list again from groupPosition.
        promoteItems.put(promoteGroups.get(0), cameraApps);
        promoteItems.put(promoteGroups.get(1), gadgetApps);
        promoteItems.put(promoteGroups.get(2), travelApps);
        promoteItems.put(promoteGroups.get(3), timeApps);

        promoteListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                MainActivity activity = MainActivity.this;
                PromoteItem item = activity.promoteItems.get(activity.promoteGroups.get(groupPosition))
                        .get(childPosition);
                // Prefer the market app, fall back to the web store page
                String marketUrl = "market://details?id=" + item.getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                // resolveActivity returns null when no installed app handles the market link, and
                // then the web address is used instead.
                if (intent.resolveActivity(MainActivity.this.getPackageManager()) != null) {
                    MainActivity.this.startActivity(intent);
                } else {
                    String webUrl = "https://play.google.com/store/apps/details?id=" + item.getPackageName();
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                    MainActivity.this.startActivity(webIntent);
                }
                // Returning false leaves the click unconsumed.
                return false;
            }
        });
        promoteAdapter = new PromoteListAdapter(this, promoteGroups, promoteItems);
        promoteListView.setAdapter(promoteAdapter);
        // Index 1 is the second group added above.
        promoteListView.expandGroup(1);
        promoteDialog.show();
    }

    /**
     * Unregisters the screen receiver once and clears the field, so a second call does nothing.
     */
    void unregisterReceiverSafely() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Maps a touched item to a mode on ACTION_DOWN only. Ids 10 and 11, the tab bar arrows, only
     * page between the two tab rows. Unlisted ids do nothing. It returns false, so the touch is
     * never reported as consumed.
     */
    public boolean onTabTouch(int id, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (id == 0) {
                    setMode(0);
                } else if (id == 1) {
                    setMode(1);
                } else if (id == 2) {
                    setMode(2);
                } else if (id == 3) {
                    setMode(3);
                } else if (id == 10) {
                    setMode(10);
                } else if (id == 11) {
                    setMode(11);
                } else if (id == 4) {
                    setMode(4);
                } else if (id == 5) {
                    setMode(5);
                } else if (id == 9) {
                    setMode(9);
                }
                break;
            }
        }
        return false;
    }

    /**
     * Shows the selection, records it in effectModePref for saveSettings, and switches the
     * controller to mode 4 with that preset, stopping and restarting the flash around the change
     * while switchOn is set.
     */
    void selectEffect(int fxIndex) {
        // The radios and label change before the flash is touched, so they show the choice whether
        // or not the light is on.
        showEffectSelection(fxIndex);
        if (switchOn) {
            stopFlash();
        }
        effectModePref = fxIndex;
        flashController.mode = 4;
        flashController.presetIndex = fxIndex;
        if (switchOn) {
            startFlash();
        }
    }

    void showKeyboardTab(String s) {
        selectTab(s);
    }

    /**
     * A neutral OK button with a null listener just dismisses the alert.
     */
    void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNeutralButton("OK", null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Lights one of the seven pattern marks; any index outside 0 to 6 leaves them all off.
     */
    public void updateBeatIndicator(int markIndex) {
        highlightMorseMark(markIndex);
    }

    /**
     * Shows the pressed image on slot id only; the other slots keep their image until
     * resetMorseButtons restores all ten.
     */
    void highlightMorseButton(int id) {
        if (id == 0) {
            menuItem0Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 1) {
            menuItem1Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 2) {
            menuItem2Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 3) {
            menuItem3Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 4) {
            menuItem4Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 5) {
            menuItem5Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 6) {
            menuItem6Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 7) {
            menuItem7Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 8) {
            menuItem8Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 9) {
            menuItem9Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        }
    }

    /**
     * Restores the normal image on all ten slot buttons.
     */
    void resetMorseButtons(int id) {
        menuItem0Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem1Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem2Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem3Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem4Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem5Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem6Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem7Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem8Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem9Button
                .setBackgroundResource(R.drawable.mw_item_normal);
    }

    /**
     * Switches the latched light off, cancelling the countdown, and reads slot id's text from its
     * button. It then starts the editor with that text under "morseString" and the slot index as
     * request code, and onActivityResult writes the result back to the same slot. An id outside 0
     * to 9 sends slot 0's text with that id as the request code.
     */
    void openMorseEditor(int id) {
        if (switchOn == true) {
            if (autoOffEnabled == true) {
                if (autoOffPending) {
                    autoOffPending = false;
                    timerHandler.removeCallbacks(autoOffTask);
                }
                updateCountdownText();
            }
            switchButton
                    .setBackgroundResource(R.drawable.switch_button_small_off);
            stopFlash();
            switchOn = false;
        }
        String morseString = menuItem0Button.getText().toString();
        if (id == 0) {
            morseString = menuItem0Button.getText().toString();
        } else if (id == 1) {
            morseString = menuItem1Button.getText().toString();
        } else if (id == 2) {
            morseString = menuItem2Button.getText().toString();
        } else if (id == 3) {
            morseString = menuItem3Button.getText().toString();
        } else if (id == 4) {
            morseString = menuItem4Button.getText().toString();
        } else if (id == 5) {
            morseString = menuItem5Button.getText().toString();
        } else if (id == 6) {
            morseString = menuItem6Button.getText().toString();
        } else if (id == 7) {
            morseString = menuItem7Button.getText().toString();
        } else if (id == 8) {
            morseString = menuItem8Button.getText().toString();
        } else if (id == 9) {
            morseString = menuItem9Button.getText().toString();
        }
        Intent intent = new Intent();
        intent.setClass(this, MorseStringEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("morseString", morseString);
        intent.putExtras(bundle);
        startActivityForResult(intent, id);
    }

    /**
     * Shows the pressed image on ACTION_DOWN, and on ACTION_UP restores the normal image and opens
     * the options menu; false lets the button handle the touch too.
     */
    public boolean onOptionButtonTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                optionMenuButton
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.optionmenu_button_press));
                break;
            }
            case MotionEvent.ACTION_UP: {
                optionMenuButton
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.optionmenu_button_normal));
                openOptionsMenu();
                break;
            }
        }
        return false;
    }

    /**
     * Reads every stored setting with its default into the stored fields, then copies them into
     * the live fields the listeners use. With an empty file the defaults give the first page, 5 s
     * SOS, 3 s light and 5 s dark, effect 2 at speed 8, the character "A", and auto-off on at 5
     * minutes.
     */
    void loadPreferences() {
        preferences = getSharedPreferences("JK.FinalFantasy_NightFlash_V1.1.1.ini", MODE_PRIVATE);
        firstAppOpened = preferences.getBoolean("firstAppOpened", true);
        currentPage = preferences.getInt("pageNumber", 0);
        basicSpeedMode = preferences.getInt("basicSpeedRadioButton", 0);
        sosDummyTime = preferences.getInt("sosDummyTimeValue", 5);
        sosSpeedMode = preferences.getInt("sosSpeedRadioButton", 0);
        adjustLightTime = preferences.getInt("adjustLightTimeValue", 3);
        adjustDarkTime = preferences.getInt("adjustDarkTimeValue", 5);
        effectMode = preferences.getInt("effect_mode", 2);
        effectSpeedIndex = preferences.getInt("effect_speed_index", 8);
        displayText = preferences.getString("morsec_ch", "A");
        morseSpeedIndex = preferences.getInt("morsec_speed_index", 5);
        morseWordMode = preferences.getInt("morsew_mode", 0);
        morseWordSpeedIndex = preferences.getInt("morsew_speed_index", 5);
        // Each of the ten default slot strings ends in a space.
        morseWord0 = preferences.getString("morsew_word_0",
                "ABCDEFGHIJKLMNOPQRSTUVWXYZ ");
        morseWord1 = preferences.getString("morsew_word_1", "0123456789 ");
        morseWord2 = preferences.getString("morsew_word_2",
                ".,?'!/()&:;=+-_\"$@ ");
        morseWord3 = preferences.getString("morsew_word_3", "I LOVE YOU ");
        morseWord4 = preferences.getString("morsew_word_4", "CLG ");
        morseWord5 = preferences.getString("morsew_word_5", "CFM ");
        morseWord6 = preferences.getString("morsew_word_6", "TX ");
        morseWord7 = preferences.getString("morsew_word_7", "RX ");
        morseWord8 = preferences.getString("morsew_word_8", "SIGS ");
        morseWord9 = preferences.getString("morsew_word_9", "SN ");

        // Timer settings
        countdownEnabledPref = preferences.getBoolean("dlgCountdownEnable", true);
        countdownMinutesPref = preferences.getInt("dlgCountdownTime", 5);
        // Place to Global Variables
        firstAppOpenedPref = firstAppOpened;
        currentMode = currentPage;
        basicSpeedPref = basicSpeedMode;
        dummyTimeSec = sosDummyTime;
        sosSpeedPref = sosSpeedMode;
        adjustLightState = adjustLightTime;
        adjustDarkState = adjustDarkTime;
        effectModePref = effectMode;
        bpmLevel = effectSpeedIndex;
        currentKey = displayText;
        morseDotLevel = morseSpeedIndex;
        activeSlot = morseWordMode;
        writerDotLevel = morseWordSpeedIndex;
        menuItem0Text = morseWord0;
        menuItem1Text = morseWord1;
        menuItem2Text = morseWord2;
        menuItem3Text = morseWord3;
        menuItem4Text = morseWord4;
        menuItem5Text = morseWord5;
        menuItem6Text = morseWord6;
        menuItem7Text = morseWord7;
        menuItem8Text = morseWord8;
        menuItem9Text = morseWord9;

        // Timer settings
        autoOffEnabled = countdownEnabledPref;
        // The countdown state becomes live here; updateTimeButton then draws it and recomputes the
        // total.
        countdownMinutes = countdownMinutesPref;
    }

    /**
     * highlightKey runs first because it sets abcModeEnabled, which picks the letter pad for A to
     * Z and the number and symbol pad for anything else.
     */
    void showKeyOnKeyboard(String cached) {
        highlightKey(cached);
        if (abcModeEnabled) {
            selectTab("ABC~Z");
        } else {
            selectTab("123~@");
        }
    }

    /**
     * Records the index for saveSettings and maps it the same way as applySettingsToController: 0
     * to mode 0, and 1 to 3 to mode 1 with patternChoice 0 to 2. The flash is stopped and
     * restarted around the change while switchOn is set.
     */
    void setBasicSpeed(int rbIndex) {
        basicSpeedPref = rbIndex;
        if (switchOn == true) {
            stopFlash();
        }
        if (rbIndex == 0) {
            flashController.mode = 0;
        } else if (rbIndex == 1) {
            flashController.mode = 1;
            flashController.patternChoice = 0;
        } else if (rbIndex == 2) {
            flashController.mode = 1;
            flashController.patternChoice = 1;
        } else if (rbIndex == 3) {
            flashController.mode = 1;
            flashController.patternChoice = 2;
        }
        if (switchOn == true) {
            startFlash();
        }
    }

    /**
     * Records the index and sets variantChoice without changing the mode; the SOS mode itself is
     * chosen by setMode or by the SOS time slider.
     */
    void setSosSpeed(int rbIndex) {
        sosSpeedPref = rbIndex;
        if (switchOn == true) {
            stopFlash();
        }
        if (rbIndex == 0) {
            flashController.variantChoice = 0;
        } else if (rbIndex == 1) {
            flashController.variantChoice = 1;
        }
        if (switchOn == true) {
            startFlash();
        }
    }

    /**
     * Redraws the Morse character tab from the controller: the slider at frameLevel minus one,
     * since levels are one-based, the dot time, the key label and highlight, and the pattern with
     * no mark lit. It reads the controller's text, so applySettingsToController must already have
     * set it.
     */
    void refreshMorseCharacterTab() {
        morseDotTimeSlider.setProgress(flashController.frameLevel - 1);
        String text = flashController.getFrameDelay() + " ms";
        morseDotTimeText.setText(text);
        String cache = flashController.text;
        btnPressKey.setText(cache);
        showKeyOnKeyboard(cache);
        showCharacter(cache, -1);
    }

    /**
     * Reads the two prompt flags from a separate file; both default to 0, which leaves the prompts
     * allowed.
     */
    void loadRatingPreferences() {
        preferences = getSharedPreferences("JK.Fantasy_PlayRating.ini", MODE_PRIVATE);
        playRatingFlag = preferences.getInt("play_rating_flag", 0);
        shareAppFlag = preferences.getInt("share_app_flag", 0);
    }

    /**
     * Redraws the Effect tab from the controller's speedLevel and presetIndex; speedLevel is the
     * slider's progress as it is, with no offset.
     */
    void refreshEffectTab() {
        bpmSlider.setProgress(flashController.speedLevel);
        String text = String.valueOf(flashController.computeBpm());
        bpmText.setText(text);
        showEffectSelection(flashController.presetIndex);
    }

    /**
     * Acts only while the panel is in use. On shows the colour image for colorIndex, with 0 or any
     * value outside 0 to 7 giving white, and off shows the black image. isOn is unboxed, so a null
     * value throws.
     */
    public void updateColorButton(Boolean isOn) {
        if (usePanel) {
            if (isOn) {
                if (colorIndex == 0) {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_white));
                } else if (colorIndex == 1) {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_red));
                } else if (colorIndex == 2) {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_orange));
                } else if (colorIndex == 3) {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_yellow));
                } else if (colorIndex == 4) {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_green));
                } else if (colorIndex == 5) {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_blue));
                } else if (colorIndex == 6) {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_indigo));
                } else if (colorIndex == 7) {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_purple));
                } else {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_white));
                }
                return;
            } else {
                colorButton
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_white_black));
                return;
            }
        }

    }

    // A width of 8 or 24 stands for the narrow or long mark width; 0 hides the view
    void applyLayoutWidths(int i1, int i2, int i3, int i4, int i5, int i6,
                           int i7) {
        LinearLayout.LayoutParams params;
        // For the letter A, the call (8, 24, 0, 0, 0, 0, 0) gives mdOn0 the narrow width and mdOn1
        // the long width, and hides mdOn2 to mdOn6.
        if (i1 == 8) {
            i1 = narrowWidth;
        } else if (i1 == 24) {
            i1 = longWidth;
        }
        if (i2 == 8) {
            i2 = narrowWidth;
        } else if (i2 == 24) {
            i2 = longWidth;
        }
        if (i3 == 8) {
            i3 = narrowWidth;
        } else if (i3 == 24) {
            i3 = longWidth;
        }
        if (i4 == 8) {
            i4 = narrowWidth;
        } else if (i4 == 24) {
            i4 = longWidth;
        }
        if (i5 == 8) {
            i5 = narrowWidth;
        } else if (i5 == 24) {
            i5 = longWidth;
        }
        if (i6 == 8) {
            i6 = narrowWidth;
        } else if (i6 == 24) {
            i6 = longWidth;
        }
        if (i7 == 8) {
            i7 = narrowWidth;
        } else if (i7 == 24) {
            i7 = longWidth;
        }
        // Any other non-zero value is used as a pixel width as it stands.
        if (i1 == 0) {
            mdOn0.setVisibility(View.GONE);
        } else {
            // The params object is changed in place and set back, so the view requests a new
            // layout with the new width.
            params = (LinearLayout.LayoutParams) mdOn0.getLayoutParams();
            params.width = i1;
            mdOn0.setLayoutParams(params);
            mdOn0.setVisibility(View.VISIBLE);
        }
        if (i2 == 0) {
            mdOn1.setVisibility(View.GONE);
        } else {
            params = (LinearLayout.LayoutParams) mdOn1.getLayoutParams();
            params.width = i2;
            mdOn1.setLayoutParams(params);
            mdOn1.setVisibility(View.VISIBLE);
        }
        if (i3 == 0) {
            mdOn2.setVisibility(View.GONE);
        } else {
            params = (LinearLayout.LayoutParams) mdOn2.getLayoutParams();
            params.width = i3;
            mdOn2.setLayoutParams(params);
            mdOn2.setVisibility(View.VISIBLE);
        }
        if (i4 == 0) {
            mdOn3.setVisibility(View.GONE);
        } else {
            params = (LinearLayout.LayoutParams) mdOn3.getLayoutParams();
            params.width = i4;
            mdOn3.setLayoutParams(params);
            mdOn3.setVisibility(View.VISIBLE);
        }
        if (i5 == 0) {
            mdOn4.setVisibility(View.GONE);
        } else {
            params = (LinearLayout.LayoutParams) mdOn4.getLayoutParams();
            params.width = i5;
            mdOn4.setLayoutParams(params);
            mdOn4.setVisibility(View.VISIBLE);
        }
        if (i6 == 0) {
            mdOn5.setVisibility(View.GONE);
        } else {
            params = (LinearLayout.LayoutParams) mdOn5.getLayoutParams();
            params.width = i6;
            mdOn5.setLayoutParams(params);
            mdOn5.setVisibility(View.VISIBLE);
        }
        if (i7 == 0) {
            mdOn6.setVisibility(View.GONE);
        } else {
            params = (LinearLayout.LayoutParams) mdOn6.getLayoutParams();
            params.width = i7;
            mdOn6.setLayoutParams(params);
            mdOn6.setVisibility(View.VISIBLE);
        }
    }
	Button keyLowerCase;


	/**
	 * Reads the usage counter from the private preferences file. A missing entry counts
	 * as 1, so a first run reads 1, not 0.
	 */
	void loadAppUsage(){
		preferences = getSharedPreferences("JK.Fantasy_CEC_ForNotCamera.ini", MODE_PRIVATE);
		appUsedCount = preferences.getInt("app_used_count", 1);
	}

	/**
	 * Acts on ACTION_DOWN only and always returns false, so the button still draws its own press
	 * state.
	 */
	public boolean onKeyTouch(String keyValue, int action, View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			pressKey(keyValue, action);
		}
		return false;
	}


	/**
	 * Makes keyValue the Morse character: it saves it in currentKey, highlights its key, shows it
	 * and its pattern, and sets the controller to mode 5 with that text, stopping and restarting
	 * the flash around the change while switchOn is set.
	 */
	void pressKey(String keyValue, int action) {
		currentKey = keyValue;

		highlightKey(keyValue);

		btnPressKey.setText(keyValue);

		showCharacter(keyValue, -1);

		if(switchOn){
			stopFlash();
		}
		flashController.mode=5;
		flashController.text = keyValue;
		if(switchOn){
			startFlash();
		}
	}

	/**
	 * Switches pads on ACTION_DOWN; "ABC~Z" shows the letter pad and any other label shows the
	 * number and symbol pad.
	 */
	public boolean onNamedKeyTouch(String keyLabel, View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			showKeyboardTab(keyLabel);
		}
		return false;
	}

	/**
	 * Shows the pressed slot on down, and on up restores the images and opens the editor. A cancel
	 * only restores the images, so a cancelled touch does not open the editor.
	 */
	public boolean onSlotTouch(int index, View v, MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			highlightMorseButton(index);
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			resetMorseButtons(index);
			openMorseEditor(index);
			break;
		case MotionEvent.ACTION_CANCEL:
			resetMorseButtons(index);
			break;
		}
		return false;
	}

	/**
	 * Stores edited text in slot index: in its button, its menuItem text field and the
	 * controller's letters array. When index is the active slot, the text window is redrawn and
	 * the flash is stopped before the change and restarted after it; other slots change without
	 * touching the flash. An index outside 0 to 9 stores nothing.
	 */
	void setSlotText(int index, String text){
		Boolean needToRestart=false;
		if(index==activeSlot){
			needToRestart = true;
			renderText(text, -1, 0);
		}

		// The stop happens after renderText, but before the controller's letters entry changes.
		if(needToRestart){
			if(switchOn){
				stopFlash();
			}
		}

		if (index==0){
			menuItem0Button.setText(text);
			menuItem0Text = text;
			flashController.letters[0]=text;
		} else 
			if (index==1){
				menuItem1Button.setText(text);
				menuItem1Text = text;
				flashController.letters[1]=text;
			} else 
				if (index==2){
					menuItem2Button.setText(text);
					menuItem2Text = text;
					flashController.letters[2]=text;
				} else 
					if (index==3){
						menuItem3Button.setText(text);
						menuItem3Text = text;
						flashController.letters[3]=text;
					} else 
						if (index==4){
							menuItem4Button.setText(text);
							menuItem4Text = text;
							flashController.letters[4]=text;
						} else 
							if (index==5){
								menuItem5Button.setText(text);
								menuItem5Text = text;
								flashController.letters[5]=text;
							} else 
								if (index==6){
									menuItem6Button.setText(text);
									menuItem6Text = text;
									flashController.letters[6]=text;
								} else 
									if (index==7){
										menuItem7Button.setText(text);
										menuItem7Text = text;
										flashController.letters[7]=text;
									} else 
										if (index==8){
											menuItem8Button.setText(text);
											menuItem8Text = text;
											flashController.letters[8]=text;
										} else 
											if (index==9){
												menuItem9Button.setText(text);
												menuItem9Text = text;
												flashController.letters[9]=text;
											}

		if(needToRestart){
			if(switchOn){
				startFlash();
			}
		}
	}


	// Shows the pressed key as pressed and all other keys as normal
	void highlightKey(String keyValue){
		// It starts false and only a letter match sets it, so digits, symbols and unknown values
		// leave it false.
		abcModeEnabled = false;
		if(keyValue.equals("A")) {
			abcModeEnabled = true;
			keyA.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyA.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("B")) {
			abcModeEnabled = true;
			keyB.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyB.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("C")) {
			abcModeEnabled = true;
			keyC.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyC.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("D")) {
			abcModeEnabled = true;
			keyD.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyD.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("E")) {
			abcModeEnabled = true;
			keyE.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyE.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("F")) {
			abcModeEnabled = true;
			keyF.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyF.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("G")) {
			abcModeEnabled = true;
			keyG.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyG.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("H")) {
			abcModeEnabled = true;
			keyH.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyH.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("I")) {
			abcModeEnabled = true;
			keyI.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyI.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("J")) {
			abcModeEnabled = true;
			keyJ.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyJ.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("K")) {
			abcModeEnabled = true;
			keyK.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyK.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("L")) {
			abcModeEnabled = true;
			keyL.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyL.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("M")) {
			abcModeEnabled = true;
			keyM.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyM.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("N")) {
			abcModeEnabled = true;
			keyN.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyN.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("O")) {
			abcModeEnabled = true;
			keyO.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyO.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("P")) {
			abcModeEnabled = true;
			keyP.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyP.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("Q")) {
			abcModeEnabled = true;
			keyQ.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyQ.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("R")) {
			abcModeEnabled = true;
			keyR.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyR.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("S")) {
			abcModeEnabled = true;
			keyS.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyS.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("T")) {
			abcModeEnabled = true;
			keyT.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyT.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("U")) {
			abcModeEnabled = true;
			keyU.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyU.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("V")) {
			abcModeEnabled = true;
			keyV.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyV.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("W")) {
			abcModeEnabled = true;
			keyW.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyW.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("X")) {
			abcModeEnabled = true;
			keyX.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyX.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("Y")) {
			abcModeEnabled = true;
			keyY.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyY.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("Z")) {
			abcModeEnabled = true;
			keyZ.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyZ.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}

		// Digits and symbols only change their key images and never touch abcModeEnabled.
		if(keyValue.equals("0")) {
			key0.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key0.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("1")) {
			key1.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key1.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("2")) {
			key2.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key2.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("3")) {
			key3.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key3.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("4")) {
			key4.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key4.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("5")) {
			key5.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key5.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("6")) {
			key6.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key6.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("7")) {
			key7.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key7.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("8")) {
			key8.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key8.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("9")) {
			key9.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key9.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals(".")) {
			keyDot.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyDot.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals(",")) {
			keyComma.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyComma.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("?")) {
			keyQuestion.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyQuestion.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("'")) {
			keyApostrophe.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyApostrophe.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("!")) {
			keyExclaim.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyExclaim.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("/")) {
			keySlash.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keySlash.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("(")) {
			keyOpenParen.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyOpenParen.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals(")")) {
			keyCloseParen.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyCloseParen.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("&")) {
			keyAmpersand.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyAmpersand.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals(":")) {
			keyColon.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyColon.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals(";")) {
			keySemicolon.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keySemicolon.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("=")) {
			keyDoubleDash.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyDoubleDash.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("+")) {
			keyPlus.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyPlus.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("-")) {
			keyMinus.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyMinus.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("_")) {
			keyUnderscore.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyUnderscore.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("\"")) {
			keyQuotationMark.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyQuotationMark.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("$")) {
			keyDollar.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyDollar.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("@")) {
			keyAt.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyAt.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}

	}

    Button ctlStartSos;

    // Shows the Morse pattern of a character; 8 stands for a short mark, 24 for a long one.
    void showCharacter(String letterText, int markIndex) {
        // A markIndex of -1 leaves all seven marks unlit.
        highlightMorseMark(markIndex);

        // Each case sets the mark widths and then the gap widths; n marks get n - 1 gaps, for
        // example B with four marks gets three. A character with no case leaves the previous
        // pattern on screen.
        if (letterText.equals("A")) {
            applyLayoutWidths(8, 24, 0, 0, 0, 0, 0);
            setBarWidths(8, 0, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("B")) {
            applyLayoutWidths(24, 8, 8, 8, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("C")) {
            applyLayoutWidths(24, 8, 24, 8, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("D")) {
            applyLayoutWidths(24, 8, 8, 0, 0, 0, 0);
            setBarWidths(8, 8, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("E")) {
            applyLayoutWidths(8, 0, 0, 0, 0, 0, 0);
            setBarWidths(0, 0, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("F")) {
            applyLayoutWidths(8, 8, 24, 8, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("G")) {
            applyLayoutWidths(24, 24, 8, 0, 0, 0, 0);
            setBarWidths(8, 8, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("H")) {
            applyLayoutWidths(8, 8, 8, 8, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("I")) {
            applyLayoutWidths(8, 8, 0, 0, 0, 0, 0);
            setBarWidths(8, 0, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("J")) {
            applyLayoutWidths(8, 24, 24, 24, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("K")) {
            applyLayoutWidths(24, 8, 24, 0, 0, 0, 0);
            setBarWidths(8, 8, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("L")) {
            applyLayoutWidths(8, 24, 8, 8, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("M")) {
            applyLayoutWidths(24, 24, 0, 0, 0, 0, 0);
            setBarWidths(8, 0, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("N")) {
            applyLayoutWidths(24, 8, 0, 0, 0, 0, 0);
            setBarWidths(8, 0, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("O")) {
            applyLayoutWidths(24, 24, 24, 0, 0, 0, 0);
            setBarWidths(8, 8, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("P")) {
            applyLayoutWidths(8, 24, 24, 8, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("Q")) {
            applyLayoutWidths(24, 24, 8, 24, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("R")) {
            applyLayoutWidths(8, 24, 8, 0, 0, 0, 0);
            setBarWidths(8, 8, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("S")) {
            applyLayoutWidths(8, 8, 8, 0, 0, 0, 0);
            setBarWidths(8, 8, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("T")) {
            applyLayoutWidths(24, 0, 0, 0, 0, 0, 0);
            setBarWidths(0, 0, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("U")) {
            applyLayoutWidths(8, 8, 24, 0, 0, 0, 0);
            setBarWidths(8, 8, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("V")) {
            applyLayoutWidths(8, 8, 8, 24, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("W")) {
            applyLayoutWidths(8, 24, 24, 0, 0, 0, 0);
            setBarWidths(8, 8, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("X")) {
            applyLayoutWidths(24, 8, 8, 24, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("Y")) {
            applyLayoutWidths(24, 8, 24, 24, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("Z")) {
            applyLayoutWidths(24, 24, 8, 8, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }

        if (letterText.equals("0")) {
            applyLayoutWidths(24, 24, 24, 24, 24, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("1")) {
            applyLayoutWidths(8, 24, 24, 24, 24, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("2")) {
            applyLayoutWidths(8, 8, 24, 24, 24, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("3")) {
            applyLayoutWidths(8, 8, 8, 24, 24, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("4")) {
            applyLayoutWidths(8, 8, 8, 8, 24, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("5")) {
            applyLayoutWidths(8, 8, 8, 8, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("6")) {
            applyLayoutWidths(24, 8, 8, 8, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("7")) {
            applyLayoutWidths(24, 24, 8, 8, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("8")) {
            applyLayoutWidths(24, 24, 24, 8, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("9")) {
            applyLayoutWidths(24, 24, 24, 24, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }

        // Most symbols use six marks and five gaps, a few use five marks, and "$" is the only one
        // that fills all seven mark views.
        if (letterText.equals(".")) {
            applyLayoutWidths(8, 24, 8, 24, 8, 24, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals(",")) {
            applyLayoutWidths(24, 24, 8, 8, 24, 24, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("?")) {
            applyLayoutWidths(8, 8, 24, 24, 8, 8, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("'")) {
            applyLayoutWidths(8, 24, 24, 24, 24, 8, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("!")) {
            applyLayoutWidths(24, 8, 24, 8, 24, 24, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("/")) {
            applyLayoutWidths(24, 8, 8, 24, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("(")) {
            applyLayoutWidths(24, 8, 24, 24, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals(")")) {
            applyLayoutWidths(24, 8, 24, 24, 8, 24, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("&")) {
            applyLayoutWidths(8, 24, 8, 8, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals(":")) {
            applyLayoutWidths(24, 24, 24, 8, 8, 8, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals(";")) {
            applyLayoutWidths(24, 8, 24, 8, 24, 8, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("=")) {
            applyLayoutWidths(24, 8, 8, 8, 24, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("+")) {
            applyLayoutWidths(8, 24, 8, 24, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("-")) {
            applyLayoutWidths(24, 8, 8, 8, 8, 24, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("_")) {
            applyLayoutWidths(8, 8, 24, 24, 8, 24, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("\"")) {
            applyLayoutWidths(8, 24, 8, 8, 24, 8, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("$")) {
            applyLayoutWidths(8, 8, 8, 24, 8, 8, 24);
            setBarWidths(8, 8, 8, 8, 8, 8, 0);
        }
        if (letterText.equals("@")) {
            applyLayoutWidths(8, 24, 24, 8, 24, 8, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }

        // invalidate asks the panel to redraw after the width changes.
        morseDotsPanel.invalidate();

    }

    /**
     * highlight is passed on to renderText, so 1 shows the current character in white.
     */
    public void updateMessageProgress(String text, int charIndex, int highlight) {
        renderText(text, charIndex, highlight);
    }

    /**
     * Lights the SOS dot for step and shows secondsLeft in the SOS counter.
     */
    public void updateTimerStatus(int step, int secondsLeft) {
        // turn all off
        dot0.setBackgroundResource(R.drawable.sos_dot_off);
        dot1.setBackgroundResource(R.drawable.sos_dot_off);
        dot2.setBackgroundResource(R.drawable.sos_dot_off);
        dot3.setBackgroundResource(R.drawable.sos_dot_off);
        dot4.setBackgroundResource(R.drawable.sos_dot_off);
        dot5.setBackgroundResource(R.drawable.sos_dot_off);
        dot6.setBackgroundResource(R.drawable.sos_dot_off);
        dot7.setBackgroundResource(R.drawable.sos_dot_off);
        dot8.setBackgroundResource(R.drawable.sos_dot_off);

        // turn one on
        if (step == 0) {
            // Dot n lights for step 2n, so 0 to 16 map to dot0 to dot8. Odd or out-of-range
            // values leave every dot off.
            dot0.setBackgroundResource(R.drawable.sos_dot_on);
        } else if (step == 2) {
            dot1.setBackgroundResource(R.drawable.sos_dot_on);
        } else if (step == 4) {
            dot2.setBackgroundResource(R.drawable.sos_dot_on);
        } else if (step == 6) {
            dot3.setBackgroundResource(R.drawable.sos_dot_on);
        } else if (step == 8) {
            dot4.setBackgroundResource(R.drawable.sos_dot_on);
        } else if (step == 10) {
            dot5.setBackgroundResource(R.drawable.sos_dot_on);
        } else if (step == 12) {
            dot6.setBackgroundResource(R.drawable.sos_dot_on);
        } else if (step == 14) {
            dot7.setBackgroundResource(R.drawable.sos_dot_on);
        } else if (step == 16) {
            dot8.setBackgroundResource(R.drawable.sos_dot_on);
        }

        // The remaining seconds are shown as a plain decimal count.
        String secondsText = String.valueOf(secondsLeft);
        sosCountdownText.setText(secondsText);
    }

    /**
     * Scans every installed package, including uninstalled ones whose data was kept, for either
     * market package name. It sets isMarketBuild on the first match and returns true;
     * isMarketBuild is never cleared here.
     */
    boolean hasMarketApp() {
        PackageManager pm = getApplication().getPackageManager();
        List<PackageInfo> packageList = pm
                .getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo allPackageInfo : packageList) {
            String pkgName = allPackageInfo.packageName;
            if (pkgName.equals("com.google.market")
                    || pkgName.equals("com.android.vending")) {
                isMarketBuild = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Shows onSeconds and offSeconds in the two Adjust counters as plain digits.
     */
    public void updateIntervalStatus(int state, int onSeconds, int offSeconds) {
        String onText = String.valueOf(onSeconds);
        diffDurOnCountdownText.setText(onText);
        String offText = String.valueOf(offSeconds);
        diffDurOffCountdownText.setText(offText);
    }

    // 8 becomes the narrow width, 24 the long width; 0 hides the bar.
    void setBarWidths(int amt0, int amt1, int amt2, int amt3, int amt4,
                      int amt5, int amt6) {

        if (amt0 == 8) {
            amt0 = narrowWidth;
        } else if (amt0 == 24) {
            amt0 = longWidth;
        }

        if (amt1 == 8) {
            amt1 = narrowWidth;
        } else if (amt1 == 24) {
            amt1 = longWidth;
        }

        if (amt2 == 8) {
            amt2 = narrowWidth;
        } else if (amt2 == 24) {
            amt2 = longWidth;
        }

        if (amt3 == 8) {
            amt3 = narrowWidth;
        } else if (amt3 == 24) {
            amt3 = longWidth;
        }

        if (amt4 == 8) {
            amt4 = narrowWidth;
        } else if (amt4 == 24) {
            amt4 = longWidth;
        }

        if (amt5 == 8) {
            amt5 = narrowWidth;
        } else if (amt5 == 24) {
            amt5 = longWidth;
        }

        if (amt6 == 8) {
            amt6 = narrowWidth;
        } else if (amt6 == 24) {
            amt6 = longWidth;
        }

        // Gaps follow the same rule as marks: 0 hides the view with GONE, so it takes no space.
        if (amt0 == 0) {
            bar0.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams barParams0 = (LinearLayout.LayoutParams) bar0.getLayoutParams();
            barParams0.width = amt0;
            bar0.setLayoutParams(barParams0);
            bar0.setVisibility(View.VISIBLE);
        }
        if (amt1 == 0) {
            bar1.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams barParams1 = (LinearLayout.LayoutParams) bar1.getLayoutParams();
            barParams1.width = amt1;
            bar1.setLayoutParams(barParams1);
            bar1.setVisibility(View.VISIBLE);
        }
        if (amt2 == 0) {
            bar2.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams barParams2 = (LinearLayout.LayoutParams) bar2.getLayoutParams();
            barParams2.width = amt2;
            bar2.setLayoutParams(barParams2);
            bar2.setVisibility(View.VISIBLE);
        }
        if (amt3 == 0) {
            bar3.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams barParams3 = (LinearLayout.LayoutParams) bar3.getLayoutParams();
            barParams3.width = amt3;
            bar3.setLayoutParams(barParams3);
            bar3.setVisibility(View.VISIBLE);
        }
        if (amt4 == 0) {
            bar4.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams barParams4 = (LinearLayout.LayoutParams) bar4.getLayoutParams();
            barParams4.width = amt4;
            bar4.setLayoutParams(barParams4);
            bar4.setVisibility(View.VISIBLE);
        }
        if (amt5 == 0) {
            bar5.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams barParams5 = (LinearLayout.LayoutParams) bar5.getLayoutParams();
            barParams5.width = amt5;
            bar5.setLayoutParams(barParams5);
            bar5.setVisibility(View.VISIBLE);
        }
        if (amt6 == 0) {
            bar6.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams barParams6 = (LinearLayout.LayoutParams) bar6.getLayoutParams();
            barParams6.width = amt6;
            bar6.setLayoutParams(barParams6);
            bar6.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when an active network exists and reports itself both connected and available;
     * with no active network the result is false.
     */
    public Boolean isNetworkAvailable() {
        Boolean networkStatus = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            networkStatus = true;
        }
        return networkStatus;
    }

    /**
     * Any label other than "ABC~Z" shows the number and symbol pad.
     */
    void selectTab(String tabName) {
        if (tabName.equals("ABC~Z")) {
            ctlAbc.setBackgroundResource(R.drawable.mc_ctl_btn_press);
            ctl123.setBackgroundResource(R.drawable.mc_ctl_btn_normal);
            alphabetPanel.setVisibility(View.VISIBLE);
            layout123.setVisibility(View.GONE);
        } else {
            ctlAbc.setBackgroundResource(R.drawable.mc_ctl_btn_normal);
            ctl123.setBackgroundResource(R.drawable.mc_ctl_btn_press);
            alphabetPanel.setVisibility(View.GONE);
            layout123.setVisibility(View.VISIBLE);
        }
    }

    // Shows a window of the text around the current character; -1 means no current character.
    void renderText(String s, int startEnd, int highlight) {
        // s must not be null, and any startEnd other than -1 must be less than the length, or the
        // substring calls below throw.
        int strlen = s.length();

        dp0Text.setTextColor(Color.rgb(111, 85, 34));
        dp1Text.setTextColor(Color.rgb(111, 85, 34));
        centerText.setTextColor(Color.rgb(111, 85, 34));
        dp3Text.setTextColor(Color.rgb(111, 85, 34));
        dp4Text.setTextColor(Color.rgb(111, 85, 34));

        if (startEnd == -1) {
            // With -1, text over 15 characters shows its first 15 in dp1Text and an ellipsis in
            // dp4Text; shorter text goes whole into dp1Text.
            if (strlen > 15) {
                dp0Text.setText(emptyText);
                dp1Text.setText(s.substring(0, 15));
                centerText.setText(emptyText);
                dp3Text.setText(emptyText);
                dp4Text.setText(ellipsisText);
            } else {
                dp0Text.setText(emptyText);
                dp1Text.setText(s);
                centerText.setText(emptyText);
                dp3Text.setText(emptyText);
                dp4Text.setText(emptyText);
            }
        } else {
            if (strlen > 15) {
                // For a 20-character text at index 10: dp0Text gets the ellipsis, dp1Text
                // characters 3 to 9 and centerText character 10. Below index 8, dp1Text holds
                // everything before the current character with no ellipsis.
                if (startEnd >= 8) {
                    dp0Text.setText(ellipsisText);
                    dp1Text.setText(s.substring(startEnd - 7, startEnd));
                    centerText.setText(s.substring(startEnd, startEnd + 1));
                } else {
                    dp0Text.setText(emptyText);
                    dp1Text.setText(s.substring(0, startEnd));
                    centerText.setText(s.substring(startEnd, startEnd + 1));
                }
                // Continuing the example, 20 - 10 = 10 is over 8, so dp3Text gets characters 11 to
                // 17 and dp4Text the ellipsis. At index 15, 5 is not over 8, so dp3Text gets
                // characters 16 to 19 with no ellipsis.
                if (strlen - startEnd > 8) {
                    if (startEnd >= 8) {
                        dp3Text.setText(s.substring(startEnd + 1,
                                startEnd + (7 + 1)));
                        dp4Text.setText(ellipsisText);
                    } else {
                        // Below index 8 the right side runs up to character 14, so the window
                        // still spans the first 15 characters; at index 3 dp3Text gets characters
                        // 4 to 14.
                        dp3Text.setText(s.substring(startEnd + 1, 15));
                        dp4Text.setText(ellipsisText);
                    }
                } else {
                    dp3Text.setText(s.substring(startEnd + 1, strlen));
                    dp4Text.setText(emptyText);
                }
            } else {
                // Text of 15 characters or fewer is shown whole, split around the current
                // character with no ellipsis on either side.
                if (startEnd == 0) {
                    dp0Text.setText(emptyText);
                    dp1Text.setText(emptyText);
                    centerText.setText(s.substring(0, 1));
                    dp3Text.setText(s.substring(1, strlen));
                    dp4Text.setText(emptyText);
                } else {
                    dp0Text.setText(emptyText);
                    dp1Text.setText(s.subSequence(0, startEnd));
                    centerText.setText(s.subSequence(startEnd, startEnd + 1));
                    dp3Text.setText(s.subSequence(startEnd + 1, strlen));
                    dp4Text.setText(emptyText);
                }

            }

            // Only a highlight value of exactly 1 shows the current character in white. With startEnd
            // -1, no highlight is ever applied.
            if (highlight == 1) {
                centerText.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Redraws the Morse string tab from the controller: the slider at beatLevel minus one, the
     * beat time, the ten slot texts from letters, and the active slot from letterIndex.
     */
    void refreshMorseStringTab() {
        writerDotTimeSlider.setProgress(flashController.beatLevel - 1);

        String text = String.valueOf(flashController.getBeatDelay()) + " ms";
        writerDotTimeText.setText(text);

        menuItem0Button.setText(flashController.letters[0]);
        menuItem1Button.setText(flashController.letters[1]);
        menuItem2Button.setText(flashController.letters[2]);
        menuItem3Button.setText(flashController.letters[3]);
        menuItem4Button.setText(flashController.letters[4]);
        menuItem5Button.setText(flashController.letters[5]);
        menuItem6Button.setText(flashController.letters[6]);
        menuItem7Button.setText(flashController.letters[7]);
        menuItem8Button.setText(flashController.letters[8]);
        menuItem9Button.setText(flashController.letters[9]);

        selectPresetRadio(flashController.letterIndex);
    }

    /**
     * The three surface callbacks are empty, so surface changes cause no action here.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
	}
