/*
 * Calls FlashSignalController's level setters and MainActivity.renderText directly, then checks
 * the numbers and text windows they produce.
 */
package com.calletor.nightflash.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.calletor.nightflash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the light jobs rest on: speed and frame factors, and the Morse string's text window. */
@RunWith(RobolectricTestRunner.class)
public class FlashRulesTest {

    @Test
    public void speedLevelsMapToFactorsAndOutOfRangeKeepsTheLastOne() {
        FlashSignalController flash = Host.start().get().flashController;
        // Level 0 gives 13 bpm and level 17 gives 60; level 18 is outside the range, so the
        // controller keeps level 17's factor.
        flash.setSpeedLevel(0);
        assertEquals(13, flash.computeBpm());
        flash.setSpeedLevel(17);
        assertEquals(60, flash.computeBpm());
        flash.setSpeedLevel(18);
        assertEquals(60, flash.computeBpm());
        // Frame level 10 gives a 1000 ms delay, and level 11 gives a factor of 10.0 with a 100 ms
        // delay; beat level 3 gives 300 ms.
        flash.setFrameLevel(10);
        assertEquals(1000, flash.getFrameDelay());
        flash.setFrameLevel(11);
        assertEquals(100, flash.getFrameDelay());
        assertEquals(10.0f, flash.frameFactor, 0f);
        flash.setBeatLevel(3);
        assertEquals(300, flash.getBeatDelay());
    }

    @Test
    public void textWindowKeepsSevenCharactersEachSideOfTheCurrentOne() {
        MainActivity app = Host.start().get();
        String text = "ABCDEFGHIJKLMNOPQRSTUVWXYZ ";
        // The window holds at most 15 characters: at index 10 it shows 7 before, K and 7 after; at
        // index 3, 3 before, D and 11 after; at index 20 only 6 remain after U. Index -1 puts the
        // first 15 in the left slot, and each outer slot shows ... only where text is cut off.
        app.renderText(text, -1, 0);
        assertEquals("|ABCDEFGHIJKLMNO|||...", window(app));
        app.renderText(text, 3, 1);
        assertEquals("|ABC|D|EFGHIJKLMNO|...", window(app));
        app.renderText(text, 10, 1);
        assertEquals("...|DEFGHIJ|K|LMNOPQR|...", window(app));
        app.renderText(text, 20, 1);
        assertEquals("...|NOPQRST|U|VWXYZ |", window(app));
        assertEquals(0xFFFFFFFF, ((TextView) app.findViewById(R.id.textDp2)).getCurrentTextColor());
        app.renderText("SOS ", 0, 0);
        assertEquals("||S|OS |", window(app));
    }

    private static String window(MainActivity app) {
        int[] ids = {R.id.textDp0, R.id.textDp1, R.id.textDp2, R.id.textDp3, R.id.textDp4};
        String[] shown = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            shown[i] = ((TextView) app.findViewById(ids[i])).getText().toString();
        }
        return String.join("|", shown);
    }
}
