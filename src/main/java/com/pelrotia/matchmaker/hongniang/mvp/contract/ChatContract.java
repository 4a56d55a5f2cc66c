/*
 * Declares the chat presenter and the chat view it drives, as signatures only, with no behavior
 * defined here. The presenter side covers room entry and exit, messaging, history, tags,
 * connection state and release. The view side covers loading, toasts, room, banner, tag, member
 * and mic display, plus getters the presenter can read for the current room id, tag and host
 * Activity. ChatView extends Presenter parameterized by ChatPresenter.
 */
package com.pelrotia.matchmaker.hongniang.mvp.contract;

import android.app.Activity;

import com.talvetra.baseroom.RoomManager;
import com.pelrotia.matchmaker.BasePresenter;
import com.pelrotia.matchmaker.Presenter;
import com.pelrotia.matchmaker.bean.ChatItemTagBean;
import com.pelrotia.matchmaker.bean.RoomResponse;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChatContract {
    interface ChatPresenter extends BasePresenter  {
        void joinRoom(@NotNull String roomId);

        void leaveRoom(@NotNull String roomId);

        void sendMessage(@NotNull String message);

        void clearChat();

        void onChatOpen();

        void loadHistory();

        void setTag(@Nullable String tagId);

        void sendTag(@NotNull String tag);

        /**
         * May return null, so callers must check before using the manager.
         */
        @Nullable
        RoomManager getRoomManager();

        boolean isConnected();

        void reconnect();

        void release();
    }

    interface ChatView extends Presenter<ChatPresenter>  {
        /**
         * The wildcard lets callers pass a map whose values are any RoomSeatInfosBean subtype,
         * keyed by String.
         */
        void showMemberInfo(long uid, @Nullable String action, @NotNull Map<String, ? extends RoomResponse.RoomSeatInfosBean> seatInfos);

        void setLoading(boolean isShow);

        void dismissLoading();

        void showToast(@Nullable String message);

        void showRoom(@Nullable RoomResponse room);

        void showBanner(@Nullable String id, @Nullable String icon, @Nullable String title);

        void showTag(@NotNull ChatItemTagBean tag);

        void setChatVisible(boolean visible);

        void setTagVisible(boolean visibility);

        void scrollToUser(long uid);

        void updateMembers(@NotNull Map<String, ? extends RoomResponse.RoomSeatInfosBean> seatInfos);

        void setRemoteMicStatus(boolean status);

        /**
         * These three getters are all nullable, so a caller must handle absent room, tag or
         * Activity.
         */
        @Nullable
        String getCurrentRoomId();

        @Nullable
        String getCurrentTag();

        @Nullable
        Activity getHostActivity();
    }
}
