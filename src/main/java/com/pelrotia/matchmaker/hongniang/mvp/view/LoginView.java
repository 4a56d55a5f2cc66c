/*
 * Callbacks the login presenter drives: token login, success with a LoginBean, failure, loading
 * and toast text.
 */
package com.pelrotia.matchmaker.hongniang.mvp.view;

import com.pelrotia.matchmaker.bean.LoginBean;

public interface LoginView {
    void loginWithToken(String token);
    void onLoginSuccess(LoginBean loginBean);
    void onLoginFailed();
    void showLoading();
    void showToast2(String text);
}
