/*
 * Tracks which follow room banner pages have been shown. On a page selection, the index is added
 * to the fragment's exposed-position collection, but only while the fragment is visible to the
 * user and its scroll offset stays under 97 dp. The scroll callbacks do nothing beyond marking
 * their probes.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import androidx.viewpager.widget.ViewPager;

import com.talvetra.framework.utils.DisplayUtils;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class FollowRoomPageChangeListener implements ViewPager.OnPageChangeListener {

    private static transient boolean[] $jacocoData;

    final FollowRoomFragment fragment;

    FollowRoomPageChangeListener(FollowRoomFragment fragment) {
        boolean[] $jacocoInit = $jacocoInit();
        this.fragment = fragment;
        $jacocoInit[0] = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[8] = true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
    }

    @Override
    public void onPageSelected(int position) {
        boolean[] $jacocoInit = $jacocoInit();
        // Each banner position is handled only once.
        if (!FollowRoomFragment.isUserVisible(this.fragment)) {
            $jacocoInit[2] = true;
        } else if (Math.abs(FollowRoomFragment.getScrollOffset(this.fragment)) >= DisplayUtils.dpToPxRaw(97.0f)) {
            $jacocoInit[3] = true;
        } else if (FollowRoomFragment.getExposedPositions(this.fragment).contains(Integer.valueOf(position))) {
            $jacocoInit[4] = true;
        } else {
            $jacocoInit[5] = true;
            FollowRoomFragment.getExposedPositions(this.fragment).add(Integer.valueOf(position));
            $jacocoInit[6] = true;
        }
        $jacocoInit[7] = true;
    }

    // Coverage probe array of this class, fetched once.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            // Indexes 0 to 8 are marked in this class, matching the count of 9.
            probes = Offline.getProbes(2690365258546451174L, "com/pelrotia/matchmaker/hongniang/fragment/FollowRoomFragment$6",
                    9);
            $jacocoData = probes;
        }
        return probes;
    }
}
