/*
 * Runs on the looper it is given and hands a loaded UserExtInfoBean to the callback waiting in
 * UserExtInfoCache, then drops that callback so it fires at most once.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelrotia.matchmaker.bean.UserExtInfoBean;
import com.pelrotia.matchmaker.innergoto.constant.MapHelper;

class CacheHandler extends Handler {

    final UserExtInfoCache cache;

    CacheHandler(UserExtInfoCache cache, Looper looper) {
        super(looper);
        this.cache = cache;
    }

    @Override
    public void handleMessage(Message msg) {
        String userId = msg.getData().getString("uid");
        String messageId = msg.getData().getString("msg");
        msg.getData().getString("source");

        // Rebuilds the msgId_userId key that fetchUserInfo stored the callback under, from the two
        // parts carried separately in the bundle.
        String key = messageId + "_" + userId;
        if (MapHelper.isEmpty(cache.pendingCallbacks)) {
            return;
        }

        if (cache.pendingCallbacks.get(key) == null) {
            return;
        }

        UserExtInfoBean info = (UserExtInfoBean) msg.getData().getSerializable("info");

        // With no info the callback is not invoked, but it is still removed below, so each key
        // gets at most one delivery either way.
        if (info != null) {
            cache.pendingCallbacks.get(key).onLoaded(info);
        }

        cache.pendingCallbacks.remove(key);
    }
}
