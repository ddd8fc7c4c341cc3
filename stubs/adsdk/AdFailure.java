package adsdk;

/**
 * Stand-in for the ads SDK's error when a full-screen ad cannot be shown.
 */
public final class AdFailure {
    private final String message;

    public AdFailure(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
