package com.calletor.nightflash.mode;

/**
 * The store a build is for, held in MainActivity's appConstant; it picks which store pages the
 * options menu and the exit prompts open. MainActivity picks MODE_1.
 */
public class ViewModes {
    public static final int MODE_NONE = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
}
