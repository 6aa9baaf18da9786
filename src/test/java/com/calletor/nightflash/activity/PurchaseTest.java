/*
 * Tests the purchase screen opened from the options menu: its price, a failed buy, the result
 * handed back, and the owned state. choosePurchase peeks at the request, so it stays queued for a
 * later getNextStartedActivityForResult, and open builds the screen from that request's intent.
 * BillingClient's paid flag is static, so the @After method resets it after each test.
 */
package com.calletor.nightflash.activity;

import static com.calletor.nightflash.activity.OptionsMenuTest.choose;
import static com.calletor.nightflash.activity.OptionsMenuTest.installStore;
import static com.calletor.nightflash.activity.OptionsMenuTest.openMenu;
import static com.calletor.nightflash.activity.OptionsMenuTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calletor.nightflash.R;
import com.calletor.nightflash.billing.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 18: the purchase screen, opened from the options menu, on the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @After
    public void unpaidAgain() {
        BillingClient.setPaid(false);
    }

    /** Chooses Purchase in the main screen's menu, where an unpaid user finds it. */
    static ShadowActivity.IntentForResult choosePurchase(MainActivity main) throws Exception {
        choose(openMenu(main), R.id.menu_purchase);
        ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
        // The main screen starts the purchase screen for a result with request code 103.
        assertEquals(103, request.requestCode);
        return request;
    }

    static PurchaseActivity open(ShadowActivity.IntentForResult request) {
        return Robolectric.buildActivity(PurchaseActivity.class, request.intent).setup().get();
    }

    @Test
    public void buyingShowsThePriceAndEndsUnpaid() throws Exception {
        installStore();
        MainActivity main = Host.start().get();
        PurchaseActivity purchase = open(choosePurchase(main));
        // Host.run(100) runs before the button is read, and the price text is on the button by
        // then.
        Host.run(100);
        Button buy = purchase.findViewById(R.id.btn_purchase);
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals("USD 1.99", buy.getText().toString());

        touch(buy);
        Host.run(100);
        // The buy ends with the error toast, and the button stays enabled and visible so the user
        // can try again.
        assertEquals(purchase.getString(R.string.PURCHASE_UI_STATE_ERROR_PURCHASING), ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isEnabled());
        assertEquals(View.VISIBLE, buy.getVisibility());

        purchase.onBackPressed();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Back hands the result code to the main screen with no data intent, and billingState is
        // still 0.
        shadowOf(main).receiveResult(request.intent, shadowOf(purchase).getResultCode(), null);
        assertEquals(0, main.adHelper.billingState);
    }

    @Test
    public void anOwnedProductShowsThePurchaseAsDone() throws Exception {
        installStore();
        ShadowActivity.IntentForResult request = choosePurchase(Host.start().get());
        // Paid is set after the request is taken but before the screen is built, so the screen
        // starts with the product owned: the finished message shows and the buy button is
        // invisible.
        BillingClient.setPaid(true);
        PurchaseActivity purchase = open(request);
        Host.run(100);
        TextView message = purchase.findViewById(R.id.tv_purchase_message);
        assertEquals(purchase.getString(R.string.PURCHASE_UI_STATE_FINISHED_PURCHASE), message.getText().toString());
        assertEquals(View.INVISIBLE, purchase.findViewById(R.id.btn_purchase).getVisibility());
    }
}
