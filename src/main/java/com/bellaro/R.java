package com.bellaro;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public final class R {
    private R() {
        boolean[] probes = Offline.getProbes(2381127568511336899L, "com/bellaro/R", 1);
        probes[0] = true;
    }

    public static final class string {
        public static final int app_name = 2131820584;

        private string() {
            boolean[] probes = Offline.getProbes(8891148966013242983L, "com/bellaro/R$string", 1);
            probes[0] = true;
        }
    }
}
