package adsdk;

import android.content.Context;

/**
 * Stand-in for the ads SDK's interstitial ad.
 */
public final class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String unitId, AdQuery query, AdLoadCallback<InterstitialAd> callback) {
        AdsSdk.load(context, unitId, new InterstitialAd(), callback);
    }
}
