/*
 * Receives the last permission result of the room-creation chain, passes it to the fragment's
 * handlePermissionResult, and opens the create-room screen only when that result is granted.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import com.tbruyelle.rxpermissions2.Permission;
import com.pelrotia.matchmaker.hongniang.activity.CreateRoomActiviy;
import com.pelrotia.matchmaker.util.HnObserver;

class PermissionSubscriber extends HnObserver {

    final FollowRoomFragment fragment;

    PermissionSubscriber(FollowRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHnNext(Object o) {
        // Any value that is not a Permission is ignored.
        if (!(o instanceof Permission)) {
            return;
        }
        Permission permission = (Permission) o;
        fragment.handlePermissionResult(permission);
        if (permission.granted) {
            CreateRoomActiviy.start(fragment.getActivity());
        }
    }

}
