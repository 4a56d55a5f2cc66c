/*
 * Sends operator one-key login and bind requests through the API service and hands each outcome to
 * an OperatorLoginCallback on the main thread. Both request methods unwrap the response with
 * ResponseTransformer, apply TheadHelper's schedulers, and end in notifyBindResult. On success the
 * callback gets the LoginBean and a null message. On a login failure it gets null and a message,
 * and on a bind failure it gets null for both. A single shared instance holds the main-thread
 * Handler used for every delivery.
 */
package com.pelrotia.matchmaker.operatorlogin;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.StatsReporter;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class OneKeyLoginHelper {

    /**
     * Bound to the main looper once in the constructor, so callbacks run on the UI thread whatever
     * thread the subscription observes on.
     */
    private Handler handler;

    /**
     * Holder idiom: the instance is built when InstanceHolder is first initialized, and class
     * initialization runs once.
     */
    public static class InstanceHolder {
        static OneKeyLoginHelper instance = new OneKeyLoginHelper();
    }

    public static OneKeyLoginHelper getInstance() {
        return InstanceHolder.instance;
    }

    private OneKeyLoginHelper() {
        handler = new Handler(Looper.getMainLooper());
    }

    @SuppressLint("CheckResult")
    public void oneKeyLogin2(OperatorLoginCallback callback, Map<String, String> parmsMap) {
        // The login signature is computed here from the application context, while oneKeyBind2
        // takes its signature from the caller.
        com.talvetra.obvavio.SecuritySigner obvaVio = com.talvetra.obvavio.SecuritySigner.getInstance();
        String sign = obvaVio.sign(GameApplication.getContext(), "test");

        ApiHelper.getApiService().oneKeyLogin(parmsMap, sign, true)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe((Consumer<LoginBean>) loginBean -> {
                    notifyBindResult(callback, loginBean, null);
                }, (Consumer<Throwable>) throwable -> {
                    // Fallback user-facing message for failures that are not ApiException, such as
                    // transport errors; an ApiException supplies its own display message.
                    String errStr = "登录失败，请重新输入";
                    if (throwable instanceof ApiException) {
                        errStr = ((ApiException) throwable).getDisplayMessage();
                    }
                    notifyBindResult(callback, null, errStr);
                });
    }

    @SuppressLint("CheckResult")
    public void oneKeyBind2(OperatorLoginCallback callback, Map<String, String> parmsMap, String sign) {
        ApiHelper.getApiService().oneKeyBind(parmsMap, sign, true)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe((Consumer<LoginBean>) loginBean -> {
                    notifyBindResult(callback, loginBean, null);
                }, (Consumer<Throwable>) throwable -> {
                    // Bind failures pass null for both the bean and the message, so callbacks must
                    // handle a result with neither.
                    notifyBindResult(callback, null, null);
                });
    }

    // Delivers the result to the callback on the main thread.
    private void notifyBindResult(OperatorLoginCallback callback, LoginBean loginBean, String errorStr) {
        // The post happens even when the callback is null; the null check runs later, on the main
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoginResult(loginBean, errorStr);
                    // The stats event is recorded only when a callback exists, and it is recorded
                    // for failures as well as successes.
                    StatsReporter.collectDeviceInfo("wxBindOK");
                }
            }
        });
    }
}
