/*
 * Declares six string codes, "-1" and "0" through "4", as public constants; the JetBrains @NotNull
 * marks them non-null for Kotlin callers and static analysis.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.jetbrains.annotations.NotNull;

public final class WishListDialogKt {
    /**
     * Compile-time constants are inlined into each class that reads them, so changing a value
     * means recompiling those classes too.
     */
    @NotNull
    public static final String CODE_MINUS_1 = "-1";

    @NotNull
    public static final String CODE_0 = "0";

    @NotNull
    public static final String CODE_1 = "1";

    @NotNull
    public static final String CODE_2 = "2";

    @NotNull
    public static final String CODE_3 = "3";

    @NotNull
    public static final String CODE_4 = "4";

    private static transient boolean[] $jacocoData;

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = WishListDialogKt.$jacocoData;
        if ($jacocoData != null) {
            return $jacocoData;
        }
        boolean[] probes = Offline.getProbes(-8670451527708733844L, "com/pelrotia/matchmaker/hongniang/dialogfragment/WishListDialogKt", 0);
        WishListDialogKt.$jacocoData = probes;
        return probes;
    }
}
