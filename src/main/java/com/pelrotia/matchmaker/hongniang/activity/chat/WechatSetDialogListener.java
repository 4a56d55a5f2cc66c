/*
 * Dialog listener for the WeChat-setting prompt. The positive button logs a click event and opens
 * the WeChat protocol settings page through an internal goto link; the negative button only
 * dismisses.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat;

import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.StatsReporter;

class WechatSetDialogListener implements AlertUtil.DialogListener {
    final ChatActivity chatActivity;

    WechatSetDialogListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override // com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil.DialogListener
    public void positiveClick() {
        // The event is logged before navigation, so the click is counted even if the page fails to
        // open.
        StatsReporter.logEventSimple("click_msg_wechatset");
        GotoUtils.openUri(this.chatActivity.getChatActivity(), "goto://Set_Wechat_Protocol");
    }

    @Override // com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil.DialogListener
    public void negativeClick() {
    }
}
