/*
 * Gives the main and download layouts' view ids short names in this package. Each field takes the
 * R.id value of the same name, and the private constructor keeps the class from being
 * instantiated.
 */
package ads;

import com.portal.gun.mod.mcpe.q.R;

/**
 * View ids of the main and download layouts.
 */
public final class ViewIds {
    public static final int button_main = R.id.button_main;
    public static final int button_about = R.id.button_about;
    public static final int native_template = R.id.native_template;
    public static final int native_loading = R.id.native_loading;
    public static final int loading_layout = R.id.loading_layout;
    public static final int content_layout = R.id.content_layout;

    private ViewIds() {
    }
}
