/*
 * Handles the result of the like request sent by LikeCallback.onLikeKeepingChat and updates the
 * owning PersonProfilerActivity through that LikeCallback. On success it dismisses the progress
 * indicator, sets page state 1, hides the content and placeholder views, shows the chat icon and
 * posts a RefreshHomeEvent for the profile's loverId. onOpenChat opens ChatActivity with arguments
 * chosen from the owner's actionType.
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

class ChatPromptListener implements RequestCallback {
    final LikeCallback owner;

    ChatPromptListener(LikeCallback this$0) {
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
        // The event goes out on the default EventBus with 1 and this profile's loverId, so any
        // subscriber can refresh its view of this profile.
        EventBus.getDefault().post(new RefreshHomeEvent(1, this.owner.activity.loverId));
    }

    @Override // com.pelrotia.matchmaker.hongniang.im.RequestCallback
    public void onOpenChat() {
        // actionType 3 passes trailing arguments 0, 1; actionType 1 passes 1, 0; any other value
        // uses launchChatWithSource, which takes no trailing flags.
        if (this.owner.actionType == 3) {
            // Concatenating with "" turns avatarUrl into a String, and a null value becomes the
            // text "null".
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
            // Only an ApiException with code 10408 changes the page, in the same way onSuccess
            // does but with no RefreshHomeEvent; any other failure only dismisses the progress
            // indicator.
            if (responseException.getCode() == 10408) {
                this.owner.activity.setPageState(1);
                this.owner.activity.contentView.setVisibility(8);
                this.owner.activity.chatIcon.setImageResource(R.drawable.bg_profile_chat);
                this.owner.activity.placeholderView.setVisibility(8);
            }
        }
    }
}
