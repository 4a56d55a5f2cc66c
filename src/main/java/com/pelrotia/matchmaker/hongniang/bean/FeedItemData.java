/*
 * Describes one feed entry for a multi-type list: getItemType returns feedType, so a multi-item
 * adapter built on MultiItemEntity picks the row layout from that value.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedItemData implements Serializable, MultiItemEntity {

    /**
     * feedId starts as an empty string, not null, so it can be compared without a null check until
     * something assigns null to it.
     */
    public String feedId = "";
    public int feedType;
    public long time;
    public long thumbNum;
    public int like;
    public int replyNum;
    public String text;
    public ArrayList<String> picsUrl;
    public ArrayList<String> picsOriginUrl;
    public VideoRoomInfo videoInfo;
    public RoomRecommendInfo roomInfo;
    /**
     * feedInfo has this same type, so one entry can hold another, and serializing the outer entry
     * also serializes the inner one.
     */
    public FeedItemData feedInfo;
    public int contentType;
    public int videoStatus;

    public String avatarUrl;
    public int userSex = 0;
    public String uid;
    public String userName;
    public String age;
    public String cityName;
    public String provinceName;
    public String regionName;
    public int follow;
    public int realPersonStatus;
    public int realStatus;
    public String iconUrl;
    public String iconBorder;

    public String roomMode;
    public String roomid;

    public int isMatchmaker;
    public boolean isPlayVideo;


    @Override
    public int getItemType() {
        return this.feedType;
    }
}
