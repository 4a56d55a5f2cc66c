/*
 * When notified, calls showFriend(false) on the room center fragment, but only when HiGameKit
 * reports a MainTabActivity as the top activity and the held activity's current fragment is a
 * RoomCenterFragment. The emitted value is ignored.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.fragment.RoomCenterFragment;
import com.pelrotia.matchmaker.util.HnObserver;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class RoomCenterTopActivityHandler extends HnObserver {
   // Coverage probes for this class.
   private static transient boolean[] probeData;
   final MainTabActivity activity;

   RoomCenterTopActivityHandler(MainTabActivity activity) {
      this.activity = activity;
      boolean[] probes = $jacocoInit();
      probes[0] = true;
   }

   @Override
   public void onHnNext(Object value) {
      boolean[] probes = $jacocoInit();
      // The test is by type, so any MainTabActivity on top passes, not only the instance held in
      // this observer.
      if (!(HiGameKit.getTopActivity() instanceof MainTabActivity)) {
         probes[1] = true;
      } else {
         probes[2] = true;
         if (this.activity.getCurrentFragment() instanceof RoomCenterFragment) {
            ((RoomCenterFragment)this.activity.getCurrentFragment()).showFriend(false);
         }
         probes[3] = true;
      }

      probes[4] = true;
   }

   /**
    * Fetches the probe array once from the JaCoCo runtime and reuses the cached copy afterwards.
    */
   private static boolean[] $jacocoInit() {
      boolean[] probes = probeData;
      if (probes == null) {
         probes = Offline.getProbes(5129693450469979369L, "com/pelrotia/matchmaker/hongniang/activity/MainTabActivity$9", 5);
         probeData = probes;
      }
      return probes;
   }
}
