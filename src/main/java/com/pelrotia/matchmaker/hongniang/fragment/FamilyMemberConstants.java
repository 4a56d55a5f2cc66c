/*
 * Holds fixed string codes for family member lists, grouped by field prefix into list types,
 * member types, sub types and two period values, week and total.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.jetbrains.annotations.NotNull;

/**
 * The numeric codes overlap across groups ("1" is LIST_TYPE_1, MEMBER_TYPE_1 and SUB_TYPE_1
 * alike), so a received value can only be read against the group its field was meant for.
 */
public final class FamilyMemberConstants {

    @NotNull
    public static final String LIST_TYPE_1 = "1";

    @NotNull
    public static final String LIST_TYPE_2 = "2";

    @NotNull
    public static final String MEMBER_TYPE_0 = "0";

    @NotNull
    public static final String MEMBER_TYPE_1 = "1";

    @NotNull
    public static final String MEMBER_TYPE_2 = "2";

    @NotNull
    public static final String PERIOD_WEEK = "week";

    @NotNull
    public static final String PERIOD_TOTAL = "total";

    @NotNull
    public static final String SUB_TYPE_0 = "0";

    @NotNull
    public static final String SUB_TYPE_1 = "1";

    private static transient boolean[] $jacocoData;

    // Coverage probe array of this class, fetched once.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(-8370467827046324882L,
                    "com/pelrotia/matchmaker/hongniang/fragment/FamilyMemberFragmentKt", 0);
            $jacocoData = probes;
        }
        return probes;
    }
}
