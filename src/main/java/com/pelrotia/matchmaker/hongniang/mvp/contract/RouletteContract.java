/*
 * Declares the roulette presenter and view contracts as signatures only. The presenter adds to the
 * usual room, seat and mic calls a spin lifecycle (startRoulette, stopRoulette), a long countdown
 * with getter and setter, auto-spin, bets, per-user spin switches and result sending. The view
 * adds start, end and reset callbacks and exposes isRouletteActive so the presenter can query its
 * state. RouletteView extends Presenter parameterized by RoulettePresenter.
 */
package com.pelrotia.matchmaker.hongniang.mvp.contract;

import android.view.View;

import com.talvetra.baseroom.RoomManager;
import com.talvetra.baseroom.event.listener.RoomEventListener;
import com.pelrotia.matchmaker.BasePresenter;
import com.pelrotia.matchmaker.Presenter;
import com.pelrotia.matchmaker.bean.EmptyRoomBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.RouletteSwitchBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RouletteContract {
    interface RoulettePresenter extends BasePresenter  {
        void bindListener(@NotNull RoomEventListener listener);

        void joinRoom(@NotNull String roomId);

        void leaveRoom(@NotNull String roomId);

        /**
         * The seat number is an int here but a String in requestMic.
         */
        void changeSeat(@NotNull String roomId, int seatNum);

        void kickUser(@NotNull String userId);

        @Nullable
        RoomManager getRoomManager();

        void requestMic(@NotNull String seatNum);

        void openGuard();

        void setSeatStatus(int status);

        void setMode(int mode);

        void setMuted(boolean enabled);

        void getRoomSeatInfo(@NotNull String guardType, @NotNull String roomId);

        void reconnect();

        void setRouletteId(@Nullable String rouletteId);

        void pause();

        void onStop();

        void startRoulette();

        void stopRoulette();

        void sendGift(@NotNull String giftId);

        void release();

        /**
         * Together with setCountdown, forms a read and write pair over one long value.
         */
        long getCountdown();

        void setAutoSpin(boolean autoSpin);

        /**
         * The amount is passed as a String, not a number.
         */
        void placeBet(@NotNull String userId, @NotNull String amount);

        void setSpinEnabled(@NotNull String userId, boolean enabled);

        /**
         * listId is required and result may be null.
         */
        void sendResult(@NotNull String listId, @Nullable String result);

        void setCountdown(long time);
    }

    interface RouletteView extends Presenter<RoulettePresenter>  {
        void showSeatView(@Nullable View seatView, int seatNum);

        void showToast(@Nullable String message);

        void updateSeat(@NotNull String userPhotoUrl, boolean isOpen);

        void setLoading(boolean isShow);

        void dismissLoading();

        void showMessage(@NotNull String message);

        /**
         * Unlike RoomView, the room here may be null.
         */
        void showRoom(@Nullable RoomResponse room);

        void showEmptyRoom(@Nullable EmptyRoomBean message);

        void showNotice(@NotNull String message);

        void showUserInfo(@Nullable String userId, @NotNull String userPhotoUrl);

        void firstRemoteVideoDecodedOfUid(long uid);

        void onRouletteStart();

        void onRouletteEnd();

        void onRouletteReset();

        void showRouletteSwitch(@Nullable RouletteSwitchBean rouletteSwitchBean);

        /**
         * The only method in RouletteView that returns a value.
         */
        boolean isRouletteActive();
    }
}
