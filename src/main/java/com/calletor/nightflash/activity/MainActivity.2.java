package com.calletor.nightflash.activity;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calletor.nightflash.ad.AdHelper;
import com.calletor.nightflash.config.AdVendor;

/**
 * Main screen. It holds all view references and switch state, and forwards user settings to
 * FlashController as a mode number plus timing fields. Each slider writes its settings on release
 * and each switch starts or stops the light.
 */
public class MainActivity extends Activity implements View.OnTouchListener, SurfaceHolder.Callback {
    /**
     * Static, so one value is shared by every MainActivity instance and outlives any single one.
     * It starts true and is set to true again on each press of the white button.
     */
    static Boolean whiteButtonPressed = true;
    LinearLayout layoutContent3;
    RadioButton effectItem20Radio;
    LinearLayout layoutContent4;
    RadioButton effectItem21Radio;
    LinearLayout layoutContent5;
    RadioButton effectItem22Radio;
    LinearLayout layoutContent9;
    SeekBar morseDotTimeSlider;
    LinearLayout layoutWhite;
    TextView morseDotTimeText;
    LinearLayout layoutMorseDots;
    Button btnPressKey;
    LinearLayout layoutAbc;
    View mdOn0;
    LinearLayout layout123;
    View mdOn1;
    Button btnWhite;
    View mdOn2;
    RadioGroup content0SpeedGroup;
    View mdOn3;
    SeekBar dummyTimeSlider;
    View mdOn4;
    Button btnOptionMenu;
    TextView dummyTimeText;
    View mdOn5;
    Button btnSwitchBig;
    RadioGroup sosSpeedGroup;
    View mdOn6;
    Button btnSwitchSmall;
    View sosPoint1;
    View mdOff0;
    View sosPoint2;
    View mdOff1;
    /**
     * Boxed Boolean, so it must be assigned before any touch listener runs. Reading it in an if
     * unboxes it, and a null value throws NullPointerException.
     */
    Boolean bigSwitchOn;
    View sosPoint3;
    View mdOff2;
    View sosPoint4;
    View mdOff3;
    Button btnLedLight;
    View sosPoint5;
    View mdOff4;
    Button btnPanelLight;
    View sosPoint6;
    View mdOff5;
    Button btnVolumeKey;
    int bpmLevel;
    View sosPoint7;
    View mdOff6;
    View sosPoint8;
    int morseDotLevel;
    View sosPoint9;
    TextView sosCountdownText;
    int writerDotLevel;
    SeekBar lightTimeSlider;
    TextView lightTimeText;
    SeekBar writerDotTimeSlider;
    SeekBar darkTimeSlider;
    TextView writerDotTimeText;
    TextView darkTimeText;
    TextView textDp0;
    TextView diffDurOnCountdownText;
    Button secondaryButton;
    TextView textDp1;
    LinearLayout layoutCountdown;
    TextView diffDurOffCountdownText;
    TextView textDp2;
    Button btnCountdown;
    SeekBar bpmSlider;
    TextView textDp3;
    TextView tvCountdown;
    TextView bpmText;
    TextView textDp4;
    TextView effectStringText;
    RadioButton mwItem0Radio;
    RadioButton effectItem0Radio;
    RadioButton mwItem1Radio;
    Button btnTab0;
    RadioButton effectItem1Radio;
    RadioButton mwItem2Radio;
    Button btnTab1;
    RadioButton effectItem2Radio;
    Button tertiaryButton;
    RadioButton mwItem3Radio;
    Button btnTab2;
    RadioButton effectItem3Radio;
    RadioButton mwItem4Radio;
    Button btnTab3;
    RadioButton effectItem4Radio;
    RadioButton mwItem5Radio;
    Button btnTabBar0Next;
    RadioButton effectItem5Radio;
    RadioButton mwItem6Radio;
    Button btnTabBar1Prev;
    RadioButton effectItem6Radio;
    RadioButton mwItem7Radio;
    Button btnTab4;
    RadioButton effectItem7Radio;
    RadioButton mwItem8Radio;
    Button btnTab5;
    RadioButton effectItem8Radio;
    RadioButton mwItem9Radio;
    Button btnTab9;
    RadioButton effectItem9Radio;
    TextView textTabName;
    RadioButton effectItem10Radio;
    TextView textBatteryLevel;
    RadioButton effectItem11Radio;
    RadioButton effectItem12Radio;
    Button auxiliaryButton;
    RadioButton effectItem13Radio;
    RadioButton effectItem14Radio;
    LinearLayout layoutTabBar0;
    RadioButton effectItem15Radio;
    LinearLayout layoutTabBar1;
    RadioButton effectItem16Radio;
    LinearLayout layoutContent0;
    RadioButton effectItem17Radio;
    LinearLayout layoutContent1;
    RadioButton effectItem18Radio;
    LinearLayout layoutContent2;
    RadioButton effectItem19Radio;
    /**
     * Final, so it is fixed for the life of the instance. initViews prepares ads only when it is
     * above 8.
     */
    final int sdkLevel;
    /**
     * Final. Only VENDOR_PRIMARY and VENDOR_SECONDARY lead to adHelper.prepare() in initViews.
     */
    final int adVendor;
    /**
     * Full countdown length in seconds. It is copied into countdownRemaining each time the small
     * switch turns the light on.
     */
    int countdownSeconds;
    int countdownRemaining;
    public AdHelper adHelper;
    public boolean initialized;
    Handler handler;
    /**
     * Guards the countdown tick chain so countdownRunnable is posted at most once. Clearing this
     * flag and removing the callbacks must happen together, or a second chain could start.
     */
    boolean countdownRunning;
    /**
     * Receives every mode and timing change. Mode numbers 2 to 6 are set directly on its mode
     * field by the sliders.
     */
    FlashController flashController;
    /**
     * Boxed Boolean read by the small switch, the white button and every slider release. It must
     * hold a value before those listeners fire, or unboxing throws. It records whether the latched
     * small switch is on.
     */
    Boolean smallSwitchOn;
    int dummyTimeSeconds;
    int lightTimeSeconds;
    int darkTimeSeconds;
    /**
     * Boxed Boolean. When true, switching the small switch on or off also starts or cancels the
     * countdown. It must be non-null before the small switch or white button is touched.
     */
    Boolean countdownEnabled;
    /**
     * Declared widths of the first two mdOn views, captured once in initViews before any layout
     * pass.
     */
    int mdOnWidth0;
    int mdOnWidth1;
    private Runnable countdownRunnable;

    /**
     * Inner, not static, so it reaches the enclosing activity's flashController. It must be
     * registered from a live activity instance.
     */
    public class ScreenReceiver extends BroadcastReceiver {
        // Any screen event other than screen-on is forwarded to the flash controller
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                MainActivity.this.flashController.onScreenOff();
            }
        }
    }

    /**
     * Looks up every view and then attaches the listeners. Every findViewById must come before the
     * listener setup, since the listeners and the width capture dereference those fields. It also
     * needs the content view already set, or the lookups return null.
     */
    private void initViews() {
        LinearLayout layout = (LinearLayout) findViewById(com.calletor.nightflash.R.id.layout_ad);
        // Ads are prepared only above SDK level 8 and only for the primary or secondary vendor.
        // Every other case skips ad setup entirely.
        if (sdkLevel > 8) {
            int vendor = adVendor;
            if (vendor != AdVendor.VENDOR_PRIMARY && vendor != AdVendor.VENDOR_SECONDARY) {
                int otherVendor = AdVendor.VENDOR_OTHER;
            } else {
                adHelper.prepare();
            }
        }
        // Runs after the ad step and before any view lookup below.
        prepareLayout();
        layoutCountdown = (LinearLayout) findViewById(com.calletor.nightflash.R.id.ll_countdown);
        btnCountdown = (Button) findViewById(com.calletor.nightflash.R.id.btn_countdown);
        tvCountdown = (TextView) findViewById(com.calletor.nightflash.R.id.tv_countdown);
        btnTab0 = (Button) findViewById(com.calletor.nightflash.R.id.btn_tab0);
        btnTab1 = (Button) findViewById(com.calletor.nightflash.R.id.btn_tab1);
        btnTab2 = (Button) findViewById(com.calletor.nightflash.R.id.btn_tab2);
        btnTab3 = (Button) findViewById(com.calletor.nightflash.R.id.btn_tab3);
        btnTabBar0Next = (Button) findViewById(com.calletor.nightflash.R.id.btn_tab_bar0_next);
        btnTabBar1Prev = (Button) findViewById(com.calletor.nightflash.R.id.btn_tab_bar1_prev);
        btnTab4 = (Button) findViewById(com.calletor.nightflash.R.id.btn_tab4);
        btnTab5 = (Button) findViewById(com.calletor.nightflash.R.id.btn_tab5);
        btnTab9 = (Button) findViewById(com.calletor.nightflash.R.id.btn_tab9);
        textTabName = (TextView) findViewById(com.calletor.nightflash.R.id.textView_TabName);
        textBatteryLevel = (TextView) findViewById(com.calletor.nightflash.R.id.batteryLevel);
        btnOptionMenu = (Button) findViewById(com.calletor.nightflash.R.id.btn_toolbar_option_menu);
        btnSwitchSmall = (Button) findViewById(com.calletor.nightflash.R.id.btn_switch_small);
        btnSwitchBig = (Button) findViewById(com.calletor.nightflash.R.id.btn_switch_big);
        btnLedLight = (Button) findViewById(com.calletor.nightflash.R.id.btn_led_light);
        btnPanelLight = (Button) findViewById(com.calletor.nightflash.R.id.btn_panel_light);
        btnVolumeKey = (Button) findViewById(com.calletor.nightflash.R.id.btn_volume_key);
        layoutTabBar0 = (LinearLayout) findViewById(com.calletor.nightflash.R.id.layout_tab_bar0);
        layoutTabBar1 = (LinearLayout) findViewById(com.calletor.nightflash.R.id.layout_tab_bar1);
        layoutContent0 = (LinearLayout) findViewById(com.calletor.nightflash.R.id.layout_content0);
        layoutContent1 = (LinearLayout) findViewById(com.calletor.nightflash.R.id.layout_content1);
        layoutContent2 = (LinearLayout) findViewById(com.calletor.nightflash.R.id.layout_content2);
        layoutContent3 = (LinearLayout) findViewById(com.calletor.nightflash.R.id.layout_content3);
        layoutContent4 = (LinearLayout) findViewById(com.calletor.nightflash.R.id.layout_content4);
        layoutContent5 = (LinearLayout) findViewById(com.calletor.nightflash.R.id.layout_content5);
        layoutContent9 = (LinearLayout) findViewById(com.calletor.nightflash.R.id.layout_content9);
        layoutWhite = (LinearLayout) findViewById(com.calletor.nightflash.R.id.layout_white);
        layoutMorseDots = (LinearLayout) findViewById(com.calletor.nightflash.R.id.layout_morseDots);
        layoutAbc = (LinearLayout) findViewById(com.calletor.nightflash.R.id.layout_abc);
        layout123 = (LinearLayout) findViewById(com.calletor.nightflash.R.id.layout_123);
        btnWhite = (Button) findViewById(com.calletor.nightflash.R.id.button_white);
        content0SpeedGroup = (RadioGroup) findViewById(com.calletor.nightflash.R.id.content0_rgSpeed);
        dummyTimeSlider = (SeekBar) findViewById(com.calletor.nightflash.R.id.content1_sliderDummyTime);
        dummyTimeText = (TextView) findViewById(com.calletor.nightflash.R.id.content1_textDummyTime);
        sosSpeedGroup = (RadioGroup) findViewById(com.calletor.nightflash.R.id.content1_rgSpeed);
        sosPoint1 = findViewById(com.calletor.nightflash.R.id.content1_rectSosPoint1);
        sosPoint2 = findViewById(com.calletor.nightflash.R.id.content1_rectSosPoint2);
        sosPoint3 = findViewById(com.calletor.nightflash.R.id.content1_rectSosPoint3);
        sosPoint4 = findViewById(com.calletor.nightflash.R.id.content1_rectSosPoint4);
        sosPoint5 = findViewById(com.calletor.nightflash.R.id.content1_rectSosPoint5);
        sosPoint6 = findViewById(com.calletor.nightflash.R.id.content1_rectSosPoint6);
        sosPoint7 = findViewById(com.calletor.nightflash.R.id.content1_rectSosPoint7);
        sosPoint8 = findViewById(com.calletor.nightflash.R.id.content1_rectSosPoint8);
        sosPoint9 = findViewById(com.calletor.nightflash.R.id.content1_rectSosPoint9);
        sosCountdownText = (TextView) findViewById(com.calletor.nightflash.R.id.content1_textSosCountdown);
        lightTimeSlider = (SeekBar) findViewById(com.calletor.nightflash.R.id.content2_sliderLightTime);
        lightTimeText = (TextView) findViewById(com.calletor.nightflash.R.id.content2_textLightTime);
        darkTimeSlider = (SeekBar) findViewById(com.calletor.nightflash.R.id.content2_sliderDarkTime);
        darkTimeText = (TextView) findViewById(com.calletor.nightflash.R.id.content2_textDarkTime);
        diffDurOnCountdownText = (TextView) findViewById(com.calletor.nightflash.R.id.content2_textDiffDurOnCountDown);
        diffDurOffCountdownText = (TextView) findViewById(com.calletor.nightflash.R.id.content2_textDiffDurOffCountDown);
        bpmSlider = (SeekBar) findViewById(com.calletor.nightflash.R.id.content3_sliderBpm);
        bpmText = (TextView) findViewById(com.calletor.nightflash.R.id.content3_textBpm);
        effectStringText = (TextView) findViewById(com.calletor.nightflash.R.id.content3_textEffectString);
        effectItem0Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem0_rb);
        effectItem1Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem1_rb);
        effectItem2Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem2_rb);
        effectItem3Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem3_rb);
        effectItem4Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem4_rb);
        effectItem5Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem5_rb);
        effectItem6Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem6_rb);
        effectItem7Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem7_rb);
        effectItem8Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem8_rb);
        effectItem9Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem9_rb);
        effectItem10Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem10_rb);
        effectItem11Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem11_rb);
        effectItem12Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem12_rb);
        effectItem13Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem13_rb);
        effectItem14Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem14_rb);
        effectItem15Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem15_rb);
        effectItem16Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem16_rb);
        effectItem17Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem17_rb);
        effectItem18Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem18_rb);
        effectItem19Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem19_rb);
        effectItem20Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem20_rb);
        effectItem21Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem21_rb);
        effectItem22Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.effectItem22_rb);
        morseDotTimeSlider = (SeekBar) findViewById(com.calletor.nightflash.R.id.content4_sliderDotTime);
        morseDotTimeText = (TextView) findViewById(com.calletor.nightflash.R.id.content4_textDotTime);
        btnPressKey = (Button) findViewById(com.calletor.nightflash.R.id.content4_textPressKey);
        mdOn0 = findViewById(com.calletor.nightflash.R.id.content4_rectMdOn0);
        mdOn1 = findViewById(com.calletor.nightflash.R.id.content4_rectMdOn1);
        mdOn2 = findViewById(com.calletor.nightflash.R.id.content4_rectMdOn2);
        mdOn3 = findViewById(com.calletor.nightflash.R.id.content4_rectMdOn3);
        mdOn4 = findViewById(com.calletor.nightflash.R.id.content4_rectMdOn4);
        mdOn5 = findViewById(com.calletor.nightflash.R.id.content4_rectMdOn5);
        mdOn6 = findViewById(com.calletor.nightflash.R.id.content4_rectMdOn6);
        mdOff0 = findViewById(com.calletor.nightflash.R.id.content4_itemMdOff0);
        mdOff1 = findViewById(com.calletor.nightflash.R.id.content4_itemMdOff1);
        mdOff2 = findViewById(com.calletor.nightflash.R.id.content4_itemMdOff2);
        mdOff3 = findViewById(com.calletor.nightflash.R.id.content4_itemMdOff3);
        mdOff4 = findViewById(com.calletor.nightflash.R.id.content4_itemMdOff4);
        mdOff5 = findViewById(com.calletor.nightflash.R.id.content4_itemMdOff5);
        mdOff6 = findViewById(com.calletor.nightflash.R.id.content4_itemMdOff6);
        writerDotTimeSlider = (SeekBar) findViewById(com.calletor.nightflash.R.id.content5_sliderDotTime);
        writerDotTimeText = (TextView) findViewById(com.calletor.nightflash.R.id.content5_textDotTime);
        textDp0 = (TextView) findViewById(com.calletor.nightflash.R.id.textDp0);
        textDp1 = (TextView) findViewById(com.calletor.nightflash.R.id.textDp1);
        textDp2 = (TextView) findViewById(com.calletor.nightflash.R.id.textDp2);
        textDp3 = (TextView) findViewById(com.calletor.nightflash.R.id.textDp3);
        textDp4 = (TextView) findViewById(com.calletor.nightflash.R.id.textDp4);
        mwItem0Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.mwItem0_rb);
        mwItem1Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.mwItem1_rb);
        mwItem2Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.mwItem2_rb);
        mwItem3Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.mwItem3_rb);
        mwItem4Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.mwItem4_rb);
        mwItem5Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.mwItem5_rb);
        mwItem6Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.mwItem6_rb);
        mwItem7Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.mwItem7_rb);
        mwItem8Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.mwItem8_rb);
        mwItem9Radio = (RadioButton) findViewById(com.calletor.nightflash.R.id.mwItem9_rb);
        // The countdown button delegates to onCountdownClick. Any change to countdown state
        // belongs there.
        btnCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.onCountdownClick();
            }
        });
        // Each tab passes a fixed code to onTabTouch. Tabs 0 to 5 and 9 use their own numbers, and
        // the two tab bar arrows use 10 (bar 0 next) and 11 (bar 1 prev).
        btnTab0.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(0, view, event);
            }
        });
        btnTab1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(1, view, event);
            }
        });
        btnTab2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(2, view, event);
            }
        });
        btnTab3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(3, view, event);
            }
        });
        btnTabBar0Next.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(10, view, event);
            }
        });
        btnTabBar1Prev.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(11, view, event);
            }
        });
        btnTab4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(4, view, event);
            }
        });
        btnTab5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(5, view, event);
            }
        });
        btnTab9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onTabTouch(9, view, event);
            }
        });
        // The option menu button handles touch itself through onOptionMenuTouch, and that method's
        // return value decides whether the event is consumed.
        btnOptionMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return MainActivity.this.onOptionMenuTouch(view, event);
            }
        });
        btnSwitchSmall.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP. The pressed artwork
                // shows on down, and the toggle itself happens only on release.
                if (event.getAction() == 0) {
                    if (MainActivity.this.smallSwitchOn) {
                        view.setBackgroundResource(com.calletor.nightflash.R.drawable.switch_button_small_on_press);
                    } else {
                        view.setBackgroundResource(com.calletor.nightflash.R.drawable.switch_button_small_off_press);
                    }
                } else if (event.getAction() == 1) {
                    if (MainActivity.this.smallSwitchOn) {
                        if (MainActivity.this.countdownEnabled) {
                            MainActivity activity = MainActivity.this;
                            // Removes the pending tick only if one was posted, then clears the
                            // flag. This leaves stopCountdown to reset the display with no tick
                            // left to overwrite it.
                            if (activity.countdownRunning) {
                                activity.countdownRunning = false;
                                // Must remove the same Runnable instance that was posted, so
                                // countdownRunnable must not be replaced while a chain is pending.
                                activity.handler.removeCallbacks(activity.countdownRunnable);
                            }
                            MainActivity.this.stopCountdown();
                        }
                        view.setBackgroundResource(com.calletor.nightflash.R.drawable.switch_button_small_off);
                        MainActivity.this.turnLightOff();
                        // The flag is changed only after turnLightOff returns. Anything that call
                        // reads still sees the switch as on.
                        MainActivity.this.smallSwitchOn = false;
                    } else {
                        if (MainActivity.this.countdownEnabled) {
                            MainActivity activity = MainActivity.this;
                            // The remaining time is reset to the full countdownSeconds each time
                            // the light is switched on, even if a chain is already running. A
                            // restart therefore always counts down from the top.
                            activity.countdownRemaining = activity.countdownSeconds;
                            // Posts only when no chain is running, so repeated presses never stack
                            // tick chains. The first tick comes 1000 ms after switching on.
                            if (!activity.countdownRunning) {
                                activity.countdownRunning = true;
                                activity.handler.postDelayed(activity.countdownRunnable, 1000L);
                            }
                        }
                        view.setBackgroundResource(com.calletor.nightflash.R.drawable.switch_button_small_on);
                        MainActivity.this.turnLightOn();
                        // The flag is set only after turnLightOn returns. That call therefore
                        // still sees the switch as off.
                        MainActivity.this.smallSwitchOn = true;
                    }
                }
                // Returns false so the event is not consumed here and the button's own touch
                // handling still runs.
                return false;
            }
        });
        // Momentary switch: the light is on only while the finger is down. It goes off on
        // ACTION_UP, and other actions leave it as it is.
        btnSwitchBig.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == 0) {
                    view.setBackgroundResource(com.calletor.nightflash.R.drawable.switch_button_big_on);
                    MainActivity.this.turnLightOn();
                    MainActivity.this.bigSwitchOn = true;
                } else if (event.getAction() == 1) {
                    view.setBackgroundResource(com.calletor.nightflash.R.drawable.switch_button_big_off);
                    MainActivity.this.turnLightOff();
                    MainActivity.this.bigSwitchOn = false;
                }
                return false;
            }
        });
        content0SpeedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each speed button to a level: Conti is 0, Ls is 1, Ms is 2 and Hs is 3. The
                // cases are listed in resource-name order, not level order, so the mapping is set
                // by each case and not by its position.
                switch (checkedId) {
                    case com.calletor.nightflash.R.id.content0_btnConti:
                        MainActivity.this.setBasicSpeed(0);
                        break;
                    case com.calletor.nightflash.R.id.content0_btnHs:
                        MainActivity.this.setBasicSpeed(3);
                        break;
                    case com.calletor.nightflash.R.id.content0_btnLs:
                        MainActivity.this.setBasicSpeed(1);
                        break;
                    case com.calletor.nightflash.R.id.content0_btnMs:
                        MainActivity.this.setBasicSpeed(2);
                        break;
                    default:
                        break;
                }
            }
        });
        dummyTimeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress is offset by one, so the shortest setting is 1 second. For example,
                // progress 4 shows "5 sec" and becomes dummyTimeMs 5000 on release.
                MainActivity.this.dummyTimeSeconds = progress + 1;
                String text = String.valueOf(MainActivity.this.dummyTimeSeconds) + " sec";
                MainActivity.this.dummyTimeText.setText(text);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Turns the light off before changing the controller and back on afterwards, so a
                // running light restarts with the new mode and timing. If the switch is off, only
                // the settings change.
                if (MainActivity.this.smallSwitchOn) {
                    MainActivity.this.turnLightOff();
                }
                MainActivity activity = MainActivity.this;
                FlashController controller = activity.flashController;
                // Mode 2 drives the light from dummyTimeMs. The controller reads the value only
                // when the slider is released, not while it is dragged.
                controller.mode = 2;
                // Seconds times 1000 gives milliseconds; the range is limited only by the slider
                // maximum plus one.
                controller.dummyTimeMs = activity.dummyTimeSeconds * 1000;
                if (activity.smallSwitchOn) {
                    MainActivity.this.turnLightOn();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}
        });
        sosSpeedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Slow selects speed 0 and Fast selects speed 1. Any other id is ignored.
                switch (checkedId) {
                    case com.calletor.nightflash.R.id.content1_btnFast:
                        MainActivity.this.setSosSpeed(1);
                        break;
                    case com.calletor.nightflash.R.id.content1_btnSlow:
                        MainActivity.this.setSosSpeed(0);
                        break;
                    default:
                        break;
                }
            }
        });
        lightTimeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Same one-based offset as the other second sliders: progress 0 means 1 second,
                // and progress 9 means 10 seconds, or 10000 ms.
                MainActivity.this.lightTimeSeconds = progress + 1;
                String text = String.valueOf(MainActivity.this.lightTimeSeconds) + " sec";
                MainActivity.this.lightTimeText.setText(text);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (MainActivity.this.smallSwitchOn) {
                    MainActivity.this.turnLightOff();
                }
                MainActivity activity = MainActivity.this;
                FlashController controller = activity.flashController;
                // The light and dark sliders both select mode 3. Each writes only its own
                // duration, so the other keeps its last released value.
                controller.mode = 3;
                controller.lightTimeMs = activity.lightTimeSeconds * 1000;
                if (activity.smallSwitchOn) {
                    MainActivity.this.turnLightOn();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}
        });
        darkTimeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                MainActivity.this.darkTimeSeconds = progress + 1;
                String text = String.valueOf(MainActivity.this.darkTimeSeconds) + " sec";
                MainActivity.this.darkTimeText.setText(text);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (MainActivity.this.smallSwitchOn) {
                    MainActivity.this.turnLightOff();
                }
                MainActivity activity = MainActivity.this;
                FlashController controller = activity.flashController;
                controller.mode = 3;
                // Only darkTimeMs changes here; lightTimeMs keeps whatever the light slider last
                // set.
                controller.darkTimeMs = activity.darkTimeSeconds * 1000;
                if (activity.smallSwitchOn) {
                    MainActivity.this.turnLightOn();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}
        });
        bpmSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                MainActivity activity = MainActivity.this;
                // Unlike the other sliders, the BPM level is the raw progress with no +1, so level
                // 0 is valid.
                activity.bpmLevel = progress;
                // The level is pushed on every change so getBpm() can show the controller's
                // derived BPM live while dragging. Mode 4 is set only on release.
                activity.flashController.setBpmLevel(activity.bpmLevel);
                String text = String.valueOf(MainActivity.this.flashController.getBpm());
                MainActivity.this.bpmText.setText(text);
            }

            // The BPM release does not cycle the light off and on. It only sets mode 4 and
            // reapplies the level.
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                MainActivity activity = MainActivity.this;
                FlashController controller = activity.flashController;
                controller.mode = 4;
                controller.setBpmLevel(activity.bpmLevel);
                String text = String.valueOf(MainActivity.this.flashController.getBpm());
                MainActivity.this.bpmText.setText(text);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}
        });
        // One shared listener serves all 23 effect buttons and tells them apart by view id. A new
        // effect button needs both a case here and a setOnClickListener call.
        View.OnClickListener effectClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each effect button maps to the index in its own id, 0 to 22. The cases follow
                // the resource names' text order (10 to 19 come before 1), so the index is set per
                // case. An unknown view id does nothing.
                switch (view.getId()) {
                    case com.calletor.nightflash.R.id.effectItem0_rb:
                        MainActivity.this.selectEffect(0);
                        break;
                    case com.calletor.nightflash.R.id.effectItem10_rb:
                        MainActivity.this.selectEffect(10);
                        break;
                    case com.calletor.nightflash.R.id.effectItem11_rb:
                        MainActivity.this.selectEffect(11);
                        break;
                    case com.calletor.nightflash.R.id.effectItem12_rb:
                        MainActivity.this.selectEffect(12);
                        break;
                    case com.calletor.nightflash.R.id.effectItem13_rb:
                        MainActivity.this.selectEffect(13);
                        break;
                    case com.calletor.nightflash.R.id.effectItem14_rb:
                        MainActivity.this.selectEffect(14);
                        break;
                    case com.calletor.nightflash.R.id.effectItem15_rb:
                        MainActivity.this.selectEffect(15);
                        break;
                    case com.calletor.nightflash.R.id.effectItem16_rb:
                        MainActivity.this.selectEffect(16);
                        break;
                    case com.calletor.nightflash.R.id.effectItem17_rb:
                        MainActivity.this.selectEffect(17);
                        break;
                    case com.calletor.nightflash.R.id.effectItem18_rb:
                        MainActivity.this.selectEffect(18);
                        break;
                    case com.calletor.nightflash.R.id.effectItem19_rb:
                        MainActivity.this.selectEffect(19);
                        break;
                    case com.calletor.nightflash.R.id.effectItem1_rb:
                        MainActivity.this.selectEffect(1);
                        break;
                    case com.calletor.nightflash.R.id.effectItem20_rb:
                        MainActivity.this.selectEffect(20);
                        break;
                    case com.calletor.nightflash.R.id.effectItem21_rb:
                        MainActivity.this.selectEffect(21);
                        break;
                    case com.calletor.nightflash.R.id.effectItem22_rb:
                        MainActivity.this.selectEffect(22);
                        break;
                    case com.calletor.nightflash.R.id.effectItem2_rb:
                        MainActivity.this.selectEffect(2);
                        break;
                    case com.calletor.nightflash.R.id.effectItem3_rb:
                        MainActivity.this.selectEffect(3);
                        break;
                    case com.calletor.nightflash.R.id.effectItem4_rb:
                        MainActivity.this.selectEffect(4);
                        break;
                    case com.calletor.nightflash.R.id.effectItem5_rb:
                        MainActivity.this.selectEffect(5);
                        break;
                    case com.calletor.nightflash.R.id.effectItem6_rb:
                        MainActivity.this.selectEffect(6);
                        break;
                    case com.calletor.nightflash.R.id.effectItem7_rb:
                        MainActivity.this.selectEffect(7);
                        break;
                    case com.calletor.nightflash.R.id.effectItem8_rb:
                        MainActivity.this.selectEffect(8);
                        break;
                    case com.calletor.nightflash.R.id.effectItem9_rb:
                        MainActivity.this.selectEffect(9);
                        break;
                    default:
                        break;
                }
            }
        };
        effectItem0Radio.setOnClickListener(effectClickListener);
        effectItem1Radio.setOnClickListener(effectClickListener);
        effectItem2Radio.setOnClickListener(effectClickListener);
        effectItem3Radio.setOnClickListener(effectClickListener);
        effectItem4Radio.setOnClickListener(effectClickListener);
        effectItem5Radio.setOnClickListener(effectClickListener);
        effectItem6Radio.setOnClickListener(effectClickListener);
        effectItem7Radio.setOnClickListener(effectClickListener);
        effectItem8Radio.setOnClickListener(effectClickListener);
        effectItem9Radio.setOnClickListener(effectClickListener);
        effectItem10Radio.setOnClickListener(effectClickListener);
        effectItem11Radio.setOnClickListener(effectClickListener);
        effectItem12Radio.setOnClickListener(effectClickListener);
        effectItem13Radio.setOnClickListener(effectClickListener);
        effectItem14Radio.setOnClickListener(effectClickListener);
        effectItem15Radio.setOnClickListener(effectClickListener);
        effectItem16Radio.setOnClickListener(effectClickListener);
        effectItem17Radio.setOnClickListener(effectClickListener);
        effectItem18Radio.setOnClickListener(effectClickListener);
        effectItem19Radio.setOnClickListener(effectClickListener);
        effectItem20Radio.setOnClickListener(effectClickListener);
        effectItem21Radio.setOnClickListener(effectClickListener);
        effectItem22Radio.setOnClickListener(effectClickListener);
        morseDotTimeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                MainActivity activity = MainActivity.this;
                // The Morse dot level is one-based, so progress 0 gives level 1. The label shows
                // the controller's derived dot time in ms, not the level.
                activity.morseDotLevel = progress + 1;
                activity.flashController.setMorseDotLevel(activity.morseDotLevel);
                String text = String.valueOf(MainActivity.this.flashController.getMorseDotTime()) + " ms";
                MainActivity.this.morseDotTimeText.setText(text);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                MainActivity activity = MainActivity.this;
                FlashController controller = activity.flashController;
                // Mode 5 is Morse. As with BPM, the level is reapplied on release and the light is
                // not restarted.
                controller.mode = 5;
                controller.setMorseDotLevel(activity.morseDotLevel);
                String text = String.valueOf(MainActivity.this.flashController.getMorseDotTime()) + " ms";
                MainActivity.this.morseDotTimeText.setText(text);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}
        });
        // Reads the declared layout width, not the measured one, because the views have not been
        // laid out yet and getWidth() would still be 0. A match_parent or wrap_content value comes
        // back as a negative constant, not in pixels.
        mdOnWidth0 = mdOn0.getLayoutParams().width;
        mdOnWidth1 = mdOn1.getLayoutParams().width;
        writerDotTimeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                MainActivity activity = MainActivity.this;
                // The writer dot level is one-based, like the Morse one. The displayed value is
                // getWriterDotTime() in ms.
                activity.writerDotLevel = progress + 1;
                activity.flashController.setWriterDotLevel(activity.writerDotLevel);
                String text = String.valueOf(MainActivity.this.flashController.getWriterDotTime()) + " ms";
                MainActivity.this.writerDotTimeText.setText(text);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                MainActivity activity = MainActivity.this;
                FlashController controller = activity.flashController;
                // Mode 6 belongs to the writer dot slider.
                controller.mode = 6;
                controller.setWriterDotLevel(activity.writerDotLevel);
                String text = String.valueOf(MainActivity.this.flashController.getWriterDotTime()) + " ms";
                MainActivity.this.writerDotTimeText.setText(text);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}
        });
        // One shared listener serves all ten mw buttons and maps each id to its index, 0 to 9. Ids
        // not listed are ignored.
        View.OnClickListener mwItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case com.calletor.nightflash.R.id.mwItem0_rb:
                        MainActivity.this.selectMwItem(0);
                        break;
                    case com.calletor.nightflash.R.id.mwItem1_rb:
                        MainActivity.this.selectMwItem(1);
                        break;
                    case com.calletor.nightflash.R.id.mwItem2_rb:
                        MainActivity.this.selectMwItem(2);
                        break;
                    case com.calletor.nightflash.R.id.mwItem3_rb:
                        MainActivity.this.selectMwItem(3);
                        break;
                    case com.calletor.nightflash.R.id.mwItem4_rb:
                        MainActivity.this.selectMwItem(4);
                        break;
                    case com.calletor.nightflash.R.id.mwItem5_rb:
                        MainActivity.this.selectMwItem(5);
                        break;
                    case com.calletor.nightflash.R.id.mwItem6_rb:
                        MainActivity.this.selectMwItem(6);
                        break;
                    case com.calletor.nightflash.R.id.mwItem7_rb:
                        MainActivity.this.selectMwItem(7);
                        break;
                    case com.calletor.nightflash.R.id.mwItem8_rb:
                        MainActivity.this.selectMwItem(8);
                        break;
                    case com.calletor.nightflash.R.id.mwItem9_rb:
                        MainActivity.this.selectMwItem(9);
                        break;
                    default:
                        break;
                }
            }
        };
        mwItem0Radio.setOnClickListener(mwItemClickListener);
        mwItem1Radio.setOnClickListener(mwItemClickListener);
        mwItem2Radio.setOnClickListener(mwItemClickListener);
        mwItem3Radio.setOnClickListener(mwItemClickListener);
        mwItem4Radio.setOnClickListener(mwItemClickListener);
        mwItem5Radio.setOnClickListener(mwItemClickListener);
        mwItem6Radio.setOnClickListener(mwItemClickListener);
        mwItem7Radio.setOnClickListener(mwItemClickListener);
        mwItem8Radio.setOnClickListener(mwItemClickListener);
        mwItem9Radio.setOnClickListener(mwItemClickListener);
        btnWhite.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == 0) {
                    // The static flag is set on every press of the white button, whether or not
                    // the light was on. Because it is static, every instance of the activity sees
                    // the same value.
                    MainActivity.whiteButtonPressed = true;
                    // Pressing the white button switches the light off if it is on
                    if (MainActivity.this.smallSwitchOn) {
                        if (MainActivity.this.countdownEnabled) {
                            MainActivity activity = MainActivity.this;
                            if (activity.countdownRunning) {
                                activity.countdownRunning = false;
                                activity.handler.removeCallbacks(activity.countdownRunnable);
                            }
                            MainActivity.this.stopCountdown();
                        }
                        MainActivity.this.btnSwitchSmall.setBackgroundResource(com.calletor.nightflash.R.drawable.switch_button_small_off);
                        MainActivity.this.turnLightOff();
                        MainActivity.this.smallSwitchOn = false;
                    }
                } else if (event.getAction() != 1) {
                    event.getAction();
                }
                return false;
            }
        });
    }
}
