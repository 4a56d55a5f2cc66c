/*
 * Callback TextBanner calls with the displayed line's index on click.
 */
package com.pelrotia.matchmaker.view.banner.listener;

public interface OnBannerClickListener {

    void onBannerClick(int position);
}
