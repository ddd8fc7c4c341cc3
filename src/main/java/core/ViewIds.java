/*
 * Names the chain screens' view ids in this package, each copied from the R.id field of the same
 * name; the private constructor blocks instances.
 */
package core;

import com.portal.gun.mod.mcpe.q.R;

/**
 * View ids of the chain's screens (activity_1 to activity_3).
 */
public final class ViewIds {
    public static final int nextButton = R.id.nextButton;
    public static final int aboutButton = R.id.aboutButton;
    public static final int nativeTemplate = R.id.nativeTemplate;
    public static final int nativeLoading = R.id.nativeLoading;
    public static final int loadingOverlay = R.id.loadingOverlay;
    public static final int contentLayout = R.id.contentLayout;

    private ViewIds() {
    }
}
