/*
 * Holds three public int constants with the values 0, 1 and 2.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

public final class AllFeedAdapterKt {
   public static final int ITEM_TYPE_0 = 0;
   public static final int ITEM_TYPE_1 = 1;
   public static final int ITEM_TYPE_2 = 2;
}
