package ads.request;

import androidx.annotation.RecentlyNonNull;

import java.util.Map;

import adapter.AdapterOptions;

import formats.NativeOptions;

/**
 * Adds native options, custom targeting, adapter options, muting and manual-impression flags to
 * the request parameters.
 */
@Deprecated
public interface ExtendedAdRequestParams extends AdRequestParams {
    @RecentlyNonNull
    @Deprecated
    NativeOptions getNativeOptions();

    @RecentlyNonNull
    Map<String, Boolean> getCustomTargeting();

    AdapterOptions getAdapterOptions();

    boolean isVideoMuted();

    boolean isManualImpressions();
}
