/*
 * Keeps the app in the foreground by posting an ongoing, low-priority notification that reopens
 * MainActivity when tapped. The static running flag is shared by all instances of the service. It
 * makes onCreate post the notification only once, and it lets onDestroy remove the notification
 * only if it was posted, so the two steps must stay paired. Binding returns no binder, so the
 * service is driven through start and stop calls.
 */
package com.calletor.nightflash.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.calletor.nightflash.R;

public class LednfService extends Service {

    /**
     * Static, so its value outlives any single service instance in the process; it is set after
     * startForeground in onCreate and cleared in onDestroy.
     */
    public static Boolean running = false;

    public class LocalBinder extends Binder {
        LednfService service;

        LednfService getService() {
            return service;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return true;
    }

    private void showNotification() {

        Intent opens = new Intent(getApplicationContext(), MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity forward and hands it
        // this intent, instead of stacking a new copy.
        opens.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
        opens.putExtra("ACTION_NOTIFICATION_KEY", "ACTION_NOTIFICATION_CLICKED");
        // Recent Android versions require a mutability flag on pending intents. UPDATE_CURRENT
        // refreshes the extra if a pending intent with request code 0 already exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, opens, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Notification channels exist only from Android O on, and creating a channel that already
        // exists with the same id has no effect, so repeating this on each creation is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("channel2", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel2");

        builder.setTicker(getString(R.string.clickToExit));
        builder.setSmallIcon(R.drawable.app_icon_notification);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.clickToExit));
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(false);
        builder.setColor(Color.rgb(77,220,255));
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setOngoing(true);

        Notification notification = builder.build();

        // startForeground needs a nonzero id. The notification stays until stopForeground(true) in
        // onDestroy removes it.
        startForeground(1234, notification);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (running == false) {
            showNotification();
            running = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (running == true) {
            running = false;
            stopForeground(true);
        }
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

}
