/*
 * Single-method listener that receives a named event with an untyped message payload.
 */
package com.pelrotia.matchmaker.hongniang.im;

public interface MessageCallback {
    void onEvent(String event, Object message);
}
