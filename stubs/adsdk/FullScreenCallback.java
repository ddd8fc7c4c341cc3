package adsdk;

/**
 * Stand-in for the ads SDK's full-screen content callback.
 */
public abstract class FullScreenCallback {
    public void onShown() {
    }

    public void onDismissed() {
    }

    public void onFailedToShow(AdFailure error) {
    }
}
