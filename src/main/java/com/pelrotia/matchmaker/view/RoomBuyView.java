/*
 * Renders one seat of a room as a custom FrameLayout and turns taps on it into EventBus events.
 * init reads the seat index from the XML attributes, inflates the layout and treats index 0 as the
 * host seat. Callers pass seat data to setSeatInfo, which switches the view to the occupied state,
 * or call setState directly. setState rewrites texts, images and visibility for the chosen state,
 * and onClick posts a different RoomMessageEvent depending on the last state set. The countdown
 * text depends on nowTime and the seat's down-seat time. The voice animation is driven jointly by
 * setMicSwitch and setMicStart, and setMicStart reads the mic-closed icon's visibility.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.RoomModeTipUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间麦位
 */
public class RoomBuyView extends FrameLayout implements View.OnClickListener {

    /**
     * 已上麦
     */
    public static final int STATE_OCCUPIED = 1;
    /**
     * 空位
     */
    public static final int STATE_INVITE = 2;
    /**
     * Like the two constants above, these are values for setState; the stored value selects both
     * the look drawn in setState and the event posted by onClick.
     */
    public static final int STATE_LOCKED = 3;
    public static final int STATE_HOST_OPTION = 4;

    /**
     * This IntDef has source retention only, so lint checks that setState gets one of the four
     * constants. At runtime any int passes, and an unknown value reaches the default branches,
     * which change nothing but the stored state.
     */
    @IntDef(value = {STATE_OCCUPIED, STATE_INVITE, STATE_LOCKED, STATE_HOST_OPTION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomBuyTag {

    }

    private CircleImageView avatarView;
    private MomoSVGAImageView voiceView;
    private MomoSVGAImageView angelView;
    private TextView nameText;
    private TextView heartText;
    private TextView numberText;
    private TextView numberBigText;
    private ImageView hosterNotIcon;
    private TextView cpddText;
    private LinearLayout cpddLayout;
    private TextView sexText;
    private TextView timeText;
    private ImageView sexIcon, micCloseIcon;
    /**
     * This is the label shown in place of a name on an empty or locked seat. init first sets it to
     * the seat index and then replaces it with a host or guest waiting text.
     */
    private String statusText;
    /**
     * state starts as STATE_INVITE, so a tap before any setState call posts the invite event.
     */
    private int seatIndex, state = STATE_INVITE;
    //是否是房主
    private boolean isHostSeat;
    private ImageView avatarBorderIcon;

    public RoomBuyView(@NonNull Context context) {
        super(context);
    }

    public RoomBuyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoomBuyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs) {
        // Index 1 of the FriendView styleable is read as the seat number. It defaults to 0, which
        // makes this view the host seat.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FriendView);
        seatIndex = ta.getInt(1, 0);
        ta.recycle();
        LayoutInflater.from(context).inflate(R.layout.view_buy_room, this, true);
        avatarView = findViewById(R.id.iv_avatar);
        micCloseIcon = findViewById(R.id.close_mic);
        sexText = findViewById(R.id.tv_sex);
        voiceView = findViewById(R.id.svg_volumn);
        angelView = findViewById(R.id.svga_angel_buy);
        nameText = findViewById(R.id.tv_name);
        heartText = findViewById(com.pelrotia.xinpei.R.id.tv_heart);
        numberBigText = findViewById(R.id.tv_number_big);
        numberText = findViewById(R.id.tv_number);
        hosterNotIcon = findViewById(R.id.iv_avatar_hoster_not);
        cpddLayout = findViewById(R.id.ll_parent_cpdd);
        cpddText = findViewById(R.id.tv_cpdd);
        timeText = findViewById(com.pelrotia.xinpei.R.id.tv_time);
        sexIcon = findViewById(R.id.iv_sex);
        avatarBorderIcon = findViewById(com.pelrotia.xinpei.R.id.iv_avatar_border);

        // The voice animation is started once here; later code only shows or hides voiceView and
        // does not restart it.
        voiceView.startSVGAAnim("svg_voice.svga", -1);
        statusText = seatIndex + "";
        setOnClickListener(this);
        // The invite strip posts its own event carrying the seat index, separately from the
        // whole-view click handled by onClick.
        cpddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomMessageEvent messageEvent = new RoomMessageEvent();
                messageEvent.setEventid("10000007");
                messageEvent.setPosition(seatIndex);
                EventBus.getDefault().post(messageEvent);
            }
        });
        // isHostSeat is set only here, so seat index 0 stays the one host seat for the life of the
        // view.
        if (seatIndex != 0) {
        } else {
            isHostSeat = true;
        }
        numberBigText.setText(seatIndex + "");
        // The host seat hides its number and invite strip and waits with the "等待开播" label; guest
        // seats show their number and the "等待连线" label.
        if (isHostSeat) {
            numberBigText.setVisibility(GONE);
            cpddLayout.setVisibility(GONE);
            hosterNotIcon.setVisibility(VISIBLE);
            statusText = "等待开播";
        } else {
            numberText.setText(seatIndex + "");
            statusText = "等待连线";
        }
        // Both icons start hidden; setState later shows the host icon for an empty or locked host
        // seat.
        sexIcon.setVisibility(GONE);
        hosterNotIcon.setVisibility(GONE);
    }

    /**
     * Holds the last seat data passed to setSeatInfo. onClick, countdown and the occupied branch
     * of setState read it and do nothing when it is null.
     */
    private RoomResponse.RoomSeatInfosBean seatInfo;
    //当前时间
    public long nowTime;

    @Override
    public void onClick(View v) {
        // Each branch posts a RoomMessageEvent with its own event id. The three non-occupied
        // branches only add whether this view is seat 0.
        switch (state) {
            case STATE_INVITE:
                RoomMessageEvent messageEvent0 = new RoomMessageEvent();
                messageEvent0.setEventid("10000003");
                messageEvent0.isHoster = seatIndex == 0;
                EventBus.getDefault().post(messageEvent0);
                break;
            case STATE_HOST_OPTION:
                RoomMessageEvent messageEvent2 = new RoomMessageEvent();
                messageEvent2.isHoster = seatIndex == 0;
                messageEvent2.setEventid("10000006");
                EventBus.getDefault().post(messageEvent2);
                break;
            case STATE_LOCKED:
                RoomMessageEvent messageEvent1 = new RoomMessageEvent();
                messageEvent1.isHoster = seatIndex == 0;
                messageEvent1.setEventid("10000008");
                EventBus.getDefault().post(messageEvent1);
                break;
            case STATE_OCCUPIED:
                // In the occupied state with no seat data, a tap posts nothing.
                if (seatInfo == null) {
                    return;
                }
                RoomMessageEvent messageEvent = new RoomMessageEvent();
                messageEvent.setName(seatInfo.getName());
                messageEvent.setId(seatInfo.getUid());
                messageEvent.setSex(seatInfo.getSex());
                messageEvent.setAvatar(seatInfo.getAvatar());
                messageEvent.setEventid("10000002");
                EventBus.getDefault().post(messageEvent);
                break;
            default:
                break;
        }
    }

    public RoomResponse.RoomSeatInfosBean getSeatInfo() {
        return seatInfo;
    }

    public void setNowTime(long nowTime) {

        this.nowTime = nowTime;
    }


    /**
     * Each call moves the stored down-seat time back by 1000 ms. The label is then redrawn from
     * the value read before the subtraction.
     */
    public void countdown() {
        if (seatInfo != null) {
            long time = seatInfo.getDownSeatTime();
            seatInfo.setDownSeatTime(time - 1000);
            setTvTime(time);
        }
    }

    /**
     * Passing null only clears the stored data; the state and what is drawn stay unchanged. A
     * non-null value always redraws the seat as occupied.
     */
    public void setSeatInfo(RoomResponse.RoomSeatInfosBean seatInfo) {
        this.seatInfo = seatInfo;
        if (seatInfo != null) {
            setState(STATE_OCCUPIED);
        }
    }

    /**
     * The host seat shows no countdown. Remaining whole seconds are (downSeatTime - nowTime) /
     * 1000; a negative result leaves the label as it was. Example: 95 000 ms gives 95 s, which is
     * 1 minute 35 seconds, drawn as "01:35" in white because it is over 30; 20 s gives "00:20" in
     * the yellow colour.
     */
    public void setTvTime(long downSeatTime) {
        if (isHostSeat) {
            return;
        }
        long time = (downSeatTime - nowTime) / 1000;
        if (time < 0) {
        } else {
            if (time > 30) {
                timeText.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                timeText.setTextColor(Color.parseColor("#f7ff00"));
            }
            long minutes = time / 60;
            long seconds = time % 60;
            StringBuilder sb = new StringBuilder();
            // Minutes and seconds are zero-padded to two digits. Minutes above 99 print in full,
            // so 6000 s shows "100:00".
            if (minutes < 10) {
                sb.append("0");
                sb.append(minutes);
            } else {
                sb.append(minutes);
            }
            sb.append(":");
            if (seconds < 10) {
                sb.append("0");
                sb.append(seconds);
            } else {
                sb.append(seconds);
            }
            timeText.setText(sb);
        }
    }


    /**
     * Parses the text as an int and shortens large counts into units of 万 (ten thousand). A count
     * of 0 hides the heart label; any other count shows it.
     */
    public void setStartValue(String starValue) {
        String mStart;
        String mStartStr;
        int mStartCount;
        mStartStr = starValue;
        mStart = mStartStr;
        mStartCount = StringUtils2.parseInt(mStartStr);
        // A negative parsed count shows the capped label "999万+".
        if (mStartCount < 0) {
            mStart = "999万+";
        } else if (mStartCount < 10000) {
        } else if (10000 <= mStartCount && mStartCount < 1000000) {
            // For 10 000 up to 999 999, the label shows whole 万 plus a tenths digit. Example: 25
            // 300 gives 2 and 5, shown as "2.5万"; 30 000 has no thousands digit and shows "3万".
            int start_w = mStartCount / 10000;
            int start_q = mStartCount % 10000 / 1000;
            if (start_q == 0) {
                mStart = start_w + "万";
            } else {
                mStart = start_w + "." + start_q + "万";
            }
        } else if (1000000 <= mStartCount && mStartCount < 9999999) {
            // From one million on, the tenths are dropped: 1 234 567 shows "123万". 9 999 999 and
            // above fall through to "999万+".
            int start_w = mStartCount / 10000;
            mStart = start_w + "万";
        } else {
            mStart = "999万+";
        }
        // Counts from 1 to 9 999 keep the original text, e.g. "8500".
        if (mStartCount != 0) {
            heartText.setText(mStart);
            heartText.setVisibility(View.VISIBLE);
        } else {
            heartText.setVisibility(GONE);
        }
    }

    /**
     * 设置当前麦位状态，修改界面
     */
    public void setState(@RoomBuyTag int state) {
        // The state is stored before the switch, so onClick follows the new state even when the
        // occupied branch returns early. numberText is hidden on every call, and only the occupied
        // branch shows it again, for guest seats.
        this.state = state;
        numberText.setVisibility(GONE);
        switch (state) {
            case STATE_OCCUPIED:
                if (seatInfo == null) {
                    return;
                }
                avatarView.setVisibility(VISIBLE);
                sexIcon.setVisibility(VISIBLE);
                // Sex "2" selects the female drawables, the "约她" text and the female placeholder
                // avatar. Any other value, including null, takes the male branch.
                if ("2".equals(seatInfo.getSex())) { // 女
                    int defaultResId = R.drawable.avatar_default_all_nv;
                    //设置背景图
                    sexIcon.setBackgroundResource(R.drawable.item_sex_dot_female);
                    //设置性别图标
                    sexIcon.setImageResource(R.drawable.wemon_sigin);
                    //麦位上的性别背景
                    micCloseIcon.setBackgroundResource(R.drawable.item_sex_dot_female);
                    cpddText.setText("约她");
                    cpddLayout.setBackgroundResource(R.drawable.bg_buy_item_women);
                    // If setNowTime was never called (or was given 0), the current clock is used
                    // so that the countdown below has a reference time.
                    if (nowTime == 0) {
                        nowTime = System.currentTimeMillis();
                    }
                    setTvTime(seatInfo.getDownSeatTime());
                    // Voice state "2" shows the mic-closed icon. While that icon is visible,
                    // setMicStart ignores volume updates.
                    if ("2".equals(seatInfo.getVocieState())) {
                        micCloseIcon.setVisibility(VISIBLE);
                    } else {
                        micCloseIcon.setVisibility(INVISIBLE);
                    }

                    ImageLoaderUtil.displayUrlFromContextWithPlaceholder(getContext(), seatInfo.getAvatar(), avatarView, defaultResId);
                } else { //男
                    int defaultResId = R.drawable.avatar_default_all_nan;
                    //设置性别图标
                    sexIcon.setImageResource(R.drawable.man_sigin);
                    //设置背景图
                    sexIcon.setBackgroundResource(R.drawable.item_sex_dot_male);
                    //麦位上的性别背景
                    micCloseIcon.setBackgroundResource(R.drawable.item_sex_dot_male);
                    cpddText.setText("约他");
                    cpddLayout.setBackgroundResource(R.drawable.bg_buy_item_man);
                    if (nowTime == 0) {
                        nowTime = System.currentTimeMillis();
                    }
                    //设置倒计时
                    setTvTime(seatInfo.getDownSeatTime());

                    if ("2".equals(seatInfo.getVocieState())) {
                        micCloseIcon.setVisibility(VISIBLE);
                    } else {
                        micCloseIcon.setVisibility(INVISIBLE);
                    }
                    ImageLoaderUtil.displayUrlFromContextWithPlaceholder(getContext(), seatInfo.getAvatar(), avatarView, defaultResId);
                }
                //设置名字
                nameText.setText(seatInfo.getName() + "");
                // A star value of zero or less hides the heart label but keeps its space, since it
                // is set to INVISIBLE.
                if (seatInfo.getStarValue() > 0) {
                    setStartValue(seatInfo.getStarValue() + "");
                } else {
                    heartText.setVisibility(INVISIBLE);
                }
                sexText.setVisibility(VISIBLE);
                //房主位隐藏约TA按钮和序号
                if (isHostSeat) {//房主
                    hosterNotIcon.setVisibility(GONE);
                    numberBigText.setVisibility(GONE);
                    cpddLayout.setVisibility(GONE);
                    numberText.setVisibility(GONE);
                } else {
                    cpddLayout.setVisibility(VISIBLE);
                    numberText.setVisibility(VISIBLE);
                }
                //设置标签的文字==============================
                String sexTextStr = seatInfo.getAge() + "岁";
                // The tag reads age plus "岁", e.g. "24岁". "·" and the location are appended only
                // when the location is non-null, non-empty per StringUtils2 and not "未知".
                if (seatInfo.getLocation() == null) {
                } else if (!StringUtils2.isNotEmpty(seatInfo.getLocation())) {
                } else if (!seatInfo.getLocation().equals("未知")) {
                    sexTextStr = sexTextStr + "·" + seatInfo.getLocation();
                }
                sexText.setText(sexTextStr);
                //设置天使动画和头像框==============================
                RoomModeTipUtils.INSTANCE.setRoomBadge(angelView, avatarBorderIcon, seatInfo.getIconBorder(), seatInfo.getIconUrl());
                break;
            case STATE_INVITE:
                nameText.setText(statusText);
                heartText.setVisibility(INVISIBLE);
                micCloseIcon.setVisibility(INVISIBLE);
                sexText.setVisibility(INVISIBLE);
                // micCloseIcon is made invisible just above, so this setMicStart("0") is not
                // skipped and hides the voice animation.
                setMicStart("0");
                cpddLayout.setVisibility(GONE);
                sexText.setVisibility(GONE);
                avatarView.setVisibility(INVISIBLE);

                // An empty host seat shows the host placeholder icon; guest seats show none.
                if (isHostSeat) {
                    hosterNotIcon.setVisibility(VISIBLE);
                } else {
                    hosterNotIcon.setVisibility(GONE);
                }
                sexIcon.setVisibility(GONE);

                numberBigText.setText(seatIndex + "");
                angelView.stopAnimation();
                angelView.setVisibility(View.GONE);
                setMicStart("0");
                avatarBorderIcon.setVisibility(INVISIBLE);
                break;
            case STATE_LOCKED:
                // A locked guest seat shows statusText and hides the avatar. A locked host seat
                // shows the host icon and the "等待开播" text instead.
                if (!isHostSeat) {
                    nameText.setText(statusText);
                    cpddLayout.setVisibility(GONE);
                    sexText.setVisibility(GONE);
                    avatarView.setVisibility(GONE);
                    sexIcon.setVisibility(GONE);
                    heartText.setVisibility(INVISIBLE);
                } else {
                    hosterNotIcon.setVisibility(VISIBLE);
                    sexIcon.setVisibility(GONE);
                    numberBigText.setText(seatIndex + "");
                    avatarView.setVisibility(INVISIBLE);
                    nameText.setText("等待开播");
                    sexText.setVisibility(GONE);
                }
                // setMicSwitch(true) hides the mic-closed icon and shows voiceView;
                // setMicStart("0") then hides voiceView, so the locked seat ends with neither of
                // the two visible.
                setMicSwitch(true);
                setMicStart("0");
                angelView.stopAnimation();
                angelView.setVisibility(View.GONE);
                avatarBorderIcon.setVisibility(INVISIBLE);
                break;
            case STATE_HOST_OPTION:
                // Guest seats show "已申请", while the host seat keeps whatever name text it already
                // had.
                if (!isHostSeat) {
                    nameText.setText("已申请");
                }
                heartText.setVisibility(INVISIBLE);
                micCloseIcon.setVisibility(INVISIBLE);
                sexText.setVisibility(INVISIBLE);
                setMicStart("0");
                cpddLayout.setVisibility(GONE);
                sexText.setVisibility(GONE);
                avatarView.setVisibility(GONE);
                sexIcon.setVisibility(GONE);
                angelView.stopAnimation();
                angelView.setVisibility(View.GONE);
                avatarBorderIcon.setVisibility(INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * true means the mic is open: the mic-closed icon is hidden and the voice animation shown.
     * false does the opposite.
     */
    public void setMicSwitch(boolean b) {
        if (b) {
            micCloseIcon.setVisibility(INVISIBLE);
        } else {
            micCloseIcon.setVisibility(VISIBLE);
        }

        if (!b) {
            voiceView.setVisibility(View.GONE);
        } else {
            voiceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The volume is parsed as a double: "0" or "0.0" hides the voice animation and any other
     * number shows it. The call does nothing while the mic-closed icon is visible, and text that
     * does not parse leaves visibility unchanged.
     */
    public void setMicStart(String volume) {
        if (micCloseIcon.getVisibility() == View.VISIBLE) {
            return;
        }
        try {
            if (Double.parseDouble(volume) == 0) {
                voiceView.setVisibility(View.GONE);
            } else {
                voiceView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }


    }
}
