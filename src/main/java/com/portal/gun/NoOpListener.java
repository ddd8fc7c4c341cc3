/*
 * Listener that ignores completion, for ad shows that nothing waits on.
 */
package com.portal.gun;

public final class NoOpListener implements AppMetricaYandex.OnShowAdCompleteListener {
    NoOpListener() {
    }

    @Override
    public void onShowAdComplete() {
    }
}
