package com.calletor.nightflash.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.calletor.nightflash.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start command (see README): launches the main screen under Robolectric with a stand-in back
 * camera, prints what it shows and saves a picture of it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Host.start().get();
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Tab:     " + ((TextView) activity.findViewById(R.id.textView_TabName)).getText());
        System.out.println("Battery: " + ((TextView) activity.findViewById(R.id.batteryLevel)).getText() + " %");
        System.out.println("Switch:  " + (activity.switchOn ? "on" : "off"));
        System.out.println("Timer:   " + ((TextView) activity.findViewById(R.id.tv_countdown)).getText());
        if (welcome != null && welcome.isShowing()) {
            System.out.println("Dialog:  " + ((TextView) welcome.findViewById(android.R.id.message)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
