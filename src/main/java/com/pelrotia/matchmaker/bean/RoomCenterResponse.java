/*
 * Holds a room-center payload: a ranking strip (rankLocation, rankUrl and a ranks list of Member
 * entries) followed by a page of Room entries in infos, with index and remain counters beside it.
 * Room implements MultiItemEntity, so a multi-type list adapter can read getItemType to choose a
 * layout for each entry. Rooms are compared and hashed by roomid alone.
 */
package com.pelrotia.matchmaker.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class RoomCenterResponse {

    public int rankLocation;
    public String rankUrl;

    public ArrayList<Member> ranks;

    public ArrayList<Room> infos;
    public int index;
    public int remain;

    public static class Member {
        public String icon;
        public String userSex;
        public String userName;
    }

    public static class Room implements MultiItemEntity {
        public String age;

        /**
         * Two Rooms are equal when their roomid strings match, whatever their other fields hold. A
         * refreshed copy of the same room therefore matches in list lookups and removals. roomid
         * on this object must be non-null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Room)) return false;

            Room room = (Room) o;

            return roomid.equals(room.roomid);
        }

        /**
         * Kept consistent with equals by hashing roomid only; a null roomid hashes to 0.
         */
        @Override
        public int hashCode() {
            return roomid != null ? roomid.hashCode() : 0;
        }


        public String uid;
        public String userName;
        public String iconUrl;
        public String roomid;
        public String icon;
        public String cover;
        public int count;
        public String owner;
        public int ownerSex;
        public String makerStar;
        public String height;
        public String address;


        public String matchIconUrl;
        public int status;

        public String logInfo;
        public boolean follow;
        public String matchIcon;

        public String matchUid;

        public String matchName;

        public ArrayList<Member> members;
        public int userSex;
        public String roomMode;

        public String tagUrl;
        public String tagText;
        public int vipFlag;

        public String roomName;
        public ArrayList<Member> ranks;
        public int vipFlagV2;


        public static final int TYPE_ROOM = 0;
        public static final int TYPE_LINE = 1;

        /**
         * Starts at 0, which is TYPE_ROOM, until setItemType assigns TYPE_LINE (1) or another
         * value.
         */
        private int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Prints roomid only, so a room with roomid "12" gives Room{roomid='12'}.
         */
        @Override
        public String toString() {
            return "Room{" +
                    "roomid='" + roomid + '\'' +
                    '}';
        }
    }


}
