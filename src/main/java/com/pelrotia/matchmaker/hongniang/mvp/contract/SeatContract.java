/*
 * Declares the seat presenter and seat view contracts. Many presenter methods and the view's
 * onRefresh have empty default bodies, so implementations override only what they need. A call to
 * a method that is not overridden silently does nothing. The presenter covers seat changes,
 * up-seat requests and invitations, remote mic control, stream and lifecycle calls. The view
 * receives seat, room, guard and seat-count updates. SeatView extends Presenter parameterized by
 * SeatPresenter.
 */
package com.pelrotia.matchmaker.hongniang.mvp.contract;

import android.view.View;

import com.talvetra.baseroom.RoomManager;
import com.talvetra.baseroom.im.packet.DeviceInfo;
import com.pelrotia.matchmaker.BasePresenter;
import com.pelrotia.matchmaker.Presenter;
import com.pelrotia.matchmaker.bean.EmptyRoomBean;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.bean.RefreshSeatInfo;
import com.pelrotia.matchmaker.bean.RoomResponse;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SeatContract {
    interface SeatPresenter extends BasePresenter  {
        /**
         * Takes a DeviceInfo packet, not a RoomEventListener as in the room and roulette
         * presenters.
         */
        void bindListener(@NotNull DeviceInfo packet);

        /**
         * Empty default, so joining does nothing unless an implementation overrides it.
         */
        default void joinRoom(@NotNull String roomId) {
        }

        default void leaveRoom(@NotNull String roomId) {
        }

        void changeSeat(@NotNull String roomId, int seatNum);

        default void kickUser(@NotNull String userId) {
        }

        @Nullable
        RoomManager getRoomManager();

        boolean isLiving();

        default void requestMic(@NotNull String seatNum) {
        }

        void closeMic();

        default void openGuard() {
        }

        default void setSeatStatus(int status) {
        }

        void refreshSeats();

        void setAudioEnabled(boolean enabled);

        default void setSeatIndex(int seatNum) {
        }

        /**
         * Empty default, so both String arguments are ignored unless overridden.
         */
        default void sendSeatRequest(@NotNull String originalData, @NotNull String mask) {
        }

        void getRoomSeatInfo(@NotNull String guardType, @NotNull String roomId);

        void setMode(int mode);

        /**
         * Only mySeatNum is non-null; watcherSeatNum and isOpen may be null and are passed as
         * Strings.
         */
        void updateSeatState(@NotNull String mySeatNum, @Nullable String watcherSeatNum, @Nullable String isOpen);

        void reconnect();

        void onStop();

        void stopStream();

        void release();

        void start();

        /**
         * cancelApplyUpSeat takes no arguments, so at most one pending application per presenter
         * can be cancelled this way.
         */
        void applyUpSeat(int status);

        void cancelApplyUpSeat();

        /**
         * Accepting takes a seat id and info String, while rejecting takes only an int type.
         */
        void confirmInviteUpSeat(@NotNull String seatId, @NotNull String info);

        void rejectInviteUpSeat(int type);

        /**
         * The remote uid is a String here, while firstRemoteVideoDecodedOfUid takes a long.
         */
        void openMicrophone(@NotNull String remoteUid);

        void muteMicrophone(@NotNull String remoteUid);

        void exitRoom(@NotNull String reason);

        void leaveSeat(@NotNull String reason);
    }

    interface SeatView extends Presenter<SeatPresenter>  {
        void showSeatView(@Nullable View seatView, int seatNum);

        void updateSeat(@NotNull String userPhotoUrl, boolean isOpen);

        void showUserInfo(@Nullable String userId, @NotNull String userPhotoUrl);

        void setLoading(boolean isShow);

        void dismissLoading();

        void showMessage(@NotNull String message);

        void showError(@NotNull String message);

        void showRoom(@NotNull RoomResponse room);

        void showEmptyRoom(@Nullable EmptyRoomBean message);

        void showNotice(@NotNull String message);

        void showGuardList(@NotNull GuardListResponse guardList);

        void refreshSeatInfo(@Nullable RefreshSeatInfo seatInfo);

        void updateSeatInfos(@NotNull Map<String, String> seatInfos);

        void firstRemoteVideoDecodedOfUid(long uid);


        /**
         * Lets the presenter tell the view how many seats to lay out.
         */
        void setSeatCount(int seatCount);

        /**
         * Empty default, so views that do not override it ignore refresh requests.
         */
        default void onRefresh() {
        }
    }
}
