/*
 * Observer for a permission request. When an RxPermissions Permission arrives, it hides the
 * permission description and starts the activity's camera capture only if permission was granted.
 * Values of other types are ignored.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat;

import com.tbruyelle.rxpermissions2.Permission;
import com.pelrotia.matchmaker.bean.ShowPermissionDesc;
import com.pelrotia.matchmaker.util.HnObserver;

import org.greenrobot.eventbus.EventBus;

class PermissionResultObserver extends HnObserver {
    final ChatActivity chatActivity;

    PermissionResultObserver(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onHnNext(Object o) {
        if (o instanceof Permission) {
            EventBus.getDefault().post(new ShowPermissionDesc(false));
            // A denied permission only hides the description; capture is not started and no
            // message is shown here.
            if (((Permission) o).granted) {
                chatActivity.startCameraCapture();
            }
        }
    }
}
