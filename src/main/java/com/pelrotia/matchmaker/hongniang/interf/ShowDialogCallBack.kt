/*
 * Callback for showing a video guide; the default implementation does nothing.
 */
package com.pelrotia.matchmaker.hongniang.interf

import com.pelrotia.matchmaker.bean.HomePageVideoGuideBean

interface ShowDialogCallBack {
    fun showGuide(homePageVideoGuide: HomePageVideoGuideBean?, interval: Long) {
    }
}
