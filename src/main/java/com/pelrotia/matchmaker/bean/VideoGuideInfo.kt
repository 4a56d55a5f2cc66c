package com.pelrotia.matchmaker.bean

/**
 * canPopUp is nullable, so null can arrive as well as 0 or 1.
 */
class VideoGuideInfo(
    var canPopUp: Int? = 0 //0 不弹窗  1 弹窗
)
