/*
 * Splash screen listener: when the app open ad flow ends, it opens the main activity and closes
 * the splash.
 */
package com.portal.gun;

public final class NavigateOnDismiss implements AppMetricaYandex.OnShowAdCompleteListener {
    final SplashScreenActivity activity;

    NavigateOnDismiss(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowAdComplete() {
        SplashScreenActivity.navigateToMain(activity);
    }
}
