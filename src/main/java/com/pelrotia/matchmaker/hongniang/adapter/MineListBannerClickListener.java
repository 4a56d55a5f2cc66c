/*
 * Handles clicks on the mine list banner. It ignores rapid repeat clicks, then opens the encoded
 * goto URL of the banner at the clicked position.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.pelrotia.matchmaker.bean.BannerBean;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.view.banner.listener.BannerClickListener;

class MineListBannerClickListener implements BannerClickListener {
    MineListBannerClickListener(MineAdapter adapter) {
        this.adapter = adapter;
    }

    final MineAdapter adapter;
    @Override
    public void onBannerClick(int position) {
        // Drops the click when SingleClickUtil reports it as a fast click, so a quick double tap
        // does not open the target twice.
        if (SingleClickUtil.isFastClick()) {
            return;
        }
        // The position indexes mineInfo's banner list as it is at click time, so it must be within
        // that list's range or get throws.
        GotoUtils.openUri(adapter.activity, UriUtil.encodeGotoUrl(adapter.mineInfo.getBannerConf().get(position).getGoto_url()));
    }
}
