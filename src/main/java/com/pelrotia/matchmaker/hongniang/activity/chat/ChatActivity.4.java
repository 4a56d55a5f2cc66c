package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.talvetra.baseroom.gift.widget.GiftPlayWholeView;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.bean.RemainTimeBean;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.chat.v1.ChatMessageCallback;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.bean.PayMessageListBean;
import com.pelrotia.matchmaker.hongniang.bean.ProcessPayMessage;
import com.pelrotia.matchmaker.hongniang.dialogfragment.VoiceCallDialogFragment;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.view.ChatRecycleView;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.AudioPanel;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.MediaFileUtil;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.util.TimeUtil;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener
        , OnMessageReceiveListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, MessageUtils.MessageListener {

    private static final String TAG;

    int intimacyLevel;

    String chatTitle,remoteUid;

    ChatMessageCallback inputHelper;

    Map extraParams;

    protected File cacheDir;

    protected double audioDuration;

    private ChatRecycleView chatRecyclerView;

    private TextView countdownText,countdownDefaultView,countdownText2;
    private ConstraintLayout rootLayout;
    private QuickReplyWidgetManager quickReplyManager;
    private SeekBar guideSeekBar;
    private LinearLayout bottomLayout2;
    private RelativeLayout headerLayout2;
    private String sessionId,sessionId2;
    private String guideTaskType,chatImNum,lastMessage;
    private final String instanceTag;
    private RelativeLayout randomTaskLayout;
    private boolean canSend;
    private boolean greetingSent;
    private int chatType2;
    private ProcessPayMessage payMessage;
    /**
     * True while the one-second countdown loop is posted.
     */
    private boolean countdownRunning;
    /**
     * Wall-clock end time in milliseconds, compared against System.currentTimeMillis().
     */
    private long countdownEndMillis;
    private GiftPlayWholeView giftPlayView;

    AudioPanel.RecordListener audioPanelListener;


    private void loadRandomTaskInfo(){
        ApiHelper.getApiService()
                .queryRandomTaskInfo(remoteUid)
                .compose(ResponseTransformer.handleNoToast())
                .compose(TheadHelper.applySchedulers())
                .subscribe(bean -> {
                    // A null result or a failed request hides the random-task layout.
                    if (bean == null){
                        if (randomTaskLayout !=null)randomTaskLayout.setVisibility(View.GONE);
                        return;
                    }
                    // A day without a task blocks sending even when the task panel is hidden. This
                    // method never re-enables sending.
                    if (!bean.todayHasTask){
                        canSend = false;
                    }
                    if (!bean.needShow){
                        if (randomTaskLayout !=null) randomTaskLayout.setVisibility(View.GONE);
                        return;
                    }
                    bindRandomTask(bean);
                },error -> {
                    ToastUtil.show(error.getMessage());
                    if (randomTaskLayout!=null) randomTaskLayout.setVisibility(View.GONE);
                });
    }

    private void triggerRandomTask(){
        ApiHelper.getApiService()
                .triggerRandomTaskInfo(remoteUid)
                .compose(TheadHelper.applySchedulers())
                .subscribe(response -> {
                    // Only a non-zero ec is surfaced, using the server's em text. A response that
                    // cannot be parsed as JSON throws in the consumer and ends in the error
                    // handler.
                    JSONObject object = new JSONObject(response);
                    int ec = object.optInt("ec");
                    String em = object.optString("em");
                    if (ec != 0 ){
                        ToastUtil.show(em);
                    }
                },error -> {
                    ToastUtil.show(error.getMessage());
                });

    }

    /**
     * Picks one of four dialog types from two conditions: whether level key "15" is unlocked, and
     * whether the current user's sex is "1".
     */
    private void showVoiceCallDialog() {
        if (ChatHelper.isLevelAllowed("15", extraParams, intimacyLevel)) {
            if (StringUtils.isEqual("1",HiGameKit.getInstance().getCurrentUserSex())) {
                VoiceCallDialogFragment.newInstance(VoiceCallDialogFragment.VoiceCallDialogType.TYPE_2, intimacyLevel + "", findUnlockFuncKey("15"),false).show(getSupportFragmentManager());
            } else {
                VoiceCallDialogFragment.newInstance(VoiceCallDialogFragment.VoiceCallDialogType.TYPE_3, intimacyLevel + "", findUnlockFuncKey("15"),false).show(getSupportFragmentManager());
            }
        } else {
            if (StringUtils.isEqual("1",HiGameKit.getInstance().getCurrentUserSex())) {
                VoiceCallDialogFragment.newInstance(VoiceCallDialogFragment.VoiceCallDialogType.TYPE_0, intimacyLevel + "", findUnlockFuncKey("15"),false).show(getSupportFragmentManager());
            } else {
                VoiceCallDialogFragment.newInstance(VoiceCallDialogFragment.VoiceCallDialogType.TYPE_1, intimacyLevel + "", findUnlockFuncKey("15"),false).show(getSupportFragmentManager());
            }
        }
    }

    /**
     * Ticks once a second through postDelayed on countdownText2, and clears countdownRunning on
     * every path that stops the loop so a later call can start it again. It stops for men or when
     * no countdown view is bound.
     */
    private void updateCountdown() {
        if (HiGameKit.isMan() || countdownText2 ==null){
            countdownRunning = false;
            return;
        }
        if (!HiGameKit.isMan()) {
            // When the end time passes, the text is cleared, sending is allowed again, and the
            // random-task layout is hidden only if the default view was the one counting.
            if (System.currentTimeMillis() >= countdownEndMillis) {
                countdownText2.setText("");
                if (countdownText2 == countdownDefaultView)randomTaskLayout.setVisibility(View.GONE);
                canSend = true;
                countdownRunning = false;
                return;
            }

            // Formats the remaining seconds as zero-padded minutes and seconds: 754 s gives
            // "12分34秒", 307 s gives "05分07秒", 9 s gives "00分09秒".
            long diff = (countdownEndMillis - System.currentTimeMillis()) / 1000;
            long minute = diff / 60;
            StringBuilder builder = new StringBuilder();
            if (minute >= 10){
                builder.append(minute);
                diff = diff-minute*60;
            }else if (minute == 0){
                builder.append("00");
            }else {
                builder.append("0");
                builder.append(minute);
                diff = diff-minute*60;
            }
            builder.append("分");
            if (diff >= 10){
                builder.append(diff);
                builder.append("秒");
            }else if (diff == 0){
                builder.append("00秒");
            }else {
                builder.append("0");
                builder.append(diff);
                builder.append("秒");
            }
            countdownText2.setText(builder.toString());
            countdownText2.postDelayed(() -> updateCountdown(), 1000);
        } else {
            countdownRunning = false;
        }
    }

    private void showBlockDialog() {
        LogEventUtils.logEventSimple("active_block_show");
        AlertUtil.showConfirmDialog(ChatActivity.this, "拉黑用户", "确认要将" + chatTitle + "拉黑吗？\n拉黑他/她后，对方将无法向你发消息，可在设置-黑名单中解除", "暂时不要", "确认拉黑", new AlertUtil.DialogListener() {

            // The confirm button of this dialog ("确认拉黑") arrives here in negativeClick, and the
            // cancel button arrives in positiveClick.
            @SuppressLint("CheckResult")
            @Override
            public void negativeClick() {
                LogEventUtils.logEventSimple("active_block_confirm_click");
                ProgressUtils.show(ChatActivity.this);
                ApiHelper.getApiService()
                        .addBlackList("addBlackList", sessionId)
                        .compose(TheadHelper.applySchedulers())
                        .subscribe(response -> {
                            ProgressUtils.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            final int code = jsonObject.optInt("ec");
                            // A non-zero ec only dismisses the progress and keeps the chat open.
                            // On success, the session is marked read before the activity finishes.
                            if (code == 0) {
                                ToastUtil.show( "拉黑成功");
                                MessageUtils.markSessionRead(sessionId2, sessionId);
                                finish();
                            }
                        }, error -> {
                            ProgressUtils.dismiss();
                            if (error instanceof ApiException){
                                ToastUtil.show( ((ApiException) error).getDisplayMessage());
                            }else {
                                ToastUtil.show( "拉黑失败");
                            }
                        });

            }

            @Override
            public void positiveClick() {
                MDLog.i(TAG, "取消拉黑");
                LogEventUtils.logEventSimple("active_block_cancel_click");
            }
        });
    }



    /**
     * Redraws the guide progress and re-posts the same message every 10 ms while time remains,
     * then hands the bean to updateIncomeGuide once. Progress is elapsed time in 10 ms steps:
     * guideTime 60 s with 45000 ms left gives (60000 - 45000) * 100 / 1000 = 1500. Values below
     * zero are clamped to 0.
     */
    private void updateGuideProgress(Message msg){
        RemainTimeBean info = (RemainTimeBean) msg.obj;
        double remainTime = TimeUtil.remainingMillis(info.getGuideEndMill());
        int progress = (int) ((info.getGuideTime()*1000L - remainTime) * 100.0 / 1000);
        guideSeekBar.setProgress(progress >= 0 ? progress : 0);
        String time = TimeUtil.formatDuration(info.getGuideEndMill());
        countdownText.setText(time);
        if (remainTime > 0){
            mHandler.sendMessageDelayed(mHandler.obtainMessage(msg.what,msg.obj),10);
        }else {
            updateIncomeGuide(info);
        }
    }

    private void handleGuideInfo(final JSONObject sender,boolean isShowDialog){
        String showGuide = sender.optString("showGuide");
        int guideTime = sender.optInt("guideTime",-1);
        long guideEndMill = sender.optLong("guideEndMill",-1l);
        String guideType = sender.optString("guideType");
        String guideIncomeType = sender.optString("guideIncomeType");
        String guideIncome = sender.optString("guideIncome");
        String basicIncome = sender.optString("basicIncome");
        String status = sender.optString("status");
        JSONArray jsonArray = sender.optJSONArray("msgExtReward");
        double guideExtIncome = sender.optDouble("guideExtIncome",0.0);
        double firstBaseIncome = sender.optDouble("firstBaseIncome",0.0);
        // The reward array is wrapped as {"msgExtReward": [...]} so Gson can map it onto
        // PayMessageListBean. The string stays empty when the array is absent.
        String msgExtReward = "";
        if(jsonArray != null){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("msgExtReward",jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msgExtReward = jsonObject.toString();
        }
        if(isShowDialog){
            // The dialog path only handles guideIncomeType "4". Any other type is ignored.
            if(!guideIncomeType.equals("4")){
                return;
            }
            try {
                PayMessageListBean payMessageListBean = new Gson().fromJson(msgExtReward, PayMessageListBean.class);
                if(payMessage == null){
                    return;
                }
                // payMessage is cleared before refilling. A bad guideIncome number or a missing
                // reward array throws inside the try, which leaves it empty or holding only the
                // first-pay entry.
                payMessage.clearData();
                // A first-pay entry is added only when firstBaseIncome is positive. Its reward
                // defaults to 0 when guideIncome is empty.
                if(firstBaseIncome > 0 ){
                    PayMessageListBean.PayMessageBean payMessageBean = new PayMessageListBean.PayMessageBean();
                    payMessageBean.isFristPayMessage = true;
                    payMessageBean.baseIncome = firstBaseIncome;
                    payMessageBean.fristPayMessageReward = 0.0d;
                    if(StringUtils.isNotEmpty(guideIncome)){
                        payMessageBean.fristPayMessageReward = Double.parseDouble(guideIncome);
                    }
                    payMessageBean.fristPayMessageEndTime = guideEndMill;
                    payMessageBean.fristGuideTime = guideTime;
                    payMessage.addData(payMessageBean);
                }
                payMessage.addData(payMessageListBean.msgExtReward);
            } catch (Exception ignored) {
                // malformed reward data is silently ignored
            }
        }else{
            // In the non-dialog path the parsed values, including the -1 defaults for a missing
            // guideTime or guideEndMill, are passed straight into the guide bean.
            RemainTimeBean bean = new RemainTimeBean.Builder()
                    .setShowGuide(showGuide)
                    .setGuideTime(guideTime)
                    .setGuideEndMill(guideEndMill)
                    .setGuideType(guideType)
                    .setGuideIncomeTyp(guideIncomeType)
                    .setGuideIncome(guideIncome)
                    .setBasicIncome(basicIncome)
                    .isNeedShow(true)
                    .setStatus(status)
                    .setMsgExtReard(msgExtReward)
                    .setguideExtIncome(guideExtIncome)
                    .setFirstBaseIncome(firstBaseIncome)
                    .build();
            updateIncomeGuide(bean);
        }
    }

    /**
     * 发送语音
     */
    @SuppressLint("CheckResult")
    private void uploadVoice(String path){
        try {
            // Nothing is uploaded for an empty path or a non-positive duration. An IOException
            // from reading the file is only logged.
            if (StringUtils.isNotEmpty(path) && audioDuration > 0) {
                Map<String, RequestBody> params = new HashMap<>();
                // The key closes the part name and appends a filename attribute, so the body goes
                // out as part "file" named by the current millis.
                params.put("file\"; filename=\"" + System.currentTimeMillis(), RequestBody.create(MediaType.d("audio/ogg"), MediaFileUtil.getTargetFile(path)));
                ApiHelper.getApiService()
                        .upLoadVoice("voice", HiGameKit.readCurrentUserTokenFromFile(), ApiHelper.device_id, params)
                        .compose(ResponseTransformer.handleNoToast())
                        .compose(TheadHelper.applySchedulers())
                        .subscribe(img -> {
                            MDLog.i(TAG, img.toString());
                            // The upload result is dropped if the activity is both finishing and
                            // destroyed, is not in the foreground, or has no guid.
                            if (getChatActivity().isFinishing() && getChatActivity().isDestroyed()) {
                                return;
                            }
                            if (getChatActivity().isForeground()) {
                                if (!StringUtils.isNotEmpty(img.guid)) {
                                    return;
                                }
                                // audioDuration is in milliseconds and is rounded up to whole
                                // seconds: 2300 ms is sent as "3".
                                inputHelper.canSendMessage("" ,img.guid, "" + Double.valueOf(Math.ceil(audioDuration / 1000.0)).intValue(), "-1");
                            }}, error -> {
                            error.printStackTrace();
                        });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
