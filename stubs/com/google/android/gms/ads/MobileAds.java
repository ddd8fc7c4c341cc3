/*
 * initialize() never contacts a server, and every load returns the ad object passed in, failing
 * only when the device reports no connected network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the ads SDK's entry point (no ad service can be reached here). It starts at once,
 * and every ad load it serves succeeds on the main looper unless the device has no active network.
 */
public final class MobileAds {
    private static final String TAG = "MobileAds";

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i(TAG, "Ads SDK started");
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /**
     * The stand-in's own load, behind each ad type's load: hands the ad to the callback on the main
     * looper, or a LoadAdError when there is no network.
     */
    public static <T> void load(Context context, String unitId, T ad, AdLoadCallback<T> callback) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        Log.d(TAG, "load " + unitId + (online ? "" : ": no active network"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError(2, "No active network"));
            }
        });
    }
}
