/*
 * Handles taps on the lover room banner. Taps that SingleClickUtil reports as too fast are
 * dropped; otherwise the tapped banner's id is logged as an event, and then its goto URL is
 * encoded and opened from the fragment's activity.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import com.pelrotia.matchmaker.bean.DynamicResponse;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.view.banner.listener.BannerClickListener;

import java.util.ArrayList;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class LoverRoomBannerClickListener implements BannerClickListener {

    private static transient boolean[] $jacocoData;

    final LoverRoomFragment fragment;
    /**
     * A raw list whose elements are cast to DynamicResponse.Banner. It is held by reference, so
     * later edits by the caller show up here.
     */
    final ArrayList banners;

    LoverRoomBannerClickListener(LoverRoomFragment fragment, ArrayList banners) {
        boolean[] $jacocoInit = $jacocoInit();
        this.fragment = fragment;
        this.banners = banners;
        $jacocoInit[0] = true;
    }

    @Override
    public void onBannerClick(int position) {
        boolean[] $jacocoInit = $jacocoInit();
        if (SingleClickUtil.isFastClick()) {
            $jacocoInit[1] = true;
            return;
        }
        // ArrayList.get throws IndexOutOfBoundsException when position is outside the list, so the
        // list must match the pages shown. The event is logged before navigation and stays
        // recorded even if opening the link throws.
        LogEventUtils.logEventWithId("2-8", "banner_e", ((DynamicResponse.Banner) this.banners.get(position)).id);
        $jacocoInit[2] = true;
        // The same element is read again by position, so the id logged and the URL opened come
        // from one banner.
        GotoUtils.openUri(this.fragment.getActivity(), UriUtil.encodeGotoUrl(((DynamicResponse.Banner) this.banners.get(position)).goto_url));
        $jacocoInit[3] = true;
    }

    // Coverage probe array of this class, fetched once.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(7567074444295002475L, "com/pelrotia/matchmaker/hongniang/fragment/LoverRoomFragment$6",
                    4);
            $jacocoData = probes;
        }
        return probes;
    }
}
