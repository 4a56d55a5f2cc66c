/*
 * Checks DownloadRecorder's path for a native library package registered in SoDownloadContext. The
 * first test writes a zip into SoDownLoad's directory and registers it with that file's MD5.
 * startDownload must then unpack it, mark the library as loaded and call onSuccess. The second
 * test registers an item whose loopback URL the test expects to fail, waits for an error message
 * and expects a single onFailed call. Each test calls initDynamicResourceLoader before touching
 * these singletons.
 */
package com.talvetra.sodownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelrotia.matchmaker.GameApplication;
import com.talvetra.file.mmdownloader.util.Md5Utils;
import com.talvetra.sodownload.load.SoDownloadCallback;
import com.talvetra.sodownload.load.SoLoadChecker;
import com.talvetra.sodownload.model.SoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownloadRecorderTest {

    @Test
    public void aFetchedZipIsUnpackedAndTheLibraryCountsAsLoaded() throws Exception {
        ((GameApplication) RuntimeEnvironment.getApplication()).initDynamicResourceLoader();
        byte[] lib = "demo library".getBytes("UTF-8");
        // The zip is written where SoDownLoad keeps its files and is named for the armeabi-v7a ABI
        // that is also passed to SoItem.
        File zip = new File(SoDownLoad.getInstance().getDir(), "armeabi-v7a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("armeabi-v7a/libdemo.so"));
            out.write(lib);
            out.closeEntry();
        }
        SoDownloadContext.getInstance().register(
                new SoItem("demo", "http://127.0.0.1:9/demo.zip", Md5Utils.getFileMd5(zip), "armeabi-v7a"));
        assertFalse(SoLoadChecker.isSoLoaded("demo"));

        final boolean[] succeeded = new boolean[1];
        SoDownLoad.Companion.setUseDownloader(true);
        DownloadRecorder.getInstance().startDownload("demo", new SoDownloadCallback() {
            @Override
            public void onSuccess() {
                succeeded[0] = true;
            }
        });
        // One main-looper idle, with no sleep loop, is enough for onSuccess to have run.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(succeeded[0]);
        assertTrue(SoLoadChecker.isSoLoaded("demo"));
        assertNull(DownloadRecorder.getInstance().getErrorMessage("demo"));
        // Unpacking keeps the entry's folder path under the same directory.
        File unpacked = new File(SoDownLoad.getInstance().getDir(), "armeabi-v7a/libdemo.so");
        assertArrayEquals(lib, Files.readAllBytes(unpacked.toPath()));
        assertEquals("main", SoDownloadContext.getInstance().getMainSoAlias());
    }

    @Test
    public void aFailedFetchIsReportedToTheCaller() throws Exception {
        ((GameApplication) RuntimeEnvironment.getApplication()).initDynamicResourceLoader();
        // The item has "0" as its MD5 and port 9 on the loopback address, and the test expects the
        // fetch to fail.
        SoDownloadContext.getInstance().register(new SoItem("gone", "http://127.0.0.1:9/gone.zip", "0", "x86"));
        final int[] failures = new int[1];
        SoDownLoad.Companion.setUseDownloader(true);
        DownloadRecorder.getInstance().startDownload("gone", new SoDownloadCallback() {
            @Override
            public void onFailed(int i, Throwable th) {
                failures[0]++;
            }
        });
        // Polls up to 100 times at 100 ms for an error message, then idles the main looper so the
        // onFailed callback can run.
        for (int i = 0; i < 100 && DownloadRecorder.getInstance().getErrorMessage("gone") == null; i++) {
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();

        // One startDownload yields exactly one failure callback.
        assertEquals(1, failures[0]);
    }
}
