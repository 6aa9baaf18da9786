package com.calletor.nightflash.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calletor.nightflash.R;
import com.calletor.nightflash.mode.ViewModes;
import com.calletor.nightflash.manager.AdManager;
import com.calletor.nightflash.manager.BillingManager;

/**
 * Screen for the flashlight modes. The tab modes are 0 Basic, 1 SOS, 2 Adjust, 3 Effect, 4 Morse
 * character, 5 Morse string and 9 Touch. Values 10 and 11 only switch which tab row is shown.
 */
public class MainActivity extends Activity implements View.OnTouchListener, SurfaceHolder.Callback{
    
    LinearLayout basicPanel;
    LinearLayout adjustPanel;
    LinearLayout effectPanel;
    LinearLayout layoutContent1;
    LinearLayout layoutContent4;
    LinearLayout layoutContent5;
    LinearLayout layoutContent9;
    LinearLayout layoutWhite;
    LinearLayout basicLayout;
    LinearLayout adjustHintPanel;
    LinearLayout headerLayout;
    // row holding the Basic, SOS, Adjust and Effect tabs
    LinearLayout firstTabRow;
    // row holding the Morse and Touch tabs
    LinearLayout secondTabRow;
    RadioGroup basicModeGroup;
    RadioGroup adjustSpeedGroup;
    Button backButton;
    Button adjustTabButton;
    Button basicTabButton;
    Button touchButton;
    Button sosTabButton;
    Button effectTabButton;
    Button optionButton;
    Button moreButton;
    Button morseCharTabButton;
    Button morseStringTabButton;
    Button touchTabButton;
    Button toggleButton;
    
    Button switchButton;
    Button bigSwitchButton;
    Button timeButton;
    
    SharedPreferences preferences;
    
    TextView statusText;
    TextView basicSpeedText;
    TextView countdownText;
    
    Handler delayHandler;
    
    Handler uiHandler;
    Handler timerHandler;
    
    public boolean running;
    
    public SurfaceHolder previewHolder;
    Boolean cameraSupported;
    Boolean switchOn;
    Boolean backPressArmed;
    Boolean restartOnStart;
    Boolean fastFlashSupported;
    Boolean firstAppOpened;
    
    int currentMode;  //When the layout changes, use it to keep track
    int pendingMode;
    
    public int appUsedCount;
    int playRatingFlag;
    int shareAppFlag;
    
    boolean showRatingOnExit;
    boolean showShareOnExit;
    
    Dialog aboutDialog;
    
    static Boolean exitOnBack = true;
    
    Boolean firstAppOpenedPref;
    
    public AdManager keyboardState;
    
    public BillingManager adHelper;
    
    //turn off screen after few minutes
    Boolean autoOffEnabled;
    /**
     * True only while autoOffTask is posted on timerHandler. Every path that removes the task also
     * clears this flag, so the task is never posted twice.
     */
    boolean autoOffPending;
    
    int adjustLightState;
    int adjustDarkState;
    
    // For SOS dummy time
    int dummyTimeSec;
    
    int boost;
    
    //Object mapping
    TextView dp0Text;
    TextView dp1Text;
    TextView dp3Text;
    TextView dp4Text;
    TextView centerText;
    
    View mdOn0;
    View mdOn1;
    View mdOn2;
    View mdOn3;
    View mdOn4;
    View mdOn5;
    View mdOn6;
    View sosRow;
    
    final int sdkVersion;
    
    final int appConstant;
    
    boolean isMarketBuild;
    
    float dimFactor;
    
    private Runnable flashRunnable;
    
    private Runnable idleCheckTask;
    
    private Runnable autoOffTask;
    
    FlashSignalController flashController;
    
    /**
     * Order matters here. The flash is stopped before flashController is given new mode values,
     * and it is restarted afterwards only if the switch is on. The controller therefore never runs
     * while its mode is being changed.
     */
    void setMode(int newMode)
    {
        // 10 and 11 page between the two tab rows and return early, so currentMode, the panels and
        // the flash are left as they were.
        if( newMode == 10 )
        {
            firstTabRow.setVisibility( View.INVISIBLE ); 
            secondTabRow.setVisibility( View.VISIBLE );  
            return;
        }
        if( newMode == 11 )
        {
            firstTabRow.setVisibility( View.VISIBLE ); 
            secondTabRow.setVisibility( View.INVISIBLE );           
            return;
        }
        
        if( newMode == 9 )
        {
            headerLayout.setVisibility( View.GONE );
            
            // Entering Touch mode cancels any pending auto-off. Any other mode posts it again,
            // 1000 ms later, while the switch is on.
            if( autoOffEnabled && autoOffPending )
            {
                autoOffPending = false;
                
                timerHandler.removeCallbacks( autoOffTask );
            }
        }
        else
        {
            headerLayout.setVisibility( View.VISIBLE );
            
            if( switchOn.booleanValue() )
            {
                if( autoOffEnabled.booleanValue() && !autoOffPending )
                {
                    autoOffPending = true;
                    
                    timerHandler.postDelayed( autoOffTask, 1000L );
                }
            }
        }
        // show the tab row that holds the selected tab
        if( newMode != 0 && newMode != 1 && newMode != 2 && newMode != 3 )
        {
        	// Modes 0 to 3 have tabs in the first row. Every other mode, 9 included, shows the
        	// second row.
        	firstTabRow.setVisibility( View.INVISIBLE ); 
            secondTabRow.setVisibility( View.VISIBLE );  
        }
        else
        {
        	firstTabRow.setVisibility( View.VISIBLE ); 
            secondTabRow.setVisibility( View.INVISIBLE ); 
        }
        
        // / Keep tracking
        currentMode = newMode;
        
        // / Common reset
        basicTabButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.btn_tab_normal ) );
        sosTabButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.btn_tab_normal ) );
        adjustTabButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.btn_tab_normal ) );
        effectTabButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.btn_tab_normal ) );
        morseCharTabButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.btn_tab_normal ) );
        morseStringTabButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.btn_tab_normal ) );
        touchTabButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.btn_tab_normal ) );
        
        basicPanel.setVisibility( View.INVISIBLE );
        layoutContent1.setVisibility( View.INVISIBLE );
        adjustPanel.setVisibility( View.INVISIBLE );
        effectPanel.setVisibility( View.INVISIBLE );
        layoutContent4.setVisibility( View.INVISIBLE );
        layoutContent5.setVisibility( View.INVISIBLE );
        layoutContent9.setVisibility( View.INVISIBLE );

        // Modes 6 to 8 match no branch below. No panel becomes visible, the label keeps its old
        // text and flashController.mode is not changed.
        if ( newMode == 9 )
        {
            switchButton.setVisibility( View.INVISIBLE );
            bigSwitchButton.setVisibility( View.VISIBLE );
            
            touchTabButton.setBackgroundDrawable( getResources().getDrawable(
                    R.drawable.btn_tab_press ) );
            layoutContent9.setVisibility( View.VISIBLE );
            basicSpeedText.setText( getString( R.string.TouchOn ) );
            
            // Touch mode always stops the flash and sets controller mode 0. It is not restarted
            // here.
            if( switchOn.booleanValue() )
            {
                stopFlash();
            }
            flashController.mode = 0;
        }
        else
        {
            switchButton.setVisibility( View.VISIBLE );
            bigSwitchButton.setVisibility( View.INVISIBLE );

            if( newMode == 0 )
            {
                basicTabButton.setBackgroundDrawable( getResources()
                        .getDrawable( R.drawable.btn_tab_press ) );
                basicPanel.setVisibility( View.VISIBLE );
                basicSpeedText.setText( getString( R.string.Basic ) );
            } 
            else
            if ( newMode == 1 )
            {
                sosTabButton.setBackgroundDrawable( getResources()
                        .getDrawable( R.drawable.btn_tab_press ) );
                layoutContent1.setVisibility( View.VISIBLE );
                basicSpeedText.setText( getString( R.string.SOS ) );
            } 
            else
            if ( newMode == 2 )
            {
                adjustTabButton.setBackgroundDrawable( getResources()
                        .getDrawable( R.drawable.btn_tab_press ) );
                adjustPanel.setVisibility( View.VISIBLE );
                basicSpeedText.setText( getString( R.string.Adjust ) );
            } 
            else
            if ( newMode == 3 )
            {
                effectTabButton.setBackgroundDrawable( getResources()
                        .getDrawable( R.drawable.btn_tab_press ) );
                effectPanel.setVisibility( View.VISIBLE );
                basicSpeedText.setText( getString( R.string.Effect ) );
            } 
            else
            if ( newMode == 4 )
            {
                morseCharTabButton.setBackgroundDrawable( getResources()
                        .getDrawable( R.drawable.btn_tab_press ) );
                layoutContent4.setVisibility( View.VISIBLE );
                basicSpeedText.setText( getString( R.string.MorseCharacter ) );
            } 
            else
            if ( newMode == 5 )
            {
                morseStringTabButton.setBackgroundDrawable( getResources()
                        .getDrawable( R.drawable.btn_tab_press ) );
                layoutContent5.setVisibility( View.VISIBLE );
                basicSpeedText.setText( getString( R.string.MorseString ) );
            }

            // mode mapping //
            if ( switchOn.booleanValue() )
            {
                // All flashing mode changes stop first. startFlash at the end of this block brings
                // it back with the new settings.
                stopFlash();
            }

            // (0) Basic mode//
            if( newMode == 0 ) 
            {
                // If no radio button is checked, none of these branches run and
                // flashController.mode keeps its previous value. Speeds 0, 1 and 2 all use
                // controller mode 1 and differ only in variantChoice.
                int selected = basicModeGroup.getCheckedRadioButtonId();
                
                if ( selected == R.id.content0_btnConti )
                {
                    flashController.mode = 0;
                } 
                else
                if( selected == R.id.content0_btnLs )
                {
                    flashController.mode = 1;
                    flashController.variantChoice = 0;
                } 
                else
                if( selected == R.id.content0_btnMs )
                {
                    flashController.mode = 1;
                    flashController.variantChoice = 1;
                } 
                else 
                if( selected == R.id.content0_btnHs )
                {
                    flashController.mode = 1;
                    flashController.variantChoice = 2;
                }
            }
            
            // (1) SOS mode
            if( currentMode == 1 ) 
            {
                flashController.mode = 2;
                // Seconds to milliseconds, for example a dummyTimeSec of 30 gives 30000 ms.
                flashController.timeMs = (dummyTimeSec*1000 );
                
                if ( adjustSpeedGroup.getCheckedRadioButtonId() == R.id.content1_btnSlow )
                {
                    flashController.sosVariantChoice = 0;
                } 
                else
                {
                    flashController.sosVariantChoice = 1;
                }
            }
            
            // (2) Adjust mode
            if( currentMode == 2 ) 
            {
                flashController.mode = 3;
                
                // Both values are whole seconds turned into milliseconds. For example, 2 s light
                // and 3 s dark give 2000 ms and 3000 ms.
                flashController.firstMs  = adjustLightState*1000;
                flashController.secondMs = adjustDarkState*1000;
                
            }
            
            // (3) Effect mode
            if( currentMode == 3 ) 
            {
                flashController.mode = 4;
            }
            
            // (4) Morse character
            if( currentMode == 4 ) 
            {
                flashController.mode = 5;
            }
            
            // (5) Morse string
            if( currentMode == 5 )
            {
                flashController.mode = 6;
            }
            
            // start the flash
            if ( switchOn.booleanValue() )
            {
                startFlash();
            }              
        }
    }
    
    /**
     * In Touch mode the button carries no text.
     */
    public void updateTouchButtonText()
    {
        if( currentMode == 9 )
        {
            touchButton.setText( "" );
        }
        else
        {
            touchButton.setText( R.string.TouchOff );
        }
    }
    
    
    /**
     * setBackground exists only from API 16, so the sdkVersion check guards it and the lint
     * warning is suppressed. Preferences are reloaded and applied before the button colour and
     * countdown are chosen, so both reflect the stored auto-off setting.
     */
    @SuppressLint("NewApi")
    void updateTimeButton()
    {  
        loadPreferences();
        
        applySettingsToController();
        
        restoreUi();
                
        if( autoOffEnabled.booleanValue() )
        {
            if( sdkVersion >= 16 )
                timeButton.setBackground( getResources().getDrawable( R.drawable.selector_btn_time_green ) );
            else
                timeButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.selector_btn_time_green ) );
            
            countdownText.setVisibility( View.VISIBLE );
        }
        else
        {
            if( sdkVersion >= 16 )
                timeButton.setBackground( getResources().getDrawable( R.drawable.selector_btn_time_red ) );
            else
                timeButton.setBackgroundDrawable( getResources().getDrawable( R.drawable.selector_btn_time_red ) );
            
            countdownText.setVisibility( View.GONE );
        }
        
        updateCountdownText();
    }
    
    /**
     * Reset SOS mode timeline indicators to initial state
     */
    public void resetSosIndicators()
    {
        // Clears the SOS indicators. Every dot is set to the off drawable and every label to the
        // same dim colour.
        setDotState( -1,0 );
        showValues( 0,0,0 );
        
        mdOn0.setBackgroundResource( R.drawable.sos_dot_off );
        mdOn1.setBackgroundResource( R.drawable.sos_dot_off );
        mdOn2.setBackgroundResource( R.drawable.sos_dot_off );
        mdOn3.setBackgroundResource( R.drawable.sos_dot_off );
        mdOn4.setBackgroundResource( R.drawable.sos_dot_off );
        mdOn5.setBackgroundResource( R.drawable.sos_dot_off );
        mdOn6.setBackgroundResource( R.drawable.sos_dot_off );
        
        dp0Text.setTextColor( Color.rgb( 111,85,34 ) );
        dp1Text.setTextColor( Color.rgb( 111,85,34 ) );
        centerText.setTextColor( Color.rgb( 111,85,34 ) );
        dp3Text.setTextColor( Color.rgb( 111,85,34 ) );
        dp4Text.setTextColor( Color.rgb( 111,85,34 ) );
    }
    
    @Override
    protected void onActivityResult( int requestCode,int resultCode,Intent data )
    {
        super.onActivityResult( requestCode,resultCode,data );
        
        // 103 is the request code used when the purchase screen is opened from the menu.
        if( requestCode == 103 )
        {
            if( adHelper.localUnlock )
            {
                adHelper.promoUnlock = true;
            }
            
            adHelper.queryPurchases();
        }
        else
            if( requestCode >= 0 && requestCode <= 9 )
            {
// / Acquire Morse string
                if( resultCode == RESULT_OK )
                {
                    // Request codes 0 to 9 carry the Morse slot index. The returned string is
                    // stored only on RESULT_OK with extras present. Bundle.getString gives null if
                    // "morseString" is absent.
                    if( data.getExtras() != null )
                    {
                        setSlotText(requestCode, data.getExtras().getString("morseString"));
                    }
                }
            }
    }
    
    @Override
    public void onBackPressed()
    {
        // When armed and flashing, a back press only turns the light off and leaves the activity
        // open. The next press, with the switch off, takes the exit path below.
        if( backPressArmed && switchOn )
        {
            exitOnBack = true;
            
            if( switchOn.booleanValue() )
            {
                if( autoOffEnabled )
                {
                    if( autoOffPending )
                    {
                        autoOffPending = false;
                        
                        timerHandler.removeCallbacks( autoOffTask );

                    }
                    updateCountdownText();
                }
                
                switchButton.setBackgroundResource( R.drawable.switch_button_small_off );
                
                stopFlash();

                switchOn = false;
            }
        }
        else
        {
            if( switchOn.booleanValue() )
            {
                // Stop timer
                if( autoOffEnabled )
                {
                    if( autoOffPending )
                    {
                        autoOffPending = false;
                        
                        timerHandler.removeCallbacks( autoOffTask );
                    }
                    updateCountdownText();
                }
                
                stopFlash();

                switchButton.setBackgroundResource( R.drawable.switch_button_small_off );
                
                switchOn = false;
            }
            
            // If both prompts are due, the rating prompt wins. Either prompt replaces this
            // activity instead of the normal back handling.
            if( showRatingOnExit && appConstant == ViewModes.MODE_1 )
            {
                startActivity( new Intent( MainActivity.this,PlayRatingActivity.class ) );
                
                finish();
            }
            else
                if( showShareOnExit && appConstant == ViewModes.MODE_1 )
                {
                    startActivity( new Intent( MainActivity.this,ShareAppActivity.class ) );
                    
                    finish();
                }
                else
                {
                    // running is cleared first. super.onBackPressed then runs only if something
                    // during checkAdGate sets it back to true; otherwise the activity stays open.
                    running = false;
                    
                    keyboardState.checkAdGate();
                    
                    if( running ) super.onBackPressed();
                }
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        
        // /Prepare handler
        initUiHandler();
        
        // / Check "Google play" exists
        hasMarketApp();
        
        // / Set For Advertisement
        keyboardState.init( this );
        adHelper.setActivity( this );
        
        // / Full screen without title bar
        
        this.requestWindowFeature( Window.FEATURE_NO_TITLE );
        // The no-title feature must be requested before setContentView, or the platform rejects
        // it. dimFactor is read before any change, so the window's starting brightness is kept.
        this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );
        
// get original brightness value
        dimFactor = getWindow().getAttributes().screenBrightness;
        
        setContentView( R.layout.activity_main );
        
// Set activity environment and mode object
        flashController.setActivity( MainActivity.this );
        
        flashController.initTorch(); // init torch object
        
        // When torchReady is true the activity finishes before the views, receivers and service
        // are set up. onDestroy checks the same flag and skips their teardown.
        if( flashController.torchReady )
        {
            Toast.makeText( getApplicationContext(),
                    getString( R.string.CameraIsUsedByOtherApp ),
                    Toast.LENGTH_LONG ).show();
            
            finish();
            
            return;
        }
        
// Load "Basic setting preferences" and rating values
        loadRatingPreferences();
        loadPreferences2();
        
        boolean isOnline = isNetworkAvailable();
        
        // The rating prompt is due on every tenth use, for example counts 10, 20 and 30, and also
        // at count 0. It is only due while online on a market build and not yet rated.
        if( isMarketBuild && isOnline && ( appUsedCount % 10 == 0 ) && playRatingFlag == 0 )
        {
            showRatingOnExit = true;
        }
        
        // The share prompt is due on counts 95, 190 and so on. At 190 the rating prompt is also
        // due and takes precedence.
        if( isMarketBuild && isOnline && ( appUsedCount % 95 == 0 ) && shareAppFlag == 0 )
        {
            showShareOnExit = true;
        }
        
// /////////////////////////////////////////////////////////////////
// Load basic setting layout
        initViews();
        
        updateTimeButton();
        
// /////////////////////////////////////////////////////////////////
// register screen related actions
        
        registerScreenReceiver();
        
// /////////////////////////////////////////////////////////////////////////
        startLedService();
        
        // Runs idleCheckTask once, 5 s after start. onDestroy removes it if it is still pending.
        delayHandler.postDelayed( idleCheckTask,5000 );
    }
    
    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        // Inflate the menu;
        // this adds items to the action bar if it is present.
        getMenuInflater().inflate( R.menu.option_main_menu,menu );
        
        return true;
    }
    
    @Override
    protected void onDestroy()
    {
// release the billing connection
        if( adHelper.billingClient != null )
        {
            // The billing connection is closed even on the early-finish path, because setActivity
            // ran before that return.
            adHelper.billingClient.disconnect();
            adHelper.billingClient = null;
        }
        
        if (flashController.torchReady)
        {
            super.onDestroy();
            return;
        }
        
        // Posted callbacks and the auto-off timer are removed first, so none of them run after the
        // flash and the service are stopped below.
        delayHandler.removeCallbacks( idleCheckTask );
        
        uiHandler.removeCallbacks( flashRunnable );
        
        if( autoOffEnabled )
        {
            if( autoOffPending )
            {
                autoOffPending = false;
                
                timerHandler.removeCallbacks( autoOffTask );
            }
        }
        
        releaseWakeLock();
        
        stopFlash();
        flashController.stop();
        
// stop service
        stopLedService();
        
        unregisterReceiverSafely();
        
        // The About dialog is kept in a field so it can be dismissed here rather than outlive its
        // window. Only the latest one opened is tracked.
        if( aboutDialog != null )
        {
            aboutDialog.dismiss();
        }
        
        saveAppUsage();
        
        saveSettings();

        clearUiHandler();
        
        super.onDestroy();
    }
    
    @Override
    protected void onNewIntent( Intent intent )
    {
        String action = intent.getStringExtra( "ACTION_NOTIFICATION_KEY" );
        
        if( action != null )
        {
            // A notification tap that carries this action closes the screen.
            if( action.equals( "ACTION_NOTIFICATION_CLICKED" ) )
            {
                finish();
            }
        }
        
        super.onNewIntent( intent );
    }
    
    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
// Handle item selection
        switch ( item.getItemId() )
        {
        case R.id.menu_about:
        {
            // Each selection builds a new dialog and replaces the reference that onDestroy
            // dismisses.
            aboutDialog = new Dialog( MainActivity.this );
            aboutDialog.setContentView( R.layout.about_dialog );
            aboutDialog.setCancelable( true );
            aboutDialog.show();
        }
            return true;
        
        case R.id.menu_my_app_category:
        {
            showPromoteDialog();
            return true;
        }
        
        case R.id.menu_goto_my_apps_web:
        {
            if( appConstant == ViewModes.MODE_NONE || appConstant == ViewModes.MODE_1 )
            {
                if( isMarketBuild )
                {
                    // A market build opens the market: URI. Otherwise the https page is opened
                    // instead.
                    startActivity( new Intent( Intent.ACTION_VIEW,Uri
                            .parse( "market://search?q=pub:Example.Developer" ) ) );
                }
                else
                {
                    startActivity( new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse( "https://play.google.com/store/apps/developer?id=Example.Developer" ) ) );
                }
            }
            else
                if( appConstant == ViewModes.MODE_2 )
                {
                    Intent linkIntent = new Intent();
                    
                    linkIntent.setData( Uri.parse( "samsungapps://SellerDetail/YOUR_SELLER_ID" ) );
                    
                    // FLAG_INCLUDE_STOPPED_PACKAGES only exists from API 12. The flags are
                    // distinct bits, so adding them gives the same result as OR-ing them.
                    if( sdkVersion > 11 )
                        linkIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_INCLUDE_STOPPED_PACKAGES );
                    else
                        linkIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    
                    startActivity( linkIntent );
                }
                else
                    if( appConstant == ViewModes.MODE_3 )
                    {
                        startActivity( new Intent( Intent.ACTION_VIEW,Uri
                                .parse( "amzn://apps/android?p=com.calletor.nightflash&showAll=1" ) ) );
                    }
        }
            return true;
        
        case R.id.menu_goto_this_app_web:
        {
            if( appConstant == ViewModes.MODE_NONE || appConstant == ViewModes.MODE_1 )
            {
                if( isMarketBuild )
                {
                    startActivity( new Intent( Intent.ACTION_VIEW,
                            Uri.parse( "market://details?id=com.calletor.nightflash" ) ) );
                }
                else
                {
                    startActivity( new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse( "https://play.google.com/store/apps/details?id=com.calletor.nightflash" ) ) );
                }
            }
            else
                if( appConstant == ViewModes.MODE_2 )
                {
                    Intent linkIntent = new Intent();
                    
                    linkIntent.setData( Uri.parse( "samsungapps://ProductDetail/com.calletor.nightflash" ) );
                    
                    if( sdkVersion > 11 )
                        linkIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_INCLUDE_STOPPED_PACKAGES );
                    else
                        linkIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    
                    startActivity( linkIntent );
                }
                else
                    if( appConstant == ViewModes.MODE_3 )
                    {
                        Intent intent = new Intent( Intent.ACTION_VIEW,
                                Uri.parse( "amzn://apps/android?p=com.calletor.nightflash" ) );
                        
                        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                        
                        startActivity( intent );
                    }
        }
            return true;
        
        case R.id.menu_purchase:
        {
            if( !isNetworkAvailable() )
            {
                showMessage( getString( R.string.purchase_networkNeedEnable ) );
            }
            else
            {
                Intent intent = new Intent();
                
                intent.setClass( this,PurchaseActivity.class );
                
                // The request code 103 must match the check in onActivityResult, or the purchases
                // are not re-queried on return.
                startActivityForResult( intent,103 );
            }
        }
            return true;
        
        case R.id.menu_setting:
        {
// Stop timer status
            if( switchOn.booleanValue() )
            {
                if( autoOffEnabled )
                {
                    if( autoOffPending )
                    {
                        autoOffPending = false;
                        
                        timerHandler.removeCallbacks( autoOffTask );
                    }
                    updateCountdownText();
                }
                
                // The flash is switched off and the auto-off timer cancelled before the settings
                // screen opens. onStart reloads the settings on return.
                switchOn = false;
                
                switchButton.setBackgroundResource( R.drawable.switch_button_small_off );
                
                stopFlash();
            }
            
            // getBaseContext is used to build the intent to the settings screen.
            Intent intent = new Intent( getBaseContext(),
                    SettingPreferenceActivity.class );
            
            startActivity( intent );
        }
            return true;
        
        default:
            return super.onOptionsItemSelected( item );
        }
        
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        
        keyboardState.onPause();
        
        unregisterBatteryReceiver();
        
        // While flashing in modes 0 to 5 a wake lock is taken on pause, so the pattern keeps
        // running with the screen off. onResume releases it under the same condition, and Touch
        // mode is excluded from both.
        flashController.armPending();
        
        if ( ( currentMode == 0 || currentMode == 1 || currentMode == 2
                || currentMode == 3 || currentMode == 4 || currentMode == 5 )
                && switchOn )
        {
            acquireWakeLock();
        }
        
        Boolean.valueOf( true );
    }
    
    @Override
    public boolean onPrepareOptionsMenu( Menu menu )
    {
        super.onPrepareOptionsMenu( menu );
        
        // The second block below runs last. Its purchase visibility overrides whatever this block
        // set.
        if( sdkVersion <= 8 )
        {
            menu.findItem( R.id.menu_purchase ).setVisible( false );
        }
        else
        {
            if( appConstant == ViewModes.MODE_NONE || appConstant == ViewModes.MODE_1 )
            {
                if( adHelper.billingState == 4 )
                {
                    menu.findItem( R.id.menu_purchase ).setVisible( false );
                    
                }
                else
                {
                    menu.findItem( R.id.menu_purchase ).setVisible( true );
                }
            }
            else
                if( appConstant == ViewModes.MODE_2 )
                {
                    menu.findItem( R.id.menu_purchase ).setVisible( false );
                }
                else
                    if( appConstant == ViewModes.MODE_3 )
                    {
                        menu.findItem( R.id.menu_purchase ).setVisible( false );
                    }
        }
        
        if( appConstant == ViewModes.MODE_2 )
        {
            menu.findItem( R.id.menu_my_app_category ).setVisible( false );
            menu.findItem( R.id.menu_purchase ).setVisible( false );
        }
        else
            if( !isMarketBuild )
            {
                menu.findItem( R.id.menu_my_app_category ).setVisible( false );
                menu.findItem( R.id.menu_purchase ).setVisible( false );
            }
            else
            {
                menu.findItem( R.id.menu_my_app_category ).setVisible( true );
                menu.findItem( R.id.menu_purchase ).setVisible( true );
            }
        
        return true;
    }

    @Override
    protected void onRestart()
    {
        loadSettings();
        
        // Mirrors onStop. The service and controller start again only where onStop stopped them:
        // switch off, or switch on in Touch mode.
        if( restartOnStart )
        {
            if( switchOn )
            {
                if( currentMode == 9 ) // Touch-on mode
                {
                    startLedService();
                    flashController.start();
                }
            }
            else
            {
                startLedService();
                flashController.start();
            }
        }
        
        super.onRestart();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        
// Restart advertisement while app going live again.
        keyboardState.onDestroy();
        
        // The welcome dialog stays due until OK is pressed. The message depends on camera and
        // fast-flash support.
        if( firstAppOpenedPref )
        {
            AlertDialog helloDialog = new AlertDialog.Builder( MainActivity.this ).create();
            
            helloDialog.setTitle( getString( R.string.Information ) );
            
            if( cameraSupported && fastFlashSupported )
            {
                helloDialog.setMessage( getString( R.string.MessageFastFlashLedSupported ) );
            }
            else
                if( cameraSupported && !fastFlashSupported )
                {
                    helloDialog.setMessage( getString( R.string.MessageNoFastFlashLedSupported ) );
                }
                else
                {
                    helloDialog.setMessage( getString( R.string.MessageNoCameraSupported ) );
                }
            
            helloDialog.setButton( "OK",new DialogInterface.OnClickListener()
            {
                
                @Override
                public void onClick( DialogInterface dialog,int which )
                {
                    // The in-memory flag is cleared too, so later resumes in this session do not
                    // show the dialog again. commit writes the preference synchronously.
                    firstAppOpenedPref = false;
                    firstAppOpened = firstAppOpenedPref;
                    preferences = getSharedPreferences(
                            "JK.FinalFantasy_NightFlash_V1.1.1.ini",
                            Activity.MODE_PRIVATE );
                    preferences.edit().putBoolean( "firstAppOpened",
                            firstAppOpened ).commit();
                }
            } );
            
            helloDialog.show();
        }
        
// release screen lock under state switch
        if ( ( currentMode == 0 || currentMode == 1 || currentMode == 2
                || currentMode == 3 || currentMode == 4 || currentMode == 5 )
                && switchOn )
        {
            // Pairs with acquireWakeLock in onPause and uses the same mode and switch condition.
            releaseWakeLock();
        }
        
// register back for battery
        registerBatteryReceiver();
        
        Boolean.valueOf( false );
    }
    
    @Override
    protected void onStart()
    {
// Camera preview surface
        SurfaceView preview = (SurfaceView) findViewById( R.id.PREVIEW );
        // This activity is the SurfaceHolder.Callback for the preview surface.
        previewHolder = preview.getHolder();
        previewHolder.addCallback( this );
        
// Load last time parameters
        loadSettings();
        
        if( restartOnStart )
        {
            if( switchOn )
            {
                if( currentMode == 9 ) // Touch-on mode
                {
                    startLedService();
                    flashController.start();
                }
            }
            else
            {
                startLedService();
                flashController.start();
            }
        }
        
        super.onStart();
    }
    
    @Override
    protected void onStop()
    {
        // restartOnStart records whether the service was stopped here. Flashing in modes 0 to 5
        // keeps running through a stop and is not restarted later.
        restartOnStart = false;
        
        if( switchOn )
        {
            if( currentMode == 9 ) // Touch-on mode
            {
                restartOnStart = true;
                stopLedService();
                flashController.stop();
            }
        }
        else
        {
            restartOnStart = true;
            
            stopLedService();
            flashController.stop();
        }
        
        super.onStop();
    } 
}
