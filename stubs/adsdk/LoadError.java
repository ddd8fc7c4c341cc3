package adsdk;

/**
 * Stand-in for the ads SDK's load error.
 */
public final class LoadError {
    private final int code;
    private final String message;

    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return code + ": " + message;
    }
}
