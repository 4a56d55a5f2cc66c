/*
 * Continues a text send once the authorization check reports back. On success it sends the text
 * through the activity's ChatSender, unless ChatHelper finds a filter word. In that case a warning
 * dialog holds the message, and SendConfirmListener later reads this object's fields to send it.
 * On error it clears the input, logs a send failure and asks ChatSender to update the message
 * status.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat;

import com.pelrotia.matchmaker.hongniang.utils.ActionHelper;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import org.jetbrains.annotations.NotNull;

class AuthSendCallback implements ActionHelper.AuthCallback {
    final ChatActivity chatActivity;
    /**
     * These three values identify one pending message and are read again by SendConfirmListener
     * after the dialog closes.
     */
    final String content, sessionId, messageId;

    AuthSendCallback(ChatActivity chatActivity, String content, String sessionId, String messageId) {
        this.chatActivity = chatActivity;
        this.content = content;
        this.sessionId = sessionId;
        this.messageId = messageId;
    }

    @Override
    public void onSuccess() {
        if (ChatHelper.containsFilterWord(content)) {
            chatActivity.hideKeyboard();
            // The negative button ("执意发送") is the one that sends; the positive button leaves the
            // message unsent, as handled in SendConfirmListener.
            AlertUtil.showCommonDialog(chatActivity.getChatActivity(), "温馨提示",
                    "尚未熟悉就索要联系方式，对方会感到被冒犯，破坏对你的良好印象。请先聊聊天认识以后再添加哦~",
                    "先不发送", "执意发送",
                    new SendConfirmListener(this));
        } else {
            chatActivity.chatSender.sendTextMessage(sessionId, content, messageId);
        }
    }

    @Override
    public void onRealPersonRequired() {
    }

    @Override
    public void onError(@NotNull Throwable e) {
        if (null != chatActivity.inputPanel) {
            chatActivity.inputPanel.setText("");
        }
        if (e == null) {
            LogEventUtils.logEventWithInner("msg_send_fail", "judgeAuth fail");
        } else {
            // The exception text is added to the log only when it is non-empty; otherwise the same
            // fixed "judgeAuth fail" text is logged.
            if (StringUtils2.isNotEmpty(e.getMessage())) {
                LogEventUtils.logEventWithInner("msg_send_fail", "judgeAuth " + e.getMessage());
            } else {
                LogEventUtils.logEventWithInner("msg_send_fail", "judgeAuth fail");
            }
        }
        // Runs on every error path, after the input is cleared, with the content and id of the
        // attempted send.
        chatActivity.chatSender.updateMessageStatus(content, messageId);
    }
}
