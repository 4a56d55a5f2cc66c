/*
 * Loads image folders off the main thread and returns them on it: loadAlbums runs query on a
 * background thread, turns a runtime failure into an empty list with a false flag, and posts the
 * result to the main looper unless the activity is finishing. query reads images newest first,
 * skips rows whose file is missing, and builds one PhotoDirectory per bucket in first-seen order,
 * after a leading folder that holds every kept photo. Each Photo object is shared between its
 * bucket and the leading folder, so a flag set through one shows in the other.
 */
package com.talvetra.basechat.preview;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.pelrotia.matchmaker.bean.Photo;
import com.talvetra.basechat.album.PhotoDirectory;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from the media store, grouped by folder, with an "all photos" folder
 * first.
 */
public final class MediaStroreHelper {
    /**
     * Id of the leading folder that holds every photo, which lets callers tell it apart from the
     * real buckets.
     */
    public static final String ALL_PHOTOS_ID = "all";

    public interface AlbumResultCallback {
        void onResultCallback(List<PhotoDirectory> directories, boolean isSucceed);
    }

    private MediaStroreHelper() {
    }

    public static void loadAlbums(final Activity activity, Bundle args, final AlbumResultCallback callback) {
        // With a null activity or callback nothing is loaded and the callback never fires.
        if (activity == null || callback == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<PhotoDirectory> directories = new ArrayList<>();
            boolean succeed;
            try {
                directories = query(activity);
                succeed = true;
            } catch (RuntimeException e) {
                succeed = false;
            }
            final List<PhotoDirectory> result = directories;
            final boolean ok = succeed;
            main.post(() -> {
                // A finishing activity receives no callback at all; the result is dropped.
                if (!activity.isFinishing()) {
                    callback.onResultCallback(result, ok);
                }
            });
        }, "album-loader").start();
    }

    static List<PhotoDirectory> query(Activity activity) {
        // Column order matters: the reads below go by index, 0 id, 1 file path, 2 bucket id, 3
        // bucket name, 4 width, 5 height.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        PhotoDirectory all = new PhotoDirectory();
        all.setId(ALL_PHOTOS_ID);
        all.setName("所有照片");
        Map<String, PhotoDirectory> buckets = new LinkedHashMap<>();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(1);
                    // Rows with no path, or whose file is no longer on disk, are skipped.
                    if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                        continue;
                    }
                    Photo photo = new Photo(cursor.getLong(0), path);
                    photo.tempPath = path;
                    photo.width = cursor.getInt(4);
                    photo.height = cursor.getInt(5);
                    String bucketId = cursor.getString(2);
                    // The LinkedHashMap keeps buckets in the order first met, which is the order
                    // of each folder's newest photo.
                    PhotoDirectory directory = buckets.get(bucketId);
                    if (directory == null) {
                        directory = new PhotoDirectory();
                        directory.setId(bucketId);
                        directory.setName(cursor.getString(3));
                        directory.setCoverPath(path);
                        buckets.put(bucketId, directory);
                    }
                    directory.addPhoto(photo);
                    all.addPhoto(photo);
                }
            } finally {
                // Closed even if reading a row throws, so the failure reaches loadAlbums without
                // leaving the cursor open.
                cursor.close();
            }
        }
        // With no photos the leading folder has no cover but is still returned, so the list always
        // holds at least one folder.
        if (!all.getPhotos().isEmpty()) {
            all.setCoverPath(all.getPhotos().get(0).path);
        }
        List<PhotoDirectory> directories = new ArrayList<>();
        directories.add(all);
        directories.addAll(buckets.values());
        return directories;
    }
}
