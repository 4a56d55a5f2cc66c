/*
 * Holds one family's listing data as public fields and implements Serializable, so Java
 * serialization can write the whole item, including its tag list. count is a String while
 * memberNum is an int, so code comparing them must convert one of them first.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FamilyItem implements Serializable {
    private static transient boolean[] $jacocoData;
    public String avatar;
    public int avatarStatus;
    public String count;
    public boolean isApplying;
    public String name;
    public ArrayList<String> tags;
    public String declaration;
    public long cost;
    public String familyId;
    public int status;
    public int familyLeaderType;
    public int memberNum;
    public String bottom; // 底部提示信息

    public FamilyItem() {
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(2681345620277779924L, "com/pelrotia/matchmaker/bean/FamilyItem", 1);
        $jacocoData = probes;
        return probes;
    }
}
