/*
 * Drives a chat input bar that switches between the soft keyboard and three bottom panels
 * (emotion, audio, gift), each inflated lazily from a ViewStub on first use. setMode is the one
 * place that changes which area is visible, sets the window's soft-input mode, notifies the
 * inherited callBack and records currentMode. The emotion button, a tap on the edit text, the
 * dynamically built bottom buttons and toggleGiftPanel all go through setMode or through
 * showKeyboard, which ends in setMode(MODE_KEYBOARD) once the input method answers. A hot-gift
 * badge beside the gift button is shown or hidden from a network response fetched when the bottom
 * buttons are built and whenever a GiftPanelSendEvent arrives.
 */
package com.pelrotia.matchmaker.hongniang.view.inputpanel;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import com.talvetra.framework.base.BaseActivity;
import com.talvetra.framework.utils.ScreenUtil;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.eventbean.GiftPanelSendEvent;
import com.pelrotia.matchmaker.bean.family.FamilyMsgAt;
import com.pelrotia.matchmaker.hongniang.bean.SingleChatBottomBean;
import com.pelrotia.matchmaker.hongniang.utils.PreferenceUtil;
import com.pelrotia.matchmaker.hongniang.view.ChatInputView;
import com.pelrotia.matchmaker.hongniang.view.MentionEditText;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.CollectionUtil;
import com.pelrotia.matchmaker.util.StatisticsUtil;
import com.pelrotia.matchmaker.util.StringUtil;
import com.pelrotia.matchmaker.util.ViewUtil;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for its own child views and as the TextWatcher of the
 * edit text, so onClick and the text callbacks below receive events only from views wired up in
 * initView.
 */
public class FamilyInputPanel extends InputPanel implements View.OnClickListener, TextWatcher {
    /**
     * Mode values accepted by setMode; currentMode starts at 0, which matches none of them, so the
     * first emotion or gift press always opens that panel instead of toggling back to the
     * keyboard.
     */
    public static final int MODE_EMOTION = 1;
    public static final int MODE_KEYBOARD = 3;
    public static final int MODE_GIFT = 4;
    public static final int MODE_AUDIO = 5;

    private LinearLayout firstRechargeLayout;
    private GiftPanel giftPanel;
    private String recipientName;
    public MentionEditText inputEditText;
    /**
     * Set from outside; setMode reads it for audio and emotion only, to decide whether
     * onPanelOpening fires when the panel area first opens.
     */
    protected boolean keyboardShown;
    private FrameLayout inputPanelLayout;
    private TabPanel emotionPanel;
    private AudioPanel audioPanel;
    private List<FamilyInputPanel.Mention> mentionList = new LinkedList<>();
    private LinearLayout bottomPanel;
    /**
     * Bottom buttons keyed by SingleChatBottomBean.type; a bean whose type repeats an earlier one
     * replaces that entry. The entry under 103 is the gift button that the hot-gift badge is
     * positioned against.
     */
    private HashMap<Integer, ChatInputView> bottomButtons = new HashMap<>();
    private ImageView sendButton;
    private ImageView audioButton;
    private boolean shown;
    private View hotGiftView;
    private boolean isFriend;
    private RelativeLayout inputLayout;
    private FrameLayout giftPanelLayout;
    private AppCompatImageView emotionButton;
    private AppCompatImageView selectPicView;
    private int savedHeight;
    /**
     * 309 dp converted to pixels, e.g. density 3.0 gives 927 px; replaced in initView by a stored
     * height when one greater than zero has been saved.
     */
    private final int defaultKeyboardHeight = (int) (309 * ScreenUtil.getDensity());
    private int keyboardHeight = defaultKeyboardHeight;
    private String identity;
    private int savedMode;
    private int pendingMode = -1;
    public int currentMode = 0;

    /**
     * Forwards an audio-button press to the callback; does nothing while no callback is set.
     */
    @SuppressLint("CheckResult")
    private void notifyAudioClick() {
        if (callBack == null) {
            return;
        }

        callBack.onAudioClick();
    }

    @SuppressLint("CheckResult")
    private void notifyGiftClick() {
        if (callBack == null) {
            return;
        }

        callBack.onGiftClick();
    }

    /**
     * Runs from every constructor: registers with the EventBus, inflates the layout into this
     * vertical LinearLayout, then looks up the children, so every view field below is non-null
     * only after inflation.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.inflate(getContext(), R.layout.view_family_input_panel, this);
        sendButton = findViewById(R.id.iv_input_btn_send);
        inputLayout = findViewById(R.id.view_input);
        firstRechargeLayout = findViewById(R.id.ll_family_input_first_recharge);
        audioButton = findViewById(R.id.iv_audio);
        bottomPanel = findViewById(R.id.lin_panel_bottom);
        inputEditText = findViewById(com.pelrotia.xinpei.R.id.input_chat_et);
        hotGiftView = findViewById(com.pelrotia.xinpei.R.id.iv_hot_gift);
        inputPanelLayout = findViewById(R.id.input_panel);
        giftPanelLayout = findViewById(R.id.gift_panel);
        emotionButton = findViewById(R.id.iv_input_emotion);
        selectPicView = findViewById(R.id.iv_selectpic);
        sendButton.setImageResource(R.drawable.matchmaker_ic_send_button);
        ViewUtil.setRoundCorner(sendButton, ViewUtil.dp2px(17.5f));
        sendButton.setOnClickListener(this);
        inputEditText.setOnClickListener(this);
        emotionButton.setOnClickListener(this);
        selectPicView.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        inputEditText.addTextChangedListener(this);
        // The stored value defaults to -1 when nothing was ever saved, so only a positive height
        // written by setSoftKeyboardHeight replaces the default.
        if (PreferenceUtil.getInt(getContext(), "soft_key_board_height", -1) > 0) {
            keyboardHeight = PreferenceUtil.getInt(getContext(), "soft_key_board_height", -1);
        }
        // Starts with the icons in keyboard state while currentMode stays 0 until the first
        // setMode call.
        updateEmotionIcon(MODE_KEYBOARD);
        // Lets child views draw beyond this layout's bounds instead of being clipped.
        setClipChildren(false);

    }

    /**
     * Created with no Looper argument, so it posts to the thread that constructed the view;
     * showKeyboard uses it to delay the switch to keyboard mode.
     */
    Handler handler = new Handler();

    /**
     * The panel area counts as open when either the emotion/audio container or the gift container
     * is visible; setMode and switchToKeyboard both branch on this.
     */
    private boolean isPanelVisible() {
        return inputPanelLayout.getVisibility() == View.VISIBLE
                || giftPanelLayout.getVisibility() == View.VISIBLE;
    }

    // Shows the hot-gift badge next to the gift button, or hides it.
    private void setGiftPopVisible(boolean visible) {
        // When this check is true the badge is always hidden, whatever the server returned.
        if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
            hotGiftView.setVisibility(View.GONE);
            return;
        }
        ChatInputView giftButton = bottomButtons.get(103);
        if (giftButton != null && visible) {
            // getLocationInWindow overwrites both entries, so the initial x of 220 dp is replaced
            // by the gift button's on-window x.
            int[] location = new int[]{ViewUtil.dp2px(220), 0};
            giftButton.getLocationInWindow(location);
            if(hotGiftView == null) {
                return;
            }
            if(!(hotGiftView.getLayoutParams() instanceof MarginLayoutParams)) {
                return;
            }
            hotGiftView.setVisibility(View.VISIBLE);
            MarginLayoutParams lp = (MarginLayoutParams)hotGiftView.getLayoutParams();
            // Places the badge 8 dp after the gift button's left edge, e.g. a button at x = 600 px
            // with 8 dp = 24 px gives a start margin of 624 px.
            lp.setMarginStart(location[0] + ViewUtil.dp2px(8));
            hotGiftView.setLayoutParams(lp);
        } else if(hotGiftView != null) {
            hotGiftView.setVisibility(View.GONE);
        }
    }

    public FamilyInputPanel(Context context) {
        super(context);
        initView();
    }

    public FamilyInputPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FamilyInputPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FamilyInputPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void setKeyboardShown(boolean keyboardShown) {
        this.keyboardShown = keyboardShown;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * MotionEvent.ACTION_DOWN and KeyEvent.ACTION_DOWN are both 0, so this sends a single delete
     * key-down to the edit text, removing one character or span before the cursor.
     */
    @Override
    public void deleteBackward() {
        inputEditText.dispatchKeyEvent(new KeyEvent(MotionEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /**
     * A ViewStub can be inflated only once because it removes itself, so the cached field ensures
     * that later calls return the same panel.
     */
    public AudioPanel getAudioPanel() {
        if (audioPanel != null) {
        } else {
            ViewStub stubView = findViewById(R.id.viewstub_audio_panel);
            audioPanel = (AudioPanel) stubView.inflate();
        }
        return audioPanel;
    }

    public TabPanel getEmotionPanel() {
        if (emotionPanel != null) {
        } else {
            ViewStub stubView = findViewById(R.id.viewstub_tab_panel);
            emotionPanel = (TabPanel) stubView.inflate();
            // Hands this input panel to the emotion panel right after its first inflation.
            emotionPanel.setGameInputPanel(this);
        }
        return emotionPanel;
    }

    public GiftPanel getGiftPanel() {
        if (giftPanel != null) {
        } else {
            ViewStub stubView = findViewById(R.id.viewstub_gift_panel);
            giftPanel = (GiftPanel) stubView.inflate();
        }
        return giftPanel;
    }

    public List<FamilyMsgAt> getMentions() {
        return inputEditText.getMentions();
    }

    /**
     * Returns an empty string rather than null when the edit text has no Editable.
     */
    public String getText() {
        Editable editable = inputEditText.getText();
        return editable == null ? "" : editable.toString();

    }

    /**
     * INVISIBLE keeps the bar's layout space while it fades out, so the views above do not jump.
     */
    public void hideBottomBar() {
        Animation bottomHideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.lv_fade_out);
        bottomPanel.setVisibility(INVISIBLE);
        bottomPanel.startAnimation(bottomHideAnimation);
    }

    @Override
    public void insertSpannable(SpannableStringBuilder spannableStringBuilder) {
        // Appends at the end of the text, not at the cursor position.
        inputEditText.append(spannableStringBuilder);
    }

    /**
     * A null or empty list does nothing; otherwise each mention is inserted in list order.
     */
    public void insertMentions(List<FamilyMsgAt> mentions) {
        if (CollectionUtil.isEmpty(mentions)) {
            return;
        }

        for (FamilyMsgAt mention : mentions) {
            inputEditText.insertMention(mention.username, mention.uid);
        }
    }

    public void clearMentionInput() {
        inputEditText.clearMentions();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Without a callback every click here is ignored, including the emotion toggle and the tap
        // on the edit text.
        if (callBack == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.input_panel_btn:
                break;
            case R.id.iv_input_btn_send:
                String sendMsg = getText();
                // A blank message is dropped silently; onSend receives only the constant 1 and
                // null, not the text.
                boolean isSpace = StringUtil.isBlank(sendMsg);
                if (callBack == null) {
                    return;
                }
                if (isSpace) {
                    return;
                }
                callBack.onSend(1, null);
                break;

            case R.id.iv_input_emotion:
                // Pressing the emotion button while its panel is open returns to the keyboard; any
                // other mode opens the emotion panel.
                if (currentMode == MODE_EMOTION) {
                    showKeyboard();
                } else {
                    setMode(MODE_EMOTION);
                }
                break;
            case R.id.iv_audio:
                notifyAudioClick();
                break;
            // Tapping the edit text always requests the keyboard, which later closes whichever
            // panel is open.
            case com.pelrotia.xinpei.R.id.input_chat_et:
                showKeyboard();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration happens only in initView, so once detached this view receives no further
        // GiftPanelSendEvent even if attached again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Delivered on the main thread; after a gift is sent the badge state is fetched again with the
     * same id that setNewFunctions uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GiftPanelSendEvent event) {
        loadGiftPopInfo("11016");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * False until the audio panel has been inflated at least once.
     */
    public boolean isAudioRecording() {
        if (audioPanel == null) {
            return false;
        }
        return audioPanel.isRecording();
    }

    /**
     * Also inflates the gift panel if needed so that its own first-recharge entry matches.
     */
    public void setFirstRechargeVisibility(int visibility) {
        firstRechargeLayout.setVisibility(visibility);
        getGiftPanel().setFirstRechargeVisibility(visibility);
    }

    public void setFocusable1(boolean focusable) {
        inputEditText.setFocusable(focusable);
        inputEditText.setFocusableInTouchMode(focusable);
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * The callback is passed on to the gift panel, inflating it; a null callback leaves the gift
     * panel's previous listener in place.
     */
    @Override
    public void setInputCallback(InputCallBack callBack) {
        super.setInputCallback(callBack);

        if (this.callBack == null) {
            return;
        }

        getGiftPanel().setOnInputClick(this.callBack);
    }

    /**
     * Audio and emotion share inputPanelLayout; its height (265 dp or 260 dp) and ADJUST_NOTHING
     * are applied only when no panel was open, so switching from emotion to audio keeps the 260 dp
     * height. Gift mode hides the text row and always fires onPanelOpening; keyboard mode restores
     * ADJUST_RESIZE and hides both containers without calling hide() on the panels. Any value,
     * including -1 or an unknown mode, is stored in currentMode.
     */
    public void setMode(int mode) {
        switch (mode) {
            case MODE_AUDIO:
                updateEmotionIcon(MODE_AUDIO);
                inputLayout.setVisibility(View.VISIBLE);
                if (!isPanelVisible()) {
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    // The height is written to the existing LayoutParams before the container
                    // turns visible; the visibility change on the next line triggers the layout
                    // pass that applies it.
                    inputPanelLayout.getLayoutParams().height = DensityUtil.dp2px(getContext(), 265);
                    inputPanelLayout.setVisibility(View.VISIBLE);
                    giftPanelLayout.setVisibility(View.GONE);
                    if (keyboardShown) {
                        if (callBack != null) {
                            callBack.onPanelOpening();
                        }
                    }
                }
                getAudioPanel().show();
                if (callBack != null) {
                    callBack.onPanelShown();
                }
                // Switching to audio hides the other two panel views as well; the container switch
                // above alone would leave their shown state untouched.
                if (emotionPanel != null) {
                    emotionPanel.hide();
                }
                if (giftPanel != null) {
                    giftPanel.hide();
                }
                break;
            case MODE_EMOTION:
                inputLayout.setVisibility(View.VISIBLE);
                updateEmotionIcon(MODE_EMOTION);
                if (!isPanelVisible()) {
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    inputPanelLayout.getLayoutParams().height = DensityUtil.dp2px(getContext(), 260);
                    inputPanelLayout.setVisibility(View.VISIBLE);
                    giftPanelLayout.setVisibility(View.GONE);
                    if (keyboardShown) {
                        if (callBack != null) {
                            callBack.onPanelOpening();
                        }
                    }
                }
                getEmotionPanel().show();
                if (callBack != null) {
                    callBack.onPanelShown();
                }
                // Emotion mode hides only the audio panel here; the gift panel's container was
                // already set to GONE when the area opened, or stayed hidden.
                if (audioPanel != null) {
                    audioPanel.hide();
                }
                break;
            case MODE_GIFT:
                // Records a statistics event every time the gift board is opened, before any view
                // changes.
                StatisticsUtil.onEvent("p_giftboard", "5");
                updateEmotionIcon(MODE_GIFT);
                inputLayout.setVisibility(View.GONE);
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                inputPanelLayout.setVisibility(View.GONE);
                giftPanelLayout.setVisibility(View.VISIBLE);
                if (callBack != null) {
                    callBack.onPanelOpening();
                }
                getGiftPanel().show();
                if (callBack != null) {
                    callBack.onPanelShown();
                }
                if (emotionPanel != null) {
                    emotionPanel.hide();
                }
                if (audioPanel != null) {
                    audioPanel.hide();
                }
                break;
            case MODE_KEYBOARD:
                updateEmotionIcon(MODE_KEYBOARD);
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                inputLayout.setVisibility(View.VISIBLE);
                inputPanelLayout.setVisibility(View.GONE);
                giftPanelLayout.setVisibility(View.GONE);
                break;
            case -1:
                break;
        }
        currentMode = mode;
    }

    /**
     * Only a context that is itself an Activity has its window updated; any other context leaves
     * the soft-input mode unchanged.
     */
    private void setSoftInputMode(int mode) {
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(mode);
        }
    }

    /**
     * Rebuilds the bottom bar in list order, one ChatInputView per bean, then fetches the badge
     * state again because the gift button may have moved. The list must not be null.
     */
    public void setNewFunctions(List<SingleChatBottomBean> functionList) {
        bottomPanel.removeAllViews();
        for (int i = 0; i < functionList.size(); i++) {
            SingleChatBottomBean bean = functionList.get(i);
            ChatInputView button = new ChatInputView(getContext());
            button.setText(bean.text);
            button.setTextColor(bean.textColor);
            button.setImageResource(bean.resId);
            bindButtonClick(button, bean);
            bottomButtons.put(bean.type, button);
            bottomPanel.addView(button);
        }
        loadGiftPopInfo("11016");
    }

    /**
     * Click behaviour is chosen by bean.type: 104, 106, 107 and 108 forward to the callback
     * (ignored while it is null), 103 toggles the gift panel even without a callback, and any
     * other type does nothing.
     */
    private void bindButtonClick(View view, final SingleChatBottomBean bean) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (bean.type) {
                    case 104:
                        if (callBack == null) {
                            return;
                        }
                        // The phone callback always receives an empty string from this button.
                        callBack.onPhoneClick("");
                        break;
                    case 106:
                        if (callBack == null) {
                            return;
                        }
                        callBack.onPhotoClick();
                        break;
                    case 107:
                        if (callBack == null) {
                            return;
                        }

                        callBack.onExtraClick();
                        break;
                    case 103:
                        // gift button: toggles between the gift panel and the keyboard
                        StatisticsUtil.onEvent("familygroup_gift", identity);
                        if (currentMode == MODE_GIFT) {
                            showKeyboard();
                        } else {
                            setMode(MODE_GIFT);
                        }
                        break;
                    case 108:
                        if (callBack == null) {
                            return;
                        }
                        callBack.onGiftClick();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Ignored if the edit text has not been found.
     */
    public void setOnMentionListener(MentionEditText.OnMentionListener onMentionListener) {
        if (inputEditText == null) {
            return;
        }

        inputEditText.setOnMentionListener(onMentionListener);
    }

    public void setOnRecordListener(AudioPanel.OnRecordListener onRecordListener) {
        getAudioPanel().setOnRecordListener(onRecordListener);
    }

    public void setSelection(int length) {
        inputEditText.setSelection(length);
    }

    /**
     * Persisted under the same key initView reads, so panels created later start with this height.
     */
    public void setSoftKeyboardHeight(int keyboardHeight) {
        PreferenceUtil.putInt(getContext(), "soft_key_board_height", keyboardHeight);
        this.keyboardHeight = keyboardHeight;
    }

    public void setText(String pre) {
        if (inputEditText == null) {
            return;
        }

        inputEditText.setText(pre);
    }

    /**
     * Makes the bar visible before starting the fade-in so the animation is drawn.
     */
    public void showBottomBar() {
        Animation bottomShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.lv_fade_in);
        bottomPanel.setVisibility(VISIBLE);
        bottomPanel.startAnimation(bottomShowAnimation);
    }

    /**
     * Focuses the edit text, then asks the input method to show the keyboard with flag 1
     * (SHOW_IMPLICIT). Whatever result code comes back, keyboard mode is set 100 ms later on the
     * view's handler, so panels close only after the request has been answered; with no answer the
     * mode stays unchanged.
     */
    public void showKeyboard() {
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocusFromTouch();
        inputEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputEditText, 1, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                handler.postDelayed(() -> {
                    setMode(MODE_KEYBOARD);
                }, 100);
            }
        });
    }

    /**
     * Does nothing when no panel is open, so currentMode is not reset while the keyboard is
     * already in use.
     */
    public void switchToKeyboard() {
        if (!isPanelVisible()) {
            return;
        }
        setMode(MODE_KEYBOARD);
    }

    /**
     * Same toggle as the gift button in the bottom bar: gift mode goes back to the keyboard, any
     * other mode opens the gift panel.
     */
    public void toggleGiftPanel() {
        if (currentMode == MODE_GIFT) {
            showKeyboard();
        } else {
            setMode(MODE_GIFT);
        }
    }

    /**
     * The audio button's selected state follows whether the given mode is MODE_AUDIO.
     */
    public void updateEmotionIcon(int position) {
        audioButton.setSelected(position == MODE_AUDIO);
        if (position == MODE_EMOTION) {
            emotionButton.setImageResource(R.drawable.matchmaker_ic_emotion_unselected);
        } else {
            emotionButton.setImageResource(R.drawable.matchmaker_ic_emotion_unselected);
        }
    }

    /**
     * Holds a mention's character range in the text together with the mentioned user's name and
     * uid.
     */
    private static class Mention {
        int startIndex;
        int endIndex;
        String username;
        String uid;

        Mention(int startIndex, int endIndex, String username, String uid) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.username = username;
            this.uid = uid;
        }
    }

    /**
     * Requests the badge state for the given id and reads data.pop from the JSON reply, e.g.
     * {"data":{"pop":true}} shows the badge, while a missing data object or a false pop hides it.
     * A failed request shows its error message as a toast.
     */
    public void loadGiftPopInfo(String id) {
        ApiHelper.getApiService().getGiftPopInfo(id)
                .compose(TheadHelper.applySchedulers())
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    boolean visibility = dataObj != null && dataObj.optBoolean("pop");
                    setGiftPopVisible(visibility);
                }, throwable -> {
                    ToastUtil.show(throwable.getMessage());
                });

    }

    public void setEmotionFragmentManager(FragmentManager manager) {
        getEmotionPanel().setFragmentManager(manager);
    }

    /**
     * Configures the gift panel with fixed arguments, then makes the bottom bar and audio button
     * visible.
     */
    public void initGiftPanel(BaseActivity activity) {
        getGiftPanel().setupPanel(activity, 11016, "paysource009", "5");
        bottomPanel.setVisibility(View.VISIBLE);
        audioButton.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the recipient's name locally and passes all the details on to the gift panel,
     * inflating it if needed.
     */
    public void setRecipient(String userid, String username, String userAvatar, String vipIcon, String sex) {
        recipientName = username;
        getGiftPanel().setRecipient(userid, username, userAvatar, vipIcon, sex);
    }

    public void setRecipientDetails(String userid, String username, String userAvatar, String vipIcon, String sex, String userRank) {
        recipientName = username;
        getGiftPanel().setRecipientDetails(userid, username, userAvatar, vipIcon, sex, userRank);
    }

    /**
     * Same as initGiftPanel.
     */
    public void bindActivity(BaseActivity activity) {
        initGiftPanel(activity);
    }

    /**
     * Same as setRecipientDetails, with the same argument order.
     */
    public void setGiftReceiver(String userid, String username, String userAvatar, String vipIcon, String sex, String userRank) {
        setRecipientDetails(userid, username, userAvatar, vipIcon, sex, userRank);
    }

    public void setFragmentManager(FragmentManager manager) {
        setEmotionFragmentManager(manager);
    }

    /**
     * Closes an open panel by switching to keyboard mode; it does not dismiss the soft keyboard
     * itself.
     */
    public void hideAllPanel() {
        switchToKeyboard();
    }

    /**
     * After a send, only the mention state is cleared; the text is left as it is.
     */
    public void onTextSent() {
        clearMentionInput();
    }

    /**
     * Keeps the screen awake while a recording runs; onRecordEnd turns this off again.
     */
    public void onRecordBegin() {
        setKeepScreenOn(true);
    }

    public void onRecordEnd() {
        setKeepScreenOn(false);
    }
}
