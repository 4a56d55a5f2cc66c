/*
 * Resolves a user's online status for request keys of the form msg_uid and reports it through a
 * callback on the main thread. requestOnlineTime registers the callback. It answers from an
 * in-memory cache by uid when the entry is under three minutes old. Otherwise it hands the key to
 * a CachePoolUtil, which later returns collected keys through returnCache. Those keys are grouped
 * by uid and fetched from the API in batches of at most 50. Each result becomes a Message to
 * UserOnlineTimeHandler, which shares the callbacks and onlineTimeCache maps, caches network data
 * and invokes and removes the callbacks.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.pelrotia.matchmaker.bean.OnlineTimeBean;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.CachePoolUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.MapUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.TimeUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取&管理=用户==在线时间==
 */
public class UserOnlineTimeManager implements CachePoolUtil.CacheReturner<String> {
    /**
     * Keyed by the full msg_uid key. A second request with the same key before the first is
     * answered replaces the earlier callback, so only the latest one is called.
     */
    HashMap<String, OnlineTimeCallback> callbacks;
    /**
     * Keyed by uid alone, so keys with different msg prefixes for the same user share one cached
     * result.
     */
    HashMap<String, OnlineTimeBean> onlineTimeCache;
    /**
     * Collects keys passed to addToPool and hands them back in groups through returnCache, with
     * this class as the returner.
     */
    private CachePoolUtil<String> loader;
    //用于将子线程接口请求下来的数据，发送到主线程进行处理
    private Handler handler;

    /**
     * The holder class is initialized on first access, and JVM class initialization creates the
     * single instance once. The constructor is still public, so separate instances with their own
     * maps can exist.
     */
    public static UserOnlineTimeManager getInstance() {
        return UserOnlineTimeManager.InstanceHolder.INSTANCE;
    }

    public UserOnlineTimeManager() {
        callbacks = new HashMap<>();
        onlineTimeCache = new HashMap<>();
        loader = new CachePoolUtil<>(this);
        // Bound to the main looper so that cache writes and callback calls in the handler run on
        // the main thread.
        handler = new UserOnlineTimeHandler(this, Looper.getMainLooper());
    }

    /**
     * 获取数据
     * 1.如果缓存中有数据，但是存在时间超过3分钟，则请求接口数据
     * 2.如果缓存中存在数据，并且时间在3分钟以内，直接使用
     * 3.如果缓存中没有数据，则请求接口得到数据
     *
     * @param key      sessionId
     * @param callback 获取数据后回调
     */
    public void requestOnlineTime(final String key, OnlineTimeCallback callback) {
        // The callback is stored before the key is checked, so a key without "_" returns below
        // with its callback kept but never called.
        callbacks.put(key, callback);
        // For example, "chat_42" gives msg "chat" and uid "42". In "a_1_2" only the first two
        // parts are used, so uid is "1".
        String[] split = key.split("_");
        if (split.length < 2) return;
        final String msg = split[0];
        final String uid = split[1];
        OnlineTimeBean onlineTimeBean = onlineTimeCache.get(uid);
        if (onlineTimeBean == null) {
            loader.addToPool(key);
            return;
        }
        //超过3分钟需要忽略重新加载一次
        if (TimeUtil.isOlderThanMinutes(onlineTimeBean.cacheTime, 3)) {
            loader.addToPool(key);
            return;
        }
        // what 1 marks a memory hit. Even on the main thread, the callback runs later from the
        // queue, not before this method returns.
        Message message = handler.obtainMessage(1);
        Bundle data = new Bundle();
        data.putString("uid", uid);
        data.putString("msg", msg);
        data.putString("source", "from_memory");
        data.putSerializable("info", onlineTimeBean);
        message.setData(data);
        message.setTarget(handler);
        message.sendToTarget();
    }

    /**
     * 处理缓存池返回的所有key，按uid分组后请求接口
     */
    @SuppressLint("CheckResult")
    @Override
    public void returnCache(List<String> keys) {
        // uidList gets the uid once per key, so it can hold duplicates. uidMap queues the keys per
        // uid in arrival order. For example, keys [a_1, b_1, c_2] give uidList [1, 1, 2] and
        // uidMap {1: [a_1, b_1], 2: [c_2]}.
        List<String> uidList = new ArrayList<>();
        Map<String, List<String>> uidMap = new HashMap<>();

        for (int i = 0; i < keys.size(); i++) {
            if (StringUtils2.isEmpty(keys.get(i))) continue;
            String[] split = keys.get(i).split("_");
            if (split.length < 2) continue;
            String uid = split[1];
            if (StringUtils2.isEmpty(uid)) continue;
            uidList.add(uid);
            // Appends to the existing queue for a uid, otherwise starts a new one.
            if (ListUtil.isNotEmpty(uidMap.get(uid))) {
                List<String> strings = uidMap.get(uid);
                strings.add(keys.get(i));
                uidMap.put(uid, strings);
            } else {
                List<String> item = new ArrayList<>();
                item.add(keys.get(i));
                uidMap.put(uid, item);
            }
        }
        if (ListUtil.isNotEmpty(uidList) && MapUtil.isNotEmpty(uidMap)) {
            fetchOnlineTimes(uidList, uidMap);
        }
    }

    /**
     * 接口请求数据并且统一缓存
     */
    @SuppressLint("CheckResult")
    private void fetchOnlineTimes(final List<String> uidList, final Map<String, List<String>> uidMap) {
        // Splits the uid list into chunks of 50 per request. For example, 120 uids become requests
        // of 50, 50 and 20.
        final List<List<String>> avoidOverrunList = ListUtil.partition(uidList, 50);
        for (int i = 0; i < avoidOverrunList.size(); i++) {
            final List<String> batch = avoidOverrunList.get(i);
            // Each batch is sent as a JSON array of uids and is handled independently, so one
            // failing batch only fails the keys in it.
            ApiHelper.getApiService().getUserOnlineTime("getUserOnlineTime", new Gson().toJson(batch))
                    .compose(ResponseTransformer.handleNoToast())
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(new Consumer<HashMap>() {
                        @Override
                        public void accept(HashMap result) throws Exception {
                            dispatchResults(batch, uidMap, result);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On error the results are dispatched as null, so every key in the
                            // batch gets onFailure rather than waiting forever.
                            dispatchResults(batch, uidMap, null);
                        }
                    });
        }
    }

    //将网络返回的结果封装好Bundle发送给Handler进行分发
    private void dispatchResults(List<String> uidList, Map<String, List<String>> uidMap, HashMap<String, String> result) {
        // Each uid entry in the batch takes the first key still queued for that uid. Because a uid
        // appears once per key, duplicates use up the keys in order. For example, [1, 1] with
        // queue [a_1, b_1] answers a_1 and then b_1.
        if (ListUtil.isNotEmpty(uidList)) {
            for (int j = 0; j < uidList.size(); j++) {
                List<String> sessions = uidMap.get(uidList.get(j));
                if (!ListUtil.isNotEmpty(sessions)) continue;
                String sessionId = sessions.get(0);
                // This removes from the shared uidMap list, so a later batch containing the same
                // uid takes the next key rather than repeating one.
                sessions.remove(0);
                if (!StringUtils2.isNotEmpty(sessionId)) continue;
                String[] split1 = sessionId.split("_");
                String msg = split1[0];
                String uid = split1[1];

                Message message = handler.obtainMessage(0);
                Bundle data = new Bundle();
                data.putString("uid", uid);
                data.putString("msg", msg);
                data.putString("source", "from_network");
                // A non-empty result yields a bean even if it has no entry for this uid, in which
                // case onlineTime is null. cacheTime is the arrival time, and the three-minute
                // check counts from it. A null or empty result sends a null bean, which the
                // handler turns into onFailure.
                if (MapUtil.isNotEmpty(result)) {
                    OnlineTimeBean bean = new OnlineTimeBean();
                    bean.onlineTime = result.get(uid);
                    bean.cacheTime = System.currentTimeMillis();
                    data.putSerializable("info", bean);
                } else {
                    data.putSerializable("info", null);
                }
                message.setData(data);
                message.setTarget(handler);
                message.sendToTarget();
            }
        }
    }

    /**
     * Called on the handler's looper, at most once per registered key: onSuccess with a bean whose
     * sessionId is the key, or onFailure when no data came back.
     */
    public interface OnlineTimeCallback {
        void onFailure();

        void onSuccess(OnlineTimeBean onlineTimeBean);
    }

    private static class InstanceHolder {
        private static final UserOnlineTimeManager INSTANCE = new UserOnlineTimeManager();
    }
}
