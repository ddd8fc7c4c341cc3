package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the status the ads SDK hands its initialization listener.
 */
public final class InitializationStatus {
}
