/*
 * Handles a pick in a chat's voice or video call dialog. It dismisses the dialog, logs the choice,
 * then asks ChatHelper whether the intimacy level allows calls. If it does, voice starts
 * VoiceChatActivity unless do-not-disturb is set. Video first requests camera and microphone
 * permission, then starts a call, opens a recharge dialog (RechargeResultHandler) or opens a
 * pre-call room, depending on the caller's sex and balance. If the level is too low, a prompt
 * explains the unlock level, and its positive button (AlertClickListener) opens the gift panel.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.Manifest;
import android.annotation.SuppressLint;

import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.android.view.dialog.DialogItemListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.bean.CallInfo;
import com.pelrotia.matchmaker.bean.PermissionDescBean;
import com.pelrotia.matchmaker.bean.PermissionType;
import com.pelrotia.matchmaker.bean.ShowPermissionDesc;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.BeforVideoRoomActiviy;
import com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceChatActivity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import org.greenrobot.eventbus.EventBus;

class CallChoiceListener implements DialogItemListener {
    final ChatActivity chatActivity;
    final String remoteUid;
    final boolean notDisturbVoice;
    final boolean notDisturbVideo;
    /**
     * Pricing and balance data for the call; callInfo.video is dereferenced on the granted video
     * path for male callers.
     */
    final CallInfo callInfo;

    CallChoiceListener(ChatActivity chatActivity, String remoteUid, boolean notDisturbVoice,
                       boolean notDisturbVideo, CallInfo callInfo) {
        this.chatActivity = chatActivity;
        this.remoteUid = remoteUid;
        this.notDisturbVoice = notDisturbVoice;
        this.notDisturbVideo = notDisturbVideo;
        this.callInfo = callInfo;
    }

    @SuppressLint("CheckResult")
	@Override
    public void onItemSelected(int position) {
        // Position 0 is voice; any other position is logged as video, but only position 1 starts a
        // video call below.
        chatActivity.dialog.dismiss();
        if (position == 0) { // 语音聊天
            // The first flag is "1" when the level check passes and "2" otherwise; the second
            // encodes a do-not-disturb flag the same way.
            LogEventUtils.logEventWithType("c_msg_voicechat",
                    ChatHelper.isLevelAllowed(remoteUid, chatActivity.extraParams, chatActivity.intimacyLevel) ? "1" : "2",
                    notDisturbVoice ? "1" : "2");
        } else {
            LogEventUtils.logEventWithType("c_msg_videochat",
                    ChatHelper.isLevelAllowed(remoteUid, chatActivity.extraParams, chatActivity.intimacyLevel) ? "1" : "2",
                    notDisturbVoice ? "1" : "2");
        }


        // The level check runs again here and reads extraParams and intimacyLevel from the
        // activity at this moment.
        if (ChatHelper.isLevelAllowed(remoteUid, chatActivity.extraParams, chatActivity.intimacyLevel)) {
            if (position == 0) { // 语音聊天
                if (notDisturbVoice) {
                    LogEventUtils.logEventWithInner("c_msg_videochat_fail", "7");
                    AlertUtil.showNotDisturbDialog(chatActivity.getChatActivity(), null);
                } else {
                    VoiceChatActivity.Companion.startCall(chatActivity.getChatActivity(), false,
                            chatActivity.remoteUid, chatActivity.remoteAvatar, chatActivity.chatTitle, chatActivity.remoteSex,
                            "", 0, 0.0);
                }
            } else if (position == 1) { // 视频聊天
                if (notDisturbVideo) {
                    LogEventUtils.logEventWithInner("c_msg_voicechat_fail", "7");
                    AlertUtil.showNotDisturbDialog(chatActivity.getChatActivity(), null);
                } else {

                    RxPermissions rxPermission = new RxPermissions(chatActivity.getChatActivity());
                    // The permission description event is posted only when camera or record-audio
                    // is missing; ShowPermissionDesc(false) hides it once the request emits.
                    if (!rxPermission.isGranted(Manifest.permission.CAMERA) ||
                            !rxPermission.isGranted(Manifest.permission.RECORD_AUDIO)) {
                        EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_AUDIO_CAMERA));
                    }

                    // This request form emits one combined boolean, true only when both
                    // permissions are granted. The returned Disposable is not kept, which is why
                    // CheckResult is suppressed on the method.
                    rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                        EventBus.getDefault().post(new ShowPermissionDesc(false));

                        // 判断权限
                        if (granted) {
                            if (HiGameKit.isMan()) {
                                // Only the exact string "0" takes the recharge path; any other
                                // value starts the call directly.
                                if (StringUtils2.isEqual(callInfo.video.balanceEnough, "0")) {
                                    LogEventUtils.logEventWithInner("c_msg_videochat_fail", "5");
                                    // When young mode hides the recharge entry, only a toast is
                                    // shown and the lambda returns without opening a dialog.
                                    if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
                                        ToastUtil.show("余额不足");
                                        return;
                                    }
                                    // 弹出充值dialog
                                    String balanceTip = String.format("当前余额不足%s爱心", callInfo.video.price);

                                    // On payment success, RechargeResultHandler shows a dialog
                                    // that makes the activity request call info again.
                                    RechargeNewDialog dialog = new RechargeNewDialog(chatActivity.getChatActivity(),
                                            balanceTip, "from_videochat",
                                            chatActivity.remoteAvatar, "2",
                                            chatActivity.remoteUid, RechargeNewDialog.RechargeType.VideoBefor,
                                            new RechargeResultHandler(this));
                                    dialog.show();
                                } else {
                                    VideoCallActivity.startCall(chatActivity.getChatActivity(),
                                            chatActivity.remoteUid, 0, chatActivity.chatSource);
                                    // The call state is refreshed right after each call start, on
                                    // both the direct and the pre-call-room paths.
                                    chatActivity.refreshCallState("");
                                }
                            } else {
                                // Callers who are not men go to the pre-call room with the video
                                // call info, and no balance check applies on this path.
                                BeforVideoRoomActiviy.start(chatActivity.getChatActivity(),
                                        0, callInfo.video, chatActivity.remoteUid, chatActivity.remoteSex,
                                        false, chatActivity.chatSource, 0);
                                chatActivity.refreshCallState("");
                            }
                        } else {
                            ToastUtil.show("请打开相机、录音权限");
                            LogEventUtils.logEventWithInner("c_msg_videochat_fail", "4");
                        }
                    });
                }
            }
        } else {
            if (position == 0) {
                LogEventUtils.logEventWithInner("c_msg_voicechat_fail", "6");
            } else {
                LogEventUtils.logEventWithInner("c_msg_videochat_fail", "6");
            }

            // The shown unlock level is at least 1. For example, a shortcut key of 0 gives
            // "亲密等级达到1级", while 3 stays 3.
            int minLevel = Math.max(ChatHelper.getShortCutKey(remoteUid, chatActivity.extraParams), 1);
            String  desc = "亲密等级达到" + minLevel + "级时解锁，发消息或送礼物可以提升亲密度";
            // Other wording is used when the remote sex is "1" and the local user is not a man.
            if (StringUtils2.isEqual(chatActivity.remoteSex, "1") && !HiGameKit.isMan()) {
                desc = "亲密等级达到" + minLevel + "级可解锁，回复对方消息或收礼物可快速提升亲密度";
            }
            // "送礼物" is the positive button, which opens the gift panel through AlertClickListener;
            // the listener does nothing for "文字聊".
            AlertUtil.showCommonDialog(chatActivity.getChatActivity(),"提示", desc, "送礼物", "文字聊", new AlertClickListener(this));
        }
    }
}
