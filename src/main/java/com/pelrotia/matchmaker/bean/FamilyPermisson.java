/*
 * Holds a permission check result as public Serializable fields. Money amounts are ints while
 * income amounts are doubles, so comparing a need value against its real value uses the matching
 * type for each pair.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FamilyPermisson implements Serializable {
    private static transient boolean[] $jacocoData;
    /**
     * 是否符合要求
     */
    public boolean approveFlag;
    public int isMaker;
    public String toast;
    public boolean check;

    public int needMoney;
    public int realMoney;
    public double needIncome;
    public double realIncome;


    public FamilyPermisson() {
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(-3353985093687450629L, "com/pelrotia/matchmaker/bean/FamilyPermisson", 1);
        $jacocoData = probes;
        return probes;
    }
}
