/*
 * Presenter bound to a DynamicView: it attaches itself to the view on construction, and start
 * calls refresh with 0, which only calls the view's onDetach and ignores the code.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter.impl;

import android.annotation.SuppressLint;

import com.pelrotia.matchmaker.hongniang.mvp.presenter.AvatarUploadView;
import com.pelrotia.matchmaker.hongniang.mvp.view.DynamicView;

public class DynamicListPresenter implements AvatarUploadView {

    private DynamicView presenter;

    public DynamicListPresenter(DynamicView presenter){
        this.presenter=presenter;
        // Attaching here means the view holds this presenter as soon as it is created.
        this.presenter.attachView(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void refresh(int code) {
        presenter.onDetach();
    }

    @Override
    public void start() {
        // Passes code 0, though refresh does not read its argument.
        refresh(0);
    }
}
