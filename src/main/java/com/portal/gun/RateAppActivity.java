/*
 * Screen with a rate button, an about button and a native ad. onCreate sets the layout and wires
 * rate to openStore and about to AboutMod. openStore opens this app's store page in a store app,
 * or in the browser if none is installed. onCreate then asks AdsManager to load a native ad into
 * the template view found by id. Views are fetched through findViewCached, which keeps each found
 * view in a per-instance map. The ad receiver destroys an ad that arrives after the activity has
 * been destroyed.
 */
package com.portal.gun;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.LinkedHashMap;
import java.util.Map;

import ads.AdsManager;
import common.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import pl.droidsonroids.gif.GifImageView;

public final class RateAppActivity extends AppCompatActivity {
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   private final void loadNativeAd() {
      // Kotlin one-argument function passed to AdsManager. The Object overload casts its argument
      // to NativeAd and returns Unit, so any other argument type throws ClassCastException.
      final class AdReceiver extends Lambda implements Function1 {
         AdReceiver() {
            super(1);
         }

         public final void invoke(NativeAd ad) {
            // The ad may arrive after this screen is gone; release it then.
            if (RateAppActivity.this.isDestroyed()) {
               ad.destroy();
            }
         }

         @Override
         public Object invoke(Object o) {
            this.invoke((NativeAd) o);
            return Unit.INSTANCE;
         }
      }
      AdReceiver receiver = new AdReceiver();
      AdsManager helper = AdsManager.INSTANCE;
      TemplateView template = (TemplateView) this.findViewCached(ViewIds.nativeTemplate);
      GifImageView loading = (GifImageView) this.findViewCached(ViewIds.nativeLoading);
      helper.loadNativeAd(this, receiver, template, loading);
   }

   /**
    * Static bridge used by the click lambda to reach the private openStore.
    */
   private static final void onRateClick(RateAppActivity activity, View view) {
      activity.openStore();
   }

   private static final void onAboutClick(RateAppActivity activity, View view) {
      // Opens the about screen on top of this one, so Back returns here.
      activity.startActivity(new Intent(activity, AboutMod.class));
   }

   private final void openStore() {
      String appPackageName = this.getPackageName();

      try {
         this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
      } catch (ActivityNotFoundException e) {
         // No store app installed: open the store page in the browser instead.
         this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
      }

   }

   /**
    * The first call for an id does the lookup and later calls are served from the map. A missing
    * id returns null and is not cached, so it is looked up again on the next call.
    */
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
      this.setContentView(com.portal.gun.mod.mcpe.q.R.layout.activity_rate_app);
      ((Button) this.findViewCached(ViewIds.rateButton)).setOnClickListener(view -> onRateClick(this, view));
      ((Button) this.findViewCached(ViewIds.aboutButton)).setOnClickListener(view -> onAboutClick(this, view));
      // Runs after setContentView, because the template and loading views are looked up by id in
      // that layout.
      this.loadNativeAd();
   }
}
