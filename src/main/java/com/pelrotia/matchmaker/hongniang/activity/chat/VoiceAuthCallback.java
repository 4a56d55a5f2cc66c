package com.pelrotia.matchmaker.hongniang.activity.chat;

import com.pelrotia.matchmaker.hongniang.utils.ActionHelper;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.GameInputPanel;

import org.jetbrains.annotations.NotNull;

/**
 * Once the server lets this user send voice, the input panel switches to the voice panel (type 5),
 * or back to the keyboard when it already shows it.
 */
class VoiceAuthCallback implements ActionHelper.AuthCallback {
    final ChatActivity chatActivity;

    VoiceAuthCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess() {
        GameInputPanel panel = chatActivity.inputPanel;
        if (panel == null) {
            return;
        }
        if (panel.panelType == 5) {
            panel.showKeyboard();
        } else {
            panel.switchPanel(5);
        }
    }

    @Override
    public void onRealPersonRequired() {
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
    }
}
