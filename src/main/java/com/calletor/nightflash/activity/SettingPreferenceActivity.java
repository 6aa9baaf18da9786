/*
 * Settings screen shown full screen; the fullscreen window flag is set right after the superclass
 * has created the activity.
 */
package com.calletor.nightflash.activity;

import android.os.Bundle;
import android.view.WindowManager;

public class SettingPreferenceActivity extends Preferences {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
