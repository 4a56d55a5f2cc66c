/*
 * Three constants, TAB_0 through TAB_2, holding the values 0, 1 and 2.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment;

public final class NearbyFragmentV2Kt {
    public static final int TAB_0 = 0;
    public static final int TAB_1 = 1;
    public static final int TAB_2 = 2;
}
