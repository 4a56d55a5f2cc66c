package project.android.imageprocessing;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class R {
    private static transient boolean[] $jacocoData;

    public static final class string {
        private static transient boolean[] $jacocoData;

        private string() {
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[0] = true;
        }

        public static final int app_name = 2131820584;

        private static boolean[] $jacocoInit() {
            boolean[] $jacocoData = string.$jacocoData;
            if ($jacocoData == null) {
                $jacocoData = Offline.getProbes(-6086193203485002765L, "project/android/imageprocessing/R$string", 1);
                string.$jacocoData = $jacocoData;
            }
            return $jacocoData;
        }
    }

    private R() {
        $jacocoInit()[0] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = R.$jacocoData;
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(7713055638257850428L, "project/android/imageprocessing/R", 1);
            R.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
