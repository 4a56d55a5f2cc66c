package com.pelrotia.matchmaker.hongniang.utils;

import com.pelrotia.matchmaker.bean.UserExtInfoBean;

public class UserExtInfoManager {

    public interface Callback {
        void onFail();

        void onSuccess(UserExtInfoBean bean);
    }

    private static class InstanceHolder {
        private static final UserExtInfoManager INSTANCE = new UserExtInfoManager();
    }

    public static UserExtInfoManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void getUserExtInfo(String key, final Callback callback) {
        if (key == null || key.indexOf('_') < 0) {
            if (callback != null) callback.onFail();
            return;
        }
        UserExtInfoCache.getInstance().fetchUserInfo(key, new UserExtInfoCache.CacheCallback() {
            @Override
            public void onLoaded(UserExtInfoBean info) {
                if (callback == null) return;
                if (info != null) {
                    callback.onSuccess(info);
                } else {
                    callback.onFail();
                }
            }

            @Override
            public void onEmpty() {
                if (callback != null) callback.onFail();
            }
        });
    }

    public void clear() {
        UserExtInfoCache.getInstance().clearCache();
    }
}
