/*
 * Serializable holder for a list of room management entries. Each entry gives a room id, a user's
 * profile fields such as name, age, sex, height, avatar and location, and two integer status
 * codes.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.io.Serializable;
import java.util.List;

public class RoomAdminManageBean implements Serializable {
    public List<ManageRoomListBean> managerList;

    public static class ManageRoomListBean implements Serializable {
        public String roomId;
        public String age;
        public String province;
        public String uid;
        public int status;
        public int manageStatus;
        public String name;
        public String height;
        public String avatar;
        public String sex;
        public String city;

        public ManageRoomListBean() {
        }
    }

    public RoomAdminManageBean() {
    }
}
