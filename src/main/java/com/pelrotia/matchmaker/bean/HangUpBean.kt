package com.pelrotia.matchmaker.bean

//是否上麦数据更新
data class HangUpBean(var isUp: Boolean)
