/*
 * Runs when the dialog opened by SayHelloCallback.onOpenChat is dismissed, and opens ChatActivity
 * for the profile's loverId, name and avatar with the "msg" and "ownPage" arguments and the
 * activity's fromPage.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.OnDismissCallback;

class DialogDismissListener implements OnDismissCallback {
    final SayHelloCallback owner;

    DialogDismissListener(SayHelloCallback this$0) {
        this.owner = this$0;
    }

    @Override // com.pelrotia.matchmaker.hongniang.dialogfragment.OnDismissCallback
    public void onDismiss() {
        // val$actionType 3 sends trailing flags 0, 1 and val$actionType 1 sends 1, 0. Any other
        // value falls through to launchChatWithSource, which has no flags.
        if (this.owner.val$actionType == 3) {
            ChatActivity.startChatWithProfile(this.owner.activity, this.owner.activity.loverId, this.owner.activity.userProfile.userName, this.owner.activity.userProfile.avatarUrl + "", "msg", "ownPage", this.owner.activity.fromPage, 0, 1);
        } else if (this.owner.val$actionType == 1) {
            ChatActivity.startChatWithProfile(this.owner.activity, this.owner.activity.loverId, this.owner.activity.userProfile.userName, this.owner.activity.userProfile.avatarUrl + "", "msg", "ownPage", this.owner.activity.fromPage, 1, 0);
        } else {
            ChatActivity.launchChatWithSource(this.owner.activity, this.owner.activity.loverId, this.owner.activity.userProfile.userName, this.owner.activity.userProfile.avatarUrl + "", "msg", "ownPage", this.owner.activity.fromPage);
        }
    }
}
