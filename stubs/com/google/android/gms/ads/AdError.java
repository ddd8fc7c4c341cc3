/*
 * Holds only a message, without the SDK's code and domain.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's error when an ad cannot be loaded or shown.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
