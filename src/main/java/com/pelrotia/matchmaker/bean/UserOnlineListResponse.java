package com.pelrotia.matchmaker.bean;

/**
 * on：true -在线，false-离线
 */
public class UserOnlineListResponse {

    /**
     * on : true
     * uid : 110
     */

    public boolean onlineStatus;
}
