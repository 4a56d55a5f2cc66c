/*
 * Singleton around its own EventBus built separately from the default bus, so posts reach only
 * subscribers of this instance.
 */
package com.pelrotia.matchmaker.hongniang.im;

import org.greenrobot.eventbus.EventBus;

public class EventBus2 {

    private static final EventBus2 INSTANCE = new EventBus2();

    private final EventBus bus = EventBus.builder().build();

    private EventBus2() {
    }

    public static EventBus2 getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.post(event);
    }
}
