/*
 * Keeps all of the app's ad state in one object, so every screen shares one SDK start and the same
 * held ads. A screen calls prepareMainAds or prepareDownloadAds when it opens; each starts the SDK
 * once and begins a load. The load callbacks fill the held slot and clear the loading flag. A show
 * call takes the held ad, empties the slot and shows it, so the next load call can fetch a new
 * one. Callers use the ready checks to choose between showing now and loading first, and native
 * ads are never held here.
 */
package ads

import android.app.Activity
import android.util.Log
import android.view.View

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import pl.droidsonroids.gif.GifImageView

/**
 * The app's one ad helper: starts the ads SDK once and holds at most one interstitial and one
 * rewarded ad, each loaded one at a time. Native ads go straight to the screen that asked.
 */
object AdsManager {
    private const val TAG = "ADS"
    private const val INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    private const val REWARDED_AD_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID"
    private const val NATIVE_AD_UNIT_ID = "YOUR_NATIVE_AD_UNIT_ID"

    /**
     * Set before initialize is called and never reset, so only the first prepare call in the
     * process starts the SDK.
     */
    private var started = false
    private var interstitial: InterstitialAd? = null
    /**
     * Together with the held ad, this keeps at most one interstitial request in flight. Both
     * callbacks clear it, so after a failure the next load call tries again.
     */
    private var interstitialLoading = false
    private var rewarded: RewardedAd? = null
    private var rewardedLoading = false
    /**
     * Set by a failed load and cleared only by a successful one; starting a new load leaves it as
     * it was.
     */
    private var rewardedFailed = false

    private fun start(activity: Activity) {
        if (started) return
        started = true
        MobileAds.initialize(activity.applicationContext) { Log.d(TAG, "Ads SDK initialized.") }
    }

    /** Main screen and the chain: starts the SDK and loads an interstitial. */
    fun prepareMainAds(activity: Activity) {
        start(activity)
        loadInterstitial(activity)
    }

    /** Download screen: starts the SDK and loads a rewarded ad. */
    fun prepareDownloadAds(activity: Activity) {
        start(activity)
        loadRewarded(activity)
    }

    /**
     * Shows [adViewLoading] until a native ad arrives. Each ad goes to [destroyRunnable] first,
     * which releases it when the screen is already gone; a live screen then shows it in [adView].
     */
    fun loadNativeAd(
        activity: Activity,
        destroyRunnable: (NativeAd) -> Unit,
        adView: TemplateView?,
        adViewLoading: GifImageView?,
    ) {
        // Only onAdLoaded hides the spinner again; a failed load leaves it as it is.
        adViewLoading?.visibility = View.VISIBLE
        NativeAd.load(activity, NATIVE_AD_UNIT_ID, AdRequest.Builder().build(), object : AdLoadCallback<NativeAd>() {
            override fun onAdLoaded(ad: NativeAd) {
                // Called before the destroyed check, so an ad that arrives after the screen is
                // gone still reaches it.
                destroyRunnable(ad)
                if (activity.isDestroyed) return
                adView?.setNativeAd(ad)
                adViewLoading?.visibility = View.GONE
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.d(TAG, "Native ad failed to load: ${error.message}")
            }
        })
    }

    fun isInterstitialReady(): Boolean = interstitial != null

    fun loadInterstitial(activity: Activity) {
        // Returns at once while a request runs or an ad is held. For example, when a second screen
        // calls prepareMainAds before the first ad was shown, no new request starts.
        if (interstitialLoading || interstitial != null) return
        interstitialLoading = true
        InterstitialAd.load(activity, INTERSTITIAL_AD_UNIT_ID, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialLoading = false
                interstitial = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                interstitialLoading = false
                Log.d(TAG, "Interstitial failed to load: ${error.message}")
            }
        })
    }

    /** Shows the held interstitial once; nothing when none is held. */
    fun showInterstitial(activity: Activity) {
        val ad = interstitial ?: return
        // Emptied before show, so isInterstitialReady turns false at once and loadInterstitial may
        // start the next request.
        interstitial = null
        ad.show(activity)
    }

    fun isRewardedReady(): Boolean = rewarded != null

    /** True when the last rewarded load failed. */
    fun isRewardedFailed(): Boolean = rewardedFailed

    fun loadRewarded(activity: Activity) {
        if (rewardedLoading || rewarded != null) return
        rewardedLoading = true
        RewardedAd.load(activity, REWARDED_AD_UNIT_ID, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedLoading = false
                // A success clears the failure flag left by an earlier failed load.
                rewardedFailed = false
                rewarded = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                rewardedLoading = false
                rewardedFailed = true
                Log.d(TAG, "Rewarded ad failed to load: ${error.message}")
            }
        })
    }

    /** Shows the held rewarded ad once; [listener] gets the reward. */
    fun showRewarded(activity: Activity, listener: OnUserEarnedRewardListener) {
        val ad = rewarded ?: return
        // As with the interstitial, the slot is emptied first, so each rewarded ad is shown at
        // most once.
        rewarded = null
        ad.show(activity, listener)
    }
}
