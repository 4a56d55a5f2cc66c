/*
 * Event data for opening the room gift panel toward a given user.
 */
package com.pelrotia.matchmaker.bean.eventbean

class RoomShowGiftPanelEvent(
        val userId: String,
        val pic: String,
        val userName: String,
        val to_role: Int
)
