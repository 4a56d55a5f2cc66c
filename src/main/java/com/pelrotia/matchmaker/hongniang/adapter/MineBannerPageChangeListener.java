/*
 * Logs a statistics event each time a page of MineListAdapter's banner becomes selected.
 * onPageSelected first checks that the banner data from access$9800 exists, that its banner list
 * is not empty and that the index lies inside the list. Only then does it read the selected
 * banner's id, pic_url and banner_name into a map and send it as the my_banner_show event. The two
 * scroll callbacks only record coverage.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import androidx.viewpager.widget.ViewPager;

import com.pelrotia.matchmaker.util.ListUtils;
import com.pelrotia.matchmaker.util.StatisticsUtil;

import java.util.HashMap;
import java.util.Map;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class MineBannerPageChangeListener implements ViewPager.OnPageChangeListener {
    private static transient boolean[] $jacocoData;

    final MineListAdapter this$0;

    // Lazily fetches the coverage probe array of this class.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            // The 16 probes cover indexes 0 to 15: each rejected case sets one of 2 to 5 and then
            // 6, and the logging path sets 7 to 14.
            probes = Offline.getProbes(-5982531146459581834L, "com/pelrotia/matchmaker/hongniang/adapter/MineListAdapter$3", 16);
            $jacocoData = probes;
        }
        return probes;
    }

    MineBannerPageChangeListener(MineListAdapter mineListAdapter) {
        boolean[] probes = $jacocoInit();
        this.this$0 = mineListAdapter;
        probes[0] = true;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        $jacocoInit()[15] = true;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        $jacocoInit()[1] = true;
    }

    @Override
    public void onPageSelected(int i) {
        boolean[] probes = $jacocoInit();
        if (MineListAdapter.access$9800(this.this$0) == null) {
            probes[2] = true;
        } else if (ListUtils.isEmpty(MineListAdapter.access$9800(this.this$0).getBannerConf())) {
            probes[3] = true;
        } else if (i >= MineListAdapter.access$9800(this.this$0).getBannerConf().size()) {
            probes[4] = true;
        } else if (i < 0) {
            probes[5] = true;
        } else {
            // Each field reads the banner list again through access$9800 rather than keeping the
            // element in a local variable.
            String id = MineListAdapter.access$9800(this.this$0).getBannerConf().get(i).getId();
            probes[7] = true;
            String pic_url = MineListAdapter.access$9800(this.this$0).getBannerConf().get(i).getPic_url();
            probes[8] = true;
            String banner_name = MineListAdapter.access$9800(this.this$0).getBannerConf().get(i).getBanner_name();
            probes[9] = true;
            Map<String, Object> hashMap = new HashMap<>();
            probes[10] = true;
            hashMap.put("id", id);
            probes[11] = true;
            hashMap.put("pic_url", pic_url);
            probes[12] = true;
            hashMap.put("banner_name", banner_name);
            probes[13] = true;
            StatisticsUtil.logEventWithParams("my_banner_show", hashMap);
            probes[14] = true;
            // Returning here skips probe 6, which only the rejected cases reach.
            return;
        }
        probes[6] = true;
    }
}
