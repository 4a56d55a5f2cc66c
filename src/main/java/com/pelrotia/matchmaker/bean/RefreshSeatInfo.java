/*
 * Carries a room's ext data, star value, seat list and name, using RoomResponse nested types.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class RefreshSeatInfo {
    public RoomResponse.ExtBean ext;
    public String roomStarValue;
    public List<RoomResponse.RoomSeatInfosBean> roomSeatInfos;
    public String roomName;
}
