/*
 * Click callback whose default onBannerClick forwards to onItemClick, itself empty.
 */
package com.pelrotia.matchmaker.view.banner.listener;

public interface BannerClickListener {

    default void onBannerClick(int position) {
        onItemClick(position);
    }

    default void onItemClick(int position) {
    }
}
