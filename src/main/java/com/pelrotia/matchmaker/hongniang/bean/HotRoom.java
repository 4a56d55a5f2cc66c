/*
 * Plain data holder for a room summary: its name, images, host details, room identifiers, a player
 * count and a gotoStr string, with no parsing or behavior of its own.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.util.ArrayList;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class HotRoom {
    public String name;
    public ArrayList<String> images;
    public String hostId;
    public String hostAvatar;
    public String hostName;
    public String roomid;
    public String roomType;
    public String hostGender;
    public String gotoStr;
    public int playerCount;

    public HotRoom() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    private static transient /* synthetic */ boolean[] $jacocoData;

    /**
     * Loads the single-slot JaCoCo probe array once and returns that same array on every later
     * call.
     */
    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(-8298546642057844852L, "com/pelrotia/matchmaker/hongniang/bean/HotRoom", 1);
        $jacocoData = probes;
        return probes;
    }
}
