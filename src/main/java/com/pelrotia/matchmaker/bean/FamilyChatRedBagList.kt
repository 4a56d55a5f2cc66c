package com.pelrotia.matchmaker.bean

/**
 *
 * @Description: pa_family_group
 *
 *     "delayRedBags": [
 *         {"timeStamp":1462388886666,"bagId":"xxx","delayTime":6666}
 *     ],
 *     "popRedBags": ["xx","xxx"]
 */
class FamilyChatRedBagList(
    var delayRedBags: MutableList<FamilyDelayRedBagBean>,
    var popRedBags: MutableList<String>
)
