/*
 * Contract between the room presenter and its screen. RoomPresenterImpl implements Presenter,
 * holds a View2 and calls it back with the loading state, room info, empty-room data, seat video
 * views, seat status and mic changes. setRoomInfo and setFromSource feed the request parameters,
 * start builds the room handler and prepare enters the room, so these calls run in that order.
 */
package com.pelrotia.matchmaker.hongniang.mvp.room.contract;

import android.view.View;

import com.pelrotia.matchmaker.BasePresenter;
import com.pelrotia.matchmaker.bean.EmptyRoomBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.RouletteSwitchBean;
import com.talvetra.baseroom.RoomHandler;

public interface RoomContract {

    interface Presenter extends BasePresenter {
        void setRoomInfo(String roomId, String slot);

        void setFromSource(String fromSource);

        void start();

        void prepare();

        RoomHandler getRoomController();

        void onStop();

        void release();

        /**
         * The reason travels as the request's reason parameter; prepare passes "0".
         */
        void enterRoom(String reason);

        void resumeRoom(boolean applying);

        /**
         * leaveRoom, exitRoom and quitRoom all run the same exit request in RoomPresenterImpl.
         */
        void leaveRoom(String reason);

        void exitRoom(String reason);

        void quitRoom(String reason);

        void hangUp(String reason);

        void applyUpSeat(int type);

        void cancelApply();

        void requestSeat(String seatNum);

        /**
         * requestSeat is this call with false; true adds useFreeChance=1 to the request.
         */
        void requestSeatWithFreeChance(String seatNum, boolean useFreeChance);

        void requestUpSeat(String seatId);

        void acceptInvitation(String seatId, boolean accept);

        void refuseInvitation();

        void openMic(String uid);

        void closeMic(String uid);

        void switchMic(boolean open);

        void onSeatUserChanged(String seatId, String uid);

        void onRemoteVideoDecoded(String uid, int seatId);

        void onLeaveSeat();

        void getRoomSeatInfo(String roomId, String seatId);

        /**
         * Returns -1 until a seat request succeeds, and again after hangUp gets an answer.
         */
        long getUpSeatTime();

        void setUpSeatTime(long time);

        int getRoomState();
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void attachPresenter(BasePresenter presenter);

        void showLoading();

        void dismissLoading();

        void showRoomInfo(RoomResponse response);

        void refreshRoomInfo();

        void showEmptyRoom(EmptyRoomBean res);

        void addSeatVideoView(View videoView, int seatID);

        void firstRemoteVideoDecodedOfUid(long uid);

        void onSeatStatus(String seatJson, String num);

        void onMicStateChanged(boolean open);

        void onNoticeChanged(String content);

        void onCharmValue(String value);

        void onRouletteSwitchChanged(RouletteSwitchBean state);

        void setAttentionVisible(String num, boolean flag);

        void setShareCode2(String shareCode);

        void loadQueueMembers();

        boolean isActivityFinishing();

        void finishActivity();

        void release();
    }
}
