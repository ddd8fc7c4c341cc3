package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.Log;

import adsdk.AdLoadCallback;
import adsdk.AdQuery;
import adsdk.AdsSdk;

/**
 * Stand-in for the ads SDK's native ad.
 */
public final class NativeAd {
    public static void load(Context context, String unitId, AdQuery query, AdLoadCallback<NativeAd> callback) {
        AdsSdk.load(context, unitId, new NativeAd(), callback);
    }

    public void destroy() {
        Log.d("NativeAd", "native ad destroyed");
    }
}
