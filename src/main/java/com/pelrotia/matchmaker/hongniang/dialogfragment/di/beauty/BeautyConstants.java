/*
 * Holds the string keys for beauty panel makeup and filter items, plus a fixed list of the six
 * internal makeup part labels. Callers reach the list through the single INSTANCE via
 * getInternalMakeupLabels. Every call returns the same list, built once in the static initializer.
 * Each code path also marks a JaCoCo coverage probe as it runs.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.jetbrains.annotations.NotNull;

public final class BeautyConstants {
   @NotNull
   public static final String LIPS_LABEL = "Internal_Makeup_Lips";
   @NotNull
   public static final String BLUSHER_LABEL = "Internal_Makeup_Blusher";
   @NotNull
   public static final String PUPIL_LABEL = "Internal_Makeup_Pupil";
   @NotNull
   public static final String EYE_LABEL = "Internal_Makeup_Eye";
   @NotNull
   public static final String BROW_LABEL = "Internal_Makeup_Brow";
   @NotNull
   public static final String FACIAL_LABEL = "Internal_Makeup_Facial";
   @NotNull
   public static final String MAKEUP_ALL = "Makeup_ALL";
   @NotNull
   public static final String FILTER_ALL = "Filter_ALL";
   @NotNull
   public static final String MAKEUP_STYLE_NONE = "MakeupStyle_None";
   /**
    * Probe flags shared by all methods and loaded on first use by $jacocoInit. Index 0 is the
    * constructor, 1 the getter, and 2 and 3 the static initializer.
    */
   private static transient boolean[] $jacocoData;
   @NotNull
   public static final BeautyConstants INSTANCE;
   @NotNull
   private static final List<String> INTERNAL_MAKEUP_LABELS;

   static {
      boolean[] probes = $jacocoInit();
      INSTANCE = new BeautyConstants();
      // These are the same six values as the *_LABEL constants above, written as literals in the
      // same order. MAKEUP_ALL, FILTER_ALL and MAKEUP_STYLE_NONE are not in the list.
      String[] labels = {"Internal_Makeup_Lips", "Internal_Makeup_Blusher", "Internal_Makeup_Pupil",
              "Internal_Makeup_Eye", "Internal_Makeup_Brow", "Internal_Makeup_Facial"};
      probes[2] = true;
      INTERNAL_MAKEUP_LABELS = CollectionsKt.listOf(labels);
      probes[3] = true;
   }

   private BeautyConstants() {
      boolean[] probes = $jacocoInit();
      probes[0] = true;
   }

   @NotNull
   public final List<String> getInternalMakeupLabels() {
      boolean[] probes = $jacocoInit();
      List<String> labels = INTERNAL_MAKEUP_LABELS;
      probes[1] = true;
      return labels;
   }

   // Coverage probes of the offline JaCoCo instrumentation.
   private static boolean[] $jacocoInit() {
      boolean[] $jacocoData = BeautyConstants.$jacocoData;
      if ($jacocoData != null) {
         return $jacocoData;
      } else {
         // Asks the JaCoCo runtime for this class's four-entry probe array, keyed by class id and
         // name, and caches it so later calls skip the lookup.
         boolean[] probes = Offline.getProbes(-6047810198862114710L, "com/pelrotia/matchmaker/hongniang/dialogfragment/beautypanel/data/BeautyConstants", 4);
         BeautyConstants.$jacocoData = probes;
         return probes;
      }
   }
}
