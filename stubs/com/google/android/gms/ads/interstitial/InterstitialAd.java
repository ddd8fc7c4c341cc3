/*
 * load() ignores the request, unlike the SDK's load.
 */
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Stand-in for the ads SDK's interstitial ad.
 */
public final class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback callback) {
        MobileAds.load(context, unitId, new InterstitialAd(), callback);
    }
}
