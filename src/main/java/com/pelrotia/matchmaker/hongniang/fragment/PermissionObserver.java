package com.pelrotia.matchmaker.hongniang.fragment;

import com.tbruyelle.rxpermissions2.Permission;
import com.pelrotia.matchmaker.hongniang.activity.CreateRoomActiviy;
import com.pelrotia.matchmaker.util.HnObserver;

class PermissionObserver extends HnObserver {

    final HotRoomFragment fragment;

    PermissionObserver(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHnNext(Object object) {
        // HnObserver passes Object, so anything that is not a Permission is ignored.
        if (!(object instanceof Permission)) return;
        Permission permission = (Permission) object;
        fragment.handlePermissionResult(permission);
        // Opens the create-room screen only when permission.granted is set on the last permission of the
        // chain.
        if (!permission.granted) return;
        CreateRoomActiviy.start(fragment.getActivity());
    }
}
