/*
 * Adapts UserOnlineTimeManager to a listener keyed by session id: valid ids are passed through,
 * and each result or failure goes unchanged to the listener.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import com.pelrotia.matchmaker.bean.OnlineTimeBean;

public class OnlineTimeManager {

    public interface OnlineTimeListener {
        void onSuccess(OnlineTimeBean bean);

        void onError();
    }

    private static class InstanceHolder {
        private static final OnlineTimeManager INSTANCE = new OnlineTimeManager();
    }

    public static OnlineTimeManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void addListener(String sessionId, final OnlineTimeListener listener) {
        if (sessionId == null || listener == null) {
            return;
        }
        // An id without an underscore fails at once on the caller's thread and makes no request; a
        // null id or listener is simply ignored.
        if (sessionId.indexOf('_') < 0) {
            listener.onError();
            return;
        }
        UserOnlineTimeManager.getInstance().requestOnlineTime(sessionId, new UserOnlineTimeManager.OnlineTimeCallback() {
            @Override
            public void onFailure() {
                listener.onError();
            }

            @Override
            public void onSuccess(OnlineTimeBean onlineTimeBean) {
                listener.onSuccess(onlineTimeBean);
            }
        });
    }
}
