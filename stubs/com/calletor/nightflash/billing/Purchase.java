// Part of the stand-in for the in-app billing service (see BillingClient): an owned product. The
// stand-in makes one only after a test's BillingClient.setPaid(true).
package com.calletor.nightflash.billing;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    /** The stand-in store signs nothing, so there is no signature to check. */
    public void validate() {
    }
}
