/*
 * Interface extending BasePresenter with refresh, which takes an int code, and start.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter;

import com.pelrotia.matchmaker.BasePresenter;

public interface AvatarUploadView extends BasePresenter {
    void refresh(int code);

    void start();
}
