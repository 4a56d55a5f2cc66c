package project.android.imageprocessing;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class R {
    private static transient boolean[] $jacocoData;

    public static final class string {
        private static transient boolean[] $jacocoData;

        /**
         * The app name.
         */
        public static final int app_name = 2131820585;

        private string() {
            $jacocoInit()[0] = true;
        }

        // Coverage probes, fetched from the agent on first use.
        private static boolean[] $jacocoInit() {
            boolean[] probes = $jacocoData;
            if (probes != null) {
                return probes;
            }
            boolean[] zArr = Offline.getProbes(-6086194485807594826L, "project/android/imageprocessing/R$string", 1);
            $jacocoData = zArr;
            return zArr;
        }
    }

    private R() {
        $jacocoInit()[0] = true;
    }

    // Coverage probes, fetched from the agent on first use.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        boolean[] zArr = Offline.getProbes(7713055638257850428L, "project/android/imageprocessing/R", 1);
        $jacocoData = zArr;
        return zArr;
    }
}
