/*
 * Names the splash, rate and about layouts' view ids in this package. Ids that share a name with
 * core.ViewIds, such as nativeTemplate and aboutButton, are the very same R.id values.
 */
package common;

import com.portal.gun.mod.mcpe.q.R;

/**
 * View ids of the splash, rate and about layouts.
 */
public final class ViewIds {
    public static final int nativeTemplate = R.id.nativeTemplate;
    public static final int nativeLoading = R.id.nativeLoading;
    public static final int backButton = R.id.backButton;
    public static final int rateButton = R.id.rateButton;
    public static final int aboutButton = R.id.aboutButton;
    public static final int cp = R.id.cp;

    private ViewIds() {
    }
}
