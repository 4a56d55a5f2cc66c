/*
 * Captures the generic type Map<String, Object> for Gson, since a TypeToken subclass keeps its
 * type argument at run time.
 */
package com.talvetra.baseroom;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class MapTypeToken extends TypeToken<Map<String, Object>> {
   // JaCoCo coverage probes
   private static transient boolean[] $jacocoData;

   final RoomHandler roomHandler;

   MapTypeToken(RoomHandler roomHandler) {
      $jacocoInit()[0] = true;
      this.roomHandler = roomHandler;
   }

   /**
    * Caches the one-flag probe array fetched on first use.
    */
   private static boolean[] $jacocoInit() {
      boolean[] probes = $jacocoData;
      if (probes == null)
         probes = $jacocoData = Offline.getProbes(4498254085888271531L, "com/talvetra/baseroom/RoomHandler$1", 1);
      return probes;
   }
}
