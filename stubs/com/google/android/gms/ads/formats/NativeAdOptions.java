package com.google.android.gms.ads.formats;

/**
 * Stand-in for the ads SDK's native ad options, which the project names but calls nothing on.
 */
public final class NativeAdOptions {
}
