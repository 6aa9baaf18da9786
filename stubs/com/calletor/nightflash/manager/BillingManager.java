// Stand-in for the billing service that the main screen asks whether the app is paid for. It is
// not rebuilt here: it connects to no store and answers from BillingClient's stand-in state,
// which says unpaid unless a test has called BillingClient.setPaid(true).
package com.calletor.nightflash.manager;

import android.app.Activity;

import com.calletor.nightflash.billing.BillingClient;

public class BillingManager {
    /** 4 when the paid product is owned, 0 when not. */
    public int billingState;
    public boolean localUnlock;
    public boolean promoUnlock;
    /** The store connection; the stand-in opens none, so this stays null. */
    public Connection billingClient;

    public static class Connection {
        public void disconnect() {
        }
    }

    public void setActivity(Activity activity) {
        queryPurchases();
    }

    public void queryPurchases() {
        billingState = BillingClient.isPaid() ? 4 : 0;
    }
}
