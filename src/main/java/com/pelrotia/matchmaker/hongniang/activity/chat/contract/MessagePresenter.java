package com.pelrotia.matchmaker.hongniang.activity.chat.contract;

/**
 * The chat screen's message presenter (see MessagePresenterImpl).
 */
public interface MessagePresenter {
}
