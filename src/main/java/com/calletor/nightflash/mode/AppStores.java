/*
 * Plain int codes 0 to 3, compared by value; MODE_NONE equals the zero an unassigned int field
 * holds.
 */
package com.calletor.nightflash.mode;

/**
 * The store a build is for, held in MainActivity's appStore; it picks which store pages the
 * options menu and the exit prompts open. MainActivity picks MODE_GOOGLE_PLAY.
 */
public class AppStores {
    public static final int MODE_NONE = 0;
    public static final int MODE_GOOGLE_PLAY = 1;
    public static final int MODE_SAMSUNG_APPS = 2;
    public static final int MODE_AMAZON = 3;
}
