/*
 * Ad request that adds an options object to the base request. The constructor forwards its first
 * ten arguments unchanged and in the same order to BaseAdRequest, and keeps the last one in the
 * options field.
 */
package ads.request;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.a40;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class ExtendedAdRequest extends BaseAdRequest {
    private final a40 options;

    public ExtendedAdRequest(Context context, String contentUrl, Bundle networkExtrasBundle,
                             Bundle unSevBundle, boolean isTestDevice, Location location,
                             int requestAgent, int requestAgent4Deprecated, String nonPersonalizedAds,
                             String npaBundle, a40 options) {
        super(context, contentUrl, networkExtrasBundle,
                unSevBundle, isTestDevice, location,
                requestAgent, requestAgent4Deprecated, nonPersonalizedAds,
                npaBundle);
        // Assigned after super returns, so the base constructor cannot see this field.
        this.options = options;
    }
}
