/*
 * Stand-in for Google Play Billing, which no registry here serves: only the members that
 * my_ads.PurchaseManager calls. The store behind it owns nothing and sells nothing: the user
 * stays unpaid.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
