/*
 * Bridges the adapter's load-more callback to ApplyManFragment: each time the list asks for more
 * rows, the fragment's static loadMore is called with the fragment and with the index held by the
 * response captured at construction.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrotia.matchmaker.bean.GuardListResponse;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class ApplyManLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private static transient boolean[] $jacocoData;

    final GuardListResponse response;

    final ApplyManFragment fragment;

    /**
     * Both references are kept for the listener's lifetime, so a newer response held by the
     * fragment is not seen here unless a new listener is installed.
     */
    ApplyManLoadMoreListener(ApplyManFragment applyManFragment, GuardListResponse guardListResponse) {
        boolean[] $jacocoInit = $jacocoInit();
        this.fragment = applyManFragment;
        this.response = guardListResponse;
        $jacocoInit[0] = true;
    }

    @Override
    public void onLoadMoreRequested() {
        boolean[] $jacocoInit = $jacocoInit();
        // index is read at call time, so changes made to this same response object are picked up
        // by the next request.
        ApplyManFragment.loadMore(this.fragment, this.response.index);
        $jacocoInit[1] = true;
    }

    // Coverage probe array of this class, fetched once.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            // Only indexes 0 and 1 are marked in this class, so the count of 2 must grow if a
            // probe is added.
            probes = Offline.getProbes(-8796147777277351204L, "com/pelrotia/matchmaker/hongniang/fragment/ApplyManFragment$3",
                    2);
            $jacocoData = probes;
        }
        return probes;
    }
}
