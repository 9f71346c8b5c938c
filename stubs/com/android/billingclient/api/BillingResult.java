/*
 * Stand-in for Google Play Billing, which no registry here serves: only the members that
 * my_ads.PurchaseManager calls. The store behind it owns nothing and sells nothing: the user
 * stays unpaid.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
