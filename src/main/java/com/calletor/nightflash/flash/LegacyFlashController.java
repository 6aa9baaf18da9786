/*
 * Flashlight for the older Camera API, where the torch is a flash mode set on an open camera.
 * initialize opens the camera only to check that torch mode is listed, then releases it.
 * startPreview reopens the camera, sets the smallest preview size, attaches the activity's preview
 * surface and starts the preview. It keeps the camera open for setTorch until release. failed
 * records that the camera could not be opened.
 */
package com.calletor.nightflash.flash;

import android.content.Context;
import android.hardware.Camera;

import com.calletor.nightflash.activity.MainActivity;

import java.io.IOException;
import java.util.List;

public class LegacyFlashController implements FlashController {
    Camera camera;
    Camera.Parameters parameters;
    public Boolean supported = false;
    public Boolean failed = false;

    @Override
    public Boolean isFailed() {
        return failed;
    }

    @Override
    public void release() {
        if (supported && camera != null) {
            // The preview is stopped before the camera is released.
            camera.stopPreview();
            camera.release();
        }
    }


    @Override
    public Boolean isSupported() {
        return supported;
    }

    @Override
    public Boolean initialize(Context mainActivity) {

        try {
            // Camera.open returns null on a device without a back-facing camera, so both null and
            // an exception count as failure.
            camera = Camera.open();
            if (camera == null) {
                failed = true;
                return false;
            }
        } catch (Exception e) {
            failed = true;
            return false;
        }

        parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // A null list means the camera offers no flash modes at all; this counts as unsupported,
        // not as failed.
        if (flashModes == null) {
            camera.release();
            return false;
        }

        for (int i = 0; i < flashModes.size(); i++) {
            if (flashModes.get(i).equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                supported = true;
                // Released at once, so the camera is not held between this check and startPreview.
                camera.release();
                return true;
            }
        }

        camera.release();
        return false;
    }

    @Override
    public void startPreview(final MainActivity mainActivity) {
        if (supported) {
            try {
                // Opening can fail again here, for example while another app holds the camera.
                // Then failed is set and the preview is skipped.
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
                failed = true;
                return;
            }
            parameters = camera.getParameters();
            Camera.Size smallestSize = chooseSmallestPreviewSize(parameters);
            parameters.setPreviewSize(smallestSize.width, smallestSize.height);
            camera.setParameters(parameters);

            camera.setErrorCallback(new Camera.ErrorCallback() {
                @Override
                public void onError(int error, Camera camera) {

                }
            });
            try {
                // An IOException is only logged, and the preview still starts.
                camera.setPreviewDisplay(mainActivity.previewHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }

            camera.startPreview();

        }
    }

    @Override
    public void setTorch(Boolean value) {

        if (supported && camera != null) {
            if (value) {
                // Reuses the Parameters object fetched in startPreview, so the chosen preview size
                // is sent again along with the flash mode.
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
        }

    }

    // Picks the preview size with the fewest pixels; the first one found wins on ties.
    Camera.Size chooseSmallestPreviewSize(Camera.Parameters parameters) {
        // Stays null if the camera lists no sizes.
        Camera.Size smallestSize = null;
        List<Camera.Size> supportedSizes = parameters.getSupportedPreviewSizes();
        for (Camera.Size currentSize : supportedSizes) {
            if (smallestSize == null) {
                smallestSize = currentSize;
            } else {
                // Example: for 640x480, 320x240 and 176x144 in that order, the running minimum
                // goes from 307200 to 76800 to 25344 pixels, so 176x144 is returned.
                int pixelCount = smallestSize.width * smallestSize.height;
                if (currentSize.width * currentSize.height < pixelCount) {
                    smallestSize = currentSize;
                }
            }
        }
        return smallestSize;
    }

}
