/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls.
 * No ad ever fills: every load reports failure to its callback and the banner view stays empty,
 * so the app runs its own paths without an ad.
 */
package com.google.ads.mediation.admob;

/** Names the ad network that AdRequest.Builder.addNetworkExtrasBundle hands extras to. */
public final class AdMobAdapter {
}
