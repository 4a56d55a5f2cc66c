/*
 * Declares the callbacks a chat screen provides so other components can send text, custom, media
 * and gift messages, update or cancel a message by id, and ask whether a send may go ahead.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat.v1;

import com.pelrotia.matchmaker.hongniang.view.inputpanel.InputPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChatMessageCallback {
    void sendTextMessage(@Nullable String msgId, @Nullable String content, @Nullable String extra);

    void sendCustomMessage(@Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, @Nullable String str5, @Nullable String str6, @Nullable String str7);

    /**
     * The content comes first and the message id second, the reverse of the id-first order that
     * the other methods use.
     */
    void updateMessageStatus(@Nullable String content, @Nullable String msgId);

    void sendMediaMessage(@Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, @Nullable String str5, @Nullable String str6, @Nullable String str7, @Nullable String str8);

    void cancelMessage(@Nullable String msgId);

    boolean canSendMessage(@Nullable String msgId, @Nullable String audioUrl, @Nullable String audioTime, @Nullable String contentSource);

    /**
     * Marked non-null, so every implementation must return a listener for the input panel and
     * never null.
     */
    @NotNull
    InputPanel.InputCallBack getPanelListener();

    void sendGiftMessage(@Nullable String msgId, @Nullable String imageHeight, @Nullable String imageWidth, @Nullable String smallUrl, @Nullable String bigUrl);
}
