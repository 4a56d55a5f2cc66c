/*
 * Gathers three fixed key strings for a family's id, identity and level, so code that stores and
 * later reads one of these values under a key uses the same text.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.jetbrains.annotations.NotNull;

public final class FamilyTaskMemberTabConstants {

    @NotNull
    public static final String FAMILY_ID_KEY = "family_id";

    /**
     * The key text is identity, not family_identity as the field name might suggest.
     */
    @NotNull
    public static final String FAMILY_IDENTITY_KEY = "identity";

    @NotNull
    public static final String FAMILY_LEVEL_KEY = "family_level";

    private static transient boolean[] $jacocoData;

    // Coverage probe array of this class, fetched once.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(4596131668703890316L,
                    "com/pelrotia/matchmaker/hongniang/fragment/FamilyTaskMemberTabFragmentKt", 0);
            $jacocoData = probes;
        }
        return probes;
    }
}
