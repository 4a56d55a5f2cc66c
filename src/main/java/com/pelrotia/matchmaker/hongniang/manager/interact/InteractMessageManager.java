/*
 * Forwards interaction-message requests to MessageDistributor: setting the reply handler, loading
 * a page of sessions and updating remote info for an id. Each method fetches the distributor anew
 * and does nothing when it is null, so calls made before it exists are dropped.
 */
package com.pelrotia.matchmaker.hongniang.manager.interact;

import android.os.Handler;

import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;

public class InteractMessageManager {

    private static class InstanceHolder {
        private static final InteractMessageManager INSTANCE = new InteractMessageManager();
    }

    public static InteractMessageManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setHandler(Handler handler) {
        MessageDistributor distributor = MessageDistributor.getInstance();
        if (distributor != null) {
            distributor.setReplyHandler(handler);
        }
    }

    public void loadInteractMessages(int startIndex, int pageSize) {
        MessageDistributor distributor = MessageDistributor.getInstance();
        if (distributor == null) {
            return;
        }
        distributor.loadSessionPage(startIndex, pageSize);
    }

    public void deleteInteractMessage(String id) {
        MessageDistributor distributor = MessageDistributor.getInstance();
        // Null ids are dropped here; an empty id is still forwarded.
        if (distributor == null || id == null) {
            return;
        }
        distributor.updateRemoteInfo(id);
    }
}
