/*
 * Single-method callback that receives a clicked item's integer position.
 */
package com.pelrotia.matchmaker.view.banner.listener;

public interface BannerItemClickListener {

    void onItemClick(int position);
}
