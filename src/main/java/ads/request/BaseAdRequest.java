/*
 * Holds the ten values of an ad request, each stored once by the constructor into a final field
 * without being checked or changed. Under ParametersAreNonnullByDefault every object parameter is
 * declared non-null, but the annotation only informs tools and adds no check at run time.
 */
package ads.request;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * The values of an ad request, kept as they are given.
 */
@ParametersAreNonnullByDefault
public class BaseAdRequest {
    private final Context context;
    private final String contentUrl;
    private final Bundle networkExtrasBundle;
    private final Bundle unSevBundle;
    private final boolean isTestDevice;
    private final Location location;
    private final int requestAgent;
    private final int requestAgent4Deprecated;
    private final String nonPersonalizedAds;
    private final String npaBundle;

    public BaseAdRequest(Context context, String contentUrl, Bundle networkExtrasBundle,
                         Bundle unSevBundle, boolean isTestDevice, Location location,
                         int requestAgent, int requestAgent4Deprecated, String nonPersonalizedAds,
                         String npaBundle) {
        // Fields are taken in parameter order. The two Bundles and the Location are kept by
        // reference, so later changes a caller makes to them are seen through these fields.
        this.context = context;
        this.contentUrl = contentUrl;
        this.networkExtrasBundle = networkExtrasBundle;
        this.unSevBundle = unSevBundle;
        this.isTestDevice = isTestDevice;
        this.location = location;
        this.requestAgent = requestAgent;
        this.requestAgent4Deprecated = requestAgent4Deprecated;
        this.nonPersonalizedAds = nonPersonalizedAds;
        this.npaBundle = npaBundle;
    }
}
