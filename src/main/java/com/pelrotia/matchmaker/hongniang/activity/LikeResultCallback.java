package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.bean.UserProfile;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.SendAccostMessageCallBack;
import com.pelrotia.matchmaker.hongniang.utils.ActionDialogs;
import com.pelrotia.matchmaker.view.ProgressUtils;

class LikeResultCallback implements ActionDialogs.LikeActionListener {

    final PersonProfilerActivity activity;
    final int actionType;

    LikeResultCallback(PersonProfilerActivity activity, int actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    @Override
    public void onNormalHello() {
        activity.startChat(actionType);
    }

    @Override
    public void onHeartBeat() {
        sendLike(1);
    }

    @Override
    public void onFreeHello() {
        sendLike(2);
    }

    private void sendLike(int likeType) {
        UserProfile profile = activity.userProfile;
        MessageUtils.sendLikeWithDefaultSource(activity, activity.userId, profile.userName, profile.sex,
                profile.avatarUrl + "", "likeis001", activity.pendingText, activity.discoverType, false, true,
                likeType, new SendAccostMessageCallBack() {
                    @Override
                    public void onSuccess() {
                        activity.onLikeSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ProgressUtils.dismiss();
                    }
                });
    }
}
