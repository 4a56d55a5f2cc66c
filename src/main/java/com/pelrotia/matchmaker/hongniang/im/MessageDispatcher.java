/*
 * Static slot where MessageReceiveManager records its current receiver; the private constructor
 * blocks instances.
 */
package com.pelrotia.matchmaker.hongniang.im;

public final class MessageDispatcher {

    public static OnMessageReceiveListener currentReceiver;

    private MessageDispatcher() {
    }
}
