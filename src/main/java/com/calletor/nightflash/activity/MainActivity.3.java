package com.calletor.nightflash.activity;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calletor.nightflash.R;
import com.calletor.nightflash.config.ConfigFlags;

public class MainActivity extends Activity implements View.OnTouchListener, SurfaceHolder.Callback {

	final int appConstant;
	int currentMode;
	Handler uiHandler2;

	LinearLayout topLayout;
	LinearLayout centerLayout;
	LinearLayout bottomLayout;
	LinearLayout contentLayout;

	TextView titleText;
	TextView effectLabel;
	TextView statusText;

	// effect selection radios
	RadioButton effectRadio0, effectRadio1, basicRadioButton, effectRadio3, effectRadio4;
	RadioButton effectRadio5, effectRadio6, effectRadio7, effectRadio8, effectRadio9;
	RadioButton effectRadio10, effectRadio11, effectRadio12, effectRadio13, effectRadio14;
	RadioButton effectRadio15, effectRadio16, effectRadio17, effectRadio18, effectRadio19;
	RadioButton effectRadio20, effectRadio21, effectRadio22;

	// SOS progress dots
	View mdOn0, mdOn1, mdOn2, mdOn3;
	View mdOn4, mdOn5, mdOn6;
	RadioButton mwRadio0, mwRadio1, mwRadio2, mwRadio3, mwRadio4;
	RadioButton mwRadio5, mwRadio6, mwRadio7, mwRadio8, mwRadio9;

	String presetLabel0, presetLabel1, presetLabel2;
	String presetLabel3, presetLabel4, presetLabel5, presetLabel6;
	String presetLabel7, presetLabel8, presetLabel9;
	String panelColorPref, panelBrightnessPref;

	FlashSignalController flashController;
	int countdownSeconds;
	Handler timerHandler;
	PowerManager.WakeLock wl;
	public boolean running;
	int pendingMode;
	Boolean ledTorchSupported ;
	Boolean useLed ;
	Boolean volumeKeyEnabled ;
	Boolean hwChecked ;
	Boolean backPressArmed ;
	Boolean ledIconShown ;
	Boolean panelIconShown ;
	Boolean volumeKeyIconShown ;
	Boolean ledIconPref ;
	Boolean panelIconPref ;
	Boolean volumeKeyIconPref ;
	Boolean batteryIconEnabled ;
	Boolean batteryIconShown ;
	Boolean autoOffEnabled;
	private Runnable autoOffTask;
	boolean autoOffPending;
	Boolean cameraSupported ;	
	Boolean cameraSupportedFlag;
	Boolean ledTorchSupportedFlag;
	Boolean switchOn ;
	int activeSlot ;
	int colorIndex ;
	int brightnessLevel ;
	Boolean volumeKeyPref ;
	Boolean useLedPref ;
	Boolean usePanelPref ;

	Button menuButton;
	Button modeButton;
	Button optionButton;
	Button infoButton;
	Button backButton;
	Button volumeKeyButton;
	Button switchButton;
	Button bigSwitchButton;
	Button ledLightButton;
	Button panelLightButton;
	// true while no volume key is held down, so one press toggles only once
	static Boolean exitOnBack = true;


	SharedPreferences preferences;
	private void loadSettings() {
		
		preferences = getSharedPreferences("JK.FinalFantasy_NightFlash_V1.1.1.ini",0);
		hwChecked = preferences.getBoolean("hwIsChecked",false);
		// On the first run the keys are absent, so the probe results from initTorch pick the
		// defaults. Later runs trust the stored flags and push them back into the controller, and
		// initTorch is not called here again.
		if (!hwChecked){
			flashController.initTorch();
			if (flashController.hasCamera){
				cameraSupportedFlag = preferences.getBoolean("hwIsCameraSupported", true);
			}else{
				cameraSupportedFlag = preferences.getBoolean("hwIsCameraSupported",false);
			}	
			if (flashController.hasTorch){
				// hasLedTorch always returns false, so a device with a torch defaults to LED
				// support true.
				if (hasLedTorch()){
					ledTorchSupportedFlag = preferences.getBoolean("hwIsLedTorchSupported",false);
				}else{
					ledTorchSupportedFlag = preferences.getBoolean("hwIsLedTorchSupported",true);
				}
			}else{
				ledTorchSupportedFlag = preferences.getBoolean("hwIsLedTorchSupported",false);
			}
			hwChecked = true;
		}else{
			cameraSupportedFlag = preferences.getBoolean("hwIsCameraSupported",false);
			ledTorchSupportedFlag = preferences.getBoolean("hwIsLedTorchSupported",false);
		
			flashController.hasCamera = cameraSupportedFlag;
			flashController.hasTorch = ledTorchSupportedFlag;		
		}
		

		cameraSupported = cameraSupportedFlag;
		ledTorchSupported = ledTorchSupportedFlag;
       	// LED is the default light only when both camera and torch are supported. Otherwise the
       	// panel is the default.
       	if (cameraSupported&&ledTorchSupported){
			useLedPref = preferences.getBoolean("flashDeviceUseLed", true);
	        usePanelPref = preferences.getBoolean("flashDeviceUsePanel", false);
        }else{
			useLedPref = preferences.getBoolean("flashDeviceUseLed", false);
	        usePanelPref = preferences.getBoolean("flashDeviceUsePanel", true);
        }

		
        // The chained assignment keeps the controller flags and the activity fields equal.
        // backPressArmed holds the panel choice from here on.
        flashController.torchListening = useLed = useLedPref;
        flashController.activityListening = backPressArmed = usePanelPref;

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
        
        // Any value outside "0" to "7" falls back to color 0. For example, "9" gives colorIndex 0.
        if (panelColorPref.equals("0")){colorIndex=0;}
		else if (panelColorPref.equals("1")){colorIndex=1;}
		else if (panelColorPref.equals("2")){colorIndex=2;}
		else if (panelColorPref.equals("3")){colorIndex=3;}
		else if (panelColorPref.equals("4")){colorIndex=4;}
		else if (panelColorPref.equals("5")){colorIndex=5;}
		else if (panelColorPref.equals("6")){colorIndex=6;}
		else if (panelColorPref.equals("7")){colorIndex=7;}
	    else {colorIndex = 0;}
	    
		// Any unrecognized brightness falls back to 5, not to the key default of "1". For example,
		// "0" gives brightnessLevel 5.
		if (panelBrightnessPref.equals("5")){brightnessLevel=5;}
		else if (panelBrightnessPref.equals("4")){brightnessLevel=4;}
		else if (panelBrightnessPref.equals("3")){brightnessLevel=3;}
		else if (panelBrightnessPref.equals("2")){brightnessLevel=2;}
		else if (panelBrightnessPref.equals("1")){brightnessLevel=1;}
	    else {brightnessLevel = 5;}
	    
		if (useLed){ledLightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.led_light_on));
		}else{  ledLightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.led_light_off)); } 
		// The panel icon follows backPressArmed, which was set from usePanelPref. Black means the
		// panel is off, otherwise the icon shows the chosen color.
		if (backPressArmed ){
		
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
		if (batteryIconShown){statusText.setVisibility(View.VISIBLE);
		}else{statusText.setVisibility(View.INVISIBLE);}
		if (ledIconShown){ledLightButton.setVisibility(View.VISIBLE);
		}else{ledLightButton.setVisibility(View.INVISIBLE);}
		if (panelIconShown){panelLightButton.setVisibility(View.VISIBLE);
		}else{panelLightButton.setVisibility(View.INVISIBLE);}
		if (volumeKeyIconShown){volumeKeyButton.setVisibility(View.VISIBLE);
		}else{volumeKeyButton.setVisibility(View.INVISIBLE);}
		
		// Every value, defaults included, is written back with hwChecked true, so the next launch
		// takes the stored branch. commit writes synchronously before returning.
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
	 * The static running flag keeps a start or stop request from being sent twice.
	 */
	void startLedService(){
		if(!LednfService.running)
			startService(new Intent(this, LednfService.class));
	}
	
	void stopLedService(){
		if(LednfService.running)
			stopService(new Intent(this, LednfService.class));
	}


    
    /**
     * The wake lock is released only when ConfigFlags.DEFAULT_ENABLED is set. The keep-screen-on
     * flag is cleared in every case.
     */
    private void releaseWakeLock() {
    	if (ConfigFlags.DEFAULT_ENABLED) {
	       if(wl!=null&&wl.isHeld()){
	            wl.release();
	            // Nulling the lock makes a repeated call do nothing.
	            wl=null;
	        }
    	}
    	getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    

	
	public class ScreenReceiver extends BroadcastReceiver {
 		@Override
		public void onReceive(Context context, Intent intent) {
 			// Any broadcast other than ACTION_SCREEN_ON, such as screen off, arms the controller.
 			// Turning the screen on does nothing here.
 			if(!intent.getAction().equals(Intent.ACTION_SCREEN_ON)){
		        flashController.armPending();
			}
		}
	}
	
	
	/**
	 * Clears all 23 radios first, so at most one stays checked. An index outside 0 to 22 leaves
	 * every radio unchecked and the label unchanged.
	 */
	void selectEffect2(int i){
		effectRadio0.setChecked(false);effectRadio1.setChecked(false);basicRadioButton.setChecked(false);effectRadio3.setChecked(false);effectRadio4.setChecked(false);
		effectRadio5.setChecked(false);effectRadio6.setChecked(false);effectRadio7.setChecked(false);effectRadio8.setChecked(false);effectRadio9.setChecked(false);effectRadio10.setChecked(false);
		effectRadio11.setChecked(false);effectRadio12.setChecked(false);effectRadio13.setChecked(false);effectRadio14.setChecked(false);effectRadio15.setChecked(false);effectRadio16.setChecked(false);
		effectRadio17.setChecked(false);effectRadio18.setChecked(false);effectRadio19.setChecked(false);effectRadio20.setChecked(false);
		effectRadio21.setChecked(false);effectRadio22.setChecked(false);
		
		if (i==0){ effectLabel.setText(getString(R.string.EftRb1S));effectRadio0.setChecked(true);
		}else if (i==1){effectLabel.setText(getString(R.string.EftRb2S));effectRadio1.setChecked(true);
		}else if (i==2){effectLabel.setText(getString(R.string.EftRb1S1L));basicRadioButton.setChecked(true);
		}else if (i==3){effectLabel.setText(getString(R.string.EftRb3S));effectRadio3.setChecked(true);
		}else if (i==4){effectLabel.setText(getString(R.string.EftRb2S1L));effectRadio4.setChecked(true);
		}else if (i==5){effectLabel.setText(getString(R.string.EftRb1S2L));effectRadio5.setChecked(true);
		}else if (i==6){effectLabel.setText(getString(R.string.EftRb2S2L));effectRadio6.setChecked(true);
		}else if (i==7){effectLabel.setText(getString(R.string.EftRb1S1S1L));effectRadio7.setChecked(true);
		}else if (i==8){effectLabel.setText(getString(R.string.EftRb3S1L));effectRadio8.setChecked(true);
		}else if (i==9){effectLabel.setText(getString(R.string.EftRb1S3L));effectRadio9.setChecked(true);
		}else if (i==10){effectLabel.setText(getString(R.string.EftRb3S2L));effectRadio10.setChecked(true);
		}else if (i==11){effectLabel.setText(getString(R.string.EftRb2S3L));effectRadio11.setChecked(true);
		}else if (i==12){effectLabel.setText(getString(R.string.EftRb2S2S2L));effectRadio12.setChecked(true);
		}else if (i==13){effectLabel.setText(getString(R.string.EftRb2S2S2S1L));effectRadio13.setChecked(true);
		}else if (i==14){effectLabel.setText(getString(R.string.EftRbDynamicSpeed1));effectRadio14.setChecked(true);
		}else if (i==15){effectLabel.setText(getString(R.string.EftRbDynamicSpeed2));effectRadio15.setChecked(true);
		}else if (i==16){effectLabel.setText(getString(R.string.EftRbDynamicSpeed3));effectRadio16.setChecked(true);
		}else if (i==17){effectLabel.setText(getString(R.string.EftRbPressure1));effectRadio17.setChecked(true);
		}else if (i==18){effectLabel.setText(getString(R.string.EftRbPressure2));effectRadio18.setChecked(true);
		}else if (i==19){effectLabel.setText(getString(R.string.EftRbPressure3));effectRadio19.setChecked(true);
		}else if (i==20){effectLabel.setText(getString(R.string.EftRbFootSteps1));effectRadio20.setChecked(true);
		}else if (i==21){effectLabel.setText(getString(R.string.EftRbFootSteps2));effectRadio21.setChecked(true);
		}else if (i==22){effectLabel.setText(getString(R.string.EftRbFootSteps3));effectRadio22.setChecked(true);
		}
		
		
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent dke) {
			int action = dke.getAction();
			int keyCode = dke.getKeyCode();

			if(!volumeKeyEnabled){		
				return super.dispatchKeyEvent(dke);
			}else{
			
				if (keyCode ==KeyEvent.KEYCODE_VOLUME_UP || keyCode ==KeyEvent.KEYCODE_VOLUME_DOWN ){

					// Modes 0 to 5 toggle the light on each press. Mode 9 lights only while the
					// key is held. Other modes swallow the volume keys without acting, because the
					// method still returns true below.
					if (currentMode == 0 || currentMode == 1 || currentMode == 2 || currentMode == 3 || currentMode == 4 || currentMode == 5){
	
						// Key repeat sends more ACTION_DOWN events while a volume key is held. The
						// flag drops to false after the first one, so a held key toggles the light
						// once. ACTION_UP sets it back.
						if (exitOnBack){
							if (action == KeyEvent.ACTION_DOWN){
								if (switchOn){
									if (autoOffEnabled){
										// The pending tick is cancelled before the countdown text
										// is refreshed, so no late tick can overwrite it.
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
									// countdownSeconds and the one-second tick is posted only if
									// none is pending. Without that check, repeated presses would
									// stack several ticks.
									if (autoOffEnabled){
										pendingMode = countdownSeconds;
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
							exitOnBack = false;
						}//if (exitOnBack)
						
						if (action == KeyEvent.ACTION_UP){
							exitOnBack = true;
						}//if (action == KeyEvent.ACTION_UP)			
					}//if (currentMode == 0 || currentMode == 1 || currentMode == 2 || currentMode == 3 || currentMode == 4 || currentMode == 5)						
					
					
					if(currentMode == 9){
						if (exitOnBack){
							if (action == KeyEvent.ACTION_DOWN){
								startFlash();
								bigSwitchButton.setBackgroundResource(R.drawable.switch_button_big_on);
							}//if(action == KeyEvent.ACTION_DOWN)
							exitOnBack = false;
						}//if (exitOnBack)
					
						if (action == KeyEvent.ACTION_UP){			
							stopFlash();
							bigSwitchButton.setBackgroundResource(R.drawable.switch_button_big_off);
							exitOnBack = true;
						}//if (action == KeyEvent.ACTION_UP)
					}//if(currentMode == 9)				
					// Volume keys are always consumed while volumeKeyEnabled is true, so the
					// system volume never changes in that state.
					return true;
				}//if (keyCode ==KeyEvent.KEYCODE_VOLUME_UP || keyCode ==KeyEvent.KEYCODE_VOLUME_DOWN )
				else{
					return super.dispatchKeyEvent(dke);
				}
			}//if(!volumeKeyEnabled)
	}

	
	void initUiHandler(){
		// This handler binds to the looper of the thread that creates it and adds nothing to the
		// default message handling.
		uiHandler2=new Handler(){
			@Override
	    	public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}
		};
	}
	/**
	 * A null token removes every pending callback and message before the handler is dropped.
	 * Calling this again after that does nothing.
	 */
	void clearUiHandler(){
		if(uiHandler2!=null){
			uiHandler2.removeCallbacksAndMessages(null);
			uiHandler2=null;
		}
	}	


    /**
     * The light is stopped before the preset changes and restarted after it, so a running flash
     * picks up the new letterIndex. The controller is forced into mode 6.
     */
    void setPreset(int presetIndex) {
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
	 * An index outside 0 to 9 checks slot 0 and shows presetLabel0. activeSlot and letterIndex
	 * still keep the index that was passed in.
	 */
	void selectPresetRadio(int i){
		mwRadio0.setChecked(false); mwRadio1.setChecked(false);
    	mwRadio2.setChecked(false); mwRadio3.setChecked(false);
	    mwRadio4.setChecked(false); mwRadio5.setChecked(false);
		mwRadio6.setChecked(false); mwRadio7.setChecked(false);
	    mwRadio8.setChecked(false); mwRadio9.setChecked(false);
		String presetText3;
		if (i==0){
			mwRadio0.setChecked(true); presetText3 = presetLabel0;
		}else if (i==1){
			mwRadio1.setChecked(true); presetText3 = presetLabel1;
		}else if (i==2){
			mwRadio2.setChecked(true); presetText3 = presetLabel2;
		}else if (i==3){
			mwRadio3.setChecked(true); presetText3 = presetLabel3;
		}else if (i==4){
			mwRadio4.setChecked(true); presetText3 = presetLabel4;
		}else if (i==5){
			mwRadio5.setChecked(true); presetText3 = presetLabel5;
		}else if (i==6){
			mwRadio6.setChecked(true); presetText3 = presetLabel6;
		}else if (i==7){
			mwRadio7.setChecked(true); presetText3 = presetLabel7;
		}else if (i==8){
			mwRadio8.setChecked(true); presetText3 = presetLabel8;
		}else if (i==9){
			mwRadio9.setChecked(true); presetText3 = presetLabel9;
		}else { mwRadio0.setChecked(true); presetText3 = presetLabel0;
		}
		renderText(presetText3,-1,0);
		
	}
	   
	/**
	 * Clears all seven dots, then lights at most one. An index outside 0 to 6 leaves them all off.
	 */
	void selectSosDot(int i){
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
}
