/*
 * Callbacks for a delayed red bag and an outgoing one; FamilyChatViewModel treats null as no bag.
 */
package com.pelrotia.matchmaker.hongniang.activity.familychat

import com.pelrotia.matchmaker.bean.FamilyDelayRedBagBean

interface FamilyRedBagListener {
    fun onDelayedBag(bag: FamilyDelayRedBagBean?)

    fun onOutgoingBag(bag: FamilyDelayRedBagBean?)
}
