/*
 * Handles, on the looper it is given, the result messages that UserOnlineTimeManager posts for one
 * request key of the form msg_uid. UserOnlineTimeManager passes the main looper. It reads uid, msg
 * and the OnlineTimeBean from the message bundle and finds the waiting callback in the owner's
 * callbacks map. It stores network results in the owner's cache and then calls onSuccess, or
 * onFailure when no bean came. It then removes the callback, so each registered key is answered
 * once.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelrotia.matchmaker.bean.OnlineTimeBean;
import com.pelrotia.matchmaker.util.MapUtil;

import java.util.HashMap;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class UserOnlineTimeHandler extends Handler {
    private static transient boolean[] $jacocoData;
    /**
     * Owner whose callbacks and onlineTimeCache maps this handler reads and changes directly.
     */
    final UserOnlineTimeManager owner;

    UserOnlineTimeHandler(UserOnlineTimeManager owner, Looper looper) {
        super(looper);
        boolean[] zArr = $jacocoInit();
        this.owner = owner;
        zArr[0] = true;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        boolean[] zArr = $jacocoInit();
        String uid = msg.getData().getString("uid");
        zArr[1] = true;
        String msgFlag = msg.getData().getString("msg");
        zArr[2] = true;
        msg.getData().getString("source");
        zArr[3] = true;
        // The key is rebuilt the same way requestOnlineTime received it, e.g. msg "chat" and uid
        // "42" give "chat_42".
        String sessionId = msgFlag + "_" + uid;
        zArr[4] = true;
        // A message with no registered callback for its key is dropped, for example a second
        // message after the key was already answered and removed.
        if (!MapUtil.isNotEmpty(this.owner.callbacks)) {
            zArr[5] = true;
        } else if (this.owner.callbacks.get(msgFlag + "_" + uid) == null) {
            zArr[6] = true;
        } else {
            zArr[7] = true;
            OnlineTimeBean onlineTimeBean = (OnlineTimeBean) msg.getData().getSerializable("info");
            if (onlineTimeBean != null) {
                // Stamps the bean with its request key so the callback can tell which request it
                // answers.
                onlineTimeBean.sessionId = sessionId;
                // what 0 comes from dispatchResults, which is fresh network data, and is cached by
                // uid. what 1 is a memory hit and is not written back, so its cacheTime keeps its
                // original age.
                if (msg.what != 0) {
                    zArr[8] = true;
                } else {
                    zArr[9] = true;
                    this.owner.onlineTimeCache.put(uid, onlineTimeBean);
                    zArr[10] = true;
                }
                this.owner.callbacks.get(msgFlag + "_" + uid).onSuccess(onlineTimeBean);
                zArr[11] = true;
            } else {
                this.owner.callbacks.get(msgFlag + "_" + uid).onFailure();
                zArr[12] = true;
            }
            // Removing after the callback runs means another message for the same key finds
            // nothing and is ignored at the lookup above.
            HashMap hashMap = this.owner.callbacks;
            hashMap.remove(msgFlag + "_" + uid);
            zArr[13] = true;
        }
        zArr[14] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr == null) {
            zArr = Offline.getProbes(1353458119441488197L, "com/pelrotia/matchmaker/hongniang/utils/UserOnlineTimeManager$1",
                    15);
            $jacocoData = zArr;
        }
        return zArr;
    }
}
