/*
 * Called once initialization completes.
 */
package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ads SDK's listener of its start.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
