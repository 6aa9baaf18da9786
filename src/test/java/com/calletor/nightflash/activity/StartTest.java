package com.calletor.nightflash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.calletor.nightflash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 1: the main screen as it opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void opensOnTheSavedTabWithWelcomeBatteryAndNotification() {
        Host.app().getSharedPreferences("JK.FinalFantasy_NightFlash_V1.1.1.ini", 0).edit()
                .putInt("pageNumber", 2).commit();
        Host.prepare(15);
        MainActivity app = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Adjust", ((TextView) app.findViewById(R.id.textView_TabName)).getText().toString());
        TextView battery = app.findViewById(R.id.batteryLevel);
        assertEquals("15", battery.getText().toString());
        assertEquals(Color.RED, battery.getCurrentTextColor());
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(welcome.isShowing());
        assertEquals(app.getString(R.string.MessageFastFlashLedSupported),
                shadowOf(welcome).getMessage().toString());
        Intent started = shadowOf(Host.app()).getNextStartedService();
        assertEquals(LednfService.class.getName(), started.getComponent().getClassName());
        ServiceController<LednfService> service = Robolectric.buildService(LednfService.class, started).create();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.clickToExit),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        service.destroy();
    }

    @Test
    public void batteryColourFollowsItsBandsAndTheWelcomeItsHardware() {
        Host.prepare(59);
        shadowOf(Host.app().getPackageManager()).setSystemFeature("android.hardware.camera", false);
        MainActivity app = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Color.YELLOW, ((TextView) app.findViewById(R.id.batteryLevel)).getCurrentTextColor());
        assertEquals(app.getString(R.string.MessageNoCameraSupported),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Host.battery(60);
        Host.run(0);
        assertEquals(Color.GREEN, ((TextView) app.findViewById(R.id.batteryLevel)).getCurrentTextColor());
    }
}
