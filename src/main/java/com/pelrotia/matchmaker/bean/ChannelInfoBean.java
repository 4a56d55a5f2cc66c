/*
 * Holds nine string settings for a room connection, such as app id, room id, seat id and user
 * sign, each behind a getter and a setter. Every accessor first calls $jacocoInit, which fetches a
 * 19-slot probe array once, caches it in $jacocoData and then marks the method's own slot. No
 * value is checked or changed on the way in or out, so a getter returns exactly what its setter
 * last stored, or null if it was never set.
 */
package com.pelrotia.matchmaker.bean;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ChannelInfoBean {
    private String userSign;
    private String mode;
    private String appId;
    /**
     * Stored and returned as a plain String like the other fields; nothing in this class masks it
     * or clears it.
     */
    private String secretKey;
    private String serverType;
    private String uid;
    private String roomId;
    private String seatId;
    private String mid;

    public ChannelInfoBean() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    public String getAppId() {
        boolean[] $jacocoInit = $jacocoInit();
        String appId = this.appId;
        $jacocoInit[13] = true;
        return appId;
    }

    public String getMid() {
        boolean[] $jacocoInit = $jacocoInit();
        String mid = this.mid;
        $jacocoInit[17] = true;
        return mid;
    }

    public String getMode() {
        boolean[] $jacocoInit = $jacocoInit();
        String mode = this.mode;
        $jacocoInit[7] = true;
        return mode;
    }

    public String getRoomId() {
        boolean[] $jacocoInit = $jacocoInit();
        String roomId = this.roomId;
        $jacocoInit[3] = true;
        return roomId;
    }

    public String getSeatId() {
        boolean[] $jacocoInit = $jacocoInit();
        String seatId = this.seatId;
        $jacocoInit[5] = true;
        return seatId;
    }

    public String getSecretKey() {
        boolean[] $jacocoInit = $jacocoInit();
        String secretKey = this.secretKey;
        $jacocoInit[11] = true;
        return secretKey;
    }

    public String getServerType() {
        boolean[] $jacocoInit = $jacocoInit();
        String serverType = this.serverType;
        $jacocoInit[9] = true;
        return serverType;
    }

    public String getUid() {
        boolean[] $jacocoInit = $jacocoInit();
        String uid = this.uid;
        $jacocoInit[1] = true;
        return uid;
    }

    public String getUserSign() {
        boolean[] $jacocoInit = $jacocoInit();
        String userSign = this.userSign;
        $jacocoInit[15] = true;
        return userSign;
    }

    public void setAppId(String appId) {
        boolean[] $jacocoInit = $jacocoInit();
        this.appId = appId;
        $jacocoInit[14] = true;
    }

    public void setMid(String mid) {
        boolean[] $jacocoInit = $jacocoInit();
        this.mid = mid;
        $jacocoInit[18] = true;
    }

    public void setMode(String mode) {
        boolean[] $jacocoInit = $jacocoInit();
        this.mode = mode;
        $jacocoInit[8] = true;
    }

    public void setRoomId(String roomId) {
        boolean[] $jacocoInit = $jacocoInit();
        this.roomId = roomId;
        $jacocoInit[4] = true;
    }

    public void setSeatId(String seatId) {
        boolean[] $jacocoInit = $jacocoInit();
        this.seatId = seatId;
        $jacocoInit[6] = true;
    }

    public void setSecretKey(String secretKey) {
        boolean[] $jacocoInit = $jacocoInit();
        this.secretKey = secretKey;
        $jacocoInit[12] = true;
    }

    public void setServerType(String serverType) {
        boolean[] $jacocoInit = $jacocoInit();
        this.serverType = serverType;
        $jacocoInit[10] = true;
    }

    public void setUid(String uid) {
        boolean[] $jacocoInit = $jacocoInit();
        this.uid = uid;
        $jacocoInit[2] = true;
    }

    public void setUserSign(String userSign) {
        boolean[] $jacocoInit = $jacocoInit();
        this.userSign = userSign;
        $jacocoInit[16] = true;
    }

    /**
     * Only the first call fetches the array; later calls return the cached one, so every accessor
     * in this class marks the same array.
     */
    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        // The constructor uses slot 0, each getter an odd slot and its setter the next even one,
        // from getUid at 1 and setUid at 2 up to getMid at 17 and setMid at 18. The highest slot
        // is 18, which is why the count is 19; an accessor added later would need this count
        // raised.
        boolean[] $jacocoInit = Offline.getProbes(-5460877983015074595L, "com/pelrotia/matchmaker/bean/ChannelInfoBean", 19);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }

    private static transient /* synthetic */ boolean[] $jacocoData;
}
