package com.calletor.nightflash.config;

/**
 * Build switches, both on: ENABLED lets FlashSignalController drive the light; DEFAULT_ENABLED
 * lets MainActivity take and release its wake lock.
 */
public class ConfigFlags {
    public static final boolean ENABLED = true;
    public static final boolean DEFAULT_ENABLED = true;
}
