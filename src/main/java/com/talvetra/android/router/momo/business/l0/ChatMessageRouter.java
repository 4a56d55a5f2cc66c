/*
 * Declares chat link and edit helpers around Intents and URLs, with a fixed request code published
 * both as an interface constant and through a companion-style holder. getRouteParams may throw,
 * while the link and title builders accept null and may return it.
 */
package com.talvetra.android.router.momo.business.l0;

import android.app.Activity;
import android.content.Intent;

import com.talvetra.android.router.momo.business.message.ChatRouter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChatMessageRouter {
    /**
     * Both constants hold 43, so change them together to keep the two access paths in agreement.
     */
    int REQUEST_CODE = 43;
    ChatConstants Companion = ChatConstants.INSTANCE;

    final class ChatConstants {
        /**
         * Package-private, so outside code reaches this holder only through Companion.
         */
        static final ChatConstants INSTANCE = new ChatConstants();
        public static final int REQUEST_CODE = 43;

        private ChatConstants() {
        }
    }

    void openChatEdit(@NotNull Activity activity, @NotNull String chatId, @NotNull String content, @NotNull ChatRouter.ChatEditNotice chatEditNotice, @NotNull String source, boolean enabled);

    @Nullable
    String parseChatId(@Nullable Intent intent, boolean checkBelieveDevice);

    /**
     * Declared to throw Exception, yet the result is promised non-null when it returns.
     */
    @NotNull
    RouteResult getRouteParams(@Nullable String url) throws Exception;

    @Nullable
    String buildChatLink(@Nullable String link, @Nullable String param, @Nullable String value);

    @Nullable
    String buildChatTitle(@Nullable String title, @Nullable String title2);
}
