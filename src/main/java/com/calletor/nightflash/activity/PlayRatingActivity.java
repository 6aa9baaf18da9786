/*
 * Asks the user to rate the app and records the answer as an integer under play_rating_flag in
 * private preferences. Rate now stores 1 and opens the store listing, already rated stores 2 and
 * don't ask stores 3. Rate later stores nothing, so whatever value was stored before stays as it
 * is. Every choice, and the back key, closes the activity.
 */
package com.calletor.nightflash.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.calletor.nightflash.R;

public class PlayRatingActivity extends Activity {

    Button rateNowButton;
    Button alreadyRatedButton;
    Button dontAskButton;
    Button rateLaterButton;

    SharedPreferences prefs;
    /**
     * Each button handler sets this just before saveRatingFlag, which writes whatever value it
     * holds; this class never writes 0.
     */
    int ratingFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_rating_activity);
        bindButtons();

    }

    private void bindButtons() {
        rateNowButton = (Button) findViewById(R.id.btn_rate_now);
        alreadyRatedButton = (Button) findViewById(R.id.btn_already_rate);
        dontAskButton = (Button) findViewById(R.id.btn_dont_ask_me_again);
        rateLaterButton = (Button) findViewById(R.id.btn_rate_it_next_time);

        rateNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved before the store intent starts, so the choice is kept even if no app can
                // open the market URI.
                ratingFlag = 1;
                saveRatingFlag();
                Toast.makeText(PlayRatingActivity.this, getString(R.string.thanks_i_love_you), Toast.LENGTH_SHORT).show();
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calletor.nightflash"));
                startActivity(goToMarket);
                finish();
            }
        });

        alreadyRatedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratingFlag = 2;
                saveRatingFlag();
                Toast.makeText(PlayRatingActivity.this, getString(R.string.thanks_i_love_you), Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        dontAskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratingFlag = 3;
                saveRatingFlag();
                Toast.makeText(PlayRatingActivity.this, getString(R.string.thanks_use_app), Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        rateLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the stored flag untouched, so any later read sees the value from before
                // this screen.
                finish();
            }
        });
    }

    void saveRatingFlag(){
        // The preferences file is opened only when a choice is saved, in private mode.
        prefs = getSharedPreferences("JK.Fantasy_PlayRating.ini", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("play_rating_flag", ratingFlag);
        // commit writes synchronously, so the value is stored before finish runs.
        editor.commit();
    }

    @Override
    public void onBackPressed() {
        // Closes without saving, the same as rate later.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
