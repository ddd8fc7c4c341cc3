package appopen;

import android.content.Context;

import adsdk.AdLoadCallback;
import adsdk.AdQuery;
import adsdk.AdsSdk;
import adsdk.FullScreenAd;

/**
 * Stand-in for the ads SDK's app-open ad.
 */
public final class StartupAd extends FullScreenAd {
    public abstract static class LoadCallback extends AdLoadCallback<StartupAd> {
    }

    public static void load(Context context, String unitId, AdQuery query, int orientation, LoadCallback callback) {
        AdsSdk.load(context, unitId, new StartupAd(), callback);
    }
}
