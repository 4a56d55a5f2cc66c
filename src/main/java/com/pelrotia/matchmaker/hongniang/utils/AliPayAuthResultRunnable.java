/*
 * Handles the Alipay authorization result on the main thread. When both the status and the result
 * code match their success values, it passes the auth code to AliPayUtils.bindAliAccount with the
 * original callback. Any other combination reports -1 with a retry message to the callback held by
 * the AliPayAuthRunnable that posted it.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.text.TextUtils;

import com.pelrotia.matchmaker.hongniang.bean.AuthResult;

class AliPayAuthResultRunnable implements Runnable {
    final AliPayAuthRunnable authRunnable;
    final AuthResult result;

    AliPayAuthResultRunnable(AliPayAuthRunnable authRunnable, AuthResult result) {
        this.authRunnable = authRunnable;
        this.result = result;
    }

    @Override
    public void run() {
        // 判断resultStatus 为“9000”且同时“result_code”为“200”则代表授权成功
        if (TextUtils.equals(result.getResultStatus(), "9000")) {
            // 2. 用户授权成功，再和服务端进行绑定
            if (TextUtils.equals(result.getResultCode(), "200")) {
                AliPayUtils.bindAliAccount(result.getAuthCode(), authRunnable.callback);
            } else {
                // A success status paired with any other result code is still treated as a
                // failure.
                authRunnable.callback.onResult(-1, "授权失败请重试");
            }
        } else {
            authRunnable.callback.onResult(-1, "授权失败请重试");
        }
    }
}
