package com.calletor.nightflash.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calletor.nightflash.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity implements View.OnTouchListener, SurfaceHolder.Callback {

    Button characterButton, colorButton, backButton, optionMenuButton;
    SeekBar delaySeekBar, bpmSlider;
    TextView delayText, bpmText, countdownText, titleText;

    final int CTX_MENU_ID;
    final int CTX_DIALOG_ID;

    LinearLayout layoutCountdown, basicLayout, adjustPanel, layoutContent1;
    Button switchButton, timeButton, prevPageButton, nextPageButton, resetButton, editButton, okButton;
    Button menuItem0Button, menuItem1Button, menuItem2Button, menuItem3Button, menuItem4Button;
    Button menuItem5Button, menuItem6Button, menuItem7Button, menuItem8Button, menuItem9Button;
    View contentView;
    Boolean abcModeEnabled, colorButtonEnabled, switchOn, firstAppOpened;
    int colorIndex, activeSlot, currentMode, currentPage, basicSpeedMode, basicSpeedPref;
    int sosDummyTime, sosSpeedMode, sosSpeedPref, adjustLightTime, adjustDarkTime;
    int effectMode, effectSpeedIndex, effectModePref, morseSpeedIndex, morseWordMode, morseWordSpeedIndex;
    String displayText, currentKey;
    String savedMorseWord0, savedMorseWord1, savedMorseWord2, savedMorseWord3, savedMorseWord4;
    String savedMorseWord5, savedMorseWord6, savedMorseWord7, savedMorseWord8, savedMorseWord9;
    String morseWord0, morseWord1, morseWord2, morseWord3, morseWord4;
    String morseWord5, morseWord6, morseWord7, morseWord8, morseWord9;
    Boolean firstAppOpenedPref;
    FlashSignalController flashController;
    public boolean running;

    SharedPreferences preferences;
    int playRatingFlag, shareAppFlag;

    boolean autoOffPending;
    private Runnable autoOffTask;
    Handler timerHandler;
    View mdOn0, mdOn1, mdOn2, mdOn3, mdOn4, mdOn5, mdOn6;
    int adjustLightState;
    int adjustDarkState;

    RadioButton mwRadio3;

    Boolean autoOffEnabled; // whether timer is enabled
    int countdownMinutes; // last countdown minutes setting
    int countdownMinutesPref, sosDummyTimePref;
    int adjustLightTimePref, adjustDarkTimePref, bpmValuePref, dotTimeValuePre, dotTimeValue5Pre;
    Boolean countdownEnabledPref;
    BroadcastReceiver receiver;

    // Promote dialog listing the other apps, grouped by category
    Dialog promoteDialog;
    PromoteListAdapter promoteAdapter;
    ExpandableListView promoteListView;
    List<String> promoteGroups;
    HashMap<String, List<PromoteItem>> promoteItems;

    /**
     * Builds a new dialog and new data on each call, replacing the fields from any earlier call.
     * The same GPS map camera entry appears under both camera and travel.
     */
    public void showPromoteDialog() {
        promoteDialog = new Dialog(this);
        promoteDialog.setContentView(R.layout.promote_dialog);
        promoteDialog.setCancelable(true);
        promoteDialog.setTitle(getString(R.string.my_app_catagory_tilte));
        promoteListView = (ExpandableListView) promoteDialog.findViewById(R.id.explv_promote_listview);
        promoteGroups = new ArrayList<>();
        promoteItems = new HashMap<>();
        promoteGroups.add(getString(R.string.my_app_catagory_camera));
        promoteGroups.add(getString(R.string.my_app_catagory_gadget));
        promoteGroups.add(getString(R.string.my_app_catagory_travel_map_photo));
        promoteGroups.add(getString(R.string.my_app_catagory_time_manage));

        List<PromoteItem> cameraApps = new ArrayList<>();
        PromoteItem mirrorCamera = new PromoteItem();
        mirrorCamera.setName(getString(R.string.api_mirror_camera));
        mirrorCamera.setIconId(R.drawable.api_mirror_camera_64);
        mirrorCamera.setPackageName("com.calletor.camera.jkpmirrorcamera");
        cameraApps.add(mirrorCamera);
        PromoteItem magnifierCamera = new PromoteItem();
        magnifierCamera.setName(getString(R.string.api_magnifier_camera));
        magnifierCamera.setIconId(R.drawable.api_magnifier_camera_64);
        magnifierCamera.setPackageName("com.calletor.camera.jkpmagnifiercamera");
        cameraApps.add(magnifierCamera);
        PromoteItem gpsMapCamera = new PromoteItem();
        gpsMapCamera.setName(getString(R.string.api_gps_map_camera));
        gpsMapCamera.setIconId(R.drawable.api_gps_map_camera_64);
        gpsMapCamera.setPackageName("com.calletor.gpsmapcamera");
        cameraApps.add(gpsMapCamera);

        List<PromoteItem> gadgetApps = new ArrayList<>();
        PromoteItem nightFlash = new PromoteItem();
        nightFlash.setName(getString(R.string.api_night_flash));
        nightFlash.setIconId(R.drawable.api_night_flash_64);
        nightFlash.setPackageName("com.calletor.nightflash");
        gadgetApps.add(nightFlash);
        PromoteItem screenLight = new PromoteItem();
        screenLight.setName(getString(R.string.api_screen_light));
        screenLight.setIconId(R.drawable.api_screen_light_64);
        screenLight.setPackageName("com.calletor.screen.jkpscreenlight");
        gadgetApps.add(screenLight);
        PromoteItem meterToolbox = new PromoteItem();
        meterToolbox.setName(getString(R.string.api_meter_toolbox));
        meterToolbox.setIconId(R.drawable.api_meter_toolbox_64);
        meterToolbox.setPackageName("com.calletor.meterbox");
        gadgetApps.add(meterToolbox);

        List<PromoteItem> travelApps = new ArrayList<>();
        PromoteItem gpsPhotoViewer = new PromoteItem();
        gpsPhotoViewer.setName(getString(R.string.api_gps_photo_viewer_google));
        gpsPhotoViewer.setIconId(R.drawable.api_gps_photo_viewer_googlemap_64);
        gpsPhotoViewer.setPackageName("com.calletor.photopoi");
        travelApps.add(gpsPhotoViewer);
        PromoteItem travelGpsMapCamera = new PromoteItem();
        travelGpsMapCamera.setName(getString(R.string.api_gps_map_camera));
        travelGpsMapCamera.setIconId(R.drawable.api_gps_map_camera_64);
        travelGpsMapCamera.setPackageName("com.calletor.gpsmapcamera");
        travelApps.add(travelGpsMapCamera);
        PromoteItem iAmHere = new PromoteItem();
        iAmHere.setName(getString(R.string.api_i_am_here));
        iAmHere.setIconId(R.drawable.api_i_am_here_64);
        iAmHere.setPackageName("com.calletor.cmonbaby");
        travelApps.add(iAmHere);

        List<PromoteItem> timeApps = new ArrayList<>();
        PromoteItem phoneUsageTime = new PromoteItem();
        phoneUsageTime.setName(getString(R.string.api_phone_usage_time));
        phoneUsageTime.setIconId(R.drawable.api_phone_usage_time_64);
        phoneUsageTime.setPackageName("com.calletor.tmgr.phoneusagetime");
        timeApps.add(phoneUsageTime);
        PromoteItem timeRecordManager = new PromoteItem();
        timeRecordManager.setName(getString(R.string.api_time_record_manager));
        timeRecordManager.setIconId(R.drawable.api_time_record_manager_64);
        timeRecordManager.setPackageName("com.calletor.tmgr.timerecordmgr");
        timeApps.add(timeRecordManager);
        PromoteItem tapCounterManager = new PromoteItem();
        tapCounterManager.setName(getString(R.string.api_tap_counter_manager));
        tapCounterManager.setIconId(R.drawable.api_tap_counter_manager_64);
        tapCounterManager.setPackageName("com.calletor.tmgr.tapcountermgr");
        timeApps.add(tapCounterManager);

        // Group titles are the map keys, so two categories whose strings resolve to the same text
        // would share one key. The later list would then replace the earlier one.
        promoteItems.put(promoteGroups.get(0), cameraApps);
        promoteItems.put(promoteGroups.get(1), gadgetApps);
        promoteItems.put(promoteGroups.get(2), travelApps);
        promoteItems.put(promoteGroups.get(3), timeApps);

        promoteListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                MainActivity activity = MainActivity.this;
                // The lookup goes from list position to group title to item, so promoteGroups must
                // keep the same order the adapter was given.
                PromoteItem item = activity.promoteItems.get(activity.promoteGroups.get(groupPosition))
                        .get(childPosition);
                // Prefer the market app, fall back to the web store page
                String marketUrl = "market://details?id=" + item.getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                if (intent.resolveActivity(MainActivity.this.getPackageManager()) != null) {
                    MainActivity.this.startActivity(intent);
                } else {
                    String webUrl = "https://play.google.com/store/apps/details?id=" + item.getPackageName();
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                    MainActivity.this.startActivity(webIntent);
                }
                // Returning false leaves the click unconsumed even though an activity was started.
                return false;
            }
        });
        // The adapter gets the same list and map objects that the click listener reads.
        promoteAdapter = new PromoteListAdapter(this, promoteGroups, promoteItems);
        promoteListView.setAdapter(promoteAdapter);
        // The second group, the gadget list, opens expanded.
        promoteListView.expandGroup(1);
        promoteDialog.show();
    }

    /**
     * Clearing the field after unregistering makes repeat calls a no-op. Unregistering a receiver
     * that is not registered throws IllegalArgumentException.
     */
    void unregisterReceiverSafely() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Maps a touched item to a mode on ACTION_DOWN only. The mapping is not one to one: ids 10 and
     * 4 both select mode 4, and ids 11 and 3 both select mode 3. Unlisted ids do nothing. It
     * returns false, so the touch is never reported as consumed.
     */
    public boolean onMorseButtonTouch(int id, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (id == 0) {
                    setMode(0);
                } else if (id == 1) {
                    setMode(1);
                } else if (id == 2) {
                    setMode(2);
                } else if (id == 3) {
                    setMode(3);
                } else if (id == 10) {
                    setMode(4);
                } else if (id == 11) {
                    setMode(3);
                } else if (id == 4) {
                    setMode(4);
                } else if (id == 5) {
                    setMode(5);
                } else if (id == 9) {
                    setMode(9);
                }
                break;
            }
        }
        return false;
    }

    /**
     * Stops the flash before changing the controller's mode and preset, then restarts it, so a
     * running flash picks up the new effect. If the switch is off, only the settings change.
     */
    void selectEffect(int fxIndex) {
        selectEffect2(fxIndex);
        if (switchOn) {
            stopFlash();
        }
        effectModePref = fxIndex;
        flashController.mode = 4;
        flashController.presetIndex = fxIndex;
        if (switchOn) {
            startFlash();
        }
    }

    void playString(String s) {
        selectTab(s);
    }

    void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNeutralButton("OK", null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void onPageSelected(int pageno) {
        selectSosDot(pageno);
    }

    void highlightMorseButton(int id) {
        if (id == 0) {
            menuItem0Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 1) {
            menuItem1Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 2) {
            menuItem2Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 3) {
            menuItem3Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 4) {
            menuItem4Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 5) {
            menuItem5Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 6) {
            menuItem6Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 7) {
            menuItem7Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 8) {
            menuItem8Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        } else if (id == 9) {
            menuItem9Button
                    .setBackgroundResource(R.drawable.mw_item_press);
        }
    }

    void resetMorseButtons(int id) {
        menuItem0Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem1Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem2Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem3Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem4Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem5Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem6Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem7Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem8Button
                .setBackgroundResource(R.drawable.mw_item_normal);
        menuItem9Button
                .setBackgroundResource(R.drawable.mw_item_normal);
    }

    /**
     * Turns the light off before opening the editor, so no pattern keeps flashing behind it. The
     * request code is the item id, so the result can be matched back to its slot.
     */
    void openMorseEditor(int id) {
        if (switchOn == true) {
            // The pending auto-off callback is removed only while the flag says one is queued,
            // which keeps the flag and the handler in step. The countdown text is refreshed either
            // way.
            if (autoOffEnabled == true) {
                if (autoOffPending) {
                    autoOffPending = false;
                    timerHandler.removeCallbacks(autoOffTask);
                }
                updateCountdownText();
            }
            switchButton
                    .setBackgroundResource(R.drawable.switch_button_small_off);
            stopFlash();
            switchOn = false;
        }
        // Any id outside 0 to 9 falls back to item 0's text.
        String morseString = menuItem0Button.getText().toString();
        if (id == 0) {
            morseString = menuItem0Button.getText().toString();
        } else if (id == 1) {
            morseString = menuItem1Button.getText().toString();
        } else if (id == 2) {
            morseString = menuItem2Button.getText().toString();
        } else if (id == 3) {
            morseString = menuItem3Button.getText().toString();
        } else if (id == 4) {
            morseString = menuItem4Button.getText().toString();
        } else if (id == 5) {
            morseString = menuItem5Button.getText().toString();
        } else if (id == 6) {
            morseString = menuItem6Button.getText().toString();
        } else if (id == 7) {
            morseString = menuItem7Button.getText().toString();
        } else if (id == 8) {
            morseString = menuItem8Button.getText().toString();
        } else if (id == 9) {
            morseString = menuItem9Button.getText().toString();
        }
        Intent intent = new Intent();
        intent.setClass(this, MorseStringEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("morseString", morseString);
        intent.putExtras(bundle);
        startActivityForResult(intent, id);
    }

    public boolean onOptionButtonTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The pressed drawable is shown on down and the normal one on up, and the menu
                // opens only on up. A cancelled gesture never reaches the up case, so the pressed
                // look stays.
                optionMenuButton
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.optionmenu_button_press));
                break;
            }
            case MotionEvent.ACTION_UP: {
                optionMenuButton
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.optionmenu_button_normal));
                openOptionsMenu();
                break;
            }
        }
        return false;
    }

    void loadPreferences() {
        // The file name acts as the storage key. Renaming it starts from the defaults below and
        // leaves earlier saved settings unread.
        preferences = getSharedPreferences("JK.FinalFantasy_NightFlash_V1.1.1.ini", MODE_PRIVATE);
        firstAppOpened = preferences.getBoolean("firstAppOpened", true);
        currentPage = preferences.getInt("pageNumber", 0);
        basicSpeedMode = preferences.getInt("basicSpeedRadioButton", 0);
        sosDummyTime = preferences.getInt("sosDummyTimeValue", 5);
        sosSpeedMode = preferences.getInt("sosSpeedRadioButton", 0);
        adjustLightTime = preferences.getInt("adjustLightTimeValue", 3);
        adjustDarkTime = preferences.getInt("adjustDarkTimeValue", 5);
        effectMode = preferences.getInt("effect_mode", 2);
        effectSpeedIndex = preferences.getInt("effect_speed_index", 8);
        displayText = preferences.getString("morsec_ch", "A");
        morseSpeedIndex = preferences.getInt("morsec_speed_index", 5);
        morseWordMode = preferences.getInt("morsew_mode", 0);
        morseWordSpeedIndex = preferences.getInt("morsew_speed_index", 5);
        savedMorseWord0 = preferences.getString("morsew_word_0",
                "ABCDEFGHIJKLMNOPQRSTUVWXYZ ");
        savedMorseWord1 = preferences.getString("morsew_word_1", "0123456789 ");
        savedMorseWord2 = preferences.getString("morsew_word_2",
                ".,?'!/()&:;=+-_\"$@ ");
        savedMorseWord3 = preferences.getString("morsew_word_3", "I LOVE YOU ");
        savedMorseWord4 = preferences.getString("morsew_word_4", "CLG ");
        savedMorseWord5 = preferences.getString("morsew_word_5", "CFM ");
        savedMorseWord6 = preferences.getString("morsew_word_6", "TX ");
        savedMorseWord7 = preferences.getString("morsew_word_7", "RX ");
        savedMorseWord8 = preferences.getString("morsew_word_8", "SIGS ");
        savedMorseWord9 = preferences.getString("morsew_word_9", "SN ");

        // Timer settings
        countdownEnabledPref = preferences.getBoolean("dlgCountdownEnable", true);
        countdownMinutesPref = preferences.getInt("dlgCountdownTime", 5);
        // Place to Global Variables
        firstAppOpenedPref = firstAppOpened;
        // The stored page number doubles as the starting mode.
        currentMode = currentPage;
        basicSpeedPref = basicSpeedMode;
        sosDummyTimePref = sosDummyTime;
        sosSpeedPref = sosSpeedMode;
        adjustLightTimePref = adjustLightTime;
        adjustDarkTimePref = adjustDarkTime;
        effectModePref = effectMode;
        bpmValuePref = effectSpeedIndex;
        currentKey = displayText;
        dotTimeValuePre = morseSpeedIndex;
        activeSlot = morseWordMode;
        dotTimeValue5Pre = morseWordSpeedIndex;
        morseWord0 = savedMorseWord0;
        morseWord1 = savedMorseWord1;
        morseWord2 = savedMorseWord2;
        morseWord3 = savedMorseWord3;
        morseWord4 = savedMorseWord4;
        morseWord5 = savedMorseWord5;
        morseWord6 = savedMorseWord6;
        morseWord7 = savedMorseWord7;
        morseWord8 = savedMorseWord8;
        morseWord9 = savedMorseWord9;

        // Timer settings
        autoOffEnabled = countdownEnabledPref;
        countdownMinutes = countdownMinutesPref;
    }

    /**
     * The cached text is applied before the tab is chosen. The tab label depends on
     * abcModeEnabled.
     */
    void playCharacterSet(String cached) {
        selectEffect2Text(cached);
        if (abcModeEnabled) {
            selectTab("ABC~Z");
        } else {
            selectTab("123~@");
        }
    }

    /**
     * Index 0 selects mode 0. Indexes 1 to 3 select mode 1 with pattern choice 0 to 2. Any other
     * index leaves the controller unchanged, but a running flash is still stopped and restarted.
     */
    void selectBasicSpeed(int rbIndex) {
        basicSpeedPref = rbIndex;
        if (switchOn == true) {
            stopFlash();
        }
        if (rbIndex == 0) {
            flashController.mode = 0;
        } else if (rbIndex == 1) {
            flashController.mode = 1;
            flashController.patternChoice = 0;
        } else if (rbIndex == 2) {
            flashController.mode = 1;
            flashController.patternChoice = 1;
        } else if (rbIndex == 3) {
            flashController.mode = 1;
            flashController.patternChoice = 2;
        }
        if (switchOn == true) {
            startFlash();
        }
    }

    /**
     * Only indexes 0 and 1 change the variant. Other values are kept as the preference and leave
     * the controller as it was.
     */
    void selectSosSpeed(int rbIndex) {
        sosSpeedPref = rbIndex;
        if (switchOn == true) {
            stopFlash();
        }
        if (rbIndex == 0) {
            flashController.variantChoice = 0;
        } else if (rbIndex == 1) {
            flashController.variantChoice = 1;
        }
        if (switchOn == true) {
            startFlash();
        }
    }

    void refreshEffectViews() {
        // The slider is zero based against the level, so frame level 1 shows as progress 0.
        delaySeekBar.setProgress(flashController.frameLevel - 1);
        String text = flashController.getFrameDelay() + " ms";
        delayText.setText(text);
        String cache = flashController.text;
        characterButton.setText(cache);
        playCharacterSet(cache);
        showCharacter(cache, -1);
    }

    void loadRatingPreferences() {
        // This repoints the shared preferences field at the rating file. Any later use of the
        // field reads and writes this file until loadPreferences runs again.
        preferences = getSharedPreferences("JK.Fantasy_PlayRating.ini", MODE_PRIVATE);
        playRatingFlag = preferences.getInt("play_rating_flag", 0);
        shareAppFlag = preferences.getInt("share_app_flag", 0);
    }

    /**
     * The slider shows the raw speed level, while the text shows the BPM the controller computes
     * from it.
     */
    void refreshSpeedViews() {
        bpmSlider.setProgress(flashController.speedLevel);
        String text = String.valueOf(flashController.computeBpm());
        bpmText.setText(text);
        selectEffect2(flashController.presetIndex);
    }

    /**
     * Does nothing while the color button is disabled. When on, colorIndex 0 to 7 picks a colored
     * drawable and any other index falls back to white. When off, it always shows black. A null
     * argument or a null enabled flag throws on unboxing.
     */
    public void updateColorButton(Boolean isOn) {
        if (colorButtonEnabled) {
            if (isOn) {
                if (colorIndex == 0) {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_white));
                } else if (colorIndex == 1) {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_red));
                } else if (colorIndex == 2) {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_orange));
                } else if (colorIndex == 3) {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_yellow));
                } else if (colorIndex == 4) {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_green));
                } else if (colorIndex == 5) {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_blue));
                } else if (colorIndex == 6) {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_indigo));
                } else if (colorIndex == 7) {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_purple));
                } else {
                    colorButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_white_white));
                }
                return;
            } else {
                colorButton
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_white_black));
                return;
            }
        }

    }

    int narrowWidth;
    int longWidth;

    // A width of 8 or 24 stands for the narrow or long mark width; 0 hides the view
    void applyLayoutWidths(int i1, int i2, int i3, int i4, int i5, int i6,
                           int i7) {
        LinearLayout.LayoutParams params;
        if (i1 == 8) {
            i1 = narrowWidth;
        } else if (i1 == 24) {
            i1 = longWidth;
        }
        if (i2 == 8) {
            i2 = narrowWidth;
        } else if (i2 == 24) {
            i2 = longWidth;
        }
        if (i3 == 8) {
            i3 = narrowWidth;
        } else if (i3 == 24) {
            i3 = longWidth;
        }
        if (i4 == 8) {
            i4 = narrowWidth;
        } else if (i4 == 24) {
            i4 = longWidth;
        }
        if (i5 == 8) {
            i5 = narrowWidth;
        } else if (i5 == 24) {
            i5 = longWidth;
        }
        if (i6 == 8) {
            i6 = narrowWidth;
        } else if (i6 == 24) {
            i6 = longWidth;
        }
        if (i7 == 8) {
            i7 = narrowWidth;
        } else if (i7 == 24) {
            i7 = longWidth;
        }
        if (i1 == 0) {
            mdOn0.setVisibility(View.GONE);
        } else {
            // The cast assumes every mdOn view sits inside a LinearLayout; other parent types
            // throw ClassCastException here.
            params = (LinearLayout.LayoutParams) mdOn0.getLayoutParams();
            params.width = i1;
            mdOn0.setLayoutParams(params);
            mdOn0.setVisibility(View.VISIBLE);
        }
        if (i2 == 0) {
            mdOn1.setVisibility(View.GONE);
        } else {
            params = (LinearLayout.LayoutParams) mdOn1.getLayoutParams();
            params.width = i2;
            mdOn1.setLayoutParams(params);
            mdOn1.setVisibility(View.VISIBLE);
        }
        if (i3 == 0) {
            mdOn2.setVisibility(View.GONE);
        } else {
            params = (LinearLayout.LayoutParams) mdOn2.getLayoutParams();
            params.width = i3;
            mdOn2.setLayoutParams(params);
            mdOn2.setVisibility(View.VISIBLE);
        }
        if (i4 == 0) {
            mdOn3.setVisibility(View.GONE);
        } else {
            params = (LinearLayout.LayoutParams) mdOn3.getLayoutParams();
            params.width = i4;
            mdOn3.setLayoutParams(params);
            mdOn3.setVisibility(View.VISIBLE);
        }
        if (i5 == 0) {
            mdOn4.setVisibility(View.GONE);
        } else {
            params = (LinearLayout.LayoutParams) mdOn4.getLayoutParams();
            params.width = i5;
            mdOn4.setLayoutParams(params);
            mdOn4.setVisibility(View.VISIBLE);
        }
        if (i6 == 0) {
            mdOn5.setVisibility(View.GONE);
        } else {
            params = (LinearLayout.LayoutParams) mdOn5.getLayoutParams();
            params.width = i6;
            mdOn5.setLayoutParams(params);
            mdOn5.setVisibility(View.VISIBLE);
        }
        if (i7 == 0) {
            mdOn6.setVisibility(View.GONE);
        } else {
            params = (LinearLayout.LayoutParams) mdOn6.getLayoutParams();
            params.width = i7;
            mdOn6.setLayoutParams(params);
            mdOn6.setVisibility(View.VISIBLE);
        }
    }

}
