/*
 * Both methods forward a switch to ScaleGrayUtil.checkSwitch; isOpen can also be called statically
 * from Java.
 */
package com.pelrotia.matchmaker.util

object SwitchManager {

    @JvmStatic
    fun isOpen(switchEnum: SwitchEnum): Boolean = ScaleGrayUtil.checkSwitch(switchEnum)

    fun isEnabled(switchEnum: SwitchEnum): Boolean = ScaleGrayUtil.checkSwitch(switchEnum)
}
