/*
 * Shows the screen after a voice quick-match call ends or fails to connect, and lets the user
 * start another match. onCreate reads the remote user, room and match type from the intent, then
 * showCallEndInfo picks which views, tip texts and button position to show from the room id, the
 * call JSON and the current user's sex, and fills the avatar row. The continue button calls
 * startMatch, which asks the server to enter a room and then opens the matching screen, or a
 * recharge or verification dialog on error. A WaitingCountHandler started in onCreate keeps
 * refreshing the waiting-count text until onDestroy clears its messages, and a posted finish event
 * closes the screen.
 */
package com.pelrotia.matchmaker.hongniang.activity.matchvoice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.eventbean.FinishMatchVoiceChatEndActivity;
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.matching.MatchingActivity;
import com.pelrotia.matchmaker.hongniang.activity.matching.VideoCallMatchActivity;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceChatActivity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.PaySuccessDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeNewDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.FormatUtils;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.library.DisplayMetricsUtil;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchVoiceFailActivity extends GameBaseActivity {

    /**
     * Identity of the other party from the intent extras; reused by the recharge dialog, the
     * redial after payment and the report dialog.
     */
    private String remoteUid;
    String avatarUrl;
    private String username;
    private String sex;
    /**
     * An empty or missing room id means the call never connected, which showCallEndInfo treats as
     * a timeout.
     */
    private String roomId;
    /**
     * Read by WaitingCountHandler on each tick; assigned in onCreate before the first message is
     * sent.
     */
    TextView matchNumView;
    /**
     * 1 selects the voice matching flow, any other value the video flow; overridden from the
     * intent bundle, otherwise it stays 1.
     */
    int matchType = 1;
    /**
     * Passed to the video match screen when matchType is not 1; replaced by whatever the bundle
     * holds, which is null if the bundle has no price entry.
     */
    private String price = "";
    /**
     * Looked up in showCallEndInfo, so onCreate must call that before it attaches the click
     * listener or sets the button text.
     */
    private TextView continueButton;

    /**
     * Shared with WaitingCountHandler, which draws each displayed waiting count from it.
     */
    final Random random = new Random();
    /**
     * The handler keeps a reference to this activity, so its pending messages are removed in
     * onDestroy.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new WaitingCountHandler(this);

    /**
     * A timeout shows only the timeout views and hides the call time, end tips, income block and
     * report button. Otherwise the data extra is parsed as JSON for callTime in seconds, isShow
     * and the income amounts, and the reason extra chooses the tip for men; a JSONException is
     * caught and leaves the remaining views as the layout defines them.
     */
    @SuppressLint("SetTextI18n")
    private void showCallEndInfo(Intent intent) {
        // Must be looked up here because the margin changes below and onCreate both use it.
        continueButton = findViewById(R.id.continue_match);
        initMatchAvatars();

        if(TextUtils.isEmpty(roomId)){// 连接超时

            findViewById(R.id.connect_timeout).setVisibility(View.VISIBLE);
            findViewById(R.id.connect_timeout_tips).setVisibility(View.VISIBLE);

            findViewById(R.id.connect_call_time).setVisibility(View.INVISIBLE);
            findViewById(R.id.connect_end_tips).setVisibility(View.INVISIBLE);
            findViewById(R.id.income_data_detail).setVisibility(View.GONE);
            findViewById(R.id.tv_report).setVisibility(View.GONE);

        }else{

            // The reason is only consulted for men whose call lasted at least 10 seconds.
            String json = intent.getStringExtra("data");
            MatchVoiceChatRoomHandler.DisConnectReason reason = (MatchVoiceChatRoomHandler.DisConnectReason) intent.getSerializableExtra("reason");
            try {
                JSONObject jsonObject = new JSONObject(json);
                int isShow = jsonObject.optInt("isShow",0);
                String callMoneyIntegral = jsonObject.optString("callMoneyIntegral");
                String callMoney = jsonObject.optString("callMoney");

                // A missing callTime reads as 0, which for a woman shows the too-short-for-income
                // tip and for a man the under-10-seconds warning.
                int callTime = jsonObject.optInt("callTime");
                ((TextView) findViewById(R.id.connect_call_time)).setText(String.format("通话结束%s", FormatUtils.formatHmsFromSeconds(callTime)));

                TextView connectEndTips = findViewById(R.id.connect_end_tips);

                if (HiGameKit.getInstance().getCurrentUserIsMan()) {
                    // For men, a call under 10 seconds shows the success-rate warning whatever the
                    // reason, so in that case TYPE_1 does not open the recharge dialog.
                    if (callTime < 10){
                        connectEndTips.setText("与对方的聊天不足10秒钟，将会影响后续的匹配成功率！");
                    } else {
                        // 男生
                        if (reason == MatchVoiceChatRoomHandler.DisConnectReason.TYPE_1) {
                            connectEndTips.setText("爱心不足，通话已结束，请及时充值");
                            // TYPE_1 also opens the recharge dialog at once, aimed at calling the
                            // same remote user again.
                            showRechargeDialog();
                        } else if (reason == MatchVoiceChatRoomHandler.DisConnectReason.TYPE_3) {
                            connectEndTips.setText("免费时间耗尽，通话结束，请及时延长通话");
                        } else {
                            connectEndTips.setText("通话时长越长，匹配成功率越高!");
                        }
                    }
                } else {
                    // 女生
                    if (callTime == 0) {
                        connectEndTips.setText("与对方的聊天时长太短，无法获得收益");
                    }else if (callTime <= 0) {
                        connectEndTips.setText("通话时长越长，匹配成功率越高！");
                    } else if (callTime < 10) {
                        connectEndTips.setText("与对方的聊天不足10秒钟，将影响后续的匹配成功率！");
                    } else {
                        connectEndTips.setText("通话时长越长，匹配成功率越高！");
                    }
                }

                // The continue button's top margin depends on whether the income block shows: 69dp
                // when it is visible, 118dp otherwise, converted to pixels for the screen density;
                // the cast needs the button to sit in a RelativeLayout.
                if (HiGameKit.getInstance().getCurrentUserIsMan()) {
                    findViewById(R.id.income_data_detail).setVisibility(View.GONE);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) continueButton.getLayoutParams();
                    layoutParams.topMargin = DisplayMetricsUtil.dpToPx(thisActivity(), 118f);
                    continueButton.setLayoutParams(layoutParams);

                } else {
                    // Income shows only for women when the server sets isShow to 1; for example
                    // callMoneyIntegral 120 and callMoney 1.2 give the points text 120 followed by
                    // 1.2 in brackets.
                    if (isShow == 1) {
                        findViewById(R.id.income_data_detail).setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) continueButton.getLayoutParams();
                        layoutParams.topMargin = DisplayMetricsUtil.dpToPx(thisActivity(), 69f);
                        continueButton.setLayoutParams(layoutParams);
                        TextView textView = findViewById(R.id.base_income_data);
                        textView.setText(String.format("%s积分(%s元)", callMoneyIntegral, callMoney));

                    }else {

                        findViewById(R.id.income_data_detail).setVisibility(View.GONE);

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) continueButton.getLayoutParams();
                        layoutParams.topMargin = DisplayMetricsUtil.dpToPx(thisActivity(), 118f);
                        continueButton.setLayoutParams(layoutParams);
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the caption for the current user's sex and fills each child ImageView of
     * user_avatars_group with a drawable from a shuffled list: men get the nine-entry mailList,
     * women the eight-entry femaleList. Children map one-to-one onto list positions, so the group
     * needs no more children than the chosen list has entries.
     */
    private void initMatchAvatars() {
        TextView inMatchUsers = findViewById(R.id.in_match_users);
        String tips;
        if (HiGameKit.getInstance().getCurrentUserIsMan()) {
            tips = "她们正在参与速配";
        } else {
            tips = "他们正在参与速配";
        }
        inMatchUsers.setText(tips);

        Integer[] femaleList = new Integer[]{
                R.drawable.random_match_avatar_01,
                R.drawable.random_match_avatar_02,
                R.drawable.random_match_avatar_03,
                R.drawable.random_match_avatar_04,
                R.drawable.random_match_avatar_05,
                R.drawable.random_match_avatar_06,
                R.drawable.random_match_avatar_07,
                R.drawable.random_match_avatar_08,
        };
        Integer[] mailList = new Integer[]{
                R.drawable.random_match_avatar_09,
                R.drawable.random_match_avatar_10,
                R.drawable.random_match_avatar_11,
                R.drawable.random_match_avatar_12,
                R.drawable.random_match_avatar_13,
                R.drawable.random_match_avatar_14,
                R.drawable.random_match_avatar_15,
                R.drawable.random_match_avatar_16,
                R.drawable.random_match_avatar_17,
        };

        List<Integer> list;
        if (HiGameKit.getInstance().getCurrentUserIsMan()) {
            // Arrays.asList wraps the array, so the shuffle below reorders it in place; fresh
            // arrays are built on each call.
            list = Arrays.asList(mailList);
        } else {
            list = Arrays.asList(femaleList);
        }

        Collections.shuffle(list);


        // Each child is cast to ImageView, so the group must hold only image views.
        ViewGroup group = (ViewGroup) findViewById(R.id.user_avatars_group);
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView imageView = (ImageView) group.getChildAt(i);
            imageView.setImageResource(list.get(i));
        }


    }
    /**
     * After a successful payment, confirming the success dialog starts a new voice call to the
     * same remote user with the saved avatar, name and sex, then closes this screen. Closing the
     * recharge dialog or cancelling the success dialog does nothing.
     */
    private void showRechargeDialog() {
        RechargeNewDialog dialog = new RechargeNewDialog(this,"她还在等你来电",
                "c_match_voice_after", avatarUrl, "1", remoteUid , RechargeNewDialog.RechargeType.VoiceMatchAfter, new RechargeNewDialog.RechargeListener() {
            @Override
            public void close(int stayTime) {

            }

            @Override
            public void paySuccess() {
                PaySuccessDialog dialog = new PaySuccessDialog(MatchVoiceFailActivity.this, avatarUrl, "继续语音速配");
                dialog.show();
                dialog.setListener(new AlertUtil.DialogListener() {
                    @Override
                    public void positiveClick() {
                        VoiceChatActivity.Companion.startCall(MatchVoiceFailActivity.this, false, remoteUid, avatarUrl, username, sex,"",0,0.0);
                        finish();
                    }
                    @Override
                    public void negativeClick() {

                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Lays the content out under a transparent status bar on Lollipop and later; older versions
     * fall back to the translucent-status window flag.
     */
    protected void setTransparentStatusBar() {

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            WindowManager.LayoutParams attributes = window.getAttributes();
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= flagTranslucentStatus;
            window.setAttributes(attributes);
        }
    }

    /**
     * Shows a progress indicator and posts type to startEnterRoom. A Map result logs the event,
     * opens MatchingActivity when matchType is 1 or the video match screen with price otherwise,
     * then finishes; any other result only dismisses the progress. Navigation follows the
     * matchType field, not the type argument. Both callbacks do nothing once the activity is
     * finishing.
     */
    @SuppressLint("CheckResult")
    public void startMatch(int type) {

        ProgressUtils.show(this);

        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);

        ApiHelper.getApiService().startEnterRoom(params)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleNoToast())
                .subscribe(new Consumer<Object>() {

                    @Override
                    public void accept(Object result) {
                        if (isFinishing()) {
                            return;
                        }
                        ProgressUtils.dismiss();
                        if (!(result instanceof Map)) {
                            return;
                        }

                        StatsReporter.logEventWithGuild("c_quickmatch_next01_done");

                        if (matchType == 1) {
                            MatchingActivity.start(MatchVoiceFailActivity.this);
                        } else {
                            VideoCallMatchActivity.launchWithCallFree(MatchVoiceFailActivity.this, price);
                        }
                        finish();

                    }
                }, (Consumer<Throwable>) throwable -> {

                    if (isFinishing()) {
                        return;
                    }
                    ProgressUtils.dismiss();

                    // Errors that are not an ApiException only dismiss the progress indicator.
                    if (throwable instanceof ApiException) {
                        ApiException exception = (ApiException) throwable;

                        // insufficient balance
                        if (exception.getCode() == 11069) {

                            // The amount shown in the prompt is the configured male voice-match
                            // price, or 25 when the config or its conf is absent.
                            String money;
                            if (HiGameKit.getInstance().getDataConfigBean() == null) {
                                money = "25";
                            } else {
                                if (HiGameKit.getInstance().getDataConfigBean().conf != null) {
                                    money = HiGameKit.getInstance().getDataConfigBean().conf.voiceMatchPriceMale;
                                } else {
                                    money = "25";
                                }

                            }

                            // When the recharge entry is hidden, a short toast replaces the
                            // dialog.
                            if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
                                ToastUtil.show("余额不足");
                                return ;
                            }
                            String message = String.format("当前余额不足%s爱心", money);
                            // No remote user is passed here, since this recharge comes before a
                            // new match rather than a redial.
                            RechargeNewDialog dialog = new RechargeNewDialog(thisActivity(), message, "p_quickmatch_voicechat", avatarUrl,"1",null,RechargeNewDialog.RechargeType.VoiceMatchBefor,new RechargePayListener(MatchVoiceFailActivity.this));
                            dialog.show();
                        // real-person verification required
                        } else if (exception.getCode() == 11065) {
                            AlertUtil.showPinkDialog(MatchVoiceFailActivity.this, "真人认证", "完成真人认证才能发起速配" +
                                                    "认证后获得更多收益", "立即认证", "取消",
                                            new RealPersonAuthDialogListener(MatchVoiceFailActivity.this)
                                    );

                        } else {
                            // Any other API code shows the server's display message as a toast.
                            ToastUtil.show(exception.getDisplayMessage());
                        }
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before showCallEndInfo and the view lookups below.
        setContentView(R.layout.activity_match_voice_chat_end_new);

        setTransparentStatusBar();
        EventBus.getDefault().register(this);

        // These fields must be read before showCallEndInfo, which uses roomId and the identity
        // fields.
        remoteUid = getIntent().getStringExtra("remoteUid");
        roomId = getIntent().getStringExtra("roomId");
        avatarUrl = getIntent().getStringExtra("avatar");
        username = getIntent().getStringExtra("username");
        sex = getIntent().getStringExtra("sex");
        Intent intent = getIntent();
        // matchType and price travel in a nested bundle under the key from BaseMVVMActivity;
        // without that bundle, voice matching and an empty price remain.
        Bundle bundle = intent.getBundleExtra(BaseMVVMActivity.getBundleKey());
        if (bundle != null) {
            matchType = bundle.getInt("matchType", 1);
            price = bundle.getString("price");
        }
        showCallEndInfo(getIntent());

        // Assigned before the first message so the handler's first tick finds the view.
        matchNumView = findViewById(R.id.match_num);
        // Starts the self-repeating waiting-count refresh.
        handler.sendEmptyMessage(0);

        continueButton.setOnClickListener(v -> {
            startMatch(matchType);
            StatsReporter.logEventSimple("c_quickmatch_next01");
        });

        findViewById(R.id.tv_report).setOnClickListener(v -> {
            // The fragment is null-checked before showing, as newRoomReport may return null.
            BaseDialogFragment fragment = ReportDialogFragment.Companion.newRoomReport("", remoteUid, roomId, "", true);
            if (fragment != null) {
                fragment.show(getSupportFragmentManager());
            }
        });

        findViewById(com.pelrotia.xinpei.R.id.iv_close).setOnClickListener(v -> finish());

        // The button text follows the same matchType rule as the navigation in startMatch.
        if (matchType == 1) {
            continueButton.setText("继续语音速配");
        } else {
            continueButton.setText("继续视频速配");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering and dropping queued messages stops the 500 ms refresh loop from touching
        // this activity after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Any posted FinishMatchVoiceChatEndActivity event closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishMatchVoiceChatEndActivity event) {

        finish();


    }
}
