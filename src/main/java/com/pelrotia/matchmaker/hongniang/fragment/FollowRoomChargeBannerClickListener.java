/*
 * Opens the link of a tapped charge banner. Taps that SingleClickUtil reports as too fast are
 * dropped; otherwise the banner config entry at the tapped position supplies a goto URL, which is
 * encoded and opened from the fragment's activity.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import com.pelrotia.matchmaker.bean.BannerBean;
import com.pelrotia.matchmaker.bean.ChargeBannerBean;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.view.banner.listener.BannerClickListener;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class FollowRoomChargeBannerClickListener implements BannerClickListener {

    private static transient boolean[] $jacocoData;

    final FollowRoomFragment fragment;

    final ChargeBannerBean bean;

    FollowRoomChargeBannerClickListener(FollowRoomFragment fragment, ChargeBannerBean bean) {
        boolean[] $jacocoInit = $jacocoInit();
        this.fragment = fragment;
        this.bean = bean;
        $jacocoInit[0] = true;
    }

    @Override
    public void onBannerClick(int position) {
        boolean[] $jacocoInit = $jacocoInit();
        // Checked before the bean is read, so ignored taps never touch the banner config.
        if (SingleClickUtil.isFastClick()) {
            $jacocoInit[1] = true;
            return;
        }
        // position indexes getBannerConf directly, so the bean must be the one the banner pages
        // were built from. getActivity is read at tap time and returns null once the fragment is
        // detached.
        GotoUtils.openUri(this.fragment.getActivity(), UriUtil.encodeGotoUrl(this.bean.getBannerConf().get(position).getGoto_url()));
        $jacocoInit[2] = true;
    }

    // Coverage probe array of this class, fetched once.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(8711870292812248692L, "com/pelrotia/matchmaker/hongniang/fragment/FollowRoomFragment$7",
                    3);
            $jacocoData = probes;
        }
        return probes;
    }
}
