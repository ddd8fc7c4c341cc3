/*
 * show() reports dismissal at once; the SDK waits for the user to close the ad.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.util.Log;

/**
 * The stand-in's own base of its full-screen ads (app-open, interstitial, rewarded): show()
 * reports the ad shown, then dismissed; an ad shows once.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (shown) {
            callback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
            return;
        }
        shown = true;
        Log.d("MobileAds", getClass().getSimpleName() + " shown");
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
