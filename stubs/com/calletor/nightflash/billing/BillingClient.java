// Stand-in for the in-app billing service, which is not rebuilt here. It knows one product,
// "inapp_professional", and its price. It answers unpaid: nothing is owned and buying fails with
// an error result. Only a test's own call to setPaid(true) makes it answer paid. Answers arrive
// later on the main thread, as the service's would.
package com.calletor.nightflash.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BillingClient {
    static final String PRODUCT_SKU = "inapp_professional";
    static final String PRODUCT_PRICE = "USD 1.99";

    private static boolean paid = false;

    /** For tests only: nothing in the app calls it. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static boolean isPaid() {
        return paid;
    }

    public interface SetupFinishedListener {
        void onIabSetupFinished(BillingResult result);
    }

    public interface QueryInventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onIabPurchaseFinished(BillingResult result, Purchase purchase);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean disposed = false;

    public BillingClient(Context context, String publicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(final SetupFinishedListener listener) {
        post(new Runnable() {
            public void run() {
                listener.onIabSetupFinished(new BillingResult(true));
            }
        });
    }

    public void queryInventoryAsync(boolean querySkuDetails, final List<String> skus,
                                    final QueryInventoryListener listener) {
        final Inventory inventory = new Inventory();
        if (querySkuDetails && skus.contains(PRODUCT_SKU)) {
            inventory.add(new SkuDetails(PRODUCT_SKU, PRODUCT_PRICE));
        }
        if (paid) {
            inventory.add(new Purchase(PRODUCT_SKU));
        }
        post(new Runnable() {
            public void run() {
                listener.onQueryInventoryFinished(new BillingResult(true), inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, final String sku, String itemType, int requestCode,
                                   final PurchaseFinishedListener listener, String extraData) {
        final boolean bought = paid && PRODUCT_SKU.equals(sku);
        post(new Runnable() {
            public void run() {
                listener.onIabPurchaseFinished(new BillingResult(bought), bought ? new Purchase(sku) : null);
            }
        });
    }

    /** The stand-in starts no store screen, so no result is ever its own. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        disposed = true;
    }

    private void post(final Runnable answer) {
        handler.post(new Runnable() {
            public void run() {
                if (!disposed) answer.run();
            }
        });
    }
}
