package com.pelrotia.matchmaker.bean

/**
 * @Desc 服务端客户端日志采集开关
 */
data class ClientLogSwitchBean(
    var imCost: Int //im收发时长统计点
)
