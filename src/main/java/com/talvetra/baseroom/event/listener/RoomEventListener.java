/*
 * Marker interface that declares no methods for implementers to supply.
 */
package com.talvetra.baseroom.event.listener;

public interface RoomEventListener {
}
