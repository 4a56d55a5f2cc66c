/*
 * Plain data holder for a list of dating entries, each pairing a buyer and a seller described by
 * uid, avatar and sex.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class SweetRoomListBean {
    public List<SweetRoomItem> datingList;

    public static class SweetRoomItem {
        public SweetRoomUserInfo buyerInfo;
        public SweetRoomUserInfo sellerInfo;

    }

    public static class SweetRoomUserInfo {
        public String uid;
        public String avatar;
        public String sex;
    }
}
