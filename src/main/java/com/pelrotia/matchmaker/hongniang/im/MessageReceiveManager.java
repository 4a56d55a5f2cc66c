/*
 * Keeps at most one receiver registered through it at a time. register first removes the previous
 * receiver from EventRegistry, then adds the new one for the given actions and records it in
 * MessageDispatcher.currentReceiver. Both methods synchronize on the single instance, so a swap
 * never interleaves with another.
 */
package com.pelrotia.matchmaker.hongniang.im;

public class MessageReceiveManager {

    private static final MessageReceiveManager INSTANCE = new MessageReceiveManager();

    private MessageReceiveManager() {
    }

    public static MessageReceiveManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String[] actions, OnMessageReceiveListener listener) {
        unregister();
        EventRegistry.getInstance().addListener(actions, listener);
        MessageDispatcher.currentReceiver = listener;
    }

    public synchronized void unregister() {
        OnMessageReceiveListener current = MessageDispatcher.currentReceiver;
        if (current != null) {
            EventRegistry.getInstance().unregister(current);
        }
        MessageDispatcher.currentReceiver = null;
    }
}
