/*
 * Static helpers for the recording screens: prompt strings, an availability check, a recursive
 * directory-change test, touch and visibility tests for views, and saving a video into the device
 * album. Saving runs saveToAlbum, then copyVideoToAlbum, which copies the file into DCIM/Animoji
 * and registers the copy through insertVideo, which builds its row with buildVideoValues; the
 * outcome is shown as a toast.
 */
package com.pelrotia.matchmaker.hongniang.view.record;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvetra.mmutil.FileUtil;
import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.toast.ToastUtil;

import java.io.File;
import java.util.Date;

/**
 * Des: 视频，录音逻辑接口类
 */

public final class AnimojiLogic {

    public static final String TIP_HOLD_TO_TALK = "按住说话";
    public static final String TIP_HOLD_MIC_TO_RECORD = "按住麦克风开始朗读或随意发挥\n请录制至少5秒的语音";
    public static final String TIP_SLIDE_UP_TO_CANCEL = "上滑取消";
    public static final String TIP_RELEASE_TO_CANCEL = "松开取消";
    public static final String TIP_RECORD_TOO_SHORT = "录制时间过短";
    public static final String TIP_TIME_TOO_SHORT_MULTILINE = "时间太短了\n请录制5秒以上的语音";
    public static final String TIP_TIME_TOO_SHORT = "时间太短了,请录制5秒以上的语音";
    public static final String TIP_CLICK_TO_CONTINUE = "点击可继续";
    public static final String TIP_RESOURCE_LOADING = "资源加载中";
    public static final String TIP_FACE_THE_CAMERA = "将脸正对摄像头";

    public static boolean checkAvailable() {
        // isAvailable always returns false, so callers always see the feature as unavailable.
        return AnimojiLogic.isAvailable();
    }

    public static boolean isAvailable() {
        return false;
    }

    /**
     * Checks whether a file(or directory) was modified after given date
     *
     * @param file           File(or directory) to be examined
     * @param referencedDate File will be checked if it was modified later than this date
     * @return true if file is modified later than given date
     */
    public static boolean isModifiedAfter(@NonNull File file, @NonNull Date referencedDate) {
        // Null arguments count as modified.
        if (file == null || referencedDate == null) {
            return true;
        }
        // Only directories are examined; a plain file yields false without reading its timestamp.
        if (!file.isDirectory()) {
            return false;
        }

        // Only strictly later times count: a directory stamped exactly at referencedDate does not
        // match here.
        if (referencedDate.before(new Date(file.lastModified()))) {
            return true;
        }

        final File[] subFiles = file.listFiles();
        // listFiles gives null when the directory cannot be listed, and that case is treated as
        // unmodified.
        if (subFiles == null) {
            return false;
        }

        if (subFiles.length > 0) {
            for (File subFile : subFiles) {
                // Recursion descends only into subdirectories, so changes are found through
                // directory timestamps, not the timestamps of individual files.
                if (subFile.isDirectory() && isModifiedAfter(subFile, referencedDate)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static final String MODIFIED_DATE_KEY = "modify_date";

    /**
     * Name, path and size come from the file on disk, so the file must already exist at this path
     * for SIZE to be right; the same dateTime fills both date columns.
     */
    private static ContentValues buildVideoValues(String videoFilePath, long dateTime) {
        final ContentValues v = new ContentValues();
        File file = new File(videoFilePath);
        v.put(MediaStore.Video.Media.TITLE, file.getName());
        v.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        v.put(MediaStore.Video.Media.DATE_MODIFIED, dateTime);
        v.put(MediaStore.Video.Media.DATE_ADDED, dateTime);
        v.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        v.put(MediaStore.Video.Media.SIZE, file.length());
        return v;
    }

    /**
     * 增加视频信息到MediaStore
     */
    public static void insertVideo(Context context, String filePath, int videoWidth, int videoHeight, long duration) {
        long current = System.currentTimeMillis();
        ContentValues v = buildVideoValues(filePath, current);
        v.put(MediaStore.Video.Media.DATE_TAKEN, current);

        // Zero or negative values leave the column out; copyVideoToAlbum passes 0 for all three,
        // so its rows carry no duration, width or height.
        if (duration > 0) {
            v.put(MediaStore.Video.VideoColumns.DURATION, duration);
        }

        if (videoWidth > 0) {
            v.put(MediaStore.Video.VideoColumns.WIDTH, videoWidth);
        }
        if (videoHeight > 0) {
            v.put(MediaStore.Video.VideoColumns.HEIGHT, videoHeight);
        }

        // 都按mp4处理
        v.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");

        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
    }

    /**
     * 判断触摸的点是否在指定view中
     *
     * @param view  需要判断的view
     * @param event 触摸事件
     * @return
     */
    public static boolean isTouchInsideView(View view, MotionEvent event) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Compares raw screen coordinates with the view's on-screen box: a view at (100, 200)
        // sized 50x40 covers x 100..150 and y 200..240, so a touch at raw (120, 230) is inside.
        RectF rect = new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains(event.getRawX(), event.getRawY());
    }

    /**
     * 保存mp4到相册
     */
    public static void saveToAlbum(Context context, String filePath) {
        // Any false from the copy, including a missing source file, shows the failure toast.
        if (copyVideoToAlbum(context, new File(filePath))) {
            ToastUtil.show("保存成功");
        } else {
            ToastUtil.show("保存失败");
        }

    }

    private static boolean copyVideoToAlbum(Context context, File file) {
        if (!file.exists()) {
            return false;
        }
        try {
            // 保存到DCIM/Animoji文件夹中
            File dir = new File(Environment.getExternalStorageDirectory() + "/"
                    + Environment.DIRECTORY_DCIM + "/Animoji");
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return false;
                }
            }
            // The target name comes from hashing the source's absolute path, so saving the same
            // source again targets the same file.
            File save = new File(dir, StringUtils.hash(file.getAbsolutePath()) + ".mp4");
            // An existing target with the same length counts as saved and returns true without
            // copying or adding another MediaStore row.
            if (save.exists() && save.length() == file.length()) {
                // 文件存在，不能重复保存
                return true;
            } else {
                FileUtil.copyFile(file, save);
                insertVideo(context, save.getAbsolutePath(), 0, 0, 0);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断view是否未完全可见，不可见或部分被遮挡时返回true
     *
     * @param view
     * @return
     */
    public static boolean isViewFullyVisible(View view) {
        Rect rect = new Rect();
        boolean localVisibleRect = view.getGlobalVisibleRect(rect);
        // True when no part is visible or the visible rectangle is narrower or shorter than the
        // measured size: a 200x100 view with only 200x60 on screen gives true.
        if (!localVisibleRect || rect.width() < view.getMeasuredWidth()
                || rect.height() < view.getMeasuredHeight()) {
            return true;
        } else {
            return false;
        }
    }

}
