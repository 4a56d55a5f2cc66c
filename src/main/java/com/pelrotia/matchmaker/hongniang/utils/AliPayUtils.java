/*
 * Drives Alipay account binding in three stages. authorize shows a progress dialog and fetches the
 * signed auth string from the server. runAuthTask then runs the SDK authorization on a worker via
 * AliPayAuthRunnable, and AliPayAuthResultRunnable checks the result on the main thread and calls
 * bindAliAccount to register the auth code with the server. Every stage reports to the same
 * callback, with 0 on a bound account and -1 plus a message otherwise.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.cosmos.mdlog.MDLog;
import com.talvetra.mmutil.task.ThreadUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.view.ProgressUtils;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

/**
 * <p>Description: 支付宝工具类</p>
 */
public class AliPayUtils {
    private static final String TAG = AliPayUtils.class.getSimpleName();

    /**
     * 阿里支付授权的回调接口
     */
    public interface AliPayAuthCallback {
        /**
         * 阿里支付授权的回调
         *
         * @param resultStatus 结果状态码，0 为成功，-1 为失败
         * @param message 结果提示信息
         */
        void onResult(int resultStatus, String message);
    }

    /**
     * 在异步线程中执行阿里支付授权任务
     */
    private static void runAuthTask(final Activity activity, final String authInfo, final AliPayAuthCallback callback) {
        // If the task cannot be scheduled, the failure is logged and reported to the callback at
        // once, so the caller still gets a result.
        try {
            ThreadUtils.execute(2, new AliPayAuthRunnable(activity, authInfo, callback));
        } catch (Exception ex) {
            MDLog.e(TAG, ex.toString());
            callback.onResult(-1, "授权失败请重试");
        }
    }

    /**
     * 将阿里支付帐号给到服务端绑定
     */
    @SuppressLint("CheckResult")
    static void bindAliAccount(String authCode, AliPayAuthCallback callback) {
        MDLog.i(TAG, Thread.currentThread().getName());
        // Called from AliPayAuthResultRunnable once the SDK reports a successful authorization.
        ApiHelper.getGiftService().bindAli(authCode)
                .compose(TheadHelper.applySchedulers())
                .subscribe((Consumer<String>) s -> {
                    JSONObject object = new JSONObject(s);
                    // optInt returns 0 when "ec" is missing, so a response without that key also
                    // counts as a successful bind.
                    if (object.optInt("ec") == 0) {
                        callback.onResult(0, "绑定成功");
                    } else {
                        String errMsg = object.optString("em");
                        callback.onResult(-1, errMsg);
                    }
                }, e -> callback.onResult(-1, "当前无网络，请检查网络连接"));
    }

    /**
     * 向服务端请求阿里支付所需的授权信息
     */
    @SuppressLint("CheckResult")
    public static void authorize(Activity activity, AliPayAuthCallback callback) {
        // On a request error the progress is dismissed and the callback gets -1.
        ProgressUtils.show(activity);
        // The progress dialog shown above stays up until one of the two handlers below dismisses
        // it.
        ApiHelper.getGiftService().getAliAuth()
                .compose(TheadHelper.applySchedulers())
                .subscribe(s -> {
                    // Dismissing before parsing closes the dialog on every outcome of a successful
                    // response, including the case where the server reports an error code.
                    ProgressUtils.dismiss();
                    JSONObject object = new JSONObject(s);
                    if (object.optInt("ec") == 0) {
                        JSONObject data = object.optJSONObject("data");
                        // If "data" is absent, this throws and the error path reports -1 to the
                        // callback.
                        String authInfo = data.optString("sign");
                        // The server's "sign" value is the authInfo passed to the SDK's authV2; if
                        // "sign" is missing, optString passes an empty string along.
                        runAuthTask(activity, authInfo, callback);
                    } else {
                        String errMsg = object.optString("em");
                        callback.onResult(-1, errMsg);
                    }
                }, e -> {
                    ProgressUtils.dismiss();
                    callback.onResult(-1, "授权失败请重试");
                });

    }
}
