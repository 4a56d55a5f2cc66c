/*
 * Runs on the looper given by UserAvatarManager and delivers each user-info message to the
 * callback registered under the same key, then removes that key so a callback fires at most once
 * per registration.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;
import com.pelrotia.matchmaker.util.MapUtil;

/**
 * 把用户信息结果分发给 UserAvatarManager 中等待的回调
 */
class UserAvatarHandler extends Handler {

    final UserAvatarManager manager;

    UserAvatarHandler(UserAvatarManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        String objectId = msg.getData().getString("uid");
        int position = msg.getData().getInt("position");
        // Keys are position followed by uid as a string, e.g. 3 and "abc" give "3abc"; a message
        // whose key was cleared is ignored.
        if (MapUtil.isNotEmpty(manager.pendingCallbacks) && manager.pendingCallbacks.get(position + objectId) != null) {
            UsersBean info = null;
            if ((info = (UsersBean) msg.getData().getSerializable("info")) != null) {
                // Only what 0, a fresh fetch, is written to the user cache; what 1 came from the
                // cache or a failure.
                if (msg.what == 0) {
                    HiGameKit.getInstance().getUserMap().put(objectId, info);
                }
                manager.pendingCallbacks.get(position + objectId).onLoaded(info);

            } else {
                manager.pendingCallbacks.get(position + objectId).onNotFound();
            }
            manager.pendingCallbacks.remove(position + objectId);
        }
    }

}
