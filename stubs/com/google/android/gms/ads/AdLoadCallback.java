/*
 * Gets either the loaded ad or its load error.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's load callback: one of the two is called on the main looper.
 */
public abstract class AdLoadCallback<T> {
    public abstract void onAdLoaded(T ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
