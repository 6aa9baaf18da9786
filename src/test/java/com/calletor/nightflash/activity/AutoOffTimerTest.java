/*
 * Drives MainActivity through touches and clicks, and advances the main looper's clock, to check
 * the auto-off timer. It covers the timer's dialog and defaults, the minutes shown and counted
 * down, and the moment the torch goes dark. The static helpers touch, tap, text and background are
 * shared with the other tests in this package. Each test starts from Host.start, so the timer
 * begins switched on with five minutes.
 */
package com.calletor.nightflash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calletor.nightflash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: the auto-off timer, its dialog and its countdown. */
@RunWith(RobolectricTestRunner.class)
public class AutoOffTimerTest {

    /**
     * Builds a one-point MotionEvent at (1, 1) with the given action and sends it through the
     * view's own dispatch. The event is then recycled so the pooled object is returned.
     */
    static void touch(View view, int action) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger down, then up: the small switch, the tabs and the slot buttons react to touch. */
    static void tap(MainActivity activity, int id) {
        touch(activity.findViewById(id), MotionEvent.ACTION_DOWN);
        touch(activity.findViewById(id), MotionEvent.ACTION_UP);
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int background(View view) {
        // Reads the drawable resource id the background was inflated from, so tests compare
        // R.drawable ids rather than images.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Picks a number of minutes in the open timer dialog, as a scroll of the picker does. */
    static void pickMinutes(Dialog dialog, int minutes) {
        NumberPicker picker = dialog.findViewById(R.id.dlg_np_countdown);
        int old = picker.getValue();
        picker.setValue(minutes);
        // NumberPicker.setValue does not notify its listener, so the helper calls the recorded
        // listener itself with the old and new values, as a user's scroll would.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, minutes);
    }

    @Test
    public void timeButtonOpensTheDialogThatTurnsTheTimerOnOrOffAndSetsItsMinutes() {
        MainActivity activity = Host.start().get();
        View timeButton = activity.findViewById(R.id.btn_countdown);
        timeButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox check = dialog.findViewById(R.id.dlg_cb_countdown);
        NumberPicker picker = dialog.findViewById(R.id.dlg_np_countdown);
        // Defaults on a fresh start: the timer is on with 5 minutes, and the picker allows 1 to
        // 60.
        assertTrue(check.isChecked());
        assertEquals(5, picker.getValue());
        assertEquals(1, picker.getMinValue());
        assertEquals(60, picker.getMaxValue());

        View row = dialog.findViewById(R.id.dlg_ll_countdown);
        // A click on the row toggles the check box. Once it is off, the dialog icon and the main
        // time button turn red, and both the picker and the countdown text are hidden.
        row.performClick();
        assertFalse(check.isChecked());
        assertEquals(R.drawable.time_red_normal, background(dialog.findViewById(R.id.dlg_btn_countdown)));
        assertEquals(View.GONE, picker.getVisibility());
        assertEquals(R.drawable.selector_btn_time_red, background(timeButton));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_countdown).getVisibility());

        row.performClick();
        assertTrue(check.isChecked());
        assertEquals(R.drawable.time_green_normal, background(dialog.findViewById(R.id.dlg_btn_countdown)));
        assertEquals(R.drawable.selector_btn_time_green, background(timeButton));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_countdown).getVisibility());
        // Choosing 2 minutes updates the main screen at once: 2 × 60 = 120 s, shown as 02 : 00.
        pickMinutes(dialog, 2);
        assertEquals("02 : 00", text(activity, R.id.tv_countdown));
        dialog.dismiss();

        tap(activity, R.id.btn_switch_small);
        // After 119 s of the 120 the torch is still on; the next second reaches zero and switches
        // it off.
        Host.run(119_000);
        assertTrue(Host.torch());
        Host.run(1000);
        assertFalse(Host.torch());
    }

    @Test
    public void countdownTicksOnceASecondAndAtZeroLeavesTheSwitchOffAndTheTimerOn() {
        MainActivity activity = Host.start().get();
        tap(activity, R.id.btn_switch_small);
        assertEquals("05 : 00", text(activity, R.id.tv_countdown));
        // One second after switching on, 05 : 00 becomes 04 : 59, and 60 more seconds give 03 :
        // 59.
        Host.run(1000);
        assertEquals("04 : 59", text(activity, R.id.tv_countdown));
        Host.run(60_000);
        assertEquals("03 : 59", text(activity, R.id.tv_countdown));

        // a change of tab while lit keeps a single tick: the next second takes one second off
        tap(activity, R.id.btn_tab1);
        tap(activity, R.id.btn_tab0);
        Host.run(1000);
        assertEquals("03 : 58", text(activity, R.id.tv_countdown));

        // switched off early, the full time shows and stays; on again, it counts from the top
        tap(activity, R.id.btn_switch_small);
        assertEquals("05 : 00", text(activity, R.id.tv_countdown));
        Host.run(5000);
        assertEquals("05 : 00", text(activity, R.id.tv_countdown));
        tap(activity, R.id.btn_switch_small);
        // 299 s of the 300 leave 00 : 01. The last second switches the torch off, resets the text
        // to the full 05 : 00 and shows the switch as off.
        Host.run(299_000);
        assertEquals("00 : 01", text(activity, R.id.tv_countdown));
        Host.run(1000);
        assertFalse(Host.torch());
        assertEquals("05 : 00", text(activity, R.id.tv_countdown));
        assertEquals(R.drawable.switch_button_small_off, background(activity.findViewById(R.id.btn_switch_small)));

        // the switch is off, so one tap lights again, and the timer is still on
        tap(activity, R.id.btn_switch_small);
        assertTrue(Host.torch());
        Host.run(1000);
        assertEquals("04 : 59", text(activity, R.id.tv_countdown));
    }

    @Test
    public void touchModeAndTurningTheTimerOffStopTheCountdown() {
        MainActivity activity = Host.start().get();
        tap(activity, R.id.btn_switch_small);
        Host.run(3000);
        tap(activity, R.id.btn_tab_bar0_next);
        tap(activity, R.id.btn_tab9);
        // Moving to tab 9 on the next tab bar (touch mode) hides the countdown row and stops the
        // count: 600 s later it still shows 04 : 57, the 3 s counted before the change.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_countdown).getVisibility());
        Host.run(600_000);
        assertEquals("04 : 57", text(activity, R.id.tv_countdown));

        tap(activity, R.id.btn_tab_bar1_prev);
        tap(activity, R.id.btn_tab0);
        // Back on tab 0 the light is on again, and the count resumes from where it stopped, 04 :
        // 57 to 04 : 56.
        assertTrue(Host.torch());
        Host.run(1000);
        assertEquals("04 : 56", text(activity, R.id.tv_countdown));
        activity.findViewById(R.id.btn_countdown).performClick();
        // Turning the timer off in the dialog stops the count: the torch stays on through 600 s,
        // and the text shows the full 05 : 00.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ll_countdown).performClick();
        Host.run(600_000);
        assertTrue(Host.torch());
        assertEquals("05 : 00", text(activity, R.id.tv_countdown));
    }
}
