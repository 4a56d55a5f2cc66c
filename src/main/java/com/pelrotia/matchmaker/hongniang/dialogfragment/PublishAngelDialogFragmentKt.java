/*
 * Defines two string type codes, "0" and "1", as public non-null constants. As compile-time
 * constants they are inlined into each class that reads them, so a changed value requires
 * recompiling those classes.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.jetbrains.annotations.NotNull;

public final class PublishAngelDialogFragmentKt {

    @NotNull
    public static final String TYPE_0 = "0";

    @NotNull
    public static final String TYPE_1 = "1";

    private static transient boolean[] $jacocoData;

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = PublishAngelDialogFragmentKt.$jacocoData;
        if ($jacocoData != null) {
            return $jacocoData;
        }
        boolean[] probes = Offline.getProbes(-8979841681068760997L, "com/pelrotia/matchmaker/hongniang/dialogfragment/PublishAngelDialogFragmentKt", 0);
        PublishAngelDialogFragmentKt.$jacocoData = probes;
        return probes;
    }
}
