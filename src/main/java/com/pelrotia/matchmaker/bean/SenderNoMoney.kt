package com.pelrotia.matchmaker.bean

/**余额不足*/
data class SenderNoMoney(var scene:Int)
