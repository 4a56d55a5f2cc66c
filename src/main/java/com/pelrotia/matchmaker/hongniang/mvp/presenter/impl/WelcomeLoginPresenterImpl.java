/*
 * Drives the welcome login screen by checking for a saved user token, launching WeChat
 * authorization, and exchanging a WeChat union id and name for a LoginBean through the API.
 * Results go back to the LoginView as token login, success, failure or a toast. The WeChat API
 * handle is created in initWxApi, which runs again on every startWechatAuth call; loginWithToken
 * also creates the handle when no token is stored.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter.impl;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.mvp.presenter.IWelcomeLoginPresenter;
import com.pelrotia.matchmaker.hongniang.mvp.view.LoginView;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class WelcomeLoginPresenterImpl implements IWelcomeLoginPresenter {
    private static final String TAG = WelcomeLoginPresenterImpl.class.getSimpleName();
    private LoginView view;
    private IWXAPI wxApi;

    public WelcomeLoginPresenterImpl(LoginView view) {
        this.view = view;
    }

    /**
     * subscribe returns a Disposable that is not kept, which is what the suppressed lint check
     * flags.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loginByWechat2(String unionId, String name) {
        // handleResult unwraps the server response before TheadHelper applies the schedulers. Any
        // upstream error, including one raised while unwrapping, reaches the Throwable consumer
        // and becomes onLoginFailed. The third argument is always true here.
        ApiHelper.getApiService().loginByWechat(unionId, name, true)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers()).subscribe(new Consumer<LoginBean>() {
            @Override
            public void accept(LoginBean loginBean) throws Exception {
                handleLoginSuccess(loginBean);
            }

            public void handleLoginSuccess(LoginBean loginBean) throws Exception {
                view.onLoginSuccess(loginBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleLoginError(throwable);
            }

            public void handleLoginError(Throwable throwable) throws Exception {
                view.onLoginFailed();
            }
        });
    }

    @Override
    public void startWechatAuth() {
        // initWxApi assigns a new handle before the null check. The same toast covers both a null
        // handle and isWXAppInstalled returning false.
        initWxApi();
        if (wxApi == null) {
            view.showToast2("您没有安装微信或者微信版本过低");
            return;
        }
        // Only sends the authorization request; no reply is handled in this method.
        if (wxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";//应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
            req.state = "none_hongnaing";//用于保持请求和回调的状态，授权请求后原样带回给第三方
            wxApi.sendReq(req);
        } else {
            view.showToast2("您没有安装微信或者微信版本过低");
        }
    }

    @Override
    public void loginWithToken() {
        // TextUtils.isEmpty treats both null and "" as empty. A non-empty token skips WeChat and
        // goes straight to the view. Otherwise only the WeChat API is prepared, and authorization
        // waits for startWechatAuth.
        String userToken = HiGameKit.getInstance().getUserToken();
        if (!TextUtils.isEmpty(userToken)) {
            view.loginWithToken(userToken);
        } else {
            initWxApi();
        }
    }

    @Override
    public void onDestroy() {

    }

    public void initWxApi() {
        // The same app id goes to createWXAPI and registerApp. The false argument turns off the
        // WeChat SDK's signature check. Each call replaces any earlier handle.
        wxApi = WXAPIFactory.createWXAPI(MomoKit.getContext(), "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
