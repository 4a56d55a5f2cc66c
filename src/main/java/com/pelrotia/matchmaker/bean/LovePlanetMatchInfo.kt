package com.pelrotia.matchmaker.bean

/**
 *
 * description 心动星球分数匹配 匹配数据实体
 */
class LovePlanetMatchInfo(var leftPerson: LovePlanetUserInfo, var rightPerson: LovePlanetUserInfo, var starValue: String?, var starTip: String?)
