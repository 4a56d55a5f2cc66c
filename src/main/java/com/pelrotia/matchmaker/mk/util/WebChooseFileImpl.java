/*
 * Lets a web page's file-upload request be answered from a native dialog. Callers store the page's
 * callbacks with setFileCallbacks, set the accept types with setAcceptParams, then call
 * showChooser, which offers a capture item and a local-album item. The album item opens the system
 * content picker, and onActivityResult turns the picked item into a file URI. Both the dialog's
 * cancel path and the result path pass the outcome to whichever callbacks are set, then clear
 * them. After release, every entry point returns early because the activity is gone.
 */
package com.pelrotia.matchmaker.mk.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

import com.talvetra.mmutil.thread.UiThreadUtils;
import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.talvetra.momo.android.view.dialog.ListDialog;
import com.pelrotia.matchmaker.util.file.UriPathUtils;

import talvetra.com.mklibrary.core.file.WebFileChooser;

import java.io.File;

public class WebChooseFileImpl implements WebFileChooser {
    /**
     * onActivityResult uses this code to recognise its own picker result and leave all others
     * alone.
     */
    private static final int FILE_REQUEST_CODE = 5429;

    private Activity activity;
    private int fileMode;

    /**
     * A page may supply a single-URI callback, an array callback, or both; each one that is set
     * gets the same outcome.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filesCallback;

    private File cameraFile;
    private WebFileChooser.AcceptParams acceptParams;

    public WebChooseFileImpl(Activity activity) {
        fileMode = Mode.NONE;
        this.activity = activity;
    }

    private Activity getActivity() {
        return activity;
    }

    /**
     * Empty or missing accept types leave fileMode at NONE, so no mode bit is set.
     */
    private void parseAcceptTypes() {
        // Resetting first stops bits from an earlier setAcceptParams call from carrying over.
        fileMode = Mode.NONE;
        String[] acceptTypes = acceptParams != null ? acceptParams.getAcceptTypes() : null;
        if (acceptTypes == null || acceptTypes.length <= 0) {
            // 未找到accept类型，不做限制
            return;
        }
            for (String acceptType : acceptTypes) {
                if (TextUtils.isEmpty(acceptType)) {
                    continue;
                }
                if (acceptType.contains("video")) {
                    fileMode |= Mode.VIDEO;
                } else if (acceptType.contains("image")) {
                    fileMode |= Mode.IMAGE;
                }
            }
    }


    private boolean isImageMode() {
        return (fileMode & Mode.IMAGE) == Mode.IMAGE;
    }

    private boolean isVideoMode() {
        return (fileMode & Mode.VIDEO) == Mode.VIDEO;
    }

    // 权限 回调
    private void handlePermission(boolean isVideo) {
            if (getActivity() == null) {
                return;
            }

    }

    private void openFileChooser() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The picker accepts any type whatever fileMode says; fileMode only changes the first
        // dialog label.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, FILE_REQUEST_CODE);
    }

    @Override
    public boolean hasFileCallback() {
        return fileCallback != null || filesCallback != null;
    }

    @Override
    public void setFileCallbacks(ValueCallback<Uri> uploadFile, ValueCallback<Uri[]> uploadFiles) {
        this.fileCallback = uploadFile;
        this.filesCallback = uploadFiles;
    }

    @Override
    public void setAcceptParams(WebFileChooser.AcceptParams acceptParams) {
        this.acceptParams = acceptParams;
        // Parsing here keeps isVideoMode current for the next showChooser call.
        parseAcceptTypes();
    }

    @Override
    public void showChooser() {
        if (getActivity() == null) {
            return;
        }
        // The activity is checked again inside the runnable because it may finish, or release may
        // clear it, before the runnable runs.
        UiThreadUtils.executeOnUiThread(new Runnable() {
            @Override
            public void run() {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // This is captured as final so the item listener sees the mode as it was when the
            // dialog was built.
            final boolean videoMode = isVideoMode();
            String title = videoMode ? "录像" : "拍照";
            ListDialog dialog = new ListDialog(activity, new String[]{
                    title, "本地相册"});
            dialog.setOnItemSelectedListener(new DialogItemListener() {
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onItemSelected(int position) {
                    switch (position) {
                        case 0:
                            handlePermission(videoMode);
                            break;
                        case 1:
                            openFileChooser();
                            break;
                    }
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Both callbacks receive null and are then cleared, so hasFileCallback reports
                    // false afterwards.
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                    }
                    if (filesCallback != null) {
                        filesCallback.onReceiveValue(null);
                    }
                    fileCallback = null;
                    filesCallback = null;
                }
            });
            dialog.show();
            }

        });
    }

    @Override
    public void release() {
        activity = null;
        fileCallback = null;
        filesCallback = null;
        cameraFile = null;
        acceptParams = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        // Returning false lets other handlers process results with other request codes.
        if (requestCode != FILE_REQUEST_CODE) {
            return false;
        }
        Uri data = null;
        if (resultCode != Activity.RESULT_OK) {
            //用户取消了网页的文件上传
        } else {
            if (intent != null && intent.getData() != null) {
                // A picked URI is turned into a file URI only when UriPathUtils resolves a
                // non-empty path; otherwise data stays null and the camera file is tried.
                if(!TextUtils.isEmpty(UriPathUtils.getPath(activity,intent.getData()))){
                    data = Uri.fromFile(new File(UriPathUtils.getPath(activity,intent.getData())));
                }
            }
            if(data == null){
                if (cameraFile != null) {
                    // cameraFile is cleared whether or not the file exists, so a later result
                    // cannot reuse it.
                    data = !cameraFile.exists() ? null : Uri.fromFile(cameraFile);
                    cameraFile = null;
                }
            }
        }
        if (fileCallback != null) {
            fileCallback.onReceiveValue(data);
        }

        if (filesCallback != null) {
            if (data != null) {
                // For example, one picked file gives a one-element array, and no result gives null
                // rather than an empty array.
                filesCallback.onReceiveValue(new Uri[]{data});
            } else {
                filesCallback.onReceiveValue(null);
            }
        }

        // Clearing both callbacks means each one is answered at most once. Returning true tells
        // the caller this result was handled.
        filesCallback = null;
        fileCallback = null;

        return true;
    }




    private class Mode {
        public static final int NONE = 0x00;
        public static final int IMAGE = 0x01;
        public static final int VIDEO = 0x10;
    }
}
