/*
 * Holds a list of application entries together with two int counters, remain and index, all behind
 * getters and setters. Each entry is a nested type with public fields that callers read and write
 * directly. Counters default to 0, and the list stays null until setInfos is called.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ApplyForFriendListBean {
    private List<InfosBean> infos;
    private int remain;
    private int index;

    public ApplyForFriendListBean() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    public int getIndex() {
        boolean[] $jacocoInit = $jacocoInit();
        int index = this.index;
        $jacocoInit[1] = true;
        return index;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through it show up in this
     * bean.
     */
    public List<InfosBean> getInfos() {
        boolean[] $jacocoInit = $jacocoInit();
        List<InfosBean> infos = this.infos;
        $jacocoInit[5] = true;
        return infos;
    }

    public int getRemain() {
        boolean[] $jacocoInit = $jacocoInit();
        int remain = this.remain;
        $jacocoInit[3] = true;
        return remain;
    }

    public void setIndex(int index) {
        boolean[] $jacocoInit = $jacocoInit();
        this.index = index;
        $jacocoInit[2] = true;
    }

    public void setInfos(List<InfosBean> infos) {
        boolean[] $jacocoInit = $jacocoInit();
        this.infos = infos;
        $jacocoInit[6] = true;
    }

    public void setRemain(int remain) {
        boolean[] $jacocoInit = $jacocoInit();
        this.remain = remain;
        $jacocoInit[4] = true;
    }

    /**
     * age and sex are kept as text, while applyStatus and sourceCode are ints that read 0 when
     * never set.
     */
    public static class InfosBean {
        public String iconUrl;
        public String age;
        public String userName;
        public String uid;
        public String provinceName;
        public String time;
        public String sex;
        public String applyText;
        public int applyStatus;
        public int sourceCode;

        public InfosBean() {
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[0] = true;
        }

        private static /* synthetic */ boolean[] $jacocoInit() {
            boolean[] probes = $jacocoData;
            if (probes != null) {
                return probes;
            }
            boolean[] $jacocoInit = Offline.getProbes(7391071802403622956L, "com/pelrotia/matchmaker/bean/ApplyForFriendListBean$InfosBean", 1);
            $jacocoData = $jacocoInit;
            return $jacocoInit;
        }

        private static transient /* synthetic */ boolean[] $jacocoData;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        // Seven slots cover the constructor at 0 and the six accessors at 1 to 6, for example
        // getIndex at 1 and setIndex at 2; a new accessor needs a slot below this count.
        boolean[] $jacocoInit = Offline.getProbes(-769187162982536184L, "com/pelrotia/matchmaker/bean/ApplyForFriendListBean", 7);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }

    private static transient /* synthetic */ boolean[] $jacocoData;
}
