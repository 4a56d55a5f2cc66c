/*
 * Seven callbacks with no defaults, so an implementer must handle events, input state, chat
 * actions, message additions and updates, plus the data and refresh hooks.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;

/**
 * 私聊页对消息列表的回调
 */
public interface OnChatItemListener {

    void initData();

    void momoEventReceive(String action, Object obj);

    void onChatAction();

    void onInputStateChanged(int state);

    void onMessageAdded(MomMessage message);

    void onMessageUpdated(MomMessage message);

    void onRefresh2();
}
