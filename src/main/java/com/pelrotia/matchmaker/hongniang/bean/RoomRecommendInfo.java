/*
 * Holds a recommended room's id, title, tag, mode, online count as text, one user's info and the
 * on-mic user list.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.io.Serializable;
import java.util.List;

public class RoomRecommendInfo implements Serializable {
    public DynamicUserInfo userInfo;
    public String roomId;
    public String title;
    public String tag;
    public String roomUserNum;//	在线人数
    public String roomMode;
    public List<DynamicUserInfo> onMicUser;
}
