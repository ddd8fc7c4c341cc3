/*
 * Runs the last screen of the chain, reached from Activity2. Its next button leads to
 * DownloadModActivity rather than another step. Like the earlier screens, it shows a native ad on
 * creation, sends the about button straight to AboutMod, and puts an interstitial in front of
 * moving forward. The loading overlay is shown first and removed by showContent after the next
 * activity is started, on both the immediate and the delayed path.
 */
package com.portal.gun

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.nativead.NativeAd
import com.portal.gun.mod.mcpe.q.R
import ads.AdsManager
import core.ViewIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.droidsonroids.gif.GifImageView

 class Activity3: AppCompatActivity() {

     override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
         setContentView(R.layout.activity_3)
         findViewById<Button>(ViewIds.nextButton).setOnClickListener {
             showNextScreen(Intent(this, DownloadModActivity::class.java))
         }
         findViewById<Button>(ViewIds.aboutButton).setOnClickListener {
             startActivity(Intent(this,AboutMod::class.java))
         }
         loadNativeAd()
     }

     /**
      * AdsManager.prepareMainAds is called before the native request so the order matches the
      * other screens. The template and GIF views are looked up here and passed in as arguments.
      */
     private fun loadNativeAd() {
         AdsManager.prepareMainAds(this)
         val nativeAdView = findViewById<TemplateView>(ViewIds.nativeTemplate)
         val gifView = findViewById<GifImageView>(ViewIds.nativeLoading)
         AdsManager.loadNativeAd(
             this,
             { ad: NativeAd ->
                 // The ad arrived after the screen was closed
                 if (this.isDestroyed) {
                     // Destroying the ad here releases it when no screen remains to display it.
                     ad.destroy()
                 }
             },
             nativeAdView,
             gifView
         )

     }

     /**
      * Each click raises the overlay first. A ready interstitial leads to immediate navigation
      * with the ad shown. Otherwise the code loads, waits a fixed 3000 ms, calls showInterstitial
      * and then navigates, without checking whether the load succeeded.
      */
     private fun showNextScreen(nextActivityIntent: Intent) {
         showLoading()

         if (AdsManager.isInterstitialReady()) {
             startActivity(nextActivityIntent)
             AdsManager.showInterstitial(this)
             showContent()

         } else {
             // If the activity is destroyed before the delay ends, lifecycleScope cancels this
             // block. DownloadModActivity is then not started.
             lifecycleScope.launch(Dispatchers.Main) {
                 AdsManager.loadInterstitial(this@Activity3)

                 // Give the interstitial some time to load
                 delay(3000)

                 AdsManager.showInterstitial(this@Activity3)

                 startActivity(nextActivityIntent)
                 showContent()
             }
         }
     }

     /**
      * Paired with showContent, which hides the overlay again and re-enables the content layout.
      */
     private fun showLoading() {
         findViewById<FrameLayout>(ViewIds.loadingOverlay).visibility = View.VISIBLE
         findViewById<ConstraintLayout>(ViewIds.contentLayout).isEnabled = false
     }

     private fun showContent() {
         findViewById<FrameLayout>(ViewIds.loadingOverlay).visibility = View.GONE
         findViewById<ConstraintLayout>(ViewIds.contentLayout).isEnabled = true
     }
 }
