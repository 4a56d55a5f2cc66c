/*
 * Holds a list of gifts and two string lists, time and dateType, all declared with the concrete
 * ArrayList type and null until assigned. Each Gift carries an id, an icon, a name, an int price
 * and an enable flag.
 */
package com.pelrotia.matchmaker.bean;

import java.util.ArrayList;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class AuctionConfig {
    public ArrayList<Gift> gifts;
    public ArrayList<String> time;
    public ArrayList<String> dateType;

    public AuctionConfig() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * price is an int, so it holds only whole amounts, and isEnable reads false on any Gift where
     * it was never set.
     */
    public static class Gift {
        public String id;
        public String icon;
        public String name;
        public int price;
        public boolean isEnable;

        public Gift() {
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[0] = true;
        }

        private static /* synthetic */ boolean[] $jacocoInit() {
            boolean[] probes = $jacocoData;
            if (probes != null) {
                return probes;
            }
            boolean[] $jacocoInit = Offline.getProbes(-6224151209250496403L, "com/pelrotia/matchmaker/bean/AuctionConfig$Gift", 1);
            $jacocoData = $jacocoInit;
            return $jacocoInit;
        }

        /**
         * Gift keeps its own probe array, separate from the outer class's, so each of the two
         * types records its coverage on its own.
         */
        private static transient /* synthetic */ boolean[] $jacocoData;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        boolean[] $jacocoInit = Offline.getProbes(886965176322578780L, "com/pelrotia/matchmaker/bean/AuctionConfig", 1);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }

    private static transient /* synthetic */ boolean[] $jacocoData;
}
