/*
 * Tests the options menu opened from the main screen's toolbar button: which items show, and what
 * each chosen item starts or shows. openMenu taps the button and reads the Menu out of the
 * window's options panel through reflection, and choose runs an item as a tap on it would. Whether
 * a store package is installed, and BillingClient's static paid flag, decide which items are
 * visible. The static helpers touch, installStore, openMenu and choose are shared with the editor
 * and purchase tests.
 */
package com.calletor.nightflash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calletor.nightflash.R;
import com.calletor.nightflash.billing.BillingClient;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: the options menu, opened with the main screen's menu button. */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    /** A finger on the view: down, then up; a click it makes runs on the main looper. */
    static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The events use fixed times 0 and 50 rather than uptime. The click the view posts on up
        // runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A store app on the device, as the market check looks for. */
    static void installStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Without this package the store items stay hidden, as myAppsAndPurchaseShowOnlyWithAStore
        // shows.
        shadowOf(Host.app().getPackageManager()).installPackage(store);
    }

    /** Taps the menu button and returns the menu the window's options panel shows. */
    static Menu openMenu(MainActivity activity) throws Exception {
        touch(activity.findViewById(R.id.btn_toolbar_option_menu));
        Window window = activity.getWindow();
        // getPanelState is a non-public method of the window's own class, and its result's menu
        // field holds the items. This reflection depends on those internal names staying as they
        // are.
        Method panel = window.getClass().getDeclaredMethod("getPanelState", int.class, boolean.class);
        panel.setAccessible(true);
        Object state = panel.invoke(window, Window.FEATURE_OPTIONS_PANEL, false);
        Field menu = state.getClass().getDeclaredField("menu");
        menu.setAccessible(true);
        return (Menu) menu.get(state);
    }

    /** Chooses a shown item of the open menu, as a tap on it does. */
    static void choose(Menu menu, int id) {
        // Fails on a hidden item, so a test cannot choose something a user would not see.
        assertTrue(menu.findItem(id).isVisible());
        menu.performIdentifierAction(id, 0);
    }

    @Test
    public void eachItemOpensWhatItSays() throws Exception {
        installStore();
        MainActivity activity = Host.start().get();
        ShadowActivity main = shadowOf(activity);

        choose(openMenu(activity), R.id.menu_about);
        Dialog about = ShadowDialog.getLatestDialog();
        ArrayList<View> aboutText = new ArrayList<>();
        about.getWindow().getDecorView().findViewsWithText(aboutText, activity.getString(R.string.about_text),
                View.FIND_VIEWS_WITH_TEXT);
        assertTrue(about.isShowing());
        // Exactly one view in the dialog carries the about text.
        assertEquals(1, aboutText.size());

        choose(openMenu(activity), R.id.menu_my_app_category);
        Dialog myApps = ShadowDialog.getLatestDialog();
        ExpandableListView list = myApps.findViewById(R.id.explv_promote_listview);
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        assertTrue(list.isGroupExpanded(1));
        // A list that is not attached has no child views. Measuring it and laying it out at 480 by
        // 2000 creates them, so getChildAt can find the row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Converts group 1, child 1 into a flat row position, counting the group headers and
        // expanded children above it.
        int screenLight = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1));
        list.performItemClick(list.getChildAt(screenLight), screenLight, 0);
        Intent store = main.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // That row opens another app's store page with ACTION_VIEW.
        assertTrue(store.getDataString().endsWith("details?id=com.calletor.screen.jkpscreenlight"));

        choose(openMenu(activity), R.id.menu_goto_my_apps_web);
        assertEquals("market://search?q=pub:Example.Developer", main.getNextStartedActivity().getDataString());
        choose(openMenu(activity), R.id.menu_goto_this_app_web);
        assertEquals("market://details?id=com.calletor.nightflash", main.getNextStartedActivity().getDataString());

        choose(openMenu(activity), R.id.menu_purchase);
        ShadowActivity.IntentForResult purchase = main.getNextStartedActivityForResult();
        assertEquals(PurchaseActivity.class.getName(), purchase.intent.getComponent().getClassName());

        // The light is switched on first, to show that choosing Settings turns it off and clears
        // switchOn before the settings screen starts.
        touch(activity.findViewById(R.id.btn_switch_small));
        assertTrue(Host.torch());
        choose(openMenu(activity), R.id.menu_setting);
        assertFalse(Host.torch());
        assertFalse(activity.switchOn);
        assertEquals(SettingPreferenceActivity.class.getName(),
                main.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void purchaseOfflineOnlyShowsAMessage() throws Exception {
        installStore();
        MainActivity activity = Host.start().get();
        // A null active network makes the device look offline.
        shadowOf(Host.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        choose(openMenu(activity), R.id.menu_purchase);
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.purchase_networkNeedEnable), message.getText().toString());
        // Offline, only the message shows and no purchase screen is started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void myAppsAndPurchaseShowOnlyWithAStore() throws Exception {
        ActivityController<MainActivity> withoutStore = Host.start();
        Menu menu = openMenu(withoutStore.get());
        assertFalse(menu.findItem(R.id.menu_my_app_category).isVisible());
        assertFalse(menu.findItem(R.id.menu_purchase).isVisible());
        assertTrue(menu.findItem(R.id.menu_about).isVisible());
        assertTrue(menu.findItem(R.id.menu_setting).isVisible());

        withoutStore.pause().stop().destroy();
        installStore();
        ActivityController<MainActivity> unpaid = Robolectric.buildActivity(MainActivity.class).setup();
        menu = openMenu(unpaid.get());
        assertTrue(menu.findItem(R.id.menu_my_app_category).isVisible());
        assertTrue(menu.findItem(R.id.menu_purchase).isVisible());

        // a paid user has nothing more to buy
        unpaid.pause().stop().destroy();
        // The paid flag is static, so finally resets it even if the build throws, and later tests
        // see an unpaid client.
        BillingClient.setPaid(true);
        try {
            menu = openMenu(Robolectric.buildActivity(MainActivity.class).setup().get());
        } finally {
            BillingClient.setPaid(false);
        }
        assertTrue(menu.findItem(R.id.menu_my_app_category).isVisible());
        assertFalse(menu.findItem(R.id.menu_purchase).isVisible());
    }
}
