/*
 * Holds three private string keys, readable only inside this class, and five public int constants
 * numbered 0 through 4.
 */
package com.pelrotia.matchmaker.hongniang.familydetial;

import org.jetbrains.annotations.NotNull;

public final class FamilyNumFragmentKt {
   @NotNull
   private static final String KEY_FAMILY_RESPONSE = "familyReponse";
   @NotNull
   private static final String KEY_FAMILY_ID = "familyid";
   @NotNull
   private static final String KEY_IS_GUEST = "IS_GUEST";
   public static final int FAMILY_NUM_0 = 0;
   public static final int FAMILY_NUM_1 = 1;
   public static final int FAMILY_NUM_2 = 2;
   public static final int FAMILY_NUM_3 = 3;
   public static final int FAMILY_NUM_4 = 4;
}
