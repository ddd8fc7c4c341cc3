/*
 * Read-only accessors for ad request targeting data: birthday, gender code, keywords, location,
 * test-device flag and request agent, with the interface and several getters marked deprecated.
 */
package ads.request;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface AdRequestParams {
    @Deprecated
    boolean isDesignedForFamilies();

    @RecentlyNonNull
    @Deprecated
    Date getBirthday();

    boolean isTestDevice();

    @RecentlyNonNull
    Set<String> getKeywords();

    int getGenderCode();

    @RecentlyNonNull
    Location getLocation();

    @Deprecated
    int getRequestAgent();
}
