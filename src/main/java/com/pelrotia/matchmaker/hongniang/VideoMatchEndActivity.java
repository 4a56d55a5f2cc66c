/*
 * Shows the summary screen after a video speed-match call, built from a JSON payload passed in the
 * launching intent. start packs the extras, and onCreate then runs initViews to bind widgets and
 * the exit button. initData then parses the payload into a CallingCom and fills either the payer's
 * spending panel or the receiver's earnings panel. A payer marked as short of balance gets a
 * recharge dialog, and a payer asked for a rating gets a feedback dialog. Leaving through the exit
 * button or closeRoom opens the original dating room first when canEnterRoom allows it.
 */
package com.pelrotia.matchmaker.hongniang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.GsonUtils;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.text.DecimalFormat;
import java.util.Random;

public class VideoMatchEndActivity extends GameBaseActivity {

    private TextView tvMoneyTip;
    private TextView tvTime;
    private View llGetMoney;
    private View llSendMoney;
    private String roomId;
    private String remoteUid;
    private String remoteName;
    private boolean isPayer;
    private boolean isLackOfBalance;
    private CallingCom callingCom;
    private TextView tvNoFaceTip;
    private View matchAvatar;
    /**
     * Package-private so MatchWaitHandler can write the waiting count into it.
     */
    TextView tvMatchNum;
    /**
     * Shared with MatchWaitHandler, which draws each displayed count from it.
     */
    final Random random = new Random();

    /**
     * Bound to this activity, and emptied in onDestroy so no queued tick touches the views after
     * destruction.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler=new MatchWaitHandler(this);

    /**
     * Formats a count of seconds as mm:ss with zero padding and no cap on minutes: 125 gives
     * "02:05" and 3725 gives "62:05".
     */
    private String formatDuration(long duration) {
        long minute = duration / 60;
        long second = duration % 60;
        StringBuilder sb = new StringBuilder();
        if (minute < 10) {
            sb.append(0).append(minute);
        } else {
            sb.append(minute);
        }
        sb.append(":");
        if (second < 10) {
            sb.append(0).append(second);
        } else {
            sb.append(second);
        }
        return sb.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call_end_new);
        setStatusBarFullTransparentForBase();
        initViews();
        // initData relies on the views bound in initViews, so the order of these two calls
        // matters.
        initData();
    }

    private void initViews() {
        tvMatchNum = findViewById(R.id.match_num);
        tvTime = findViewById(com.pelrotia.xinpei.R.id.tv_time);
        tvMoneyTip = findViewById(R.id.tv_money_tip);
        llGetMoney = findViewById(R.id.ll_get_money);
        llSendMoney = findViewById(R.id.ll_send_money);
        matchAvatar=findViewById(R.id.match_avtar);
        tvNoFaceTip=findViewById(R.id.tv_no_face_tip);
        TextView tvTitle=findViewById(com.pelrotia.xinpei.R.id.tv_title);
        TextView tvContinueMatch = findViewById(R.id.tv_continue_match);
        tvContinueMatch.setText("结束");
        tvTitle.setText("视频速配结束");
        tvContinueMatch.setVisibility(View.VISIBLE);
        // Logs the click, opens the origin room only if canEnterRoom allows it, and always
        // finishes. This is the same path as enterRoomAndFinish.
        tvContinueMatch.setOnClickListener(v -> {
            LogEventUtils.logEventWithGuild("c_quickmatch_next02");
            if (canEnterRoom()) {
                // The application flag is "1" when HiGameKit.isWoMan() is true and "0" otherwise.
                GotoUtils.openUri(this, String.format("goto://Dating_Room_Protocol?roomId=%s&mode=%s&application=%s",
                        callingCom.originRoomId,callingCom.originRoomMode,HiGameKit.isWoMan() ? "1" : "0"));
            }
            finish();
        });
    }


    /**
     * A tip from the payload wins. When it is empty, the fallback text depends on whether this
     * user paid for the call or earned from it.
     */
    private void showMoneyTip(String moneyTip) {
        if (StringUtils2.isEmpty(moneyTip)) {
            if (isPayer) {
                tvMoneyTip.setText("通话时间越长,与对方的亲密度越高");
            } else {
                tvMoneyTip.setText("通话时间越长，收益越多哦");
            }
        } else {
            tvMoneyTip.setText(moneyTip);
        }
    }

    /**
     * Each extra is read back in initData under the same key. data must be the JSON form of a
     * CallingCom, or the screen closes at once.
     */
    public static void start(Activity activity, boolean isPayer, String roomId, String remoteUid, String remoteName, String data, String avatar, boolean isLackOfBalance) {
        Intent intent = new Intent(activity, VideoMatchEndActivity.class);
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
        remoteName=getIntent().getStringExtra("remoteName");
        isPayer = getIntent().getBooleanExtra("isPayer", false);
        String data = getIntent().getStringExtra("data");
        String avatar = getIntent().getStringExtra("avatar");
        // This defaults to true, so a payer launched without this extra still gets the recharge
        // dialog.
        isLackOfBalance = getIntent().getBooleanExtra("isLackOfBalance", true);
        // Gson returns null for a null or empty string, and that case is caught just below.
        callingCom = GsonUtils.getGson().fromJson(data, CallingCom.class);

        // Finishes before any view is filled. canEnterRoom checks for null separately, because the
        // exit path can still run after this.
        if (callingCom == null) {
            finish();
            return;
        }
        showMoneyTip(callingCom.tips);
        tvTime.setText(formatDuration(callingCom.callTime));
        //出钱方
        if (isPayer) {
            llGetMoney.setVisibility(View.GONE);
            llSendMoney.setVisibility(View.VISIBLE);
            TextView tvCallConsume = findViewById(R.id.tv_call_consume);
            View llExperience = findViewById(R.id.ll_experience);
            TextView tvGiftExperience = findViewById(R.id.tv_gift_experience);
            tvCallConsume.setText(callingCom.callGiftTotal + "爱心");
            if (StringUtils2.isNotEmpty(callingCom.callFreeCard)) {
                // callFreeCard is read as an integer string: "3" shows the row as "3张", and "0"
                // hides it.
                if (Integer.parseInt(callingCom.callFreeCard)>0){
                    llExperience.setVisibility(View.VISIBLE);
                    tvGiftExperience.setText(callingCom.callFreeCard + "张");
                }else {
                    llExperience.setVisibility(View.GONE);
                }
            } else {
                llExperience.setVisibility(View.GONE);
            }
        } else {
            llSendMoney.setVisibility(View.GONE);
            llGetMoney.setVisibility(View.VISIBLE);
            matchAvatar.setVisibility(View.GONE);
            TextView tvCallComing = findViewById(R.id.tv_call_comming);
            TextView tvGiftComing = findViewById(R.id.tv_gift_comming);
            TextView tvAllComing = findViewById(R.id.tv_all_comming);
            TextView tvRewardComing=findViewById(R.id.tv_official_subsidy);
            LinearLayout llRewardComming=findViewById(R.id.ll_official_subsidy);
            // Always prints three decimals using the default half-even rounding, so 1.5 shows as
            // "1.500" and 0.0004 as "0.000".
            DecimalFormat decimalFormat = new DecimalFormat("0.000");
            // The subsidy row appears only for a positive award, but the total below adds the
            // award in every case.
            if (callingCom.freeExtAward>0){
                llRewardComming.setVisibility(View.VISIBLE);
                tvRewardComing.setText(decimalFormat.format(callingCom.freeExtAwardIntegral) + "积分（" + decimalFormat.format(callingCom.freeExtAward) + "元）");
            }else {
                llRewardComming.setVisibility(View.GONE);
            }
            tvCallComing.setText(decimalFormat.format(callingCom.callMoneyIntegral) + "积分（" + decimalFormat.format(callingCom.callMoney) + "元）");
            tvGiftComing.setText(decimalFormat.format(callingCom.callGiftMoneyIntegral) + "积分（" + decimalFormat.format(callingCom.callGiftMoney) + "元）");
            // For example, integrals 0, 12 and 3 with money 0, 1.2 and 0.3 show as
            // "15.000积分（1.500元）".
            tvAllComing.setText(decimalFormat.format((callingCom.freeExtAwardIntegral+callingCom.callMoneyIntegral + callingCom.callGiftMoneyIntegral)) + "积分（" + decimalFormat.format(callingCom.callMoney + callingCom.callGiftMoney+callingCom.freeExtAward) + "元）");
        }
        if (StringUtils2.isNotEmpty(callingCom.noFaceTips)){
            tvNoFaceTip.setVisibility(View.VISIBLE);
            tvNoFaceTip.setText(callingCom.noFaceTips);
        }else {
            tvNoFaceTip.setVisibility(View.GONE);
        }
        //不出钱 || 不用充值的出钱方
        if (!isPayer) {
        } else if (!isLackOfBalance) {
        }else {//余额不足的出钱方展示充值弹框
            // Shown only to a payer short of balance. The pay-success dialog's positive button
            // restarts a video call to the same remote user and closes this screen. Closing the
            // recharge dialog does nothing, so the summary stays open.
            RechargeNewDialog rechargeNewDialog = new RechargeNewDialog(this, "她还在等你来电", "c_match_video_after",
                    avatar, "3", remoteUid,
                    RechargeNewDialog.RechargeType.VideoMatchAfter, new RechargeNewDialog.RechargeListener() {
                @Override
                public void paySuccess() {
                    PaySuccessDialog paySuccessDialog = new PaySuccessDialog(VideoMatchEndActivity.this, avatar, "继续视频速配");
                    paySuccessDialog.show();
                    paySuccessDialog.setListener(new AlertUtil.DialogListener() {
                        @Override
                        public void positiveClick() {
                            VideoCallActivity.startCall(VideoMatchEndActivity.this, remoteUid, 0, "");
                            VideoMatchEndActivity.this.finish();
                        }

                        @Override
                        public void negativeClick() {

                        }
                    });
                }

                @Override
                public void close(int rechargeId) {

                }
            });
            rechargeNewDialog.show();
        }
        // The feedback dialog gets the call's start and end times, and appears only when isRating
        // is 1 and this user is the payer.
        if (callingCom.isRating==1){
            //出钱方弹评价弹框
            if (isPayer) {
                CallFeedBackTwoFragment.newInstance(callingCom.callEndTime, callingCom.callStartTime, roomId, remoteUid, remoteName, "video").show(getSupportFragmentManager());
            }
        }
    }

    /**
     * Uses the same logic as the exit button but without logging the event.
     */
    public void enterRoomAndFinish(){
        if (canEnterRoom()) {
            GotoUtils.openUri(this, String.format("goto://Dating_Room_Protocol?roomId=%s&mode=%s&application=%s",
                    callingCom.originRoomId,callingCom.originRoomMode,HiGameKit.isWoMan() ? "1" : "0"));
        }
        finish();
    }

    /**
     * Returns false when there is no payload or no originRoomId. When newLogic is "1",
     * entranceType "2" returns true and any other entrance type defers to HiGameKit.isWoMan(). Any
     * other newLogic returns false. The result is boxed but never null.
     */
    private Boolean canEnterRoom(){
        if (callingCom == null || !StringUtils2.isNotEmpty(callingCom.originRoomId)){
            return false;
        }
        if (StringUtils2.isEqual("1",callingCom.newLogic)){
            if (StringUtils2.isEqual("2", callingCom.entranceType)){
                return true;
            }
            return HiGameKit.isWoMan();
        }
        return false;
    }


    /**
     * Its View parameter matches the signature that an android:onClick handler needs.
     */
    public void closeRoom(View view) {
        enterRoomAndFinish();
    }


    /**
     * Opens the report dialog for the remote user and this call's room.
     */
    public void report(View view) {
        ReportDialogFragment.Companion.getInstance(remoteUid, roomId, "", false, true).show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, which ends the 500 ms loop in
        // MatchWaitHandler.
        handler.removeCallbacksAndMessages(null);
    }


}
