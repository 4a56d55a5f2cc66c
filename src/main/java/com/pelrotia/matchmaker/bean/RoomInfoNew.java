/*
 * Describes a call between the current user and a remote user. It holds the sender id, the remote
 * user's profile and medals, a free-call count and a price kept as a string.
 */
package com.pelrotia.matchmaker.bean;

import java.util.ArrayList;

public class RoomInfoNew {
    public long sender;
    public Remote remote;
    public int freeCount;
    public String price;

    public String callStatus;

    public static class Remote {
        public String sex;
        public String age;
        public String userName;
        public String realFlag;
        public String iconUrl;
        public ArrayList<Medal> medals;
        public String iconBorder;
        public String avatarUrl;

        public String realPersonStatus;

        /**
         * Separate from the outer freeCount; each sits on its own object.
         */
        public int freeTimes;

    }
}
