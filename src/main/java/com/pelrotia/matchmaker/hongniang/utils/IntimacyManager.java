/*
 * Batches lookups of each session's online time and keeps them in memory. addListener answers from
 * the cache when it can; otherwise it queues the listener under its session id and, for the first
 * listener of that id, hands the id to the request pool. returnCache, the pool callback, sends one
 * getUserOnlineTime call for a batch of uids, and deliver caches each result and drains the queued
 * listeners. The cache and listener map are each read and written only inside their own lock,
 * because callers and results may run on different threads.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelrotia.matchmaker.bean.IntimacyAndOnlineBean;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.RequestPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntimacyManager implements RequestPool.Callback<String> {

    public interface IntimacyListener {
        void onSuccess(IntimacyAndOnlineBean bean);

        void onError();
    }

    public interface IntimacyCallback {
        void onFailure();

        void onResult(IntimacyAndOnlineBean bean);
    }

    private static class InstanceHolder {
        private static final IntimacyManager INSTANCE = new IntimacyManager();
    }

    public static IntimacyManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private final Map<String, IntimacyAndOnlineBean> cache = new HashMap<>();
    private final Map<String, List<IntimacyListener>> listeners = new HashMap<>();
    private final RequestPool<String> pool = new RequestPool<>(this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private IntimacyManager() {
    }

    public void addListener(final String sessionId, final IntimacyListener listener) {
        if (sessionId == null || listener == null) {
            return;
        }
        final IntimacyAndOnlineBean cached;
        synchronized (cache) {
            cached = cache.get(sessionId);
        }
        // A cache hit is posted to the main thread, so the listener never runs before addListener
        // returns; results from deliver are called on whatever thread runs deliver.
        if (cached != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(cached);
                }
            });
            return;
        }
        boolean first;
        synchronized (listeners) {
            List<IntimacyListener> list = listeners.get(sessionId);
            first = list == null;
            if (first) {
                list = new ArrayList<>();
                listeners.put(sessionId, list);
            }
            list.add(listener);
        }
        // Only the listener that created the list starts a request; later ones for the same id
        // wait on it, so each id has at most one request in flight.
        if (first) {
            pool.addToPool(sessionId);
        }
    }

    public void requestIntimacy(String sessionId, final IntimacyCallback callback) {
        if (callback == null) {
            return;
        }
        // addListener drops a null sessionId, so in that case the callback is never called.
        addListener(sessionId, new IntimacyListener() {
            @Override
            public void onSuccess(IntimacyAndOnlineBean bean) {
                callback.onResult(bean);
            }

            @Override
            public void onError() {
                callback.onFailure();
            }
        });
    }

    public void clearCache() {
        synchronized (cache) {
            cache.clear();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void returnCache(List<String> sessionIds) {
        final List<String> ids = new ArrayList<>(sessionIds);
        final List<String> uids = new ArrayList<>();
        for (String id : ids) {
            uids.add(uidOf(id));
        }
        // With no API service, every waiting listener gets onError and nothing is cached.
        if (ApiHelper.getApiService() == null) {
            deliver(ids, null);
            return;
        }
        ApiHelper.getApiService().getUserOnlineTime("getUserOnlineTime", new Gson().toJson(uids))
                .compose(ResponseTransformer.handleNoToast())
                .compose(TheadHelper.applySchedulers())
                .subscribe(result -> deliver(ids, result), throwable -> deliver(ids, null));
    }

    /**
     * A null result means failure: no bean is built or cached, and each waiting listener gets
     * onError. On success a bean is made even when the map lacks the uid, with onlineTime left
     * null. Removing the listener list lets a later addListener for an uncached id start a new
     * request.
     */
    private void deliver(List<String> sessionIds, Map<?, ?> result) {
        for (String sessionId : sessionIds) {
            IntimacyAndOnlineBean bean = null;
            if (result != null) {
                bean = new IntimacyAndOnlineBean();
                bean.sessionId = sessionId;
                Object online = result.get(uidOf(sessionId));
                bean.onlineTime = online == null ? null : String.valueOf(online);
                synchronized (cache) {
                    cache.put(sessionId, bean);
                }
            }
            List<IntimacyListener> waiting;
            synchronized (listeners) {
                waiting = listeners.remove(sessionId);
            }
            if (waiting == null) {
                continue;
            }
            for (IntimacyListener listener : waiting) {
                if (bean != null) {
                    listener.onSuccess(bean);
                } else {
                    listener.onError();
                }
            }
        }
    }

    /**
     * Takes the text after the last underscore, e.g. "msg_123" gives "123", while "abc" stays
     * "abc".
     */
    private static String uidOf(String sessionId) {
        int index = sessionId.lastIndexOf('_');
        return index >= 0 ? sessionId.substring(index + 1) : sessionId;
    }
}
