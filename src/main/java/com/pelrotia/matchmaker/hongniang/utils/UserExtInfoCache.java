/*
 * Looks up extra info for users named in msgId_userId keys, serving from an in-memory map when it
 * can and otherwise queuing keys in a RequestPool. When the pool calls returnCache, keys are
 * grouped by user, fetched from the API in batches and merged into the map. Once every batch has
 * answered, each key's result is posted through CacheHandler. Callbacks are stored by key in
 * pendingCallbacks before any lookup and are consumed by the handler on the main looper.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.pelrotia.matchmaker.bean.UserExtInfoBean;
import com.pelrotia.matchmaker.innergoto.constant.MapHelper;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListHelper;
import com.pelrotia.matchmaker.util.RequestPool;
import com.pelrotia.matchmaker.util.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class UserExtInfoCache implements RequestPool.Callback<String> {

    /**
     * Cache keyed by user id; filled only from batch responses and emptied by clearCache.
     */
    public HashMap<String, UserExtInfoBean> userExtInfos;
    /**
     * Waiting callbacks keyed by the full msgId_userId string; a second fetch for the same key
     * replaces the first callback.
     */
    public HashMap<String, com.pelrotia.matchmaker.hongniang.utils.UserExtInfoCache.CacheCallback> pendingCallbacks;

    private RequestPool<String> loader;

    private Handler handler;



    public interface CacheCallback {
        void onLoaded(UserExtInfoBean info);

        void onEmpty();
    }

    private static class InstanceHolder {
        private static UserExtInfoCache instance = new UserExtInfoCache();
    }

    public static UserExtInfoCache getInstance() {
        return UserExtInfoCache.InstanceHolder.instance;
    }

    public UserExtInfoCache() {
        userExtInfos = new HashMap<>();
        pendingCallbacks = new HashMap<>();

        loader = new RequestPool<>(this);
        // Bound to the main looper so callbacks run on the main thread whatever thread posts the
        // result.
        handler = new com.pelrotia.matchmaker.hongniang.utils.CacheHandler(this, Looper.getMainLooper());
    }




    /**
     * The key must contain an underscore with the user id after it, otherwise reading the second
     * part throws. Example: 'm7_u3' registers the callback under 'm7_u3' and looks up user 'u3'.
     */
    public void fetchUserInfo(String msg,  CacheCallback callback) {
        pendingCallbacks.put(msg, callback);

        // key format: msgId_userId
        String[] strings = msg.split("_");

        String msgId = strings[0];
        String userId = strings[1];

        // An empty cache skips the lookup and always sends the key to the network queue.
        if (MapHelper.isEmpty(userExtInfos)) {
            loader.addToPool(msg);
        } else {
            UserExtInfoBean info = userExtInfos.get(userId);
            if (info != null) {
                Message message = handler.obtainMessage(1);
                Bundle bundle = new Bundle();
                bundle.putString("uid", userId);
                bundle.putString("msg", msgId);
                bundle.putString("source", "from_memory");
                bundle.putSerializable("info", info);
                message.setData(bundle);
                message.setTarget(handler);
                // The handler ignores the what code, so 1 here and 0 for network results are
                // treated the same.
                message.sendToTarget();
            } else {
                loader.addToPool(msg);
            }
        }
    }

    public void clearCache(){
        userExtInfos.clear();
    }

    @SuppressLint("CheckResult")
    public void fetchBatches(List<String> userIds, Map<String, List<String>> oldList) {
        // Splits the ids into lists of at most 50; for 120 ids that gives 3 requests.
        List<List<String>> batchList = ListHelper.partition(userIds, 50);

        // Counts answered requests, successes and errors alike, so delivery happens after the last
        // of them even if some failed.
        final AtomicInteger callback = new AtomicInteger(0);

        for (int i = 0; i < batchList.size(); i++) {
            ApiHelper.getApiService()
                    .batchUserExtInfo("batchUserExtInfo", new Gson().toJson(batchList.get(i)))
                    .compose(ResponseTransformer.handleNoToast())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(fetched -> {
                        callback.getAndIncrement();

                        if (!MapHelper.isEmpty(fetched)) {
                            userExtInfos.putAll(fetched);
                        }

                        // deliver once every batch has answered
                        if (callback.get() != batchList.size()) {
                            return;
                        } else {
                            deliverFetched(userIds, oldList);
                        }
                    }, error -> {
                        callback.getAndIncrement();

                        if (callback.get() != batchList.size()) {
                            return;
                        } else {
                            deliverFetched(userIds, oldList);
                        }
                    });
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void returnCache(List<String> msgIds) {
        List<String> userIds = new ArrayList<>();
        Map<String, List<String>> oldList = new HashMap<>();

        for (int i = 0; i < msgIds.size(); i++) {
            String temp = msgIds.get(i);

            String[] strings = temp.split("_");

            // Keys with no user part are dropped and never delivered, so their callbacks stay
            // pending.
            if (strings.length < 2) {
                continue;
            }

            String userId = strings[1];
            if (StringHelper.isEmpty(userId)) {
                continue;
            }

            // A user with several keys is added once per key, so userIds may repeat;
            // deliverFetched relies on this to visit every key.
            userIds.add(userId);

            if (ListHelper.isNotEmpty(oldList.get(userId))) {
                List<String> old2 = oldList.get(userId);
                old2.add(msgIds.get(i));
                oldList.put(userId, old2);
            } else {
                List<String> old2 = new ArrayList<>();
                old2.add(msgIds.get(i));
                oldList.put(userId, old2);
            }
        }

        if (!ListHelper.isNotEmpty(userIds)) {
            return;
        }

        if (MapHelper.isEmpty(oldList)) {
            return;
        }

        fetchBatches(userIds, oldList);
    }

    /**
     * Walks userIds and takes the next unused key from that user's list on each visit. Example:
     * keys a_u1 and b_u1 give userIds [u1, u1] and oldList {u1: [a_u1, b_u1]}; the first pass
     * posts a_u1 and the second posts b_u1.
     */
    private void deliverFetched(List<String> userIds, Map<String, List<String>> oldList) {
        if (!ListHelper.isNotEmpty(userIds)) {
            return;
        }

        for (int i = 0; i < userIds.size(); i++) {

            List<String> old = oldList.get(userIds.get(i));
            if (!ListHelper.isNotEmpty(old)) {
                continue;
            }

            String msgId = old.get(0);
            old.remove(0);

            if (!StringHelper.isNotEmpty(msgId)) {
                continue;
            }

            String[] strings = msgId.split("_");

            msgId = strings[0];
            String userId = strings[1];

            // May be null when the user was not in any successful response; the handler then drops
            // the callback without calling it.
            UserExtInfoBean info = userExtInfos.get(userId);

            Message message = handler.obtainMessage(0);
            Bundle bundle = new Bundle();
            bundle.putString("uid", userId);
            bundle.putString("msg", msgId);
            bundle.putString("source", "from_network");
            bundle.putSerializable("info", info);
            message.setData(bundle);
            message.setTarget(handler);
            message.sendToTarget();
        }
    }


}
