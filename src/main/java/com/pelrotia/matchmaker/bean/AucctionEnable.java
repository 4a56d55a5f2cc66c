/*
 * Pairs an enable flag, false until set, with a string named itemStr; code that refers to this
 * type must use the class name with exactly this spelling.
 */
package com.pelrotia.matchmaker.bean;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class AucctionEnable {
    public boolean enable;
    public String itemStr;

    public AucctionEnable() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        boolean[] $jacocoInit = Offline.getProbes(8035193118152035762L, "com/pelrotia/matchmaker/bean/AucctionEnable", 1);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }

    private static transient /* synthetic */ boolean[] $jacocoData;
}
