package com.pelrotia.matchmaker.hongniang.activity.chat.v1;

import com.pelrotia.matchmaker.bean.GiftSendResponse;
import com.pelrotia.matchmaker.net.response.BaseResponse;

/**
 * Result of a chat request (remote info, gift or resend). Only onSuccess(String) has to be given.
 */
public abstract class ChatCallback {

    public abstract void onSuccess(String result);

    public void onSuccess() {
        onSuccess(null);
    }

    public void onFailed(BaseResponse<GiftSendResponse> response) {
    }

    public void onResend() {
    }
}
