package com.pelrotia.matchmaker.util;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GiftGiftRechargeItem;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.dialogfragment.FristPayRewardDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.OnDismissCallback;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;

/**
 * Shows the two dialogs used when the balance is too low to chat. Each dialog leads either to a
 * web page for earning hearts or to a recharge dialog. For type 2 with a first-charge item, both
 * the button label and the recharge action switch to the first-recharge gift. Both methods do
 * nothing when the activity is null, destroyed or finishing.
 */
public class RechargeUtil {

    /**
     * 显示充值弹框
     * @param type  为2且有首充商品时显示首充礼包
     * @param firstChargeItem  首次充值商品信息
     */
    public static void showPayDialog(AppCompatActivity activity, String remoteUid, int type, int payFrom, GiftGiftRechargeItem firstChargeItem, String pageName) {
        // Showing a dialog or fragment on a finishing or destroyed activity can fail, so the
        // method returns without showing anything.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        String rightStr = "去充值";
        // The label test matches the one in negativeClick, so the label and the dialog that opens
        // stay consistent.
        if (type == 2) {
            if (firstChargeItem != null) {
                rightStr = "首充有礼";
            }
        }
        AlertUtil.showTwoButtonIconDialog(activity, "爱心余额不足", "对方设置了发消息需付费。马上赚爱心，不错过缘分。", "免费赚爱心", rightStr, R.drawable.bg_chat_recharge, new AlertUtil.DialogListener() {
            @Override
            public void positiveClick() {
                // Opens the routed web activity with the earn-hearts URL as its start page.
                ARouter.getInstance().build("/MKWeb/activity").withString("param_start_url", AppConstants.EARN_HEART_URL).navigation();
            }

            @Override
            public void negativeClick() {
                if (type == 2 && firstChargeItem != null) {
                    // The return stops the general recharge dialog from also opening after the
                    // first-recharge gift dialog.
                    FristPayRewardDialogFragment.newInstanceWithSource(firstChargeItem.product_id, remoteUid, firstChargeItem.price, firstChargeItem.coin, "c_chat_msg_recharge", "c_chat_alert_recharge").show(activity.getSupportFragmentManager());
                    return;
                }
                // The payment result is not used here; the callback is empty.
                RechargeDialogFragment.showRecharge(new RechargeDialogFragment.PayCallback() {
                    @Override
                    public void payCallBack(WxChatEvent.PayResponse payResponse) {

                    }
                }, remoteUid, pageName, activity, payFrom);
            }
        });
    }


    public static void showInsufficientBalanceDialog(FragmentActivity activity, String remoteUid, String nickname, int payFrom, String source, OnDismissCallback dismissCallback) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // The nickname part is added only when it is non-empty. For example, nickname "A" gives
        // "当前余额不足A爱心，是否立即充值", and an empty nickname gives "当前余额不足，是否立即充值".
        AlertUtil.showTitleDialog(activity, "当前余额不足" + (TextUtils.isEmpty(nickname) ? "" : String.format("%s爱心", nickname)) + "，是否立即充值",
                "去充值", "取消", new AlertUtil.DialogListener() {
                    @Override
                    public void positiveClick() {
                        // Passes dismissCallback through so the caller learns when the recharge
                        // dialog closes.
                        RechargeDialogFragment.showRechargeWithCallback(new RechargeDialogFragment.PayCallback() {
                            @Override
                            public void payCallBack(WxChatEvent.PayResponse payResponse) {
                            }
                        }, remoteUid, source, activity, payFrom, dismissCallback);
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
    }
}
