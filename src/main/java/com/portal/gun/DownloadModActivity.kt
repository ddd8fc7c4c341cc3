/*
 * Copies a bundled mod archive to a location the user picks, with a rewarded ad placed before the
 * picker. The main button runs showAdBeforeDownloading, which shows a confirmation dialog, waits
 * three seconds for the ad, or stops with a toast. The dialog's positive button shows the ad, and
 * the earned reward opens the picker. onActivityResult stores the chosen Uri and calls
 * copyAssetToUri to write the asset there. After a successful copy, the downloaded flag turns the
 * main button into a link to RateAppActivity.
 */
package com.portal.gun

import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.portal.gun.mod.mcpe.q.R

import ads.AdsManager
import ads.ViewIds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import pl.droidsonroids.gif.GifImageView

import java.io.IOException

class DownloadModActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "TAG_DOWNLOAD_MOD"

        /**
         * Tags the create-document request so onActivityResult can recognise its result.
         */
        private const val REQUEST_CODE_DIR = 1111

        private const val KEY_FILE_URI = "key_file_uri"
    }

    /**
     * Serves both as the asset name read in copyAssetToUri and as the suggested title in the
     * picker, so the bundled asset must carry this exact name.
     */
    private val modFileName = "portal2.zip"

    /**
     * Not written to the saved-state bundle, so each new instance of the activity starts with it
     * false.
     */
    private var downloaded = false

    /**
     * Set only from the picker result and restored in onCreate, so copyAssetToUri and
     * deleteCreatedFile work on the document the user just created.
     */
    private var fileUri: Uri? = null

    /**
     * Passed to showRewarded; when the user earns the reward it calls onRewardEarned, which opens
     * the picker.
     */
    private val rewardListener = OnUserEarnedRewardListener { reward -> onRewardEarned(reward) }

    /**
     * Assigned in onCreate before any click listener can fire, so showAdBeforeDownloading can show
     * it without a check.
     */
    private lateinit var dialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download)

        findViewById<Button>(ViewIds.button_main).setOnClickListener { view -> onDownloadButtonClick(view) }
        findViewById<Button>(ViewIds.button_about).setOnClickListener { view -> onAboutButtonClick(view) }

        createRewardedDialog()
        loadNativeAd()

        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable(KEY_FILE_URI)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_FILE_URI, fileUri)
    }

    private fun loadNativeAd() {
        val helper = AdsManager.also {
            it.prepareDownloadAds(this)
        }
        val nativeAdView = findViewById<TemplateView>(ViewIds.native_template)
        val gifLoading = findViewById<GifImageView>(ViewIds.native_loading)
        // The destroy callback destroys the ad it receives only if this activity is already
        // destroyed, and otherwise leaves it alone.
        helper.loadNativeAd(
            activity = this,
            destroyRunnable = { ad -> if (this@DownloadModActivity.isDestroyed) ad.destroy() },
            adView = nativeAdView,
            adViewLoading = gifLoading
        )
    }

    private fun onDownloadButtonClick(view: View) {
        // After one successful copy, the same button leads to the rating screen instead of
        // starting another download.
        if (downloaded) startActivity(Intent(this, RateAppActivity::class.java))
        else onDownloadRequested()
    }

    private fun onAboutButtonClick(view: View) { startActivity(Intent(this, AboutMod::class.java)) }

    private fun onDownloadRequested() = showAdBeforeDownloading()

    private fun showAdBeforeDownloading() {
        val helper = AdsManager
        val ready = helper.isRewardedReady()
        if (ready) {
            dialog.show()
        } else if (helper.isRewardedFailed()) {
            Toast.makeText(
                this,
                getString(
                    R.string.toast_internet_error),
                Toast.LENGTH_SHORT)
                .show()
            helper.loadRewarded(this)
        } else {
            // The overlay stays up during the wait, and lifecycleScope cancels the coroutine if
            // the activity is destroyed first.
            showLoading()
            helper.loadRewarded(this)
            lifecycleScope.launch(
                context = Dispatchers.Main
            ) {
                // give the rewarded ad some time to load
                delay(3000)
                hideLoading()
                // After the 3000 ms wait there are three outcomes: if the ad is ready, the dialog
                // appears; if it is still neither ready nor failed, the picker opens without an
                // ad; if it failed, only the overlay is hidden.
                if (helper.isRewardedReady()) dialog.show()
                else if (!helper.isRewardedFailed()) {
                    openFilePicker()
                }
            }
        }
    }

    private fun showLoading() {
        findViewById<FrameLayout>(ViewIds.loading_layout).visibility = View.VISIBLE
        // Disables the content container while the loading overlay is visible.
        findViewById<ConstraintLayout>(ViewIds.content_layout).isEnabled = false
    }

    private fun hideLoading() {
        findViewById<FrameLayout>(ViewIds.loading_layout).visibility = View.GONE
        findViewById<ConstraintLayout>(ViewIds.content_layout).isEnabled = true
    }


    /**
     * User Earned Reward [rewardListener]
     *
     * @param rewardItem reward item
     */
    private fun onRewardEarned(rewardItem: RewardItem) {
        Log.d("ADS_REWARDED", "User earned the reward.")

        openFilePicker()
    }

    /**
     * Creates the rewarded ad [dialog].
     */
    private fun createRewardedDialog() {
        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so
        // only its two buttons close it.
        dialog = AlertDialog.Builder(this)
            .setMessage(R.string.rewarded_dialog_message)
            .setNegativeButton(R.string.rewarded_dialog_neg_button)
            { dialog: DialogInterface, which: Int -> onRewardDialogCancel(dialog, which) }
            .setPositiveButton(R.string.rewarded_dialog_pos_button)
            { dialog: DialogInterface?, which: Int -> onRewardDialogConfirm(dialog, which) }
            .setCancelable(false)
            .create()
    }

    /**
     * On rewarded [dialog] positive button
     *
     * @param dialogInterface (unused)
     * @param which (unused)
     */
    private fun onRewardDialogConfirm(dialogInterface: DialogInterface?, which: Int) {
        val helper = AdsManager
        // The ad's state is checked again at click time; if it is no longer ready and has not
        // failed, the picker opens directly, and if it failed, nothing happens.
        if (helper.isRewardedReady())
            helper.showRewarded(this, rewardListener)
        else if (!helper.isRewardedFailed()) {
            openFilePicker()
        }
    }

    /**
     * On rewarded [dialog] negative button
     *
     * @param dialogInterface dialog to cancel
     * @param which (unused)
     */
    private fun onRewardDialogCancel(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.cancel()
    }

    private fun openFilePicker() {
        // ACTION_CREATE_DOCUMENT has the user choose where a new zip document goes; the result
        // comes back through onActivityResult under REQUEST_CODE_DIR.
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/zip"
            putExtra(Intent.EXTRA_TITLE, modFileName)
        }

        startActivityForResult(intent, REQUEST_CODE_DIR)
    }

    private fun copyAssetToUri() {
        if (fileUri == null) return

        showLoading()

        try {
            // The output stream opens in "wa" mode (write, append), and both streams are closed by
            // use even when copyTo throws.
            assets.open(modFileName).use { inputStream ->
                contentResolver.openOutputStream(fileUri!!, "wa")!!.use { inputStream.copyTo(it) }
            }
            // These steps run only after the whole asset has been copied; an IOException skips
            // them and goes to the catch block.
            showDownloadCompleteNotification()
            hideLoading()
            downloaded = true
            findViewById<Button>(ViewIds.button_main).text = getString(R.string.rate_app)
        } catch (e: IOException) {
            // The document the picker created is deleted so that no partly written archive is left
            // behind.
            Log.e(TAG, "Failed to copy asset file: $fileUri", e)
            Toast.makeText(this, R.string.toast_download_failed, Toast.LENGTH_SHORT).show()
            // in case of errors delete uri
            deleteCreatedFile()
            hideLoading()
        }
    }

    private fun showDownloadCompleteNotification() {
        Toast.makeText(
            this,
            getString(
                R.string.toast_downloaded_text),
            Toast.LENGTH_SHORT)
            .show()
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "notifications"

        // create notification channel for Android 8+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id doubles as its visible name; creating a channel again with an
            // existing id keeps the existing channel.
            val channel = NotificationChannel(
                channelId,
                channelId,
                NotificationManager.IMPORTANCE_HIGH,
            )
            manager.createNotificationChannel(channel)
        }
        val openIntent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
        // The tap opens the system downloads list; FLAG_IMMUTABLE keeps the wrapped intent from
        // being changed by the receiver.
        val pending = PendingIntent.getActivity(
            this, 0,
            openIntent, PendingIntent.FLAG_IMMUTABLE,
        )
        val notification: Notification =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(
                    android.R.drawable.stat_sys_download_done,
                ).setContentTitle(getString(R.string.notif_title))
                .setContentText(getString(R.string.notif_body)).setContentIntent(pending)
                .build()
        // The fixed id 1001 means each later success replaces the earlier notification instead of
        // adding a new one.
        manager.notify(1001, notification)
    }

    private fun deleteCreatedFile() {
        if (fileUri != null) {
            DocumentsContract.deleteDocument(contentResolver, fileUri!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)

        // Any other request code or result, including a cancelled picker, falls to the logging
        // branch.
        if (requestCode == REQUEST_CODE_DIR && resultCode == Activity.RESULT_OK) {
            if (resultData != null) {
                // A result with no data Uri is ignored, and no copy is attempted.
                resultData.data?.let { uri ->
                    Log.d(TAG, "onActivityResult: $uri")
                    fileUri = uri
                    copyAssetToUri()
                }
            }
        } else {
            Log.d(
                TAG, "onActivityResult: " +
                        "\nrequestCode: $requestCode " +
                        "\nresultCode: $resultCode " +
                        "\nresultData: $resultData",
            )
        }
    }
}
