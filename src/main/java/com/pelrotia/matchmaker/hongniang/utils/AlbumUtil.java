/*
 * Builds the intents and Uris for choosing a photo from the gallery and passing it to a square
 * (1:1) system crop activity that saves a JPEG into a given file. On API levels below 24 (N),
 * plain file Uris are used. From 24 up, Uris come from the app's FileProvider authority, and the
 * crop intents add read and write grant flags so the receiving app can open the image. Both Uri
 * helpers catch any failure, show a storage-permission toast and return null, so callers must
 * handle a null Uri.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.framework.file.MomoDir;
import com.pelrotia.matchmaker.AppDirectories;
import com.pelrotia.matchmaker.MomoKit;

import java.io.File;

public class AlbumUtil {
    private static final String IMAGE_MIME_TYPE = "image/*";

    /**
     * 创建跳转到相册选取图片的Intent对象
     */
    public static Intent createPickImageIntent() {

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_MIME_TYPE);
        return intent;
    }

    /**
     * 创建跳转到系统裁剪工具裁剪图片的Intent对象
     *
     * @param imgUri     原图的uri
     * @param outputFile 输出的图片文件对象
     */
    public static Intent createCropIntent(Uri imgUri, File outputFile) {
        // aspectX and aspectY are both 1, which asks the crop tool for a square selection, and
        // EXTRA_OUTPUT tells it which file to write the cropped image into.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imgUri, IMAGE_MIME_TYPE);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        Uri outputUri = Uri.fromFile(outputFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // From API 24 on, the source image is normally a content Uri, so the crop app needs these
        // grants to read it and to write the output.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 低版本手机无需设置临时权限
        } else {
            // android7.0及以上
            // 设置临时权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }



    /**
     * Same crop request as createCropIntent, except that fromFile set to true skips the URI grant
     * flags even on API 24 and up.
     */
    public static Intent createCropIntentForUri(Uri imgUri, File outputFile, boolean fromFile) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imgUri, IMAGE_MIME_TYPE);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        Uri outputUri = Uri.fromFile(outputFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 低版本手机无需设置临时权限
        } else {
            if (fromFile) {
                // 不设置临时权限
            } else {
                // android7.0及以上
                // 设置临时权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }



    /**
     * 创建临时文件的Uri
     */
    public static Uri createTempImageUri() {
        // Any exception here, such as when the directory cannot be obtained without storage
        // access, ends in the toast below and a null return.
        try {
            File file = AppDirectories.getDirectory(MomoDir.TALVETRA_AVATAR_THUMB);
            // The name uses the current time in milliseconds, so two calls in the same millisecond
            // produce the same file name.
            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
            File imageFile = new File(file, fileName);
            Uri imgUri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // 低版本手机
                imgUri = Uri.fromFile(imageFile);
            } else {
                // getUriForFile throws if the file is not under a path configured for this
                // authority, and that exception ends in the null return.
                imgUri = FileProvider.getUriForFile(MomoKit.getContext(), MomoKit.getFileProviderAuthority(), imageFile);
            }
            return imgUri;
        } catch (Exception e) {
            ToastUtil.showToast("无法读取图片，请在设置中打开\"存储权限\"", 0);
        }
        return null;
    }

    /**
     * Does the same version split as createTempImageUri for a file the caller supplies, and shows
     * the same toast and returns null on failure.
     */
    public static Uri getUriForImageFile(File file) {
        try {
            Uri imgUri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // 低版本手机
                imgUri = Uri.fromFile(file);
            } else {
                imgUri = FileProvider.getUriForFile(MomoKit.getContext(), MomoKit.getFileProviderAuthority(), file);
            }
            return imgUri;
        } catch (Exception e) {
            ToastUtil.showToast("无法读取图片，请在设置中打开\"存储权限\"", 0);
        }
        return null;
    }

    /**
     * Delegates unchanged to createPickImageIntent.
     */
    public static Intent getAlbumIntent() {
        return createPickImageIntent();
    }

    /**
     * Delegates unchanged to getUriForImageFile, so it can also return null.
     */
    public static Uri getUriForFile(File file) {
        return getUriForImageFile(file);
    }
}
