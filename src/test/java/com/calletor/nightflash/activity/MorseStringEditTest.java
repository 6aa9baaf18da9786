/*
 * Tests the Morse string editor, from a slot button on the main screen through editing, save, Back
 * and the stored result. openEditor taps a slot, peeks at the request the main screen started, and
 * builds the editor from that intent. returnTo then takes that same request and feeds the editor's
 * result code and intent back into the main screen. Because openEditor only peeks, returnTo finds
 * the same request, so each editor needs one openEditor followed by one returnTo.
 */
package com.calletor.nightflash.activity;

import static com.calletor.nightflash.activity.OptionsMenuTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calletor.nightflash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 16: the Morse string editor, opened from a slot's button on the Morse string tab. */
@RunWith(RobolectricTestRunner.class)
public class MorseStringEditTest {

    /** Taps a slot's button on the Morse string tab and opens the editor the main screen asked for. */
    static MorseStringEditActivity openEditor(MainActivity main, int slotButton) {
        touch(main.findViewById(R.id.btn_tab5));
        touch(main.findViewById(slotButton));
        // Peeking leaves the request queued so that returnTo can take it later.
        ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
        return Robolectric.buildActivity(MorseStringEditActivity.class, request.intent).setup().get();
    }

    /** Hands the editor's result back to the main screen, as Android does when it closes. */
    static void returnTo(MainActivity main, Activity editor) {
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The request is consumed here, and its intent is handed back with the editor's result.
        shadowOf(main).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    static void keys(Activity editor, int... ids) {
        for (int id : ids) {
            touch(editor.findViewById(id));
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anEditedSlotIsShownFlashedAndSaved() {
        ActivityController<MainActivity> controller = Host.start();
        MainActivity main = controller.get();
        assertEquals("CLG ", text(main, R.id.mwItem4_btn));
        MorseStringEditActivity editor = openEditor(main, R.id.mwItem4_btn);
        // The main screen is paused and stopped while the editor is open, then restarted and
        // resumed around the result, in Android's order.
        controller.pause().stop();
        assertEquals("CLG", text(editor, R.id.textInputMw));

        // Trace from "CLG" with the cursor at the end. Left moves it before G, and two deletes
        // remove L and C. S and O give "SOG" with the cursor before G. Right then delete removes
        // G, S gives "SOS", and 123 switches to the digits layout.
        keys(editor, R.id.mc_ctl_left, R.id.mc_ctl_del, R.id.mc_ctl_del, R.id.mc_key_s, R.id.mc_key_o,
                R.id.mc_ctl_right, R.id.mc_ctl_del, R.id.mc_key_s, R.id.mc_ctl_123);
        assertEquals(View.GONE, editor.findViewById(R.id.layout_abc).getVisibility());
        // Space and 1 make "SOS 1", and abc brings the letters back.
        keys(editor, R.id.mc_key_space, R.id.mc_key_1, R.id.mc_ctl_abc);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_abc).getVisibility());
        assertEquals("SOS 1", text(editor, R.id.textInputMw));
        keys(editor, R.id.btn_save);
        assertTrue(editor.isFinishing());
        controller.restart();
        returnTo(main, editor);
        controller.resume();

        // The slot shows the saved text with a single trailing space added.
        assertEquals("SOS 1 ", text(main, R.id.mwItem4_btn));
        touch(main.findViewById(R.id.mwItem4_rb));
        assertEquals("SOS 1 ", text(main, R.id.textDp1));
        touch(main.findViewById(R.id.btn_switch_small));
        // After switching on and running 100 ms, the torch is lit and the first letter, S, is
        // current.
        Host.run(100);
        assertTrue(Host.torch());
        assertEquals("S", text(main, R.id.textDp2));
        controller.pause().stop().destroy();
        // Once the main screen is destroyed, the slot's text is found in the preferences file
        // under morsew_word_4.
        assertEquals("SOS 1 ", Host.app().getSharedPreferences("JK.FinalFantasy_NightFlash_V1.1.1.ini",
                Context.MODE_PRIVATE).getString("morsew_word_4", null));
    }

    @Test
    public void saveCollapsesSpacesAndEndsWithOne() {
        MainActivity main = Host.start().get();
        MorseStringEditActivity editor = openEditor(main, R.id.mwItem4_btn);
        // Three deletes clear "CLG". The typed text is then " A  B  ": a leading space, a double
        // space between the letters, and a double space at the end.
        keys(editor, R.id.mc_ctl_del, R.id.mc_ctl_del, R.id.mc_ctl_del, R.id.mc_key_space, R.id.mc_key_a,
                R.id.mc_key_space, R.id.mc_key_space, R.id.mc_key_b, R.id.mc_key_space, R.id.mc_key_space,
                R.id.btn_save);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The leading space is dropped, runs of spaces collapse to one, and the result ends with
        // exactly one: "A B ".
        assertEquals("A B ", shadowOf(editor).getResultIntent().getStringExtra("morseString"));
    }

    @Test
    public void blankTextIsRefusedAndBackReturnsNothing() {
        MainActivity main = Host.start().get();
        MorseStringEditActivity editor = openEditor(main, R.id.mwItem4_btn);
        // Only a single space remains, which counts as blank.
        keys(editor, R.id.mc_ctl_del, R.id.mc_ctl_del, R.id.mc_ctl_del, R.id.mc_key_space, R.id.btn_save);
        assertFalse(editor.isFinishing());
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals(editor.getString(R.string.KeyinAtLeastOneCharacter), message.getText().toString());

        // Back finishes the editor with RESULT_CANCELED and no intent, so the slot keeps "CLG ".
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertNull(shadowOf(editor).getResultIntent());
        returnTo(main, editor);
        assertEquals("CLG ", text(main, R.id.mwItem4_btn));
    }
}
