/*
 * Pairs a screen interface with a presenter interface. The view receives its presenter through
 * setPresenter and supplies the Activity, remote uid and parent mod, while the presenter exposes
 * its RoomManager and a connection check. Seat data reaches the view as maps of seat infos keyed
 * by String, both on refresh and when time is added.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter.contract;

import android.app.Activity;

import com.pelrotia.matchmaker.bean.ChatItemTagBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.talvetra.baseroom.RoomManager;

import java.util.Map;

/**
 * The sweet (two-person dating) room: what its screen shows and what its presenter does.
 */
public interface SweetRoomContract {

    interface IMarchRoomView {

        Activity getActivity();

        String getRemoteUid();

        String getParentMod();

        void setPresenter(MarchRoomPresenter presenter);

        void showProgressView();

        void dismissProgressView();

        void showToastInfo(String message);

        void setData(RoomResponse roomResponse);

        void setCardData(ChatItemTagBean bean);

        void refreshSeatInfo(Map<String, RoomResponse.RoomSeatInfosBean> seatInfos);

        void increaseTime(long time, String buyTimeUid, Map<String, RoomResponse.RoomSeatInfosBean> seatInfos);

        void updateTimer(long second);

        void setGiftPopVisible(boolean isShow);

        void setRemoteMicStatus(boolean isOpen);

        void toggleMute(boolean mute);

        void toggleHandsFree(boolean mute);

        void closeRoom();

        void closeSellRoom(String datingGiftMoney, String datingGiftMoneyIntegral, String datingTimeInterval);
    }

    /**
     * This is the type the view's setPresenter accepts; sending text and tags, loading chat
     * history and leaving are its room actions.
     */
    interface MarchRoomPresenter {

        void start();

        void leaveRoom(String roomId);

        void sendMessage(String message);

        void sendTag(String tag);

        void clearChat();

        void onChatOpen();

        void loadHistory();

        RoomManager getRoomManager();

        boolean isConnected();

        void release();
    }
}
