package com.pelrotia.matchmaker.hongniang.adapter;

import android.view.View;

import com.pelrotia.matchmaker.hongniang.AntiTokenStore;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.StatisticsUtil;
import com.pelrotia.matchmaker.util.UrlParser;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class MineMissionClickListener implements View.OnClickListener {
    private static transient boolean[] $jacocoData;

    final MineListAdapter this$0;

    // Lazily fetches the coverage probe array of this class.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(8543118065195080555L, "com/pelrotia/matchmaker/hongniang/adapter/MineListAdapter$5", 3);
            $jacocoData = probes;
        }
        return probes;
    }

    MineMissionClickListener(MineListAdapter mineListAdapter) {
        boolean[] probes = $jacocoInit();
        this.this$0 = mineListAdapter;
        probes[0] = true;
    }

    @Override
    public void onClick(View view) {
        boolean[] probes = $jacocoInit();
        // The event is logged before navigation, so it is already recorded even if handleUri
        // throws.
        StatisticsUtil.logEvent("mytab_mission");
        probes[1] = true;
        // The mission URL goes through UrlParser.encode before it becomes the sourceURL parameter
        // of the outer goto URI, with the context taken from MineListAdapter.access$9700.
        GotoUtils.handleUri(MineListAdapter.access$9700(this.this$0), "goto://WebView_Page_Protocol?sourceURL=" + UrlParser.encode(AntiTokenStore.MISSION_URL));
        probes[2] = true;
    }
}
