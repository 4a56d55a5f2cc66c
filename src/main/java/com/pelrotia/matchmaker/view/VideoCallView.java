/*
 * Renders one seat of a matchmaking room as a custom FrameLayout: avatar, name, heart count, up to
 * three contributor avatars, a mic indicator and a call button. Seat index and host flag come from
 * XML attributes during inflation. Callers then pass the activity and tags through setCallParams,
 * pass seat data through setSeatInfo, and switch the display with setState. The viewState field
 * stored by setState decides what a tap on the seat posts to EventBus. The call button runs a
 * server check, then a camera and audio permission request, and only then starts the call.
 */
package com.pelrotia.matchmaker.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.PermissionDescBean;
import com.pelrotia.matchmaker.bean.PermissionType;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.ShowPermissionDesc;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.MicListDialogFragment;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.VideoCallSendCall;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 配对的公用view
 */
public class VideoCallView extends FrameLayout implements View.OnClickListener {

    /**
     * Source retention means the compiler drops this annotation, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceRetainedMarker {

    }

    /**
     * Host activity given by setCallParams. The contributor dialog, the progress indicator and the
     * permission request all use it, so setCallParams must run before any of those clicks.
     */
    AppCompatActivity activity;

    /**
     * Read by setState for non-host seats to decide whether the viewer is the host. When none is
     * set, the seat is shown as it is to a regular viewer.
     */
    public interface IHostChecker {
        boolean isHost();
    }

    /**
     * Seat display states, stored in viewState by setState and branched on by onClick.
     */
    public static final int STATE_SEATED = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_WAITING = 3;
    public static final int STATE_APPLIED = 4;

    private View onlineView;
    private View callMaleView;
    private TextView unitPriceText;
    /**
     * Zero-based seat index from the FriendView attribute at index 1. Labels show it plus one, so
     * seat 0 reads "1".
     */
    private int seatPosition;
    /**
     * Starts as STATE_EMPTY, so a tap before any setState call posts the empty-seat event.
     */
    private int viewState = STATE_EMPTY;

    /**
     * FriendView attribute at index 0. The value 1 marks the host seat, which shows the host image
     * and hides the number, price and call button.
     */
    private int hostType;
    private ImageView avatarImage;
    private ImageView avatarImage2;
    private ImageView hosterImage;
    private ImageView closeMicImage;
    private TextView sexText;
    private TextView nameText;
    private TextView heartText;
    private TextView numberText;
    private TextView lineText;
    private FrameLayout liveView;

    private LinearLayout guardLayout;
    private CircleImageView guardOneImage;
    private CircleImageView guardTwoImage;
    private CircleImageView guardThreeImage;

    /**
     * Current occupant, or null when none. The click handlers and the seated state read it and
     * return early when it is null.
     */
    RoomResponse.RoomSeatInfosBean seatInfo;
    /**
     * Written only by setMicSwitch and read by setMicStart to decide whether the voice animation
     * shows.
     */
    private boolean micEnabled;
    private MomoSVGAImageView voiceSvgaView;

    /**
     * Both tags start empty and are passed to the contributor dialog. A null id in setCallParams
     * leaves roomTag unchanged.
     */
    private String roomTag = "";
    private String sourceTag = "";
    private IHostChecker hostChecker;

    private void initViews(Context context, AttributeSet attrs) {

        // The attributes are read and recycled before inflation, because the index and host flag
        // decide the labels set below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FriendView);
        seatPosition = a.getInt(1, 0);
        hostType = a.getInt(0, 0);
        a.recycle();

        LayoutInflater.from(context).inflate(R.layout.view_video_call_room, this, true);

        avatarImage = findViewById(R.id.iv_avatar);
        hosterImage = findViewById(R.id.iv_hoster);
        closeMicImage = findViewById(R.id.close_mic);
        sexText = findViewById(R.id.tv_sex);
        liveView = findViewById(R.id.live_view);
        numberText = findViewById(R.id.tv_number);
        avatarImage2 = findViewById(R.id.iv_avatar2);

        guardLayout = findViewById(R.id.ll_guard_parent);
        guardOneImage = findViewById(R.id.iv_guard_one);
        guardTwoImage = findViewById(R.id.iv_guard_two);
        guardThreeImage = findViewById(R.id.iv_guard_three);

        nameText = findViewById(R.id.tv_name);
        heartText = findViewById(com.pelrotia.xinpei.R.id.tv_heart);
        lineText = findViewById(R.id.tv_line_text);
        onlineView = findViewById(R.id.tv_online);
        voiceSvgaView = findViewById(R.id.svg_volumn);
        callMaleView = findViewById(R.id.tv_call_male);
        unitPriceText = findViewById(R.id.tv_unit_price);

        // Only seat 0 keeps the compound drawables on the name text.
        if (seatPosition != 0) {
            nameText.setCompoundDrawables(null, null, null, null);
        }

        if (hostType == 1) {
            hosterImage.setVisibility(VISIBLE);
        }

        if (hostType == 1) {

        } else {
            // Non-host seats show the one-based index in two places. For example, seatPosition 2
            // shows "3".
            sexText.setText((seatPosition + 1) + "");
            numberText.setText((seatPosition + 1) + "");
        }

        // The voice animation is started once here. Later code only toggles its visibility.
        voiceSvgaView.startSVGAAnim("icon_voice_open.svga", -1);

        // The whole seat handles taps through onClick. The contributor row and the call button
        // register their own listeners below, so taps on them do not reach the seat handler.
        setOnClickListener(this);

        guardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (seatInfo == null) {
                    return;
                }

                // Opens the contributor list for the seated user, using the room and source tags
                // set by setCallParams.
                BaseDialogFragment dialogFragment = MicListDialogFragment.newFriendInstance(seatInfo.getName(), seatInfo.getUid(),
                        roomTag, sourceTag, true);
                dialogFragment.show(activity.getSupportFragmentManager());
            }
        });

        callMaleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (seatInfo == null) {
                    return;
                }

                requestVideoCall(seatInfo.getUid(), seatInfo.getAvatar());

            }
        });
    }

    @SuppressLint("CheckResult")
    private void requestVideoCall(String id, String avater) {
        ProgressUtils.show(activity);
        ApiHelper.getApiService().callInfo(id, "2", "", 0)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(
                        userInfo -> {
                            LogEventUtils.logEventWithReason("msg_chat_freevideo_click", "", "", "", "1", id);
                            ProgressUtils.dismiss();
                            //检查权限
                            RxPermissions rxPermission = new RxPermissions(activity);

                            // The permission explanation is posted only when at least one of the
                            // two permissions is missing. This avoids showing it to users who have
                            // already granted both.
                            if (!rxPermission.isGranted(Manifest.permission.CAMERA) || !rxPermission.isGranted(Manifest.permission.RECORD_AUDIO)) {
                                EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_AUDIO_CAMERA));
                            }

                            // The request emits a single true only when both permissions are
                            // granted. A false result gets a toast and a failure log instead of a
                            // call.
                            rxPermission.request(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO
                            ).subscribe(aBoolean -> {
                                // Posted on both outcomes, so the explanation shown above is
                                // always hidden once the user answers.
                                EventBus.getDefault().post(new ShowPermissionDesc(false));
                                if (aBoolean) {
                                    LogEventUtils.logEventWithInner("sendCallIM", "yueta");
                                    // The callback holds a reference to this view.
                                    VideoCallSendCall.instance.sendCall(id, "", avater, new VideoCallMatchCallback(VideoCallView.this));
                                } else {
                                    ToastUtil.show("请打开相机、录音权限");
                                    LogEventUtils.logEventWithInner("c_msg_videochat_fail", "4");
                                }
                            });
                        },
                        throwable -> {
                            // Only ApiException codes 10813 and 10814 are logged, with reasons "3"
                            // and "2". Any other failure just dismisses the progress indicator.
                            if (throwable instanceof ApiException) {
                                int errCode = ((ApiException) throwable).getCode();
                                switch (errCode) {
                                    case 10813:
                                        LogEventUtils.logEventWithReason("msg_chat_freevideo_click", "", "", "", "3", id);
                                        break;
                                    case 10814:
                                        LogEventUtils.logEventWithReason("msg_chat_freevideo_click", "", "", "", "2", id);
                                        break;
                                }
                            }
                            ProgressUtils.dismiss();
                        });
    }

    /**
     * Stores the activity and tags needed by the click handlers. The id becomes roomTag only when
     * it is not null.
     */
    public void setCallParams(String id, AppCompatActivity activity, String tag, boolean micList) {
        this.activity = activity;
        this.sourceTag = tag;
        this.showMicList = micList;
        if (id == null) {
            return;
        }
        this.roomTag = id;
    }

    private boolean showMicList = false;

    @Override
    public void onClick(View v) {
        // Each state posts a RoomMessageEvent with its own event id, except STATE_WAITING, which
        // ignores the tap. The seated case carries the occupant's details. The empty case flags
        // host seats by hostType, while the applied case flags them by seatPosition == 0.
        switch (viewState) {
            case STATE_SEATED:
                // The event needs the occupant's name, uid, sex and avatar, so a seated state
                // without data posts nothing.
                if (seatInfo == null) {
                    return;
                }

                LogEventUtils.logEventSimple("c_sp011");

                RoomMessageEvent event = new RoomMessageEvent();
                event.setName(seatInfo.getName());
                event.setId(seatInfo.getUid());
                event.setSex(seatInfo.getSex());
                event.setAvatar(seatInfo.getAvatar());
                event.setEventid("10000002");

                EventBus.getDefault().post(event);
                break;
            case STATE_EMPTY:
                event = new RoomMessageEvent();
                event.setEventid("10000003");
                event.isHoster = hostType == 1;
                EventBus.getDefault().post(event);
                break;
            case STATE_WAITING:
                break;
            case STATE_APPLIED:
                event = new RoomMessageEvent();
                event.isHoster = seatPosition == 0;
                event.setEventid("10000006");
                EventBus.getDefault().post(event);
                break;
        }
    }

    public RoomResponse.RoomSeatInfosBean getSeatInfo() {
        return seatInfo;
    }

    /**
     * Stores the occupant, fills the first one, two or three contributor avatars, and then
     * switches to STATE_SEATED. An empty list hides the contributor row. A null bean only clears
     * seatInfo and leaves the display as it was.
     */
    public void setSeatInfo(RoomResponse.RoomSeatInfosBean bean) {
        seatInfo = bean;
        if (bean == null) {
            return;
        }

        guardLayout.setVisibility(View.VISIBLE);
        List<RoomResponse.ContributionBean> contributionList = bean.getContributionList();

        // With one contributor the second and third slots are hidden. With two, only the third is
        // hidden. With three or more, only the first three are shown.
        if (contributionList.size() == 1) {
            ImageLoaderUtil.displayAvatar(getContext(),
                    contributionList.get(0).getAvatar(), guardOneImage, contributionList.get(0).getSex());
            guardThreeImage.setVisibility(GONE);
            guardTwoImage.setVisibility(GONE);
        } else if (contributionList.size() == 2) {
            ImageLoaderUtil.displayAvatar(getContext(),
                    contributionList.get(0).getAvatar(), guardOneImage, contributionList.get(0).getSex());

            ImageLoaderUtil.displayAvatar(getContext(),
                    contributionList.get(1).getAvatar(), guardTwoImage, contributionList.get(1).getSex());
            guardThreeImage.setVisibility(GONE);
            guardTwoImage.setVisibility(VISIBLE);
        } else if (contributionList.size() >= 3) {
            guardTwoImage.setVisibility(VISIBLE);
            guardThreeImage.setVisibility(VISIBLE);
            ImageLoaderUtil.displayAvatar(getContext(),
                    contributionList.get(0).getAvatar(), guardOneImage, contributionList.get(0).getSex());

            ImageLoaderUtil.displayAvatar(getContext(),
                    contributionList.get(1).getAvatar(), guardTwoImage, contributionList.get(1).getSex());

            ImageLoaderUtil.displayAvatar(getContext(),
                    contributionList.get(2).getAvatar(), guardThreeImage, contributionList.get(2).getSex());
        } else {
            guardLayout.setVisibility(View.GONE);
        }

        // Called last so that setState reads the new seatInfo.
        setState(STATE_SEATED);
    }


    public void setIHostGet(IHostChecker checker) {
        this.hostChecker = checker;
    }

    //控制控件的展示
    public void setState(int state) {
        viewState = state;
        switch (state) {
            case STATE_SEATED:
                if (seatInfo == null) {
                    return;
                }
                onlineView.setVisibility(View.GONE);

                // Voice state "1" shows the voice animation and hides the closed-mic icon. Any
                // other value does the reverse.
                if ("1".equals(seatInfo.getVocieState())) {
                    voiceSvgaView.setVisibility(View.VISIBLE);
                    closeMicImage.setVisibility(View.GONE);
                } else {
                    voiceSvgaView.setVisibility(View.GONE);
                    closeMicImage.setVisibility(View.VISIBLE);
                }

                // The host seat never shows price or call button. For other seats, a viewer who is
                // the host only has the call button hidden. Everyone else sees the number, the
                // matchCallCount text, and a call button shown only when HiGameKit.isMan() is
                // true.
                if (hostType == 1) {
                    numberText.setVisibility(View.GONE);
                    unitPriceText.setVisibility(View.GONE);
                    callMaleView.setVisibility(View.GONE);
                } else if (hostChecker == null) {
                    numberText.setVisibility(View.VISIBLE);
                    unitPriceText.setVisibility(View.VISIBLE);
                    unitPriceText.setText(seatInfo.matchCallCount);
                    callMaleView.setVisibility(HiGameKit.isMan() ? View.VISIBLE : View.GONE);
                } else if (hostChecker.isHost()) {
                    //主持人隐藏的
                    callMaleView.setVisibility(View.GONE);
                } else {
                    numberText.setVisibility(View.VISIBLE);
                    unitPriceText.setVisibility(View.VISIBLE);
                    unitPriceText.setText(seatInfo.matchCallCount);
                    callMaleView.setVisibility(HiGameKit.isMan() ? View.VISIBLE : View.GONE);
                }
                // A temporarily value of 1 marks the occupant as away.
                setLeveaSeat(seatInfo.getTemporarily() == 1);

                // Sex "2" picks the second default avatar. Any other value, including null, picks
                // the first.
                int defaultRes = !"2".equals(seatInfo.getSex()) ? R.drawable.avatar_default_all_nan : R.drawable.avatar_default_all_nv;

                // Repeats the mic visibility chosen above and also stores micEnabled and sets the
                // matching icon.
                setMicSwitch("1".equals(seatInfo.getVocieState()));
                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(getContext(),
                        seatInfo.getAvatar(), avatarImage, defaultRes);
                ImageLoaderUtil.displayUrlFromContextWithPlaceholder(getContext(),
                        seatInfo.getAvatar(), avatarImage2, defaultRes);
                nameText.setText(seatInfo.getName() + "");
                nameText.setVisibility(View.VISIBLE);
                // The star value goes through a string so that setStartValue can format it. For
                // example, 12345 shows as "1.2万".
                setStartValue(seatInfo.getStarValue() + "");
                break;
            case STATE_EMPTY:
                setLeveaSeat(false);
                //设置隐藏
                onlineView.setVisibility(View.GONE);
                nameText.setVisibility(View.GONE);

                avatarImage.setImageResource(R.drawable.bg_wait_line);
                heartText.setVisibility(INVISIBLE);

                if (hostType != 1) {
                    lineText.setText("等待连线");
                } else {
                    lineText.setText("主持人");
                }

                // Runs with micEnabled still holding its last value, so the voice animation's
                // visibility is set by the flag. The line below then hides it anyway.
                setMicStart("0");
                guardLayout.setVisibility(View.GONE);
                avatarImage.setImageDrawable(null);
                numberText.setVisibility(View.GONE);
                callMaleView.setVisibility(View.GONE);

                unitPriceText.setVisibility(View.GONE);
                closeMicImage.setVisibility(View.GONE);
                voiceSvgaView.setVisibility(View.GONE);
                break;
            case STATE_WAITING:
                setLeveaSeat(false);
                onlineView.setVisibility(View.GONE);
                avatarImage.setImageResource(R.drawable.bg_wait_line);
                heartText.setVisibility(INVISIBLE);
                closeMicImage.setVisibility(View.GONE);
                voiceSvgaView.setVisibility(View.GONE);

                numberText.setVisibility(View.GONE);
                nameText.setVisibility(View.GONE);
                callMaleView.setVisibility(View.GONE);

                if (hostType != 1) {
                    lineText.setText("等待连线");
                } else {
                    lineText.setText("主持人");
                }
                guardLayout.setVisibility(View.GONE);
                avatarImage.setImageDrawable(null);
                unitPriceText.setVisibility(View.GONE);
                break;
            case STATE_APPLIED:
                setLeveaSeat(false);
                //设置隐藏
                onlineView.setVisibility(View.GONE);
                nameText.setVisibility(View.GONE);

                avatarImage.setImageDrawable(null);
                heartText.setVisibility(INVISIBLE);

                // The host seat keeps its previous line text in this state.
                if (hostType != 1) {
                    lineText.setText("已申请");
                }

                guardLayout.setVisibility(View.GONE);
                numberText.setVisibility(View.GONE);
                callMaleView.setVisibility(View.GONE);
                unitPriceText.setVisibility(View.GONE);
                closeMicImage.setVisibility(View.GONE);
                voiceSvgaView.setVisibility(View.GONE);
                break;
        }
    }

    public VideoCallView(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and binds the child views. It is the one used when
     * the view is created from XML.
     */
    public VideoCallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public VideoCallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NotNull
    public FrameLayout getLiveView() {
        return liveView;
    }

    /**
     * Formats a count for the heart label. Counts from 1 to 9999 show as given. From 10000 to
     * 99999999 the count shows in units of 万 with one truncated decimal that is dropped when zero,
     * so 50000 shows "5万". From 100000000 up the count shows in units of 亿, so 250000000 shows
     * "2.5亿". Zero hides the label. A negative count reaches the branch that leaves the text empty
     * but still shows the label.
     */
    public void setStartValue(String starValue) {

        // parseInt's result for input it cannot read is decided by StringUtils2.
        int acmount = StringUtils2.parseInt(starValue);

        String value = "";
        if (acmount == 0) {
            value = "0";
        } else if (acmount > 0 && acmount <= 9999) {
            value = starValue;
        } else if (acmount >= 9999 && 10000 <= acmount && acmount < 100000000) {//万
            int key = acmount / 10000;
            // The thousands digit becomes the one decimal. For example, 12345 % 10000 / 1000 = 2.
            int val = acmount % 10000 / 1000;
            value = val == 0 ? key + "万" : key + "." + val + "万";
        } else if (100000000 > acmount) {
            value = "";
        } else {
            int key = acmount / 100000000;
            int val = acmount % 100000000 / 10000000;
            value = val == 0 ? key + "亿" : key + "." + val + "亿";
        }

        if (acmount != 0) {
            heartText.setText(value);
            heartText.setVisibility(View.VISIBLE);
        } else {
            heartText.setVisibility(View.GONE);
        }
    }

    /**
     * Host seats are left unchanged. Other seats hide the contributor row and reset the heart text
     * to "0" without changing its visibility.
     */
    public void resetHeartAndGuards() {
        if (hostType == 1) {
        } else {
            guardLayout.setVisibility(GONE);
            heartText.setText("0");
        }
    }

    /**
     * Shows the away label and the second avatar together. For the current user's own seat, the
     * away label stays hidden while the second avatar still follows isLeave.
     */
    public void setLeveaSeat(boolean isLeave) {

        onlineView.setVisibility(isLeave ? View.VISIBLE : View.GONE);
        avatarImage2.setVisibility(isLeave ? VISIBLE : GONE);
        if (seatInfo != null && HiGameKit.getInstance().getCurrentUserHiID().equals(seatInfo.getUid())) {
            //隐藏自己的正在离开的状态
            onlineView.setVisibility(GONE);
        }
    }

    /**
     * Refreshes the contributor avatars from a new list. The slots are filled the same way as in
     * setSeatInfo, but here the first slot is also made visible. A null or empty list hides the
     * whole row.
     */
    public void setLovingListChanged(List<RoomResponse.ContributionBean> list) {

        guardLayout.setVisibility(View.VISIBLE);

        if (ListUtil.isNotEmpty(list)) {

            if (list.size() == 1) {

                ImageLoaderUtil.displayAvatar(getContext(),
                        list.get(0).getAvatar(), guardOneImage, list.get(0).getSex());
                guardThreeImage.setVisibility(GONE);
                guardTwoImage.setVisibility(GONE);
                guardOneImage.setVisibility(View.VISIBLE);
            } else if (list.size() == 2) {
                ImageLoaderUtil.displayAvatar(getContext(),
                        list.get(0).getAvatar(), guardOneImage, list.get(0).getSex());

                ImageLoaderUtil.displayAvatar(getContext(),
                        list.get(1).getAvatar(), guardTwoImage, list.get(1).getSex());
                guardThreeImage.setVisibility(GONE);
                guardTwoImage.setVisibility(View.VISIBLE);
                guardOneImage.setVisibility(View.VISIBLE);
            } else if (list.size() < 3) {

            } else {
                guardTwoImage.setVisibility(View.VISIBLE);
                guardOneImage.setVisibility(View.VISIBLE);
                guardThreeImage.setVisibility(View.VISIBLE);

                ImageLoaderUtil.displayAvatar(getContext(),
                        list.get(0).getAvatar(), guardOneImage, list.get(0).getSex());

                ImageLoaderUtil.displayAvatar(getContext(),
                        list.get(1).getAvatar(), guardTwoImage, list.get(1).getSex());

                ImageLoaderUtil.displayAvatar(getContext(),
                        list.get(2).getAvatar(), guardThreeImage, list.get(2).getSex());
            }
        } else {
            guardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The voice animation's visibility follows micEnabled, which setMicSwitch sets. Parse errors
     * are caught and ignored, so bad input leaves the view unchanged.
     */
    public void setMicStart(String val) {
        try {

            if (StringUtils2.parseDouble(val) > 0.2d) {
                if (!micEnabled) {
                    voiceSvgaView.setVisibility(View.GONE);
                } else {
                    voiceSvgaView.setVisibility(View.VISIBLE);
                }
            } else {
                if (!micEnabled) {
                    voiceSvgaView.setVisibility(View.GONE);
                } else {
                    voiceSvgaView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stores the mic flag for later setMicStart calls and sets the icon to match. It then shows
     * either the voice animation (mic on) or the closed-mic icon (mic off), never both.
     */
    public void setMicSwitch(boolean val) {
        micEnabled = val;
        closeMicImage.setImageResource(val ? R.drawable.hongniang_ic_open_misc : R.drawable.hongniang_ic_close_misc);

        if (!val) {
            voiceSvgaView.setVisibility(View.GONE);
            closeMicImage.setVisibility(View.VISIBLE);
        } else {
            voiceSvgaView.setVisibility(View.VISIBLE);
            closeMicImage.setVisibility(View.GONE);
        }
    }
}
