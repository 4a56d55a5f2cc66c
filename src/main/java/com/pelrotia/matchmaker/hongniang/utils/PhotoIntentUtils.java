/*
 * Builds the intents and URIs for taking, picking and cropping a photo. createCaptureUri only
 * names a timestamped file under a capture folder and wraps it as a content URI; it does not
 * create the file.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.pelrotia.matchmaker.GameApplication;

import java.io.File;

public class PhotoIntentUtils {

    /**
     * Must match a FileProvider declared for this app whose paths cover the capture folder, or
     * getUriForFile throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.pelrotia.matchmaker.fileprovider";

    private PhotoIntentUtils() {
    }

    public static Uri createCaptureUri() {
        File dir = new File(GameApplication.getContext().getExternalCacheDir() != null
                ? GameApplication.getContext().getExternalCacheDir() : GameApplication.getContext().getCacheDir(), "capture");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        return FileProvider.getUriForFile(GameApplication.getContext(), AUTHORITY, file);
    }

    public static Intent getAlbumIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public static Intent getCropIntent(Uri uri, File output) {
        // Asks for a square 600 by 600 JPEG written to output rather than returned in the result;
        // the flags let the cropping app read and write the input URI.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        intent.putExtra("outputFormat", "JPEG");
        return intent;
    }
}
