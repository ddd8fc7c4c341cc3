/*
 * Runs the second screen of the chain, reached from Activity1 and leading on to Activity3. It uses
 * the same pattern: the next button goes through an interstitial, the about button opens AboutMod
 * without an ad, and a native ad loads on creation. showLoading and showContent bracket every
 * navigation so the user sees an overlay while the ad decision is made. AdsManager holds all ad
 * state, so readiness checked here can reflect loads started on other screens.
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

class Activity2 :  AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_2)
        findViewById<Button>(ViewIds.nextButton).setOnClickListener {
            showNextScreen(Intent(this, Activity3::class.java))
        }
        findViewById<Button>(ViewIds.aboutButton).setOnClickListener {
            startActivity(Intent(this,AboutMod::class.java))
        }
        loadNativeAd()
    }

    /**
     * Preparation is requested before the native load, in that order. The loaded ad comes back
     * through the lambda, not as a return value.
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
                    // Otherwise the ad stays with whatever AdsManager did with it.
                    ad.destroy()
                }
            },
            nativeAdView,
            gifView
        )

    }

    /**
     * There are two branches. With a ready interstitial, startActivity runs first and the ad is
     * shown over the new screen. Without one, a load is started, the coroutine sleeps 3000 ms,
     * then it shows the ad (if any) and navigates.
     */
    private fun showNextScreen(nextActivityIntent: Intent) {
        showLoading()

        if (AdsManager.isInterstitialReady()) {
            startActivity(nextActivityIntent)
            AdsManager.showInterstitial(this)
            showContent()

        } else {
            // The coroutine is tied to this activity, so closing the screen within the 3 seconds
            // cancels the pending navigation.
            lifecycleScope.launch(Dispatchers.Main) {
                AdsManager.loadInterstitial(this@Activity2)

                // Give the interstitial some time to load
                delay(3000)

                AdsManager.showInterstitial(this@Activity2)

                startActivity(nextActivityIntent)
                showContent()
            }
        }
    }

    /**
     * The overlay stays visible until showContent runs. On the delayed path that is at least 3000
     * ms later.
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
