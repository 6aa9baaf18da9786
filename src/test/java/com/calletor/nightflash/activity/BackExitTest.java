/*
 * Presses Back on MainActivity and checks what follows: the light goes off, and the activity
 * either finishes plainly or finishes while starting the rating or share prompt. backOnRun seeds
 * the stored use count and both prompt flags before each start, so one test can walk many cases in
 * turn.
 */
package com.calletor.nightflash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;

import com.calletor.nightflash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 13: Back turns the light off, then leaves through the ad gate or opens a prompt. */
@RunWith(RobolectricTestRunner.class)
public class BackExitTest {

    static void pressBack(Activity activity) {
        // Both the down and the up event are sent, as a real key press delivers them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTurnsTheLightOffAndExits() {
        MainActivity activity = Host.start().get();
        AutoOffTimerTest.tap(activity, R.id.btn_switch_small);
        assertTrue(Host.torch());
        pressBack(activity);
        assertFalse(Host.torch());
        assertTrue(activity.isFinishing());
        // No activity was started, so this run exits without any prompt.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withThePanelLitTheFirstBackOnlyTurnsTheLightOff() {
        Host.app().getSharedPreferences("JK.FinalFantasy_NightFlash_V1.1.1.ini", Context.MODE_PRIVATE)
                .edit().putBoolean("flashDeviceUsePanel", true).commit();
        MainActivity activity = Host.start().get();
        AutoOffTimerTest.tap(activity, R.id.btn_switch_small);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_white).getVisibility());
        pressBack(activity);
        assertFalse(Host.torch());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_white).getVisibility());
        // The first Back only turns the light and the panel off, and the activity stays; a second
        // Back finishes it.
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    /** Starts a run with the stored use count and prompt flags, presses Back, names what opened. */
    static String backOnRun(int useCount, int ratingFlag, int shareFlag) {
        Host.app().getSharedPreferences("JK.Fantasy_CEC_ForNotCamera.ini", Context.MODE_PRIVATE)
                .edit().putInt("app_used_count", useCount).commit();
        Host.app().getSharedPreferences("JK.Fantasy_PlayRating.ini", Context.MODE_PRIVATE).edit()
                .putInt("play_rating_flag", ratingFlag).putInt("share_app_flag", shareFlag).commit();
        // Built directly rather than through Host.start, so it relies on the caller having run
        // Host.prepare once.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pressBack(activity);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The short class name is relative to the app package, giving names such as
        // .activity.PlayRatingActivity.
        return next == null ? "exit" : next.getComponent().getShortClassName();
    }

    @Test
    public void ratingOnEveryTenthUseAndShareOnEveryNinetyFifthWhenOnlineWithAStore() {
        Host.prepare(80);
        // With no store package installed, no prompt opens, even on the 10th use.
        assertEquals("exit", backOnRun(10, 0, 0));
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(Host.app().getPackageManager()).installPackage(store);

        // With the store installed, uses 10 and 20 open the rating prompt, use 11 does not, and a
        // stored rating flag of 3 stops it. Use 95 opens the share prompt unless its flag is
        // already set. 190 is a multiple of both 10 and 95: rating wins while its flag is 0, and
        // share opens when the rating flag is 1.
        assertEquals(".activity.PlayRatingActivity", backOnRun(10, 0, 0));
        assertEquals(".activity.PlayRatingActivity", backOnRun(20, 0, 0));
        assertEquals("exit", backOnRun(11, 0, 0));
        assertEquals("exit", backOnRun(10, 3, 0));
        assertEquals(".activity.ShareAppActivity", backOnRun(95, 0, 0));
        assertEquals("exit", backOnRun(95, 0, 1));
        assertEquals(".activity.PlayRatingActivity", backOnRun(190, 0, 0));
        assertEquals(".activity.ShareAppActivity", backOnRun(190, 1, 0));

        shadowOf(Host.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network, the 10th use exits without a prompt.
        assertEquals("exit", backOnRun(10, 0, 0));
    }
}
