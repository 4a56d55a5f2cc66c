/*
 * Defines the int type codes 1 to 5 and two string type codes: "5" for super auction and "6" for
 * represent auction.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.jetbrains.annotations.NotNull;

/**
 * TYPE_5 is the int 5 while SUPER_AUCTION_TYPE is the string "5", so a boxed TYPE_5 never equals
 * it; a code has to be compared with the constant of its own type.
 */
public final class SuperAuctionConstants {

    public static final int TYPE_1 = 1;

    public static final int TYPE_2 = 2;

    public static final int TYPE_3 = 3;

    public static final int TYPE_4 = 4;

    public static final int TYPE_5 = 5;

    @NotNull
    public static final String SUPER_AUCTION_TYPE = "5";

    @NotNull
    public static final String REPRESENT_AUCTION_TYPE = "6";

    private static transient boolean[] $jacocoData;

    // Coverage probe array of this class, fetched once.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(4499396734677010291L,
                    "com/pelrotia/matchmaker/hongniang/fragment/SuperAuctionFragmentKt", 0);
            $jacocoData = probes;
        }
        return probes;
    }
}
