/*
 * Holds a serializable member page, FamilyMemberBean with its list of FamilyMemberInfo, plus two
 * small result holders nested here, FamilyUpdateInfo and FamilyTreasuryInfo. Every class
 * implements Serializable. Most values, even ages and activity figures, are strings, so callers
 * parse them before doing arithmetic. Each class caches its own JaCoCo probe array.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;
import java.util.List;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FamilyMemberBean implements Serializable {
    private static transient boolean[] $jacocoData;
    public int count;
    /**
     * index and remain are Strings here, unlike the int fields of the same names in FamilyMember,
     * so moving values between the two beans needs parsing.
     */
    public String index;
    /**
     * Java serialization succeeds only if the List implementation assigned here is itself
     * serializable.
     */
    public List<FamilyMemberInfo> infos;
    public String remain;

    public FamilyMemberBean() {
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(6621562990649648950L, "com/pelrotia/matchmaker/bean/FamilyMemberBean", 1);
        $jacocoData = probes;
        return probes;
    }

    public static class FamilyMemberInfo implements Serializable {
        private static transient boolean[] $jacocoData;
        public String activeVal;
        public String age;
        public String avatar;
        public String identity;
        /**
         * medalList holds plain strings, whereas FamilyMember's items use Medals objects with a
         * type and a url.
         */
        public List<String> medalList;
        public String name;
        public String sex;
        public String totalActive;
        public int type;
        public String uid;
        public String userName;
        public String weekActive;
        public String weekActiveVal;

        public FamilyMemberInfo() {
            boolean[] probes = $jacocoInit();
            probes[0] = true;
        }

        private static boolean[] $jacocoInit() {
            boolean[] data = $jacocoData;
            if (data != null) {
                return data;
            }
            boolean[] probes = Offline.getProbes(-6719797650566304227L, "com/pelrotia/matchmaker/bean/FamilyMemberBean$FamilyMemberInfo", 1);
            $jacocoData = probes;
            return probes;
        }
    }

    /**
     * Has two fields only. A new instance has success false and toastStr null until they are set.
     */
    public static class FamilyUpdateInfo implements Serializable{
        private static transient boolean[] $jacocoData;
        public String toastStr;
        public boolean success;

        public FamilyUpdateInfo() {
                    boolean[] probes = $jacocoInit();
                    probes[0] = true;
                }

        private static boolean[] $jacocoInit() {
                    boolean[] data = $jacocoData;
                    if (data != null) {
                        return data;
                    }
                    boolean[] probes = Offline.getProbes(1255342691355586269L, "com/pelrotia/matchmaker/bean/FamilyMemberBean$FamilyUpdateInfo", 1);
                    $jacocoData = probes;
                    return probes;
                }
    }

    /**
     * A new instance starts with state 0 and both strings null.
     */
    public static class FamilyTreasuryInfo implements Serializable{
        private static transient boolean[] $jacocoData;
        public String disMsg;
        public int state;
        public String reason;

        public FamilyTreasuryInfo() {
                    boolean[] probes = $jacocoInit();
                    probes[0] = true;
                }

        private static boolean[] $jacocoInit() {
                    boolean[] data = $jacocoData;
                    if (data != null) {
                        return data;
                    }
                    boolean[] probes = Offline.getProbes(5561362221577707089L, "com/pelrotia/matchmaker/bean/FamilyMemberBean$FamilyTreasuryInfo", 1);
                    $jacocoData = probes;
                    return probes;
                }
    }
}
