/*
 * Builds file locations under the app's directories and writes images to them. Plain files go in a
 * subfolder of AppDirs.getBaseDir named by the key's first character. Images of type 18 go in the
 * same kind of subfolder under AppDirs.getImageDir with a ".jpg_" suffix, and every other type
 * yields no location. Saving runs findFile then compressToFile as JPEG; saveResizedImage first
 * decodes a temporary file into a bitmap and recycles it after writing.
 */
package com.pelrotia.matchmaker.util;

import android.graphics.Bitmap;

import com.talvetra.mmutil.log.Log4Android;
import com.pelrotia.matchmaker.AppDirs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MediaFileUtil {

    public MediaFileUtil() {
    }

    private static void recordFile(String key, int type, File file) {
    }

    private static File lookupFile(String key, int type, String extension) {
        return null;
    }

    /**
     * Returns the path without creating the file; only the first-character subfolder is made. The
     * key must be non-empty, since substring(0, 1) throws otherwise. Example: key "abc" maps to
     * base/a/abc.
     */
    public static File getTargetFile(String key) throws IOException {
        File dir =
                new File(AppDirs.getBaseDir(), key.substring(0, 1));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, key);
        return file;
    }


    /**
     * Gives an empty, writable file at the same path as getTargetFile, replacing whatever was
     * there. Throws IOException when the new file cannot be written.
     */
    public static File prepareFile(String key) throws IOException {
        File dir =
                new File(AppDirs.getBaseDir(), key.substring(0, 1));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, key);
        // Deleting first makes createNewFile produce a fresh empty file, because createNewFile
        // does nothing when the file already exists.
        deleteIfExists(file);
        file.createNewFile();
        if (!file.canWrite()) {
            throw new IOException("Cannot write to " + file.getParent());
        }
        return file;
    }


    /**
     * A null or missing file is ignored.
     */
    public static void deleteIfExists(File file) throws IOException {
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        file.delete();
    }

    /**
     * Only type 18 maps to a directory, the image dir. Every other type returns null, which
     * findFile turns into a null result.
     */
    public static File getTypeDir(int type) {
        // Only type 18 has its own directory
        File fileDir = null;
        if (type == 18) {
            fileDir = AppDirs.getImageDir();
        }
        return fileDir;
    }

    /**
     * Returns null for an empty key or any type other than 18. For type 18 the path is
     * imageDir/<first char>/<key><extension>, with the extension left off when it has no text. The
     * same path is returned whether or not the file exists, so callers can write to it. Example:
     * key "k1" with ".jpg_" gives imageDir/k/k1.jpg_.
     */
    public static File findFile(String key, int type, String extension) {
        if (StringUtils2.isEmpty(key)) {
            return null;
        }
        File myFilesDir = null;
        if ((type != 18)) {
            myFilesDir = getTypeDir(type);
        } else {
            myFilesDir = getTypeDir(type);
            String firstChar = key.substring(0, 1);
            myFilesDir = new File(myFilesDir, firstChar);

        }

        if (myFilesDir != null) {
            // Creating the folder here lets callers write straight to the returned path.
            if (!myFilesDir.exists()) {
                myFilesDir.mkdirs();
            }
            File file = new File(myFilesDir, key + (StringUtils.hasText(extension) ? extension : ""));
            if (file.exists()) {
                return file;
            }

            File foundFile = lookupFile(key, type, extension);
            if (foundFile != null && foundFile.exists()) {
                return foundFile;
            }
            return new File(myFilesDir, key + (StringUtils.hasText(extension) ? extension : ""));
        }
        return null;

    }

    /**
     * Returns null for an empty key. Otherwise it returns the target path, which is null for types
     * other than 18, even when compression failed, since compressToFile only logs errors.
     */
    public static File saveBitmapWithQuality(String key, Bitmap bitmap, int type, boolean needRecord, int quality) {
        if (StringUtils2.isEmpty(key)) {
            return null;
        }
        File file = getImageFile(key, type);
        compressToFile(bitmap, file, quality);
        recordFile(key, type, file);
        return file;
    }

    public static File compressToFile(Bitmap bitmap, File desFile, int quality) {

        if (desFile == null) {
            return desFile;
        }

        // A quality of 0 or below falls back to 85, the same value saveBitmap passes.
        if (quality <= 0) {
            quality = 85;
        }

        OutputStream outputStream = null;
        try {
            // Opening the stream creates or truncates desFile. Any failure is logged and desFile
            // is still returned, so a returned file may be empty or partial.
            outputStream = new FileOutputStream(desFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        } catch (FileNotFoundException t) {
            Log4Android.getInstance().error(t);
        } catch (Exception t) {
            Log4Android.getInstance().error(t);
        } finally {
            // Closing in finally releases the file handle even when compress throws.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException t) {
                    Log4Android.getInstance().error(t);
                }
            }
        }
        return desFile;
    }

    public static File getImageFile(String key, int type) {
        return findFile(key, type, ".jpg_");
    }

    public static File saveBitmap(String key, Bitmap bitmap, int type, boolean needRecord) {
        return saveBitmapWithQuality(key, bitmap, type, needRecord, 85);
    }

    public static File saveImage(File tmpFile, String imageKey, int type) {
        return saveResizedImage(tmpFile, imageKey, type, false, 0, "");
    }

    /**
     * Returns null when the temp file is missing or decoding yields no usable bitmap. Without
     * resizing, the file is decoded by ImageUtil.decodeScaledFile with 480 by 480 and then passed
     * to cropToSquare with 150. With resizing, decodeCenterRegion uses rotate and path instead.
     */
    public static File saveResizedImage(File tmpFile, String imageKey, int type
            , boolean needResize, int rotate, String path) {
        if (tmpFile == null || !tmpFile.exists()) {
            return null;
        }
        Bitmap bitmap = null;
        if (!needResize) {
            bitmap = ImageUtil.decodeScaledFile(tmpFile.getAbsolutePath(), 480, 480);
        } else {
            bitmap = ImageUtil.decodeCenterRegion(tmpFile.getAbsolutePath(), rotate, path);
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        if (!needResize) {
            bitmap = ImageUtil.cropToSquare(bitmap, 150, false);
        }

        File ret = saveBitmap(imageKey, bitmap, type, false);
        // Recycled only after saveBitmap has finished writing, so the pixels are released once the
        // file is complete.
        bitmap.recycle();
        return ret;
    }

    /** A new, empty file to record audio into, named key (see {@link #prepareFile}). */
    public static File getAudioFile(String key) throws IOException {
        return prepareFile(key);
    }
}
