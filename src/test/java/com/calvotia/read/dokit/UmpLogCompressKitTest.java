/*
 * Writes a log file into the logs folder of the external cache, clicks the log-compress kit and
 * waits for the activity to start a chooser. The chooser must wrap a SEND intent of type
 * application/zip whose stream URI comes from the app's file provider authority. The test then
 * opens logTemp/logs.zip in the same cache and checks that one of its entries is the log file.
 */
package com.calvotia.read.dokit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calvotia.read.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.zip.ZipFile;

/** The log-compress kit zips the log folder and offers the zip to share apps (TaskRunnable kind 9). */
@RunWith(RobolectricTestRunner.class)
public class UmpLogCompressKitTest {

    @Test
    public void clickZipsTheLogsAndOffersTheZipToShare() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File logs = new File(activity.getExternalCacheDir(), "logs");
        // mkdirs returns false when the folder already exists, so either result is accepted.
        assertTrue(logs.mkdirs() || logs.isDirectory());
        try (FileWriter writer = new FileWriter(new File(logs, "app.log"))) {
            writer.write("started");
        }

        new UmpLogCompressKit().onClickWithReturn(activity);
        Intent[] started = new Intent[1];
        // The chooser appears later, not during the click, so the check polls through
        // AppSession.runUntil, and the one-element array lets the lambda keep the intent it found.
        assertTrue(AppSession.INSTANCE.runUntil(() -> (started[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null));

        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/zip", send.getType());
        Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(zip);
        assertEquals("com.calvotia.read.fileProvider", zip.getAuthority());
        try (ZipFile archive = new ZipFile(new File(new File(activity.getExternalCacheDir(), "logTemp"), "logs.zip"))) {
            assertTrue(archive.stream().anyMatch(entry -> entry.getName().endsWith("app.log")));
        }
    }
}
