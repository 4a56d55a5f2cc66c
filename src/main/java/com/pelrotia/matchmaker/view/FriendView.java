/*
 * Draws one seat of a room as one of four states (occupied, empty, online, apply) and posts
 * EventBus events when tapped. setSeatInfo stores the seat bean and switches to the occupied
 * state. setState then fills in the avatar, name, heat value, badge and voice animation from that
 * bean, or resets them for the other states. playVoice picks either a downloaded PAG animation or
 * the bundled SVGA one and records it in micView. setMicStart and setMicSwitch later show, hide or
 * restart that recorded view, so they act only after a voice animation has been chosen.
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
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.utils.PagResourceHelper.DownloadCallback;
import com.pelrotia.matchmaker.hongniang.utils.PagResourceHelper;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.RoomModeTipUtils;
import com.pelrotia.matchmaker.util.SVGAUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * The state field starts as STATE_EMPTY and is read by onClick and by the async PAG callbacks, so
 * it must be set before either runs.
 */
public class FriendView extends FrameLayout implements View.OnClickListener {
    public static final int STATE_OCCUPIED = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ONLINE = 3;
    public static final int STATE_APPLY = 4;

    private CircleImageView avatar;
    private ImageView avatarBorder;
    private MomoSVGAImageView angelSvga, voiceSvga;
    private PAGView voicePag;
    private TextView nameView;
    private TextView sexView;
    private TextView heartView;

    private int seatIndex;
    private String seatLabel;
    private int state = STATE_EMPTY;

    private RoomResponse.RoomSeatInfosBean seatInfo;
    private ImageView micCloseIcon;
    private View micView;

    /**
     * Reads the seat index from the styleable, inflates the seat layout into this frame and binds
     * the child views. It derives the 1-based seat number and label, and makes the whole view its
     * own click target.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FriendView);
        // Reads the attribute at index 1 of the FriendView styleable, defaulting to seat 0 when it
        // is absent.
        seatIndex = typedArray.getInt(1, 0);
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.view_friend_room, this, true);
        avatar = findViewById(R.id.iv_avatar);
        avatarBorder = findViewById(com.pelrotia.xinpei.R.id.iv_avatar_border);
        micCloseIcon = findViewById(R.id.close_mic);
        sexView = findViewById(R.id.tv_sex);
        voiceSvga = findViewById(R.id.svg_volumn);
        angelSvga = findViewById(R.id.svga_angel_friend_view);
        voicePag = findViewById(com.pelrotia.xinpei.R.id.pag_volumn);
        // Each PAG voice wave plays once (repeat count 1), so hiding the view on end leaves no
        // frozen last frame on the seat.
        voicePag.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                pagView.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {

            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        });
        nameView = findViewById(R.id.tv_name);
        heartView = findViewById(com.pelrotia.xinpei.R.id.tv_heart);
        // Only seat 0 keeps the drawables that the layout puts around the name.
        if (seatIndex != 0) {
            nameView.setCompoundDrawables(null, null, null, null);
        }

        // Both texts use the 1-based seat number, e.g. index 0 gives "1" and the label "1号麦位".
        sexView.setText(seatIndex + 1 + "");
        seatLabel = seatIndex + 1 + "号麦位";
        setOnClickListener(this);
    }

    public FriendView(@NonNull Context context) {
        super(context);
    }

    /**
     * This constructor is the one that runs initView, so it alone inflates the layout and binds
     * the child views.
     */
    public FriendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FriendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With neither a URL nor an id, the bundled SVGA plays at once. Otherwise the PAG resource is
     * loaded asynchronously and the SVGA is only the fallback.
     */
    public void playVoice(String micId, String micUrl) {
        // 没有资源地址和 id 时直接使用默认的声浪动画
        if (StringUtils2.isEmpty(micUrl) && StringUtils2.isEmpty(micId)) {
            if (voiceSvga != null) {
                voiceSvga.startSVGAAnim("svg_voice.svga", 1);
                micView = voiceSvga;
            }
            return;
        }
        PagResourceHelper.getInstance().loadPag(micUrl, micId, new DownloadCallback() {
            @Override
            public void onSuccess(@NonNull String path) {
                // The download can finish after the seat has been emptied or reassigned, so a
                // result for a seat that is no longer occupied is dropped.
                if (state != STATE_OCCUPIED) return;
                if (voicePag != null && StringUtils2.isNotEmpty(path)) {
                    // A non-empty path wins. An empty path falls through to the SVGA, the same as
                    // a failed download.
                    voicePag.setComposition(PAGFile.Load(path));
                    voicePag.setRepeatCount(1);
                    voicePag.play();
                    voicePag.setVisibility(VISIBLE);
                    micView = voicePag;
                    return;
                }
                if (voiceSvga == null) return;
                voiceSvga.startSVGAAnim("svg_voice.svga", 1);
                micView = voiceSvga;
            }

            @Override
            public void onFail() {
                if (state != STATE_OCCUPIED) return;
                if (voiceSvga == null) return;
                voiceSvga.startSVGAAnim("svg_voice.svga", 1);
                micView = voiceSvga;
            }
        });
    }

    public RoomResponse.RoomSeatInfosBean getSeatInfo() {
        return seatInfo;
    }

    @IntDef({STATE_OCCUPIED, STATE_EMPTY, STATE_ONLINE, STATE_APPLY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SeatStateDef {
    }

    /*
     * 显示热力值
     * */
    public void setStartValue(String heartvalue) {
        // Values from 10000 up are shortened to units of 万 with at most one decimal. For example,
        // 12345 gives whole 1 and decimal 2345/1000 = 2, so "1.2万", and 10500 gives decimal 0, so
        // "1万".
        final int value = StringUtils2.toInt(heartvalue);
        if (value >= 10000 && value < 1000000) {
            int whole = value / 10000;
            int decimal = (value % 10000) / 1000;
            if (decimal == 0) {
                heartvalue = whole + "万";
            } else {
                heartvalue = whole + "." + decimal + "万";
            }
        } else if (value >= 1000000 && value < 10000000) {
            heartvalue = value / 10000 + "万";
        } else if (value < 0 || value >= 10000000) {
            heartvalue = "999万+";
        }
        heartView.setText(heartvalue);
        // Only the exact text "0" hides the label, and any other result, shortened or not, is
        // shown.
        if (!"0".equals(heartvalue)) {
            heartView.setVisibility(VISIBLE);
        } else {
            heartView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Occupied seats post the sitter's name, uid, sex and avatar. Apply and empty seats post
        // their own event ids with isHoster true only for seat 0, and an online seat posts
        // nothing.
        switch (state) {
            case STATE_OCCUPIED:
                // An occupied state without a bean has no user to report, so the tap is ignored.
                if (seatInfo == null) return;
                RoomMessageEvent event = new RoomMessageEvent();
                event.setName(seatInfo.getName());
                event.setId(seatInfo.getUid());
                event.setSex(seatInfo.getSex());
                event.setAvatar(seatInfo.getAvatar());
                event.setEventid("10000002");
                EventBus.getDefault().post(event);

                break;
            case STATE_APPLY:
                RoomMessageEvent roomMessageEvent = new RoomMessageEvent();
                roomMessageEvent.setEventid("10000006");
                roomMessageEvent.isHoster = seatIndex == 0;
                EventBus.getDefault().post(roomMessageEvent);
                break;
            case STATE_EMPTY:
                RoomMessageEvent roomMessageEvent1 = new RoomMessageEvent();
                roomMessageEvent1.setEventid("10000003");
                roomMessageEvent1.isHoster = seatIndex == 0;
                EventBus.getDefault().post(roomMessageEvent1);
                break;
            case STATE_ONLINE:
                break;
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops and clears the badge and voice SVGA animations once the view leaves the window.
        SVGAUtil.stopAndClearViews(angelSvga, voiceSvga);
    }

    public void setState(@SeatStateDef int state) {
        // The state is stored before the null check, so STATE_OCCUPIED with no bean records the
        // state but leaves the old visuals in place.
        this.state = state;
        switch (state) {
            case STATE_OCCUPIED:
                if (seatInfo == null) return;

                int defaultAvatar = R.drawable.avatar_default_all_nan;

                // Sex "2" selects the female placeholder and dot backgrounds. Every other value,
                // including null, gets the male ones.
                if ("2".equals(seatInfo.getSex())) {
                    defaultAvatar = R.drawable.avatar_default_all_nv;
                    sexView.setBackgroundResource(R.drawable.item_sex_dot_female);
                    micCloseIcon.setBackgroundResource(R.drawable.item_sex_dot_female);
                } else {
                    sexView.setBackgroundResource(R.drawable.item_sex_dot_male);
                    micCloseIcon.setBackgroundResource(R.drawable.item_sex_dot_male);
                }

                // Voice state "2" shows the closed-mic icon. That icon also makes setMicStart
                // ignore volume updates.
                if (("2").equals(seatInfo.getVocieState())) {
                    micCloseIcon.setVisibility(VISIBLE);
                } else {
                    micCloseIcon.setVisibility(INVISIBLE);
                }

                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(getContext(), seatInfo.getAvatar(), avatar, defaultAvatar);
                avatarBorder.setVisibility(VISIBLE);
                RoomModeTipUtils.INSTANCE.setRoomBadge(angelSvga, avatarBorder, seatInfo.getIconBorder(), seatInfo.getIconUrl());
                nameView.setText("" + seatInfo.getName());

                // A heat value of zero or less hides the label instead of formatting it.
                if (seatInfo.getStarValue() > 0) {
                    setStartValue("" + seatInfo.getStarValue());
                } else {
                    heartView.setVisibility(INVISIBLE);
                }
                sexView.setVisibility(VISIBLE);
                avatar.setBorderColor(Color.parseColor("#FFFFFF"));
                avatar.setBorderWidth(DisplayUtils.dpToPxRaw(2.0F));
                // A non-empty mic URL goes through playVoice. Otherwise the default SVGA starts
                // directly and becomes micView.
                if (StringUtils2.isNotEmpty(seatInfo.getMicUrl())) {
                    playVoice(seatInfo.getMicId(), seatInfo.getMicUrl());
                } else {
                    voiceSvga.startSVGAAnim("svg_voice.svga", 1);
                    micView = voiceSvga;
                }

                break;
            case STATE_ONLINE:
                nameView.setText(seatLabel);
                avatar.setImageResource(R.drawable.bg_room_online_view);
                heartView.setVisibility(INVISIBLE);
                // The closed-mic icon is hidden before setMicStart("0"), because setMicStart
                // returns early while that icon is visible. In that order the "0" level reaches
                // micView and hides it.
                micCloseIcon.setVisibility(INVISIBLE);
                sexView.setVisibility(INVISIBLE);
                avatarBorder.setVisibility(INVISIBLE);
                avatar.setBorderWidth(0);
                setMicStart("0");
                angelSvga.stopAnimation();
                angelSvga.setVisibility(GONE);
                voicePag.stop();
                voicePag.setVisibility(GONE);
                break;
            case STATE_EMPTY:
                nameView.setText(seatLabel);
                avatar.setImageResource(R.drawable.bg_room_empty_view);
                heartView.setVisibility(INVISIBLE);
                // The same order as for the online state: the icon is hidden first so that
                // setMicStart("0") can hide micView.
                micCloseIcon.setVisibility(INVISIBLE);
                sexView.setVisibility(INVISIBLE);
                setMicStart("0");
                avatar.setBorderWidth(0);
                avatarBorder.setVisibility(INVISIBLE);
                angelSvga.stopAnimation();
                angelSvga.setVisibility(GONE);
                voicePag.stop();
                voicePag.setVisibility(GONE);
                break;
            case STATE_APPLY:
                nameView.setText(seatLabel);
                // Seat 0 shows the empty picture while applying, and the other seats show the
                // apply picture.
                if (seatIndex != 0) {
                    avatar.setImageResource(R.drawable.bg_room_apply_view);
                } else {
                    avatar.setImageResource(R.drawable.bg_room_empty_view);
                }
                heartView.setVisibility(INVISIBLE);
                // The icon is hidden before setMicStart("0") so that the voice animation is hidden
                // too.
                micCloseIcon.setVisibility(INVISIBLE);
                sexView.setVisibility(INVISIBLE);
                avatarBorder.setVisibility(INVISIBLE);
                setMicStart("0");
                avatar.setBorderWidth(0);
                angelSvga.stopAnimation();
                angelSvga.setVisibility(GONE);
                voicePag.stop();
                voicePag.setVisibility(GONE);
                break;
        }
    }

    /**
     * A null bean is stored but leaves the current state and visuals unchanged. A non-null bean
     * always redraws the seat as occupied.
     */
    public void setSeatInfo(RoomResponse.RoomSeatInfosBean seatInfo) {
        this.seatInfo = seatInfo;
        if (seatInfo == null) return;
        setState(STATE_OCCUPIED);
    }

    /**
     * The mic level is a decimal string, and 0.02 or below hides micView, so "0" and "0.01" hide
     * it while "0.5" shows and restarts it. Any exception, such as a non-numeric string or micView
     * not yet set, is ignored.
     */
    public void setMicStart(String mic) {
        if (micCloseIcon.getVisibility() == VISIBLE) return;
        try {
            if (Double.parseDouble(mic) <= 0.02) {
                micView.setVisibility(GONE);
            } else {
                if (micView instanceof PAGView) {
                    // A PAG that is still playing is left alone rather than restarted. The SVGA is
                    // restarted on every level above the threshold.
                    if (!((PAGView) micView).isPlaying()) {
                        ((PAGView) micView).play();
                    }
                }
                if (micView instanceof MomoSVGAImageView) {
                    ((MomoSVGAImageView) micView).startSVGAAnim("svg_voice.svga", 1);
                }
                micView.setVisibility(VISIBLE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 麦位开关 true 开；false关
     */
    public void setMicSwitch(boolean isMic) {
        // The closed-mic icon and the voice animation are opposites: off shows the icon and hides
        // micView, and on hides the icon and shows micView.
        micCloseIcon.setVisibility(isMic ? INVISIBLE : VISIBLE);
        if (!isMic) {
            micView.setVisibility(GONE);
        } else {
            micView.setVisibility(VISIBLE);
        }
    }
}
