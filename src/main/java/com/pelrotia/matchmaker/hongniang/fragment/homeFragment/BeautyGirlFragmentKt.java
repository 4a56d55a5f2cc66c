/*
 * Four integer constants, ITEM_TYPE_0 through ITEM_TYPE_3, holding the values 0 to 3.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment;

public final class BeautyGirlFragmentKt {
    public static final int ITEM_TYPE_0 = 0;
    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;
    public static final int ITEM_TYPE_3 = 3;
}
