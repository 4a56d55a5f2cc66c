/*
 * Keeps listeners per action name, with "*" as a wildcard list that receives every action.
 * Registration, removal and the lookup in dispatchAction all lock the instance. Delivery then runs
 * on a snapshot outside the lock, so listeners that register or unregister during delivery do not
 * disturb it. clearListeners drops the per-action lists but keeps the wildcard one.
 */
package com.pelrotia.matchmaker.hongniang.im;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventRegistry {

    private static final String ALL_ACTIONS = "*";
    /**
     * volatile lets the double-checked creation in getInstance publish the instance safely across
     * threads.
     */
    private static volatile EventRegistry instance;

    /**
     * Each list keeps registration order, which is the order listeners are called in.
     */
    private final Map<String, List<OnMessageReceiveListener>> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventRegistry() {
    }

    public static EventRegistry getInstance() {
        if (instance == null) {
            synchronized (EventRegistry.class) {
                if (instance == null) {
                    instance = new EventRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * A null array or listener is ignored, and a listener already registered for an action is not
     * added again.
     */
    public synchronized void addListener(String[] actions, OnMessageReceiveListener listener) {
        if (actions == null || listener == null) {
            return;
        }
        for (String action : actions) {
            List<OnMessageReceiveListener> list = listeners.get(action);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(action, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void registerListener(String[] actions, OnMessageReceiveListener listener) {
        addListener(actions, listener);
    }

    public void register(OnMessageReceiveListener listener) {
        addListener(new String[]{ALL_ACTIONS}, listener);
    }

    /**
     * Removes the listener from every list. Emptied lists stay in the map.
     */
    public synchronized void unregister(OnMessageReceiveListener listener) {
        for (List<OnMessageReceiveListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    public synchronized void clearListeners() {
        // With listeners on "a" and on "*", only the "*" list survives.
        List<OnMessageReceiveListener> all = listeners.get(ALL_ACTIONS);
        listeners.clear();
        if (all != null && !all.isEmpty()) {
            listeners.put(ALL_ACTIONS, all);
        }
    }

    public void removeListeners() {
        clearListeners();
    }

    public void dispatchAction(final String action, final Object event) {
        final List<OnMessageReceiveListener> targets = new ArrayList<>();
        synchronized (this) {
            List<OnMessageReceiveListener> list = listeners.get(action);
            if (list != null) {
                // Listeners for the action come first. Wildcard listeners follow unless already
                // present, so a listener on both gets one call.
                targets.addAll(list);
            }
            List<OnMessageReceiveListener> all = listeners.get(ALL_ACTIONS);
            if (all != null) {
                for (OnMessageReceiveListener listener : all) {
                    if (!targets.contains(listener)) {
                        targets.add(listener);
                    }
                }
            }
        }
        if (targets.isEmpty()) {
            return;
        }
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                for (OnMessageReceiveListener listener : targets) {
                    listener.momoEventReceive(action, event);
                }
            }
        };
        // On the main thread delivery happens before this method returns; from any other thread it
        // is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            mainHandler.post(deliver);
        }
    }
}
