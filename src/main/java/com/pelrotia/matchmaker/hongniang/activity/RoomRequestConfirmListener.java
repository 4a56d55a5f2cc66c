/*
 * Confirm handler for a room gift request. A positive click that is not rejected as a rapid repeat
 * asks the room to check audio and camera permission. Only on success does it call sendGift2 with
 * the captured response, index, mid and name. Cancelling the dialog or failing the permission
 * check does nothing.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack;

class RoomRequestConfirmListener implements AlertUtil.DialogListener {
    final RoomActivity room;
    final BaseResponse response;
    final int index;
    final String mid;
    final String name;

    RoomRequestConfirmListener(RoomActivity room, BaseResponse response, int index, String mid, String name) {
        this.room = room;
        this.response = response;
        this.index = index;
        this.mid = mid;
        this.name = name;
    }

    @Override
    public void positiveClick() {
        // isFastClick filters double taps, so one confirmation cannot start two permission checks
        // and two sends.
        if (SingleClickUtil.isFastClick()) {
            return;
        }
        // selection stays as it was.
        this.room.checkAudioCameraPermission(new IRequestCallBack<Object>() {
            @Override
            public void onSuccess(@Nullable Object result) {
                room.sendGift2(response, index, mid, name, 0);
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public void negativeClick() {
    }
}
