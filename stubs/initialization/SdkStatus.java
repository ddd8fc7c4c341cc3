package initialization;

/**
 * Stand-in for the status the ads SDK hands its initialization listener.
 */
public final class SdkStatus {
}
