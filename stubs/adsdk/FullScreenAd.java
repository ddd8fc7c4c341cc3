package adsdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ads SDK's full-screen ads: show() reports the ad shown, then dismissed; an ad
 * shows once.
 */
public abstract class FullScreenAd {
    private FullScreenCallback callback = new FullScreenCallback() {
    };
    private boolean shown;

    public void setCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (shown) {
            callback.onFailedToShow(new AdFailure("The ad has already been shown."));
            return;
        }
        shown = true;
        Log.d("AdsSdk", getClass().getSimpleName() + " shown");
        callback.onShown();
        callback.onDismissed();
    }
}
