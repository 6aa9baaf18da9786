package com.calletor.nightflash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.calletor.nightflash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 14: the settings saved on exit and restored on the next start; the use count. */
@RunWith(RobolectricTestRunner.class)
public class SavedSettingsTest {

    /** Moves a slider as a finger does: the progress, then the release. */
    static void slide(MainActivity activity, int id, int progress) {
        SeekBar bar = activity.findViewById(id);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    static boolean checked(MainActivity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    static void exit(ActivityController<MainActivity> controller) {
        BackExitTest.pressBack(controller.get());
        controller.pause().stop().destroy();
    }

    @Test
    public void everySettingIsSavedOnExitAndShownAndPlayedOnTheNextStart() {
        ActivityController<MainActivity> first = Host.start();
        MainActivity activity = first.get();
        activity.findViewById(R.id.content0_btnHs).performClick();
        AutoOffTimerTest.tap(activity, R.id.btn_tab1);
        slide(activity, R.id.content1_sliderDummyTime, 9);
        activity.findViewById(R.id.content1_btnFast).performClick();
        AutoOffTimerTest.tap(activity, R.id.btn_tab2);
        slide(activity, R.id.content2_sliderLightTime, 3);
        slide(activity, R.id.content2_sliderDarkTime, 6);
        AutoOffTimerTest.tap(activity, R.id.btn_tab3);
        activity.findViewById(R.id.effectItem5_rb).performClick();
        slide(activity, R.id.content3_sliderBpm, 12);
        String bpm = AutoOffTimerTest.text(activity, R.id.content3_textBpm);
        AutoOffTimerTest.tap(activity, R.id.btn_tab_bar0_next);
        AutoOffTimerTest.tap(activity, R.id.btn_tab4);
        AutoOffTimerTest.touch(activity.findViewById(R.id.mc_key_k), MotionEvent.ACTION_DOWN);
        slide(activity, R.id.content4_sliderDotTime, 2);
        AutoOffTimerTest.tap(activity, R.id.btn_tab5);
        AutoOffTimerTest.tap(activity, R.id.mwItem3_btn);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("morseString", "SOS HERE "));
        activity.findViewById(R.id.mwItem3_rb).performClick();
        slide(activity, R.id.content5_sliderDotTime, 1);
        String dotTime = AutoOffTimerTest.text(activity, R.id.content5_textDotTime);
        activity.findViewById(R.id.btn_countdown).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AutoOffTimerTest.pickMinutes(dialog, 7);
        dialog.findViewById(R.id.dlg_ll_countdown).performClick();
        dialog.dismiss();
        exit(first);

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Morse string", AutoOffTimerTest.text(activity, R.id.textView_TabName));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_content5).getVisibility());
        assertTrue(checked(activity, R.id.content0_btnHs));
        assertEquals("10 sec", AutoOffTimerTest.text(activity, R.id.content1_textDummyTime));
        assertTrue(checked(activity, R.id.content1_btnFast));
        assertEquals("4 sec", AutoOffTimerTest.text(activity, R.id.content2_textLightTime));
        assertEquals("7 sec", AutoOffTimerTest.text(activity, R.id.content2_textDarkTime));
        assertTrue(checked(activity, R.id.effectItem5_rb));
        assertEquals(activity.getString(R.string.EftRb1S2L), AutoOffTimerTest.text(activity, R.id.content3_textEffectString));
        assertEquals(bpm, AutoOffTimerTest.text(activity, R.id.content3_textBpm));
        assertEquals("K", AutoOffTimerTest.text(activity, R.id.content4_textPressKey));
        assertEquals("300 ms", AutoOffTimerTest.text(activity, R.id.content4_textDotTime));
        assertEquals("SOS HERE ", AutoOffTimerTest.text(activity, R.id.mwItem3_btn));
        assertTrue(checked(activity, R.id.mwItem3_rb));
        assertEquals(dotTime, AutoOffTimerTest.text(activity, R.id.content5_textDotTime));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_countdown).getVisibility());
        assertEquals("07 : 00", AutoOffTimerTest.text(activity, R.id.tv_countdown));

        // and it plays them: the restored slot flashes from its first letter
        AutoOffTimerTest.tap(activity, R.id.btn_switch_small);
        assertTrue(Host.torch());
        assertEquals("S", AutoOffTimerTest.text(activity, R.id.textDp2));
        assertEquals("OS HERE ", AutoOffTimerTest.text(activity, R.id.textDp3));
    }

    @Test
    public void theUseCountGoesUpByOneEachRunAndTheHardwareCheckIsStored() {
        SharedPreferences usage = Host.app().getSharedPreferences("JK.Fantasy_CEC_ForNotCamera.ini", Context.MODE_PRIVATE);
        exit(Host.start());
        assertEquals(2, usage.getInt("app_used_count", 0));
        assertTrue(Host.app().getSharedPreferences("JK.FinalFantasy_NightFlash_V1.1.1.ini", Context.MODE_PRIVATE)
                .getBoolean("hwIsChecked", false));
        exit(Robolectric.buildActivity(MainActivity.class).setup());
        assertEquals(3, usage.getInt("app_used_count", 0));
    }
}
