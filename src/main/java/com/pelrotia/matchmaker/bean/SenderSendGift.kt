package com.pelrotia.matchmaker.bean

/**送礼*/
data class SenderSendGift(var price:Double)
