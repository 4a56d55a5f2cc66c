/*
 * Shows each picture of the friend room banner: the View overload casts the view to ImageView and
 * delegates, and the ImageView overload casts the item to BannerBean and hands its picture URL to
 * ImageLoaderUtil together with the owning fragment.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelrotia.matchmaker.bean.BannerBean;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.view.banner.loader.BannerImageLoader;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class FriendRoomBannerImageLoader extends BannerImageLoader {

    private static transient boolean[] $jacocoData;

    final FriendRoomFragment fragment;

    FriendRoomBannerImageLoader(FriendRoomFragment fragment) {
        boolean[] $jacocoInit = $jacocoInit();
        this.fragment = fragment;
        $jacocoInit[0] = true;
    }

    /**
     * ClassCastException follows if the banner supplies a view that is not an ImageView; the
     * context argument is passed through untouched.
     */
    public void displayImage(Context context, Object item, View view, int position) {
        boolean[] $jacocoInit = $jacocoInit();
        displayImage(context, item, (ImageView) view, position);
        $jacocoInit[3] = true;
    }

    public void displayImage(Context context, Object item, ImageView imageView, int position) {
        boolean[] $jacocoInit = $jacocoInit();
        // Items must be BannerBean; any other item type fails here.
        BannerBean bannerBean = (BannerBean) item;
        $jacocoInit[1] = true;
        // The loader gets the fragment stored at construction rather than the context parameter.
        ImageLoaderUtil.displayUrlFromFragment(this.fragment, bannerBean.getPic_url(), imageView);
        $jacocoInit[2] = true;
    }

    // Coverage probe array of this class, fetched once.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(-1640074650153041113L,
                    "com/pelrotia/matchmaker/hongniang/fragment/FriendRoomFragment$5", 4);
            $jacocoData = probes;
        }
        return probes;
    }
}
