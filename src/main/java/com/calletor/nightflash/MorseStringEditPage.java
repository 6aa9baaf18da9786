/*
 * Runs a full-screen text editor whose text is entered through an on-screen keypad of buttons
 * instead of the system soft keyboard. The calling screen passes the current string as the
 * "morseString" extra, and onCompleted loads it without its last character, with the cursor at the
 * end. Every keypad button sends its touches to onTouch, which picks a character or a command name
 * by view id. Press-down swaps in a pressed background; press-up restores it and then edits the
 * text at the cursor or switches the visible key page. Save tidies the text and returns it under
 * the same extra with RESULT_OK, while Back returns RESULT_CANCELED with no data.
 */
package com.calletor.nightflash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Registers itself as the touch listener of every keypad button and the save button, so the single
 * onTouch below serves them all. The button fields declared at the end are filled by findButtons,
 * and they must be set before any touch arrives or any repaint runs.
 */
public class MorseStringEditPage extends Activity implements View.OnTouchListener {

    final int gBuildVerSDK = Build.VERSION.SDK_INT;

    LinearLayout layout_ad;
    /**
     * The letter page and the digit and punctuation page. ctlPressUp_btnImage keeps exactly one of
     * them VISIBLE and the other GONE.
     */
    LinearLayout layout_abc;
    LinearLayout layout_123;

    /**
     * Holds the string being edited. Its selection start is the insertion point for every
     * character key and the reference position for the left, right and del commands.
     */
    EditText textInputMw;

    /**
     * Window features must be requested before setContentView, or Android throws. findViews then
     * wires the buttons and loads the incoming string, so the starting intent must already carry a
     * "morseString" extra.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.morse_string_edit_page);
        findViews();
    }

    @Override
    protected void onDestroy() {
        destroy_admobAD();
        super.onDestroy();
    }

    /**
     * Back finishes the activity on its ACTION_DOWN with RESULT_CANCELED and no result intent.
     * returnValue is true for both the down and the up event, so the framework's default Back
     * handling never runs as well. Every other key goes to the base dispatch unchanged.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        boolean returnValue = false;
        switch (keyCode) {
            // 按下BACK
            case KeyEvent.KEYCODE_BACK: {
                if (action == KeyEvent.ACTION_DOWN) {
                    this.setResult(RESULT_CANCELED);
                    this.finish();
                }
                returnValue = true;
            }
            break;
            default: {
                returnValue = super.dispatchKeyEvent(event);
            }
            break;
        }
        return returnValue;
    }

    /**
     * Maps the touched view's id to either the character it inserts or the command name it
     * carries. Letters, digits, punctuation and space go to morseKeyBtnOnTouch, the two page tabs
     * and the cursor keys go to morseCtlBtnOnTouch, and save goes to saveBtnOnTouch. The command
     * strings used here must match the ones tested in morseCtl_btnClick and the ctl image methods
     * exactly. An id with no case returns false, which leaves the event to the view itself.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean isHit = false;

        switch (view.getId()) {
            case R.id.mc_key_a:
                isHit = morseKeyBtnOnTouch("A", view, motionEvent);
                break;
            case R.id.mc_key_b:
                isHit = morseKeyBtnOnTouch("B", view, motionEvent);
                break;
            case R.id.mc_key_c:
                isHit = morseKeyBtnOnTouch("C", view, motionEvent);
                break;
            case R.id.mc_key_d:
                isHit = morseKeyBtnOnTouch("D", view, motionEvent);
                break;
            case R.id.mc_key_e:
                isHit = morseKeyBtnOnTouch("E", view, motionEvent);
                break;
            case R.id.mc_key_f:
                isHit = morseKeyBtnOnTouch("F", view, motionEvent);
                break;
            case R.id.mc_key_g:
                isHit = morseKeyBtnOnTouch("G", view, motionEvent);
                break;
            case R.id.mc_key_h:
                isHit = morseKeyBtnOnTouch("H", view, motionEvent);
                break;
            case R.id.mc_key_i:
                isHit = morseKeyBtnOnTouch("I", view, motionEvent);
                break;
            case R.id.mc_key_j:
                isHit = morseKeyBtnOnTouch("J", view, motionEvent);
                break;
            case R.id.mc_key_k:
                isHit = morseKeyBtnOnTouch("K", view, motionEvent);
                break;
            case R.id.mc_key_l:
                isHit = morseKeyBtnOnTouch("L", view, motionEvent);
                break;
            case R.id.mc_key_m:
                isHit = morseKeyBtnOnTouch("M", view, motionEvent);
                break;
            case R.id.mc_key_n:
                isHit = morseKeyBtnOnTouch("N", view, motionEvent);
                break;
            case R.id.mc_key_o:
                isHit = morseKeyBtnOnTouch("O", view, motionEvent);
                break;
            case R.id.mc_key_p:
                isHit = morseKeyBtnOnTouch("P", view, motionEvent);
                break;
            case R.id.mc_key_q:
                isHit = morseKeyBtnOnTouch("Q", view, motionEvent);
                break;
            case R.id.mc_key_r:
                isHit = morseKeyBtnOnTouch("R", view, motionEvent);
                break;
            case R.id.mc_key_s:
                isHit = morseKeyBtnOnTouch("S", view, motionEvent);
                break;
            case R.id.mc_key_t:
                isHit = morseKeyBtnOnTouch("T", view, motionEvent);
                break;
            case R.id.mc_key_u:
                isHit = morseKeyBtnOnTouch("U", view, motionEvent);
                break;
            case R.id.mc_key_v:
                isHit = morseKeyBtnOnTouch("V", view, motionEvent);
                break;
            case R.id.mc_key_w:
                isHit = morseKeyBtnOnTouch("W", view, motionEvent);
                break;
            case R.id.mc_key_x:
                isHit = morseKeyBtnOnTouch("X", view, motionEvent);
                break;
            case R.id.mc_key_y:
                isHit = morseKeyBtnOnTouch("Y", view, motionEvent);
                break;
            case R.id.mc_key_z:
                isHit = morseKeyBtnOnTouch("Z", view, motionEvent);
                break;

            case R.id.mc_key_0:
                isHit = morseKeyBtnOnTouch("0", view, motionEvent);
                break;
            case R.id.mc_key_1:
                isHit = morseKeyBtnOnTouch("1", view, motionEvent);
                break;
            case R.id.mc_key_2:
                isHit = morseKeyBtnOnTouch("2", view, motionEvent);
                break;
            case R.id.mc_key_3:
                isHit = morseKeyBtnOnTouch("3", view, motionEvent);
                break;
            case R.id.mc_key_4:
                isHit = morseKeyBtnOnTouch("4", view, motionEvent);
                break;
            case R.id.mc_key_5:
                isHit = morseKeyBtnOnTouch("5", view, motionEvent);
                break;
            case R.id.mc_key_6:
                isHit = morseKeyBtnOnTouch("6", view, motionEvent);
                break;
            case R.id.mc_key_7:
                isHit = morseKeyBtnOnTouch("7", view, motionEvent);
                break;
            case R.id.mc_key_8:
                isHit = morseKeyBtnOnTouch("8", view, motionEvent);
                break;
            case R.id.mc_key_9:
                isHit = morseKeyBtnOnTouch("9", view, motionEvent);
                break;
            case R.id.mc_key_period:
                isHit = morseKeyBtnOnTouch(".", view, motionEvent);
                break;
            case R.id.mc_key_comma:
                isHit = morseKeyBtnOnTouch(",", view, motionEvent);
                break;
            case R.id.mc_key_questionmark:
                isHit = morseKeyBtnOnTouch("?", view, motionEvent);
                break;
            case R.id.mc_key_apostrophe:
                isHit = morseKeyBtnOnTouch("'", view, motionEvent);
                break;
            case R.id.mc_key_exclamationmark:
                isHit = morseKeyBtnOnTouch("!", view, motionEvent);
                break;
            case R.id.mc_key_slash:
                isHit = morseKeyBtnOnTouch("/", view, motionEvent);
                break;
            case R.id.mc_key_parenthesisopen:
                isHit = morseKeyBtnOnTouch("(", view, motionEvent);
                break;
            case R.id.mc_key_parenthesisclose:
                isHit = morseKeyBtnOnTouch(")", view, motionEvent);
                break;
            case R.id.mc_key_ampersand:
                isHit = morseKeyBtnOnTouch("&", view, motionEvent);
                break;
            case R.id.mc_key_colon:
                isHit = morseKeyBtnOnTouch(":", view, motionEvent);
                break;
            case R.id.mc_key_semicolon:
                isHit = morseKeyBtnOnTouch(";", view, motionEvent);
                break;
            // The doubledash key inserts "=", and keyPressDown_btnImage finds this key by that
            // same character.
            case R.id.mc_key_doubledash:
                isHit = morseKeyBtnOnTouch("=", view, motionEvent);
                break;
            case R.id.mc_key_plus:
                isHit = morseKeyBtnOnTouch("+", view, motionEvent);
                break;
            case R.id.mc_key_minus:
                isHit = morseKeyBtnOnTouch("-", view, motionEvent);
                break;
            case R.id.mc_key_underscore:
                isHit = morseKeyBtnOnTouch("_", view, motionEvent);
                break;
            case R.id.mc_key_quotationmark:
                isHit = morseKeyBtnOnTouch("\"", view, motionEvent);
                break;
            case R.id.mc_key_dollarsign:
                isHit = morseKeyBtnOnTouch("$", view, motionEvent);
                break;
            case R.id.mc_key_atsign:
                isHit = morseKeyBtnOnTouch("@", view, motionEvent);
                break;

            case R.id.mc_ctl_abc:
                isHit = morseCtlBtnOnTouch("ABC~Z", view, motionEvent);
                break;
            case R.id.mc_ctl_123:
                isHit = morseCtlBtnOnTouch("123~@", view, motionEvent);
                break;
            // Space is handled as a character key, not a control. It is therefore inserted at the
            // cursor and reset by keyPressUp_btnImage along with the letters.
            case R.id.mc_key_space:
                isHit = morseKeyBtnOnTouch(" ", view, motionEvent);
                break;
            case R.id.mc_ctl_left:
                isHit = morseCtlBtnOnTouch("left", view, motionEvent);
                break;
            case R.id.mc_ctl_right:
                isHit = morseCtlBtnOnTouch("right", view, motionEvent);
                break;
            case R.id.mc_ctl_del:
                isHit = morseCtlBtnOnTouch("del", view, motionEvent);
                break;
            case R.id.btn_save:
                isHit = saveBtnOnTouch(view, motionEvent);
                break;
        }

        return isHit;
    }

    /**
     * On ACTION_DOWN this only shows the pressed look. On ACTION_UP it restores the normal look
     * and then either shows a dialog for empty input and stays on the page, or returns the
     * normalized text and finishes. It returns false on every path, so the button's own touch
     * handling still runs.
     */
    public boolean saveBtnOnTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                btn_save.setBackgroundResource(R.drawable.btn_graycolor_press);
                break;
            case MotionEvent.ACTION_UP:
                btn_save.setBackgroundResource(R.drawable.btn_graycolor_normal);
                int i;
                // Because trim has already removed leading and trailing spaces, this loop finds a
                // non-space at index 0 whenever the string is non-empty. In effect it is a test
                // for empty input.
                Boolean isFindCharactor = false;

                String testString = textInputMw.getText().toString().trim();

                for (i = 0; i < testString.length(); i++) {
                    char textCh = testString.charAt(i);

                    if (textCh != ' ') {
                        isFindCharactor = true;
                        break;
                    }
                }

                if (isFindCharactor == false) {
                    // setCancelable(false) stops Back and outside taps from dismissing the dialog.
                    // Its single button only closes it and leaves the text in place, so the user
                    // can keep editing.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getString(R.string.KeyinAtLeastOneCharacter));
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                    return false;
                }

                String textString = textInputMw.getText().toString().trim();
                String finalString = "";
                Boolean isSpaceHit = false;

                // collapse runs of spaces into one
                int textLength = textString.length();
                // Example: the trimmed text "HI   THERE" yields H and I. The first space is kept
                // and sets isSpaceHit; the next two spaces are skipped while it is still true.
                // Then THERE resets the flag, giving "HI THERE".
                for (i = 0; i < textLength; i++) {
                    char textCh = textString.charAt(i);

                    if (textCh == ' ') {
                        if (isSpaceHit == false) {
                            isSpaceHit = true;
                            finalString += textCh;
                        }
                    }
                    else {
                        isSpaceHit = false;
                        finalString += textCh;
                    }

                }

                // finalString is non-empty here because the empty case returned above, so
                // charAt(length - 1) is in range. Trim left a non-space last character, and
                // collapsing keeps it, so this branch always runs. For example, "HI THERE" becomes
                // "HI THERE ", and onCompleted relies on that single trailing character.
                if (finalString.charAt(finalString.length() - 1) != ' ') {
                    finalString += " ";
                }


                // The result goes back under the same "morseString" key that onCompleted reads.
                // RESULT_OK lets the caller tell a save from a Back cancel.
                Intent intent = new Intent();
                Bundle boundle = new Bundle();
                boundle.putString("morseString", finalString);
                intent.putExtras(boundle);
                this.setResult(RESULT_OK, intent);
                this.finish();
                break;
        }

        return false;
    }


    /**
     * Looks up each keypad button, stores it in its field and makes this activity its touch
     * listener. The stored fields matter beyond wiring, because keyPressUp_btnImage and
     * keyPressDown_btnImage repaint every one of them, so every id must exist in the layout. Space
     * and the cursor keys are ImageButtons, so they are assigned outside the Button chain.
     */
    private void findButtons() {
        Button btn;

        // btn is a short alias that keeps the listener line the same for every key; the chained
        // assignment also fills the named field.
        btn = mc_key_q = (Button) findViewById(R.id.mc_key_q);
        btn.setOnTouchListener(this);
        btn = mc_key_w = (Button) findViewById(R.id.mc_key_w);
        btn.setOnTouchListener(this);
        btn = mc_key_e = (Button) findViewById(R.id.mc_key_e);
        btn.setOnTouchListener(this);
        btn = mc_key_r = (Button) findViewById(R.id.mc_key_r);
        btn.setOnTouchListener(this);
        btn = mc_key_t = (Button) findViewById(R.id.mc_key_t);
        btn.setOnTouchListener(this);
        btn = mc_key_y = (Button) findViewById(R.id.mc_key_y);
        btn.setOnTouchListener(this);
        btn = mc_key_u = (Button) findViewById(R.id.mc_key_u);
        btn.setOnTouchListener(this);
        btn = mc_key_i = (Button) findViewById(R.id.mc_key_i);
        btn.setOnTouchListener(this);
        btn = mc_key_o = (Button) findViewById(R.id.mc_key_o);
        btn.setOnTouchListener(this);
        btn = mc_key_p = (Button) findViewById(R.id.mc_key_p);
        btn.setOnTouchListener(this);

        btn = mc_key_a = (Button) findViewById(R.id.mc_key_a);
        btn.setOnTouchListener(this);
        btn = mc_key_s = (Button) findViewById(R.id.mc_key_s);
        btn.setOnTouchListener(this);
        btn = mc_key_d = (Button) findViewById(R.id.mc_key_d);
        btn.setOnTouchListener(this);
        btn = mc_key_f = (Button) findViewById(R.id.mc_key_f);
        btn.setOnTouchListener(this);
        btn = mc_key_g = (Button) findViewById(R.id.mc_key_g);
        btn.setOnTouchListener(this);
        btn = mc_key_h = (Button) findViewById(R.id.mc_key_h);
        btn.setOnTouchListener(this);
        btn = mc_key_j = (Button) findViewById(R.id.mc_key_j);
        btn.setOnTouchListener(this);
        btn = mc_key_k = (Button) findViewById(R.id.mc_key_k);
        btn.setOnTouchListener(this);
        btn = mc_key_l = (Button) findViewById(R.id.mc_key_l);
        btn.setOnTouchListener(this);

        btn = mc_key_z = (Button) findViewById(R.id.mc_key_z);
        btn.setOnTouchListener(this);
        btn = mc_key_x = (Button) findViewById(R.id.mc_key_x);
        btn.setOnTouchListener(this);
        btn = mc_key_c = (Button) findViewById(R.id.mc_key_c);
        btn.setOnTouchListener(this);
        btn = mc_key_v = (Button) findViewById(R.id.mc_key_v);
        btn.setOnTouchListener(this);
        btn = mc_key_b = (Button) findViewById(R.id.mc_key_b);
        btn.setOnTouchListener(this);
        btn = mc_key_n = (Button) findViewById(R.id.mc_key_n);
        btn.setOnTouchListener(this);
        btn = mc_key_m = (Button) findViewById(R.id.mc_key_m);
        btn.setOnTouchListener(this);


        btn = mc_key_0 = (Button) findViewById(R.id.mc_key_0);
        btn.setOnTouchListener(this);
        btn = mc_key_1 = (Button) findViewById(R.id.mc_key_1);
        btn.setOnTouchListener(this);
        btn = mc_key_2 = (Button) findViewById(R.id.mc_key_2);
        btn.setOnTouchListener(this);
        btn = mc_key_3 = (Button) findViewById(R.id.mc_key_3);
        btn.setOnTouchListener(this);
        btn = mc_key_4 = (Button) findViewById(R.id.mc_key_4);
        btn.setOnTouchListener(this);
        btn = mc_key_5 = (Button) findViewById(R.id.mc_key_5);
        btn.setOnTouchListener(this);

        btn = mc_key_6 = (Button) findViewById(R.id.mc_key_6);
        btn.setOnTouchListener(this);
        btn = mc_key_7 = (Button) findViewById(R.id.mc_key_7);
        btn.setOnTouchListener(this);
        btn = mc_key_8 = (Button) findViewById(R.id.mc_key_8);
        btn.setOnTouchListener(this);
        btn = mc_key_9 = (Button) findViewById(R.id.mc_key_9);
        btn.setOnTouchListener(this);
        btn = mc_key_period = (Button) findViewById(R.id.mc_key_period);
        btn.setOnTouchListener(this);
        btn = mc_key_comma = (Button) findViewById(R.id.mc_key_comma);
        btn.setOnTouchListener(this);
        btn = mc_key_questionmark = (Button) findViewById(R.id.mc_key_questionmark);
        btn.setOnTouchListener(this);

        btn = mc_key_apostrophe = (Button) findViewById(R.id.mc_key_apostrophe);
        btn.setOnTouchListener(this);
        btn = mc_key_exclamationmark = (Button) findViewById(R.id.mc_key_exclamationmark);
        btn.setOnTouchListener(this);

        btn = mc_key_slash = (Button) findViewById(R.id.mc_key_slash);
        btn.setOnTouchListener(this);
        btn = mc_key_parenthesisopen = (Button) findViewById(R.id.mc_key_parenthesisopen);
        btn.setOnTouchListener(this);

        btn = mc_key_parenthesisclose = (Button) findViewById(R.id.mc_key_parenthesisclose);
        btn.setOnTouchListener(this);
        btn = mc_key_ampersand = (Button) findViewById(R.id.mc_key_ampersand);
        btn.setOnTouchListener(this);
        btn = mc_key_colon = (Button) findViewById(R.id.mc_key_colon);
        btn.setOnTouchListener(this);
        btn = mc_key_semicolon = (Button) findViewById(R.id.mc_key_semicolon);
        btn.setOnTouchListener(this);
        btn = mc_key_doubledash = (Button) findViewById(R.id.mc_key_doubledash);
        btn.setOnTouchListener(this);
        btn = mc_key_plus = (Button) findViewById(R.id.mc_key_plus);
        btn.setOnTouchListener(this);
        btn = mc_key_minus = (Button) findViewById(R.id.mc_key_minus);
        btn.setOnTouchListener(this);
        btn = mc_key_underscore = (Button) findViewById(R.id.mc_key_underscore);
        btn.setOnTouchListener(this);
        btn = mc_key_quotationmark = (Button) findViewById(R.id.mc_key_quotationmark);
        btn.setOnTouchListener(this);
        btn = mc_key_dollarsign = (Button) findViewById(R.id.mc_key_dollarsign);
        btn.setOnTouchListener(this);
        btn = mc_key_atsign = (Button) findViewById(R.id.mc_key_atsign);
        btn.setOnTouchListener(this);
        mc_key_space = (ImageButton) findViewById(R.id.mc_key_space);
        mc_key_space.setOnTouchListener(this);

        mc_ctl_abc = (Button) findViewById(R.id.mc_ctl_abc);
        mc_ctl_abc.setOnTouchListener(this);
        mc_ctl_123 = (Button) findViewById(R.id.mc_ctl_123);
        mc_ctl_123.setOnTouchListener(this);

        mc_ctl_left = (ImageButton) findViewById(R.id.mc_ctl_left);
        mc_ctl_left.setOnTouchListener(this);
        mc_ctl_right = (ImageButton) findViewById(R.id.mc_ctl_right);
        mc_ctl_right.setOnTouchListener(this);
        mc_ctl_del = (ImageButton) findViewById(R.id.mc_ctl_del);
        mc_ctl_del.setOnTouchListener(this);


        // Save is handled by saveBtnOnTouch and uses the gray drawables instead of the keypad
        // ones.
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnTouchListener(this);
    }


    private void create_admobAD() {
        create_admobAD_new();
    }

    private void create_admobAD_old() {
    }

    @SuppressLint("NewApi") private void create_admobAD_new() {
    }

    private void destroy_admobAD() {
        destroy_admobAD_new();
    }

    private void destroy_admobAD_old() {
    }

    private void destroy_admobAD_new() {
    }

    /**
     * Order matters here. findButtons, the two page layouts and textInputMw must all be set before
     * onCompleted. onCompleted writes the text and calls the ctl image methods, which use
     * mc_ctl_abc, mc_ctl_123, layout_abc and layout_123.
     */
    private void findViews() {
        layout_ad = (LinearLayout) findViewById(R.id.layout_ad);

        findButtons();

        layout_abc = (LinearLayout) findViewById(R.id.layout_abc);
        layout_123 = (LinearLayout) findViewById(R.id.layout_123);

        textInputMw = (EditText) findViewById(R.id.textInputMw);
        // consume touches so the soft keyboard never opens
        textInputMw.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true claims the whole gesture, so tapping the field cannot move the
                // cursor either. The left and right keys are the way to move it.
                return true;
            }
        });
        onCompleted();
    }

    /**
     * On down, only this key gets the pressed look. On up, every key's pressed look is cleared
     * first and then ch is inserted. Other actions, such as ACTION_MOVE or ACTION_CANCEL, change
     * nothing. It returns false so the button keeps getting the rest of the gesture through its
     * own handling.
     */
    public boolean morseKeyBtnOnTouch(String ch, View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                keyPressDown_btnImage(ch);
                break;
            case MotionEvent.ACTION_UP:
                keyPressUp_btnImage(ch);
                morseKey_btnClick(ch);
                break;
        }

        return false;
    }

    /**
     * Rebuilds the text with ch spliced in at the selection start and moves the cursor just past
     * it. Example: with text "AC", cursor 1 and ch "B", the result is "A"+"B"+"C" = "ABC" with the
     * cursor at 2. Only the selection start is used, so a selected range stays in the text and the
     * insert lands at its start. setSelection(curPos + 1) assumes ch is one character, which holds
     * for every key in onTouch.
     */
    void morseKey_btnClick(String ch) {
        int curPos = textInputMw.getSelectionStart();
        String textString = textInputMw.getText().toString();
        textString = textString.substring(0, curPos) + ch + textString.substring(curPos, textString.length());
        textInputMw.setText(textString);
        textInputMw.setSelection(curPos + 1);
    }

    /**
     * Uses the same down and up split as morseKeyBtnOnTouch, but for the page tabs and cursor
     * commands. On up, the image is updated before the command runs, and for the page tabs the
     * image step is the whole effect.
     */
    public boolean morseCtlBtnOnTouch(String ch, View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ctlPressDown_btnImage(ch);
                break;
            case MotionEvent.ACTION_UP:
                ctlPressUp_btnImage(ch);
                morseCtl_btnClick(ch);
                break;
        }

        return false;
    }

    /**
     * Moves the cursor by one place or deletes the character before it. "ABC~Z" and "123~@" match
     * none of these branches, because their page switch happens in ctlPressUp_btnImage.
     */
    void morseCtl_btnClick(String ch) {
        String textString = textInputMw.getText().toString();

        if (ch == "left") {
            int curPos = textInputMw.getSelectionStart();
            // Left does nothing at position 0, and right stops at the text length, so the cursor
            // stays within 0..length.
            if (curPos > 0) {
                textInputMw.setSelection(curPos - 1);
            }
        }
        else if (ch == "right") {
            int curPos = textInputMw.getSelectionStart();
            if (curPos < textString.length()) {
                textInputMw.setSelection(curPos + 1);
            }
        }
        else if (ch == "del") {
            // Deletes backwards like a backspace. For example, "ABC" with the cursor at 2 becomes
            // "A"+"C" = "AC" with the cursor at 1. At position 0 nothing is removed.
            int curPos = textInputMw.getSelectionStart();
            if (curPos > 0) {
                textString = textString.substring(0, curPos - 1) + textString.substring(curPos, textString.length());
                textInputMw.setText(textString);
                textInputMw.setSelection(curPos - 1);
            }
        }
    }

    /**
     * Ignores ch and resets every character key, space included, to the normal background. This
     * clears whichever key was pressed without having to track which one it was.
     */
    void keyPressUp_btnImage(String ch) {
        mc_key_a.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_b.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_c.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_d.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_e.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_f.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_g.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_h.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_i.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_j.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_k.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_l.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_m.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_n.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_o.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_p.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_q.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_r.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_s.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_t.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_u.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_v.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_w.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_x.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_y.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_z.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_0.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_1.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_2.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_3.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_4.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_5.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_6.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_7.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_8.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_9.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_period.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_comma.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_questionmark.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_apostrophe.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_exclamationmark.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_slash.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_parenthesisopen.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_parenthesisclose.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_ampersand.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_colon.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_semicolon.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_doubledash.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_plus.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_minus.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_underscore.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_quotationmark.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_dollarsign.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_atsign.setBackgroundResource(R.drawable.mc_key_btn_normal);
        mc_key_space.setBackgroundResource(R.drawable.mc_key_btn_normal);
    }

    /**
     * Gives the key whose character equals ch the pressed background and every other key the
     * normal one, so at most one character key looks pressed at a time. A ch that matches no key
     * just resets them all.
     */
    void keyPressDown_btnImage(String ch) {
        if (ch.equals("A")) {
            mc_key_a.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_a.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("B")) {
            mc_key_b.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_b.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("C")) {
            mc_key_c.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_c.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("D")) {
            mc_key_d.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_d.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("E")) {
            mc_key_e.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_e.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("F")) {
            mc_key_f.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_f.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("G")) {
            mc_key_g.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_g.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("H")) {
            mc_key_h.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_h.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("I")) {
            mc_key_i.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_i.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("J")) {
            mc_key_j.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_j.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("K")) {
            mc_key_k.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_k.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("L")) {
            mc_key_l.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_l.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("M")) {
            mc_key_m.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_m.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("N")) {
            mc_key_n.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_n.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("O")) {
            mc_key_o.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_o.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("P")) {
            mc_key_p.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_p.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("Q")) {
            mc_key_q.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_q.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("R")) {
            mc_key_r.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_r.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("S")) {
            mc_key_s.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_s.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("T")) {
            mc_key_t.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_t.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("U")) {
            mc_key_u.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_u.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("V")) {
            mc_key_v.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_v.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("W")) {
            mc_key_w.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_w.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("X")) {
            mc_key_x.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_x.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("Y")) {
            mc_key_y.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_y.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("Z")) {
            mc_key_z.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_z.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("0")) {
            mc_key_0.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_0.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("1")) {
            mc_key_1.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_1.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("2")) {
            mc_key_2.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_2.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("3")) {
            mc_key_3.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_3.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("4")) {
            mc_key_4.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_4.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("5")) {
            mc_key_5.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_5.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("6")) {
            mc_key_6.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_6.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("7")) {
            mc_key_7.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_7.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("8")) {
            mc_key_8.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_8.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("9")) {
            mc_key_9.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_9.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals(".")) {
            mc_key_period.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_period.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals(",")) {
            mc_key_comma.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_comma.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("?")) {
            mc_key_questionmark.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_questionmark.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("'")) {
            mc_key_apostrophe.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_apostrophe.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("!")) {
            mc_key_exclamationmark.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_exclamationmark.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("/")) {
            mc_key_slash.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_slash.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("(")) {
            mc_key_parenthesisopen.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_parenthesisopen.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals(")")) {
            mc_key_parenthesisclose.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_parenthesisclose.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("&")) {
            mc_key_ampersand.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_ampersand.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals(":")) {
            mc_key_colon.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_colon.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals(";")) {
            mc_key_semicolon.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_semicolon.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("=")) {
            mc_key_doubledash.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_doubledash.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("+")) {
            mc_key_plus.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_plus.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("-")) {
            mc_key_minus.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_minus.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("_")) {
            mc_key_underscore.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_underscore.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("\"")) {
            mc_key_quotationmark.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_quotationmark.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("$")) {
            mc_key_dollarsign.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_dollarsign.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (ch.equals("@")) {
            mc_key_atsign.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_atsign.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        // Space is matched on " ", the same string onTouch passes for mc_key_space.
        if (ch.equals(" ")) {
            mc_key_space.setBackgroundResource(R.drawable.mc_key_btn_press);
        }
        else {
            mc_key_space.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }
    }

    /**
     * On release of a page tab, the chosen tab stays in its pressed look and the other returns to
     * normal, so the background marks which page is showing; the two layouts swap visibility to
     * match. Left, right and del simply return to normal, and any other ch changes nothing.
     */
    void ctlPressUp_btnImage(String ch) {
        if (ch.equals("ABC~Z")) {
            mc_ctl_abc.setBackgroundResource(R.drawable.mc_ctl_btn_press);
            mc_ctl_123.setBackgroundResource(R.drawable.mc_ctl_btn_normal);
            layout_abc.setVisibility(View.VISIBLE);
            layout_123.setVisibility(View.GONE);
        }
        else if (ch.equals("123~@")) {
            mc_ctl_abc.setBackgroundResource(R.drawable.mc_ctl_btn_normal);
            mc_ctl_123.setBackgroundResource(R.drawable.mc_ctl_btn_press);
            layout_abc.setVisibility(View.GONE);
            layout_123.setVisibility(View.VISIBLE);
        }

        if (ch.equals("left")) {
            mc_ctl_left.setBackgroundResource(R.drawable.mc_ctl_btn_normal);
        }
        else if (ch.equals("right")) {
            mc_ctl_right.setBackgroundResource(R.drawable.mc_ctl_btn_normal);
        }
        else if (ch.equals("del")) {
            mc_ctl_del.setBackgroundResource(R.drawable.mc_ctl_btn_normal);
        }


    }

    /**
     * Only sets the pressed look on the touched control. For a page tab, the other tab keeps its
     * state until release, when ctlPressUp_btnImage settles both.
     */
    void ctlPressDown_btnImage(String ch) {
        if (ch.equals("ABC~Z")) {
            mc_ctl_abc.setBackgroundResource(R.drawable.mc_ctl_btn_press);
        }
        else if (ch.equals("123~@")) {
            mc_ctl_123.setBackgroundResource(R.drawable.mc_ctl_btn_press);
        }
        else if (ch.equals("left")) {
            mc_ctl_left.setBackgroundResource(R.drawable.mc_ctl_btn_press);
        }
        else if (ch.equals("right")) {
            mc_ctl_right.setBackgroundResource(R.drawable.mc_ctl_btn_press);
        }
        else if (ch.equals("del")) {
            mc_ctl_del.setBackgroundResource(R.drawable.mc_ctl_btn_press);
        }


    }


    /**
     * Needs the launching intent to carry extras with a non-empty "morseString". Example: "SOS "
     * is shown as "SOS" with the cursor at 3, ready to append.
     */
    void onCompleted() {
        String morseString = getIntent().getExtras().getString("morseString");
        // drop the trailing space added on save
        morseString = morseString.substring(0, morseString.length() - 1);
        textInputMw.setText(morseString);
        textInputMw.setSelection(morseString.length());

        // Replays a press and release of the ABC tab, so the letter page opens visible and its tab
        // shows as selected. This is the same state a real tap produces.
        ctlPressDown_btnImage("ABC~Z");
        ctlPressUp_btnImage("ABC~Z");
    }


    /**
     * Letter keys, each filled by findButtons and repainted by keyPressDown_btnImage and
     * keyPressUp_btnImage on every character key touch.
     */
    Button mc_key_a;
    Button mc_key_b;
    Button mc_key_c;
    Button mc_key_d;
    Button mc_key_e;
    Button mc_key_f;
    Button mc_key_g;
    Button mc_key_h;
    Button mc_key_i;
    Button mc_key_j;
    Button mc_key_k;
    Button mc_key_l;
    Button mc_key_m;
    Button mc_key_n;
    Button mc_key_o;
    Button mc_key_p;
    Button mc_key_q;
    Button mc_key_r;
    Button mc_key_s;
    Button mc_key_t;
    Button mc_key_u;
    Button mc_key_v;
    Button mc_key_w;
    Button mc_key_x;
    Button mc_key_y;
    Button mc_key_z;

    /**
     * Digit keys, placed with the punctuation on layout_123 and matched by their digit string in
     * keyPressDown_btnImage.
     */
    Button mc_key_0;
    Button mc_key_1;
    Button mc_key_2;
    Button mc_key_3;
    Button mc_key_4;
    Button mc_key_5;
    Button mc_key_6;
    Button mc_key_7;
    Button mc_key_8;
    Button mc_key_9;

    /**
     * Punctuation keys; each one inserts the single character onTouch pairs with its id, and
     * mc_key_doubledash inserts "=".
     */
    Button mc_key_period;
    Button mc_key_comma;
    Button mc_key_questionmark;
    Button mc_key_apostrophe;
    Button mc_key_exclamationmark;
    Button mc_key_slash;
    Button mc_key_parenthesisopen;
    Button mc_key_parenthesisclose;
    Button mc_key_ampersand;
    Button mc_key_colon;
    Button mc_key_semicolon;
    Button mc_key_doubledash;
    Button mc_key_plus;
    Button mc_key_minus;
    Button mc_key_underscore;
    Button mc_key_quotationmark;
    Button mc_key_dollarsign;
    Button mc_key_atsign;
    /**
     * An ImageButton, unlike the other character keys, but it is repainted by the same two key
     * image methods.
     */
    ImageButton mc_key_space;

    /**
     * Page tabs; whichever one holds the pressed background marks the page that is currently
     * visible.
     */
    Button mc_ctl_abc;
    Button mc_ctl_123;

    /**
     * Cursor and delete keys; they hold the pressed look only between down and up.
     */
    ImageButton mc_ctl_left;
    ImageButton mc_ctl_right;
    ImageButton mc_ctl_del;

    /**
     * Save button, with its press look managed separately in saveBtnOnTouch.
     */
    Button btn_save;


}
