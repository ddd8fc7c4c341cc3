/*
 * Lets an object expose its video controller through one getter.
 */
package ads.request;

import com.google.android.gms.internal.ads.ez;

public interface HasVideoController {
    ez getVideoController();
}
