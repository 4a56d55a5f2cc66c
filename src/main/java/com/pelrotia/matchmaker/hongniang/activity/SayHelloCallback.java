/*
 * Handles the result of a like request from PersonProfilerActivity. Success sets callStatus to 1,
 * hides both cards, shows a toast, sets the chat image on avatarView and posts a RefreshHomeEvent.
 * onOpenChat shows SayHellowDialog with the profile's avatar and sex, and DialogDismissListener
 * opens the chat after it is dismissed, using val$actionType.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.view.View;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.eventbean.RefreshHomeEvent;
import com.pelrotia.matchmaker.hongniang.dialogfragment.SayHellowDialog;
import com.pelrotia.matchmaker.hongniang.im.RequestCallback;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.view.ProgressUtils;

import org.greenrobot.eventbus.EventBus;

class SayHelloCallback implements RequestCallback {
    final PersonProfilerActivity activity;
    final int val$actionType;

    SayHelloCallback(PersonProfilerActivity this$0, int i) {
        this.activity = this$0;
        this.val$actionType = i;
    }

    @Override // com.pelrotia.matchmaker.hongniang.im.RequestCallback
    public void onSuccess() {
        ProgressUtils.dismiss();
        // With callStatus at 1, ProfileSwitchObserver skips all later card swaps.
        this.activity.callStatus = 1;
        this.activity.cardPlaceholder1.setVisibility(View.GONE);
        this.activity.cardPlaceholder2.setVisibility(View.GONE);
        ProgressUtils.dismiss();
        ToastUtil.show("点赞成功");
        this.activity.avatarView.setImageResource(R.drawable.bg_profile_chat);
        // Subscribers on the default EventBus receive 1 and this loverId.
        EventBus.getDefault().post(new RefreshHomeEvent(1, this.activity.loverId));
    }

    @Override // com.pelrotia.matchmaker.hongniang.im.RequestCallback
    public void onOpenChat() {
        SayHellowDialog.showFromActivity(this.activity.thisActivity(), this.activity.userProfile.avatarUrl, this.activity.userProfile.sex, new DialogDismissListener(this));
    }

    @Override // com.pelrotia.matchmaker.hongniang.im.RequestCallback
    public void onFailure(Throwable throwable) {
        ProgressUtils.dismiss();
        if (throwable instanceof ApiException) {
            ApiException responseException = (ApiException) throwable;
            // Code 10408 applies the same callStatus, hidden cards and image as success, without
            // the toast or the event; any other failure only dismisses the progress indicator.
            if (responseException.getCode() == 10408) {
                this.activity.callStatus = 1;
                this.activity.cardPlaceholder1.setVisibility(View.GONE);
                this.activity.avatarView.setImageResource(R.drawable.bg_profile_chat);
                this.activity.cardPlaceholder2.setVisibility(View.GONE);
            }
        }
    }
}
