/*
 * Room presenter that adds nothing and inherits all behavior from BaseRoomPresenter.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter.impl;

public final class VoiceRoomPresenterImpl extends BaseRoomPresenter {
    public VoiceRoomPresenterImpl() {
        super();
    }
}
