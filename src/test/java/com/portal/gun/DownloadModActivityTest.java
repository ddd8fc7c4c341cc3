/*
 * Drives the download screen through its rewarded flow with Robolectric. Download opens a dialog,
 * and Watch shows the rewarded ad; once the reward arrives, the screen asks a document picker
 * where to save portal2.zip. The test answers the picker itself with a content URI served by the
 * Documents provider, which maps the URI's path to a real temporary file. This lets the test check
 * on disk the copied bytes, the failure path and the deletion of a failed document.
 */
package com.portal.gun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Button;

import com.portal.gun.mod.mcpe.q.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.AdsManager;

/** The rewarded download of the bundled mod file, and its branches. */
@RunWith(RobolectricTestRunner.class)
public class DownloadModActivityTest {
    /** What a document picker answers with: documents by file path; deletions are recorded. */
    public static class Documents extends ContentProvider {
        /**
         * Static, so the screen's call and the test see the same list. setUp clears it, since it
         * would otherwise carry over between tests.
         */
        static final List<Uri> deleted = new ArrayList<>();

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The URI path is the file's absolute path. A file in a folder that does not exist
            // therefore makes ParcelFileDescriptor.open throw FileNotFoundException, which the
            // second test relies on.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Every call is recorded as a deletion without looking at the method name.
            // DocumentsContract.deleteDocument reaches a provider through call, with the document
            // under EXTRA_URI.
            deleted.add(extras.getParcelable(DocumentsContract.EXTRA_URI));
            return null;
        }

        /**
         * Only openFile and call take part in these flows; the other operations answer with
         * nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private ActivityController<DownloadModActivity> controller;
    private DownloadModActivity activity;

    @Before
    public void setUp() {
        // Registers Documents under the authority docs, which document builds its URIs with.
        Robolectric.setupContentProvider(Documents.class, "docs");
        Documents.deleted.clear();
    }

    private void open() {
        controller = Robolectric.buildActivity(DownloadModActivity.class).setup();
        activity = controller.get();
    }

    private Button mainButton() {
        return activity.findViewById(R.id.button_main);
    }

    private static Uri document(File file) {
        return Uri.parse("content://docs" + file.getPath());
    }

    /** Download, the dialog's Watch, the reward: returns the picker request. */
    private Intent watchAdForPicker() {
        mainButton().performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the Watch click posted, so the picker request has been started before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void rewardedDownloadSavesTheModFileThenOffersRating() throws Exception {
        open();
        // newFile creates the file empty; the comparison below only passes if the screen wrote the
        // whole asset into it.
        File file = folder.newFile("portal2.zip");
        Intent picker = watchAdForPicker();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals("application/zip", picker.getType());
        assertEquals("portal2.zip", picker.getStringExtra(Intent.EXTRA_TITLE));

        // RESULT_OK with the document URI is what a picker returns once a place to save was
        // chosen.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document(file)));
        try (InputStream asset = activity.getAssets().open("portal2.zip")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        assertEquals(activity.getString(R.string.toast_downloaded_text), ShadowToast.getTextOfLatestToast());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(activity.getString(R.string.notif_title), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(activity.getString(R.string.notif_body), notification.extras.getString(Notification.EXTRA_TEXT));
        // A tap on the notification opens the system list of downloads.
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(notification.contentIntent).getSavedIntent().getAction());

        // After a save, the same button turns into the rate button.
        assertEquals(activity.getString(R.string.rate_app), mainButton().getText().toString());
        mainButton().performClick();
        assertEquals(RateAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledOrUnwritableDocumentSavesNothing() throws Exception {
        open();
        File file = folder.newFile("portal2.zip");
        CharSequence download = mainButton().getText();
        Intent picker = watchAdForPicker();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        // Still empty: a cancelled picker writes nothing.
        assertEquals(0, file.length());
        assertEquals(download, mainButton().getText());

        // The ad was used: the next Download waits 3 s behind the overlay for a new one.
        mainButton().performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_layout).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // 3100 ms is just past the wait; the overlay is gone and the dialog from the same click is
        // open.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The folder named missing does not exist, so opening the document fails and the screen
        // has to delete the document it asked for.
        Uri unwritable = document(new File(folder.getRoot(), "missing/portal2.zip"));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(unwritable));
        assertEquals(activity.getString(R.string.toast_download_failed), ShadowToast.getTextOfLatestToast());
        // Exactly one deletion, of the document that could not be written.
        assertEquals(List.of(unwritable), Documents.deleted);
        assertEquals(download, mainButton().getText());
    }

    @Test
    public void dialogCancelRecreationAndNoNetwork() throws Exception {
        open();
        mainButton().performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog without an ad or a picker.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Uri chosen = document(folder.newFile("portal2.zip"));
        shadowOf(activity).receiveResult(watchAdForPicker(), Activity.RESULT_OK, new Intent().setData(chosen));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Recreated after a document was chosen, to check that the URI is saved with the instance
        // state under key_file_uri.
        controller.recreate();
        activity = controller.get();
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        assertEquals(chosen, saved.getParcelable("key_file_uri"));

        // The earlier Watch emptied the rewarded slot, so a new load could run. With no active
        // network that load failed and set this flag, which only onAdFailedToLoad sets.
        assertTrue(AdsManager.INSTANCE.isRewardedFailed());
        mainButton().performClick();
        // With the last load failed, Download shows the internet error toast.
        assertEquals(activity.getString(R.string.toast_internet_error), ShadowToast.getTextOfLatestToast());
    }
}
