/*
 * Tells whether the recharge entry should be hidden, using the install channel that Walle reads
 * plus the config and young-mode switch held by HiGameKit.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.model

import com.meituan.android.walle.WalleChannelReader
import com.pelrotia.matchmaker.GameApplication
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.util.StringUtils2

object YoungModeUtil {

    fun isHideRechargeEnter(): Boolean {
        val channel = WalleChannelReader.getChannel(GameApplication.getContext())
        val c = if (channel == null) "primary" else WalleChannelReader.getChannel(GameApplication.getContext())
        val cannelId =
            if (StringUtils2.isEmpty(c)) "primary" else c
        val youngModeSwitch =
            HiGameKit.getInstance().youngModeSwitch
        // Yields false when the config, conf or filterChannels is missing or empty, and true only
        // if the channel is listed and the switch equals 1.
        return HiGameKit.getInstance().dataConfigBean?.conf?.let { conf ->
            if (StringUtils2.isNotEmpty(conf.filterChannels)) {
                conf.filterChannels.contains(cannelId!!) && youngModeSwitch == 1
            } else false
        } ?: false
    }

}
