/*
 * Declares the room presenter and room view contracts as signatures only. The presenter takes a
 * RoomEventListener through bindListener and offers seat, mic, guard, mode, dialog, gift and
 * lifecycle calls. The view receives seat views, room data, empty-room data, guard lists, seat
 * refreshes and remote video events. RoomView extends Presenter parameterized by RoomPresenter.
 */
package com.pelrotia.matchmaker.hongniang.mvp.contract;

import android.view.View;

import com.talvetra.baseroom.RoomManager;
import com.talvetra.baseroom.event.listener.RoomEventListener;
import com.pelrotia.matchmaker.BasePresenter;
import com.pelrotia.matchmaker.Presenter;
import com.pelrotia.matchmaker.bean.EmptyRoomBean;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.bean.RefreshSeatInfo;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.RouletteSwitchBean;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RoomContract {
    interface RoomPresenter extends BasePresenter  {
        void bindListener(@NotNull RoomEventListener listener);

        void joinRoom(@NotNull String roomId);

        void leaveRoom(@NotNull String roomId);

        /**
         * Seat numbers are ints here, while requestMic below takes its seat number as a String.
         */
        void changeSeat(@NotNull String roomId, int seatNum);

        void kickUser(@NotNull String userId);

        @Nullable
        RoomManager getRoomManager();

        boolean isLiving();

        void requestMic(@NotNull String seatNum);

        void closeMic();

        void openGuard();

        void setSeatStatus(int status);

        void refreshSeats();

        void setMicEnabled(boolean enabled);

        void setMode(int mode);

        /**
         * Only type is non-null; tag, seatIndex and userId may each be null.
         */
        void openRoomDialog(@NotNull String type, @Nullable String tag, @Nullable String seatIndex, @Nullable String userId);


        /**
         * Both arguments are non-null Strings.
         */
        void getRoomSeatInfo(@NotNull String guardType, @NotNull String roomId);

        void reconnect();

        void pause();

        void sendGift(@NotNull String giftId);

        void release();
    }

    interface RoomView extends Presenter<RoomPresenter>  {
        void showSeatView(@Nullable View seatView, int seatNum);

        void updateSeat(@NotNull String userPhotoUrl, boolean isOpen);

        void showUserInfo(@Nullable String userId, @NotNull String userPhotoUrl);

        void setLoading(boolean isShow);

        void dismissLoading();

        void showMessage(@NotNull String message);

        void showError(@NotNull String message);

        /**
         * Unlike ChatView and RouletteView, the room passed here is declared non-null.
         */
        void showRoom(@NotNull RoomResponse room);

        /**
         * Accepts null, so implementations must handle a missing EmptyRoomBean.
         */
        void showEmptyRoom(@Nullable EmptyRoomBean message);

        void showNotice(@NotNull String message);

        void onRoomClosed();

        void showGuardList(@NotNull GuardListResponse guardList);

        void refreshSeatInfo(@Nullable RefreshSeatInfo seatInfo);

        /**
         * Values are plain Strings keyed by String, not RoomSeatInfosBean objects as in ChatView.
         */
        void updateSeatInfos(@NotNull Map<String, String> seatInfos);

        /**
         * The uid is a long.
         */
        void firstRemoteVideoDecodedOfUid(long uid);

        void showRouletteSwitch(@Nullable RouletteSwitchBean rouletteSwitchBean);

    }
}
