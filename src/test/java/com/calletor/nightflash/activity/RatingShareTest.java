/*
 * Tests the rating and share screens that Back on the main screen starts, depending on the stored
 * use count, and the flags their buttons store. backOnUse writes the count, builds a fresh main
 * screen, presses Back and returns whatever that started, or null. tap builds a rating or share
 * screen from that intent, clicks one button and checks that the screen finishes. The flags go
 * into one preferences file, which later backOnUse calls read.
 */
package com.calletor.nightflash.activity;

import static com.calletor.nightflash.activity.OptionsMenuTest.installStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.calletor.nightflash.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 19 and 20: the rating and share screens that Back opens on some uses, and what they store. */
@RunWith(RobolectricTestRunner.class)
public class RatingShareTest {

    @Before
    public void onlineWithAStore() {
        Host.prepare(80);
        // A store is installed for every test, and the rate-now button's market link is checked
        // against it.
        installStore();
    }

    static SharedPreferences ratingFile() {
        return Host.app().getSharedPreferences("JK.Fantasy_PlayRating.ini", Context.MODE_PRIVATE);
    }

    /** Starts the main screen on the given use, presses Back and returns what it opened, or null. */
    static Intent backOnUse(int useCount) {
        Host.app().getSharedPreferences("JK.Fantasy_CEC_ForNotCamera.ini", Context.MODE_PRIVATE)
                .edit().putInt("app_used_count", useCount).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After a full Back press, down then up, the main screen must be finishing whatever it
        // started.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // Returns null when Back started no screen.
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends Activity> T tap(Class<T> screen, Intent intent, int button) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        activity.findViewById(button).performClick();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void ratingScreenOnTheTenthUseIsNotShownAgainOnceRated() {
        Intent rating = backOnUse(10);
        assertEquals(PlayRatingActivity.class.getName(), rating.getComponent().getClassName());
        tap(PlayRatingActivity.class, rating, R.id.btn_already_rate);
        // Already rated stores 2, and on use 20 Back then starts nothing.
        assertEquals(2, ratingFile().getInt("play_rating_flag", 0));
        assertNull(backOnUse(20));
    }

    @Test
    public void ratingButtonsOpenTheStoreOrStoreTheChoice() {
        Intent rating = backOnUse(10);
        // The same intent builds a new screen for each button. Next time leaves the flag at 0,
        // rate now stores 1 and opens the store page, and don't ask stores 3.
        tap(PlayRatingActivity.class, rating, R.id.btn_rate_it_next_time);
        assertEquals(0, ratingFile().getInt("play_rating_flag", 0));
        PlayRatingActivity rateNow = tap(PlayRatingActivity.class, rating, R.id.btn_rate_now);
        assertEquals("market://details?id=com.calletor.nightflash", shadowOf(rateNow).getNextStartedActivity().getDataString());
        assertEquals(1, ratingFile().getInt("play_rating_flag", 0));
        tap(PlayRatingActivity.class, rating, R.id.btn_dont_ask_me_again);
        assertEquals(3, ratingFile().getInt("play_rating_flag", 0));
    }

    @Test
    public void shareScreenOnThe95thUseIsNotShownAgainOnceShared() {
        Intent share = backOnUse(95);
        assertEquals(ShareAppActivity.class.getName(), share.getComponent().getClassName());
        ShareAppActivity shareNow = tap(ShareAppActivity.class, share, R.id.share_btn_now);
        // Share now starts a chooser wrapping an ACTION_SEND whose text carries the app's store
        // link, and it stores 1. Back on use 95 then starts nothing.
        Intent chooser = shadowOf(shareNow).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.calletor.nightflash"));
        assertEquals(1, ratingFile().getInt("share_app_flag", 0));
        assertNull(backOnUse(95));
    }

    @Test
    public void shareButtonsStoreTheChoiceButLater() {
        Intent share = backOnUse(95);
        // Next time leaves the flag at 0, already shared stores 2, and don't ask stores 3.
        tap(ShareAppActivity.class, share, R.id.share_btn_next_time);
        assertEquals(0, ratingFile().getInt("share_app_flag", 0));
        tap(ShareAppActivity.class, share, R.id.share_btn_already);
        assertEquals(2, ratingFile().getInt("share_app_flag", 0));
        tap(ShareAppActivity.class, share, R.id.share_btn_dont_ask_me_again);
        assertEquals(3, ratingFile().getInt("share_app_flag", 0));
    }
}
