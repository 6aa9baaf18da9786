package com.calletor.nightflash.activity;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calletor.nightflash.R;

/**
 * Activity for the key pad and the ten editable slots. Each touch updates the on-screen state and
 * the fields of flashController, stopping and restarting the flash around the change while
 * switchOn is set.
 */
public class MainActivity extends Activity implements View.OnTouchListener, SurfaceHolder.Callback {
	FlashSignalController flashController;
	final int sdkVersion;
	final int appConstant;
	public int appUsedCount;
	/**
	 * Boxed Boolean: it must be set before any key press or slot edit, or the checks in pressKey
	 * and setSlotText throw NullPointerException when unboxing.
	 */
	Boolean switchOn;
	String menuItem0Text;
	String menuItem1Text;
	String menuItem2Text;
	String menuItem3Text;
	String menuItem4Text;
	String menuItem5Text;
	String menuItem6Text;
	String menuItem7Text;
	String menuItem8Text;
	String menuItem9Text;
	Boolean abcModeEnabled;
	String currentKey;
	LinearLayout basicLayout;
	Button keyLowerCase, basicTabButton, adjustTabButton, currentKeyButton;

	Button key0, key1, key2, key3, key4, key5, key6, key7, key8, key9, 
	keyDot, keyComma, keyQuestion, keyApostrophe, keyExclaim, keySlash, 
	keyOpenParen, keyCloseParen, keyAmpersand, keyColon, keySemicolon, 
	keyDoubleDash, keyPlus, keyMinus, keyUnderscore, keyQuotationMark,
	keyDollar, keyAt;

	Button keyA, keyB, keyC, keyD, keyE, keyF, keyG, keyH, keyI, keyJ, keyK, keyL, keyM, keyN, keyO, keyP, keyQ, keyR, keyS, keyT, keyU, keyV, keyW, keyX, keyY, keyZ;
	Button menuItem0Button, menuItem1Button, menuItem2Button, menuItem3Button, menuItem4Button, menuItem5Button, menuItem6Button, menuItem7Button, menuItem8Button, menuItem9Button;

	int activeSlot, countdownSeconds, pendingMode;
	TextView countdownText;
	public boolean running;
	SharedPreferences preferences;


	/**
	 * Reads the usage counter from the private preferences file (mode 0). A missing entry counts
	 * as 1, so a first run reads 1, not 0.
	 */
	void loadPreferences2(){
		preferences = getSharedPreferences("JK.Fantasy_CEC_ForNotCamera.ini", 0);
		appUsedCount = preferences.getInt("app_used_count", 1);
	}

	/**
	 * Acts only on ACTION_DOWN, so a held or sliding finger fires the key once. Returning false
	 * leaves the event to the view's own handling.
	 */
	public boolean onKeyTouch(String keyValue, int action, View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			pressKey(keyValue, action);
		}
		return false;
	}


	/**
	 * Applies a single key: records it, highlights it, shows it, then swaps it into the flash
	 * controller. The action argument is not read here.
	 */
	void pressKey(String keyValue, int action) {
		currentKey = keyValue;

		highlightKey(keyValue);

		currentKeyButton.setText(keyValue);

		showCharacter(keyValue, -1);

		// Stopping first and starting again only after both mode and text are set means the flash
		// never runs with a half-updated pair.
		if(switchOn){
			stopFlash();
		}
		// Pressing any key switches the controller to mode 5 with that one key as text, whatever
		// it was playing before.
		flashController.mode=5;
		flashController.text = keyValue;
		if(switchOn){
			startFlash();
		}
	}

	/**
	 * Plays the whole label on press; like onKeyTouch it ignores every other action and does not
	 * consume the event.
	 */
	public boolean onNamedKeyTouch(String keyLabel, View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			playString(keyLabel);
		}
		return false;
	}

	/**
	 * Highlight on press and restore on release or cancel. The editor opens only on ACTION_UP, so
	 * a cancelled gesture never opens it. The later events reach this listener only because the
	 * view itself claims the gesture on ACTION_DOWN, as a clickable Button does.
	 */
	public boolean onSlotTouch(int index, View v, MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			highlightMorseButton(index);
			break;
		// Moving keeps the highlight as it is.
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			resetMorseButtons(index);
			openMorseEditor(index);
			break;
		case MotionEvent.ACTION_CANCEL:
			resetMorseButtons(index);
			break;
		}
		return false;
	}

	void setSlotText(int index, String text){
		Boolean needToRestart=false;
		// Only an edit of the slot in activeSlot touches the running flash; other slots are just
		// stored. The text is rendered before the flash is stopped.
		if(index==activeSlot){
			needToRestart = true;
			renderText(text, -1, 0);
		}

		if(needToRestart){
			if(switchOn){
				stopFlash();
			}
		}

		// Only indexes 0 to 9 update a button, a text field and flashController.letters, so
		// letters needs at least ten entries. Any other index is ignored here but still renders
		// and restarts if it equals activeSlot.
		if (index==0){
			menuItem0Button.setText(text);
			menuItem0Text = text;
			flashController.letters[0]=text;
		} else 
			if (index==1){
				menuItem1Button.setText(text);
				menuItem1Text = text;
				flashController.letters[1]=text;
			} else 
				if (index==2){
					menuItem2Button.setText(text);
					menuItem2Text = text;
					flashController.letters[2]=text;
				} else 
					if (index==3){
						menuItem3Button.setText(text);
						menuItem3Text = text;
						flashController.letters[3]=text;
					} else 
						if (index==4){
							menuItem4Button.setText(text);
							menuItem4Text = text;
							flashController.letters[4]=text;
						} else 
							if (index==5){
								menuItem5Button.setText(text);
								menuItem5Text = text;
								flashController.letters[5]=text;
							} else 
								if (index==6){
									menuItem6Button.setText(text);
									menuItem6Text = text;
									flashController.letters[6]=text;
								} else 
									if (index==7){
										menuItem7Button.setText(text);
										menuItem7Text = text;
										flashController.letters[7]=text;
									} else 
										if (index==8){
											menuItem8Button.setText(text);
											menuItem8Text = text;
											flashController.letters[8]=text;
										} else 
											if (index==9){
												menuItem9Button.setText(text);
												menuItem9Text = text;
												flashController.letters[9]=text;
											}

		// Restarts only when the flash was stopped above, so the new slot text takes effect
		// without a second tap.
		if(needToRestart){
			if(switchOn){
				startFlash();
			}
		}
	}


	// Shows the pressed key as pressed and all other keys as normal
	void highlightKey(String keyValue){
		// Cleared first so it ends true only when keyValue is one of the uppercase letters A to Z.
		// Digits, punctuation, lowercase letters or any unmatched string leave it false.
		abcModeEnabled = false;
		// keyValue must not be null, since equals is called on it. A value that matches no key
		// leaves every key drawn as normal.
		if(keyValue.equals("A")) {
			abcModeEnabled = true;
			keyA.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyA.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("B")) {
			abcModeEnabled = true;
			keyB.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyB.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("C")) {
			abcModeEnabled = true;
			keyC.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyC.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("D")) {
			abcModeEnabled = true;
			keyD.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyD.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("E")) {
			abcModeEnabled = true;
			keyE.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyE.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("F")) {
			abcModeEnabled = true;
			keyF.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyF.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("G")) {
			abcModeEnabled = true;
			keyG.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyG.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("H")) {
			abcModeEnabled = true;
			keyH.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyH.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("I")) {
			abcModeEnabled = true;
			keyI.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyI.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("J")) {
			abcModeEnabled = true;
			keyJ.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyJ.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("K")) {
			abcModeEnabled = true;
			keyK.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyK.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("L")) {
			abcModeEnabled = true;
			keyL.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyL.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("M")) {
			abcModeEnabled = true;
			keyM.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyM.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("N")) {
			abcModeEnabled = true;
			keyN.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyN.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("O")) {
			abcModeEnabled = true;
			keyO.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyO.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("P")) {
			abcModeEnabled = true;
			keyP.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyP.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("Q")) {
			abcModeEnabled = true;
			keyQ.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyQ.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("R")) {
			abcModeEnabled = true;
			keyR.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyR.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("S")) {
			abcModeEnabled = true;
			keyS.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyS.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("T")) {
			abcModeEnabled = true;
			keyT.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyT.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("U")) {
			abcModeEnabled = true;
			keyU.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyU.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("V")) {
			abcModeEnabled = true;
			keyV.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyV.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("W")) {
			abcModeEnabled = true;
			keyW.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyW.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("X")) {
			abcModeEnabled = true;
			keyX.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyX.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("Y")) {
			abcModeEnabled = true;
			keyY.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyY.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("Z")) {
			abcModeEnabled = true;
			keyZ.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyZ.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}

		// Digits and punctuation are highlighted the same way but never set abcModeEnabled.
		if(keyValue.equals("0")) {
			key0.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key0.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("1")) {
			key1.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key1.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("2")) {
			key2.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key2.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("3")) {
			key3.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key3.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("4")) {
			key4.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key4.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("5")) {
			key5.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key5.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("6")) {
			key6.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key6.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("7")) {
			key7.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key7.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("8")) {
			key8.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key8.setBackgroundResource(R.drawable.mc_key_btn_normal);
		} 
		if(keyValue.equals("9")) {
			key9.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			key9.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals(".")) {
			keyDot.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyDot.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals(",")) {
			keyComma.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyComma.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("?")) {
			keyQuestion.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyQuestion.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("'")) {
			keyApostrophe.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyApostrophe.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("!")) {
			keyExclaim.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyExclaim.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("/")) {
			keySlash.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keySlash.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("(")) {
			keyOpenParen.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyOpenParen.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals(")")) {
			keyCloseParen.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyCloseParen.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("&")) {
			keyAmpersand.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyAmpersand.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals(":")) {
			keyColon.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyColon.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals(";")) {
			keySemicolon.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keySemicolon.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		// keyDoubleDash is the key that stands for "=".
		if(keyValue.equals("=")) {
			keyDoubleDash.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyDoubleDash.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("+")) {
			keyPlus.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyPlus.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("-")) {
			keyMinus.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyMinus.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("_")) {
			keyUnderscore.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyUnderscore.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("\"")) {
			keyQuotationMark.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyQuotationMark.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("$")) {
			keyDollar.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyDollar.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}
		if(keyValue.equals("@")) {
			keyAt.setBackgroundResource(R.drawable.mc_key_btn_press);
		} else {
			keyAt.setBackgroundResource(R.drawable.mc_key_btn_normal);
		}

	}

}
