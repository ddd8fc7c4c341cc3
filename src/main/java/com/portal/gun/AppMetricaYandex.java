/*
 * Application class that starts AppMetrica analytics and the Mobile Ads SDK and runs app open ads.
 * Through activity lifecycle callbacks it tracks the last started activity. As a process lifecycle
 * observer, it shows an app open ad over that activity whenever the app comes to the foreground.
 * AppOpenAdManager holds one loaded ad together with its load time and its loading and showing
 * flags. A show attempt that finds no fresh ad starts a load, and each finished show clears the ad
 * and loads the next. The splash screen calls showAdIfAvailable with a listener that learns when
 * the ad flow is over.
 */
package com.portal.gun;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.Date;

public final class AppMetricaYandex extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
   private AppMetricaYandex.AppOpenAdManager appOpenAdManager;
   /**
    * Last activity started while no ad was showing; foreground ads are shown over it.
    */
   private Activity currentActivity;

   private final void onYandexmActivate() {
      YandexMetricaConfig.Builder yandexMetricaConfig = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY");
      YandexMetrica.activate(this.getApplicationContext(), yandexMetricaConfig.build());
      YandexMetrica.enableActivityAutoTracking(this);
   }

   /**
    * Registering this object as an observer is what routes the process ON_START event to
    * onMoveToForeground.
    */
   private final void initAdManager() {
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
      this.appOpenAdManager = new AppMetricaYandex.AppOpenAdManager();
   }

   /**
    * Depends on onCreate having run, since the manager is created there.
    */
   public final void showAdIfAvailable(Activity activity, AppMetricaYandex.OnShowAdCompleteListener onShowAdCompleteListener) {
      this.appOpenAdManager.showAdWithListener(activity, onShowAdCompleteListener);
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
   }

   @Override
   public void onActivityPaused(Activity activity) {
   }

   @Override
   public void onActivityResumed(Activity activity) {
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
   }

   @Override
   public void onActivityStarted(Activity activity) {
      // Activities started while an ad is on screen are not recorded, so the next foreground ad
      // still goes to the activity the app was on.
      if (!this.appOpenAdManager.isShowingAdNow()) {
         this.currentActivity = activity;
      }
   }

   @Override
   public void onActivityStopped(Activity activity) {
   }

   @Override
   public void onCreate() {
      super.onCreate();
      this.onYandexmActivate();
      this.registerActivityLifecycleCallbacks(this);
      MobileAds.initialize(this, AppMetricaYandex::onAdsInitialized);
      // The manager must exist before any activity starts, and Application.onCreate runs before
      // any activity is created.
      this.initAdManager();
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public final void onMoveToForeground() {
      // Nothing is shown until onActivityStarted has recorded some activity.
      Activity activity = this.currentActivity;
      if (activity != null) {
         this.appOpenAdManager.showAd(activity);
      }
   }

   // Nothing to do once the ads SDK has started.
   private static final void onAdsInitialized(InitializationStatus status) {
   }

   /**
    * Keeps at most one loaded ad. isLoading stops overlapping requests, and isShowingAd blocks a
    * second show and pauses currentActivity tracking.
    */
   final class AppOpenAdManager {
      private AppOpenAd appOpenAd;
      /**
       * Milliseconds since the epoch of the last successful load; freshness is measured from this
       * value.
       */
      private long loadTime;
      private boolean isLoading;
      private boolean isShowingAd;

      private final boolean isAdAvailable() {
         // An ad counts only while it is under four hours old. An older one is treated as absent,
         // so a new load is allowed and replaces it.
         return this.appOpenAd != null && this.isLoadTimeFresh(4L);
      }

      // An ad loaded more than the given number of hours ago counts as expired.
      private final boolean isLoadTimeFresh(long hours) {
         // Four hours is 14,400,000 ms. An ad loaded at time T is fresh up to T+14,399,999 and
         // stale from T+14,400,000.
         return new Date().getTime() - this.loadTime < hours * 3600000L;
      }

      public final boolean isShowingAdNow() {
         return this.isShowingAd;
      }

      public final void setShowingAd(boolean isShowing) {
         this.isShowingAd = isShowing;
      }

      public final void loadAd(Context context) {
         // Skips when a request is already in flight or a fresh ad exists, so repeated show
         // attempts lead to at most one request at a time.
         if (!this.isLoading && !this.isAdAvailable()) {
            this.isLoading = true;
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AppOpenAd.load(context, "YOUR_APP_OPEN_AD_UNIT_ID", requestBuilder.build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
               @Override
               public void onAdFailedToLoad(LoadAdError loadAdError) {
                  // The flag is cleared on failure too; otherwise no later load could ever start.
                  AppMetricaYandex.AppOpenAdManager.this.isLoading = false;
                  Log.d("ADS_APP_OPEN", "onAdFailedToLoad: " + loadAdError.getMessage());
               }

               @Override
               public void onAdLoaded(AppOpenAd ad) {
                  AppMetricaYandex.AppOpenAdManager.this.appOpenAd = ad;
                  AppMetricaYandex.AppOpenAdManager.this.isLoading = false;
                  // The load time is stamped when the ad arrives, not when the request was sent.
                  AppMetricaYandex.AppOpenAdManager.this.loadTime = new Date().getTime();
                  Log.d("ADS_APP_OPEN", "onAdLoaded.");
               }
            });
         }
      }

      public final void showAd(Activity activity) {
         // Used for foreground shows, where nothing waits for the result.
         this.showAdWithListener(activity, new NoOpListener());
      }

      public final void showAdWithListener(Activity activity, final AppMetricaYandex.OnShowAdCompleteListener onShowAdCompleteListener) {
         // While an ad is already showing, the listener is not called and no load starts.
         if (this.isShowingAd) {
            Log.d("ADS_APP_OPEN", "The app open ad is already showing.");
         } else if (!this.isAdAvailable()) {
            Log.d("ADS_APP_OPEN", "The app open ad is not ready yet.");
            // With no ad ready, completion is reported at once so the caller can carry on, and
            // then one is requested for next time.
            onShowAdCompleteListener.onShowAdComplete();
            this.loadAd(activity);
         } else {
            Log.d("ADS_APP_OPEN", "Will show ad.");
            AppOpenAd ad = this.appOpenAd;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
               @Override
               public void onAdDismissedFullScreenContent() {
                  // Each ad is shown once. Clearing it and reloading means the next show uses a
                  // new ad.
                  AppMetricaYandex.AppOpenAdManager.this.appOpenAd = null;
                  AppMetricaYandex.AppOpenAdManager.this.setShowingAd(false);
                  Log.d("ADS_APP_OPEN", "onAdDismissedFullScreenContent.");
                  onShowAdCompleteListener.onShowAdComplete();
                  AppMetricaYandex.AppOpenAdManager.this.loadAd(activity);
               }

               @Override
               public void onAdFailedToShowFullScreenContent(AdError adError) {
                  // A failed show is handled like a dismissal: the ad is dropped, the caller is
                  // notified and a new load starts.
                  AppMetricaYandex.AppOpenAdManager.this.appOpenAd = null;
                  AppMetricaYandex.AppOpenAdManager.this.setShowingAd(false);
                  Log.d("ADS_APP_OPEN", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                  onShowAdCompleteListener.onShowAdComplete();
                  AppMetricaYandex.AppOpenAdManager.this.loadAd(activity);
               }

               @Override
               public void onAdShowedFullScreenContent() {
                  Log.d("ADS_APP_OPEN", "onAdShowedFullScreenContent.");
               }
            });
            // Set before show, so a foreground event or a second call during the presentation
            // takes the already-showing branch.
            this.isShowingAd = true;
            ad.show(activity);
         }
      }
   }

   /**
    * Called when the ad flow ends, in one of three cases: the ad was shown and closed, it failed
    * to show, or no ad was ready.
    */
   public interface OnShowAdCompleteListener {
      void onShowAdComplete();
   }
}
