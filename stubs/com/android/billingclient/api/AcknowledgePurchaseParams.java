/*
 * Stand-in for Google Play Billing, which no registry here serves: only the members that
 * my_ads.PurchaseManager calls. The store behind it owns nothing and sells nothing: the user
 * stays unpaid.
 */
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    private AcknowledgePurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
