/*
 * Decides whether the native library a screen needs is ready before the caller goes on.
 * checkResource returns true only when the needed library is already loaded. If a main-library
 * error is already recorded, it finishes the screen. If the main library is not loaded yet, it
 * starts a download behind a progress dialog, and ResourceLoadCallback later runs the
 * SuccessCallback. For a named alias that is not loaded, it only shows a tip dialog. A false
 * result means the caller must not go on now.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.sodownload.DownloadRecorder;
import com.talvetra.sodownload.SoDownloadContext;
import com.talvetra.sodownload.load.SoLoadChecker;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.SdkApplication;
import com.pelrotia.matchmaker.eventlog.EventLogUtil;
import com.pelrotia.matchmaker.hongniang.activity.FriendRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.FriendVideoRoomActivity;
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance;
import com.pelrotia.matchmaker.hongniang.view.dialog.ConfirmDialog;
import com.pelrotia.matchmaker.hongniang.view.dialog.DownloadProgressDialog;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

public class ResourceCheckerUtils {

    /**
     * Run by ResourceLoadCallback after the main library downloads, and only while the host
     * activity is neither destroyed nor finishing.
     */
    public interface SuccessCallback {

        /**
         * 成功回调
         */
        void onSuccess();
    }

    /**
     * An empty alias stands for the main library. False is returned whenever the caller has to
     * wait for a download or stop.
     */
    public static boolean checkResource(Context context, String soAlias, SuccessCallback successCallback){
        // The dynamic resource loader is set up before any load check, but only when dynamic
        // loading is enabled.
        if (SoDownloadContext.getInstance().isDynamicLoadEnabled()) {
            SdkApplication.gameApplication.initDynamicResourceLoader();
        }
        if (StringUtils2.isEmpty(soAlias)) {

            // A recorded error for the main alias ends the screen instead of starting a new
            // download.
            if (DownloadRecorder.getInstance().getErrorMessage(SoDownloadContext.getInstance().getMainSoAlias()) != null) {

                // Only an error message about insufficient system memory gets the storage-space
                // toast; other errors finish silently.
                if (DownloadRecorder.getInstance().getErrorMessage(SoDownloadContext.getInstance().getMainSoAlias()).contains("系统内存不足")) {
                    ToastUtil.showToast("系统存储空间不足，请清理设备存储空间后重新启动app");
                }

                finishActivity(context);

                return false;
            }

            if (!SoLoadChecker.isDefaultSoLoaded()) {

                // This branch always yields false, and completion is reported later through
                // successCallback.
                return downloadWithDialog(context, SoDownloadContext.getInstance().getMainSoAlias(), successCallback);
            }
        } else {
            // A named alias is never downloaded here; the user only gets the tip dialog.
            if (!SoLoadChecker.isSoLoaded(soAlias)) {

                showDownloadTipDialog(context);
                return false;
            }
        }
        // Reached when the main library is loaded with no recorded error, or when the named alias
        // is already loaded.
        EventLogUtil.log("ResourceCheckerUtils checkResource true");
        return true;
    }

    /**
     * Package-private so ResourceLoadCallback can call it too. A null or non-Activity context is
     * ignored. Both room activities reset the shared room state before they finish.
     */
    static void finishActivity(Context context) {
        if (context == null)
            return;

        if (context instanceof Activity) {
            if (context instanceof FriendRoomActivity) {
                VChatRoomHandlerInstance.Companion.getInstance().resetRoomState(null, true);
            } else if (context instanceof FriendVideoRoomActivity) {
                VChatRoomHandlerInstance.Companion.getInstance().resetRoomState(null, true);
            }
            ((Activity) context).finish();
        }
    }

    private static void showDownloadTipDialog(Context context) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        // With the back key intercepted, the tip cannot be dismissed with back.
        confirmDialog.setInterceptBackKey(true);
        String tip = context.getResources().getString(R.string.dy_resource_download_tip_no_size);
        confirmDialog.createTextDialog("提示", tip);
        confirmDialog.setConfirmCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onCallback() {
            }
        });
        confirmDialog.setCancelCallback(new ConfirmDialog.CancelCallback() {
            @Override
            public void onCallback() {
            }
        });
    }

    private static boolean downloadWithDialog(Context context, String alias, SuccessCallback successCallback){
        // The loading-dialog events are logged only for the main library alias.
        if (SoDownloadContext.getInstance().getMainSoAlias().equals(alias)) {
            LogEventUtils.logEventSimple("show_loading_dynamic_so_dialog");
            EventLogUtil.log("ResourceCheckerUtils show_loading_dynamic_so_dialog");
        }
        // The click listener handed to the dialog finishes the host screen, so leaving the
        // download dialog leaves the screen as well.
        DownloadProgressDialog dialog =
                DownloadProgressDialog.createDownloadDialog(context, null, 0L,
                        false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finishActivity(context);
                            }
                        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        // The callback holds the dialog, so download progress, dismissal and the success callback
        // all follow this download.
        DownloadRecorder.getInstance().startDownload(alias, new ResourceLoadCallback(dialog, successCallback,context));
        return false;
    }
}
