/*
 * Class with no members; only its type carries meaning, so instances are interchangeable.
 */
package com.pelrotia.matchmaker.bean;

public class CloseCreateRoomView {
}
