/*
 * Plain int codes 0 to 2, compared by value, so each must stay distinct from the others.
 */
package com.calletor.nightflash.config;

/**
 * Ad vendor ids compared with MainActivity's adVendor. Only the primary and secondary vendors get
 * ads prepared.
 */
public class AdVendor {
    public static final int VENDOR_PRIMARY = 0;
    public static final int VENDOR_SECONDARY = 1;
    public static final int VENDOR_OTHER = 2;
}
