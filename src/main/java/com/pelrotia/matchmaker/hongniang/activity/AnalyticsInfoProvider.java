/*
 * Supplies the logging base class with a channel name and the current user id, both looked up
 * again on each call. The channel comes from WalleChannelReader for the application context and
 * falls back to a fixed default when the reader gives none. The user id comes from the HiGameKit
 * singleton.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.talvetra.momo.mulog.LogInfoProvider;
import com.meituan.android.walle.WalleChannelReader;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.hongniang.HiGameKit;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class AnalyticsInfoProvider extends LogInfoProvider {
   // Coverage probes for this class.
   private static transient boolean[] probeData;
   final MainTabActivity activity;

   AnalyticsInfoProvider(MainTabActivity activity) {
      this.activity = activity;
      boolean[] probes = $jacocoInit();
      probes[0] = true;
   }

   @Override
   protected String getChannel() {
      boolean[] probes = $jacocoInit();
      // Defaults to "primary" when no channel is set.
      String channel = "primary";
      probes[1] = true;
      // A null result keeps the default; otherwise the reader is queried a second time and that
      // value is returned.
      if (WalleChannelReader.getChannel(GameApplication.getContext()) == null) {
         probes[2] = true;
      } else {
         probes[3] = true;
         channel = WalleChannelReader.getChannel(GameApplication.getContext());
         probes[4] = true;
      }

      probes[5] = true;
      return channel;
   }

   @Override
   protected String getUserId() {
      boolean[] probes = $jacocoInit();
      String userId = HiGameKit.getInstance().getCurrentUserHiID();
      probes[6] = true;
      return userId;
   }

   /**
    * Gets the probe array from the JaCoCo offline runtime on the first call and caches it in
    * probeData for later calls.
    */
   private static boolean[] $jacocoInit() {
      boolean[] probes = probeData;
      if (probes == null) {
         probes = Offline.getProbes(-378420742234838187L, "com/pelrotia/matchmaker/hongniang/activity/MainTabActivity$4", 7);
         probeData = probes;
      }
      return probes;
   }
}
