/*
 * Tracks one user's local live state: role, live flag, a video container and the gifts passed to
 * showGift. releaseMedia resets all of it.
 */
package com.talvetra.baseroom;

import android.view.ViewGroup;

import com.talvetra.baseroom.gift.bean.SendGiftInfoBean;

import java.util.ArrayList;
import java.util.List;

public class RoomEngine {

    public static final int ROLE_BROADCASTER = 1;

    public static final int ROLE_AUDIENCE = 2;

    private int role = ROLE_AUDIENCE;

    private ViewGroup videoContainer;

    private boolean live;

    private long redPacketTime;

    private final List<SendGiftInfoBean> shownGifts = new ArrayList<>();

    public int getRole() {
        return role;
    }

    /**
     * Only ROLE_BROADCASTER sets live; any other value, including ROLE_AUDIENCE, clears it.
     */
    public void setRole(int role) {
        this.role = role;
        live = role == ROLE_BROADCASTER;
    }

    public void setVideoContainer(ViewGroup container) {
        videoContainer = container;
    }

    public ViewGroup getVideoContainer() {
        return videoContainer;
    }

    public boolean isLive() {
        return live;
    }

    /**
     * Only stopping both audio and video ends live and drops back to audience; stopping just one
     * of them changes nothing.
     */
    public void stopLive(boolean stopAudio, boolean stopVideo) {
        if (stopAudio && stopVideo) {
            live = false;
            role = ROLE_AUDIENCE;
        }
    }

    public void showGift(SendGiftInfoBean giftInfo) {
        if (giftInfo != null) {
            shownGifts.add(giftInfo);
        }
    }

    /**
     * Returns the live list itself, so later showGift and releaseMedia calls are visible to anyone
     * holding it.
     */
    public List<SendGiftInfoBean> getShownGifts() {
        return shownGifts;
    }

    public long getRedPacketTime() {
        return redPacketTime;
    }

    public void setRedPacketTime(long redPacketTime) {
        this.redPacketTime = redPacketTime;
    }

    /**
     * Removes the container's child views before dropping the container, then clears the gift
     * list.
     */
    public void releaseMedia() {
        stopLive(true, true);
        if (videoContainer != null) {
            videoContainer.removeAllViews();
            videoContainer = null;
        }
        shownGifts.clear();
    }
}
