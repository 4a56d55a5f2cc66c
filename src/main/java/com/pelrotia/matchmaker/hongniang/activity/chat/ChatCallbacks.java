package com.pelrotia.matchmaker.hongniang.activity.chat;

import com.pelrotia.matchmaker.bean.GiftSendResponse;
import com.pelrotia.matchmaker.hongniang.activity.chat.v1.ChatCallback;
import com.pelrotia.matchmaker.net.response.BaseResponse;

public final class ChatCallbacks {

    private ChatCallbacks() {
    }

    /**
     * A ChatCallback for the gift-before-chat steps: onSuccess carries the chat type the server
     * answered (or null), onFailure the failed response (or null when there is none).
     */
    public abstract static class RemoteInfoCallback extends ChatCallback {

        public void onFailure(BaseResponse<GiftSendResponse> response) {
            onFailed(response);
        }
    }
}
