package adsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import initialization.SdkStatus;

/**
 * Stand-in for the ads SDK's entry point (no ad service can be reached here). It starts at once,
 * and every ad load it serves succeeds on the main looper unless the device has no active network.
 */
public final class AdsSdk {
    private static final String TAG = "AdsSdk";

    private AdsSdk() {
    }

    public interface Listener {
        void onInitialized(SdkStatus status);
    }

    public static void initialize(Context context, Listener listener) {
        Log.i(TAG, "Ads SDK started");
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitialized(new SdkStatus()));
    }

    /**
     * Hands the ad to the callback on the main looper, or a LoadError when there is no network.
     */
    public static <T> void load(Context context, String unitId, T ad, AdLoadCallback<T> callback) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        Log.d(TAG, "load " + unitId + (online ? "" : ": no active network"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                callback.onLoaded(ad);
            } else {
                callback.onFailed(new LoadError(2, "No active network"));
            }
        });
    }
}
