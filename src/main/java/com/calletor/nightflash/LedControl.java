/*
 * Drives a flashlight from a periodic timer, switching the camera torch and/or a screen flash
 * through MainActivity according to tables of timed on/off steps. Setup calls setMainActivity,
 * then isLedTorchSupported to probe the camera, then create to open it with a small preview;
 * destroy releases it. processOn picks a step table for the current mode (Hz, SOS, two durations,
 * effect, one Morse character or a Morse word) and plays its first step. After that, each
 * timerTimeout call advances a tick counter and moves to the next step when that step's tick
 * budget is used up, wrapping at the end of the table. All modes share m_timer_counter,
 * m_onoff_cur_state, m_onoff_hope_count and the active table, and several modes report countdowns
 * or lit Morse dots and characters back to MainActivity.
 */
package com.calletor.nightflash;

import android.content.pm.PackageManager;
import android.hardware.Camera;

import java.util.List;

/**
 * Mode and speed settings are plain fields or simple setters that callers fill in before
 * processOn, which reads them to choose and scale the step table.
 */
public class LedControl {
	MainActivity mainActivity;
	/**
	 * Armed by setIsNeedTriggerOn_byPowerKeyOff and consumed by setToTriggerOn_byPowerKeyOff,
	 * which commands the light again after a short tick delay.
	 */
	Boolean triggerOn_becausePowerKeyOff = false;// when use power key off hint trigger on led
	/**
	 * Ticks counted since arming; the light is commanded again on the call after this reaches 10.
	 */
	int triggerOn_count = 0;
	/**
	 * Starts null; create, destroy or ledOn must assign it before the pattern loaders test it with
	 * !isLedOn(), which unboxes the value.
	 */
	Boolean isLedOn;// current led state
	/**
	 * Opened by create only when the torch is supported; isLedTorchSupported also uses this field
	 * for a short probe and releases it.
	 */
	Camera myCamera;
	Camera.Parameters myCameraParameters;

	public LedControl() {
	}

	/**
	 * Opens the camera for torch use once; a second call without destroy returns early because
	 * isCreated is already true. m_isLedTorchSupported must already be set by isLedTorchSupported,
	 * otherwise the camera stays closed.
	 */
	void create() {
		if (!JkDebug.isRunOnDevice || isCreated == true) {
			return;
		}

		isCreated = true;
		// The light starts as off after create, whatever state ledOn recorded before it.
		isLedOn = false;
		if (m_isLedTorchSupported) {
			myCamera = Camera.open();
			myCameraParameters = myCamera.getParameters();
			Camera.Size smallestPreferSize = getSmallestPreviewSize(myCameraParameters);
			myCameraParameters.setPreviewSize(smallestPreferSize.width, smallestPreferSize.height);
			myCamera.setParameters(myCameraParameters);
			// The error callback ignores every error, so camera errors are not passed on to the
			// rest of the app.
			myCamera.setErrorCallback(new Camera.ErrorCallback() {
				public void onError(int error, Camera camera) {
				}
			});
			// The preview keeps running until destroy calls stopPreview; ledOn changes the flash
			// mode on this open camera.
			myCamera.startPreview();
		}
	}

	/**
	 * Undoes create: it acts only after create, stops the preview and releases the camera when the
	 * torch path was used, and records the light as off. Because isCreated is cleared here, later
	 * ledOn calls only store the requested state.
	 */
	void destroy() {
		if (!JkDebug.isRunOnDevice || isCreated == false) {
			return;
		}
		isCreated = false;
		if (m_isLedTorchSupported) {
			myCamera.stopPreview();
			myCamera.release();
		}
		isLedOn = false;
	}

	/**
	 * Switches every enabled output to isOn and records it in isLedOn. When JkDebug.isRunOnDevice
	 * is false it returns without recording anything; before create it only stores the requested
	 * state. The panel and torch flags are independent, so both outputs can flash together. The
	 * torch path reuses the parameters object fetched in create and pushes it back with
	 * setParameters on every call.
	 */
	void ledOn(Boolean isOn) {

		if (!JkDebug.isRunOnDevice) {
			return;
		}
		if (isCreated == false) {
			isLedOn = isOn;
			return;
		}

		if (m_flashDeviceUsePanel) {
			mainActivity.lcdPanelFlashOn(isOn);
		}
		if (m_flashDeviceUseLed) {
			if (isOn) {
				myCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				myCamera.setParameters(myCameraParameters);
			} else {
				myCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				myCamera.setParameters(myCameraParameters);
			}
		}
		isLedOn = isOn;
	}

	/**
	 * Returns the last recorded state, not a reading from the hardware; the pattern loaders
	 * compare against it to skip switching to the state already set.
	 */
	Boolean isLedOn() {
		return isLedOn;
	}


	// ------------------------------------------------------------------------------------
	// when create and destroy, create and destroy this var together
	Boolean isCreated = false;

	/**
	 * Tick length that every tick count is derived from; a step's budget is its hopeTime divided
	 * by this, so 500 ms gives 10 ticks.
	 */
	static final int m_timer_timeout_time = 50;// ms
	/**
	 * Set true by processOn after the first step has been played.
	 */
	Boolean m_isProcessOn;
	Boolean m_reInitProcessOn;
	/**
	 * Whether the current Morse character step is lit; it keeps the previous value when a step's
	 * flag is neither 0 nor 1, and uiSet_morseCWhiteDotChanged reads it.
	 */
	Boolean m_is_cur_on;
	int m_switchEnable = 0;// 0 switch off, 1 switch enable

	/**
	 * Ticks spent in the current step; 0 marks the tick on which a new step starts, which is the
	 * only tick on which the loaders compute the budget and switch the light.
	 */
	int m_timer_counter;
	/**
	 * Active step table; each entry supplies hopeTime in ms and onOffFlag, where 1 turns the light
	 * on, 0 turns it off and any other value leaves it unchanged (effect mode treats 2 as a
	 * speed-scaled pause).
	 */
	ONOFF_TIME_INFO[] m_onoff_time_info_ptr;

	/**
	 * Index of the playing step; the timer wraps it to 0 once it reaches m_onoff_total_state.
	 */
	int m_onoff_cur_state;
	/**
	 * Tick budget for the current step; the step ends when m_timer_counter reaches it. A budget of
	 * 0 and a budget of 1 both give a one-tick step, because the counter is already 1 after its
	 * first increment.
	 */
	int m_onoff_hope_count;
	/**
	 * Length of the active table, set together with the table by every pattern loader.
	 */
	int m_onoff_total_state;

	/**
	 * Selects the behaviour in processOn and timerTimeout: 0 and 3 use the power-key re-trigger, 1
	 * Hz tables, 2 SOS, 3 two on/off durations, 4 effects, 5 a single Morse character, 6 a Morse
	 * word; any other value does nothing on a tick.
	 */
	int m_ledMode;

	// Hz variable
	int m_hz_mode;

	// SOS variable
	int m_sos_mode;

	// Effect variable
	// max val m_effect_speed_index = 17
	// effect_speed_index 0..8: dummy_index 8..0, multiply:1
	// effect_speed_index 9..17: dummy_index 8..0, multiply:2
	int m_effect_mode;
	int m_effect_speed_index;
	/**
	 * Factor for pause steps in effect mode; it runs from 8 down to 0 as the speed index rises, so
	 * higher indexes shorten the pauses.
	 */
	int m_effect_dummy_index;
	/**
	 * 1 doubles every effect step time and 2 keeps the table times, see
	 * effectLoadHopeTimeAndAction.
	 */
	int m_effect_multiply;

	// Morsec variable
	String m_morsec_ch;
	/**
	 * Stored as given; getMorsecDotTime maps it to a dot length in ms.
	 */
	int m_morsec_speed_index;
	/**
	 * Factor applied to each Morse character step time, equal to the speed index for 1 to 10.
	 */
	int m_morsec_multiply;

	// Morsew variable
	String m_morsew_word[] = new String[10];
	/**
	 * Index into m_morsew_word choosing the word to flash; the array holds 10 entries.
	 */
	int m_morsew_mode;
	int m_morsew_speed_index;
	/**
	 * Index of the character whose table loads at the next loop start; it wraps to 0 after the
	 * word's last character.
	 */
	int m_cur_character_index;
	/**
	 * Index of the character loaded most recently, used by uiSet_morseWWhiteChChanged to send it
	 * again; it becomes 0 together with the current index when the word wraps.
	 */
	int m_pre_character_index;
	int m_morsew_multiply;

	// Diff Duration variable
	int m_morsewEd_mode;
	/**
	 * On and off lengths in ms; processOn copies them into the two steps of the diff-duration
	 * table, and they are divided by 1000 for the seconds countdown.
	 */
	int m_diffDur_on_time;
	int m_diffDur_off_time;
	int m_diffDur_on_count;
	int m_diffDur_off_count;

	// Dur Dur state emit variable(same as sos)
	int m_onff_preEmitTime;
	/**
	 * Whole seconds elapsed in the current countdown step; compared with m_onff_preEmitTime so
	 * that each second is reported once.
	 */
	int m_onff_curEmitTime;
	int m_on_pre_num;
	/**
	 * Running number of lit steps in the current Morse character, reset at step 0 and sent to
	 * morseCWhiteDotChanged.
	 */
	int m_on_cur_num;

	final int m_onoff_1s_tot_count = 20;// 1 seconds total count(1000 / m_timer_timeout_time)
	/**
	 * Ticks elapsed within the current second, rolling over after m_onoff_1s_tot_count ticks.
	 */
	int m_onoff_1s_cur_count;

	// sos state emit variable
	int m_sos_dummy_time;
	int m_sos_dummy_count;



	/**
	 * Set by isLedTorchSupported when the camera lists the torch flash mode; create and destroy
	 * open and close the camera only when it is true.
	 */
	Boolean m_isLedTorchSupported = false;
	Boolean m_isCameraSupported = false;
	/**
	 * ledOn drives each output whose flag is set; both flags may be true at once.
	 */
	Boolean m_flashDeviceUseLed = false;// flash using the camera led
	Boolean m_flashDeviceUsePanel = false;// flash using the lcd panel
	/**
	 * Set when the probe in isLedTorchSupported could not open the camera.
	 */
	Boolean m_isCameraUsedByOtherApp = false;

	/**
	 * Probes the camera to find torch support and records the result in m_isCameraSupported,
	 * m_isCameraUsedByOtherApp and m_isLedTorchSupported. After a successful open it releases the
	 * camera on both result paths, so create can open it again later. setMainActivity must come
	 * first, since this asks the activity's PackageManager.
	 */
	Boolean isLedTorchSupported() {
		if (!JkDebug.isRunOnDevice) {
			return false;
		}
		if (mainActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			m_isCameraSupported = true;

			// Camera.open can return null or throw, and both cases are recorded as the camera
			// being held elsewhere.
			try {
				myCamera = Camera.open();
				if (myCamera == null) {
					m_isCameraUsedByOtherApp = true;
					return false;
				}
			} catch (Exception e) {
				m_isCameraUsedByOtherApp = true;
				return false;
			}

			myCameraParameters = myCamera.getParameters();
			// A null mode list means no flash modes are listed, which gives false.
			List<String> flashModes = myCameraParameters.getSupportedFlashModes();
			if (flashModes != null) {
				for (int i = 0; i < flashModes.size(); ++i) {
					// Returns on the first torch entry; other flash modes are not examined.
					if (flashModes.get(i).equals(Camera.Parameters.FLASH_MODE_TORCH)) {
						m_isLedTorchSupported = true;
						myCamera.release();
						return true;
					}
				}
			}
			myCamera.release();
			return false;
		} else {
			m_isCameraSupported = false;
			return false;
		}
	}

	/**
	 * Returns the supported preview size with the smallest width times height; on a tie the
	 * earlier entry is kept, and an empty list gives null. For 640x480, 320x240 and 176x144 the
	 * areas are 307200, 76800 and 25344, so 176x144 is returned.
	 */
	Camera.Size getSmallestPreviewSize(Camera.Parameters param) {
		Camera.Size smallestPreviewSize = null;
		List<Camera.Size> sizes = param.getSupportedPreviewSizes();
		for (Camera.Size size : sizes) {
			if (smallestPreviewSize == null) {
				smallestPreviewSize = size;
			} else {
				int resultArea = smallestPreviewSize.width * smallestPreviewSize.height;
				int newArea = size.width * size.height;
				if (newArea < resultArea) smallestPreviewSize = size;
			}
		}
		return smallestPreviewSize;
	}

	public void setMainActivity(MainActivity _mainActivity) {
		mainActivity = _mainActivity;
	}


	/**
	 * Shared step logic for Hz, SOS and diff-duration modes. On a step's first tick it sets the
	 * budget to hopeTime / 50 and switches the light by onOffFlag; for example 120 ms gives 2
	 * ticks, because integer division drops the other 20 ms. SOS and diff-duration also restart
	 * and report a seconds countdown there, and every tick advances that countdown, so a new value
	 * is reported once per 20 ticks.
	 */
	public void generalLoadHopeTimeAndAction() {
		if (m_timer_counter == 0) {
			// hope time
			m_onoff_hope_count = m_onoff_time_info_ptr[m_onoff_cur_state].hopeTime / m_timer_timeout_time;

			// action
			if (m_onoff_time_info_ptr[m_onoff_cur_state].onOffFlag == 1) {
				// Checking the recorded state first avoids sending the same flash mode to the
				// camera again on every step.
				if (!isLedOn()) {
					ledOn(true);
				}
			} else if (m_onoff_time_info_ptr[m_onoff_cur_state].onOffFlag == 0) {
				if (isLedOn()) {
					ledOn(false);
				}
			} else {// other case, like pause
				int onOffFlag = m_onoff_time_info_ptr[m_onoff_cur_state].onOffFlag;
			}
		}

		// Have emit sos state when sos mode
		if (m_timer_counter == 0) {
			switch (m_ledMode) {
				case 2:
					// Step 18 is the wait step of the SOS tables, whose hopeTime processOn sets to
					// m_sos_dummy_time; entering it restarts the countdown at the full seconds, so
					// 5000 ms reports 5. Other steps report their own index with no countdown.
					if (m_onoff_cur_state == 18) {
						m_onff_curEmitTime = 0;
						m_onff_preEmitTime = 0;
						m_onoff_1s_cur_count = 0;
						mainActivity.onSosStateChanged(18, m_sos_dummy_time / 1000);
					} else {
						mainActivity.onSosStateChanged(m_onoff_cur_state, 0);
					}
					break;
				case 3:
					if (m_onoff_cur_state == 1) {// off state
						m_onff_curEmitTime = 0;
						m_onff_preEmitTime = 0;
						m_onoff_1s_cur_count = 0;
						// Entering either step restarts the countdown and reports the full length
						// in whole seconds; a 3000 ms on time reports (0, 3, 0).
						mainActivity.onDiffDurStateChanged(1, 0, m_diffDur_off_time / 1000);
					} else {
						m_onff_curEmitTime = 0;
						m_onff_preEmitTime = 0;
						m_onoff_1s_cur_count = 0;
						mainActivity.onDiffDurStateChanged(0, m_diffDur_on_time / 1000, 0);
					}
					break;
			}
		}
		// Runs on every tick after the step-start block above, so on a step's first tick the
		// current and previous emit times are both 0 and nothing is reported twice.
		switch (m_ledMode) {
			case 2:
				if (m_onoff_cur_state == 18) {
					// emit once per second
					if (m_onff_curEmitTime != m_onff_preEmitTime) {
						// Remaining seconds are total seconds minus seconds elapsed; with 5000 ms
						// the values 4, 3, 2 and 1 follow the first 5 at 20-tick intervals, and
						// the step ends before 0 is sent.
						mainActivity.onSosStateChanged(18, m_sos_dummy_time / 1000 - m_onff_curEmitTime);
						m_onff_preEmitTime = m_onff_curEmitTime;
					}
					// inc cur time
					if (m_onoff_1s_cur_count < m_onoff_1s_tot_count - 1) {
						// The counter runs 0 to 19 and then wraps, adding one elapsed second every
						// 20 ticks.
						m_onoff_1s_cur_count++;
					} else {
						m_onoff_1s_cur_count = 0;
						m_onff_curEmitTime++;
					}
				}
				break;
			// Unlike SOS, where only the wait step counts, both diff-duration steps count down.
			case 3:
				// emit once per second
				if (m_onoff_cur_state == 1) {// off state
					if (m_onff_curEmitTime != m_onff_preEmitTime) {
						mainActivity.onDiffDurStateChanged(1, 0, m_diffDur_off_time / 1000 - m_onff_curEmitTime);
						m_onff_preEmitTime = m_onff_curEmitTime;
					}
				} else {
					if (m_onff_curEmitTime != m_onff_preEmitTime) {
						mainActivity.onDiffDurStateChanged(0, m_diffDur_on_time / 1000 - m_onff_curEmitTime, 0);
						m_onff_preEmitTime = m_onff_curEmitTime;
					}
				}
				if (m_onoff_1s_cur_count < m_onoff_1s_tot_count - 1) {
					m_onoff_1s_cur_count++;
				} else {
					m_onoff_1s_cur_count = 0;
					m_onff_curEmitTime++;
				}
				break;
		}
	}

	/**
	 * Points the active table at the effect table for m_effect_mode and sets its length; a mode
	 * matching no case leaves the previous table and length in place.
	 */
	void effectPattenLoad() {
		switch (m_effect_mode) {
			case OftiArray.LED_EFFECT_MODE_1S:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_1S;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_1S.length;
				break;
			case OftiArray.LED_EFFECT_MODE_2S:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_2S;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_2S.length;
				break;
			case OftiArray.LED_EFFECT_MODE_1S_1L:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_1S_1L;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_1S_1L.length;
				break;
			case OftiArray.LED_EFFECT_MODE_3S:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_3S;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_3S.length;
				break;
			case OftiArray.LED_EFFECT_MODE_2S_1L:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_2S_1L;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_2S_1L.length;
				break;
			case OftiArray.LED_EFFECT_MODE_1S_2L:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_1S_2L;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_1S_2L.length;
				break;
			case OftiArray.LED_EFFECT_MODE_2S_2L:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_2S_2L;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_2S_2L.length;
				break;
			case OftiArray.LED_EFFECT_MODE_1S_1S_1L:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_1S_1S_1L;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_1S_1S_1L.length;
				break;
			case OftiArray.LED_EFFECT_MODE_3S_1L:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_3S_1L;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_3S_1L.length;
				break;
			case OftiArray.LED_EFFECT_MODE_1S_3L:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_1S_3L;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_1S_3L.length;
				break;
			case OftiArray.LED_EFFECT_MODE_3S_2L:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_3S_2L;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_3S_2L.length;
				break;
			case OftiArray.LED_EFFECT_MODE_2S_3L:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_2S_3L;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_2S_3L.length;
				break;
			case OftiArray.LED_EFFECT_MODE_2S_2S_2L:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_2S_2S_2L;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_2S_2S_2L.length;
				break;
			case OftiArray.LED_EFFECT_MODE_2S_2S_2S_1L:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_2S_2S_2S_1L;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_2S_2S_2S_1L.length;
				break;
			case OftiArray.LED_EFFECT_MODE_Dynamic_Speed_1:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_Dynamic_Speed_1;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_Dynamic_Speed_1.length;
				break;
			case OftiArray.LED_EFFECT_MODE_Dynamic_Speed_2:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_Dynamic_Speed_2;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_Dynamic_Speed_2.length;
				break;
			case OftiArray.LED_EFFECT_MODE_Dynamic_Speed_3:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_Dynamic_Speed_3;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_Dynamic_Speed_3.length;
				break;
			case OftiArray.LED_EFFECT_MODE_Pressure_1:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_Pressure_1;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_Pressure_1.length;
				break;
			case OftiArray.LED_EFFECT_MODE_Pressure_2:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_Pressure_2;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_Pressure_2.length;
				break;
			case OftiArray.LED_EFFECT_MODE_Pressure_3:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_Pressure_3;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_Pressure_3.length;
				break;
			case OftiArray.LED_EFFECT_MODE_FootSteps_1:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_FootSteps_1;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_FootSteps_1.length;
				break;
			case OftiArray.LED_EFFECT_MODE_FootSteps_2:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_FootSteps_2;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_FootSteps_2.length;
				break;
			case OftiArray.LED_EFFECT_MODE_FootSteps_3:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_effect_FootSteps_3;
				m_onoff_total_state = OftiArray.onoff_time_info_effect_FootSteps_3.length;
				break;
		}
	}

	/**
	 * Selects the Morse table for a one-character string. Matching is exact and case-sensitive, so
	 * only upper-case letters, digits, space and the listed punctuation load a table; any other
	 * string, such as a lower-case letter or a longer string, keeps the previous table. Each test
	 * stands alone, but the strings all differ, so at most one matches. A null ch throws at the
	 * first equals call.
	 */
	void morseCPattenLoad(String ch) {
		if (ch.equals("A")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_A;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_A.length;
		}

		if (ch.equals("B")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_B;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_B.length;
		}

		if (ch.equals("C")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_C;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_C.length;
		}

		if (ch.equals("D")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_D;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_D.length;
		}

		if (ch.equals("E")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_E;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_E.length;
		}

		if (ch.equals("F")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_F;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_F.length;
		}

		if (ch.equals("G")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_G;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_G.length;
		}

		if (ch.equals("H")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_H;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_H.length;
		}

		if (ch.equals("I")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_I;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_I.length;
		}

		if (ch.equals("J")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_J;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_J.length;
		}

		if (ch.equals("K")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_K;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_K.length;
		}

		if (ch.equals("L")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_L;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_L.length;
		}

		if (ch.equals("M")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_M;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_M.length;
		}

		if (ch.equals("N")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_N;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_N.length;
		}

		if (ch.equals("O")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_O;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_O.length;
		}

		if (ch.equals("P")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_P;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_P.length;
		}

		if (ch.equals("Q")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_Q;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_Q.length;
		}

		if (ch.equals("R")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_R;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_R.length;
		}

		if (ch.equals("S")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_S;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_S.length;
		}

		if (ch.equals("T")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_T;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_T.length;
		}

		if (ch.equals("U")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_U;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_U.length;
		}

		if (ch.equals("V")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_V;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_V.length;
		}

		if (ch.equals("W")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_W;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_W.length;
		}

		if (ch.equals("X")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_X;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_X.length;
		}

		if (ch.equals("Y")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_Y;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_Y.length;
		}

		if (ch.equals("Z")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_Z;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_Z.length;
		}

		if (ch.equals("0")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_0;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_0.length;
		}

		if (ch.equals("1")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_1;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_1.length;
		}

		if (ch.equals("2")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_2;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_2.length;
		}

		if (ch.equals("3")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_3;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_3.length;
		}

		if (ch.equals("4")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_4;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_4.length;
		}

		if (ch.equals("5")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_5;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_5.length;
		}

		if (ch.equals("6")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_6;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_6.length;
		}

		if (ch.equals("7")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_7;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_7.length;
		}

		if (ch.equals("8")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_8;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_8.length;
		}

		if (ch.equals("9")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_9;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_9.length;
		}

		if (ch.equals(".")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_Period;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_Period.length;
		}

		if (ch.equals(",")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_Comma;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_Comma.length;
		}

		if (ch.equals("?")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_QuestionMark;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_QuestionMark.length;
		}

		if (ch.equals("'")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_Apostrophe;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_Apostrophe.length;
		}

		if (ch.equals("!")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_ExclamationMark;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_ExclamationMark.length;
		}

		if (ch.equals("/")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_Slash;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_Slash.length;
		}

		if (ch.equals("(")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_ParenthesisOpen;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_ParenthesisOpen.length;
		}

		if (ch.equals(")")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_ParenthesisClose;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_ParenthesisClose.length;
		}

		if (ch.equals("&")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_Ampersand;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_Ampersand.length;
		}

		if (ch.equals(":")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_Colon;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_Colon.length;
		}

		if (ch.equals(";")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_SemiColon;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_SemiColon.length;
		}

		if (ch.equals("=")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_DoubleDash;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_DoubleDash.length;
		}

		if (ch.equals("+")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_Plus;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_Plus.length;
		}

		if (ch.equals("-")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_Minus;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_Minus.length;
		}

		if (ch.equals("_")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_Underscore;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_Underscore.length;
		}

		if (ch.equals("\"")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_QuotationMark;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_QuotationMark.length;
		}

		if (ch.equals("$")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_DollarSign;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_DollarSign.length;
		}

		if (ch.equals("@")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_AtSign;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_AtSign.length;
		}

		if (ch.equals(" ")) {
			m_onoff_time_info_ptr = OftiArray.onoff_time_info_morse_Space;
			m_onoff_total_state = OftiArray.onoff_time_info_morse_Space.length;
		}
	}

	/**
	 * Loads the Morse table for the character at m_cur_character_index of the selected word,
	 * reports that character with last argument 1, then moves the index on. For the word "SOS"
	 * successive calls load S, O, S and then wrap to index 0. An empty word throws at charAt,
	 * since index 0 is out of range.
	 */
	void morseWPattenLoad() {
		String str_morsew_word = m_morsew_word[m_morsew_mode];
		String morsec_ch = String.valueOf(str_morsew_word.charAt(m_cur_character_index));
		morseCPattenLoad(morsec_ch);
		// emit current character
		mainActivity.morseWWhiteChChanged(str_morsew_word, m_cur_character_index, 1);

		// Keeps the index just loaded before it is advanced.
		m_pre_character_index = m_cur_character_index;
		//cur character Increase
		m_cur_character_index++;
		int lenMax = str_morsew_word.length();
		// Past the last character both indexes return to 0, so the word repeats from its start.
		if (m_cur_character_index >= lenMax) {
			m_pre_character_index = 0;
			m_cur_character_index = 0;
		}
	}

	/**
	 * Effect-mode step start: the budget is scaled by speed, then the light is switched as in the
	 * other loaders. Pause steps (flag 2) are multiplied by m_effect_dummy_index, so hopeTime 100
	 * ms with multiply 1 and dummy 8 gives 100*2*8/50 = 32 ticks, while dummy 0 makes the pause
	 * last one tick. Other steps ignore the dummy index: 100 ms gives 4 ticks with multiply 1 and
	 * 2 ticks with multiply 2.
	 */
	void effectLoadHopeTimeAndAction() {
		if (m_timer_counter == 0) {
			// hope time
			//Load action and mutiply time
			if (m_onoff_time_info_ptr[m_onoff_cur_state].onOffFlag == 2) {// pause, scaled by speed
				if (m_effect_multiply == 1) {
					m_onoff_hope_count = m_onoff_time_info_ptr[m_onoff_cur_state].hopeTime * 2 * (m_effect_dummy_index) / m_timer_timeout_time;
				} else {
					m_onoff_hope_count = m_onoff_time_info_ptr[m_onoff_cur_state].hopeTime * 1 * (m_effect_dummy_index) / m_timer_timeout_time;
				}
			} else {
				if (m_effect_multiply == 1) {
					m_onoff_hope_count = m_onoff_time_info_ptr[m_onoff_cur_state].hopeTime * 2 / m_timer_timeout_time;
				} else {
					m_onoff_hope_count = m_onoff_time_info_ptr[m_onoff_cur_state].hopeTime * 1 / m_timer_timeout_time;
				}
			}

			// action
			if (m_onoff_time_info_ptr[m_onoff_cur_state].onOffFlag == 1) {
				if (!isLedOn()) {
					ledOn(true);
				}
			} else if (m_onoff_time_info_ptr[m_onoff_cur_state].onOffFlag == 0) {
				if (isLedOn()) {
					ledOn(false);
				}
			} else {// other case, like pause
				int onOffFlag = m_onoff_time_info_ptr[m_onoff_cur_state].onOffFlag;
			}
		}
	}

	/**
	 * Morse character step start: the budget is m_morsec_multiply * hopeTime / 50, multiplied
	 * before dividing so that short steps are not cut to zero. A 50 ms step with multiply 3 gives
	 * 3 ticks, which is 150 ms, the value getMorsecDotTime reports for index 3. The second block
	 * numbers the character's lit steps for MainActivity.
	 */
	void morseCLoadHopeTimeAndAction() {
		if (m_timer_counter == 0) {
			// hope time
			// morsec speed
			m_onoff_hope_count = m_morsec_multiply * m_onoff_time_info_ptr[m_onoff_cur_state].hopeTime / m_timer_timeout_time;

			// action
			if (m_onoff_time_info_ptr[m_onoff_cur_state].onOffFlag == 1) {
				if (!isLedOn()) {
					ledOn(true);
				}
			} else if (m_onoff_time_info_ptr[m_onoff_cur_state].onOffFlag == 0) {
				if (isLedOn()) {
					ledOn(false);
				}
			} else {// other case, like pause
				int onOffFlag = m_onoff_time_info_ptr[m_onoff_cur_state].onOffFlag;
			}
		}
		if (m_timer_counter == 0) {
			// Step 0 starts the character again, so the dot numbering restarts at 0.
			if (m_onoff_cur_state == 0) {
				m_on_pre_num = 0;
				m_on_cur_num = 0;
				m_is_cur_on = false;
			}
			// state action
			if (m_onoff_time_info_ptr[m_onoff_cur_state].onOffFlag == 1) {
				m_is_cur_on = true;
			} else if (m_onoff_time_info_ptr[m_onoff_cur_state].onOffFlag == 0) {
				m_is_cur_on = false;
			} else {
				int onOffFlag = m_onoff_time_info_ptr[m_onoff_cur_state].onOffFlag;
			}

			// state ui Update
			if (m_is_cur_on) {
				// Lit steps are numbered 0, 1, 2 in order; unlit steps send -1.
				mainActivity.morseCWhiteDotChanged(m_on_cur_num);
				m_on_pre_num = m_on_cur_num;
				m_on_cur_num++;
			} else {
				mainActivity.morseCWhiteDotChanged(-1);
			}
		}
	}

	/**
	 * Morse word step start. At step 0 the next character's table is loaded before the budget is
	 * computed, because the load replaces the table that the budget reads. At the table's last
	 * step the character is reported with last argument 0; the index passed there has already been
	 * advanced by the load, so it is that of the next character.
	 */
	void morseWLoadPatternHopeTimeAndAction() {
		if (m_timer_counter == 0 && m_onoff_cur_state == 0) {
			// load the next character's pattern at the start of each loop
			morseWPattenLoad();
		} else if (m_timer_counter == 0 && m_onoff_cur_state == m_onoff_total_state - 1) {
			String str_morsew_word = m_morsew_word[m_morsew_mode];
			mainActivity.morseWWhiteChChanged(str_morsew_word, m_cur_character_index, 0);
		}


		// The budget is m_morsew_multiply * hopeTime / 50, as in Morse character mode.
		if (m_timer_counter == 0) {
			// hope time
			// morsew speed
			m_onoff_hope_count = m_morsew_multiply * m_onoff_time_info_ptr[m_onoff_cur_state].hopeTime / m_timer_timeout_time;

			// action
			if (m_onoff_time_info_ptr[m_onoff_cur_state].onOffFlag == 1) {
				if (!isLedOn()) {
					ledOn(true);
				}
			} else if (m_onoff_time_info_ptr[m_onoff_cur_state].onOffFlag == 0) {
				if (isLedOn()) {
					ledOn(false);
				}
			} else {// other case, like pause
				int onOffFlag = m_onoff_time_info_ptr[m_onoff_cur_state].onOffFlag;
			}
		}


	}

	/**
	 * One tick: it advances the step counter, moves to the next step (wrapping to 0) when the
	 * budget is used up, then calls the loader, which only acts when the counter has just been
	 * reset. With a budget of 3 the step spans counter values 0, 1 and 2, and the counter reaches
	 * 3 on the following call.
	 */
	void timerProc_General() {
		m_timer_counter++;
		if (m_timer_counter >= m_onoff_hope_count) {
			// time up, to next state
			m_timer_counter = 0;
			m_onoff_cur_state++;
			if (m_onoff_cur_state >= m_onoff_total_state) {
				m_onoff_cur_state = 0;
			}
		}
		generalLoadHopeTimeAndAction();
	}

	/**
	 * Hz, SOS and diff-duration ticks all run the shared general step logic.
	 */
	void timerProc_LedModeHz() {
		timerProc_General();
	}

	void timerProc_LedModeSOS() {
		timerProc_General();
	}

	void timerProc_LedModeDiffDuration() {
		timerProc_General();
	}

	/**
	 * Same step advance as timerProc_General, with effect-mode scaling done in its loader.
	 */
	void timerProc_LedModeEffect() {
		m_timer_counter++;
		if (m_timer_counter >= m_onoff_hope_count) {
			// time up, to next state
			m_timer_counter = 0;
			m_onoff_cur_state++;
			if (m_onoff_cur_state >= m_onoff_total_state) {
				m_onoff_cur_state = 0;
			}
		}

		effectLoadHopeTimeAndAction();
	}

	/**
	 * Same step advance, with dot numbering done in the Morse character loader.
	 */
	void timerProc_LedModeMorseC() {
		m_timer_counter++;
		if (m_timer_counter >= m_onoff_hope_count) {
			// time up, to next state
			m_timer_counter = 0;
			m_onoff_cur_state++;
			if (m_onoff_cur_state >= m_onoff_total_state) {
				m_onoff_cur_state = 0;
			}
		}
		morseCLoadHopeTimeAndAction();
	}

	/**
	 * The wrap to step 0 here is what makes morseWLoadPatternHopeTimeAndAction load the next
	 * character.
	 */
	void timerProc_LedModeMorseW() {
		m_timer_counter++;
		if (m_timer_counter >= m_onoff_hope_count) {
			// time up, to next state
			m_timer_counter = 0;
			m_onoff_cur_state++;
            // at the end of the loop, to switch the next character
			if (m_onoff_cur_state >= m_onoff_total_state) {
				m_onoff_cur_state = 0;
			}
		}
		morseWLoadPatternHopeTimeAndAction();
	}

	/**
	 * Disarms the power-key re-trigger without touching the light.
	 */
	void setTurnOffTriggerOn_byPowerKeyOff() {
		triggerOn_becausePowerKeyOff = false;
		triggerOn_count = 0;
	}

	/**
	 * Rearms from scratch: it clears any pending trigger, then arms it only when m_switchEnable is
	 * 1 and the mode is 0 or 3.
	 */
	void setIsNeedTriggerOn_byPowerKeyOff() {
		triggerOn_becausePowerKeyOff = false;
		triggerOn_count = 0;
		if (m_switchEnable == 1 && (m_ledMode == 0 || m_ledMode == 3)) {
			triggerOn_becausePowerKeyOff = true;
		}
	}

	/**
	 * Called on each tick in modes 0 and 3. It counts 10 ticks, then on the next call, if the
	 * light is recorded as on, sends off and then on so the output is commanded on again, and
	 * disarms. With 50 ms ticks this happens about 550 ms after arming; if the light is off at
	 * that point it stays off.
	 */
	void setToTriggerOn_byPowerKeyOff() {
		if (triggerOn_becausePowerKeyOff == true) {
			if (triggerOn_count < 10) {
				++triggerOn_count;
			} else {
				if (isLedOn()) {
					ledOn(false);
					ledOn(true);
				}
				triggerOn_becausePowerKeyOff = false;
				triggerOn_count = 0;
			}
		}
	}

	/**
	 * Per-tick entry point that dispatches on m_ledMode. Mode 3 runs both the re-trigger check and
	 * the diff-duration stepping, and a mode outside 0 to 6 does nothing.
	 */
	void timerTimeout() {
		switch (m_ledMode) {
			case 0:
				setToTriggerOn_byPowerKeyOff();
				break;
			case 1:
				timerProc_LedModeHz();
				break;
			case 2:
				timerProc_LedModeSOS();
				break;
			case 3:
				setToTriggerOn_byPowerKeyOff();
				timerProc_LedModeDiffDuration();
				break;
			case 4:
				timerProc_LedModeEffect();
				break;
			case 5:
				timerProc_LedModeMorseC();
				break;
			case 6:
				timerProc_LedModeMorseW();
				break;
		}
	}

	/**
	 * Starts the current mode: it resets the step index, loads and prepares the mode's table,
	 * plays step 0 at once instead of waiting for a tick, and sets m_isProcessOn. Step 0 is played
	 * here only when m_timer_counter is already 0, because every loader checks it and this method
	 * leaves it as it is.
	 */
	public void processOn() {
		m_onoff_cur_state = 0;
		switch (m_ledMode) {
			case 1:
				switch (m_hz_mode) {
					case 0:
						m_onoff_time_info_ptr = OftiArray.onoff_time_info_HZ_lowSpeed;
						m_onoff_total_state = OftiArray.onoff_time_info_HZ_lowSpeed.length;
						break;
					case 1:
						m_onoff_time_info_ptr = OftiArray.onoff_time_info_HZ_middleSpeed;
						m_onoff_total_state = OftiArray.onoff_time_info_HZ_middleSpeed.length;
						break;
					case 2:
						m_onoff_time_info_ptr = OftiArray.onoff_time_info_HZ_highSpeed;
						m_onoff_total_state = OftiArray.onoff_time_info_HZ_highSpeed.length;
						break;
				}
				generalLoadHopeTimeAndAction();
				break;
			case 2:
				switch (m_sos_mode) {
					case 0:
						m_onoff_time_info_ptr = OftiArray.onoff_time_info_SOS_slow;
						m_onoff_total_state = OftiArray.onoff_time_info_SOS_slow.length;
						// Writes the wait length into step 18 of the table object itself, so the
						// value stays there for any later use of that table.
						OftiArray.onoff_time_info_SOS_slow[18].hopeTime = m_sos_dummy_time;
						break;
					case 1:
						m_onoff_time_info_ptr = OftiArray.onoff_time_info_SOS_fast;
						m_onoff_total_state = OftiArray.onoff_time_info_SOS_fast.length;
						OftiArray.onoff_time_info_SOS_fast[18].hopeTime = m_sos_dummy_time;
						break;
				}


				// emit sos state
				m_sos_dummy_count = m_sos_dummy_time / m_timer_timeout_time;
				m_onff_curEmitTime = 0;
				m_onff_preEmitTime = 0;
				m_onoff_1s_cur_count = 0;// reset counter
				generalLoadHopeTimeAndAction();
				mainActivity.onSosStateChanged(0, 0);
				break;
			case 3:
				m_onoff_time_info_ptr = OftiArray.onoff_time_info_DiffDur;
				m_onoff_total_state = OftiArray.onoff_time_info_DiffDur.length;
				// Step 0 is the on step and step 1 the off step of this two-step table; both
				// lengths are written into the table itself.
				OftiArray.onoff_time_info_DiffDur[0].hopeTime = m_diffDur_on_time;
				OftiArray.onoff_time_info_DiffDur[1].hopeTime = m_diffDur_off_time;

				// emit diff duration state
				m_diffDur_on_count = m_diffDur_on_time / m_timer_timeout_time;
				m_diffDur_off_count = m_diffDur_off_time / m_timer_timeout_time;
				m_onff_curEmitTime = 0;
				m_onff_preEmitTime = 0;
				m_onoff_1s_cur_count = 0;// reset counter
				generalLoadHopeTimeAndAction();
				mainActivity.onDiffDurStateChanged(0, m_diffDur_on_time / 1000, 0);
				break;
			case 4:
				effectPattenLoad();
				effectLoadHopeTimeAndAction();
				break;
			case 5:
				morseCPattenLoad(m_morsec_ch);
				morseCLoadHopeTimeAndAction();
				break;
			case 6:
				// Restarts at the word's first character; the loader then loads it because the
				// step index is 0.
				m_cur_character_index = 0;// Reset index character
				morseWLoadPatternHopeTimeAndAction();
				break;
		}
		m_isProcessOn = true;
	}

	/**
	 * Maps speed index 0 to 17 to a pause factor and a step multiplier, as described at
	 * m_effect_speed_index; 3 gives dummy 5 with multiply 1, and 12 gives dummy 5 with multiply 2.
	 * Values out of range are stored in m_effect_speed_index but keep the previous factor and
	 * multiplier.
	 */
	void setEffect_speed_index(int newVal) {
		switch (newVal) {
			case 0:
				m_effect_dummy_index = 8;
				m_effect_multiply = 1;
				break;
			case 1:
				m_effect_dummy_index = 7;
				m_effect_multiply = 1;
				break;
			case 2:
				m_effect_dummy_index = 6;
				m_effect_multiply = 1;
				break;
			case 3:
				m_effect_dummy_index = 5;
				m_effect_multiply = 1;
				break;
			case 4:
				m_effect_dummy_index = 4;
				m_effect_multiply = 1;
				break;
			case 5:
				m_effect_dummy_index = 3;
				m_effect_multiply = 1;
				break;
			case 6:
				m_effect_dummy_index = 2;
				m_effect_multiply = 1;
				break;
			case 7:
				m_effect_dummy_index = 1;
				m_effect_multiply = 1;
				break;
			case 8:
				m_effect_dummy_index = 0;
				m_effect_multiply = 1;
				break;
			case 9:
				m_effect_dummy_index = 8;
				m_effect_multiply = 2;
				break;
			case 10:
				m_effect_dummy_index = 7;
				m_effect_multiply = 2;
				break;
			case 11:
				m_effect_dummy_index = 6;
				m_effect_multiply = 2;
				break;
			case 12:
				m_effect_dummy_index = 5;
				m_effect_multiply = 2;
				break;
			case 13:
				m_effect_dummy_index = 4;
				m_effect_multiply = 2;
				break;
			case 14:
				m_effect_dummy_index = 3;
				m_effect_multiply = 2;
				break;
			case 15:
				m_effect_dummy_index = 2;
				m_effect_multiply = 2;
				break;
			case 16:
				m_effect_dummy_index = 1;
				m_effect_multiply = 2;
				break;
			case 17:
				m_effect_dummy_index = 0;
				m_effect_multiply = 2;
				break;
		}
		m_effect_speed_index = newVal;
	}

	/**
	 * Beats per minute from a fixed table per pause factor, scaled by the multiplier: dummy 8 with
	 * multiply 1 gives 35, dummy 0 with multiply 2 gives 134, and a factor outside 0 to 8 returns
	 * 0.
	 */
	int getEffectBpm() {
		int bpm = 0;
		switch (m_effect_dummy_index) {
			case 8:
				bpm = (35 * m_effect_multiply);
				break;
			case 7:
				bpm = (37 * m_effect_multiply);
				break;
			case 6:
				bpm = (40 * m_effect_multiply);
				break;
			case 5:
				bpm = (43 * m_effect_multiply);
				break;
			case 4:
				bpm = (46 * m_effect_multiply);
				break;
			case 3:
				bpm = (50 * m_effect_multiply);
				break;
			case 2:
				bpm = (55 * m_effect_multiply);
				break;
			case 1:
				bpm = (60 * m_effect_multiply);
				break;
			case 0:
				bpm = (67 * m_effect_multiply);
				break;
		}
		return bpm;
	}

	/**
	 * Speed 1 to 10 becomes the same Morse character multiplier; any other value changes only the
	 * stored index.
	 */
	void setMorsec_speed_index(int newVal) {
		switch (newVal) {
			case 1:
				m_morsec_multiply = 1;
				break;
			case 2:
				m_morsec_multiply = 2;
				break;
			case 3:
				m_morsec_multiply = 3;
				break;
			case 4:
				m_morsec_multiply = 4;
				break;
			case 5:
				m_morsec_multiply = 5;
				break;
			case 6:
				m_morsec_multiply = 6;
				break;
			case 7:
				m_morsec_multiply = 7;
				break;
			case 8:
				m_morsec_multiply = 8;
				break;
			case 9:
				m_morsec_multiply = 9;
				break;
			case 10:
				m_morsec_multiply = 10;
				break;
		}
		m_morsec_speed_index = newVal;
	}

	/**
	 * Speed 1 to 10 becomes the same Morse word multiplier; any other value changes only the
	 * stored index.
	 */
	void setMorsew_speed_index(int newVal) {
		switch (newVal) {
			case 1:
				m_morsew_multiply = 1;
				break;
			case 2:
				m_morsew_multiply = 2;
				break;
			case 3:
				m_morsew_multiply = 3;
				break;
			case 4:
				m_morsew_multiply = 4;
				break;
			case 5:
				m_morsew_multiply = 5;
				break;
			case 6:
				m_morsew_multiply = 6;
				break;
			case 7:
				m_morsew_multiply = 7;
				break;
			case 8:
				m_morsew_multiply = 8;
				break;
			case 9:
				m_morsew_multiply = 9;
				break;
			case 10:
				m_morsew_multiply = 10;
				break;
		}
		m_morsew_speed_index = newVal;
	}

	/**
	 * The dot length in ms is 50 times the speed index for 1 to 10, so 4 gives 200; any other
	 * index gives 50.
	 */
	int getMorsecDotTime() {
		int dotTime = 50;
		switch (m_morsec_speed_index) {
			case 1:
				dotTime = 50;
				break;
			case 2:
				dotTime = 100;
				break;
			case 3:
				dotTime = 150;
				break;
			case 4:
				dotTime = 200;
				break;
			case 5:
				dotTime = 250;
				break;
			case 6:
				dotTime = 300;
				break;
			case 7:
				dotTime = 350;
				break;
			case 8:
				dotTime = 400;
				break;
			case 9:
				dotTime = 450;
				break;
			case 10:
				dotTime = 500;
				break;
		}
		return dotTime;
	}

	/**
	 * Same 50 ms per speed step as getMorsecDotTime, but read from the word speed index.
	 */
	int getMorsewDotTime() {
		int dotTime = 50;
		switch (m_morsew_speed_index) {
			case 1:
				dotTime = 50;
				break;
			case 2:
				dotTime = 100;
				break;
			case 3:
				dotTime = 150;
				break;
			case 4:
				dotTime = 200;
				break;
			case 5:
				dotTime = 250;
				break;
			case 6:
				dotTime = 300;
				break;
			case 7:
				dotTime = 350;
				break;
			case 8:
				dotTime = 400;
				break;
			case 9:
				dotTime = 450;
				break;
			case 10:
				dotTime = 500;
				break;
		}
		return dotTime;
	}

	/**
	 * Sends the current dot state again: the last lit step's number while lit, otherwise -1.
	 */
	void uiSet_morseCWhiteDotChanged() {
		if (m_is_cur_on) {
			mainActivity.morseCWhiteDotChanged(m_on_pre_num);
		} else {
			mainActivity.morseCWhiteDotChanged(-1);
		}
	}

	/**
	 * Sends the most recently loaded character of the selected word again with last argument 1.
	 */
	void uiSet_morseWWhiteChChanged() {
		String str_morsew_word = m_morsew_word[m_morsew_mode];
		mainActivity.morseWWhiteChChanged(str_morsew_word, m_pre_character_index, 1);
	}
}
