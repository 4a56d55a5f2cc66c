/*
 * Supplies banner images for MineListAdapter's banner: each item object is cast to BannerBean, and
 * its pic_url goes to ImageLoader.load together with the given context and target ImageView. The
 * position argument is not used.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.pelrotia.matchmaker.bean.BannerBean;
import com.pelrotia.matchmaker.image.ImageLoader;
import com.pelrotia.matchmaker.view.banner.loader.BannerImageLoader;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class MineBannerImageLoader extends BannerImageLoader {
    private static transient boolean[] $jacocoData;

    final MineListAdapter this$0;

    // Lazily fetches the coverage probe array of this class.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            // The probe array has 4 slots, so every index set in this class must stay below 4;
            // indexes 0 to 2 are set here.
            probes = Offline.getProbes(8899919069203222285L, "com/pelrotia/matchmaker/hongniang/adapter/MineListAdapter$2", 4);
            $jacocoData = probes;
        }
        return probes;
    }

    MineBannerImageLoader(MineListAdapter mineListAdapter) {
        boolean[] probes = $jacocoInit();
        this.this$0 = mineListAdapter;
        probes[0] = true;
    }

    @Override
    public void displayImage(Context context, Object obj, ImageView imageView, int i) {
        boolean[] probes = $jacocoInit();
        // The cast expects the banner to be filled with BannerBean items; any other type throws
        // ClassCastException, and a null obj fails when getPic_url is called.
        BannerBean bannerBean = (BannerBean) obj;
        probes[1] = true;
        ImageLoader.load(context, bannerBean.getPic_url(), imageView);
        probes[2] = true;
    }
}
