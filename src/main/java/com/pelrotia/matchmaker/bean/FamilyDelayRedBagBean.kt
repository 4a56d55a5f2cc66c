package com.pelrotia.matchmaker.bean

/**
 *
 * @Description: pa_family_group 延时红包 每个item
 */
class FamilyDelayRedBagBean(
    var bagId: String?, var delayTime: Long,
    var redBagType: Int,var timeStamp: Long = System.currentTimeMillis()
) {

}
