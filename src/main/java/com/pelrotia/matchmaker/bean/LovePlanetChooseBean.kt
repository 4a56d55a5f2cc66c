package com.pelrotia.matchmaker.bean

/**
 *  @Des: 心动星球选择的星光bean
 */
class LovePlanetChooseBean(var stage: Int, var seatid: String)
