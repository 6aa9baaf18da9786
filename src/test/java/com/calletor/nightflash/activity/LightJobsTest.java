/*
 * Drives the main screen's light modes as a user would, through touches, clicks, slider releases
 * and key events, and checks the torch over time. Each test builds the activity with Host.start(),
 * acts on views found by id, then samples Host.torch() once after each Host.run(50) step through
 * torchOver. Each expected string is therefore a timeline with one character per 50 ms. The
 * helpers all read the field app, so a test must set it before it calls view, text or background.
 * Drawable checks compare the resource id that Robolectric records for a background.
 */
package com.calletor.nightflash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calletor.nightflash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's light jobs, each started as a user starts it: tabs, switches, sliders, keys. */
@RunWith(RobolectricTestRunner.class)
public class LightJobsTest {
    /**
     * Set at the start of each test. The view, text and background helpers read it, so calling
     * them before it is set throws a null pointer exception.
     */
    MainActivity app;

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at (1, 1), with the current uptime as both its down time and
        // event time, is dispatched straight to the view rather than through the window.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    static void tap(View view) {
        // A down followed by an up on the same view is what a click needs, and unlike performClick
        // it also reaches touch listeners that act on down or up alone.
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
    }

    /** The torch after each of the next ticks of 50 ms: 1 lit, 0 dark. */
    static String torchOver(int ticks) {
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < ticks; i++) {
            // Each sample is taken after its step and never before the first one, so the state
            // right after an action is not part of the string.
            Host.run(50);
            seen.append(Host.torch() ? '1' : '0');
        }
        return seen.toString();
    }

    /** Moves a slider as a finger does: the progress, then the release. */
    static void slide(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress alone fires only onProgressChanged. Calling the registered listener's
        // onStopTrackingTouch adds the finger lift, for any code that acts only on release.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    View view(int id) {
        return app.findViewById(id);
    }

    String text(int id) {
        return ((TextView) app.findViewById(id)).getText().toString();
    }

    int background(int id) {
        // The shadow records the drawable resource a background was inflated from, so comparing it
        // to an R.drawable id checks which image is shown without comparing bitmaps.
        return shadowOf(view(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void basicSwitchLightsSteadyOrBlinking() {
        app = Host.start().get();
        // The small switch turns the basic light on, and ten lit samples show a steady light for
        // 500 ms.
        tap(view(R.id.btn_switch_small));
        assertEquals("1111111111", torchOver(10));
        // the tab bar arrows only page between the rows: the tab and the light stay
        tap(view(R.id.btn_tab_bar0_next));
        assertEquals(View.VISIBLE, view(R.id.layout_tab_bar1).getVisibility());
        tap(view(R.id.btn_tab_bar1_prev));
        assertEquals(View.VISIBLE, view(R.id.layout_tab_bar0).getVisibility());
        assertEquals("Basic", text(R.id.textView_TabName));
        assertEquals("1111111111", torchOver(10));
        view(R.id.content0_btnLs).performClick();
        // In Ls, runs of ten samples are 500 ms lit and 500 ms dark. The first lit run has only
        // nine samples, because sampling starts one step after the click.
        assertEquals("1111111110000000000111111111100000000001", torchOver(40));
        view(R.id.content0_btnMs).performClick();
        // In Ms the pattern repeats every four samples, 100 ms lit and 100 ms dark, and starts
        // lit.
        assertEquals("10011001100110011001", torchOver(20));
        view(R.id.content0_btnHs).performClick();
        // In Hs the light flips every sample, 50 ms per phase, and the first sample is dark.
        assertEquals("0101010101", torchOver(10));
        // Tapping the same switch again turns the light off, and it stays dark.
        tap(view(R.id.btn_switch_small));
        assertEquals("0000000000", torchOver(10));
    }

    @Test
    public void sosFlashesItsLettersThenCountsDownThePause() {
        app = Host.start().get();
        tap(view(R.id.btn_tab1));
        assertEquals("SOS", text(R.id.textView_TabName));
        // Slider position 1 gives the pause shown as 2 sec.
        slide((SeekBar) view(R.id.content1_sliderDummyTime), 1);
        assertEquals("2 sec", text(R.id.content1_textDummyTime));
        view(R.id.content1_btnFast).performClick();
        tap(view(R.id.btn_switch_small));
        // The first dot marker uses its on drawable as soon as the sequence starts.
        assertEquals(R.drawable.sos_dot_on, background(R.id.content1_rectSosPoint1));
        // S, O, S at 200 ms a dot and 600 ms a dash, each followed by 200 ms dark
        assertEquals("111000011110000111100001111111111110000111111111111000011111111111100001111000011110000111100000",
                torchOver(96));
        // After the whole sequence the marker turns to its off drawable and the countdown shows
        // the 2 second pause. The first dot in the string has three samples, not four, for the
        // same reason as the short first run in the basic test.
        assertEquals(R.drawable.sos_dot_off, background(R.id.content1_rectSosPoint1));
        assertEquals("2", text(R.id.content1_textSosCountdown));
        // 20 ticks of 50 ms to a second
        assertEquals("00000000000000000000", torchOver(20));
        assertEquals("1", text(R.id.content1_textSosCountdown));
        // Twenty dark samples bring the countdown to 1. Within the next 22 samples (1.1 s) the
        // torch is lit again, so the pause has ended and the next sequence has begun.
        assertTrue(torchOver(22).endsWith("1"));
        assertEquals(R.drawable.sos_dot_on, background(R.id.content1_rectSosPoint1));
    }

    @Test
    public void adjustTakesLightAndDarkSecondsAndCountsThemDown() {
        app = Host.start().get();
        tap(view(R.id.btn_tab2));
        // Light position 0 reads as 1 sec and dark position 1 reads as 2 sec, as asserted below.
        slide((SeekBar) view(R.id.content2_sliderLightTime), 0);
        slide((SeekBar) view(R.id.content2_sliderDarkTime), 1);
        assertEquals("1 sec", text(R.id.content2_textLightTime));
        assertEquals("2 sec", text(R.id.content2_textDarkTime));
        tap(view(R.id.btn_switch_small));
        assertEquals("1", text(R.id.content2_textDiffDurOnCountDown));
        // One second is 20 samples: 19 are lit and the 20th is dark, because the light turns off
        // on that step.
        assertEquals("1111111111111111111", torchOver(19));
        assertEquals("0", torchOver(1));
        assertEquals("2", text(R.id.content2_textDiffDurOffCountDown));
        assertEquals("00000000000000000000", torchOver(20));
        assertEquals("1", text(R.id.content2_textDiffDurOffCountDown));
        // The dark phase lasts 2 s: 20 plus 19 dark samples, then the 40th sample is lit as the
        // next light phase starts.
        assertEquals("00000000000000000001", torchOver(20));
    }

    @Test
    public void eachEffectButtonSelectsItsPatternAndLabel() {
        app = Host.start().get();
        tap(view(R.id.btn_tab3));
        int[] labels = {R.string.EftRb1S, R.string.EftRb2S, R.string.EftRb1S1L, R.string.EftRb3S, R.string.EftRb2S1L,
                R.string.EftRb1S2L, R.string.EftRb2S2L, R.string.EftRb1S1S1L, R.string.EftRb3S1L, R.string.EftRb1S3L,
                R.string.EftRb3S2L, R.string.EftRb2S3L, R.string.EftRb2S2S2L, R.string.EftRb2S2S2S1L,
                R.string.EftRbDynamicSpeed1, R.string.EftRbDynamicSpeed2, R.string.EftRbDynamicSpeed3,
                R.string.EftRbPressure1, R.string.EftRbPressure2, R.string.EftRbPressure3,
                R.string.EftRbFootSteps1, R.string.EftRbFootSteps2, R.string.EftRbFootSteps3};
        Context context = app;
        // Looks up each radio button by the names effectItem0_rb through effectItem22_rb, which
        // must line up with the 23 labels. getIdentifier returns 0 for a missing name, so view(0)
        // is null and the click fails.
        for (int i = 0; i < 23; i++) {
            int id = context.getResources().getIdentifier("effectItem" + i + "_rb", "id", context.getPackageName());
            view(id).performClick();
            assertEquals(app.getString(labels[i]), text(R.id.content3_textEffectString));
            assertTrue(((RadioButton) view(id)).isChecked());
            // presetIndex must equal the button's position, so the button names and the labels
            // array have to stay in the same order.
            assertEquals(i, app.flashController.presetIndex);
        }
        // Slider position 17 reads as 60 bpm, which the comment below calls factor 1.0.
        slide((SeekBar) view(R.id.content3_sliderBpm), 17);
        assertEquals("60", text(R.id.content3_textBpm));
        view(R.id.effectItem0_rb).performClick();
        tap(view(R.id.btn_switch_small));
        // 1 short at factor 1.0: 50 ms on, 400 ms off, 50 ms stop
        assertEquals("0000000001000000000100000000010", torchOver(31));
    }

    @Test
    public void morseKeyFlashesAndDrawsItsCharacter() {
        app = Host.start().get();
        // Tab 4 sits in the second tab row, so the arrow pages to that row first.
        tap(view(R.id.btn_tab_bar0_next));
        tap(view(R.id.btn_tab4));
        assertEquals(View.VISIBLE, view(R.id.layout_abc).getVisibility());
        // A touch down alone switches the keyboard layout; no up is needed.
        touch(view(R.id.mc_ctl_123), MotionEvent.ACTION_DOWN);
        assertEquals(View.GONE, view(R.id.layout_abc).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.layout_123).getVisibility());
        touch(view(R.id.mc_ctl_abc), MotionEvent.ACTION_DOWN);
        // Pressing a key on touch down types N and draws its marks.
        touch(view(R.id.mc_key_n), MotionEvent.ACTION_DOWN);
        assertEquals("N", text(R.id.content4_textPressKey));
        // N is a dash and a dot: a long mark, one gap, a narrow mark
        int narrow = app.narrowWidth;
        int wide = app.longWidth;
        assertTrue(narrow > 0 && wide > narrow);
        // Marks are sized by layout width: a dash takes longWidth and a dot takes narrowWidth.
        // Unused marks are GONE, and one gap view shows between each pair of marks.
        assertEquals(wide, view(R.id.content4_rectMdOn0).getLayoutParams().width);
        assertEquals(narrow, view(R.id.content4_rectMdOn1).getLayoutParams().width);
        assertEquals(View.GONE, view(R.id.content4_rectMdOn2).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.content4_itemMdOff0).getVisibility());
        assertEquals(View.GONE, view(R.id.content4_itemMdOff1).getVisibility());
        // R is a dot, a dash and a dot: two gaps
        touch(view(R.id.mc_key_r), MotionEvent.ACTION_DOWN);
        // R has three marks, so two gap views show and the third is hidden.
        assertEquals(View.VISIBLE, view(R.id.content4_itemMdOff1).getVisibility());
        assertEquals(View.GONE, view(R.id.content4_itemMdOff2).getVisibility());
        // N is pressed again before flashing, so the sequence checked below is N's.
        touch(view(R.id.mc_key_n), MotionEvent.ACTION_DOWN);
        slide((SeekBar) view(R.id.content4_sliderDotTime), 0);
        assertEquals("100 ms", text(R.id.content4_textDotTime));
        tap(view(R.id.btn_switch_small));
        assertEquals(R.drawable.sos_dot_on, background(R.id.content4_rectMdOn0));
        // At 100 ms a dot, N shows five lit samples for the dash (its first run one short, as
        // above), two dark samples, then lit again for the dot. Meanwhile the lit marker moves
        // from the first mark to the second.
        assertEquals("11111001", torchOver(8));
        assertEquals(R.drawable.sos_dot_on, background(R.id.content4_rectMdOn1));
        assertEquals(R.drawable.sos_dot_off, background(R.id.content4_rectMdOn0));
    }

    @Test
    public void morseStringFlashesTheSlotAndMovesItsWindow() {
        app = Host.start().get();
        tap(view(R.id.btn_tab_bar0_next));
        tap(view(R.id.btn_tab5));
        view(R.id.mwItem4_rb).performClick();
        // Slot 4 holds "CLG " with a trailing space, and choosing it shows the whole string in
        // textDp1.
        assertEquals("CLG ", text(R.id.textDp1));
        slide((SeekBar) view(R.id.content5_sliderDotTime), 0);
        assertEquals("100 ms", text(R.id.content5_textDotTime));
        tap(view(R.id.btn_switch_small));
        // Once the light is running, textDp2 holds the letter being flashed and textDp3 holds the
        // letters still to come.
        assertEquals("C", text(R.id.textDp2));
        assertEquals("LG ", text(R.id.textDp3));
        // Twenty-four samples (1.2 s) at 100 ms a dot are enough to finish C. The window then
        // slides: C moves into textDp1 as sent, and L becomes current.
        torchOver(24);
        assertEquals("L", text(R.id.textDp2));
        assertEquals("C", text(R.id.textDp1));
    }

    @Test
    public void touchButtonLightsOnlyWhileHeld() {
        app = Host.start().get();
        tap(view(R.id.btn_tab_bar0_next));
        tap(view(R.id.btn_tab9));
        // The touch tab hides the small switch and the countdown row, leaving the big button as
        // the only control.
        assertEquals(View.INVISIBLE, view(R.id.btn_switch_small).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_countdown).getVisibility());
        // The light is lit only between the down and the up; no click is involved.
        touch(view(R.id.btn_switch_big), MotionEvent.ACTION_DOWN);
        assertEquals("11111", torchOver(5));
        touch(view(R.id.btn_switch_big), MotionEvent.ACTION_UP);
        assertFalse(Host.torch());
    }

    @Test
    public void screenPanelLightsInTheChosenColourAndATapTurnsItOff() {
        // These settings are written before the activity is built so that creation reads them:
        // panel on, LED off, colour "1", brightness "3", both light icons on, battery icon off.
        Host.app().getSharedPreferences("JK.FinalFantasy_NightFlash_V1.1.1.ini", 0).edit()
                .putBoolean("flashDeviceUseLed", false).putBoolean("flashDeviceUsePanel", true)
                .putString("panelColorList", "1").putString("panelBrightnessList", "3")
                .putBoolean("displayLedLightIcon", true).putBoolean("displayPanelLightIcon", true)
                .putBoolean("displayBatteryCapacityIcon", false).commit();
        Host.prepare(80);
        app = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, view(R.id.btn_panel_light).getVisibility());
        // Colour "1" shows the red panel icon, and the LED icon shows off because LED use is off.
        assertEquals(R.drawable.panel_light_red, background(R.id.btn_panel_light));
        assertEquals(R.drawable.led_light_off, background(R.id.btn_led_light));
        assertEquals(View.INVISIBLE, view(R.id.batteryLevel).getVisibility());
        tap(view(R.id.btn_switch_small));
        // With the panel chosen, switching on shows the full-screen layout instead of lighting the
        // torch.
        assertEquals(View.VISIBLE, view(R.id.layout_white).getVisibility());
        assertEquals(R.drawable.btn_white_red, background(R.id.button_white));
        assertEquals(app.getString(R.string.TouchOff), text(R.id.button_white));
        // Brightness setting "3" sets the window's screen brightness to 0.6.
        assertEquals(0.6f, app.getWindow().getAttributes().screenBrightness, 0.001f);
        assertFalse(Host.torch());
        // Tapping the panel's button turns the light off and clears switchOn.
        tap(view(R.id.button_white));
        assertEquals(View.INVISIBLE, view(R.id.layout_white).getVisibility());
        assertFalse(app.switchOn);
    }

    @Test
    public void volumeKeysToggleTheLightOrHoldItInTouch() {
        app = Host.start().get();
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // Two downs before one up model a held key that repeats. The torch ends lit, so the
        // repeated down does not toggle it back off.
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(Host.torch());
        // Volume down, pressed and released, turns the light off.
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(Host.torch());
        tap(view(R.id.btn_tab_bar0_next));
        tap(view(R.id.btn_tab9));
        // On the touch tab the volume up key works like the big button: lit while down and dark on
        // up.
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(Host.torch());
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(Host.torch());
    }
}
