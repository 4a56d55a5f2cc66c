/*
 * Holds a family's pop-up settings as public fields: a title and text, a switch stored as an int,
 * a list of Integer amounts and a list of bubble strings. The class is not Serializable, and its
 * lists stay null until assigned.
 */
package com.pelrotia.matchmaker.bean;

import java.util.ArrayList;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FamilyPopCofiger {
    private static transient boolean[] $jacocoData;
    public String familyId;
    public int redBagConfigSwitch;
    public String popText;
    public String popTitle;
    public ArrayList<Integer> money;
    public ArrayList<String> bubbleConfig;

    public FamilyPopCofiger() {
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(6519951468032549930L, "com/pelrotia/matchmaker/bean/FamilyPopCofiger", 1);
        $jacocoData = probes;
        return probes;
    }
}
