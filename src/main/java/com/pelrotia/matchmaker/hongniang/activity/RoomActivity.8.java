package com.pelrotia.matchmaker.hongniang.activity;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.EmptyRoomBean;
import com.pelrotia.matchmaker.bean.GiftGiftRechargeItem;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.RouletteSwitchBean;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.CountDownDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.GiftPanelDialogFragment;
import com.pelrotia.matchmaker.hongniang.manager.RoomConsumeManager;
import com.pelrotia.matchmaker.hongniang.mvp.room.contract.RoomContract;
import com.pelrotia.matchmaker.hongniang.utils.RoomSeatUtil;
import com.pelrotia.matchmaker.hongniang.view.hongniang.VideoWindowView;
import com.pelrotia.matchmaker.imageloader.ImageLoader;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.AppInfoUtil;
import com.pelrotia.matchmaker.util.ClickGuardUtil;
import com.pelrotia.matchmaker.util.CollectionUtil;
import com.pelrotia.matchmaker.util.RechargeEntryHelper;
import com.pelrotia.matchmaker.util.StatisticsUtil;
import com.pelrotia.matchmaker.util.StringUtil;
import com.pelrotia.matchmaker.view.LoadingHelper;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间页面
 */
public class RoomActivity extends AppCompatActivity implements RoomContract.View2, View.OnClickListener {
    public final static int MSG_CODE_503 = 503;
    public final static int CODE_MESSAGE = 535;
    public final static int CODE_CHARGE_BANNER = 506;
    public final static int MAX_SEAT_REQUEST_CODE = 512;

    boolean isOwner = false;
    private boolean isOnSeat = false;
    boolean isApplying = false;
    RoomResponse roomResponse;
    String roomId;
    Map<String, RoomResponse.RoomSeatInfosBean> seatInfoMap;
    protected boolean isInputFocused;
    RoomContract.Presenter presenter;
    private ImageView avatarImageViewOne;
    private TextView hnNameView;
    private TextView roomIdText;
    private VideoWindowView manVideoView, femanVideoView, hongniangVideoView;
    private LinearLayout bottomLayout;
    private TextView applyIconText, hideApplyText;
    private ImageView applyListView, applyListButton;
    private TextView applyCountText;
    private boolean callAccepted;
    private boolean isCharmEnabled;
    private View broadcastView;
    private String familyName;
    private String familyId;
    private TextView familyNameText;
    private String freeUpseatTimes;
    private String charmValue;
    private ImageView closeIcon;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler;
    private ImageView applyImageView;
    private ImageView closeButton;
    private View emptyBubble;
    private TextView emptyHintText;
    private boolean isAutoScroll;
    private RecyclerView messageRecyclerView;
    TextView countText2;
    private ImageView carnieView;
    private ImageView appraiseButton;
    private GiftPanelDialogFragment giftPanel;
    private RelativeLayout emptyRoomLayout;
    private RelativeLayout contentLayout;
    private TextView roomNoticeText;
    private MomoSVGAImageView svgaImageView;

    @Override
    public void firstRemoteVideoDecodedOfUid(long uid) {
        // Matches the decoded stream's uid against each seat's mid as a string, so the uid must
        // print exactly as the mid is stored. The loop does not stop at the first match, so a mid
        // sitting on more than one seat reports each of those seats.
        for (RoomResponse.RoomSeatInfosBean bean : seatInfoMap.values()) {
            if (bean.getMid().equals(String.valueOf(uid))) {
                // The seat id must be numeric, or parseInt throws NumberFormatException here.
                presenter.onRemoteVideoDecoded(bean.getMid(), Integer.parseInt(bean.getSeatid()));
            }
        }
    }

    @Override
    public void addSeatVideoView(View videoView, int seatID) {
        if (videoView == null) {
            return;
        }
        // Seat ids map to fixed windows: 0 to hongniangVideoView, 1 to manVideoView, 2 to
        // femanVideoView. Any other id is ignored.
        switch (seatID) {
            case 0:
                hongniangVideoView.setVisibility(View.VISIBLE);
                // Clearing the container first keeps at most one video surface per window when a
                // seat's view is re-added.
                hongniangVideoView.getLiveView().removeAllViews();
                hongniangVideoView.getLiveView().addView(videoView);
                break;
            case 1:
                manVideoView.setVisibility(View.VISIBLE);
                manVideoView.getLiveView().removeAllViews();
                manVideoView.getLiveView().addView(videoView);
                break;
            case 2:
                femanVideoView.setVisibility(View.VISIBLE);
                femanVideoView.getLiveView().removeAllViews();
                femanVideoView.getLiveView().addView(videoView);
                break;
            default:
        }
    }

    @Override
    public void onNoticeChanged(String content) {

    }

    @SuppressLint({"SetTextI18n", "DefaultLocale", "CheckResult"})
    @Override
    public void showRoomInfo(RoomResponse response) {

        giftPanel = GiftPanelDialogFragment.newInstance(response.getRoomId(), response.getOwner(), "3", "maker", "paysource007", 11001, false, "", this);
        RechargeEntryHelper.checkRechargeEntry(new RechargeEntryHelper.Callback() {
            @Override
            public void onResult(boolean isShow, GiftGiftRechargeItem item) {
                if (isShow) {
                    if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
                        return;
                    }
                    RoomActivity.this.item = item;
                    StatisticsUtil.onEvent("p_activityenter_recharge");
                    rechargeLayout.setVisibility(View.VISIBLE);
                    if (giftPanel != null) {
                        giftPanel.setRechargeItem(RoomActivity.this.item);
                    }
                    RoomActivity.this.isInputFocused = true;
                }
            }
        });

        Integer messageArg = 0;
        if (response == null) {
            return;
        }
        // Message 101 carries the title after 3 s and message 102 follows after 8 s, so both are
        // handled in that order.
        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(101, "公告：" + response.getTitle()), 3000);
        uiHandler.sendEmptyMessageDelayed(102, 8000);
        contentLayout.setVisibility(View.VISIBLE);
        emptyRoomLayout.setVisibility(View.GONE);
        roomResponse = response;
        //免费上麦次数
        freeUpseatTimes = response.getExt().getFreeUpseatTimes();
        if ("1".equals(response.getExt().getGroupIconStatus())) {
            ImageLoader.load(this, response.getExt().getGroupIcon(), avatarImageViewOne);
        }
        hnNameView.setText(response.getExt().getShowName());
        roomIdText.setText("ID" + response.getRoomId());

        // 麦控
        if (response.getUserRoomInfo() == null) {
            onMicStateChanged(false);
        } else if (response.getUserRoomInfo().getIsOwner() == 1) {
            // The owner is treated as already on seat and applying, so the applicant count is
            // shown instead of the apply entry. A queue of 3 shows "当前3人申请".
            isOwner = true;
            isOnSeat = true;
            isApplying = true;
            applyCountText.setText(String.format("当前%d人申请", response.getExt().getCandidateQueueLength()));
            applyListView.setVisibility(View.VISIBLE);
            applyIconText.setVisibility(View.VISIBLE);
            applyCountText.setVisibility(View.VISIBLE);
            hideApplyText.setVisibility(View.GONE);
        } else {
            onMicStateChanged(false);
        }
        refreshMicAndApplyIcons();

        RoomMessageEvent noticeMessage = new RoomMessageEvent();
        noticeMessage.setEventType("notice");
        noticeMessage.setTag("1");
        noticeMessage.setText(AppInfoUtil.getAppName() + ":\n" + response.getExt().getChatNotice());
        refreshMessageList(noticeMessage);
        List<RoomResponse.RoomSeatInfosBean> roomSeatInfos = response.getRoomSeatInfos();
        // Only seat ids "0", "1" and "2" are kept. Null entries and other ids are dropped, and a
        // later entry with the same id replaces the earlier one.
        for (int i = 0; i < roomSeatInfos.size(); i++) {
            RoomResponse.RoomSeatInfosBean bean = roomSeatInfos.get(i);
            if (bean == null) {
                continue;
            }
            if (StringUtil.isEqual("0", bean.getSeatid())) {
                seatInfoMap.put("0", bean);
            }
            if (StringUtil.isEqual("1", bean.getSeatid())) {
                seatInfoMap.put("1", bean);
            }
            if (StringUtil.isEqual("2", bean.getSeatid())) {
                seatInfoMap.put("2", bean);
            }
        }
        if (seatInfoMap.get("0") != null) {
            if (isOwner) {
                BaseDialogFragment mCountDownDialog = new CountDownDialog();
                mCountDownDialog.show(getSupportFragmentManager());
                // Messages 103 and 104 are queued with the same 3 s delay, so they arrive in send
                // order. Both carry 0 as their argument.
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(103, messageArg), 3000);
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(104, messageArg), 3000);
            } else if (CollectionUtil.isNotEmpty(seatInfoMap)) {
                if (roomResponse != null && roomResponse.getExt() != null) {
                    RoomConsumeManager.getInstance().reportSeatInfo(roomId
                            , seatInfoMap.get("0").getUid()
                            , "4"
                            , "3"
                            , roomResponse.getExt().ownerSignId, roomResponse.getExt().signId
                            , roomResponse.getExt().ownerGuildId, roomResponse.getExt().guildId
                            , RoomSeatUtil.INSTANCE.getSeatUserIds(HiGameKit.getInstance().getCurrentUserHiID(), seatInfoMap));
                }
            }
            hongniangVideoView.setVisibility(View.VISIBLE);
            if (roomResponse != null) {
                // Seat 0 is bound with the sex from ext, while seats 1 and 2 are bound with the
                // fixed values "1" and "2".
                hongniangVideoView.bindSeat(this, seatInfoMap.get("0"), response.getExt().getQuickSendGiftConfig(), response.getExt().getSex(), roomId, roomResponse.getOwner());
            }
        }
        if (seatInfoMap.get("1") != null) {
            manVideoView.setVisibility(View.VISIBLE);
            if (roomResponse != null) {
                manVideoView.bindSeat(this, seatInfoMap.get("1"), response.getExt().getQuickSendGiftConfig(), "1", roomId, roomResponse.getOwner());
            }
        }
        if (seatInfoMap.get("2") != null) {
            femanVideoView.setVisibility(View.VISIBLE);
            if (roomResponse != null) {
                femanVideoView.bindSeat(this, seatInfoMap.get("2"), response.getExt().getQuickSendGiftConfig(), "2", roomId, roomResponse.getOwner());
            }
        }

        if (isOwner) {
            applyListButton.setImageResource(R.drawable.hongniang_ic_room_share);
        }


        // loadChargeBanner runs on both success and failure, so the charge banner never depends on
        // the roulette switch request.
        ApiHelper.getApiService().getRouletteSwitch("roombanner3", "", roomId).compose(TheadHelper.applySchedulers()).subscribe(
                baseResponse -> {
                    showRouletteSwitch((RouletteSwitchBean) baseResponse.getData());
                    loadChargeBanner();
                },
                throwable -> {
                    loadChargeBanner();
                });

        // The family broadcast entry is shown only when a family id is present, and the name and
        // id are cached for later use.
        if (StringUtil.isNotEmpty(response.getExt().familyId)) {
            broadcastView.setVisibility(View.VISIBLE);
            familyNameText.setText(response.getExt().familyName);
            familyName = response.getExt().familyName;
            familyId = response.getExt().familyId;
        } else {
            broadcastView.setVisibility(View.GONE);
        }

    }

    @Override
    public void dismissLoading() {
        LoadingHelper.dismiss();
    }

    @Override
    public void onSeatStatus(@Nullable String seatJson, String num) {
        try {
            JSONObject seatObj = new JSONObject(seatJson);
            // The seat JSON keys each seat as "seat_<num>". An empty or missing value means the
            // seat is free. When the seat is occupied, nothing happens.
            String uid = seatObj.optString("seat_" + num);
            if (StringUtil.isEmpty(uid)) {
                // Seat "2" is requested directly, without the free-chance or gift checks below.
                if (num.equals("2")) {
                    presenter.requestSeat(num);
                    return;
                }
                int freeTimes = StringUtil.parseInt(freeUpseatTimes);
                // A free upgrade is used only when charm is enabled and at least one free try is
                // left. Otherwise the gift panel path with 11004 is taken.
                if (isCharmEnabled && freeTimes > 0) {
                    presenter.requestSeatWithFreeChance(num, true);
                } else {
                    sendGift3(11004, roomResponse.getOwner(), "1", "is_click_chat_room", 0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCharmValue(String value) {
        charmValue = value;
        int freeTimes = StringUtil.parseInt(freeUpseatTimes);
        // The price label changes only for a non-owner with no free try left. A value of "20"
        // shows "花费20爱心".
        if (isCharmEnabled && freeTimes > 0) {

        } else if (isOwner) {

        } else {
            applyCountText.setText("花费" + charmValue + "爱心");
        }
    }

    @Override
    public void setShareCode2(@NotNull String shareCode) {
        if (roomResponse.getExt() == null) {
            return;
        }
        roomResponse.getExt().setShareCode(shareCode);
    }

    @Override
    public void finish() {
        // The loading dialog is dismissed before the activity finishes so it does not stay on
        // screen. Auto-scroll is turned off at the same time.
        LoadingHelper.dismiss();
        isAutoScroll = false;
        super.finish();
    }

    @Override
    public void setAttentionVisible(@NotNull String num, boolean flag) {
        // Only seats "1" and "2" have an attention button. A true flag hides it, and other seat
        // numbers are ignored.
        if (num.equals("1")) {
            manVideoView.setTvAddAttentionVisibility(flag ? View.GONE : View.VISIBLE);
        } else if (num.equals("2")) {
            femanVideoView.setTvAddAttentionVisibility(flag ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showEmptyRoom(@Nullable EmptyRoomBean res) {
        emptyRoomLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        int defaultRes = R.drawable.avatar_default_all_nv;
        // Owner sex "1" selects the male default avatar. Anything else, including a null bean or
        // an empty sex, selects the female one.
        if (res == null) {
            defaultRes = R.drawable.avatar_default_all_nv;
        } else if (StringUtil.isNotEmpty(res.getOwnerSex())) {
            if (res.getOwnerSex().equals("1")) {
                defaultRes = R.drawable.avatar_default_all_nan;
            } else {
                defaultRes = R.drawable.avatar_default_all_nv;
            }
        } else {
            defaultRes = R.drawable.avatar_default_all_nv;
        }
        // Without a bean there is no avatar URL, so the icon keeps whatever it already shows.
        if (res != null) {
            ImageLoader.loadWithDefault(RoomActivity.this, res.getOwnerAvatar(), closeIcon, defaultRes);
        }

        if (res == null) {
            emptyHintText.setText("很遗憾，红娘已关闭当前房间");
        } else if (StringUtil.isNotEmpty(res.getOwnerSex())) {
            if (res.getOwnerSex().equals("1")) {
                emptyHintText.setText("很遗憾，月老已关闭当前房间");
            } else {
                emptyHintText.setText("很遗憾，红娘已关闭当前房间");
            }
        } else {
            emptyHintText.setText("很遗憾，红娘已关闭当前房间");
        }

        // without a room owner there is nobody to follow
        if (res == null || res.followFlag) {
            applyImageView.setVisibility(View.GONE);
            emptyBubble.setVisibility(View.GONE);
        } else {
            applyImageView.setVisibility(View.VISIBLE);
            emptyBubble.setVisibility(View.VISIBLE);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeated taps are dropped so the follow request is not sent twice.
                    if (ClickGuardUtil.isFastClick()) {
                        return;
                    }
                    followOwner(res.getOwner());
                }
            });
        }

    }
}
