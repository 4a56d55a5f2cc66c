/*
 * Single-method click callback that receives an integer position argument.
 */
package com.pelrotia.matchmaker.view.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
