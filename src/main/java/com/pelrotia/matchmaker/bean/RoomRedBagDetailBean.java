/*
 * Serializable red-bag detail: the packet itself, whether it has been opened, the grab amount and
 * count, and the overall totals. The same RedBagSender type describes both the sender and each
 * grabber.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;
import java.util.List;

public class RoomRedBagDetailBean implements Serializable {
    public LiveRedPacket liveRedPacket;
    public boolean hasOpened;
    public int grabMoney;
    public int grabQuantity;
    /**
     * Grabbers reuse RedBagSender, so amount and time describe each grab.
     */
    public List<RedBagSender> grabbers;
    public RedBagSender sender;
    public int totalMoney;
    public int totalQuantity;

    public static class RedBagSender implements Serializable {
        public String age;
        public String sex;
        public String avatar;
        public String uid;
        public String username;
        /**
         * Kept as a string, unlike the int totals on the outer class.
         */
        public String amount;
        public String time;
        public List<MedalInfo> medals;
    }

    /**
     * Medal badge given as an image url and an int type.
     */
    public static class MedalInfo implements Serializable {
        public String url;
        public int type;
    }

    public static class LiveRedPacket implements Serializable{
        public String money;
        public String count;
        public String id;
        public String roomId;
        public String sender;
        public String watchTime;
    }
}
