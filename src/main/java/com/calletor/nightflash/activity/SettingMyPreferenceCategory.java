/*
 * Draws a preference category header as black text on a white background. The three constructors
 * only pass through, so the category can be created from code or inflated from XML.
 */
package com.calletor.nightflash.activity;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class SettingMyPreferenceCategory extends PreferenceCategory {
    public SettingMyPreferenceCategory(Context context) {
        super(context);
    }
    public SettingMyPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SettingMyPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // The title is looked up by the platform id after super.onBindView has filled the row, so
        // these colours replace the ones the row was given.
        TextView titleView = (TextView) view.findViewById(android.R.id.title);
        titleView.setBackgroundColor(Color.WHITE);
        titleView.setTextColor(Color.BLACK);
    }
}
