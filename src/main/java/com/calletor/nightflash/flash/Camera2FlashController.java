/*
 * Drives the flashlight through the camera2 torch API without opening the camera. initialize picks
 * the first back-facing camera with a flash, and accepts it only on Android M or later, where
 * setTorchMode exists. startPreview then registers an availability callback and release removes
 * it, so initialize must run first. setTorch records the requested state, and the callback turns
 * the torch back on when the chosen camera is freed after another client held it.
 */
package com.calletor.nightflash.flash;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.calletor.nightflash.activity.MainActivity;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2FlashController implements FlashController {

    CameraManager cameraManager;
    String cameraId;
    /**
     * True only after initialize has found a usable camera; while it is false, every other method
     * does nothing.
     */
    public Boolean supported = false;
    public Boolean failed = false;

    /**
     * Set while another client holds the chosen camera, so the next availability event can be
     * recognised as the camera coming back.
     */
    Boolean cameraUnavailable =false;
    /**
     * The last value passed to setTorch. It is kept even when that call failed, so the callback
     * can reapply it.
     */
    Boolean torchRequested=false;

    public Camera2FlashController() {

    }

    CameraManager.AvailabilityCallback availabilityCallback;

    private void registerCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && cameraManager!=null) {
            availabilityCallback = new CameraManager.AvailabilityCallback() {
                @Override
                public void onCameraAvailable(String cameraId1) {
                    super.onCameraAvailable(cameraId1);
                    // Events for other camera ids are ignored.
                    if(cameraId.equals(cameraId1)){
                        if(cameraUnavailable){
                            cameraUnavailable=false;
                            // Re-apply the torch once the camera is free again
                            if(torchRequested==true) {
                                setTorch(torchRequested);
                            }
                        }
                    }
                }

                @Override
                public void onCameraUnavailable(String cameraId1) {
                    super.onCameraUnavailable(cameraId1);
                    if(cameraId.equals(cameraId1)) {
                        cameraUnavailable = true;
                    }
                }
            };

            // With a null handler, the callbacks arrive on the looper of the thread that registers
            // them.
            cameraManager.registerAvailabilityCallback(availabilityCallback, null);
        }
    }

    private void unregisterCallback(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && cameraManager!=null){
            cameraManager.unregisterAvailabilityCallback(availabilityCallback);
        }
    }

    @Override
    public Boolean isFailed() {
        return  failed;
    }

    @Override
    public void release() {
        if(supported) {
            unregisterCallback();
        }
    }

    @Override
    public Boolean isSupported() {
        return supported;
    }

    @Override
    public Boolean initialize(Context mainActivity) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cameraManager = (CameraManager) mainActivity.getSystemService(Context.CAMERA_SERVICE);

                if (cameraManager != null) {

                    // The scan stops at the first match. On versions before M nothing is accepted,
                    // so supported stays false.
                    for (String id : cameraManager.getCameraIdList()) {
                        CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);

                        // A missing characteristic would throw when unboxed. That exception, like
                        // a CameraAccessException, is swallowed below and leaves supported false.
                        int lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                        Boolean hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);

                        if (lensFacing == CameraCharacteristics.LENS_FACING_BACK && hasFlash) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                cameraId = id;
                                supported = true;
                                break;
                            }
                        }
                    }

                }
            }
        } catch (Exception e) { }
        return supported;
    }

    @Override
    public void startPreview(MainActivity mainActivity) {
        if (supported) {
            registerCallback();
        }
    }

    @Override
    public void setTorch(Boolean on) {
        // Stored before the support check so the availability callback can reapply it.
        torchRequested=on;
        if (supported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && cameraManager != null) {
            try {
                cameraManager.setTorchMode(cameraId, on);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

}
