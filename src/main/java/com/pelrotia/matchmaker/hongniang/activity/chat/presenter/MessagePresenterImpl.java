package com.pelrotia.matchmaker.hongniang.activity.chat.presenter;

import android.app.Activity;

import com.pelrotia.matchmaker.hongniang.activity.chat.ChatParameter;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatSender;
import com.pelrotia.matchmaker.hongniang.activity.chat.contract.MessagePresenter;

/**
 * Holds the chat's parameters together with the sender that sends its messages.
 */
public class MessagePresenterImpl implements MessagePresenter {
    private final Activity activity;
    private final ChatParameter parameter;
    private final ChatSender sender;

    public MessagePresenterImpl(Activity activity, ChatParameter parameter, ChatSender sender) {
        this.activity = activity;
        this.parameter = parameter;
        this.sender = sender;
    }
}
