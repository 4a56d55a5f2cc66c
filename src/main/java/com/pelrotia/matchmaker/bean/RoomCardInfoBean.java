/*
 * Public-field holder for a room card: room id and number, owner identity, a manager list reusing
 * RoomAdminManageBean.ManageRoomListBean, a follow flag, title and declaration.
 */
package com.pelrotia.matchmaker.bean;

import com.pelrotia.matchmaker.hongniang.bean.RoomAdminManageBean;

import java.util.List;

public class RoomCardInfoBean {

    /**
     * 房间ID
     */
    public String roomId;

    /**
     * 房间号
     */
    public int roomNum;

    /**
     * 房主ID
     */
    public String masterUid;
    /**
     * 房主名称
     */
    public String masterName;
    /**
     * 房主头像
     */
    public String masterAvatar;
    /**
     * 房间管理员集合
     */
    public List<RoomAdminManageBean.ManageRoomListBean> managerList;
    /**
     * 是否关注(1已关注, 0未关注)
     */
    public String isFollow;

    /**
     * title and declaration have no initial value, so they are null until assigned.
     */
    public String title;

    public String declaration;
}
