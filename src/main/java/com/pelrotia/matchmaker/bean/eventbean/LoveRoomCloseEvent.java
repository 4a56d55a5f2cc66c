/*
 * Field-less class; an instance carries meaning only through its type.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class LoveRoomCloseEvent {
}
