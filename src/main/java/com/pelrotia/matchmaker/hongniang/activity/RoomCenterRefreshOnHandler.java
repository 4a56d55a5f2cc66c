/*
 * When notified, calls showFriend(true) on the activity's room center fragment and ignores the
 * emitted value. If another fragment type is current, the notification has no effect.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.hongniang.fragment.RoomCenterFragment;
import com.pelrotia.matchmaker.util.HnObserver;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class RoomCenterRefreshOnHandler extends HnObserver {
   // Coverage probes for this class.
   private static transient boolean[] probeData;
   final MainTabActivity activity;

   RoomCenterRefreshOnHandler(MainTabActivity activity) {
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
         // The cast is guarded by the instanceof check above.
         RoomCenterFragment fragment = (RoomCenterFragment)this.activity.getCurrentFragment();
         probes[3] = true;
         fragment.showFriend(true);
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
         probes = Offline.getProbes(-885746297649354724L, "com/pelrotia/matchmaker/hongniang/activity/MainTabActivity$19", 6);
         probeData = probes;
      }
      return probes;
   }
}
