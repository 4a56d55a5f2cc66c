/*
 * Handles the result of the like request sent by LikeCallback.onLikeClosingChat and updates the
 * owning PersonProfilerActivity. Success dismisses the progress indicator, sets page state 1,
 * hides the content and placeholder views (8 is View.GONE), shows the chat icon and posts a
 * RefreshHomeEvent. onOpenChat opens ChatActivity, picking the method and flags from the owner's
 * actionType.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import androidx.annotation.NonNull;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.eventbean.RefreshHomeEvent;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.im.RequestCallback;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.view.ProgressUtils;

import org.greenrobot.eventbus.EventBus;

class LikeSuccessListener implements RequestCallback {
    final LikeCallback owner;

    LikeSuccessListener(LikeCallback this$0) {
        this.owner = this$0;
    }

    @Override // com.pelrotia.matchmaker.hongniang.im.RequestCallback
    public void onSuccess() {
        ProgressUtils.dismiss();
        this.owner.activity.setPageState(1);
        this.owner.activity.contentView.setVisibility(8);
        this.owner.activity.placeholderView.setVisibility(8);
        ProgressUtils.dismiss();
        this.owner.activity.chatIcon.setImageResource(R.drawable.bg_profile_chat);
        // Posted with 1 and the current loverId so that subscribers on the default EventBus can
        // update their copy of this profile.
        EventBus.getDefault().post(new RefreshHomeEvent(1, this.owner.activity.loverId));
    }

    @Override // com.pelrotia.matchmaker.hongniang.im.RequestCallback
    public void onOpenChat() {
        // For 3 the last two arguments are 0, 1, and for 1 they are 1, 0. Every other actionType
        // goes through launchChatWithSource without those flags.
        if (this.owner.actionType == 3) {
            ChatActivity.startChatWithProfile(this.owner.activity, this.owner.activity.loverId, this.owner.activity.userProfile.userName, this.owner.activity.userProfile.avatarUrl + "", "msg", "ownPage", this.owner.activity.fromPage, 0, 1);
        } else if (this.owner.actionType == 1) {
            ChatActivity.startChatWithProfile(this.owner.activity, this.owner.activity.loverId, this.owner.activity.userProfile.userName, this.owner.activity.userProfile.avatarUrl + "", "msg", "ownPage", this.owner.activity.fromPage, 1, 0);
        } else {
            ChatActivity.launchChatWithSource(this.owner.activity, this.owner.activity.loverId, this.owner.activity.userProfile.userName, this.owner.activity.userProfile.avatarUrl + "", "msg", "ownPage", this.owner.activity.fromPage);
        }
    }

    @Override // com.pelrotia.matchmaker.hongniang.im.RequestCallback
    public void onFailure(@NonNull Throwable throwable) {
        ProgressUtils.dismiss();
        if (throwable instanceof ApiException) {
            ApiException responseException = (ApiException) throwable;
            // Error code 10408 gets the same page state, hidden views and chat icon as success but
            // posts no event. Other errors, and throwables that are not ApiException, only dismiss
            // the progress indicator.
            if (responseException.getCode() == 10408) {
                this.owner.activity.setPageState(1);
                this.owner.activity.contentView.setVisibility(8);
                this.owner.activity.chatIcon.setImageResource(R.drawable.bg_profile_chat);
                this.owner.activity.placeholderView.setVisibility(8);
            }
        }
    }
}
