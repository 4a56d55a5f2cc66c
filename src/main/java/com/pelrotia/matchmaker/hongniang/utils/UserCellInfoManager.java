package com.pelrotia.matchmaker.hongniang.utils;

import android.os.Handler;
import android.os.Looper;

import com.pelrotia.matchmaker.hongniang.db.service.UsersDBService;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;
import com.pelrotia.matchmaker.util.RequestPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserCellInfoManager implements RequestPool.Callback<String> {

    public interface Callback {
        default void onUserInfoLoaded(UsersBean bean) {
        }

        default void onUserInfo(UsersBean bean) {
        }

        default void onLoaded(UsersBean bean) {
        }

        default void onUserLoaded(UsersBean bean) {
        }

        default void refresh() {
        }

        default void onLoadFailed() {
        }

        default void onError() {
        }

        default void onEmpty() {
        }

        default void onLoadEmpty() {
        }
    }

    public interface UserInfoCallback extends Callback {
        void onUserInfoFailed();

        @Override
        void onUserInfoLoaded(UsersBean bean);
    }

    private static class InstanceHolder {
        private static final UserCellInfoManager INSTANCE = new UserCellInfoManager();
    }

    public static UserCellInfoManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private final Map<String, UsersBean> users = new ConcurrentHashMap<>();
    private final Map<String, Callback> callbacks = new HashMap<>();
    private final RequestPool<String> pool = new RequestPool<>(this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private UserCellInfoManager() {
    }

    public void addCache(String key, Callback callback) {
        if (key == null || callback == null) {
            return;
        }
        synchronized (callbacks) {
            callbacks.put(key, callback);
        }
        UsersBean bean = users.get(uidOf(key));
        if (bean != null) {
            mainHandler.post(() -> deliver(key, bean));
        } else {
            pool.addToPool(key);
        }
    }

    public void clearCache() {
        users.clear();
    }

    @Override
    public void returnCache(List<String> keys) {
        executor.execute(() -> {
            for (String key : keys) {
                String uid = uidOf(key);
                UsersBean bean = users.get(uid);
                if (bean == null && uid.length() > 0) {
                    bean = UsersDBService.getInstance().getUser(uid);
                    if (bean != null) {
                        users.put(uid, bean);
                    }
                }
                final UsersBean found = bean;
                mainHandler.post(() -> deliver(key, found));
            }
        });
    }

    private void deliver(String key, UsersBean bean) {
        Callback callback;
        synchronized (callbacks) {
            callback = callbacks.remove(key);
        }
        if (callback == null) {
            return;
        }
        if (bean != null) {
            bean.sessionId = key.substring(key.indexOf('_') + 1);
            callback.onUserInfoLoaded(bean);
            callback.onUserInfo(bean);
            callback.onLoaded(bean);
            callback.onUserLoaded(bean);
        } else {
            if (callback instanceof UserInfoCallback) {
                ((UserInfoCallback) callback).onUserInfoFailed();
            }
            callback.refresh();
            callback.onLoadFailed();
            callback.onError();
            callback.onEmpty();
            callback.onLoadEmpty();
        }
    }

    private static String uidOf(String key) {
        int index = key.lastIndexOf('_');
        return index >= 0 ? key.substring(index + 1) : key;
    }
}
