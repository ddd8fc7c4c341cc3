/*
 * The SDK keeps the code apart, in getCode().
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's load error; its message leads with the code.
 */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code + ": " + message);
    }
}
