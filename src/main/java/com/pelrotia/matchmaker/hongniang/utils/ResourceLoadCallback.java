/*
 * Connects download events to the progress dialog and to the caller. Progress updates the dialog's
 * size and percentage. Success dismisses the dialog and runs the SuccessCallback if the host
 * activity is still alive. Failure shows a toast, dismisses the dialog and finishes the screen
 * when a dialog exists, then logs the throwable and reports it to the server.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.sodownload.SoDownLoad;
import com.talvetra.sodownload.load.SoDownloadCallback;
import com.pelrotia.matchmaker.hongniang.view.dialog.DownloadProgressDialog;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

class ResourceLoadCallback extends SoDownloadCallback {
    /**
     * May be a non-Activity context; then the liveness checks in onSuccess are skipped.
     */
    final Context context;
    final DownloadProgressDialog dialog;
    final ResourceCheckerUtils.SuccessCallback successCallback;

    ResourceLoadCallback(DownloadProgressDialog dialog, ResourceCheckerUtils.SuccessCallback successCallback,Context context) {
        this.dialog = dialog;
        this.successCallback = successCallback;
        this.context = context;
    }

    @Override
    public void onProgress(int progress, double speed, long totalSize) {
        super.onProgress(progress, speed, totalSize);
        // With no dialog, the progress is still passed to super but not shown.
        if (dialog == null) return;
        dialog.setTotalSize(totalSize);
        dialog.updateProgress(progress);
    }

    @Override
    public void onSuccess() {
        // Any exception from dismissing is only printed, so the success callback still runs.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (successCallback == null)
            return;

        // A destroyed or finishing activity skips the callback, so the caller's work does not run
        // on a dead screen.
        if(context instanceof Activity){
            if (((Activity)context).isDestroyed()) {
                return;
            }
            if(((Activity) context).isFinishing()){
                return;
            }
        }
        successCallback.onSuccess();
    }

    @Override
    public void onFailed(int errorCode, Throwable throwable) {
        super.onFailed(errorCode, throwable);
        // The toasts and finishing the screen happen only when there is a dialog; without one,
        // failure is just logged and reported.
        if (dialog != null) {
            // The memory error code from SoDownLoad gets the storage-space message, and every
            // other code gets a generic load-failure toast.
            if (errorCode == SoDownLoad.getErrorCodeMemory()) {
                ToastUtil.showToast("系统存储空间不足，请清理设备存储空间后重新启动app");
            } else {
                ToastUtil.showToast("资源加载失败");
            }
            dialog.dismiss();
            ResourceCheckerUtils.finishActivity(context);
        }

        if (throwable != null) {
            if (StringUtils2.isNotEmpty(throwable.getMessage())) {
                LogEventUtils.logEventWithInner("so_fail", "callback " + throwable.getMessage());
            }
        }

        // The server report needs a throwable; without one, nothing is sent.
        if (throwable == null) {
            return;
        }

        // The report is a JSON map holding a fixed alias and the throwable's toString.
        Map<String, String> params = new HashMap<>();
        params.put("alias", "show_loading_dynamic_so_dialog_failed");
        params.put("errorMsg", throwable.toString());

        // The scheduler transformer from TheadHelper is applied, and both the result and any error
        // of the report are ignored.
        ApiHelper.getApiService().commonTest(new Gson().toJson(params))
                .compose(TheadHelper.applySchedulers())
                .subscribe(s -> {
                }, e -> {
                });
    }
}
