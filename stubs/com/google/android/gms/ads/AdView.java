/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls.
 * No ad ever fills: every load reports failure to its callback and the banner view stays empty,
 * so the app runs its own paths without an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Nothing fills the banner: the view stays empty. */
    public void loadAd(AdRequest adRequest) {
    }

    /** Releases the banner; this one holds nothing. */
    public void destroy() {
    }
}
