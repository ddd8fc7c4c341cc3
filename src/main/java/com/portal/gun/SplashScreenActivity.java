/*
 * Splash screen that animates a circular progress bar and runs a three-second countdown, then
 * hands over to the app open ad flow. When the timer finishes, it asks the application to show an
 * ad with a NavigateOnDismiss listener, which opens the main activity once the ad flow ends. If
 * the application is not AppMetricaYandex, it opens the main activity at once. onDestroy cancels
 * the timer, so nothing happens after the screen is closed early.
 */
package com.portal.gun;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.portal.gun.mod.mcpe.q.R;

import java.util.LinkedHashMap;
import java.util.Map;

import common.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SplashScreenActivity extends AppCompatActivity {
   public static final SplashScreenActivity.Companion Companion = new SplashScreenActivity.Companion(null);
   /**
    * Seconds left, rounded up while the timer ticks and set to zero when it finishes.
    */
   private long countdownSeconds;
   private CountDownTimer countdownTimer;
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   /**
    * Static entry point so NavigateOnDismiss can reach the private openMainActivity.
    */
   public static final void navigateToMain(SplashScreenActivity activity) {
      activity.openMainActivity();
   }

   private final void startCountdown(long secondsInFuture) {
      // Ticks once per second for secondsInFuture seconds; an input of 3 gives 3000 ms.
      this.countdownTimer = (new CountDownTimer(secondsInFuture * 1000L, 1000L) {
         @Override
         public void onTick(long millisUntilFinished) {
            // Rounds up: 2400 ms left gives 2 + 1 = 3, and exactly 2000 ms also gives 3.
            SplashScreenActivity.this.countdownSeconds = millisUntilFinished / 1000L + 1L;
         }

         @Override
         public void onFinish() {
            SplashScreenActivity.this.countdownSeconds = 0L;
            Application application = SplashScreenActivity.this.getApplication();
            AppMetricaYandex yandex;
            // Any other Application class cannot show app open ads, so the screen goes straight on
            // to the main activity.
            if (application instanceof AppMetricaYandex) {
               yandex = (AppMetricaYandex) application;
            } else {
               yandex = null;
            }

            if (yandex == null) {
               Log.e("ADS_APP_OPEN", "Failed to cast application.");
               SplashScreenActivity.navigateToMain(SplashScreenActivity.this);
            } else {
               // Move on to the main screen once the app open ad is done.
               yandex.showAdIfAvailable(SplashScreenActivity.this, new NavigateOnDismiss(SplashScreenActivity.this));
            }

         }
      }).start();
   }

   private final void openMainActivity() {
      this.startActivity(new Intent(this, MainActivity.class));
      // Finishing here means Back from the main screen does not return to the splash.
      this.finish();
   }

   public View findViewCached(int viewId) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         if (view != null) {
            cache.put(viewId, view);
         }
      }

      return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_splash);
      CircularProgressBar progressBar = (CircularProgressBar) this.findViewCached(ViewIds.cp);
      // The bar fills over ten seconds, independently of the three-second countdown.
      progressBar.setProgressWithAnimation(100.0F, 10000L);
      // Started in onCreate so that countdownTimer is already set when onDestroy cancels it.
      this.startCountdown(3L);
   }

   @Override
   protected void onDestroy() {
      // Closed before the countdown ends: no ad and no main screen later.
      this.countdownTimer.cancel();
      super.onDestroy();
   }

   /**
    * Holder with no members, reached through the Companion field.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
