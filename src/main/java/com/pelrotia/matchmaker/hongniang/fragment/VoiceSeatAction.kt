/*
 * Function object that, when invoked, calls sendMessage on the voice fragment's presenter with the
 * event's seat id and two empty strings.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent

class VoiceSeatAction(private val fragment : SuperVoiceFragment,
                      private val event : RoomMessageEvent):() -> Unit {


    override fun invoke() {
        fragment.presenter().sendMessage(event.seatid, "", "")
    }

}
