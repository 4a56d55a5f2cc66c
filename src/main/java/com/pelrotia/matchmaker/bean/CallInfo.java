/*
 * Bundles two call settings, audio and video, which share the nested Audio type, with a freeTimes
 * string. Each Audio holds four string values for prices, a switch and a balance state. Both
 * fields are null until assigned, and both types implement Serializable, so a whole CallInfo can
 * go through Java serialization.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class CallInfo implements Serializable {
    public Audio audio;
    public Audio video;
    /**
     * The initializer runs before the constructor body, so every new instance starts with "1"
     * until a caller overwrites it.
     */
    public String freeTimes = "1";

    public CallInfo() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * Used for both the audio and the video field, so the two settings always have the same four
     * fields.
     */
    public static class Audio implements Serializable {
        public String remotePrice;
        public String switchOn;
        public String price;
        public String balanceEnough;

        public Audio() {
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[0] = true;
        }

        private static /* synthetic */ boolean[] $jacocoInit() {
            boolean[] probes = $jacocoData;
            if (probes != null) {
                return probes;
            }
            boolean[] $jacocoInit = Offline.getProbes(-5726740990731272466L, "com/pelrotia/matchmaker/bean/CallInfo$Audio", 1);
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
        boolean[] $jacocoInit = Offline.getProbes(-207991075503148931L, "com/pelrotia/matchmaker/bean/CallInfo", 1);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }

    private static transient /* synthetic */ boolean[] $jacocoData;
}
