/*
 * Follows the app-open ad through three foregrounds of the about screen, reading the messages
 * logged under ADS_APP_OPEN. The first start finds no ad and loads one. With the network then
 * switched off, the next return shows that ad and the new load fails. The return after that finds
 * no ad held and fails again, so a shown ad is not shown a second time.
 */
package com.portal.gun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** The app-open ad on return to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    private static List<String> adLog() {
        return ShadowLog.getLogsForTag("ADS_APP_OPEN").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * The one-second idle runs work posted while the screen was stopped. Clearing the log after it
     * leaves only the messages of the return itself.
     */
    private static void backToForeground(ActivityController<?> screen) {
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowLog.clear();
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void freshAdShowsOnceOnReturnToTheForeground() {
        // Creates the androidx startup provider, whose onCreate runs the initializers the app
        // declares.
        Robolectric.setupContentProvider(InitializationProvider.class);
        ActivityController<AboutMod> screen = Robolectric.buildActivity(AboutMod.class).setup();
        // The first start found no ad and loaded one.
        assertEquals(List.of("The app open ad is not ready yet.", "onAdLoaded."), adLog());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only loads from here on run without a network; the ad loaded at the first start still
        // shows.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        backToForeground(screen);
        assertEquals(List.of("Will show ad.", "onAdShowedFullScreenContent.", "onAdDismissedFullScreenContent.",
                "onAdFailedToLoad: 2: No active network"), adLog());

        backToForeground(screen);
        assertEquals(List.of("The app open ad is not ready yet.", "onAdFailedToLoad: 2: No active network"), adLog());
    }
}
