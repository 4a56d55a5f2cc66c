package com.pelrotia.matchmaker.hongniang.mvp.presenter;

/**
 * Signs the user in from the welcome screen: by WeChat or with a stored token.
 */
public interface IWelcomeLoginPresenter {

    void loginByWechat2(String unionId, String name);

    void startWechatAuth();

    void loginWithToken();

    void onDestroy();

    /**
     * Loads the start-up configuration the login page needs; by default there is none to load.
     */
    default void fetchInitConfig() {
        onConfigReady();
    }

    default void onConfigReady() {
    }

    /**
     * Signs in with the code WeChat returned; by default the code stands for the union id.
     */
    default void wechatLogin(String code, String secureData) {
        loginByWechat2(code, "");
    }
}
