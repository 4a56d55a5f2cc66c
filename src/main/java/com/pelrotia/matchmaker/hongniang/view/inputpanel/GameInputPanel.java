/*
 * Builds a chat input bar with a text field, send, emotion, audio, picture and call buttons, plus
 * a configurable row of function buttons. switchPanel moves between the soft keyboard and
 * sub-panels (tab, gift, audio, shortcut), which are inflated from ViewStubs on first use and
 * cached in panelMap. It sets the window soft-input mode, shows or hides the input and gift
 * containers, and records the choice in panelType. Clicks go to the inherited callBack, so most
 * actions do nothing until setInputCallback has run. setCallGuideData reads targetUid and giftId,
 * so showGiftPanel and initWithActivity are expected to run first. It then uses network results
 * and per-day records to decide whether to show the free-call, hot-gift and take-money badges.
 */
package com.pelrotia.matchmaker.hongniang.view.inputpanel;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import com.google.gson.internal.LinkedTreeMap;
import com.talvetra.framework.base.BaseActivity;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.eventbean.GiftPanelSendEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.gift.CallGuideSwitchBean;
import com.pelrotia.matchmaker.hongniang.bean.SingleChatBottomBean;
import com.pelrotia.matchmaker.hongniang.utils.SharedPreferencesUtil;
import com.pelrotia.matchmaker.hongniang.view.ChatInputView;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.operatorlogin.DensityUtils;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.MapUtil;
import com.pelrotia.matchmaker.util.SpUserUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GameInputPanel extends InputPanel implements View.OnClickListener, TextWatcher {

    /**
     * Panel type codes passed to switchPanel and stored in panelType; OTHER and any unlisted value
     * hit the default branch, so they change no view but are still stored.
     */
    public static final int VOICE = 1;
    public static final int OTHER = 2;
    public static final int KEYBOARD = 3;
    public static final int GIFT = 4;
    public static final int AUDIO_PANEL = 5;
    public static final int SHORTCUT_PANEL = 6;

    /**
     * Last type given to switchPanel; the gift and emotion toggles compare against it.
     * showKeyboard does not set it directly: it becomes KEYBOARD only when the IME result arrives
     * through CustomResultReceiver.
     */
    public int panelType;//发送键盘状态

    private LinearLayout panelBottom;
    /**
     * Replaced on each showKeyboard; the old receiver is detached first so its delayed callback no
     * longer reaches this panel.
     */
    private CustomResultReceiver resultReceiver;
    /**
     * Container for TabPanel and AudioPanel; switchPanel sets its height per mode (260dp or
     * 265dp).
     */
    private FrameLayout inputPanel;
    /**
     * Container shared by GiftPanel and ShortCutPanel; both modes make it visible and hide the
     * text row.
     */
    private FrameLayout giftPanel;
    private ImageView picture, audio,audioTelephone, sendButton,callFreeIcon;
    private ImageView takeMoneyIcon;
    private ImageView hotGiftIcon;
    private AppCompatImageView emotionButton;
    private EditText chatInput;
    public BaseActivity activity;
    private RelativeLayout viewInput;
    private RelativeLayout picturePanel,audioTelephonePanel;
    private LinearLayout bottomLayoutOne,bottomLayoutTwo;
    /**
     * Buttons of the function rows keyed by bean type; bindBottomButton and the badge helpers look
     * them up by type, and a duplicate type replaces the earlier entry.
     */
    private HashMap<Integer, ChatInputView> bottomButtons = new HashMap<>();
    /**
     * Holds only beans placed in the second row; the expand toggle checks it for type 104 before
     * logging.
     */
    private HashMap<Integer, SingleChatBottomBean> bottomBeans = new HashMap<>();
    /**
     * shortCutUnlocked decides whether a type-102 click opens the shortcut panel or reports the
     * lock through the callback.
     */
    private boolean shortCutUnlocked,isFriend;
    /**
     * Set by the host; in VOICE and AUDIO_PANEL modes onPanelOpening fires only when this is true
     * and no container was visible yet.
     */
    protected boolean keyboardShown;
    /**
     * Starts at panelHeight and is replaced by a stored positive height in initViews or by
     * setSoftKeyboardHeight.
     */
    private int keyboardHeight;
    /**
     * 309dp converted to pixels; at density 3.0 this is 927px.
     */
    private final int panelHeight = (int) (309 * DisplayUtils.getDensity());
    /**
     * targetUid comes from showGiftPanel and gates the call guide; giftId is the circle id as text
     * from initWithActivity, used for the gift pop request.
     */
    private String targetUid,giftId;
    private Handler handler = new Handler();
    /**
     * One instance per panel class; a ViewStub can be inflated only once, so getPanel must return
     * the cached instance on later calls.
     */
    private Map<Class<? extends InputPanel2>, InputPanel2> panelMap = new HashMap<Class<? extends InputPanel2>, InputPanel2>(10);
    /**
     * Read by updateTakeMoneyIcon one second after setCallGuideData.
     */
    private boolean canTakeMoney;

    //通话指引是否展示过了
    private boolean callGuideShown;
    /**
     * Expected to be a Gson LinkedTreeMap from level string to comma-separated tags;
     * matchesLevelTag casts it, so another Map type would throw ClassCastException.
     */
    private Map levelMap = null;
    private int userLevel;

    /**
     * Every constructor runs initViews after the superclass constructor, so views and listeners
     * exist as soon as the object is built.
     */
    public GameInputPanel(Context context) {
        super(context);
        initViews();
    }

    public GameInputPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GameInputPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(21)
    public GameInputPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Receives the showSoftInput result and, whatever the result code, switches the attached panel
     * to KEYBOARD 100 ms later. Being static, it refers to the panel only through the field that
     * setPanel and clearPanel manage.
     */
    public static class CustomResultReceiver extends ResultReceiver {
        private Handler handler;
        private GameInputPanel panel;

        public CustomResultReceiver(Handler handler) {
            super(handler);
            this.handler = handler;
        }

        public void setPanel(GameInputPanel p) {
            this.panel = p;
        }

        public void clearPanel() {
            this.panel = null;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Only a receiver built with a null handler skips the switch; every receiver made in
            // showKeyboard has a handler.
            if (handler == null) {
                return;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The panel is read when the delayed task runs, so a clearPanel call during
                    // the 100 ms wait cancels the switch.
                    if (panel == null) {
                        return;
                    }
                    panel.switchPanel(KEYBOARD);
                }
            }, 100);
        }
    }

    private void initViews() {
        // default height until a measured keyboard height has been stored
        this.keyboardHeight = panelHeight;
        // Registered in the constructor, registered again on re-attach, and unregistered on detach.
        EventBus.getDefault().register(this);
        setOrientation(LinearLayout.VERTICAL);
        // Inflates the layout with this view as root, so the findViewById calls below search its
        // children.
        LinearLayout.inflate(getContext(), R.layout.view_game_input_panel, this);

        sendButton = (ImageView) findViewById(R.id.iv_input_btn_send);
        callFreeIcon = (ImageView) findViewById(R.id.iv_call_free_icon);
        takeMoneyIcon = (ImageView) findViewById(R.id.iv_take_money_icon);
        hotGiftIcon = (ImageView) findViewById(com.pelrotia.xinpei.R.id.iv_hot_gift);
        viewInput = (RelativeLayout) findViewById(R.id.view_input);
        picturePanel = (RelativeLayout) findViewById(R.id.rela_picture);
        audioTelephonePanel = (RelativeLayout) findViewById(R.id.rela_audio_telephone);
        bottomLayoutOne = (LinearLayout) findViewById(R.id.lin_panel_bottom_one);
        bottomLayoutTwo = (LinearLayout) findViewById(R.id.lin_panel_bottom_two);
        audio = (ImageView) findViewById(R.id.iv_audio);
        picture = (ImageView) findViewById(R.id.iv_picture);
        audioTelephone = (ImageView) findViewById(R.id.iv_audio_telephone);
        panelBottom = (LinearLayout) findViewById(R.id.lin_panel_bottom);
        chatInput = (EditText) findViewById(com.pelrotia.xinpei.R.id.input_chat_et);
        inputPanel = (FrameLayout) findViewById(R.id.input_panel);
        giftPanel = (FrameLayout) findViewById(R.id.gift_panel);
        emotionButton = (AppCompatImageView) findViewById(R.id.iv_input_emotion);
        sendButton.setImageResource(R.drawable.matchmaker_ic_send_button);
        // Rounds the send button corners to 17.5dp.
        DensityUtil.setOutlineRadius(sendButton, DensityUtil.dpToPx(17.5f));
        sendButton.setOnClickListener(this);
        chatInput.setOnClickListener(this);
        emotionButton.setOnClickListener(this);
        audio.setOnClickListener(this);
        picturePanel.setOnClickListener(this);
        audioTelephonePanel.setOnClickListener(this);
        chatInput.addTextChangedListener(this);
        // The stored value defaults to -1, so only a height that was saved earlier and is positive
        // replaces the default.
        if (SharedPreferencesUtil.getAdInt(getContext(), "soft_key_board_height", -1) > 0) {
            this.keyboardHeight = SharedPreferencesUtil.getAdInt(getContext(), "soft_key_board_height", -1);
        }
        updateIconStates(KEYBOARD);
        // Lets child views draw outside their own bounds instead of being clipped.
        setClipChildren(false);
    }

    /**
     * Decides whether to show the free-call badge. It stops and logs "0" if the badge was already
     * handled, there is no target, level tag "15" does not match, today's limit is reached, or
     * this target was already shown today. Only when all checks pass does it ask the server for
     * the switch, so an early return makes no network call.
     */
    private void getCallGuideSwitch() {
        if (callGuideShown) {
            return;
        }
        if (StringUtils.isEmpty(targetUid)) {
            StatsReporter.logEventWithReason("Im_msg_videocall_show", "", "0", "", "", "");
            return;
        }
        if (!matchesLevelTag("15")) {
            StatsReporter.logEventWithReason("Im_msg_videocall_show", "", "0", "", "", "");
            return;
        }
        // Dates are stored as yyyy_MM_dd strings, so comparing them as plain strings tells whether
        // a record is from today.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault());
        // call_free_show holds the day on which the daily limit was reached; while it equals
        // today, no request is made.
        String date = SpUserUtil.getString("call_free_show", "");
        String curDate = sf.format(new Date());
        if (StringUtils.isEqual(date, curDate)) {
            StatsReporter.logEventWithReason("Im_msg_videocall_show", "", "0", "", "", "");
            return;
        }
        // The stored uid list counts only if its date is today; otherwise it is treated as empty.
        String uids = StringUtils.isEqual(SpUserUtil.getString("call_free_show_uid_date", ""), curDate)
                ? SpUserUtil.getString("call_free_show_uid", "") : "";
        // Matches whole entries of the colon-joined string.
        if ((":" + uids + ":").contains(":" + targetUid + ":")) {
            StatsReporter.logEventWithReason("Im_msg_videocall_show", "", "0", "", "", "");
            return;
        }
        // The current user's id is sent; ResponseTransformer unwraps the reply into a
        // CallGuideSwitchBean before the success consumer sees it.
        ApiHelper.getApiService().getCallSwitch(HiGameKit.getInstance().getCurrentUserHiID())
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe((Consumer<CallGuideSwitchBean>) switchBean -> {
                    if (callFreeIcon == null) {
                        StatsReporter.logEventWithReason("Im_msg_videocall_show", "", "0", "", "", "");
                        return;
                    }
                    // Set before the switch is checked, so later calls skip the request even when
                    // the result hides the badge.
                    callGuideShown = true;
                    if (switchBean.getChatPageShowTipSwitch() == 1) {
                        alignCallFreeIcon();
                        // A video free count wins over a voice free count; the badge image follows
                        // whichever is positive first.
                        if (switchBean.getVideoFreeCount() > 0) {
                            StatsReporter.logEventWithReason("Im_msg_videocall_show", "", "1", "", "", "");
                            callFreeIcon.setImageResource(R.drawable.icon_chat_free_call_video);
                            callFreeIcon.setVisibility(View.VISIBLE);
                            // A record is saved only when a badge is actually shown, so hidden
                            // results do not count toward the daily limit.
                            saveCallFreeRecord(uids, curDate, switchBean.getChatPageShowTipLimit());
                        } else if (switchBean.getCallFreeCount() > 0) {
                            callFreeIcon.setImageResource(R.drawable.icon_chat_free_call_voice);
                            callFreeIcon.setVisibility(View.VISIBLE);
                            StatsReporter.logEventWithReason("Im_msg_videocall_show", "", "1", "", "", "");
                            saveCallFreeRecord(uids, curDate, switchBean.getChatPageShowTipLimit());
                        } else {
                            StatsReporter.logEventWithReason("Im_msg_videocall_show", "", "0", "", "", "");
                            callFreeIcon.setVisibility(View.GONE);
                        }
                    } else {
                        StatsReporter.logEventWithReason("Im_msg_videocall_show", "", "0", "", "", "");
                        callFreeIcon.setVisibility(View.GONE);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    if (callFreeIcon == null) {
                        return;
                    }
                    StatsReporter.logEventWithReason("Im_msg_videocall_show", "", "0", "", "", "");
                    callFreeIcon.setVisibility(View.GONE);
                });
    }

    /**
     * Scans the level map for the first entry whose comma list contains the tag, and that entry
     * alone decides the result. Example: {"3": "12,15"} with tag "15" gives true at userLevel 4
     * and false at userLevel 2. A non-numeric key makes Integer.parseInt throw
     * NumberFormatException; no match or an empty map gives false.
     */
    private boolean matchesLevelTag(String tag) {
        if (MapUtil.isEmpty(levelMap)) {
            return false;
        }
        for (Map.Entry<?, ?> entry : ((LinkedTreeMap<?, ?>) levelMap).entrySet()) {
            if (StringUtils.isEmpty((CharSequence) entry.getValue())) {
                continue;
            }
            String[] split = ((String) (entry.getValue())).split(",");
            for (String s : split) {
                if (tag.equals(s)) {
                    if (StringUtils.isEmpty((CharSequence) entry.getKey())) {
                        return false;
                    }
                    return userLevel >= Integer.parseInt((String) entry.getKey());
                }
            }
        }
        return false;
    }

    /**
     * Counts the uids already shown today. If this target reaches the limit, it clears the list
     * and marks today as capped; otherwise it appends the target. Example with limit 3: uids "a:b"
     * gives count 2, which equals 2, so today is capped; uids "a" becomes "a:" plus the target.
     * With limit 1 the first show caps the day, and with limit 0 the count never equals -1, so the
     * list only grows.
     */
    private void saveCallFreeRecord(String uids, String date, int limit) {
        int count = StringUtils.isEmpty(uids) ? 0 : uids.split(":").length;
        if (count == limit - 1) {
            SpUserUtil.putString2("call_free_show_uid", "");
            SpUserUtil.putString2("call_free_show", date);
        } else {
            SpUserUtil.putString2("call_free_show_uid", StringUtils.isEmpty(uids) ? targetUid : uids + ":" + targetUid);
            SpUserUtil.putString2("call_free_show_uid_date", date);
        }
    }

    /**
     * Makes the field focusable even after a disabled state, focuses it, then asks the IME to
     * show. The flag value 1 is InputMethodManager.SHOW_IMPLICIT.
     */
    public void showKeyboard() {
        chatInput.setFocusable(true);
        chatInput.setFocusableInTouchMode(true);
        chatInput.requestFocusFromTouch();
        chatInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (resultReceiver != null) {
            resultReceiver.clearPanel();
        }
        resultReceiver = new CustomResultReceiver(new Handler());
        resultReceiver.setPanel(this);
        // switchPanel(KEYBOARD) runs from the receiver after the IME replies, not here, so the
        // panels and panelType change about 100 ms later.
        imm.showSoftInput(chatInput, 1, resultReceiver);
    }

    /**
     * Stores the level data, then runs the call-guide check and the gift pop request. The
     * take-money badge is placed a second later, after layout, because it reads a bottom button's
     * on-screen position.
     */
    public void setCallGuideData(Map map, int userLevel) {
        levelMap = map;
        this.userLevel = userLevel;
        audio.setImageResource(R.drawable.single_chat_input_ic_audio);
        getCallGuideSwitch();

        loadGiftPopInfo(giftId);
        audio.postDelayed(() -> updateTakeMoneyIcon(), 1000);
    }

    /**
     * Hides the badge and stops when money cannot be taken. Otherwise it places the badge over
     * button 109 by setting its start margin to the button's x position in the window. If that
     * button does not exist, the badge is hidden.
     */
    private void updateTakeMoneyIcon() {
        if (canTakeMoney) {
            StatsReporter.logEventWithReason("Im_msg_truelove_show", "", "1", "", "", "");
        } else {
            StatsReporter.logEventWithReason("Im_msg_truelove_show", "", "0", "", "", "");
            if (takeMoneyIcon != null) {
                takeMoneyIcon.setVisibility(View.GONE);
                return;
            }
        }
        ChatInputView chatInputView = bottomButtons.get(109);
        if (chatInputView != null) {
            int left = DensityUtil.dpToPx(155);
            int[] location = {left, 0};
            // getLocationInWindow writes both entries of the array, so the margin below uses the
            // button's measured x.
            chatInputView.getLocationInWindow(location);
            if (takeMoneyIcon == null) {
                return;
            }
            if (!(takeMoneyIcon.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                return;
            }
            takeMoneyIcon.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) takeMoneyIcon.getLayoutParams();
            layoutParams.setMarginStart(location[0]);
            takeMoneyIcon.setLayoutParams(layoutParams);
        } else {
            if (takeMoneyIcon == null) {
                return;
            }
            takeMoneyIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the target for the call guide and passes the recipient to the gift panel, inflating
     * it if needed. It does not make the panel visible; setUserInfo delegates here.
     */
    public void showGiftPanel(String uid, String avatar, String name, String sex, String source) {
        targetUid = uid;
        getPanel(GiftPanel.class).setRecipientDetails("", uid, avatar, name, sex, source);
    }


    /**
     * Makes the function row visible and fades it in; hideBottomPanel is the reverse.
     */
    public void showBottomPanel() {
        Animation bottomAnim = AnimationUtils.loadAnimation(getContext(), R.anim.lv_fade_in);
        panelBottom.setVisibility(View.VISIBLE);
        panelBottom.startAnimation(bottomAnim);
    }

    /**
     * Switches to the keyboard when the gift panel is current; otherwise opens the gift panel.
     */
    public void toggleGiftPanel() {
        if (panelType == GIFT) {
            showKeyboard();
        } else {
            switchPanel(GIFT);
        }
    }

    /**
     * The toggle runs first, so if the gift panel was already open this goes back to the keyboard
     * yet still sets the target gift id.
     */
    public void showGiftById(String id) {
        toggleGiftPanel();
        getPanel(GiftPanel.class).setTargetGiftId(id);
    }

    /**
     * Shows the hot-gift badge over button 103 when the server reports pop. It always stays hidden
     * when YoungModeUtil hides recharge entries. If the button is missing or pop is false, the
     * badge is hidden.
     */
    private void setGiftPopVisible(boolean pop) {
        if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
            hotGiftIcon.setVisibility(View.GONE);
            return;
        }
        ChatInputView chatInputView = bottomButtons.get(103);
        if (chatInputView != null && pop) {
            int left = DensityUtil.dpToPx(220);
            int[] location = {left, 0};
            chatInputView.getLocationInWindow(location);
            if (hotGiftIcon == null) {
                return;
            }
            if (!(hotGiftIcon.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                return;
            }
            hotGiftIcon.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) hotGiftIcon.getLayoutParams();
            layoutParams.setMarginStart(location[0]);
            hotGiftIcon.setLayoutParams(layoutParams);
        } else {
            if (hotGiftIcon == null) {
                return;
            }
            hotGiftIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Places the free-call badge 20dp left of the call button's x position in the window. Example:
     * call button at x=300px on a density-2 screen gives a start margin of 300 - 40 = 260px.
     * Without the call button, the 103.5dp starting value is used.
     */
    private void alignCallFreeIcon() {
        int left = DensityUtil.dpToPx(103.5f);
        int[] location = {left, 0};
        if (audioTelephone != null) {
            audioTelephone.getLocationInWindow(location);
        }
        if (callFreeIcon == null) {
            return;
        }
        if (!(callFreeIcon.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) callFreeIcon.getLayoutParams();
        layoutParams.setMarginStart(location[0] - DensityUtil.dpToPx(20));
        callFreeIcon.setLayoutParams(layoutParams);
    }

    public void updateIconStates(int type) {
        String text = chatInput.getText().toString();
        // The audio button shows as selected only while the audio panel is the chosen mode.
        audio.setSelected(type == AUDIO_PANEL);
        if (type != VOICE) {
            emotionButton.setImageResource(R.drawable.matchmaker_ic_emotion_unselected);
        } else {
            emotionButton.setImageResource(R.drawable.matchmaker_ic_emotion_unselected);
        }
    }

    /**
     * Applies a mode and then records it in panelType. KEYBOARD uses ADJUST_RESIZE so the window
     * shrinks for the IME, and hides both containers and every cached panel. The panel modes use
     * ADJUST_NOTHING so the layout stays fixed, show one panel (inflating it if needed) and hide
     * the other cached ones. VOICE and AUDIO_PANEL resize and show the input container only when
     * no container was visible yet. GIFT and SHORTCUT_PANEL hide the text row and always report
     * onPanelOpening then onPanelShown.
     */
    public void switchPanel(int type) {
        switch (type) {
            case KEYBOARD:
                updateIconStates(KEYBOARD);
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                viewInput.setVisibility(View.VISIBLE);
                inputPanel.setVisibility(View.GONE);
                giftPanel.setVisibility(GONE);
                for (Map.Entry<Class<? extends InputPanel2>,
                        InputPanel2> entry : panelMap.entrySet()) {
                    InputPanel2 p = entry.getValue();
                    p.hide();
                }
                break;
            case VOICE:
                viewInput.setVisibility(VISIBLE);
                updateIconStates(VOICE);
                if (!isPanelVisible()) {
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    inputPanel.getLayoutParams().height = DensityUtils.dp2px(getContext(),260);
                    inputPanel.setVisibility(View.VISIBLE);
                    giftPanel.setVisibility(GONE);
                    if (keyboardShown && callBack != null) {
                        callBack.onPanelOpening();
                    }
                }

                // VOICE mode shows the TabPanel, which the emotion button toggles against the
                // keyboard.
                getPanel(TabPanel.class).show();
                for (Map.Entry<Class<? extends InputPanel2>,
                        InputPanel2> entry : panelMap.entrySet()) {
                    InputPanel2 p = entry.getValue();
                    if (entry.getKey().equals(TabPanel.class)) {
                        continue;
                    }
                    p.hide();
                }
                if (callBack != null) {
                    callBack.onPanelShown();
                }
                break;
            case GIFT:
                StatsReporter.logEventWithInner("p_giftboard", "4");
                updateIconStates(GIFT);
                viewInput.setVisibility(View.GONE);
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                inputPanel.setVisibility(View.GONE);
                giftPanel.setVisibility(VISIBLE);
                if (callBack != null) {
                    callBack.onPanelOpening();
                }
                getPanel(GiftPanel.class).show();
                if (callBack != null) {
                    callBack.onPanelShown();
                }
                for (Map.Entry<Class<? extends InputPanel2>,
                        InputPanel2> entry : panelMap.entrySet()) {
                    InputPanel2 p = entry.getValue();
                    if (entry.getKey().equals(GiftPanel.class)) {
                        continue;
                    }
                    p.hide();
                }
                break;
            case AUDIO_PANEL:
                updateIconStates(AUDIO_PANEL);
                viewInput.setVisibility(View.VISIBLE);
                if (!isPanelVisible()) {
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    inputPanel.getLayoutParams().height = DensityUtils.dp2px(getContext(),265);
                    inputPanel.setVisibility(View.VISIBLE);
                    giftPanel.setVisibility(GONE);
                    if (keyboardShown && callBack != null) {
                        callBack.onPanelOpening();
                    }
                }
                getPanel(AudioPanel.class).show();
                if (callBack != null) {
                    callBack.onPanelShown();
                }
                for (Map.Entry<Class<? extends InputPanel2>, InputPanel2> entry : panelMap.entrySet()) {
                    InputPanel2 p = entry.getValue();
                    if (entry.getKey().equals(AudioPanel.class)) {
                        continue;
                    }
                    p.hide();
                }
                break;
            case SHORTCUT_PANEL:
                updateIconStates(SHORTCUT_PANEL);
                viewInput.setVisibility(View.GONE);
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                inputPanel.setVisibility(View.GONE);
                giftPanel.setVisibility(VISIBLE);
                if (callBack != null) {
                    callBack.onPanelOpening();
                }
                getPanel(ShortCutPanel.class).show();
                if (callBack != null) {
                    callBack.onPanelShown();
                }
                for (Map.Entry<Class<? extends InputPanel2>,
                        InputPanel2> entry : panelMap.entrySet()) {
                    InputPanel2 p = entry.getValue();
                    if (entry.getKey().equals(ShortCutPanel.class)) {
                        continue;
                    }
                    p.hide();
                }
                break;
            default:
                break;
        }//end switch

        // Stored after the switch even for unknown types, so later toggles compare against it.
        panelType = type;
    }

    /**
     * Changes the window mode only when the view's context is an Activity; with any other context
     * the call is skipped silently.
     */
    private void setSoftInputMode(int mode) {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        activity.getWindow().setSoftInputMode(mode);
    }

    /**
     * True while either container is visible; the VOICE and AUDIO_PANEL branches use it to resize
     * and open the container only once.
     */
    private boolean isPanelVisible() {
        return inputPanel.getVisibility() == View.VISIBLE || giftPanel.getVisibility() == View.VISIBLE;
    }

    public void hideBottomPanel() {
        Animation bottomAnim = AnimationUtils.loadAnimation(getContext(), R.anim.lv_fade_out);
        // INVISIBLE rather than GONE keeps the row's space during the fade-out.
        panelBottom.setVisibility(View.INVISIBLE);
        panelBottom.startAnimation(bottomAnim);
    }

    /**
     * Returns to the keyboard mode only when a container is open; it does not show the IME itself.
     * hidePanel delegates here.
     */
    public void showKeyboardPanel() {
        if (!isPanelVisible()) {
            return;
        }
        switchPanel(KEYBOARD);
    }

    /**
     * Requests the gift pop flag for the given id and reads data.pop from the raw JSON string to
     * show or hide the hot-gift badge. Request errors show their message in a toast.
     */
    public void loadGiftPopInfo(String circleId) {
        ApiHelper.getApiService().getGiftPopInfo(circleId)
                .compose(TheadHelper.applySchedulers())
                .subscribe((Consumer<String>) s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject data = jsonObject.optJSONObject("data");
                    boolean pop = data.optBoolean("pop");
                    setGiftPopVisible(pop);
                }, (Consumer<Throwable>) throwable -> ToastUtil.show(throwable.getMessage()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void insertText(SpannableStringBuilder spannableString) {
        // Appends at the end of the text, not at the cursor.
        chatInput.append(spannableString);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void deleteText() {
        // Sends a DEL key press so the field deletes the way a backspace key would, acting on the
        // selection or the character before the cursor.
        chatInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL));
    }

    public String getText() {
        return chatInput.getText().toString();
    }

    /**
     * Registers again because detach unregisters. It takes the activity from the context when none
     * was set, and reattaches the existing IME receiver so its pending switch reaches this panel.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (activity == null && getContext() instanceof BaseActivity) {
            activity = (BaseActivity) getContext();
        }
        if (resultReceiver == null) {
            return;
        } else {
            resultReceiver.setPanel(this);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Without a callback every click is ignored, including the keyboard and emotion toggles.
        if (callBack == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_input_btn_send:
                String text = chatInput.getText().toString();
                boolean blank = StringUtils.isBlank(text);
                // Only non-blank text triggers onSend; the text itself is not passed, and getText
                // exposes it.
                if (callBack != null && !blank) {
                    callBack.onSend(1, null);
                }
                break;
            case R.id.iv_input_emotion:
                // The emotion button toggles between the TabPanel (VOICE mode) and the keyboard.
                if (panelType == VOICE) {
                    showKeyboard();
                } else {
                    switchPanel(VOICE);
                }
                break;
            case R.id.input_panel_btn:
                break;
            case com.pelrotia.xinpei.R.id.input_chat_et:
                showKeyboard();
                break;
            case R.id.iv_audio:
                onAudioClick();
                break;
            case R.id.rela_picture:
                onPictureClick();
                break;
            case R.id.rela_audio_telephone:
                // Logs whether the free-call badge was visible at click time, then hides it before
                // forwarding the click.
                if (callFreeIcon != null) {
                    if (callFreeIcon.getVisibility() == View.VISIBLE) {
                        StatsReporter.logEventWithReason("Im_msg_videocall_click", "", "1", "", "", "");
                    } else {
                        StatsReporter.logEventWithReason("Im_msg_videocall_click", "", "0", "", "", "");
                    }
                    callFreeIcon.setVisibility(View.GONE);
                }
                onAudioTelephoneClick();
                break;
            default:
                break;
        }
    }

    /**
     * Detaches the IME receiver so a pending switch is dropped, stops event delivery, and drops
     * the activity reference; onAttachedToWindow restores these.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (resultReceiver != null) {
            resultReceiver.clearPanel();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        activity = null;
    }

    /**
     * Runs on the main thread, so the badge views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GiftPanelSendEvent event) {
        //礼物发送后，强制刷新一次礼物引导接口
        loadGiftPopInfo(giftId);
    }

    /**
     * Each of these helpers forwards to callBack only when it is set.
     */
    @SuppressLint("CheckResult")
    private void onAudioClick() {
        if (callBack == null) {
            return;
        }
        callBack.onAudioClick();
    }

    @SuppressLint("CheckResult")
    private void onAudioTelephoneClick() {
        if (callBack == null) {
            return;
        }
        callBack.onAudioTelephoneClick();
    }

    @SuppressLint("CheckResult")
    private void onPictureClick() {
        if (callBack == null) {
            return;
        }
        callBack.onPictureClick();
    }

    @SuppressLint("CheckResult")
    private void onFaceClick() {
        if (callBack == null) {
            return;
        }
        callBack.onFaceClick();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Returns the cached panel or inflates its ViewStub once and caches it. ShortCutPanel is given
     * the current callback on every lookup, so a callback set later still reaches it. TabPanel
     * gets a reference back to this view, and ShortCutPanel gets the activity as it stands at
     * first inflation. Any other class gives null.
     */
    public <T extends InputPanel2> T getPanel(Class<T> klass) {
        InputPanel2 p = panelMap.get(klass);
        if (p != null) {
            if (ShortCutPanel.class.equals(klass)) {
                ShortCutPanel shortCutPanel = (ShortCutPanel) p;
                shortCutPanel.setOnInputClick(callBack);
            }
            return (T) p;
        }

        if (TabPanel.class.equals(klass)) {
            // inflate
            ViewStub stub = (ViewStub) findViewById(R.id.viewstub_tab_panel);
            TabPanel panel = (TabPanel) stub.inflate();
            panel.setGameInputPanel(this);
            panelMap.put(klass, panel);
            return (T) panel;
        }

        if (GiftPanel.class.equals(klass)) {
            // inflate
            ViewStub stub = (ViewStub) findViewById(R.id.viewstub_gift_panel);
            GiftPanel panel = (GiftPanel) stub.inflate();
            panelMap.put(klass, panel);
            return (T) panel;
        }

        if (AudioPanel.class.equals(klass)) {
            ViewStub stub = (ViewStub) findViewById(R.id.viewstub_audio_panel);
            AudioPanel panel = (AudioPanel) stub.inflate();
            panelMap.put(klass, panel);
            return (T) panel;
        }

        if (ShortCutPanel.class.equals(klass)) {
            ViewStub stub = findViewById(R.id.viewstub_shortcut_panel);
            ShortCutPanel panel = (ShortCutPanel) stub.inflate();
            panel.setActivity(activity);
            panel.setOnInputClick(callBack);
            panelMap.put(klass, panel);
            return (T) panel;
        }
        return null;
    }

    /**
     * Inflates the TabPanel if needed and hands it the fragment manager; setFragmentManager
     * delegates here.
     */
    public void setTabFragmentManager(FragmentManager manager) {
        getPanel(TabPanel.class).setFragmentManager(manager);
    }

    /**
     * Stores the activity and the circle id as giftId (42 becomes "42"), then sets up the gift
     * panel, inflating it. It also shows the function row and the audio, picture and call buttons.
     * setPayParams delegates here.
     */
    public void initWithActivity(final BaseActivity activity, int circleId, String from, String fromText) {
        this.activity = activity;
        this.giftId = circleId + "";
        getPanel(GiftPanel.class).setupPanel(activity, circleId, from, fromText);
        audio.setVisibility(View.VISIBLE);
        panelBottom.setVisibility(View.VISIBLE);
        picturePanel.setVisibility(VISIBLE);
        audioTelephonePanel.setVisibility(VISIBLE);
    }

    public void setCanTakeMoney(boolean canTakeMoney) {
        this.canTakeMoney = canTakeMoney;
    }

    /**
     * After the base class stores the callback, it is pushed into the gift panel, inflating that
     * panel if needed; a null callback is not pushed.
     */
    @Override
    public void setInputCallback(InputCallBack call) {
        super.setInputCallback(call);
        if (callBack == null) {
            return;
        }
        getPanel(GiftPanel.class).setOnInputClick(callBack);
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public void setKeyboardShown(boolean keyboardShown) {
        this.keyboardShown = keyboardShown;
    }

    /**
     * Rebuilds the function rows. An empty list keeps the current rows. Row one keeps its first
     * two static children, and all other rows and maps are cleared. Beans at index 0 to 2 go to
     * row one and the rest go to row two, which starts hidden until the "more" button is clicked.
     */
    public void setMoreFunctions(List<SingleChatBottomBean> bottomBeans) {
        if (ListUtil.isEmpty(bottomBeans))
            return;

        if (bottomLayoutOne.getChildCount() > 2)
            bottomLayoutOne.removeViews(2, bottomLayoutOne.getChildCount() - 2);
        bottomLayoutTwo.removeAllViews();
        bottomButtons.clear();
        this.bottomBeans.clear();
        // With more than three beans a "more" bean of type 199 is inserted at index 2 of the
        // caller's list. Example: A,B,C,D,E becomes A,B,More,C,D,E, so row one holds A,B,More and
        // row two holds C,D,E.
        if (bottomBeans.size() > 3) {
            SingleChatBottomBean bean = new SingleChatBottomBean();
            bean.type = 199;
            bean.resId = R.drawable.single_chat_input_ic_more_unfold;
            bean.text = "更多";
            bean.textColor = "#9A9EB9";
            bottomBeans.add(2, bean);
        }
        for (int i = 0; i < bottomBeans.size(); i++) {
            SingleChatBottomBean bean = bottomBeans.get(i);
            ChatInputView chatInputView = new ChatInputView(getContext());
            chatInputView.setText(bean.text);
            chatInputView.setTextColor(bean.textColor);
            chatInputView.setImageResource(bean.resId);
            bindBottomButton(chatInputView, bean);
            this.bottomButtons.put(bean.type, chatInputView);
            if (i > 2) {
                bottomLayoutTwo.addView(chatInputView);
                this.bottomBeans.put(bean.type, bean);
            } else {
                bottomLayoutOne.addView(chatInputView);
                // A type-104 button that is visible at once is logged as shown here; in row two it
                // is logged when the row is expanded.
                if (bean.type == 104) {
                    StatsReporter.logEventSimple("p_quickmsglist_cube");
                }
            }
        }
        int childCount = bottomLayoutTwo.getChildCount();
        if (childCount <= 0)
            return;
        // Empty ChatInputView fillers bring row two to five slots; in the example above, two
        // fillers follow C,D,E.
        if (childCount < 5) {
            for (int i = 0; i < 5 - childCount; ++i) {
                ChatInputView chatInputView = new ChatInputView(getContext());
                bottomLayoutTwo.addView(chatInputView);
            }
        }
    }

    /**
     * Dispatches clicks by the captured bean's type. 102 opens the shortcut panel or reports the
     * lock, 103 toggles the gift panel, 199 expands or collapses row two, and 105 goes to the
     * callback. 104 and 110 open the bean's goto link, and 109 logs the badge state before
     * entering the love room.
     */
    private void bindBottomButton(View view, SingleChatBottomBean bean) {
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (bean.type) {
                    case 102:
                        if (callBack != null && !shortCutUnlocked) {
                            StatsReporter.logEventWithInner("c_chat_quickmsg", "2");
                            callBack.onShortCutLocked();
                        } else {
                            StatsReporter.logEventWithInner("c_chat_quickmsg", "1");
                            switchPanel(GameInputPanel.SHORTCUT_PANEL);
                        }
                        break;
                    case 103:
                        StatsReporter.logEventSimple("single_chat_gift");
                        if (panelType == GIFT) {
                            showKeyboard();
                        } else {
                            switchPanel(GIFT);
                        }
                        break;
                    case 104:
                        GotoUtils.openUri(getContext(), UriUtil.encodeGotoUrl(bean.funGoto));
                        StatsReporter.logEventSimple("c_quickmsglist_cube");
                        break;
                    case 199:
                        if (bottomLayoutTwo.getVisibility() == View.GONE) {
                            bottomLayoutTwo.setVisibility(View.VISIBLE);
                            bottomButtons.get(199).setImageResource(R.drawable.single_chat_input_ic_more_fold);
                            // Expanding logs a display event only when row two holds a type-104
                            // button.
                            if (bottomBeans.get(104) == null)
                                return;
                            StatsReporter.logEventSimple("p_quickmsglist_cube");
                        } else {
                            bottomLayoutTwo.setVisibility(View.GONE);
                            bottomButtons.get(199).setImageResource(R.drawable.single_chat_input_ic_more_unfold);
                        }
                        break;
                    case 105:
                        if (callBack == null)
                            return;
                        callBack.onMoreFunctionClick();
                        break;
                    case 110:
                        GotoUtils.openUri(getContext(), UriUtil.encodeGotoUrl(bean.funGoto));
                        break;
                    case 109:
                        if (takeMoneyIcon.getVisibility() == View.VISIBLE) {
                            StatsReporter.logEventWithReason("Im_msg_truelove_click", "", "1", "", "", "");
                        } else {
                            StatsReporter.logEventWithReason("Im_msg_truelove_click", "", "0", "", "", "");
                        }
                        // Entering the love room needs the activity to be a ChatActivity; any
                        // other activity makes the click do nothing after logging.
                        if (!(activity instanceof ChatActivity)) {
                            return;
                        }
                        ((ChatActivity) activity).enterLoveRoom();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Inflates the AudioPanel if needed so a listener can be set before the panel is first shown.
     */
    public void setOnRecordListener(AudioPanel.RecordListener listener) {
        getPanel(AudioPanel.class).setOnRecordListener(listener);
    }

    public void setSelection(int index) {
        chatInput.setSelection(index);
    }

    /**
     * The flag is stored first so later clicks honor it. The unlocked icon is set only if a
     * type-102 button exists, and setting the flag back to false does not change the icon.
     */
    public void setShortCutUnlock(boolean unlock) {
        shortCutUnlocked = unlock;
        if (!MapUtil.isNotEmpty(bottomButtons))
            return;
        if (bottomButtons.get(102) == null)
            return;
        bottomButtons.get(102).setImageResource(R.drawable.single_chat_input_ic_shortcut_unlock);
    }

    /**
     * Persists the height under the same key initViews reads, so new instances start with it.
     */
    public void setSoftKeyboardHeight(int h) {
        SharedPreferencesUtil.putAdInt(getContext(), "soft_key_board_height", h);
        this.keyboardHeight = h;
    }

    public void setText(String message) {
        // Guards against a call made before views exist.
        if (chatInput == null)
            return;
        chatInput.setText(message);
    }

    public void setPayParams(BaseActivity activity, int circleId, String from, String fromText) {
        initWithActivity(activity, circleId, from, fromText);
    }

    public void setUserInfo(String uid, String avatar, String name, String sex, String source) {
        showGiftPanel(uid, avatar, name, sex, source);
    }

    public void setFragmentManager(FragmentManager manager) {
        setTabFragmentManager(manager);
    }

    public void hidePanel() {
        showKeyboardPanel();
    }

    /**
     * Does nothing when the audio panel is already the current mode.
     */
    public void showAudioPanel() {
        if (panelType != AUDIO_PANEL) {
            switchPanel(AUDIO_PANEL);
        }
    }

    /**
     * Returns to the keyboard only when the audio panel is current, has been inflated and is not
     * recording, so an ongoing recording keeps the panel open.
     */
    public void hideAudioPanel() {
        AudioPanel audioPanel = (AudioPanel) panelMap.get(AudioPanel.class);
        if (panelType == AUDIO_PANEL && audioPanel != null && !audioPanel.isRecording()) {
            switchPanel(KEYBOARD);
        }
    }
}
