/*
 * Plain result holder with a success flag, an int named auto, a toast text and a showToast flag;
 * fields left unset stay false, 0 or null.
 */
package com.pelrotia.matchmaker.bean;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class AddFamilyBean {
    public boolean success;
    public int auto;
    public String toast;
    public boolean showToast;

    public AddFamilyBean() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        boolean[] $jacocoInit = Offline.getProbes(-3755058275982842387L, "com/pelrotia/matchmaker/bean/AddFamilyBean", 1);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }

    private static transient /* synthetic */ boolean[] $jacocoData;
}
