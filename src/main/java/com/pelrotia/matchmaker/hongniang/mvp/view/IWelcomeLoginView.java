package com.pelrotia.matchmaker.hongniang.mvp.view;

import com.pelrotia.matchmaker.bean.LoginBean;

/**
 * A screen that signs in through the welcome login presenter. The LoginView callbacks the
 * presenter makes are passed on to this screen's own ones.
 */
public interface IWelcomeLoginView extends LoginView {

    void showToastInfo(String message);

    void showProgressView();

    void hideProgressView();

    void weChagtLogin(LoginBean loginBean);

    void reloadData();

    void showAfterLoginPage(String token);

    @Override
    default void loginWithToken(String token) {
        showAfterLoginPage(token);
    }

    @Override
    default void onLoginSuccess(LoginBean loginBean) {
        hideProgressView();
        weChagtLogin(loginBean);
    }

    @Override
    default void onLoginFailed() {
        hideProgressView();
    }

    @Override
    default void showLoading() {
        showProgressView();
    }

    @Override
    default void showToast2(String text) {
        showToastInfo(text);
    }
}
