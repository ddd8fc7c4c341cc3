/*
 * Runs the first screen of a three-step chain. The next button moves on to Activity2 behind an
 * interstitial ad, the about button opens AboutMod directly, and a native ad is requested as the
 * screen is created. The loading overlay is raised before navigation and cleared after the next
 * activity is started. All ad work is delegated to AdsManager, which gets this activity and its
 * views.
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

class Activity1 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_1)

        findViewById<Button>(ViewIds.nextButton).setOnClickListener {
            showNextScreen(Intent(this, Activity2::class.java))
        }
        findViewById<Button>(ViewIds.aboutButton).setOnClickListener {
            startActivity(Intent(this, AboutMod::class.java))
        }
        loadNativeAd()
    }

    /**
     * prepareMainAds runs before loadNativeAd, so whatever it sets up is in place first. The
     * template and GIF views, with a callback that receives the loaded NativeAd, are handed to
     * AdsManager.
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
                    // While the activity is still alive, the callback leaves the ad untouched.
                    ad.destroy()
                }
            },
            nativeAdView,
            gifView
        )

    }

    /**
     * If an interstitial is already ready, the next screen starts and the ad is shown at once.
     * Otherwise one is requested, and after a fixed 3000 ms wait showInterstitial is called and
     * navigation happens, whether or not loading finished.
     */
    private fun showNextScreen(nextActivityIntent: Intent) {
        showLoading()

        if (AdsManager.isInterstitialReady()) {
            startActivity(nextActivityIntent)
            AdsManager.showInterstitial(this)
            showContent()

        } else {
            // lifecycleScope cancels this coroutine if the activity is destroyed during the delay,
            // so navigation and the overlay reset are then skipped.
            lifecycleScope.launch(Dispatchers.Main) {
                AdsManager.loadInterstitial(this@Activity1)

                // Give the interstitial some time to load
                delay(3000)

                AdsManager.showInterstitial(this@Activity1)

                startActivity(nextActivityIntent)
                showContent()
            }
        }
    }

    /**
     * showContent undoes both changes. Each branch of showNextScreen that runs to its end calls
     * it.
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
