/*
 * Carries room-creation data as serializable public fields, including friend-room titles,
 * super-room settings and the rooms a user manages.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.io.Serializable;
import java.util.List;

public class CreateRoomBean implements Serializable {

    public CreateRoomBean() {
    }

    public List<String> friendRoomTitles; // 好友房标题
    public int makerFlag;
    public String url;
    public String superRoomId;
    public String superRoomUrl;
    public int superRoomSwitch;
    public String superRoomFlag;

    public List<RoomAdminManageBean.ManageRoomListBean> manageRoomList;
}
