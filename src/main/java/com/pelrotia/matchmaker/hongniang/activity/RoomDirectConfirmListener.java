/*
 * Confirm handler for a room dialog. A positive click that is not rejected as a rapid repeat first
 * stores a true flag under the user id. It then passes the captured response, source type, both
 * texts and index unchanged to RoomActivity.handleApplyResponse. A negative click does nothing.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.hongniang.utils.SharedPreferencesUtil;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.util.SingleClickUtil;

class RoomDirectConfirmListener implements AlertUtil.DialogListener {
    final RoomActivity room;
    final String userId;
    final BaseResponse response;
    final int sourceType;
    final String text1;
    final String text2;
    final int index;

    RoomDirectConfirmListener(RoomActivity room, String userId, BaseResponse response, int sourceType, String text1,
            String text2, int index) {
        this.room = room;
        this.userId = userId;
        this.response = response;
        this.sourceType = sourceType;
        this.text1 = text1;
        this.text2 = text2;
        this.index = index;
    }

    @Override
    public void positiveClick() {
        if (SingleClickUtil.isFastClick()) {
            return;
        }
        // The flag is written before the response is handled, so it is already set even if that
        // handling throws.
        SharedPreferencesUtil.putAdBoolean(this.room, this.userId, true);
        RoomActivity.handleApplyResponse(room, response, sourceType, text1, text2, index);
    }

    @Override
    public void negativeClick() {
    }
}
