/*
 * Relays session events from the message distributor to registered session listeners on the main
 * thread. One shared instance subscribes itself to the distributor when a listener is added. Each
 * distributor callback is wrapped in an Event, and post snapshots the listener list and replays
 * the Event on the main looper. A listener only hears events posted while it is registered.
 */
package com.pelrotia.matchmaker.hongniang.db.distribute;

import android.os.Handler;
import android.os.Looper;

import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DistributeDAO implements MessageDistributor.MessageListener {

    private static final DistributeDAO INSTANCE = new DistributeDAO();

    /**
     * Copy-on-write, so adding or removing listeners from any thread can run alongside post's
     * snapshot copy without locking.
     */
    private final List<SessionOperateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whichever thread
     * the distributor calls from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface SessionOperateListener {
        void onAddOrUpdateSession(boolean isExist, Session session);

        void updateSessionDraft(String sessionId, String draft);

        void updateSessionUnreadNum(String sessionId, int unreadCount);

        void updateAllSessionUnreadNum(int num);
    }

    private DistributeDAO() {
    }

    public static DistributeDAO getInstance() {
        return INSTANCE;
    }

    public void addListener(SessionOperateListener listener) {
        // Null and already-present listeners are ignored, so each listener is called at most once
        // per event.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        // The relay subscribes to the distributor on every successful add. If getInstance returns
        // null, the listener is still kept, but this add subscribes nothing.
        MessageDistributor distributor = MessageDistributor.getInstance();
        if (distributor != null) {
            distributor.addListener(this);
        }
    }

    public void removeListener(SessionOperateListener listener) {
        listeners.remove(listener);
    }

    private void post(final Event event) {
        // The snapshot is taken on the calling thread. A listener removed before the runnable runs
        // still receives the event, and one added afterwards does not. An empty list queues
        // nothing.
        final List<SessionOperateListener> targets = new ArrayList<>(listeners);
        if (targets.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SessionOperateListener listener : targets) {
                    event.deliver(listener);
                }
            }
        });
    }

    private interface Event {
        void deliver(SessionOperateListener listener);
    }

    @Override
    public void onMessageStatus(final String sessionId, final int unreadCount) {
        post(new Event() {
            @Override
            public void deliver(SessionOperateListener listener) {
                listener.updateSessionUnreadNum(sessionId, unreadCount);
            }
        });
    }

    @Override
    public void onSessionLoaded(final boolean created, final Session session) {
        post(new Event() {
            @Override
            public void deliver(SessionOperateListener listener) {
                // The distributor's created flag is inverted: a newly created session arrives as
                // isExist false, and an existing one arrives as true.
                listener.onAddOrUpdateSession(!created, session);
            }
        });
    }

    @Override
    public void onSessionChanged(final String sessionId, final String draft) {
        post(new Event() {
            @Override
            public void deliver(SessionOperateListener listener) {
                listener.updateSessionDraft(sessionId, draft);
            }
        });
    }

    @Override
    public void onUnreadChanged(final int unread) {
        post(new Event() {
            @Override
            public void deliver(SessionOperateListener listener) {
                listener.updateAllSessionUnreadNum(unread);
            }
        });
    }
}
