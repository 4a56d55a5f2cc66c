/*
 * Auth callback for a `ChatActivity`. On success it shows page 5 of the object from
 * `ChatActivity.access$16700`, or restarts that object's countdown; errors and the real-person
 * requirement are ignored.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat;

import com.pelrotia.matchmaker.hongniang.utils.ActionHelper;

import org.jetbrains.annotations.NotNull;

class ChatStateCallback implements ActionHelper.AuthCallback {
    final ChatActivity activity;

    ChatStateCallback(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // com.pelrotia.matchmaker.hongniang.utils.ActionHelper.AuthCallback
    public void onSuccess() {
        if (ChatActivity.access$16700(this.activity) == null) {
            return;
        }
        // If page 5 is already showing, setting it again would change nothing, so the countdown is
        // restarted instead.
        if (ChatActivity.access$16700(this.activity).pageIndex == 5) {
            ChatActivity.access$16700(this.activity).startCountdown();
        } else {
            ChatActivity.access$16700(this.activity).setPageIndex(5);
        }
    }

    @Override // com.pelrotia.matchmaker.hongniang.utils.ActionHelper.AuthCallback
    public void onError(@NotNull Throwable e) {
    }

    @Override // com.pelrotia.matchmaker.hongniang.utils.ActionHelper.AuthCallback
    public void onRealPersonRequired() {
    }
}
