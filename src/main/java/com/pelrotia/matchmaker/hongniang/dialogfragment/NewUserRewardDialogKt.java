/*
 * Groups six string type codes, "1" through "6", as public constants; the JetBrains @NotNull marks
 * them non-null for Kotlin callers and static analysis.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.jetbrains.annotations.NotNull;

public final class NewUserRewardDialogKt {

    /**
     * Each is a compile-time String constant, so its literal is copied into every class that reads
     * it, and editing a value means recompiling those users.
     */
    @NotNull
    public static final String TYPE_1 = "1";

    @NotNull
    public static final String TYPE_2 = "2";

    @NotNull
    public static final String TYPE_3 = "3";

    @NotNull
    public static final String TYPE_4 = "4";

    @NotNull
    public static final String TYPE_5 = "5";

    @NotNull
    public static final String TYPE_6 = "6";

    private static transient boolean[] $jacocoData;

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = NewUserRewardDialogKt.$jacocoData;
        if ($jacocoData != null) {
            return $jacocoData;
        }
        boolean[] probes = Offline.getProbes(-6367379978844046281L, "com/pelrotia/matchmaker/hongniang/dialogfragment/NewUserRewardDialogKt", 0);
        NewUserRewardDialogKt.$jacocoData = probes;
        return probes;
    }
}
