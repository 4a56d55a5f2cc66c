/*
 * Dialog listener that copies the remote user's WeChat account to the clipboard and shows a
 * confirmation toast on the positive button; the negative button does nothing.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat;

import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.ClipboardHelper;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;

import java.util.Map;

class CopyWechatDialogListener implements AlertUtil.DialogListener {
    final ChatActivity chatActivity;
    final Map params;

    CopyWechatDialogListener(ChatActivity chatActivity, Map map) {
        this.chatActivity = chatActivity;
        this.params = map;
    }

    @Override // com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil.DialogListener
    public void positiveClick() {
        // `params` must hold a non-null "remoteWxAccount" value, or the `toString` call throws.
        ClipboardHelper.copyText(this.params.get("remoteWxAccount").toString());
        ToastUtil.show("微信号已复制，快去加好友吧");
    }

    @Override // com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil.DialogListener
    public void negativeClick() {
    }
}
