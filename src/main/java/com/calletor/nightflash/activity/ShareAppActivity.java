/*
 * Shows the share prompt layout and stores the user's answer in the rating preferences file before
 * closing. onCreate inflates the layout and wires four buttons. Three of them set shareFlag to
 * their own code and persist it through saveShareFlag; the fourth only finishes. Every button ends
 * the activity, so one tap always closes the prompt.
 */
package com.calletor.nightflash.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.calletor.nightflash.R;

/**
 * The share prompt, opened instead of exiting on every 95th use while "share_app_flag" in the
 * rating file is 0. Share now, already shared and don't ask again store a non-zero flag there, so
 * the prompt is not shown again; next time stores nothing.
 */
public class ShareAppActivity extends Activity {

    Button shareNowButton;
    Button alreadySharedButton;
    Button dontAskButton;
    Button shareLaterButton;

    SharedPreferences prefs;
    /**
     * Starts at 0 and is set just before saveShareFlag reads it; the codes 1, 2 and 3 record which
     * of the three answering buttons was pressed.
     */
    int shareFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_app_activity);
        bindButtons();
    }

    private void bindButtons() {
        shareNowButton = (Button) findViewById(R.id.share_btn_now);
        alreadySharedButton = (Button) findViewById(R.id.share_btn_already);
        dontAskButton = (Button) findViewById(R.id.share_btn_dont_ask_me_again);
        shareLaterButton = (Button) findViewById(R.id.share_btn_next_time);

        shareNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareFlag = 1;
                // The flag is saved before the chooser opens, so the answer is stored even if the
                // user leaves the chooser without sharing.
                saveShareFlag();
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text)
                        + "\nhttps://play.google.com/store/apps/details?id=com.calletor.nightflash");
                startActivity(Intent.createChooser(send, getString(R.string.share_now)));
                // Finishing right after startActivity leaves the chooser on top and removes the
                // prompt from the back stack.
                finish();
            }
        });

        alreadySharedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareFlag = 2;
                saveShareFlag();
                Toast.makeText(ShareAppActivity.this, getString(R.string.thanks_i_love_you), Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        dontAskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareFlag = 3;
                saveShareFlag();
                Toast.makeText(ShareAppActivity.this, getString(R.string.thanks_use_app), Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        shareLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    void saveShareFlag() {
        // The same file holds play_rating_flag, so the share and rating answers sit side by side;
        // the key must match the one MainActivity reads before showing this prompt.
        prefs = getSharedPreferences("JK.Fantasy_PlayRating.ini", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("share_app_flag", shareFlag);
        // commit writes synchronously, so the value is stored before finish() runs.
        editor.commit();
    }
}
