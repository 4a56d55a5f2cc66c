/*
 * Records lover room banner exposure. On a page selection, while the fragment is visible and its
 * scroll offset is under 97 dp, a position not yet in the fragment's exposed collection is added,
 * written to MLog, and logged as an event carrying that banner's id.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import androidx.viewpager.widget.ViewPager;

import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.resdownloader.log.MLog;
import com.pelrotia.matchmaker.bean.DynamicResponse;
import com.pelrotia.matchmaker.util.LogEventUtils;

import java.util.ArrayList;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class LoverRoomBannerPageListener implements ViewPager.OnPageChangeListener {

    private static transient boolean[] $jacocoData;

    final LoverRoomFragment fragment;

    /**
     * Held by reference and indexed directly by page position, so it must list the banners in page
     * order.
     */
    final ArrayList banners;

    LoverRoomBannerPageListener(LoverRoomFragment fragment, ArrayList banners) {
        boolean[] $jacocoInit = $jacocoInit();
        this.fragment = fragment;
        this.banners = banners;
        $jacocoInit[0] = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        boolean[] probes = $jacocoInit();
        probes[10] = true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        boolean[] probes = $jacocoInit();
        probes[1] = true;
    }

    @Override
    public void onPageSelected(int position) {
        boolean[] $jacocoInit = $jacocoInit();
        // Each banner position is handled only once.
        if (!LoverRoomFragment.isUserVisible(this.fragment)) {
            $jacocoInit[2] = true;
        } else if (Math.abs(LoverRoomFragment.getScrollOffset(this.fragment)) >= DisplayUtils.dpToPxRaw(97.0f)) {
            $jacocoInit[3] = true;
        } else if (LoverRoomFragment.getExposedPositions(this.fragment).contains(Integer.valueOf(position))) {
            $jacocoInit[4] = true;
        } else {
            $jacocoInit[5] = true;
            // The position is added before the lookup below, so if banners.get throws, it is
            // already marked and is not logged on a later selection.
            LoverRoomFragment.getExposedPositions(this.fragment).add(Integer.valueOf(position));
            $jacocoInit[6] = true;
            MLog.e("kkkk", position + "----");
            $jacocoInit[7] = true;
            // A position past the end of banners throws IndexOutOfBoundsException from
            // ArrayList.get.
            LogEventUtils.logEventWithId("2-8", "banner_e", ((DynamicResponse.Banner) this.banners.get(position)).id);
            $jacocoInit[8] = true;
        }
        $jacocoInit[9] = true;
    }

    // Coverage probe array of this class, fetched once.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            // Indexes 0 to 10 are marked across this class, matching the count of 11.
            probes = Offline.getProbes(2606857450913652087L, "com/pelrotia/matchmaker/hongniang/fragment/LoverRoomFragment$5",
                    11);
            $jacocoData = probes;
        }
        return probes;
    }
}
