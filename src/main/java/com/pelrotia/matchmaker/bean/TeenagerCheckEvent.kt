package com.pelrotia.matchmaker.bean

/**
 *  青少年模式返回事件
 * */
data class TeenagerCheckEvent(
    var type: Int
)
