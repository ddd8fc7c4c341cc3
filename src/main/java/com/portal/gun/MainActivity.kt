/*
 * Shows the start screen with a native ad and routes the start button through an interstitial
 * before opening Activity1. If the interstitial is already loaded, showNextScreen starts Activity1
 * and then shows the ad. Otherwise it requests a load, waits three seconds in a lifecycle-bound
 * coroutine, and then calls showInterstitial and starts Activity1 anyway.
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
import com.portal.gun.mod.mcpe.q.R

import ads.AdsManager
import ads.ViewIds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import pl.droidsonroids.gif.GifImageView

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        findViewById<Button>(ViewIds.button_main).setOnClickListener { view -> onStartButtonClick(view) }
        findViewById<Button>(ViewIds.button_about).setOnClickListener { view -> onAboutButtonClick(view) }

        loadNativeAd()
    }

    private fun loadNativeAd() {
        val helper = AdsManager.also {
            it.prepareMainAds(this)
        }
        val nativeAdView = findViewById<TemplateView>(ViewIds.native_template)
        val gifLoading = findViewById<GifImageView>(ViewIds.native_loading)
        // The destroy callback destroys the ad only when this activity is already destroyed.
        helper.loadNativeAd(
            activity = this,
            destroyRunnable = { ad -> if (this@MainActivity.isDestroyed) ad.destroy() },
            adView = nativeAdView,
            adViewLoading = gifLoading
        )
    }

    private fun onStartButtonClick(view: View) {
         showNextScreen(Intent(this, Activity1::class.java))
    }

    private fun onAboutButtonClick(view: View) {
         startActivity(Intent(this, AboutMod::class.java))
    }

    private fun showLoading() {
        findViewById<FrameLayout>(ViewIds.loading_layout).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(ViewIds.content_layout).isEnabled = false
    }

    private fun hideLoading() {
        findViewById<FrameLayout>(ViewIds.loading_layout).visibility = View.GONE
        findViewById<ConstraintLayout>(ViewIds.content_layout).isEnabled = true
    }

    private fun showNextScreen(intent: Intent) {
        // The overlay is shown on both paths and hidden only after startActivity has been called.
        showLoading()
        val helper = AdsManager
        if (helper.isInterstitialReady()) {
            // On the ready path, Activity1 is started before showInterstitial is called.
            startActivity(intent)
            helper.showInterstitial(this)
            hideLoading()
        } else
            lifecycleScope.launch(
                context = Dispatchers.Main
            ) {
                // lifecycleScope cancels this coroutine if the activity is destroyed during the
                // delay, so neither the ad call nor the navigation runs.
                AdsManager.loadInterstitial(this@MainActivity)
                // give the interstitial some time to load
                delay(3000)
                // Called after the 3000 ms wait whether or not the load finished, and Activity1
                // starts in either case.
                AdsManager.showInterstitial(this@MainActivity)
                    startActivity(intent)
                    hideLoading()
            }
    }
}
