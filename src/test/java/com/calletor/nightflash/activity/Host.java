/*
 * Gives every test the same device state before MainActivity starts. prepare registers a back
 * camera with a flash, enables the camera feature and posts a battery level. start adds the
 * activity launch, torch reads the torch mode, and run advances time.
 */
package com.calletor.nightflash.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * The host's part of a start, as a device would give it: a back camera with a flash unit, the
 * camera feature and a battery level. The app itself is started as Android starts it.
 */
final class Host {
    /**
     * The id that prepare registers and that torch() reads back.
     */
    static final String CAMERA_ID = "0";

    private Host() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void prepare(int batteryLevel) {
        // The characteristics start empty; only the two keys below are filled in.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameraManager = app().getSystemService(CameraManager.class);
        shadowOf(cameraManager).addCamera(CAMERA_ID, characteristics);
        try {
            cameraManager.setTorchMode(CAMERA_ID, false); // the torch starts dark
        } catch (CameraAccessException e) {
            // The checked exception is rethrown unchecked, so prepare needs no throws clause.
            throw new IllegalStateException(e);
        }
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        battery(batteryLevel);
    }

    /** The battery reports a new level, as the system's sticky broadcast does. */
    static void battery(int batteryLevel) {
        // Level and scale together give the percentage: 80 of 100 is 80%.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, batteryLevel)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /** Starts the launcher screen with a back camera and the battery at 80%. */
    static ActivityController<MainActivity> start() {
        prepare(80);
        // setup runs the activity through create, start and resume, so it is visible and running
        // when returned.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The torch mode that the app last set on the back camera. */
    static boolean torch() {
        return shadowOf(app().getSystemService(CameraManager.class)).getTorchMode(CAMERA_ID);
    }

    /** Lets the main looper's clock run, so posted ticks and timers fire. */
    static void run(long millis) {
        // idleFor moves the looper's clock forward and runs every task that falls due, in time
        // order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
