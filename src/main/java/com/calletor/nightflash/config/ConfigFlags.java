/*
 * Compile-time constants: code that tests them is fixed when compiled, so changing one needs a
 * rebuild.
 */
package com.calletor.nightflash.config;

/**
 * Build switches, both on: FLASH_ENABLED lets FlashSignalController drive the light;
 * WAKE_LOCK_ENABLED lets MainActivity take and release its wake lock.
 */
public class ConfigFlags {
    public static final boolean FLASH_ENABLED = true;
    public static final boolean WAKE_LOCK_ENABLED = true;
}
