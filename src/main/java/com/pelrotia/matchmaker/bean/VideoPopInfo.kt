package com.pelrotia.matchmaker.bean

/**
 * Unlike WxBindStatus, this is not Serializable and cannot go where Serializable is required.
 */
class VideoPopInfo(
    var canPopUp: Int? = 0 //0 不弹窗  1 弹窗
)
