package com.pelrotia.matchmaker.map;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class R {
    private static transient boolean[] $jacocoData;

    private R() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(-6281560175077565127L, "com/pelrotia/matchmaker/map/R", 1);
        $jacocoData = probes;
        return probes;
    }

    public static final class drawable {
        private static transient boolean[] $jacocoData;
        public static final int ic_launcher = 2131232310;

        private drawable() {
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[0] = true;
        }

        private static /* synthetic */ boolean[] $jacocoInit() {
            boolean[] data = $jacocoData;
            if (data != null) {
                return data;
            }
            boolean[] probes = Offline.getProbes(9056587939781615239L, "com/pelrotia/matchmaker/map/R$drawable", 1);
            $jacocoData = probes;
            return probes;
        }
    }

    public static final class string {
        private static transient boolean[] $jacocoData;
        public static final int app_name = 2131820584;

        private string() {
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[0] = true;
        }

        private static /* synthetic */ boolean[] $jacocoInit() {
            boolean[] data = $jacocoData;
            if (data != null) {
                return data;
            }
            boolean[] probes = Offline.getProbes(-1062960450020683603L, "com/pelrotia/matchmaker/map/R$string", 1);
            $jacocoData = probes;
            return probes;
        }
    }

    public static final class style {
        private static transient boolean[] $jacocoData;
        public static final int Theme_ComponentMap = 2131886761;

        private style() {
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[0] = true;
        }

        private static /* synthetic */ boolean[] $jacocoInit() {
            boolean[] data = $jacocoData;
            if (data != null) {
                return data;
            }
            boolean[] probes = Offline.getProbes(2470566996097887351L, "com/pelrotia/matchmaker/map/R$style", 1);
            $jacocoData = probes;
            return probes;
        }
    }
}
