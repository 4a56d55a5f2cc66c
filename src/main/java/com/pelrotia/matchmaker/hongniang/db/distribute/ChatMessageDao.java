/*
 * Process-wide registry, created lazily through a holder class, for distribute and cost listeners,
 * per-user callbacks and a single user list callback, plus an in-memory set of users marked as
 * gift paid. saveMessage hands messages to MessageDistributor. The getters return the live
 * collections, not copies, and add and remove ignore null listeners.
 */
package com.pelrotia.matchmaker.hongniang.db.distribute;

import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.callback.UserListListener;
import com.pelrotia.matchmaker.hongniang.im.beans.ChatMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class ChatMessageDao {

    public interface DistributeListener {
        void onTotalCount(int count);

        void onSessionChanged(boolean isNew, Session session);

        void onSessionRemoved(String remoteId, String sessionType);

        void onUnreadChanged(String sessionId, int unreadNum);
    }

    public interface CostListener {
        void onRangeChanged(int from, int to);
    }

    /**
     * Copy-on-write sets let listeners be added or removed while another thread iterates, and
     * adding the same listener twice keeps one entry.
     */
    private final Set<DistributeListener> distributeListeners = new CopyOnWriteArraySet<>();
    private final Set<CostListener> costListeners = new CopyOnWriteArraySet<>();
    private final Map<String, UserListener> userCallbacks = new ConcurrentHashMap<>();
    /**
     * Held only in memory, so marks last for the life of this instance.
     */
    private final Set<String> giftPaidUsers = Collections.synchronizedSet(new HashSet<String>());
    private volatile UserListListener userCallback;

    /**
     * The holder class is initialized on the first getInstance call, which the JVM makes
     * thread-safe without explicit locking.
     */
    private static class InstanceHolder {
        private static final ChatMessageDao INSTANCE = new ChatMessageDao();
    }

    public static ChatMessageDao getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void addDistributeListener(DistributeListener listener) {
        if (listener != null) distributeListeners.add(listener);
    }

    public void removeDistributeListener(DistributeListener listener) {
        if (listener != null) distributeListeners.remove(listener);
    }

    public Set<DistributeListener> getDistributeListeners() {
        return distributeListeners;
    }

    public void addCostListener(CostListener listener) {
        if (listener != null) costListeners.add(listener);
    }

    public void removeCostListener(CostListener listener) {
        if (listener != null) costListeners.remove(listener);
    }

    public Set<CostListener> getCostListeners() {
        return costListeners;
    }

    public UserListListener getUserCallback() {
        return userCallback;
    }

    /**
     * Only one callback is kept; each call replaces it, and null clears it.
     */
    public void setUserCallback(UserListListener callback) {
        userCallback = callback;
    }

    public Map<String, UserListener> getUserCallbacks() {
        return userCallbacks;
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so a null id is ignored and a null callback
     * removes the entry.
     */
    public void putUserCallback(String userId, UserListener callback) {
        if (userId == null) return;
        if (callback == null) {
            userCallbacks.remove(userId);
        } else {
            userCallbacks.put(userId, callback);
        }
    }

    /**
     * Silently dropped when the message is null or no distributor exists.
     */
    public void saveMessage(ChatMessage message) {
        if (message == null || MessageDistributor.getInstance() == null) return;
        MessageDistributor.getInstance().saveMessage(message);
    }

    /**
     * Null or empty ids are not recorded, and isGiftPaid returns false for null.
     */
    public void markGiftPaid(String remoteUid) {
        if (remoteUid != null && remoteUid.length() > 0) giftPaidUsers.add(remoteUid);
    }

    public boolean isGiftPaid(String remoteUid) {
        return remoteUid != null && giftPaidUsers.contains(remoteUid);
    }
}
