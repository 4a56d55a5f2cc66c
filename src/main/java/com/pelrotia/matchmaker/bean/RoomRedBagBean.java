/*
 * Serializable list of rooms carrying red bags, where each item pairs a title with a roomId.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;
import java.util.List;

public class RoomRedBagBean implements Serializable {

    public List<RoomRedBagItemBean> roomInfoList;

    public static class RoomRedBagItemBean implements Serializable {
        public String title;
        public String roomId;
    }
}
