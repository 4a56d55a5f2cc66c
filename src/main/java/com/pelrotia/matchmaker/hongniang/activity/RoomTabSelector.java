/*
 * When notified, reads a tab and a sub-tab string from the Intent given at construction and passes
 * both to the room center fragment's changeTab. Nothing happens when the current fragment is of
 * another type, and the emitted value is ignored.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.content.Intent;

import com.pelrotia.matchmaker.hongniang.fragment.RoomCenterFragment;
import com.pelrotia.matchmaker.util.HnObserver;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class RoomTabSelector extends HnObserver {
   // Coverage probes for this class.
   private static transient boolean[] probeData;
   final MainTabActivity activity;
   final Intent intent;

   RoomTabSelector(MainTabActivity activity, Intent intent) {
      this.activity = activity;
      this.intent = intent;
      boolean[] probes = $jacocoInit();
      probes[0] = true;
   }

   @Override
   public void onHnNext(Object value) {
      boolean[] probes = $jacocoInit();
      // Both extras are read again on each notification. Either one is null when it is absent from
      // the Intent, and a null is passed on as it is.
      String tabIndex = this.intent.getStringExtra("EXTRA_TAB_INDEX_INDEX");
      probes[1] = true;
      String subTabIndex = this.intent.getStringExtra("EXTRA_TAB_INDEX_SUB_INDEX");
      probes[2] = true;
      if (!(this.activity.getCurrentFragment() instanceof RoomCenterFragment)) {
         probes[3] = true;
      } else {
         probes[4] = true;
         // The cast is guarded by the instanceof check above.
         RoomCenterFragment fragment = (RoomCenterFragment)this.activity.getCurrentFragment();
         probes[5] = true;
         fragment.changeTab(tabIndex, subTabIndex);
         probes[6] = true;
      }

      probes[7] = true;
   }

   /**
    * Creates the probe array on first use and caches it in probeData.
    */
   private static boolean[] $jacocoInit() {
      boolean[] probes = probeData;
      if (probes == null) {
         probes = Offline.getProbes(-1232183819060728527L, "com/pelrotia/matchmaker/hongniang/activity/MainTabActivity$11", 8);
         probeData = probes;
      }
      return probes;
   }
}
