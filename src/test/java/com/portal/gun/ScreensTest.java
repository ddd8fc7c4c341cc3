/*
 * Walks the chain MainActivity, Activity1, Activity2, Activity3 and DownloadModActivity, checking
 * that each button goes on through an interstitial, both with one held and with none. It then
 * checks every screen's native ad and about button, and the release of a native ad that arrives
 * after destroy. Last it checks the rate and about screens' buttons. Interstitials are counted
 * from the lines logged under MobileAds, which keep piling up within one test, so counts are taken
 * relative to a starting value.
 */
package com.portal.gun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.portal.gun.mod.mcpe.q.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import ads.AdsManager;

/** The interstitial chain, native ads, and the rate and about screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final List<Class<? extends Activity>> SCREENS = List.of(MainActivity.class, Activity1.class,
            Activity2.class, Activity3.class, DownloadModActivity.class, RateAppActivity.class, AboutMod.class);

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static long interstitialsShown() {
        return ShadowLog.getLogsForTag("MobileAds").stream().filter(log -> log.msg.equals("InterstitialAd shown")).count();
    }

    private static void goesOnThroughInterstitial(Class<? extends Activity> screen, int button, int overlay,
                                                  Class<? extends Activity> nextScreen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Read before the clicks, because the four calls in one test add to the same log.
        long shown = interstitialsShown();
        // An interstitial loaded with the screen: the next screen at once, then the ad.
        assertTrue(AdsManager.INSTANCE.isInterstitialReady());
        activity.findViewById(button).performClick();
        assertEquals(nextScreen.getName(), next(activity));
        assertEquals(shown + 1, interstitialsShown());
        // showInterstitial empties the slot before showing, so the second click below finds
        // nothing held.
        assertFalse(AdsManager.INSTANCE.isInterstitialReady());
        // None held: a load, 3 s behind the overlay, then the ad and the next screen.
        activity.findViewById(button).performClick();
        // 2900 ms is just short of the three-second wait, so nothing has started yet and the
        // overlay still shows; the further 200 ms passes the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(next(activity));
        assertEquals(View.VISIBLE, activity.findViewById(overlay).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(nextScreen.getName(), next(activity));
        assertEquals(shown + 2, interstitialsShown());
        assertEquals(View.GONE, activity.findViewById(overlay).getVisibility());
    }

    @Test
    public void startAndNextGoOnThroughTheInterstitialFlow() {
        goesOnThroughInterstitial(MainActivity.class, R.id.button_main, R.id.loading_layout, Activity1.class);
        goesOnThroughInterstitial(Activity1.class, R.id.nextButton, R.id.loadingOverlay, Activity2.class);
        goesOnThroughInterstitial(Activity2.class, R.id.nextButton, R.id.loadingOverlay, Activity3.class);
        goesOnThroughInterstitial(Activity3.class, R.id.nextButton, R.id.loadingOverlay, DownloadModActivity.class);
    }

    @Test
    public void everyScreenShowsANativeAdReleasesALateOneAndOpensAbout() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // The chain, about and rate screens use the nativeTemplate ids, while the main and
            // download screens use the underscore ones; whether nativeTemplate is found picks the
            // set.
            boolean chain = activity.findViewById(R.id.nativeTemplate) != null;
            View template = activity.findViewById(chain ? R.id.nativeTemplate : R.id.native_template);
            View loading = activity.findViewById(chain ? R.id.nativeLoading : R.id.native_loading);
            // A background on the template is taken as the sign that a native ad was set into it,
            // and a GONE spinner as the sign that the load finished.
            assertNotNull(screen.getName(), template.getBackground());
            assertEquals(screen.getName(), View.GONE, loading.getVisibility());

            View about = activity.findViewById(chain ? R.id.aboutButton : R.id.button_about);
            if (screen != AboutMod.class) {
                about.performClick();
                assertEquals(screen.getName(), AboutMod.class.getName(), next(activity));
            }

            // Cleared so that only the late screen's line is counted.
            ShadowLog.clear();
            // Created but never started, then destroyed before idling, so its native ad arrives
            // after isDestroyed is true. One line under NativeAd is expected for it.
            ActivityController<? extends Activity> late = Robolectric.buildActivity(screen).create();
            late.destroy();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screen.getName(), 1, ShadowLog.getLogsForTag("NativeAd").size());
        }
    }

    @Test
    public void rateOpensTheStoreOrItsWebPageAndBackLeavesAbout() {
        String id = RuntimeEnvironment.getApplication().getPackageName();
        Activity rate = Robolectric.buildActivity(RateAppActivity.class).setup().get();
        rate.findViewById(R.id.rateButton).performClick();
        // With activities unchecked, the first click's market URI is recorded even though nothing
        // handles it.
        assertEquals(Uri.parse("market://details?id=" + id), shadowOf(rate).getNextStartedActivity().getData());

        // No store app: only a browser answers.
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=" + id);
        // From here on, starting an intent that nothing resolves throws ActivityNotFoundException,
        // as on a device without a store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web page intent resolves, to a made-up browser entry, so the rate button has to
        // fall back to it.
        shadowOf(rate.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        rate.findViewById(R.id.rateButton).performClick();
        assertEquals(page, shadowOf(rate).getNextStartedActivity().getData());

        Activity about = Robolectric.buildActivity(AboutMod.class).setup().get();
        about.findViewById(R.id.backButton).performClick();
        // Back just finishes the about screen.
        assertTrue(about.isFinishing());
    }
}
