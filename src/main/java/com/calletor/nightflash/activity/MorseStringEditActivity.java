/*
 * Provides a full-screen on-screen keyboard for editing a text string that arrives in the
 * launching Intent's "morseString" extra and is returned through the activity result. onCreate
 * inflates the layout, initViews binds every key to this activity as its touch listener, and
 * loadMorseString fills the field; the field consumes its own touches, so only the custom keys
 * edit it. onTouch maps each view id to a character or a control name: character keys highlight on
 * press and insert at the cursor on release, while control keys switch between the letter and
 * number/symbol panels, move the cursor or delete. The save key normalises the text and returns it
 * with RESULT_OK, and Back returns RESULT_CANCELED.
 */
package com.calletor.nightflash.activity;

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

import com.calletor.nightflash.R;

/**
 * Acts as the single OnTouchListener for every key view, so all presses pass through onTouch,
 * which tells the views apart by their id.
 */
public class MorseStringEditActivity extends Activity implements View.OnTouchListener {
    private final static int _API_VERSION = Build.VERSION.SDK_INT;

    /**
     * Holds the text being edited; its selection start serves as the insertion cursor for
     * insertAtCursor and applyControlAction, and its text is what handleSaveTouch returns.
     */
    EditText _inputField;

    /**
     * Letter panel; updateToggleState shows it while ABC mode is active with _numLayout gone, and
     * the reverse in 123 mode, so exactly one panel is visible after any toggle.
     */
    LinearLayout _abcLayout;
    LinearLayout _numLayout;

    /**
     * Mode toggles; the active one keeps the pressed background after release, which is how the
     * current panel is marked on screen.
     */
    Button _abcToggle;
    Button _numToggle;
    Button _saveButton;

    /**
     * Cursor and delete controls; they show the pressed background only between press and release.
     */
    ImageButton _leftButton;
    ImageButton _rightButton;
    ImageButton _deleteButton;

    /**
     * Letter key views, found in bindKeyListeners; highlightCharKey and resetKeyHighlights touch
     * every one of them, so each id must exist in the inflated layout.
     */
    Button _keyA;
    Button _keyB;
    Button _keyC;
    Button _keyD;
    Button _keyE;
    Button _keyF;
    Button _keyG;
    Button _keyH;
    Button _keyI;
    Button _keyJ;
    Button _keyK;
    Button _keyL;
    Button _keyM;
    Button _keyN;
    Button _keyO;
    Button _keyP;
    Button _keyQ;
    Button _keyR;
    Button _keyS;
    Button _keyT;
    Button _keyU;
    Button _keyV;
    Button _keyW;
    Button _keyX;
    Button _keyY;
    Button _keyZ;

    /**
     * Digit keys, each typing its own digit through onCharKeyTouch.
     */
    Button _key0;
    Button _key1;
    Button _key2;
    Button _key3;
    Button _key4;
    Button _key5;
    Button _key6;
    Button _key7;
    Button _key8;
    Button _key9;

    /**
     * Symbol keys; _keyDoubleDash types "=", as mapped in onTouch.
     */
    Button _keyPeriod;
    Button _keyComma;
    Button _keyQuestionMark;
    Button _keyApostrophe;
    Button _keyExclamationMark;
    Button _keySlash;
    Button _keyParenthesisOpen;
    Button _keyParenthesisClose;
    Button _keyAmpersand;
    Button _keyColon;
    Button _keySemicolon;
    Button _keyDoubleDash;
    Button _keyPlus;
    Button _keyMinus;
    Button _keyUnderscore;
    Button _keyQuotationMark;
    Button _keyDollarSign;
    Button _keyAtSign;
    /**
     * The space key is an ImageButton rather than a Button, but only View methods are called on
     * it, so it is handled like the other keys.
     */
    ImageButton _keySpace;

    /**
     * Called from onDestroy; it delegates to releaseListeners.
     */
    private void releaseResources() {
        releaseListeners();
    }

    /**
     * Looks up each key view in the inflated layout and registers this activity as its touch
     * listener; it must run after setContentView, because findViewById returns null before the
     * layout exists and the setOnTouchListener call on that null would throw.
     */
    private void bindKeyListeners() {
        // q w e r t y u i o p
        // a s d f g h j k l
        // z x c v b n m
        _keyQ = (Button) findViewById(R.id.mc_key_q);
        _keyQ.setOnTouchListener(this);
        _keyW = (Button) findViewById(R.id.mc_key_w);
        _keyW.setOnTouchListener(this);
        _keyE = (Button) findViewById(R.id.mc_key_e);
        _keyE.setOnTouchListener(this);
        _keyR = (Button) findViewById(R.id.mc_key_r);
        _keyR.setOnTouchListener(this);
        _keyT = (Button) findViewById(R.id.mc_key_t);
        _keyT.setOnTouchListener(this);
        _keyY = (Button) findViewById(R.id.mc_key_y);
        _keyY.setOnTouchListener(this);
        _keyU = (Button) findViewById(R.id.mc_key_u);
        _keyU.setOnTouchListener(this);
        _keyI = (Button) findViewById(R.id.mc_key_i);
        _keyI.setOnTouchListener(this);
        _keyO = (Button) findViewById(R.id.mc_key_o);
        _keyO.setOnTouchListener(this);
        _keyP = (Button) findViewById(R.id.mc_key_p);
        _keyP.setOnTouchListener(this);

        _keyA = (Button) findViewById(R.id.mc_key_a);
        _keyA.setOnTouchListener(this);
        _keyS = (Button) findViewById(R.id.mc_key_s);
        _keyS.setOnTouchListener(this);
        _keyD = (Button) findViewById(R.id.mc_key_d);
        _keyD.setOnTouchListener(this);
        _keyF = (Button) findViewById(R.id.mc_key_f);
        _keyF.setOnTouchListener(this);
        _keyG = (Button) findViewById(R.id.mc_key_g);
        _keyG.setOnTouchListener(this);
        _keyH = (Button) findViewById(R.id.mc_key_h);
        _keyH.setOnTouchListener(this);
        _keyJ = (Button) findViewById(R.id.mc_key_j);
        _keyJ.setOnTouchListener(this);
        _keyK = (Button) findViewById(R.id.mc_key_k);
        _keyK.setOnTouchListener(this);
        _keyL = (Button) findViewById(R.id.mc_key_l);
        _keyL.setOnTouchListener(this);

        _keyZ = (Button) findViewById(R.id.mc_key_z);
        _keyZ.setOnTouchListener(this);
        _keyX = (Button) findViewById(R.id.mc_key_x);
        _keyX.setOnTouchListener(this);
        _keyC = (Button) findViewById(R.id.mc_key_c);
        _keyC.setOnTouchListener(this);
        _keyV = (Button) findViewById(R.id.mc_key_v);
        _keyV.setOnTouchListener(this);
        _keyB = (Button) findViewById(R.id.mc_key_b);
        _keyB.setOnTouchListener(this);
        _keyN = (Button) findViewById(R.id.mc_key_n);
        _keyN.setOnTouchListener(this);
        _keyM = (Button) findViewById(R.id.mc_key_m);
        _keyM.setOnTouchListener(this);

        // 0 1 2 3 4 5 6 7 8 9
        _key0 = (Button) findViewById(R.id.mc_key_0);
        _key0.setOnTouchListener(this);
        _key1 = (Button) findViewById(R.id.mc_key_1);
        _key1.setOnTouchListener(this);
        _key2 = (Button) findViewById(R.id.mc_key_2);
        _key2.setOnTouchListener(this);
        _key3 = (Button) findViewById(R.id.mc_key_3);
        _key3.setOnTouchListener(this);
        _key4 = (Button) findViewById(R.id.mc_key_4);
        _key4.setOnTouchListener(this);
        _key5 = (Button) findViewById(R.id.mc_key_5);
        _key5.setOnTouchListener(this);
        _key6 = (Button) findViewById(R.id.mc_key_6);
        _key6.setOnTouchListener(this);
        _key7 = (Button) findViewById(R.id.mc_key_7);
        _key7.setOnTouchListener(this);
        _key8 = (Button) findViewById(R.id.mc_key_8);
        _key8.setOnTouchListener(this);
        _key9 = (Button) findViewById(R.id.mc_key_9);
        _key9.setOnTouchListener(this);

        // . , ? ' ! / ( ) & : ; = + - _ " $ @ [space]
        _keyPeriod = (Button) findViewById(R.id.mc_key_period);
        _keyPeriod.setOnTouchListener(this);
        _keyComma = (Button) findViewById(R.id.mc_key_comma);
        _keyComma.setOnTouchListener(this);
        _keyQuestionMark = (Button) findViewById(R.id.mc_key_questionmark);
        _keyQuestionMark.setOnTouchListener(this);
        _keyApostrophe = (Button) findViewById(R.id.mc_key_apostrophe);
        _keyApostrophe.setOnTouchListener(this);
        _keyExclamationMark = (Button) findViewById(R.id.mc_key_exclamationmark);
        _keyExclamationMark.setOnTouchListener(this);
        _keySlash = (Button) findViewById(R.id.mc_key_slash);
        _keySlash.setOnTouchListener(this);
        _keyParenthesisOpen = (Button) findViewById(R.id.mc_key_parenthesisopen);
        _keyParenthesisOpen.setOnTouchListener(this);
        _keyParenthesisClose = (Button) findViewById(R.id.mc_key_parenthesisclose);
        _keyParenthesisClose.setOnTouchListener(this);
        _keyAmpersand = (Button) findViewById(R.id.mc_key_ampersand);
        _keyAmpersand.setOnTouchListener(this);
        _keyColon = (Button) findViewById(R.id.mc_key_colon);
        _keyColon.setOnTouchListener(this);
        _keySemicolon = (Button) findViewById(R.id.mc_key_semicolon);
        _keySemicolon.setOnTouchListener(this);
        _keyDoubleDash = (Button) findViewById(R.id.mc_key_doubledash);
        _keyDoubleDash.setOnTouchListener(this);
        _keyPlus = (Button) findViewById(R.id.mc_key_plus);
        _keyPlus.setOnTouchListener(this);
        _keyMinus = (Button) findViewById(R.id.mc_key_minus);
        _keyMinus.setOnTouchListener(this);
        _keyUnderscore = (Button) findViewById(R.id.mc_key_underscore);
        _keyUnderscore.setOnTouchListener(this);
        _keyQuotationMark = (Button) findViewById(R.id.mc_key_quotationmark);
        _keyQuotationMark.setOnTouchListener(this);
        _keyDollarSign = (Button) findViewById(R.id.mc_key_dollarsign);
        _keyDollarSign.setOnTouchListener(this);
        _keyAtSign = (Button) findViewById(R.id.mc_key_atsign);
        _keyAtSign.setOnTouchListener(this);
        _keySpace = (ImageButton) findViewById(R.id.mc_key_space);
        _keySpace.setOnTouchListener(this);

        // abc and 123 buttons.
        _abcToggle = (Button) findViewById(R.id.mc_ctl_abc);
        _abcToggle.setOnTouchListener(this);
        _numToggle = (Button) findViewById(R.id.mc_ctl_123);
        _numToggle.setOnTouchListener(this);

        // cursor and delete buttons.
        _leftButton = (ImageButton) findViewById(R.id.mc_ctl_left);
        _leftButton.setOnTouchListener(this);
        _rightButton = (ImageButton) findViewById(R.id.mc_ctl_right);
        _rightButton.setOnTouchListener(this);
        _deleteButton = (ImageButton) findViewById(R.id.mc_ctl_del);
        _deleteButton.setOnTouchListener(this);

        // save button.
        _saveButton = (Button) findViewById(R.id.btn_save);
        _saveButton.setOnTouchListener(this);
    }

    /**
     * Order matters: keys are bound and the layouts and field are found before loadMorseString
     * runs, because it calls highlightControlKey and updateToggleState, which use _abcToggle,
     * _numToggle and both panels.
     */
    private void initViews() {
        LinearLayout layoutAd = (LinearLayout) findViewById(R.id.layout_ad);

        bindKeyListeners();

        _abcLayout = (LinearLayout) findViewById(R.id.layout_abc);
        _numLayout = (LinearLayout) findViewById(R.id.layout_123);

        _inputField = (EditText) findViewById(R.id.textInputMw);
        // Returning true consumes every touch on the field, so the EditText's own touch handling,
        // such as placing the cursor by tapping, never runs and the custom keys are the only way
        // to change the text.
        _inputField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Needs _inputField and the toggle views assigned above.
        loadMorseString();
    }

    /*-------------------------- event handlers ---------------------------*/

    public boolean handleSaveTouch(View v, MotionEvent e) {
        // Press shows the pressed background; release restores the normal one, then validates and
        // normalises the text and finishes with it as the result.
        switch (e.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Pressed look lasts until the release branch below resets it.
            _saveButton.setBackgroundResource(R.drawable.btn_graycolor_press);
            break;
        case MotionEvent.ACTION_UP:
            _saveButton.setBackgroundResource(R.drawable.btn_graycolor_normal);

            // trim removes leading and trailing characters up to U+0020, so a non-empty trimmed
            // string starts with a non-space, and the loop sets hasContent exactly when the
            // trimmed text is non-empty; "   " trims to "" and the loop never runs.
            Boolean hasContent = false;
            String displayContent = _inputField.getText().toString().trim();
            for (int i = 0; i < displayContent.length(); ++i) {
                if (displayContent.charAt(i) != ' ') {
                    hasContent = true;
                    break;
                }
            }

            if (!hasContent) {
                // Non-cancelable dialog whose only button just closes it, leaving the editor open
                // with the text unchanged.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.KeyinAtLeastOneCharacter));
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog alert = builder.create();
                alert.show();

                // Returning here skips setResult and finish, so the activity stays on screen.
                return false;
            }

            // Re-reads and trims the same text for the collapse loop below.
            String inputString = _inputField.getText().toString().trim();

            // Keeps the first space of each run and drops the rest: trimmed "HI   THERE" becomes
            // "HI THERE", since lastIsSpace turns true at the first space and the next two are
            // skipped, and any other character resets it.
            Boolean lastIsSpace = false;
            int len = inputString.length();
            String finalString = "";
            char ch;
            for (int i = 0; i < len; ++i) {
                ch = inputString.charAt(i);
                if (ch == ' ') {
                    if (!lastIsSpace) {
                        lastIsSpace = true;
                        finalString += ch;
                    }
                } else {
                    lastIsSpace = false;
                    finalString += ch;
                }
            }

            // finalString is non-empty here because the trimmed input had content, so charAt is in
            // range; trim already removed trailing spaces, so the last character is never a space
            // and one space is always appended, giving "HI THERE ".
            if (finalString.charAt(finalString.length() - 1) != ' ') {
                finalString += ' ';
            }

            // The result uses the "morseString" key, the same key loadMorseString reads, so a
            // returned string can be passed back in for a later edit.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("morseString", finalString);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            // setResult comes before finish so the caller receives RESULT_OK together with the
            // intent.
            finish();

            break;
        case MotionEvent.ACTION_CANCEL:
            break;
        }

        return false;
    }

    /**
     * Gives the key whose character equals btnKey the pressed background and every other character
     * key the normal one, so at most one key looks pressed; a value that matches no key resets
     * them all.
     */
    void highlightCharKey(String btnKey) {
        if (btnKey.equals("A")) {
            _keyA.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyA.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("B")) {
            _keyB.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyB.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("C")) {
            _keyC.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyC.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("D")) {
            _keyD.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyD.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("E")) {
            _keyE.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyE.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("F")) {
            _keyF.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyF.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("G")) {
            _keyG.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyG.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("H")) {
            _keyH.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyH.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("I")) {
            _keyI.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyI.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("J")) {
            _keyJ.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyJ.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("K")) {
            _keyK.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyK.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("L")) {
            _keyL.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyL.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("M")) {
            _keyM.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyM.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("N")) {
            _keyN.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyN.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("O")) {
            _keyO.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyO.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("P")) {
            _keyP.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyP.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("Q")) {
            _keyQ.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyQ.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("R")) {
            _keyR.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyR.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("S")) {
            _keyS.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyS.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("T")) {
            _keyT.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyT.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("U")) {
            _keyU.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyU.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("V")) {
            _keyV.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyV.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }
        if (btnKey.equals("W")) {
            _keyW.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyW.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("X")) {
            _keyX.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyX.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("Y")) {
            _keyY.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyY.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("Z")) {
            _keyZ.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyZ.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("0")) {
            _key0.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _key0.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("1")) {
            _key1.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _key1.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("2")) {
            _key2.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _key2.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("3")) {
            _key3.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _key3.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("4")) {
            _key4.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _key4.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("5")) {
            _key5.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _key5.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("6")) {
            _key6.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _key6.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("7")) {
            _key7.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _key7.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("8")) {
            _key8.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _key8.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("9")) {
            _key9.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _key9.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals(".")) {
            _keyPeriod.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyPeriod.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals(",")) {
            _keyComma.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyComma.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("?")) {
            _keyQuestionMark.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyQuestionMark.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("'")) {
            _keyApostrophe.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyApostrophe.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("!")) {
            _keyExclamationMark.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyExclamationMark.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("/")) {
            _keySlash.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keySlash.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("(")) {
            _keyParenthesisOpen.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyParenthesisOpen.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals(")")) {
            _keyParenthesisClose.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyParenthesisClose.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("&")) {
            _keyAmpersand.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyAmpersand.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals(":")) {
            _keyColon.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyColon.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals(";")) {
            _keySemicolon.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keySemicolon.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        // "=" belongs to _keyDoubleDash, matching the mapping in onTouch.
        if (btnKey.equals("=")) {
            _keyDoubleDash.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyDoubleDash.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("+")) {
            _keyPlus.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyPlus.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("-")) {
            _keyMinus.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyMinus.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("_")) {
            _keyUnderscore.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyUnderscore.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("\"")) {
            _keyQuotationMark.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyQuotationMark.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("$")) {
            _keyDollarSign.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyDollarSign.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        if (btnKey.equals("@")) {
            _keyAtSign.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keyAtSign.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }

        // The space key matches a single " ", the value onTouch passes for mc_key_space.
        if (btnKey.equals(" ")) {
            _keySpace.setBackgroundResource(R.drawable.mc_key_btn_press);
        } else {
            _keySpace.setBackgroundResource(R.drawable.mc_key_btn_normal);
        }
    }

    /**
     * Back cancels the editor on key-down; returning true for both down and up keeps the default
     * Back handling from also running, and every other key goes to normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (action == KeyEvent.ACTION_DOWN) {
                // The caller gets RESULT_CANCELED with no data, so any edits made here are
                // discarded.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    // insert the key at the cursor position of the input field.
    void insertAtCursor(String buttonText) {
        // Splits the text at the selection start and places buttonText between the halves, then
        // moves the cursor one place past the insertion point, which matches the one-character
        // strings onCharKeyTouch passes; "AB" with the cursor at 1 and "C" gives "ACB" with the
        // cursor at 2.
        int selectionStart = _inputField.getSelectionStart();
        String string = _inputField.getText().toString();

        String newString = string.substring(0, selectionStart) + buttonText + string.substring(selectionStart, string.length());
        // setText replaces the whole content, so the cursor is set explicitly on the next line.
        _inputField.setText(newString);
        _inputField.setSelection(selectionStart + 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and fullscreen requests come before setContentView, since requestWindowFeature
        // must be called before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.morse_string_edit_page);

        // initViews relies on the layout inflated by setContentView for all its findViewById
        // lookups.
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Resources are released before the superclass teardown runs.
        releaseResources();
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Dispatches by view id: the save button goes to handleSaveTouch, character keys pass the
        // character they type to onCharKeyTouch, and controls pass a name that onControlTouch and
        // its helpers compare against.
        int id = v.getId();

        if (id == R.id.btn_save) {
            // Save button.
            return handleSaveTouch(v, e);
        } else {
            switch (id) {
            case R.id.mc_key_q:
                return onCharKeyTouch("Q", v, e);
            case R.id.mc_key_w:
                return onCharKeyTouch("W", v, e);
            case R.id.mc_key_e:
                return onCharKeyTouch("E", v, e);
            case R.id.mc_key_r:
                return onCharKeyTouch("R", v, e);
            case R.id.mc_key_t:
                return onCharKeyTouch("T", v, e);
            case R.id.mc_key_y:
                return onCharKeyTouch("Y", v, e);
            case R.id.mc_key_u:
                return onCharKeyTouch("U", v, e);
            case R.id.mc_key_i:
                return onCharKeyTouch("I", v, e);
            case R.id.mc_key_o:
                return onCharKeyTouch("O", v, e);
            case R.id.mc_key_p:
                return onCharKeyTouch("P", v, e);
            case R.id.mc_key_a:
                return onCharKeyTouch("A", v, e);
            case R.id.mc_key_s:
                return onCharKeyTouch("S", v, e);
            case R.id.mc_key_d:
                return onCharKeyTouch("D", v, e);
            case R.id.mc_key_f:
                return onCharKeyTouch("F", v, e);
            case R.id.mc_key_g:
                return onCharKeyTouch("G", v, e);
            case R.id.mc_key_h:
                return onCharKeyTouch("H", v, e);
            case R.id.mc_key_j:
                return onCharKeyTouch("J", v, e);
            case R.id.mc_key_k:
                return onCharKeyTouch("K", v, e);
            case R.id.mc_key_l:
                return onCharKeyTouch("L", v, e);
            case R.id.mc_key_z:
                return onCharKeyTouch("Z", v, e);
            case R.id.mc_key_x:
                return onCharKeyTouch("X", v, e);
            case R.id.mc_key_c:
                return onCharKeyTouch("C", v, e);
            case R.id.mc_key_v:
                return onCharKeyTouch("V", v, e);
            case R.id.mc_key_b:
                return onCharKeyTouch("B", v, e);
            case R.id.mc_key_n:
                return onCharKeyTouch("N", v, e);
            case R.id.mc_key_m:
                return onCharKeyTouch("M", v, e);

            case R.id.mc_key_0:
                return onCharKeyTouch("0", v, e);
            case R.id.mc_key_1:
                return onCharKeyTouch("1", v, e);
            case R.id.mc_key_2:
                return onCharKeyTouch("2", v, e);
            case R.id.mc_key_3:
                return onCharKeyTouch("3", v, e);
            case R.id.mc_key_4:
                return onCharKeyTouch("4", v, e);
            case R.id.mc_key_5:
                return onCharKeyTouch("5", v, e);
            case R.id.mc_key_6:
                return onCharKeyTouch("6", v, e);
            case R.id.mc_key_7:
                return onCharKeyTouch("7", v, e);
            case R.id.mc_key_8:
                return onCharKeyTouch("8", v, e);
            case R.id.mc_key_9:
                return onCharKeyTouch("9", v, e);

            case R.id.mc_key_period:
                return onCharKeyTouch(".", v, e);
            case R.id.mc_key_comma:
                return onCharKeyTouch(",", v, e);
            case R.id.mc_key_questionmark:
                return onCharKeyTouch("?", v, e);
            case R.id.mc_key_apostrophe:
                return onCharKeyTouch("'", v, e);
            case R.id.mc_key_exclamationmark:
                return onCharKeyTouch("!", v, e);
            case R.id.mc_key_slash:
                return onCharKeyTouch("/", v, e);
            case R.id.mc_key_parenthesisopen:
                return onCharKeyTouch("(", v, e);
            case R.id.mc_key_parenthesisclose:
                return onCharKeyTouch(")", v, e);
            case R.id.mc_key_ampersand:
                return onCharKeyTouch("&", v, e);
            case R.id.mc_key_colon:
                return onCharKeyTouch(":", v, e);
            case R.id.mc_key_semicolon:
                return onCharKeyTouch(";", v, e);
            case R.id.mc_key_doubledash:
                return onCharKeyTouch("=", v, e);
            case R.id.mc_key_plus:
                return onCharKeyTouch("+", v, e);
            case R.id.mc_key_minus:
                return onCharKeyTouch("-", v, e);
            case R.id.mc_key_underscore:
                return onCharKeyTouch("_", v, e);
            case R.id.mc_key_quotationmark:
                return onCharKeyTouch("\"", v, e);
            case R.id.mc_key_dollarsign:
                return onCharKeyTouch("$", v, e);
            case R.id.mc_key_atsign:
                return onCharKeyTouch("@", v, e);
            case R.id.mc_key_space:
                return onCharKeyTouch(" ", v, e);

            case R.id.mc_ctl_abc:
                // "ABC~Z" and "123~@" must match the strings tested in highlightControlKey and
                // updateToggleState, or the toggle changes nothing.
                return onControlTouch("ABC~Z", v, e);
            case R.id.mc_ctl_123:
                return onControlTouch("123~@", v, e);

            case R.id.mc_ctl_left:
                // "left", "right" and "del" are the names applyControlAction and updateToggleState
                // act on.
                return onControlTouch("left", v, e);
            case R.id.mc_ctl_right:
                return onControlTouch("right", v, e);
            case R.id.mc_ctl_del:
                return onControlTouch("del", v, e);
            }
        }

        // An id that matches no key returns false, leaving the event to the view's own handling.
        return false;
    }

    /**
     * Down highlights the key; up clears every highlight and inserts the value at the cursor; a
     * cancelled gesture changes nothing, so the pressed look stays until another key's press or
     * release resets it. Returns false, so the touched view still processes the event.
     */
    public boolean onCharKeyTouch(String value, View v, MotionEvent e) {
        switch (e.getAction()) {
        case MotionEvent.ACTION_DOWN:
            highlightCharKey(value);
            break;
        case MotionEvent.ACTION_UP:
            resetKeyHighlights(value);
            insertAtCursor(value);
            break;
        case MotionEvent.ACTION_CANCEL:
            break;
        }

        return false;
    }

    /**
     * Runs on release: a toggle name switches the visible panel, marks the chosen toggle pressed
     * and the other normal, and a cursor or delete name restores that button's normal background
     * after its press highlight. Any other value changes nothing.
     */
    void updateToggleState(String value) {
        if (value.equals("ABC~Z")) {
            _abcToggle.setBackgroundResource(R.drawable.mc_ctl_btn_press);
            _numToggle.setBackgroundResource(R.drawable.mc_ctl_btn_normal);

            // Panels swap with GONE rather than INVISIBLE, so the hidden panel takes no space in
            // the layout.
            _abcLayout.setVisibility(View.VISIBLE);
            _numLayout.setVisibility(View.GONE);
        } else if (value.equals("123~@")) {
            _abcToggle.setBackgroundResource(R.drawable.mc_ctl_btn_normal);
            _numToggle.setBackgroundResource(R.drawable.mc_ctl_btn_press);

            _abcLayout.setVisibility(View.GONE);
            _numLayout.setVisibility(View.VISIBLE);
        }

        if (value.equals("left")) {
            _leftButton.setBackgroundResource(R.drawable.mc_ctl_btn_normal);
        } else if (value.equals("right")) {
            _rightButton.setBackgroundResource(R.drawable.mc_ctl_btn_normal);
        } else if (value.equals("del")) {
            _deleteButton.setBackgroundResource(R.drawable.mc_ctl_btn_normal);
        }
    }

    /**
     * Moves the cursor one place left or right within 0 to the text length, or deletes the
     * character before the cursor, and does nothing at the ends; toggle names fall through every
     * branch. For example, "ABC" with the cursor at 2 and del gives "AC" with the cursor at 1.
     */
    void applyControlAction(String value) {
        // handle action.
        String string = _inputField.getText().toString();
        int selectionStart;
        if (value == "left") {
            selectionStart = _inputField.getSelectionStart();

            if (selectionStart > 0) {
                _inputField.setSelection(selectionStart - 1);
            }
        } else if (value == "right") {
            selectionStart = _inputField.getSelectionStart();

            // The upper bound is the text length, the position after the last character.
            if (selectionStart < string.length()) {
                _inputField.setSelection(selectionStart + 1);
            }
        } else if (value == "del") {
            selectionStart = _inputField.getSelectionStart();

            // At position 0 there is no character before the cursor, so delete is ignored.
            if (selectionStart > 0) {
                String newString = string.substring(0, selectionStart - 1) + string.substring(selectionStart, string.length());
                _inputField.setText(newString);
                // The cursor follows the removed character one place left, because setText
                // replaced the content.
                _inputField.setSelection(selectionStart - 1);
            }
        }
    }

    /**
     * Press highlights the control; release first updates the toggles and backgrounds, then
     * applies any cursor or delete action. Returns false like the character keys.
     */
    public boolean onControlTouch(String value, View v, MotionEvent e) {
        switch (e.getAction()) {
        case MotionEvent.ACTION_DOWN:
            highlightControlKey(value);
            break;
        case MotionEvent.ACTION_UP:
            updateToggleState(value);
            applyControlAction(value);
            break;
        case MotionEvent.ACTION_CANCEL:
            break;
        }

        return false;
    }

    /**
     * Sets only the touched control's pressed background; for a toggle, the other toggle keeps its
     * look until updateToggleState runs on release.
     */
    void highlightControlKey(String value) {
        if (value.equals("ABC~Z")) {
            _abcToggle.setBackgroundResource(R.drawable.mc_ctl_btn_press);
        } else if (value.equals("123~@")) {
            _numToggle.setBackgroundResource(R.drawable.mc_ctl_btn_press);
        } else if (value.equals("left")) {
            _leftButton.setBackgroundResource(R.drawable.mc_ctl_btn_press);
        } else if (value.equals("right")) {
            _rightButton.setBackgroundResource(R.drawable.mc_ctl_btn_press);
        } else if (value.equals("del")) {
            _deleteButton.setBackgroundResource(R.drawable.mc_ctl_btn_press);
        }

    }

    /**
     * Reads the string from the launching Intent's extras and drops its last character, which for
     * a string produced by handleSaveTouch is the appended space; "SOS " is shown as "SOS".
     */
    void loadMorseString() {
        Bundle bundle = getIntent().getExtras();
        String morseString = bundle.getString("morseString");
        String displayString = morseString.substring(0, morseString.length() - 1);

        _inputField.setText(displayString);
        // Cursor starts at the end, so new keys append to the loaded text.
        _inputField.setSelection(displayString.length());

        // Together these calls show the ABC toggle pressed, the 123 toggle normal and the letter
        // panel visible, so the editor always opens in letter mode.
        highlightControlKey("ABC~Z");
        updateToggleState("ABC~Z");
    }

    /**
     * Returns every character key to the normal background whatever value is passed, clearing the
     * highlight set on press by highlightCharKey.
     */
    void resetKeyHighlights(String value) {
        _keyA.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyB.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyC.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyD.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyE.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyF.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyG.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyH.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyI.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyJ.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyK.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyL.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyM.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyN.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyO.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyP.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyQ.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyR.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyS.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyT.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyU.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyV.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyW.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyX.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyY.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyZ.setBackgroundResource(R.drawable.mc_key_btn_normal);

        _key0.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _key1.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _key2.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _key3.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _key4.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _key5.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _key6.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _key7.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _key8.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _key9.setBackgroundResource(R.drawable.mc_key_btn_normal);

        _keyPeriod.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyComma.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyQuestionMark.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyApostrophe.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyExclamationMark.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keySlash.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyParenthesisOpen.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyParenthesisClose.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyAmpersand.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyColon.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keySemicolon.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyDoubleDash.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyPlus.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyMinus.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyUnderscore.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyQuotationMark.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyDollarSign.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keyAtSign.setBackgroundResource(R.drawable.mc_key_btn_normal);
        _keySpace.setBackgroundResource(R.drawable.mc_key_btn_normal);
    }

    private void releaseListeners() {
    }
}
