/*
 * Opens one user's medal link when a view is clicked. The User captured at construction supplies
 * gotoUrl.medal, UrlParser.parseGotoUrl converts it, and GotoUtils.handleUri receives the result
 * along with whatever MineListAdapter.access$9700 returns.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.view.View;

import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.UrlParser;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class MineGotoUrlClickListener implements View.OnClickListener {
    private static transient boolean[] $jacocoData;

    final MineListAdapter this$0;
    /**
     * Fixed at construction, so binding a different user needs a new listener.
     */
    final User val$user;

    // Lazily fetches the coverage probe array of this class.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(-8143156212943437016L, "com/pelrotia/matchmaker/hongniang/adapter/MineListAdapter$1", 2);
            $jacocoData = probes;
        }
        return probes;
    }

    MineGotoUrlClickListener(MineListAdapter mineListAdapter, User user) {
        boolean[] probes = $jacocoInit();
        this.this$0 = mineListAdapter;
        this.val$user = user;
        probes[0] = true;
    }

    @Override
    public void onClick(View view) {
        boolean[] probes = $jacocoInit();
        // gotoUrl is read without a null check, so a user whose gotoUrl is null throws
        // NullPointerException here.
        GotoUtils.handleUri(MineListAdapter.access$9700(this.this$0), UrlParser.parseGotoUrl(this.val$user.gotoUrl.medal));
        probes[1] = true;
    }
}
