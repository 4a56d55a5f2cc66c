/*
 * On each notification, encodes the URL given at construction with UriUtil.encodeGotoUrl and opens
 * it through GotoUtils. The emitted value is ignored.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.HnObserver;
import com.pelrotia.matchmaker.util.UriUtil;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class UrlOpenHandler extends HnObserver {
   // Coverage probes for this class.
   private static transient boolean[] probeData;
   final MainTabActivity activity;
   final String url;

   UrlOpenHandler(MainTabActivity activity, String url) {
      this.activity = activity;
      this.url = url;
      boolean[] probes = $jacocoInit();
      probes[0] = true;
   }

   @Override
   public void onHnNext(Object value) {
      boolean[] probes = $jacocoInit();
      // The application context is passed here, not the activity itself.
      GotoUtils.openUri(this.activity.getApplicationContext(), UriUtil.encodeGotoUrl(this.url));
      probes[1] = true;
   }

   /**
    * Creates the probe array on first use and caches it in probeData.
    */
   private static boolean[] $jacocoInit() {
      boolean[] probes = probeData;
      if (probes == null) {
         probes = Offline.getProbes(-6094153373385476773L, "com/pelrotia/matchmaker/hongniang/activity/MainTabActivity$3", 2);
         probeData = probes;
      }
      return probes;
   }
}
