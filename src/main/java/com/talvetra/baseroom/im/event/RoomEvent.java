/*
 * Empty class; the type declares no fields or methods.
 */
package com.talvetra.baseroom.im.event;

public class RoomEvent {
}
