/*
 * Single instance that hands out the public Pictures folder named after the app flavor, creating
 * it when missing, and registers a saved file with MediaStore and the media scanner.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.pelrotia.matchmaker.util.FlavorNameUtil;
import com.talvetra.mmutil.app.AppContext;

import java.io.File;

/**
 * Pictures the user saves from the app: their folder (Pictures/&lt;app&gt;) and entry in the
 * system gallery.
 */
public class ImageCacheManager {

    private static final ImageCacheManager INSTANCE = new ImageCacheManager();

    public static ImageCacheManager getInstance() {
        return INSTANCE;
    }

    public File getSaveDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                FlavorNameUtil.getAppName());
        // The mkdirs result is ignored, so the returned folder may still not exist when storage
        // can't be written.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Lists the saved file in the gallery, dated time (ms). */
    public void insertToGallery(long time, File file) {
        Context context = AppContext.getContext();
        if (context == null || file == null || !file.exists()) {
            return;
        }
        // The row is labelled image/jpeg whatever the file holds; DATE_TAKEN gets milliseconds and
        // DATE_ADDED seconds, so 5000 ms is stored as 5.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, time);
        values.put(MediaStore.Images.Media.DATE_ADDED, time / 1000);
        // An insert failure is ignored, and the scan broadcast below is still sent.
        try {
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception ignored) {
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
