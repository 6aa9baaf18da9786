/*
 * Common contract for flashlight back ends: initialize checks support, startPreview prepares,
 * setTorch switches, release frees.
 */
package com.calletor.nightflash.flash;

import android.content.Context;

import com.calletor.nightflash.activity.MainActivity;

public interface FlashController {

    Boolean isSupported();

    Boolean initialize(Context activity);

    void startPreview(final MainActivity mainActivity);

    void setTorch(Boolean value);

    void release();

    Boolean isFailed();
}
