/*
 * Checks what runs outside the visible screen: the foreground service and its notification, the
 * torch after a screen-off broadcast, the release of the torch when idle, and the wake lock held
 * while a pattern runs in the background.
 */
package com.calletor.nightflash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.PowerManager;

import com.calletor.nightflash.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

/** Job 15: the notification, screen off while flashing, the idle release and the wake lock. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Before
    public void freshProcess() {
        // a new process: no service left running by an earlier test in this JVM
        LednfService.running = false;
    }

    @Test
    public void notificationIsPostedAtStartTappingItClosesTheAppAndExitRemovesIt() {
        ActivityController<MainActivity> controller = Host.start();
        // Starting the activity starts LednfService. The test builds the service from that same
        // intent, so it posts its foreground notification.
        Intent started = shadowOf(Host.app()).getNextStartedService();
        assertEquals(LednfService.class.getName(), started.getComponent().getClassName());
        ServiceController<LednfService> service = Robolectric.buildService(LednfService.class, started).create();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(controller.get().getString(R.string.clickToExit),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Delivering the notification's saved intent as a new intent makes the activity finish,
        // which is the tap-to-close path.
        controller.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // Destroying the activity stops the service, and once destroyed the service has left the
        // foreground state.
        Intent stopped = shadowOf(Host.app()).getNextStoppedService();
        assertEquals(LednfService.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }

    /** Turns the screen off and records what the torch does in the next 30 ticks. */
    static List<Boolean> torchAfterScreenOff(List<Boolean> torch) {
        torch.clear();
        Host.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Nothing changes in the first 500 ms. Reading the helper's 30 ticks over 1500 ms, a tick
        // is 50 ms, so these are the ten ticks before the torch is set again.
        Host.run(500);
        assertEquals(List.of(), torch);
        Host.run(1000);
        // A copy is returned because the callback keeps adding to the live list.
        return new ArrayList<>(torch);
    }

    @Test
    public void screenOffWhileLitRetriggersTheTorchOnceAfterTenTicksInBasicAndAdjust() {
        MainActivity activity = Host.start().get();
        List<Boolean> torch = new ArrayList<>();
        Host.app().getSystemService(CameraManager.class).registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                torch.add(enabled);
            }
        }, null);
        AutoOffTimerTest.tap(activity, R.id.btn_switch_small);
        // Off, then on: after screen off the torch is set off and on again once, both in the basic
        // tab and in tab 2.
        assertEquals(List.of(false, true), torchAfterScreenOff(torch));
        AutoOffTimerTest.tap(activity, R.id.btn_tab2);
        assertEquals(List.of(false, true), torchAfterScreenOff(torch));
    }

    @Test
    public void torchIsReleasedAfterTheIdleChecksAndOpenedAgainOnTheNextSwitchOn() {
        MainActivity activity = Host.start().get();
        AutoOffTimerTest.tap(activity, R.id.btn_switch_small);
        Host.run(40_000);
        // Lit for 40 s, the controller keeps running. After switching off, 40 s of idle stops it,
        // and the next switch-on opens the torch again.
        assertTrue(activity.flashController.running);
        assertTrue(Host.torch());
        AutoOffTimerTest.tap(activity, R.id.btn_switch_small);
        Host.run(40_000);
        assertFalse(activity.flashController.running);
        AutoOffTimerTest.tap(activity, R.id.btn_switch_small);
        assertTrue(Host.torch());
    }

    @Test
    public void wakeLockIsHeldWhileAPatternRunsInTheBackgroundAndReleasedOnReturn() {
        ActivityController<MainActivity> controller = Host.start();
        controller.pause().resume();
        assertNull(ShadowPowerManager.getLatestWakeLock());
        AutoOffTimerTest.tap(controller.get(), R.id.btn_switch_small);
        controller.pause().stop();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // Stopped with the light on, the activity holds the wake lock, and the torch stays on
        // through 60 s; returning to the screen releases the lock.
        assertTrue(lock.isHeld());
        Host.run(60_000);
        assertTrue(Host.torch());
        controller.restart().resume();
        assertFalse(lock.isHeld());

        // the auto-off timer ends the light in the background: the lock and keep-screen-on go too
        controller.pause().stop();
        lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // 300 s is the default 5-minute timer, so the light ends in the background and the lock is
        // released with it.
        Host.run(300_000);
        assertFalse(Host.torch());
        assertFalse(lock.isHeld());
        controller.restart().resume();
        assertEquals(0, controller.get().getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);
    }
}
