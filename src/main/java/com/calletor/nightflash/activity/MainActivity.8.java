package com.calletor.nightflash.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calletor.nightflash.R;

import java.util.List;

/**
 * Main screen. Shows a character's Morse pattern as mark and gap bars, a window of the text around
 * the current character, and the controller's settings.
 */
public class MainActivity extends Activity implements View.OnTouchListener,
        SurfaceHolder.Callback {

    FlashSignalController flashController;

    Button okButton;
    Button backButton;

    // *****character map button******
    Button ctlAbc;
    Button ctl123;

    boolean isMarketBuild;
    LinearLayout alphabetPanel;
    LinearLayout layout123;
    Button adjustTabButton;
    LinearLayout adjustHintPanel;

    // ********Top of the screen******
    TextView counterText;
    RadioButton basicRadioButton;

    View dot0;
    View dot1;
    View dot2;
    View dot3;
    View dot4;
    View dot5;
    View dot6;
    View dot7;
    View dot8;

    View bar0;
    View bar1;
    View bar2;
    View bar3;
    View bar4;
    View bar5;
    View bar6;

    Button ctlStartSos;
    SeekBar dotTimeSlider5;
    TextView delayText2;

    // *** list item ***
    Button menuItem0Button;
    Button menuItem1Button;
    Button menuItem2Button;
    Button menuItem3Button;
    Button menuItem4Button;
    Button menuItem5Button;
    Button menuItem6Button;
    Button menuItem7Button;
    Button menuItem8Button;
    Button menuItem9Button;
    Button timeButton;

    final int sdkVersion;
    final int appConstant;

    TextView centerText;
    TextView dp0Text;
    TextView dp1Text;
    TextView dp3Text;
    TextView dp4Text;

    TextView diffOnCountdownText;
    TextView diffOffCountdownText;

    /**
     * renderText fills unused fields with emptyText and marks cut text with ellipsisText.
     */
    String displayText;
    String emptyText;
    String ellipsisText;

    /**
     * Pixel widths that setBarWidths substitutes for the codes 8 and 24.
     */
    int narrowWidth;
    int longWidth;

    // Shows the Morse pattern of a character; 8 stands for a short mark, 24 for a long one.
    void showCharacter(String letterText, int pattern) {
        // The dot is selected even when letterText matches none of the cases below.
        selectSosDot(pattern);

        // Matches are exact and case-sensitive. Lowercase letters, multi-character strings and
        // unlisted symbols leave both width sets as the previous call left them.
        if (letterText.equals("A")) {
            applyLayoutWidths(8, 24, 0, 0, 0, 0, 0);
            // setBarWidths takes the same 8/24/0 codes; here only 8 and 0 occur.
            setBarWidths(8, 0, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("B")) {
            applyLayoutWidths(24, 8, 8, 8, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("C")) {
            applyLayoutWidths(24, 8, 24, 8, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("D")) {
            applyLayoutWidths(24, 8, 8, 0, 0, 0, 0);
            setBarWidths(8, 8, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("E")) {
            applyLayoutWidths(8, 0, 0, 0, 0, 0, 0);
            setBarWidths(0, 0, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("F")) {
            applyLayoutWidths(8, 8, 24, 8, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("G")) {
            applyLayoutWidths(24, 24, 8, 0, 0, 0, 0);
            setBarWidths(8, 8, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("H")) {
            applyLayoutWidths(8, 8, 8, 8, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("I")) {
            applyLayoutWidths(8, 8, 0, 0, 0, 0, 0);
            setBarWidths(8, 0, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("J")) {
            applyLayoutWidths(8, 24, 24, 24, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("K")) {
            applyLayoutWidths(24, 8, 24, 0, 0, 0, 0);
            setBarWidths(8, 8, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("L")) {
            applyLayoutWidths(8, 24, 8, 8, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("M")) {
            applyLayoutWidths(24, 24, 0, 0, 0, 0, 0);
            setBarWidths(8, 0, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("N")) {
            applyLayoutWidths(24, 8, 0, 0, 0, 0, 0);
            setBarWidths(8, 0, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("O")) {
            applyLayoutWidths(24, 24, 24, 0, 0, 0, 0);
            setBarWidths(8, 8, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("P")) {
            applyLayoutWidths(8, 24, 24, 8, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("Q")) {
            applyLayoutWidths(24, 24, 8, 24, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("R")) {
            applyLayoutWidths(8, 24, 8, 0, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("S")) {
            applyLayoutWidths(8, 8, 8, 0, 0, 0, 0);
            setBarWidths(8, 8, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("T")) {
            applyLayoutWidths(24, 0, 0, 0, 0, 0, 0);
            setBarWidths(0, 0, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("U")) {
            applyLayoutWidths(8, 8, 24, 0, 0, 0, 0);
            setBarWidths(8, 8, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("V")) {
            applyLayoutWidths(8, 8, 8, 24, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("W")) {
            applyLayoutWidths(8, 24, 24, 0, 0, 0, 0);
            setBarWidths(8, 8, 0, 0, 0, 0, 0);
        }
        if (letterText.equals("X")) {
            applyLayoutWidths(24, 8, 8, 24, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("Y")) {
            applyLayoutWidths(24, 8, 24, 24, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }
        if (letterText.equals("Z")) {
            applyLayoutWidths(24, 24, 8, 8, 0, 0, 0);
            setBarWidths(8, 8, 8, 0, 0, 0, 0);
        }

        if (letterText.equals("0")) {
            applyLayoutWidths(24, 24, 24, 24, 24, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("1")) {
            applyLayoutWidths(8, 24, 24, 24, 24, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("2")) {
            applyLayoutWidths(8, 8, 24, 24, 24, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("3")) {
            applyLayoutWidths(8, 8, 8, 24, 24, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("4")) {
            applyLayoutWidths(8, 8, 8, 8, 24, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("5")) {
            applyLayoutWidths(8, 8, 8, 8, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("6")) {
            applyLayoutWidths(24, 8, 8, 8, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("7")) {
            applyLayoutWidths(24, 24, 8, 8, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("8")) {
            applyLayoutWidths(24, 24, 24, 8, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("9")) {
            applyLayoutWidths(24, 24, 24, 24, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }

        if (letterText.equals(".")) {
            applyLayoutWidths(8, 24, 8, 24, 8, 24, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals(",")) {
            applyLayoutWidths(24, 24, 8, 8, 24, 24, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("?")) {
            applyLayoutWidths(8, 8, 24, 24, 8, 8, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("'")) {
            applyLayoutWidths(8, 24, 24, 24, 24, 8, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("!")) {
            applyLayoutWidths(24, 8, 24, 8, 24, 24, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("/")) {
            applyLayoutWidths(24, 8, 8, 24, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("(")) {
            applyLayoutWidths(24, 8, 24, 24, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals(")")) {
            applyLayoutWidths(24, 8, 24, 24, 8, 24, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("&")) {
            applyLayoutWidths(8, 24, 8, 8, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals(":")) {
            applyLayoutWidths(24, 24, 24, 8, 8, 8, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals(";")) {
            applyLayoutWidths(24, 8, 24, 8, 24, 8, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("=")) {
            applyLayoutWidths(24, 8, 8, 8, 24, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("+")) {
            applyLayoutWidths(8, 24, 8, 24, 8, 0, 0);
            setBarWidths(8, 8, 8, 8, 0, 0, 0);
        }
        if (letterText.equals("-")) {
            applyLayoutWidths(24, 8, 8, 8, 8, 24, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("_")) {
            applyLayoutWidths(8, 8, 24, 24, 8, 24, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("\"")) {
            applyLayoutWidths(8, 24, 8, 8, 24, 8, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }
        if (letterText.equals("$")) {
            // "$" is the only entry that fills all seven positions.
            applyLayoutWidths(8, 8, 8, 24, 8, 8, 24);
            setBarWidths(8, 8, 8, 8, 8, 8, 0);
        }
        if (letterText.equals("@")) {
            applyLayoutWidths(8, 24, 24, 8, 24, 8, 0);
            setBarWidths(8, 8, 8, 8, 8, 0, 0);
        }

        // All widths are changed first, so the panel is redrawn once with the new pattern.
        adjustHintPanel.invalidate();

    }

    /**
     * emotion becomes renderText's highlight flag, so 1 shows the current character in white.
     */
    public void updateText(String s, int startEnd, int emotion) {
        renderText(s, startEnd, emotion);
    }

    public void setDotState(int pattern, int dash) {
        // turn all off
        dot0.setBackgroundResource(R.drawable.sos_dot_off);
        dot1.setBackgroundResource(R.drawable.sos_dot_off);
        dot2.setBackgroundResource(R.drawable.sos_dot_off);
        dot3.setBackgroundResource(R.drawable.sos_dot_off);
        dot4.setBackgroundResource(R.drawable.sos_dot_off);
        dot5.setBackgroundResource(R.drawable.sos_dot_off);
        dot6.setBackgroundResource(R.drawable.sos_dot_off);
        dot7.setBackgroundResource(R.drawable.sos_dot_off);
        dot8.setBackgroundResource(R.drawable.sos_dot_off);

        // turn one on
        if (pattern == 0) {
            // Dot n lights for pattern 2n, so 0 to 16 map to dot0 to dot8. Odd or out-of-range
            // values leave every dot off.
            dot0.setBackgroundResource(R.drawable.sos_dot_on);
        } else if (pattern == 2) {
            dot1.setBackgroundResource(R.drawable.sos_dot_on);
        } else if (pattern == 4) {
            dot2.setBackgroundResource(R.drawable.sos_dot_on);
        } else if (pattern == 6) {
            dot3.setBackgroundResource(R.drawable.sos_dot_on);
        } else if (pattern == 8) {
            dot4.setBackgroundResource(R.drawable.sos_dot_on);
        } else if (pattern == 10) {
            dot5.setBackgroundResource(R.drawable.sos_dot_on);
        } else if (pattern == 12) {
            dot6.setBackgroundResource(R.drawable.sos_dot_on);
        } else if (pattern == 14) {
            dot7.setBackgroundResource(R.drawable.sos_dot_on);
        } else if (pattern == 16) {
            dot8.setBackgroundResource(R.drawable.sos_dot_on);
        }

        // The dash value is shown as a plain decimal count.
        String iCounts = String.valueOf(dash);
        counterText.setText(iCounts);
    }

    boolean hasMarketApp() {
        // Returns true as soon as either store package is found. isMarketBuild is set to true here
        // but never cleared.
        PackageManager pm = getApplication().getPackageManager();
        List<PackageInfo> packageList = pm
                .getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo allPackageInfo : packageList) {
            String pkgName = allPackageInfo.packageName;
            if (pkgName.equals("com.google.market")
                    || pkgName.equals("com.android.vending")) {
                isMarketBuild = true;
                return true;
            }
        }
        return false;
    }

    public void showValues(int curTime, int onValues, int offValues) {
        String freq = String.valueOf(onValues);
        diffOnCountdownText.setText(freq);
        String duration = String.valueOf(offValues);
        diffOffCountdownText.setText(duration);
    }

    // 8 becomes the narrow width, 24 the long width; 0 hides the bar.
    void setBarWidths(int amt0, int amt1, int amt2, int amt3, int amt4,
                      int amt5, int amt6) {

        // Codes are swapped for pixel widths before the zero test, so a narrowWidth or longWidth
        // of 0 hides the bar too. Any value other than 0, 8 or 24 is used as a raw pixel width.
        if (amt0 == 8) {
            amt0 = narrowWidth;
        } else if (amt0 == 24) {
            amt0 = longWidth;
        }

        if (amt1 == 8) {
            amt1 = narrowWidth;
        } else if (amt1 == 24) {
            amt1 = longWidth;
        }

        if (amt2 == 8) {
            amt2 = narrowWidth;
        } else if (amt2 == 24) {
            amt2 = longWidth;
        }

        if (amt3 == 8) {
            amt3 = narrowWidth;
        } else if (amt3 == 24) {
            amt3 = longWidth;
        }

        if (amt4 == 8) {
            amt4 = narrowWidth;
        } else if (amt4 == 24) {
            amt4 = longWidth;
        }

        if (amt5 == 8) {
            amt5 = narrowWidth;
        } else if (amt5 == 24) {
            amt5 = longWidth;
        }

        if (amt6 == 8) {
            amt6 = narrowWidth;
        } else if (amt6 == 24) {
            amt6 = longWidth;
        }

        // GONE rather than INVISIBLE, so a hidden bar takes no room and the shown bars close up.
        if (amt0 == 0) {
            bar0.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams barParams0 = (LinearLayout.LayoutParams) bar0.getLayoutParams();
            barParams0.width = amt0;
            // Setting the params back requests a new layout; changing the width field alone does
            // not show.
            bar0.setLayoutParams(barParams0);
            bar0.setVisibility(View.VISIBLE);
        }
        if (amt1 == 0) {
            bar1.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams barParams1 = (LinearLayout.LayoutParams) bar1.getLayoutParams();
            barParams1.width = amt1;
            bar1.setLayoutParams(barParams1);
            bar1.setVisibility(View.VISIBLE);
        }
        if (amt2 == 0) {
            bar2.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams barParams2 = (LinearLayout.LayoutParams) bar2.getLayoutParams();
            barParams2.width = amt2;
            bar2.setLayoutParams(barParams2);
            bar2.setVisibility(View.VISIBLE);
        }
        if (amt3 == 0) {
            bar3.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams barParams3 = (LinearLayout.LayoutParams) bar3.getLayoutParams();
            barParams3.width = amt3;
            bar3.setLayoutParams(barParams3);
            bar3.setVisibility(View.VISIBLE);
        }
        if (amt4 == 0) {
            bar4.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams barParams4 = (LinearLayout.LayoutParams) bar4.getLayoutParams();
            barParams4.width = amt4;
            bar4.setLayoutParams(barParams4);
            bar4.setVisibility(View.VISIBLE);
        }
        if (amt5 == 0) {
            bar5.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams barParams5 = (LinearLayout.LayoutParams) bar5.getLayoutParams();
            barParams5.width = amt5;
            bar5.setLayoutParams(barParams5);
            bar5.setVisibility(View.VISIBLE);
        }
        if (amt6 == 0) {
            bar6.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams barParams6 = (LinearLayout.LayoutParams) bar6.getLayoutParams();
            barParams6.width = amt6;
            bar6.setLayoutParams(barParams6);
            bar6.setVisibility(View.VISIBLE);
        }
    }

    public Boolean isNetworkAvailable() {
        Boolean networkStatus = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which yields false; the result is never null.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            networkStatus = true;
        }
        return networkStatus;
    }

    void selectTab(String tabName) {
        // Only the exact name "ABC~Z" shows the letter panel; any other name shows the 123 panel.
        if (tabName.equals("ABC~Z")) {
            ctlAbc.setBackgroundResource(R.drawable.mc_ctl_btn_press);
            ctl123.setBackgroundResource(R.drawable.mc_ctl_btn_normal);
            alphabetPanel.setVisibility(View.VISIBLE);
            layout123.setVisibility(View.GONE);
        } else {
            ctlAbc.setBackgroundResource(R.drawable.mc_ctl_btn_normal);
            ctl123.setBackgroundResource(R.drawable.mc_ctl_btn_press);
            alphabetPanel.setVisibility(View.GONE);
            layout123.setVisibility(View.VISIBLE);
        }
    }

    // Shows a window of the text around the current character; -1 means no current character.
    void renderText(String s, int startEnd, int flag) {
        // Precondition: startEnd is -1 or a valid index into s, or substring throws.
        int strlen = s.length();

        // Every call resets all five fields to the base color, so a highlight from the previous
        // call never lingers.
        dp0Text.setTextColor(Color.rgb(111, 85, 34));
        dp1Text.setTextColor(Color.rgb(111, 85, 34));
        centerText.setTextColor(Color.rgb(111, 85, 34));
        dp3Text.setTextColor(Color.rgb(111, 85, 34));
        dp4Text.setTextColor(Color.rgb(111, 85, 34));

        if (startEnd == -1) {
            // With no current character, only the first 15 characters are shown, followed by the
            // ellipsis when the text is longer.
            if (strlen > 15) {
                dp0Text.setText(emptyText);
                dp1Text.setText(s.substring(0, 15));
                centerText.setText(emptyText);
                dp3Text.setText(emptyText);
                dp4Text.setText(ellipsisText);
            } else {
                dp0Text.setText(emptyText);
                dp1Text.setText(s);
                centerText.setText(emptyText);
                dp3Text.setText(emptyText);
                dp4Text.setText(emptyText);
            }
        } else {
            if (strlen > 15) {
                // With more than 15 characters, the window keeps at most seven characters on each
                // side of the current one. From index 8 on, the left side drops the start and
                // shows the ellipsis.
                if (startEnd >= 8) {
                    dp0Text.setText(ellipsisText);
                    // For a 20-character text at index 10, this shows characters 3 to 9, then
                    // character 10 in the center.
                    dp1Text.setText(s.substring(startEnd - 7, startEnd));
                    centerText.setText(s.substring(startEnd, startEnd + 1));
                } else {
                    dp0Text.setText(emptyText);
                    dp1Text.setText(s.substring(0, startEnd));
                    centerText.setText(s.substring(startEnd, startEnd + 1));
                }
                // More than eight characters remain from the current one, so the right side is cut
                // and ends in the ellipsis.
                if (strlen - startEnd > 8) {
                    if (startEnd >= 8) {
                        // Seven characters follow the current one; at index 10 that is characters
                        // 11 to 17.
                        dp3Text.setText(s.substring(startEnd + 1,
                                startEnd + (7 + 1)));
                        dp4Text.setText(ellipsisText);
                    } else {
                        // Near the start, the right side runs up to index 15 instead. At index 3
                        // it shows characters 4 to 14, making up for the short left side.
                        dp3Text.setText(s.substring(startEnd + 1, 15));
                        dp4Text.setText(ellipsisText);
                    }
                } else {
                    // Eight or fewer remain, so the rest fits and no trailing ellipsis is shown.
                    dp3Text.setText(s.substring(startEnd + 1, strlen));
                    dp4Text.setText(emptyText);
                }
            } else {
                // Up to 15 characters fit whole, so nothing is cut; index 0 leaves the left side
                // empty.
                if (startEnd == 0) {
                    dp0Text.setText(emptyText);
                    dp1Text.setText(emptyText);
                    centerText.setText(s.substring(0, 1));
                    dp3Text.setText(s.substring(1, strlen));
                    dp4Text.setText(emptyText);
                } else {
                    dp0Text.setText(emptyText);
                    dp1Text.setText(s.subSequence(0, startEnd));
                    centerText.setText(s.subSequence(startEnd, startEnd + 1));
                    dp3Text.setText(s.subSequence(startEnd + 1, strlen));
                    dp4Text.setText(emptyText);
                }

            }

            // Only a flag of exactly 1 highlights the current character in white. With startEnd
            // -1, no highlight is ever applied.
            if (flag == 1) {
                centerText.setTextColor(Color.rgb(255, 255, 255));
            }
        }
    }

    void refreshControls() {
        // Progress is beatLevel minus one, so level 1 sets progress 0.
        dotTimeSlider5.setProgress(flashController.beatLevel - 1);

        String strip = String.valueOf(flashController.getBeatDelay()) + " ms";
        delayText2.setText(strip);

        // letters must hold at least ten entries, one per menu button.
        menuItem0Button.setText(flashController.letters[0]);
        menuItem1Button.setText(flashController.letters[1]);
        menuItem2Button.setText(flashController.letters[2]);
        menuItem3Button.setText(flashController.letters[3]);
        menuItem4Button.setText(flashController.letters[4]);
        menuItem5Button.setText(flashController.letters[5]);
        menuItem6Button.setText(flashController.letters[6]);
        menuItem7Button.setText(flashController.letters[7]);
        menuItem8Button.setText(flashController.letters[8]);
        menuItem9Button.setText(flashController.letters[9]);

        selectPresetRadio(flashController.letterIndex);
    }

    /**
     * These callbacks are required by SurfaceHolder.Callback; surface changes need no handling
     * here.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Reacts to every action except screen-on by calling armPending on the activity's controller.
     */
    public class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!action.equals("android.intent.action.SCREEN_ON")) {
                MainActivity.this.flashController.armPending();
            }
        }
    }
}
