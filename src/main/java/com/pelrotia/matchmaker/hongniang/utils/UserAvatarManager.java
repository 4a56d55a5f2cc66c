/*
 * Looks up user info for list positions, answering from the HiGameKit user cache when possible and
 * otherwise asking MessageDistributor to fetch it. getUserInfo registers the caller's callback
 * under position plus uid. Each outcome, whether a cache hit, a fetched result or a failure, is
 * posted as a message to UserAvatarHandler on the main looper, which invokes and removes that
 * callback. Callbacks therefore arrive after getUserInfo returns, and clearPending makes results
 * still in flight be ignored.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.callback.UserListListener;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.MapUtil;

import java.util.HashMap;
import java.util.List;

public class UserAvatarManager {
    protected static UserAvatarManager instance;

    private String tag = UserAvatarManager.class.getSimpleName();
    /**
     * Read and cleared by UserAvatarHandler, hence package visibility.
     */
    HashMap<String, UserInfoCallback> pendingCallbacks;
    private Handler handler;

    public static UserAvatarManager getInstance() {
        if (instance == null) {
            synchronized (UserAvatarManager.class) {
                instance = new UserAvatarManager();
            }
        }
        return instance;
    }


    public UserAvatarManager() {
        handler = new UserAvatarHandler(this, Looper.getMainLooper());
        pendingCallbacks = new HashMap<>();
    }

    private void fetchUserInfo(final int position, final String uid) {
        MessageDistributor.getInstance().setContact(new UserListListener() {
            @Override
            public void onSuccess(List<UsersBean> list) {
                if (ListUtil.isNotEmpty(list)) {
                    // Message 0 marks a fresh result so the handler caches it; only the first list
                    // entry is used.
                    Message message = handler.obtainMessage(0);
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", uid);
                    bundle.putInt("position", position);
                    bundle.putSerializable("info", list.get(0));
                    message.setData(bundle);
                    message.setTarget(handler);
                    message.sendToTarget();
                } else {
                    // An empty list is handled like a failure, so the handler calls onNotFound.
                    sendResultMessage(position, uid);
                }
            }

            @Override
            public void onFailure() {
                sendResultMessage(position, uid);
            }
        });
        // The listener is installed before the request so the reply can reach it.
        MessageDistributor.getInstance().updateName(uid);
    }


    public void getUserInfo(int position, String uid, UserInfoCallback callback) {

        if (pendingCallbacks != null) {
            // A second request for the same position and uid replaces the earlier callback, so
            // only the newest one is answered.
            pendingCallbacks.put(position + uid, callback);
        }
        if (MapUtil.isNotEmpty(HiGameKit.getInstance().getUserMap())) {
            UsersBean info = HiGameKit.getInstance().getUserMap().get(uid);
            if (info != null) {
                // Posted rather than called directly so the callback runs on the main looper, the
                // same way as fetched results.
                Message message = handler.obtainMessage(1); // 读取联系人缓存
                Bundle bundle = new Bundle();
                bundle.putString("uid", uid);
                bundle.putInt("position", position);
                bundle.putSerializable("info", info);
                message.setData(bundle);
                message.setTarget(handler);
                message.sendToTarget();
            } else {
                fetchUserInfo(position, uid);
            }

        } else {
            fetchUserInfo(position, uid);
        }
    }

    /**
     * 清空所有的操作等待中
     */
    public void clearPending() {
        if (MapUtil.isNotEmpty(pendingCallbacks)) {
            pendingCallbacks.clear();
        }
    }

    @SuppressLint("CheckResult")
    private void sendResultMessage(final int position, final String uid) {
        Message message = handler.obtainMessage(1);
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putInt("position", position);
        // A null info makes the handler find no user and call onNotFound.
        bundle.putParcelable("info", null);
        message.setData(bundle);
        message.setTarget(handler);
        message.sendToTarget();
    }

    public interface UserInfoCallback {
        void onLoaded(UsersBean info);

        void onNotFound();
    }
}
