/*
 * Tests the app's update check against a local UpdateServer that serves APK files from a fresh
 * temporary folder for each test. Each test first writes placeholder APKs of chosen sizes into
 * that folder. It then either starts the app through Host and waits for the update dialog, or
 * calls HttpsUtils.getAPPNewVersion directly and records what comes back. The shared answers list
 * holds each callback result so that the tests can check how many answers arrived and of which
 * kind.
 */
package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.TextView;

import com.example.advanceandroidv2.mode.other.Firmware;
import com.example.advanceandroidv2.utils.HttpsUtils;
import com.example.advanceandroidv2.utils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import standin.UpdateServer;

/** The app's update check against the update server stand-in; the app is version 1.0.0. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    UpdateServer server;
    /**
     * Gets a Firmware for each onSuccess and the exception for each onError, in the order they
     * arrive.
     */
    final List<Object> answers = new ArrayList<>();

    @Before
    public void serve() throws IOException {
        // Runs before every test, so each test gets its own server over its own empty folder.
        server = new UpdateServer(folder.getRoot());
        // serviceURL_en is static, so it keeps pointing at this test's server until the next
        // @Before replaces it.
        HttpsUtils.serviceURL_en = server.url();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void apk(String name, long size) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(new File(folder.getRoot(), name), "rw")) {
            // setLength gives a file of exactly size bytes without writing any content, so only
            // the name and length matter.
            file.setLength(size);
        }
    }

    private void ask(String url) throws InterruptedException {
        HttpsUtils.getAPPNewVersion(5, 100, url, new HttpsUtils.getNewFirmwareCall() {
            public void onSuccess(Firmware firmware) {
                answers.add(firmware);
            }

            public void onError(IOException e) {
                answers.add(e);
            }
        });
        // The test waits a fixed second instead of waiting on the callback, so an answer that
        // comes later is counted as no answer.
        Thread.sleep(1000);
    }

    @Test
    public void aNewerVersionShowsTheDialogAndUpdateNowDownloadsIt() throws Exception {
        apk("AdvanceAndroidV2_1.0.0.apk", 10);
        apk("AdvanceAndroidV2_1.0.1.apk", 2_000_000);
        Host.startMain();
        Dialog dialog = null;
        // Polls up to 100 rounds, each idling the host and then sleeping 20 ms, which is about 2 s
        // of sleep in all. This lets the dialog appear after background work.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Host.idle(0.05);
            Thread.sleep(20);
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull(dialog);
        assertTrue(((TextView) dialog.findViewById(R.id.tvVersion)).getText().toString().contains("1.0.1"));
        // The 2,000,000-byte file is expected to show a size text that contains 2M.
        assertTrue(((TextView) dialog.findViewById(R.id.tvFileSize)).getText().toString().contains("2M"));

        dialog.findViewById(R.id.btnUpdateNow).performClick();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // The click must queue exactly one download, and its URI is the server URL followed by the
        // file's upload path. This assumes url() ends in a slash.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(server.url() + "firmwareFile/upload/AdvanceAndroidV2_1.0.1.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void theDownloadNameIsTheLastPathSegment() {
        // A bare path and a full URL both give the part after the last slash.
        assertEquals("AdvanceAndroidV2_1.0.1.apk", StringUtils.getDownFileName("/firmwareFile/upload/AdvanceAndroidV2_1.0.1.apk"));
        assertEquals("app", StringUtils.getDownFileName("https://files.example.com/upload/app"));
    }

    @Test
    public void theSameVersionIsNoUpdate() throws Exception {
        apk("AdvanceAndroidV2_1.0.0.apk", 10);
        ask(server.url());
        // With only the 1.0.0 file served, neither callback fires, so finding no update answers
        // nothing rather than calling onError.
        assertTrue(answers.isEmpty());
    }

    @Test
    public void anUnreachableServerEndsInAnError() throws Exception {
        // Stopping the server before asking makes the request fail, and the test expects exactly
        // one IOException.
        server.stop();
        ask(server.url());
        assertEquals(1, answers.size());
        assertTrue(answers.get(0) instanceof IOException);
    }
}
