package so.ateya.ahmed.Ezhar_Hak.adapters;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;

/**
 * Chapter rows found by a title search, shown as Sura_Adapter shows them (title, star, tap opens
 * the chapter in Tafseer_Activity).
 */
public class BabSearch_Adapter extends Sura_Adapter {

    private InterstitialAd mInterstitialAd;

    public BabSearch_Adapter(Context context, List<BookItems> exampleList, String searchText, PurchaseManager purchaseManager) {
        super(context, exampleList);
    }

    public void setInterstitialAd(InterstitialAd mInterstitialAd) {
        this.mInterstitialAd = mInterstitialAd;
    }
}
