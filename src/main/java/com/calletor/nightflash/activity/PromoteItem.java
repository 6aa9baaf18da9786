package com.calletor.nightflash.activity;

/**
 * Holds the data for one row. The adapter reads the title and icon but not the package name.
 */
public class PromoteItem {
    int iconRes;
    String packageName;
    String title;

    public void setName(String title) {
        this.title = title;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return this.packageName;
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
