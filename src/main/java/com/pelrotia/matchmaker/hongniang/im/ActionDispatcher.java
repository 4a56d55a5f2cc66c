/*
 * Singleton that passes each action and event to EventRegistry.dispatchAction, which picks the
 * listeners and the thread.
 */
package com.pelrotia.matchmaker.hongniang.im;

public class ActionDispatcher {

    private static final ActionDispatcher INSTANCE = new ActionDispatcher();

    private ActionDispatcher() {
    }

    public static ActionDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(String action, Object event) {
        EventRegistry.getInstance().dispatchAction(action, event);
    }
}
