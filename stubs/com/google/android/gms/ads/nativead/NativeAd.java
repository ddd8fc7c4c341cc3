/*
 * Holds no content; destroy() only logs a line.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * Stand-in for the ads SDK's native ad.
 */
public final class NativeAd {
    public static void load(Context context, String unitId, AdRequest request, AdLoadCallback<NativeAd> callback) {
        MobileAds.load(context, unitId, new NativeAd(), callback);
    }

    public void destroy() {
        Log.d("NativeAd", "native ad destroyed");
    }
}
