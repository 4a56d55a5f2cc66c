/*
 * Runs the Alipay SDK authorization with the signed auth string on whatever thread executes it. It
 * wraps the returned map in an AuthResult and hands it to AliPayAuthResultRunnable on the main
 * thread.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.AuthTask;
import com.pelrotia.matchmaker.hongniang.bean.AuthResult;

import java.util.Map;

class AliPayAuthRunnable implements Runnable {
    final Activity activity;
    final String authInfo;
    final AliPayUtils.AliPayAuthCallback callback;

    AliPayAuthRunnable(Activity activity, String authInfo, AliPayUtils.AliPayAuthCallback callback) {
        this.activity = activity;
        this.authInfo = authInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 1. 用户授权
        AuthTask authTask = new AuthTask(activity);
        // authV2 blocks until the Alipay flow returns, which is why this runnable is executed off
        // the main thread.
        Map<String, String> map = authTask.authV2(authInfo, true);
        AuthResult authResult = new AuthResult(map, true);
        // Posting to the main looper means the result check and the callback always run on the UI
        // thread, whichever worker ran this task.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new AliPayAuthResultRunnable(this, authResult));
    }
}
