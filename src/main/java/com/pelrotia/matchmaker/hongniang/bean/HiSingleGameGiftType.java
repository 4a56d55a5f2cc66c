/*
 * Plain holder for a gift listing: a balance, a count, a list of HiGameGift entries, a token and a
 * moneyTips string, with no logic beyond its JaCoCo probe setup.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import java.util.List;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class HiSingleGameGiftType {
    public long balance;
    public int count;
    public List<HiGameGift> list;
    public String token;
    public String moneyTips;

    public HiSingleGameGiftType() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    private static transient /* synthetic */ boolean[] $jacocoData;

    /**
     * Fetches the one-slot probe array on first use and returns the cached array on every later
     * call.
     */
    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(-469246170450350912L, "com/pelrotia/matchmaker/hongniang/bean/HiSingleGameGiftType", 1);
        $jacocoData = probes;
        return probes;
    }
}
