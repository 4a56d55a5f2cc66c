/*
 * When notified, switches the room center fragment to the fixed tab pair "2" and "5", whatever
 * value was emitted. If the activity's current fragment is any other type, it does nothing.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.hongniang.fragment.RoomCenterFragment;
import com.pelrotia.matchmaker.util.HnObserver;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class RoomCenterDefaultTabHandler extends HnObserver {
   // Coverage probes for this class.
   private static transient boolean[] probeData;
   final MainTabActivity activity;

   RoomCenterDefaultTabHandler(MainTabActivity activity) {
      this.activity = activity;
      boolean[] probes = $jacocoInit();
      probes[0] = true;
   }

   @Override
   public void onHnNext(Object value) {
      boolean[] probes = $jacocoInit();
      if (!(this.activity.getCurrentFragment() instanceof RoomCenterFragment)) {
         probes[1] = true;
      } else {
         probes[2] = true;
         // The cast is guarded by the instanceof check, so a different current fragment never
         // reaches changeTab.
         RoomCenterFragment fragment = (RoomCenterFragment)this.activity.getCurrentFragment();
         probes[3] = true;
         fragment.changeTab("2", "5");
         probes[4] = true;
      }

      probes[5] = true;
   }

   /**
    * Fetches the probe array once from the JaCoCo runtime and reuses the cached copy afterwards.
    */
   private static boolean[] $jacocoInit() {
      boolean[] probes = probeData;
      if (probes == null) {
         probes = Offline.getProbes(-5446915053997230832L, "com/pelrotia/matchmaker/hongniang/activity/MainTabActivity$20", 6);
         probeData = probes;
      }
      return probes;
   }
}
