/*
 * Receives the location result at the end of the create-room permission chain. It reports that
 * result through handlePermissionResult, and opens CreateRoomActiviy only when it was granted;
 * non-Permission values are ignored.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import com.tbruyelle.rxpermissions2.Permission;
import com.pelrotia.matchmaker.hongniang.activity.CreateRoomActiviy;
import com.pelrotia.matchmaker.util.HnObserver;

class LoverRoomPermissionObserver extends HnObserver {
    final LoverRoomFragment fragment;
    LoverRoomPermissionObserver(LoverRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHnNext(Object o) {
        if (!(o instanceof Permission)) {
        } else {
            Permission permission = (Permission) o;
            fragment.handlePermissionResult(permission);
            if (permission.granted) {
                CreateRoomActiviy.start(fragment.getActivity());
            }
        }
    }

}
