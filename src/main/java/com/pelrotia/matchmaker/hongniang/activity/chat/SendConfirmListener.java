/*
 * Handles the filter-word warning from AuthSendCallback. The positive button leaves the message
 * unsent, and the negative button sends it anyway with the session, content and message id held by
 * that callback.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat;

import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;

class SendConfirmListener implements AlertUtil.DialogListener {
    final AuthSendCallback authSendCallback;

    SendConfirmListener(AuthSendCallback authSendCallback) {
        this.authSendCallback = authSendCallback;
    }

    @Override
    public void positiveClick() {
        // 先不发送
    }

    @Override
    public void negativeClick() {
        ChatSender sender = authSendCallback.chatActivity.chatSender;
        sender.sendTextMessage(authSendCallback.sessionId, authSendCallback.content, authSendCallback.messageId);
    }
}
