/*
 * Each time it is notified, it selects a tab in the message fragment using the
 * "EXTRA_TAB_INDEX_INDEX" string from the Intent given at construction. Nothing happens when the
 * activity's current fragment is not a MessageFragment. The notified value itself is never read.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.content.Intent;

import com.pelrotia.matchmaker.hongniang.fragment.MessageFragment;
import com.pelrotia.matchmaker.util.HnObserver;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class MessageTabSelector extends HnObserver {
   // Coverage probes for this class.
   private static transient boolean[] probeData;
   final MainTabActivity activity;
   final Intent intent;

   MessageTabSelector(MainTabActivity activity, Intent intent) {
      this.activity = activity;
      this.intent = intent;
      boolean[] probes = $jacocoInit();
      probes[0] = true;
   }

   @Override
   public void onHnNext(Object value) {
      boolean[] probes = $jacocoInit();
      // getStringExtra returns null when the extra is absent, and that null is passed to
      // selectTabByType unchanged.
      String tabIndex = this.intent.getStringExtra("EXTRA_TAB_INDEX_INDEX");
      probes[1] = true;
      if (!(this.activity.getCurrentFragment() instanceof MessageFragment)) {
         probes[2] = true;
      } else {
         probes[3] = true;
         // The cast is safe because of the instanceof check above, provided the current fragment
         // does not change between the two calls.
         MessageFragment fragment = (MessageFragment)this.activity.getCurrentFragment();
         probes[4] = true;
         fragment.selectTabByType(tabIndex);
         probes[5] = true;
      }

      probes[6] = true;
   }

   /**
    * Creates the probe array on first use and caches it in probeData.
    */
   private static boolean[] $jacocoInit() {
      boolean[] probes = probeData;
      if (probes == null) {
         probes = Offline.getProbes(1305307467340738147L, "com/pelrotia/matchmaker/hongniang/activity/MainTabActivity$12", 7);
         probeData = probes;
      }
      return probes;
   }
}
