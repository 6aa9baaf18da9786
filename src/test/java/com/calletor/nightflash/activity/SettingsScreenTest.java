package com.calletor.nightflash.activity;

import static com.calletor.nightflash.activity.OptionsMenuTest.choose;
import static com.calletor.nightflash.activity.OptionsMenuTest.openMenu;
import static com.calletor.nightflash.activity.OptionsMenuTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;
import android.widget.TextView;

import com.calletor.nightflash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 17: the settings screen, opened from the options menu; its choices act on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /** Chooses Settings in the main screen's menu and opens the screen it asked for. */
    static ActivityController<SettingPreferenceActivity> openSettings(MainActivity main) throws Exception {
        choose(openMenu(main), R.id.menu_setting);
        return Robolectric.buildActivity(SettingPreferenceActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    static int resourceOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void choicesTakeEffectBackOnTheMainScreen() throws Exception {
        ActivityController<MainActivity> mainController = Host.start();
        MainActivity main = mainController.get();
        ActivityController<SettingPreferenceActivity> settingsController = openSettings(main);
        mainController.pause().stop();
        SettingPreferenceActivity settings = settingsController.get();
        CheckBoxPreference led = (CheckBoxPreference) settings.findPreference("flashDeviceUseLed");
        assertTrue(led.isChecked());
        led.setChecked(false);
        ((CheckBoxPreference) settings.findPreference("flashDeviceUsePanel")).setChecked(true);
        ListPreference color = (ListPreference) settings.findPreference("panelColorList");
        color.setValue("5");
        assertEquals(settings.getString(R.string.Blue), color.getSummary().toString());
        ((ListPreference) settings.findPreference("panelBrightnessList")).setValue("4");
        ((CheckBoxPreference) settings.findPreference("manualOnOffUseVolumeKey")).setChecked(false);
        ((CheckBoxPreference) settings.findPreference("displayBatteryCapacityIcon")).setChecked(false);
        ((CheckBoxPreference) settings.findPreference("displayPanelLightIcon")).setChecked(true);
        settingsController.pause().stop().destroy();
        mainController.restart().resume();

        assertEquals(View.INVISIBLE, main.findViewById(R.id.batteryLevel).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_panel_light).getVisibility());
        assertEquals(R.drawable.panel_light_blue, resourceOf(main.findViewById(R.id.btn_panel_light)));
        assertEquals(R.drawable.volume_key_off, resourceOf(main.findViewById(R.id.btn_volume_key)));
        touch(main.findViewById(R.id.btn_switch_small));
        assertFalse(Host.torch());
        assertEquals(R.drawable.btn_white_blue, resourceOf(main.findViewById(R.id.button_white)));
        assertEquals(0.8f, main.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void summariesNameTheChosenEntry() throws Exception {
        SettingPreferenceActivity settings = openSettings(Host.start().get()).get();
        for (String key : new String[] {"panelColorList", "panelBrightnessList"}) {
            ListPreference list = (ListPreference) settings.findPreference(key);
            for (int i = 0; i < list.getEntryValues().length; i++) {
                list.setValue(list.getEntryValues()[i].toString());
                assertEquals(list.getEntries()[i].toString(), list.getSummary().toString());
            }
        }
    }

    @Test
    public void ledNeedsCameraAndTorchAndNoLightSourceWarns() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingPreferenceActivity settings = openSettings(main).get();
        assertFalse(settings.findPreference("flashDeviceUseLed").isEnabled());
        CheckBoxPreference panel = (CheckBoxPreference) settings.findPreference("flashDeviceUsePanel");
        assertTrue(panel.isChecked());
        panel.setChecked(false);
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals(settings.getString(R.string.MessageNoLightSourceSelected), message.getText().toString());
    }
}
