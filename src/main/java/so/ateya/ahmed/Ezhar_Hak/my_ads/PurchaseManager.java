/*
 * Wraps the Play Billing client for one in-app product and keeps in SharedPreferences whether the
 * user owns it. The constructor builds the client with a listener for purchase updates.
 * startConnection must run before the other billing calls, and once setup succeeds it queries the
 * owned in-app purchases. Both paths end in handlePurchases, which acknowledges premium purchases
 * that are not yet acknowledged and writes the owned flag. isPremiumUser only reads that flag, so
 * it reflects the last answer from the store and is false before any answer has arrived.
 */
package so.ateya.ahmed.Ezhar_Hak.my_ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Collections;
import java.util.List;

/**
 * The one-time lifetime "premium" purchase. The store's answer about what the user owns is kept in
 * the "purchase" preferences, so every screen reads the same state through isPremiumUser.
 */
public class PurchaseManager {
    /**
     * The product id has to match the product set up for the app in the store; PREFS and
     * KEY_PREMIUM name the preference file and key that the writer and the reader share.
     */
    static final String PREMIUM_PRODUCT_ID = "premium_lifetime";
    static final String PREFS = "purchase";
    static final String KEY_PREMIUM = "premium";

    private final Context context;
    private final BillingClient billingClient;

    public PurchaseManager(Context context) {
        this.context = context;
        billingClient = BillingClient.newBuilder(context)
                .setListener((billingResult, purchases) -> {
                    // Only an OK result with a list updates the stored flag; a cancel or an error
                    // shows a toast and leaves the flag as it was.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                        handlePurchases(purchases);
                    } else {
                        Toast.makeText(context, "لم تكتمل عملية الشراء", Toast.LENGTH_SHORT).show();
                    }
                })
                .enablePendingPurchases()
                .build();
    }

    /** Connects to the store and asks which purchases the user owns. */
    public void startConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Owned purchases are requested only after setup reports OK; a failed setup
                    // leaves the stored flag untouched.
                    billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                            (result, purchases) -> {
                                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    handlePurchases(purchases);
                                }
                            });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void handlePurchases(List<Purchase> purchases) {
        // The flag is worked out from this list alone, so a list with no purchased premium item
        // sets it to false; for example, an empty query result clears a flag that was true, and a
        // pending purchase does not count.
        boolean owned = false;
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains(PREMIUM_PRODUCT_ID)
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                owned = true;
                if (!purchase.isAcknowledged()) {
                    // An acknowledgement is sent for each premium item that is purchased but not
                    // yet acknowledged; the empty callback ignores its result, and the flag is
                    // true either way.
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> { });
                }
            }
        }
        // apply writes to disk in the background, but a read straight after already sees the new
        // value in memory.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PREMIUM, owned).apply();
    }

    /** True only when the store reported the premium purchase. */
    public boolean isPremiumUser() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Returns false when nothing has been stored yet.
        return prefs.getBoolean(KEY_PREMIUM, false);
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /** Asks the store to sell the premium purchase; tells the user when it can't. */
    public void startPurchaseFlow(Activity activity) {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PREMIUM_PRODUCT_ID)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()))
                .build();
        // The query asks only for the premium product, so when it succeeds the first entry is that
        // product.
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            // An error or an empty list, as from an unknown product id, tells the user and stops
            // before any billing screen opens.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || productDetailsList.isEmpty()) {
                Toast.makeText(activity, "الشراء غير متاح حاليًا، حاول لاحقًا", Toast.LENGTH_SHORT).show();
                return;
            }
            // The purchase result comes back through the listener set in the constructor, not
            // here.
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetailsList.get(0)).build()))
                    .build());
        });
    }
}
