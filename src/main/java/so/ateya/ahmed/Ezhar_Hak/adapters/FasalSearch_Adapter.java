package so.ateya.ahmed.Ezhar_Hak.adapters;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;

/**
 * Section rows whose title matches the search text, shown as Book1SearchAdapter shows them (the
 * text highlighted, share, copy, quick view, star, tap opens Details).
 */
public class FasalSearch_Adapter extends Book1SearchAdapter {

    private InterstitialAd mInterstitialAd;

    public FasalSearch_Adapter(Context context, List<BookItems> exampleList, String searchText, PurchaseManager purchaseManager) {
        super(context, exampleList, searchText);
    }

    public void setInterstitialAd(InterstitialAd mInterstitialAd) {
        this.mInterstitialAd = mInterstitialAd;
    }
}
