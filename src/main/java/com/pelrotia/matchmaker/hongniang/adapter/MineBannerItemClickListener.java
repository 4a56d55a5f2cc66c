/*
 * Handles a tap on a banner item in MineListAdapter. It looks up the banner at the tapped position
 * in the list from access$9800, turns that banner's goto URL into a route with
 * UrlParser.parseGotoUrl, and hands the route to GotoUtils.handleUri together with whatever
 * MineListAdapter.access$9700 returns.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.ClickGuardUtil;
import com.pelrotia.matchmaker.util.UrlParser;
import com.pelrotia.matchmaker.view.banner.listener.BannerItemClickListener;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class MineBannerItemClickListener implements BannerItemClickListener {
    private static transient boolean[] $jacocoData;

    final MineListAdapter this$0;

    // Lazily fetches the coverage probe array of this class.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(3902948444102961075L, "com/pelrotia/matchmaker/hongniang/adapter/MineListAdapter$4", 3);
            $jacocoData = probes;
        }
        return probes;
    }

    MineBannerItemClickListener(MineListAdapter mineListAdapter) {
        boolean[] probes = $jacocoInit();
        this.this$0 = mineListAdapter;
        probes[0] = true;
    }

    @Override
    public void onItemClick(int i) {
        boolean[] probes = $jacocoInit();
        // A tap that ClickGuardUtil reports as too fast returns here, so a rapid second tap does
        // not start navigation again.
        if (ClickGuardUtil.isFastClick()) {
            probes[1] = true;
            return;
        }
        // Position i indexes getBannerConf() with no bounds check, so it must match the list the
        // banner was filled from.
        GotoUtils.handleUri(MineListAdapter.access$9700(this.this$0), UrlParser.parseGotoUrl(MineListAdapter.access$9800(this.this$0).getBannerConf().get(i).getGoto_url()));
        probes[2] = true;
    }
}
