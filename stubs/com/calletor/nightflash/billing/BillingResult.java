// Part of the stand-in for the in-app billing service (see BillingClient): the outcome of a call.
package com.calletor.nightflash.billing;

public class BillingResult {
    private final boolean success;

    public BillingResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }
}
