/*
 * Settings screen that loads its entries from a resource into a named shared-preferences file. It
 * shows the chosen panel color and brightness as the summaries of their list entries, and disables
 * the LED checkbox when hardware flags in the same file report no camera or LED torch support.
 * onCreate builds the screen and creates a change listener; onResume registers it and onPause
 * unregisters it, so summaries refresh and the warning dialog appears only while the screen is
 * active.
 */
package com.calletor.nightflash.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import com.calletor.nightflash.R;

public class Preferences extends PreferenceActivity {

	/**
	 * Reassigned by the listener on every change, always from the same preference file that
	 * onCreate names.
	 */
	SharedPreferences sharedPreferences;

	// Ledtorch
	Boolean useLed;
	/**
	 * Read only when the LED option is off at creation, so both stay null otherwise.
	 */
	Boolean cameraSupported, ledTorchSupported;

	// Panel
	Boolean usePanel;
	String colorSetting, brightnessSetting;
	/**
	 * Looked up again on each summary update rather than kept from onCreate.
	 */
	ListPreference colorPreference, brightnessPreference;

	// Preferencelistener
	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

	// Alertdialog
	PreferenceActivity activity;

	// Farbe der Beleuchtung
	void updateColorSummary() {

		// Einstellungen modifizieren
		colorSetting = sharedPreferences.getString("panelColorList", "0");
		// The default "0" also applies when the key was never saved, so an unset color shows
		// White.
		colorPreference = (ListPreference) findPreference("panelColorList");

		// Weiß
		if (colorSetting.equals("0")) {
			colorPreference.setSummary(getString(R.string.White));
		}

		// Rot
		else if (colorSetting.equals("1")) {
			colorPreference.setSummary(getString(R.string.Red));
		}

		// Orange
		else if (colorSetting.equals("2")) {
			colorPreference.setSummary(getString(R.string.Orange));
		}

		// Gelb
		else if (colorSetting.equals("3")) {
			colorPreference.setSummary(getString(R.string.Yellow));
		}

		// Grün
		else if (colorSetting.equals("4")) {
			colorPreference.setSummary(getString(R.string.Green));
		}

		// Blau
		else if (colorSetting.equals("5")) {
			colorPreference.setSummary(getString(R.string.Blue));
		}

		// Indigo
		else if (colorSetting.equals("6")) {
			colorPreference.setSummary(getString(R.string.Indigo));
		}

		// Violett
		else if (colorSetting.equals("7")) {
			colorPreference.setSummary(getString(R.string.Purple));
		}

		// Ausnahme
		else {
			// Any value outside "0" to "7" falls back to White, the same as the default.
			colorPreference.setSummary(getString(R.string.White));
		}

	}

	// Helligkeit der Beleuchtung
	void updateBrightnessSummary() {

		// Einstellungen modifizieren
		brightnessSetting = sharedPreferences.getString("panelBrightnessList", "1");
		// The default "1" makes an unset brightness show 20 percent, while an unknown value shows
		// 100 percent in the fallback branch.
		brightnessPreference = (ListPreference) findPreference("panelBrightnessList");

		// 100
		if (brightnessSetting.equals("5")) {
			// Stored values count down from "5" for 100 percent, each step removing 20 percent, so
			// "3" shows 60 percent.
			brightnessPreference.setSummary(getString(R.string.Percentage100));
		}

		// 80
		else if (brightnessSetting.equals("4")) {
			brightnessPreference.setSummary(getString(R.string.Percentage80));
		}

		// 60
		else if (brightnessSetting.equals("3")) {
			brightnessPreference.setSummary(getString(R.string.Percentage60));
		}

		// 40
		else if (brightnessSetting.equals("2")) {
			brightnessPreference.setSummary(getString(R.string.Percentage40));
		}

		// 20
		else if (brightnessSetting.equals("1")) {
			brightnessPreference.setSummary(getString(R.string.Percentage20));
		}

		// Ausnahme
		else {
			brightnessPreference.setSummary(getString(R.string.Percentage100));
		}

	}

	// onCreate
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Super
		super.onCreate(savedInstanceState);
		
		// Alertdialog
		activity = this;
		
		// SharedPreferences
		getPreferenceManager().setSharedPreferencesName("JK.FinalFantasy_NightFlash_V1.1.1.ini");
		
		// Fügt die Preferences aus einer XML Datei hinzu
		addPreferencesFromResource(R.layout.preferences);
		
		// Laden der Einstellungen
		sharedPreferences = this.getPreferenceScreen().getSharedPreferences();
		// These reads use the named file because its name was set before the entries were added; a
		// missing key reads as false.
		useLed = sharedPreferences.getBoolean("flashDeviceUseLed", false);
		usePanel = sharedPreferences.getBoolean("flashDeviceUsePanel", false);
		
		// Wenn LED nicht verwendet wird
		if (useLed == false) {
		
			// Einstellungen modifizieren
			CheckBoxPreference flashDeviceUseLedPreference;
			// The checkbox is only ever disabled here, and only while the option is off, so an LED
			// option that is already on stays changeable even on unsupported hardware.
			flashDeviceUseLedPreference = (CheckBoxPreference) findPreference("flashDeviceUseLed");
		
			// Überprüfe Kompatibilität
			cameraSupported = sharedPreferences.getBoolean("hwIsCameraSupported", false);
			// Both hardware flags default to false, so if they were never written the checkbox is
			// disabled.
			ledTorchSupported = sharedPreferences.getBoolean("hwIsLedTorchSupported", false);
			
			// Wenn Kamera oder Blitz nicht unterstützt werden
			if (cameraSupported == false || ledTorchSupported == false) {
				
				// Setze Preference deaktiviert
				flashDeviceUseLedPreference.setEnabled(false);
				
			}
			
		}
		
		// Wenn Display verwendet wird
		if (usePanel == true) {
			
		}
		
		// Ansonsten
		else {
			
		}
		
		// Zeige Einstellungen für Hintergrundbeleuchtung
		updateColorSummary();
		
		// Zeige Einstellungen für Helligkeit
		updateBrightnessSummary();
		
		// Preference Listener
		preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

			// Update
			@Override
			public void onSharedPreferenceChanged(SharedPreferences changedPreferences, String key) {
								
				// Einstellungen für Farbe der Beleuchtung modifizieren
				if (key.equals("panelColorList")) {
					// The listener runs for every changed key, but only these two keys refresh a
					// summary.
					updateColorSummary();
				}
				
				// Einstellungen für Helligkeit modifizieren
				else if (key.equals("panelBrightnessList")) {
					updateBrightnessSummary();
				}
				
				// Modifiziere Preference
				sharedPreferences = getPreferenceScreen().getSharedPreferences();
				
				// Modifiziere Lichtquellen
				useLed = sharedPreferences.getBoolean("flashDeviceUseLed", false);
				// Both flags are read after the change is stored, so the check below sees the new
				// state; for example, unchecking LED while the panel is off gives false and false
				// and shows the dialog.
				usePanel = sharedPreferences.getBoolean("flashDeviceUsePanel", false);
				
				// Management LED
				if (key.equals("flashDeviceUseLed") || key.equals("flashDeviceUsePanel")) {
					
					// Wenn LED und Display nicht ausgewählt
					if (useLed == false && usePanel == false) {
				
						// Erstelle AlertDialog
						final AlertDialog alert = new AlertDialog.Builder(activity).create();
							
						// Header
						alert.setTitle(getString(R.string.Information));
							
						// Text
						alert.setMessage(getString(R.string.MessageNoLightSourceSelected));
							
						// OK
						alert.setButton("OK", new DialogInterface.OnClickListener() {
		
							// onClick
		    				@Override
		    				public void onClick(DialogInterface dialog, int which) {
								
		    				}
		    				
						});
						
						// Zeige den Dialog
			    		alert.show();
		
					}
					
				}
				
			}
			
		};
		
	}

	// Pause
	@Override
	protected void onPause() {
		
		// Super
		super.onPause();

		// Unregister
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(preferenceListener);
		
	}

	// Resume
	@Override
	protected void onResume() {
		
		// Super
		super.onResume();
		
		// Register
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(preferenceListener);
		
	}
	
}
