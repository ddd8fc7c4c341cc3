/*
 * Starts the app as a launcher would and records what each screen shows. It walks the visible view
 * tree into a list holding the activity's class name, each button with its text, and each progress
 * bar. The first test runs the splash and then the main screen: it checks that the splash moves on
 * after three seconds and finishes, and that the metrics and ads SDKs logged their start. The
 * second test destroys the splash early and checks that its delayed step starts nothing.
 */
package com.portal.gun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.startup.InitializationProvider;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, and the README's start command: the application from the manifest, then its launcher
 * activity, with the host's part done (the startup provider installed, the clock run on). It
 * prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** Animation frames would otherwise move the clock on by themselves. */
    @Before
    public void holdTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void launcherShowsSplashThenMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // RuntimeEnvironment builds the application class named in the manifest, so this checks
        // which class that is.
        assertTrue(context instanceof AppMetricaYandex);
        Robolectric.setupContentProvider(InitializationProvider.class);
        // The launcher activity is found through the package manager rather than named in the
        // test, so the test follows whatever the manifest declares.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        List<String> shown = describe(splash);
        System.out.println("At start: " + shown);
        assertEquals("SplashScreenActivity", shown.get(0));
        assertTrue(shown.contains("progress bar"));

        // 3100 ms runs the main looper a little past a three-second delay; with animation frames
        // paused, nothing else moves the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records the started intent, so the next screen is built from it by
        // hand.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shown = describe(main);
        System.out.println("After 3 s: " + shown + (splash.isFinishing() ? ", the splash finished" : ""));
        // The list is compared in full, so any other visible button or progress bar on the main
        // screen fails the test.
        assertEquals(List.of("MainActivity", "button Start", "button About"), shown);
        assertTrue(splash.isFinishing());

        assertFalse(ShadowLog.getLogsForTag("YandexMetrica").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("YandexMetrica").get(0).msg.startsWith("activated"));
        assertEquals("Ads SDK started", ShadowLog.getLogsForTag("MobileAds").get(0).msg);
    }

    @Test
    public void closingTheSplashEarlyOpensNothingLater() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Destroyed well before the three seconds pass, so the delayed step finds the screen gone.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    private static List<String> describe(Activity activity) {
        List<String> shown = new ArrayList<>();
        shown.add(activity.getClass().getSimpleName());
        describe(activity.getWindow().getDecorView(), shown);
        return shown;
    }

    private static void describe(View view, List<String> shown) {
        // Returning before the children are walked hides a whole subtree under a GONE or INVISIBLE
        // parent, even when its children are marked visible.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof Button) shown.add("button " + ((Button) view).getText());
        if (view instanceof CircularProgressBar) shown.add("progress bar");
        // Depth first in child order, so the list follows the layout's order from the top of the
        // tree down.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
