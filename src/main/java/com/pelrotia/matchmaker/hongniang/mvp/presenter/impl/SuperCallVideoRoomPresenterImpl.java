/*
 * Room presenter that adds nothing and inherits all behavior from BaseRoomPresenter.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter.impl;

public final class SuperCallVideoRoomPresenterImpl extends BaseRoomPresenter {
    public SuperCallVideoRoomPresenterImpl() {
        super();
    }
}
