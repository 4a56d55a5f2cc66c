package com.pelrotia.matchmaker.hongniang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.talvetra.baseroom.gift.widget.VideoEffectView;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.BannerBean;
import com.pelrotia.matchmaker.bean.ChargeBannerBean;
import com.pelrotia.matchmaker.bean.GiftGiftRechargeItem;
import com.pelrotia.matchmaker.bean.GuardGIftBean;
import com.pelrotia.matchmaker.bean.LoverBean;
import com.pelrotia.matchmaker.bean.ReportRoomChatBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.RouletteSwitchBean;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.dialogfragment.GiftPanelDialogFragment;
import com.pelrotia.matchmaker.hongniang.mvp.room.contract.RoomContract;
import com.pelrotia.matchmaker.hongniang.stat.RoomStatManager;
import com.pelrotia.matchmaker.hongniang.utils.FixSizeLinkedList;
import com.pelrotia.matchmaker.hongniang.view.hongniang.VideoWindowView;
import com.pelrotia.matchmaker.innergoto.constant.ListUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.BannerUtil;
import com.pelrotia.matchmaker.util.MapUtil;
import com.pelrotia.matchmaker.util.RoomOwnerHelper;
import com.pelrotia.matchmaker.util.StringUtil;
import com.pelrotia.matchmaker.util.TimeUtil;
import com.pelrotia.matchmaker.view.banner.LogBannerRoom;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedList;
import java.util.Map;

public class RoomActivity extends AppCompatActivity implements RoomContract.RoomView, View.OnClickListener {

    public static final int MSG_CODE_512 = 512;
    public static final int MSG_CODE_52101 = 52101;
    public static final int CODE_MESSAGE = 535;
    private static final int MSG_CODE_504 = 504;
    public static final int CODE_GUARD_GIFT = 505;
    public static final int CODE_CHARGE_BANNER = 506;
    public static final int CODE_SEAT_INFO = 507;
    private static final int CODE_ROOM_STATE = 509;
    RoomResponse roomResponse;
    private ImageView loverImageView;
    private TextView loverTitleView;
    private TextView loverNameView;
    private TextView loverContentView;
    private View loverLayout;
    private FrameLayout frameContainer;
    private View loverCoverView;
    private MomoSVGAImageView loverSvgaView;
    private boolean isPanelShowing;
    private LogBannerRoom bannerView;
    private GiftPanelDialogFragment giftPanelDialog;
    private VideoEffectView videoEffectView;
    private GiftGiftRechargeItem rechargeItem;
    RoomContract.RoomPresenter presenter;
    private LinearLayout firstChargeContent;
    private View rechargeView;
    String roomId;
    private ImageView sideIcon;
    private String currentUserId;
    private VideoWindowView hongniangVideoView;
    private VideoWindowView manVideoView;
    private VideoWindowView femanVideoView;
    private ImageView firstChargeImage;
    private String firstChargeGoto;
    private TextView titleText;
    private RelativeLayout firstChargeLayout;
    private EditText chatInput;
    private ConstraintLayout applyUpseatButton;
    boolean isOwner = false;
    private boolean isOnSeat = false;
    boolean isApplying = false;
    private boolean isExiting = false;
    boolean isLive = false;
    private Map<String, String> extraParams;
    Map<String, RoomResponse.RoomSeatInfosBean> seatInfoMap;
    private FixSizeLinkedList<ReportRoomChatBean> chatMessages;
    private boolean isGuardAnimEnabled;
    private RouletteSwitchBean rouletteSwitch;
    private LinkedList<GuardGIftBean> guardGiftQueue;
    private LinkedList<LoverBean> loverQueue;

    /**
     * Handles a user leaving a seat. If that user is the current user, the seat flags and mic are
     * reset first. The seat's video view is then cleared, and the user's entry is dropped from
     * seatInfoMap.
     */
    private void userLeave(RoomMessageEvent eventBean) {
        int target = 0;
        if (this.currentUserId.equals(eventBean.getUid())) {
            this.applyUpseatButton.setVisibility(0);
            this.isOnSeat = false;
            this.isApplying = false;
            this.refreshMicAndApplyIcons();
            this.onMicStateChanged(false);
            // The leave is reported against the uid in seat "0". The guard keeps this from running
            // before seatInfoMap and the room ext are loaded.
            if (MapUtil.isNotEmpty(this.seatInfoMap) && this.roomResponse != null && this.roomResponse.getExt() != null) {
                RoomStatManager.getInstance().reportSeatEvent(this.roomId, this.seatInfoMap.get("0").getUid(), "4", "3", this.roomResponse.getExt().ownerSignId, this.roomResponse.getExt().signId, this.roomResponse.getExt().ownerGuildId, this.roomResponse.getExt().guildId, "");
            }
            // This reads the up-seat time before the line below sets it to -1, so the two lines
            // must stay in this order.
            if (!this.isOwner && TimeUtil.hasElapsed(this.presenter.getUpSeatTime(), 3) && this.roomResponse != null) {
                RoomOwnerHelper.Companion.notifyOwner(this.roomResponse.getOwner(), 1);
            }
            this.presenter.setUpSeatTime(-1L);
            this.presenter.onLeaveSeat();
        }
        // The seat id arrives as a string. Only "0", "1" and "2" map to views; any other id gives
        // -1 and no view is touched.
        if (StringUtil.isNotEmpty(eventBean.getSeatid())) {
            switch (eventBean.getSeatid()) {
                case "0": {
                    target = 0;
                    break;
                }
                case "1": {
                    target = 1;
                    break;
                }
                case "2": {
                    target = 2;
                    break;
                }
                default: {
                    target = -1;
                    break;
                }
            }
            switch (target) {
                case 0: {
                    // Seat 0 only has its live view emptied. It stays visible and is not reset,
                    // unlike seats 1 and 2.
                    this.hongniangVideoView.getLiveView().removeAllViews();
                    break;
                }
                case 1: {
                    // 8 is View.GONE, so the guest seat is hidden as well as emptied and reset.
                    this.manVideoView.setVisibility(8);
                    this.manVideoView.getLiveView().removeAllViews();
                    this.manVideoView.reset();
                    break;
                }
                case 2: {
                    this.femanVideoView.setVisibility(8);
                    this.femanVideoView.getLiveView().removeAllViews();
                    this.femanVideoView.reset();
                    break;
                }
                default: {
                    break;
                }
            }
        }
        // Only the first seat whose uid matches is removed.
        for (Map.Entry<String, RoomResponse.RoomSeatInfosBean> entry : this.seatInfoMap.entrySet()) {
            if (entry.getValue().getUid().equals(eventBean.getUid())) {
                this.seatInfoMap.remove(entry.getKey());
                // Returning right after the remove means the iteration never continues over the
                // map it just changed.
                return;
            }
        }
    }

    /**
     * Shows a guard gift animation or queues it behind the one playing. When the animation is
     * disabled, the gift is dropped and not queued.
     */
    private void showGuardGift(GuardGIftBean data) {
        if (!this.isGuardAnimEnabled) {
            return;
        }
        // An empty queue means nothing is on screen, so the gift plays at once. It is still added,
        // so the playing gift sits at the head of the queue.
        if (!this.guardGiftQueue.isEmpty()) {
            this.guardGiftQueue.add(data);
        } else {
            this.videoEffectView.showGiftAnim(data.giftEffect, data.avatarList, data.nameList);
            this.guardGiftQueue.add(data);
        }
    }

    /**
     * Loads the charge banner. A null or empty result hides the banner. On error the trace is only
     * printed and the banner is left as it was.
     */
    private void loadChargeBanner() {
        Observable<ChargeBannerBean> observable = ApiHelper.getApiService().getChargeBannerInfo(5).compose(ResponseTransformer.handleResult());
        observable.compose(TheadHelper.applySchedulers()).subscribe(data -> {
            if (data != null && !ListUtil.isEmpty(data.getBannerConf())) {
                // The banner view is picked once, on the first non-empty result. The unused one of
                // the two layout banners is hidden.
                if (this.bannerView == null) {
                    if (BannerUtil.useSecondBanner()) {
                        this.findViewById(R.id.banner).setVisibility(8);
                        this.bannerView = (LogBannerRoom) this.findViewById(R.id.banner2);
                    } else {
                        this.findViewById(R.id.banner2).setVisibility(8);
                        this.bannerView = (LogBannerRoom) this.findViewById(R.id.banner);
                    }
                    this.bannerView.initBanner();
                    this.bannerView.setVisibility(0);
                }
                // The list is rebuilt on every result, so a later response fully replaces the
                // banner items.
                List<BannerBean> bannerBeans = new ArrayList<>();
                RouletteSwitchBean rouletteSwitchBean = this.rouletteSwitch;
                // the roulette entry is shown first in the banner when it is switched on
                if (rouletteSwitchBean != null
                        && rouletteSwitchBean.getRouletteSwitch() == 1
                        && StringUtil.isNotEmpty(this.rouletteSwitch.getRouletteImg())
                        && !YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
                    BannerBean bannerBean = new BannerBean(this.rouletteSwitch.getRouletteImg(), this.rouletteSwitch.getRouletteGoto(), "-10000", "");
                    bannerBeans.add(bannerBean);
                }
                bannerBeans.addAll(data.getBannerConf());
                this.bannerView.setBannerListInfo(bannerBeans);
                return;
            }
            if (this.bannerView != null) {
                this.bannerView.setVisibility(8);
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Copies the event's user fields into a new seat entry.
     */
    private RoomResponse.RoomSeatInfosBean buildSeatInfo(RoomMessageEvent eventBean) {
        RoomResponse.RoomSeatInfosBean infosBean = new RoomResponse.RoomSeatInfosBean();
        infosBean.setUid(eventBean.getUid());
        infosBean.setMid(eventBean.getMid());
        infosBean.setSeatid(eventBean.getSeatid());
        // Integer.parseInt throws NumberFormatException when the age is null or not a plain
        // integer.
        infosBean.setAge(Integer.parseInt(eventBean.getAge()));
        infosBean.setAvatar(eventBean.getAvatar());
        infosBean.setName(eventBean.getUsername());
        return infosBean;
    }
}
