/*
 * Receives the user's choice from an ActionDialogs like prompt on PersonProfilerActivity, with
 * actionType fixed at construction. onProceed hands actionType back to performAction. The two like
 * options call MessageUtils.sendLikeWithDefaultSource with the same profile data. They differ only
 * in the int argument, 1 or 2, and in the result listener. The listeners read activity and
 * actionType from this object.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.utils.ActionDialogs;

class LikeCallback implements ActionDialogs.LikeActionListener {

    final PersonProfilerActivity activity;
    /**
     * Read by both result listeners: 3 and 1 choose startChatWithProfile with different flags, and
     * any other value chooses launchChatWithSource.
     */
    final int actionType;

    LikeCallback(PersonProfilerActivity this$0, int actionType){
        this.activity = this$0;
        this.actionType = actionType;
    }

    @Override
    public void onProceed() {
        this.activity.performAction(this.actionType);
    }

    @Override
    public void onLikeClosingChat() {
        PersonProfilerActivity activity = this.activity;
        MessageUtils.sendLikeWithDefaultSource(activity,
                activity.loverId,
                this.activity.userProfile.userName,
                this.activity.userProfile.sex,
                this.activity.userProfile.avatarUrl,
                "likeis001",
                this.activity.fromPage,
                this.activity.fromSource,
                false,
                true,
                1,
                new LikeSuccessListener(this));
    }

    @Override
    public void onLikeKeepingChat() {
        PersonProfilerActivity activity = this.activity;
        MessageUtils.sendLikeWithDefaultSource(activity,
                activity.loverId,
                this.activity.userProfile.userName,
                this.activity.userProfile.sex,
                this.activity.userProfile.avatarUrl,
                "likeis001",
                this.activity.fromPage,
                this.activity.fromSource,
                false,
                true,
                2,
                new ChatPromptListener(this));
    }
}
