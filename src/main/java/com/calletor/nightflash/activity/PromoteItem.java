package com.calletor.nightflash.activity;

/**
 * Holds the data for one row. The adapter reads the title and icon but not the subtitle.
 */
public class PromoteItem {
    int iconRes;
    String subtitle;
    String title;

    public void setName(String title) {
        this.title = title;
    }

    public void setPackageName(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPackageName() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public void setIconId(int iconRes) {
        this.iconRes = iconRes;
    }
}
