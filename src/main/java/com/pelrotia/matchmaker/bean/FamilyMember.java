/*
 * Groups a page of family members. FamilyMember holds the counters and an infos list of
 * FamilyMemberItem, and each item may carry a list of Medals. Medals and the Medals fields sit
 * behind plain getters and setters rather than public fields. None of these classes implements
 * Serializable or Parcelable, and each caches its own JaCoCo probe array on first use.
 */
package com.pelrotia.matchmaker.bean;

import java.util.ArrayList;
import java.util.List;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class FamilyMember {
    private static transient boolean[] $jacocoData;
    public int count;
    public int index;
    /**
     * Nothing in this class creates the list, so infos is null until it is assigned.
     */
    public ArrayList<FamilyMemberItem> infos;
    public int remain;

    public FamilyMember() {
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(3589220940772426149L, "com/pelrotia/matchmaker/bean/FamilyMember", 1);
        $jacocoData = probes;
        return probes;
    }

    public static class FamilyMemberItem {
        private static transient boolean[] $jacocoData;
        public int age;
        public long applyTime;
        public String avatar;
        public String onlineTimes;
        public String provinceName;
        public int sex;
        public int status;
        public int totalActive;
        public int type;
        public String uid;
        public String userName;
        public int weekActive;
        public long weekCost;
        /**
         * Kept private so that access goes through getMedals and setMedals. setMedals stores the
         * caller's list itself, so later changes to that list show through getMedals.
         */
        private List<Medals> medals;

        public FamilyMemberItem() {
            boolean[] probes = $jacocoInit();
            probes[0] = true;
        }

        public List<Medals> getMedals() {
            boolean[] probes = $jacocoInit();
            List<Medals> medals = this.medals;
            probes[2] = true;
            return medals;
        }

        public void setMedals(List<Medals> list) {
            boolean[] probes = $jacocoInit();
            this.medals = list;
            probes[1] = true;
        }

        private static boolean[] $jacocoInit() {
            boolean[] data = $jacocoData;
            if (data != null) {
                return data;
            }
            // Three probe slots: the constructor, the setter and the getter.
            boolean[] probes = Offline.getProbes(2817681732998524169L, "com/pelrotia/matchmaker/bean/FamilyMember$FamilyMemberItem", 3);
            $jacocoData = probes;
            return probes;
        }
    }

    /**
     * A plain type and url pair with no checks on either value. On a fresh instance url is null
     * and type is 0.
     */
    public static class Medals {
        private static transient boolean[] $jacocoData;
        private int type;
        private String url;

        public Medals() {
            boolean[] probes = $jacocoInit();
            probes[0] = true;
        }

        public int getType() {
            boolean[] probes = $jacocoInit();
            int type = this.type;
            probes[2] = true;
            return type;
        }

        public String getUrl() {
            boolean[] probes = $jacocoInit();
            String url = this.url;
            probes[4] = true;
            return url;
        }

        public void setType(int type) {
            boolean[] probes = $jacocoInit();
            this.type = type;
            probes[1] = true;
        }

        public void setUrl(String url) {
            boolean[] probes = $jacocoInit();
            this.url = url;
            probes[3] = true;
        }

        private static boolean[] $jacocoInit() {
            boolean[] data = $jacocoData;
            if (data != null) {
                return data;
            }
            // Five slots: the constructor, then one per accessor, matching indices 0 to 4 used
            // above.
            boolean[] probes = Offline.getProbes(5452774307961763471L, "com/pelrotia/matchmaker/bean/FamilyMember$Medals", 5);
            $jacocoData = probes;
            return probes;
        }
    }
}
