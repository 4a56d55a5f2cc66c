/*
 * Handles taps on FriendRoomFragment's banner. After a fast-click guard, the tapped position
 * selects an entry from the bean's banner configuration, and that entry's goto URL is encoded and
 * opened from the fragment's host activity.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import com.pelrotia.matchmaker.bean.BannerBean;
import com.pelrotia.matchmaker.bean.ChargeBannerBean;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.view.banner.listener.BannerClickListener;

class FriendBannerClickListener implements BannerClickListener {
    final FriendRoomFragment fragment;
    final ChargeBannerBean bean;

    FriendBannerClickListener(FriendRoomFragment fragment, ChargeBannerBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }
    @Override
    public void onBannerClick(int position) {
        if (SingleClickUtil.isFastClick()) {
            return;
        }
        // The position indexes getBannerConf() directly, so the banner must show exactly those
        // entries in the same order.
        GotoUtils.openUri(fragment.getActivity(), UriUtil
                .encodeGotoUrl(bean.getBannerConf().get(position).getGoto_url()));
    }
}
