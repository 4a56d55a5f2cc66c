/*
 * Shows the summary screen after a video call ends. start packs the call details into Intent
 * extras, and onCreate then inflates the layout, binds views and calls initData. initData parses
 * the JSON extra into a CallingCom and fills either the payer's spending panel or the receiver's
 * earnings panel. It also shows the no-face tip and, for payers only, a recharge dialog when
 * balance ran short and a rating dialog when requested. Both dialogs can appear together. A
 * successful recharge offers to redial the same user.
 */
package com.pelrotia.matchmaker.hongniang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.CallingCom;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.CallFeedBackTwoFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.PaySuccessDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.util.GsonUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.text.DecimalFormat;

/**
 * 视频通话结束页面
 */
public class VideoCallEndActivity extends GameBaseActivity {
    private String roomId;
    private String remoteUid;
    private String remoteName;
    private boolean isPayer, isLackOfBalance;
    private TextView tvGetMoneyTip;
    private TextView tvTime;
    private View llGetMoney;
    private View llSendMoney;
    private TextView tvNoFaceTip;

    /**
     * Splits the count by 60 and zero-pads each part below 10. For example, 125 gives "02:05".
     * Minutes are not folded into hours, so 3725 gives "62:05".
     */
    private String formatDuration(long duration) {
        long minute = duration / 60;
        long second = duration % 60;
        StringBuilder stringBuilder = new StringBuilder();
        if (minute < 10) {
            stringBuilder.append("0").append(minute);
        } else {
            stringBuilder.append(minute);
        }
        stringBuilder.append(":");
        if (second < 10) {
            stringBuilder.append("0").append(second);
        } else {
            stringBuilder.append(second);
        }
        return stringBuilder.toString();
    }

    private void initViews() {
        tvGetMoneyTip = findViewById(R.id.tv_get_money_tip);
        tvTime=findViewById(com.pelrotia.xinpei.R.id.tv_time);
        llGetMoney = findViewById(R.id.ll_get_money);
        llSendMoney=findViewById(R.id.ll_send_money);
        tvNoFaceTip=findViewById(R.id.tv_no_face_tip);
    }


    private void showTips(String tips) {
        // With no server text, a default line is chosen by isPayer: payers see the intimacy hint
        // and receivers see the earnings hint.
        if (StringUtils2.isEmpty(tips)) {
            if(isPayer){
                tvGetMoneyTip.setText("通话时间越长,与对方的亲密度越高");
            }else {
                tvGetMoneyTip.setText("通话时间越长，收益越多哦");
            }
        } else {
            tvGetMoneyTip.setText(tips);
        }
    }







    /**
     * Each argument is stored under the same key initData reads back. data must be JSON for a
     * CallingCom, or the new screen closes at once.
     */
    public static void start(Activity activity, boolean isPayer, String roomId, String remoteUid, String remoteName, String data, String avatar,boolean isLackOfBalance) {
        Intent intent = new Intent(activity, VideoCallEndActivity.class);
        intent.putExtra("isPayer", isPayer);
        intent.putExtra("data", data);
        intent.putExtra("roomId", roomId);
        intent.putExtra("remoteUid", remoteUid);
        intent.putExtra("remoteName", remoteName);
        intent.putExtra("avatar", avatar);
        intent.putExtra("isLackOfBalance", isLackOfBalance);
        activity.startActivity(intent);
    }



    private void initData() {
        roomId = getIntent().getStringExtra("roomId");
        remoteUid = getIntent().getStringExtra("remoteUid");
        remoteName = getIntent().getStringExtra("remoteName");
        isPayer = getIntent().getBooleanExtra("isPayer", false);
        String data = getIntent().getStringExtra("data");
        String avatar=getIntent().getStringExtra("avatar");
        // This defaults to true when the extra is absent, unlike isPayer, which defaults to false.
        // So a payer started without the flag still gets the recharge dialog.
        isLackOfBalance = getIntent().getBooleanExtra("isLackOfBalance", true);

        // Gson returns null for null or empty input. In that case the screen finishes before any
        // view is filled.
        CallingCom callingCom = GsonUtils.getGson().fromJson(data, CallingCom.class);
        if(callingCom==null){
            finish();
            return;
        }
        showTips(callingCom.tips);
        tvTime.setText(formatDuration(callingCom.callTime));
        // Exactly one of the two panels is made visible, depending on the caller's role.
        if (isPayer) {
            llGetMoney.setVisibility(View.GONE);
            llSendMoney.setVisibility(View.VISIBLE);
            TextView tvCallConsume = findViewById(R.id.tv_call_consume);
            View llExperience = findViewById(R.id.ll_experience);
            TextView tvGiftExperience = findViewById(R.id.tv_gift_experience);
            tvCallConsume.setText(callingCom.callGiftTotal + "爱心");
            if (StringUtils2.isNotEmpty(callingCom.callFreeCard)) {
                // callFreeCard is a string, so parseInt throws NumberFormatException here on
                // non-numeric text. Only positive counts show the experience row.
                if (Integer.parseInt(callingCom.callFreeCard) > 0) {
                    llExperience.setVisibility(View.VISIBLE);
                    tvGiftExperience.setText(callingCom.callFreeCard + "张");
                } else {
                    llExperience.setVisibility(View.GONE);
                }
            } else {
                llExperience.setVisibility(View.GONE);
            }
        } else {
            llSendMoney.setVisibility(View.GONE);
            llGetMoney.setVisibility(View.VISIBLE);

            TextView tvCallComing = findViewById(R.id.tv_call_comming);
            TextView tvGiftComing = findViewById(R.id.tv_gift_comming);
            TextView tvAllComing=findViewById(R.id.tv_all_comming);
            TextView tvOfficialSubsidy=findViewById(R.id.tv_official_subsidy);
            LinearLayout llOfficialSubsidy=findViewById(R.id.ll_official_subsidy);
            // The pattern "0.000" always gives three decimals and at least one integer digit. For
            // example, 1.5 becomes "1.500" and 0.25 becomes "0.250".
            DecimalFormat decimalFormat=new DecimalFormat("0.000");
            if(callingCom.freeExtAward>0){
                llOfficialSubsidy.setVisibility(View.VISIBLE);
                tvOfficialSubsidy.setText(decimalFormat.format(callingCom.freeExtAwardIntegral)+"积分（"+decimalFormat.format(callingCom.freeExtAward)+"元）");
            }else {
                llOfficialSubsidy.setVisibility(View.GONE);
            }

            tvCallComing.setText(decimalFormat.format(callingCom.callMoneyIntegral)+"积分（"+decimalFormat.format(callingCom.callMoney)+"元）");
            tvGiftComing.setText(decimalFormat.format(callingCom.callGiftMoneyIntegral)+"积分（"+decimalFormat.format(callingCom.callGiftMoney)+"元）");
            // The total adds subsidy, call and gift, summing points and money separately. For
            // example, money of 0.5 + 1.2 + 0.3 shows as "2.000". Subsidy values are added even
            // when their row is hidden.
            tvAllComing.setText(decimalFormat.format(callingCom.freeExtAwardIntegral+callingCom.callMoneyIntegral+callingCom.callGiftMoneyIntegral)+"积分（"+decimalFormat.format(callingCom.freeExtAward+callingCom.callMoney+callingCom.callGiftMoney)+"元）");

        }

        // The tip row is shown only when the server supplied text, and it is hidden otherwise.
        if(StringUtils2.isNotEmpty(callingCom.noFaceTips)){
            tvNoFaceTip.setVisibility(View.VISIBLE);
            tvNoFaceTip.setText(callingCom.noFaceTips);
        }else {
            tvNoFaceTip.setVisibility(View.GONE);
        }

        //显示充值对话框
        if(isPayer){
            // Only a payer flagged as short of balance gets the recharge dialog. Its close
            // callback does nothing, so dismissing it just leaves the summary showing.
            if(isLackOfBalance){
                RechargeNewDialog dialog=new RechargeNewDialog(this, "她还在等你来电", "from_videochat_after",avatar, "2", remoteUid, RechargeNewDialog.RechargeType.VideoAfter, new RechargeNewDialog.RechargeListener() {
                    @Override
                    public void paySuccess() {
                        PaySuccessDialog paySuccessDialog=new PaySuccessDialog(VideoCallEndActivity.this,avatar,"继续视频通话");
                        paySuccessDialog.show();
                        paySuccessDialog.setListener(new AlertUtil.DialogListener() {
                            @Override
                            public void positiveClick() {
                                // Confirming the success dialog dials the same remote user again
                                // and closes this summary, so it is not left behind the new call.
                                VideoCallActivity.startCall(VideoCallEndActivity.this,remoteUid,0,"");
                                VideoCallEndActivity.this.finish();
                            }

                            @Override
                            public void negativeClick() {

                            }
                        });
                    }

                    @Override
                    public void close(int continuePayDialogType) {

                    }
                });
                dialog.show();
            }
        }

        //检测显示评论弹窗 付费用户可见
        if(callingCom.isRating==1&&isPayer){
            // The rating dialog is shown only when isRating is 1 for a payer. It is added after
            // the recharge dialog, so both may be on screen.
            CallFeedBackTwoFragment.newInstance(callingCom.callEndTime,callingCom.callStartTime,roomId,remoteUid,remoteName,"video").show(getSupportFragmentManager());
        }
    }

    /**
     * The View parameter gives this the signature used for layout click handlers. It simply closes
     * the screen.
     */
    public void closeRoom(View view) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call_end);
        setStatusBarFullTransparentForBase();
        // initViews must run before initData, because initData writes into the views it binds.
        // initData may also finish the screen early.
        initViews();
        initData();
    }

    public void report(View view) {
        // This uses remoteUid and roomId from initData, so it reports the user and room of the
        // call just ended.
        ReportDialogFragment.Companion.newInstance(remoteUid, roomId, "", false, false).show(getSupportFragmentManager());
    }
}
