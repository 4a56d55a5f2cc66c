package com.pelrotia.matchmaker.hongniang.permission.rom

/**
 * The makers whose launchers show an unread badge the app can set.
 */
object RomBadgeSupport {
    fun isHuawei(): Boolean = RomUtils.isHuawei()

    fun isOppo(): Boolean = RomUtils.isOppo()

    fun isVivo(): Boolean = RomUtils.isVivo()
}
