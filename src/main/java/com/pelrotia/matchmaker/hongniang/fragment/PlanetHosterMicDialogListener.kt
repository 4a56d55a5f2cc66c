/*
 * Behaves exactly like HosterMicDialogListener: a positive click posts a new RoomMessageEvent to
 * the default EventBus with eventid "10000003" and isHoster true.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil

import org.greenrobot.eventbus.EventBus

class PlanetHosterMicDialogListener: AlertUtil.DialogListener {
    override fun negativeClick() {
    }

    override fun positiveClick() {
        val event = RoomMessageEvent()
        event.eventid = "10000003"
        event.isHoster = true
        EventBus.getDefault().post(event)
    }

}
