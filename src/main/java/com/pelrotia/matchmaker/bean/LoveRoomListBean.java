/*
 * Holds a list of entries plus a boolean flag; each nested entry is a plain public record of
 * another user's fields, with no logic.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class LoveRoomListBean {
    public boolean remain;
    public List<LoveRoomItem> list;

    public static class LoveRoomItem {
        public String remoteUid;
        public String remoteUserName;
        public String remoteUserAvatar;
        public String remoteSex;
        public boolean canReceive;
        /**
         * Here remain is a String, while the outer class's remain is a boolean.
         */
        public String remain;
        public String noReceiveDetail;
    }
}
