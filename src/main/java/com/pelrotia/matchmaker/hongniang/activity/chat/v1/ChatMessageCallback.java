package com.pelrotia.matchmaker.hongniang.activity.chat.v1;

import com.pelrotia.matchmaker.hongniang.view.inputpanel.InputPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every String parameter may be null, so implementations must accept null for any argument,
 * including in canSendMessage.
 */
public interface ChatMessageCallback {
    void sendTextMessage(@Nullable String str, @Nullable String str2, @Nullable String str3);

    void sendCustomMessage(@Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, @Nullable String str5, @Nullable String str6, @Nullable String str7);

    void updateMessageStatus(@Nullable String str, @Nullable String str2);

    void sendMediaMessage(@Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, @Nullable String str5, @Nullable String str6, @Nullable String str7, @Nullable String str8);

    void cancelMessage(@Nullable String str);

    boolean canSendMessage(@Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4);

    /**
     * Unlike the parameters, this must never return null; callers use the result without a check.
     */
    @NotNull
    InputPanel.InputCallBack getPanelListener();

    void sendGiftMessage(@Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, @Nullable String str5);
}
