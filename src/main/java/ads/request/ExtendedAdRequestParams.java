/*
 * Adds native ad options, custom targeting flags keyed by name, adapter options, and video mute
 * and manual impression switches to the base request parameters.
 */
package ads.request;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.Map;

import adapter.AdapterOptions;

@Deprecated
public interface ExtendedAdRequestParams extends AdRequestParams {
    @RecentlyNonNull
    @Deprecated
    NativeAdOptions getNativeOptions();

    @RecentlyNonNull
    Map<String, Boolean> getCustomTargeting();

    AdapterOptions getAdapterOptions();

    boolean isVideoMuted();

    boolean isManualImpressions();
}
