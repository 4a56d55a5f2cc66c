package com.pelrotia.matchmaker.hongniang.activity;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.talvetra.baseroom.RoomHandler;
import com.talvetra.baseroom.gift.bean.GiftReceiver;
import com.talvetra.baseroom.gift.bean.GiftSenderBean;
import com.talvetra.baseroom.gift.bean.SendGiftInfoBean;
import com.talvetra.baseroom.utils.text.ColorTextHelper;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.bean.LoverBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.OnlineAdapter;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.CountDownDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.GiftPanelDialogFragment;
import com.pelrotia.matchmaker.hongniang.mvp.room.contract.RoomContract;
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent;
import com.pelrotia.matchmaker.hongniang.view.dialog.CommonDialog;
import com.pelrotia.matchmaker.hongniang.view.hongniang.VideoWindowView;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ClickGuardUtil;
import com.pelrotia.matchmaker.util.ListUtils;
import com.pelrotia.matchmaker.util.StatisticsUtil;
import com.pelrotia.matchmaker.util.StringUtil;
import com.pelrotia.matchmaker.view.RoomBroadcastView;
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one room, driven mainly by socket events that arrive through EventBus in
 * onMessageEvent.
 */
public class RoomActivity extends AppCompatActivity implements RoomContract.View2, View.OnClickListener {

    RoomHandler roomController;

    private LinkedList<LoverBean> loverMessageQueue;
    private LinearLayout bottomLayout;
    String roomId;
    RoomResponse roomResponse;
    private String familyId;

    private ImageView closeIcon;

    @SuppressLint("HandlerLeak")
    private Handler uiHandler;
    RoomContract.Presenter presenter;
    private TextView roomIdText;
    private TextView applyCountText;
    Map<String, RoomResponse.RoomSeatInfosBean> seatInfoMap;
    boolean isMicOn = false;
    private ConstraintLayout applyUpseatButton;
    private ImageView appraiseButton;
    private EditText chatInput;
    private RelativeLayout edRelativeLayout;
    private VideoWindowView manVideoView;
    private VideoWindowView hongniangVideoView;
    private VideoWindowView femanVideoView;
    private boolean isOnSeat = false;
    private RecyclerView messageRecyclerView;
    /**
     * Gates every incoming room event: while false, onMessageEvent drops all of them, including
     * quit and dissolve notices.
     */
    private boolean isAutoScroll;
    public static final int MAX_SEAT_REQUEST_CODE = 512;
    boolean isOwner = false;
    public static final int MSG_CODE_522 = 522;
    private static final int CODE_USER_LEAVE = 504;
    public static final int MSG_CODE_10000007 = 10000007;
    public static final int MSG_CODE_503 = 503;
    public static final int CODE_ROOM_UNKNOWN = 523;
    public static final int CODE_GIFT_SEND = 531;
    public static final int CODE_SEAT_INFO = 507;
    private static final int CODE_ROOM_STATE = 509;
    public static final int CODE_MESSAGE = 535;
    private boolean callAccepted;
    private String currentUserId;
    /**
     * Holds the pending @ target under the keys "name" (with the leading "@") and "uid"; filled by
     * event 10000000 and cleared by 10000001.
     */
    private Map<String, String> atUserInfo;
    protected boolean isKeyboardShown;
    /**
     * Kept as the raw string from seat events; only read through StringUtil.toInt when an
     * invitation arrives.
     */
    private String freeUpseatTimes;
    private RoomBroadcastView broadcastRoomView;
    private View contentView;
    private OnlineAdapter onlineAdapter;
    TextView countText2;

    private PermissionWidgetManager permissionManager;
    private boolean isCharmEnabled;

    private GiftPanelDialogFragment giftPanel;

    // EventBus 监听 socket事件处理
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomMessageEvent event) {
        // Nothing below runs while this is false, so the chat list and seat views stop following
        // the room.
        if (!isAutoScroll) {
            return;
        }
        // The return inside this block exits the whole handler, so a "msg" event sent by the
        // current user also skips the event-id dispatch below.
        if (!TextUtils.isEmpty(event.getEventType()) && event.getEventType().equals("msg")) {
            // 自己发的消息不再重复展示
            if (HiGameKit.getInstance().getUser() != null
                    && HiGameKit.getInstance().getUser().userAccount != null
                    && StringUtil.isEqual(HiGameKit.getInstance().getUser().userAccount.uid, event.getFromId()))
                return;
            // Messages that carry an @ name get tag "2", and a fixed @ colour when the sender gave
            // none.
            if (!TextUtils.isEmpty(event.getAtName())) {
                event.setTag("2");
                // 如果@颜色没值给默认值
                if (TextUtils.isEmpty(event.getAtColor())) {
                    event.setAtColor("FFE51C");
                }
            }
            addChatMessage(event);
            refreshMessageList(event);
        }
        // Events without an id end here; an id that is not a plain integer makes parseInt throw
        // NumberFormatException out of the handler.
        if (StringUtil.isEmpty(event.getEventid())) {
            return;
        }
        int eventId = Integer.parseInt(event.getEventid());
        switch (eventId) {
            case 476:
            case 523:
                refreshRoomInfo();
                break;
            // Falls through on purpose: 543 gets the guard-gift handling and then also plays the
            // gift effect like 1527.
            case 543:
                handleGuardGiftMessage(event);
                // 继续按礼物处理
            case 1527: {
                SendGiftInfoBean bean = new SendGiftInfoBean();
                bean.setVideoGiftInfo(event.getVgift_info());
                bean.setGift_color(event.getGift_color());
                bean.setGiftNum(event.getNum());
                bean.setId(event.getId());
                GiftReceiver receiver = new GiftReceiver();
                // An empty sender or receiver avatar is replaced with a fixed default image, so
                // the effect always has a picture.
                if (StringUtil.isNotEmpty(event.getReceiver().avatar))
                    receiver.setAvatar(event.getReceiver().avatar);
                else
                    receiver.setAvatar("https://static.example/images/default_avatar.png");
                receiver.setId(event.getReceiver().uid);
                receiver.setName(event.getReceiver().name);
                bean.setReceiver(receiver);
                bean.setPagInfo(event.getLuckyGiftEffect());

                GiftSenderBean giftSender = new GiftSenderBean();
                if (StringUtil.isNotEmpty(event.getSender().avatar))
                    giftSender.setAvatar(event.getSender().avatar);
                else
                    giftSender.setAvatar("https://static.example/images/default_avatar.png");

                giftSender.setMomoid(event.getSender().uid);
                giftSender.setName(event.getSender().name);
                bean.setSender(giftSender);
                bean.setEffectNum(event.getVgift_info().getEffectNum());
                roomController.showGiftEffect(bean);
                break;
            }
            // The views get this locally built bean with the voice state set to "1", while
            // seatInfoMap stores a separate object from buildSeatInfo.
            case 501: {
                // 用户上麦
                RoomResponse.RoomSeatInfosBean bean = new RoomResponse.RoomSeatInfosBean();
                bean.setName(event.getName());
                bean.setAvatar(event.getAvatar());
                bean.setSeatid(event.getSeatid());
                bean.setAge(Integer.parseInt(event.getAge()));
                bean.setHeight(event.getHeight());
                bean.setLocation(event.getCity());
                bean.setUid(event.getUid());
                bean.setRegion(event.getRegion());
                bean.setVocieState("1");
                bean.setMakerLv(event.getMakerLv());
                bean.setContributionList(new ArrayList<>());
                seatInfoMap.put(event.getSeatid(), buildSeatInfo(event));
                // Only seats "1" and "2" have a view rebound here; other seat ids only update the
                // map.
                if (event.getSeatid().equals("1")) {
                    manVideoView.setVisibility(View.VISIBLE);
                    manVideoView.bindSeatInfo(this, bean, roomResponse.getExt().getQuickSendGiftConfig(), "1", roomId, roomResponse.getOwner());
                } else if (event.getSeatid().equals("2")) {
                    femanVideoView.setVisibility(View.VISIBLE);
                    femanVideoView.bindSeatInfo(this, bean, roomResponse.getExt().getQuickSendGiftConfig(), "2", roomId, roomResponse.getOwner());
                }

                // When the current user took the seat, the break below skips
                // presenter.onSeatUserChanged, so the presenter is told only about other users.
                if (currentUserId.equals(event.getUid())) {
                    freeUpseatTimes = event.getFreeUpseatTimes();
                    // The room owner keeps the apply button and does not trigger the live push;
                    // the push call's result and errors are ignored.
                    if (roomResponse != null && !currentUserId.equals(roomResponse.getOwner())) {
                        applyUpseatButton.setVisibility(View.INVISIBLE);
                        ApiHelper.getApiService().triggerStartLivePush("triggerStartLivePush", roomId, 1).compose(TheadHelper.applySchedulers()).subscribe(s -> {

                        }, throwable -> {

                        });
                    }
                    isOnSeat = true;
                    isMicOn = true;
                    refreshMicAndApplyIcons();
                    BaseDialogFragment fragment = new CountDownDialog();
                    fragment.show(getSupportFragmentManager());
                    // Posts message 103 to uiHandler after 3000 ms, carrying the seat number as an
                    // Integer, for example 2 for seat "2".
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(103, Integer.parseInt(event.getSeatid())), 3000L);
                    if (event.getSeatid().equals("1")) {
                        manVideoView.setMicSwitch(true);
                        manVideoView.setTvAddAttentionVisibility(View.GONE);
                    } else if (event.getSeatid().equals("2")) {
                        femanVideoView.setMicSwitch(true);
                        femanVideoView.setTvAddAttentionVisibility(View.GONE);
                    }
                    break;
                }
                this.presenter.onSeatUserChanged(event.getSeatid(), event.getUid());
                break;
            }
            case 502:
                handleUserLeave(event);
                break;
            // Contribution lists are routed by seat: "0" to hongniangVideoView, "1" and "2" to the
            // other two views; unknown seats are ignored.
            case 503:
                switch (event.getSeatid()) {
                    case "0":
                        hongniangVideoView.setLovingListChanged(event.getContributionList());
                        break;
                    case "1":
                        manVideoView.setLovingListChanged(event.getContributionList());
                        break;
                    case "2":
                        femanVideoView.setLovingListChanged(event.getContributionList());
                        break;
                    default:
                        break;
                }
                break;
            // If the current user is the guarder, the new identities replace the local ones; if
            // someone else guarded and the first identity id matches the local first one, the
            // local identities are cleared. Only index 0 is compared.
            case 504:
                if (StringUtil.isNotEmpty(event.getGuarder())) {
                    if (event.getGuarder().equals(HiGameKit.getInstance().getCurrentUserHiID())) {
                        roomResponse.getExt().setIdentities(event.getIdentities());
                    } else if (ListUtils.isNotEmpty(event.getIdentities())
                            && ListUtils.isNotEmpty(roomResponse.getExt().getIdentities())
                            && event.getIdentities().get(0).getId().equals(roomResponse.getExt().getIdentities().get(0).getId())) {
                        // 别人守护了当前身份，清除本地身份信息
                        roomResponse.getExt().setIdentities(null);
                    }
                }

                handleGuardGiftMessage(event);
                break;
            // Status 1 means on. For the current user the presenter switches the mic before
            // isMicOn and the icons are updated.
            case 505:
                // 麦克风状态变化
                if (event.getUid().equals(HiGameKit.getInstance().getCurrentUserHiID())) {
                    presenter.switchMic(event.getStatus() == 1);
                    isMicOn = event.getStatus() == 1;
                    refreshMicAndApplyIcons();
                }
                switch (event.getSeatid()) {
                    case "0":
                        hongniangVideoView.setMicSwitch(event.getStatus() == 1);
                        break;
                    case "1":
                        manVideoView.setMicSwitch(event.getStatus() == 1);
                        break;
                    case "2":
                        femanVideoView.setMicSwitch(event.getStatus() == 1);
                        break;
                    default:
                        break;
                }
                break;
            case 506:
                applyCountText.setText(String.format("%d人申请中", event.getNum()));
                break;
            // These events are shown as notices with tag "2". When analyzeType is 1 the analysed
            // text replaces the plain text, and a colour list takes precedence over the single
            // colour text.
            case 507:
            case 1515:
            case 1516: {
                // 作为通知消息展示
                event.setEventType("notice");
                String text = event.getText();
                if (event.getAnalyzeType() == 1) {
                    text = event.getAnalyzeText();
                }
                if (ListUtils.isNotEmpty(event.getColor_text_list())) {
                    event.setTag("2");
                    event.setText(ColorTextHelper.formatByColorList(event.getColor_text_list(), text, event.getGift_color()));
                } else {
                    event.setTag("2");
                    event.setText(ColorTextHelper.formatByColorText(event.getColor_text(), text, event.getGift_color()));
                }
                refreshMessageList(event);
                break;
            }
            case 509:
                roomResponse.getExt().setIdentities(event.getIdentities());
                break;
            case 510:
                // Exceptions from the broadcast view are swallowed so the ImEvent dispatch below
                // still runs.
                try {
                    broadcastRoomView.showBroadcast(event);
                } catch (Exception e) {
                    e.toString();
                }
                break;
            case 511:
                handleGuardGiftMessage(event);
                break;
            // The entry is shown as a chat line for everyone; the queue reloads only when another
            // user enters and the online list has fewer than 3 entries.
            case 1501:
                event.setEventType("msg");
                event.setText("进入房间");
                refreshMessageList(event);
                handleRoomMessageEvent(event);
                if (StringUtil.isEqual(HiGameKit.getInstance().getCurrentUserHiID(), event.getUid())) {
                    break;
                }
                if (onlineAdapter == null)
                    break;
                if (onlineAdapter.getData().size() >= 3)
                    break;
                loadQueueMembers();
                break;
            // Same counter as 506, but only the owner's view updates.
            case 1507:
                if (!isOwner)
                    break;
                applyCountText.setText(String.format("%d人申请中", event.getNum()));
                break;
            case 1508:
                freeUpseatTimes = event.getFreeUpseatTimes();
                this.presenter.getRoomSeatInfo(roomId, event.getSeatid());
                break;
            // 1509 and 10000005 quit with the server's reason; 1513 and 1514 use exitRoom instead.
            case 1509:
            case 10000005:
                this.presenter.quitRoom(event.getReason());
                break;
            case 1513:
                ToastUtil.show(event.getText());
                this.presenter.exitRoom(event.getReason());
                break;
            // Ignored unless it names this room; the exit reason is fixed to "3".
            case 1514:
                if (!roomId.equals(event.getRoomid()))
                    break;
                ToastUtil.show("房间已解散");
                presenter.exitRoom("3");
                break;
            // The inviter's name is taken from seat info at index 0. With charm enabled and at
            // least one free up-seat left, the free-count dialog accepts the invitation directly;
            // otherwise a plain confirmation is shown.
            case 1523: {
                // 上麦邀请
                int charmEnabledFreeUpseatTimes = StringUtil.toInt(freeUpseatTimes);
                if (isCharmEnabled && charmEnabledFreeUpseatTimes > 0) {
                    String content = String.format("红娘%s邀请你上麦相亲,免费上麦次数剩余：%d次", roomResponse.getRoomSeatInfos().get(0).getName(), charmEnabledFreeUpseatTimes);
                    CommonDialog.showConfirmDialog(RoomActivity.this, "邀请上麦", content, new CommonDialog.ConfirmDialogListener() {
                        @Override
                        public void negativeClick() {
                            presenter.refuseInvitation();
                        }

                        @Override
                        public void positiveClick() {
                            checkMediaReady(new IRequestCallBack<Object>() {
                                @Override
                                public void onSuccess(@Nullable Object data) {
                                    presenter.acceptInvitation(event.getSeatid(), true);
                                }

                                @Override
                                public void onFailed() {

                                }
                            });
                        }
                    });
                    break;
                }

                String content = String.format("红娘%s邀请你上麦相亲,确认需要上麦相亲吗？", roomResponse.getRoomSeatInfos().get(0).getName());
                CommonDialog.showConfirmDialog(RoomActivity.this, "邀请上麦", content, new CommonDialog.ConfirmDialogListener() {
                    @Override
                    public void negativeClick() {
                        presenter.refuseInvitation();
                    }

                    @Override
                    public void positiveClick() {
                        // Repeated fast taps are dropped before the statistics event and the media
                        // check.
                        if (ClickGuardUtil.isFastClick()) {
                            return;
                        }
                        StatisticsUtil.logEvent("fjxq005");
                        checkMediaReady(new IRequestCallBack<Object>() {
                            @Override
                            public void onSuccess(@Nullable Object data) {
                                // Seat "2" requests the seat through the presenter; any other seat
                                // goes through checkLiveAndXRTCRefrence.
                                if (event.getSeatid().equals("2")) {
                                    presenter.requestUpSeat(event.getSeatid());
                                } else {
                                    checkLiveAndXRTCRefrence(11004, roomResponse.getOwner(), "1", "is_click_chat_room", 0);
                                }
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                    }
                });

                break;
            }
            // Leave handling runs only while this user is seated, but the queue always reloads.
            case 1528:
                if (isOnSeat) {
                    handleUserLeave(event);
                }
                loadQueueMembers();
                break;
            case 3040:
                roomResponse.getExt().iconBorder = event.iconBorder;
                roomResponse.getExt().iconUrl = event.iconUrl;
                break;
            // optString gives "" for a missing key, so the popup can receive empty strings;
            // malformed JSON skips the popup.
            case 3063:
                try {
                    JSONObject jsonObject = new JSONObject(event.dataString);
                    String leveUpNoticeIcon = jsonObject.optString("leveUpNoticeIcon");
                    String gotoUrl = jsonObject.optString("gotoUrl");
                    initGuardPopup(gotoUrl, leveUpNoticeIcon);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The @ text is filled 100 ms after the panel dismiss call instead of in the same
            // pass. The caret is moved to the end so typing continues after "@name ".
            case 10000000:
                // 关闭礼物面板后@该用户
                if (giftPanel != null) {
                    giftPanel.dismiss();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chatInput.setText("@" + event.getName() + " ");
                        atUserInfo.put("name", "@" + event.getName());
                        atUserInfo.put("uid", event.getUid());
                        chatInput.setSelection(chatInput.getText().length());
                        showPushView();
                    }
                }, 100L);
                break;
            case 10000001:
                chatInput.setText("");
                atUserInfo.clear();
                break;
            // Closes the screen directly with finish(), without going through the presenter.
            case 50000008:
                ToastUtil.show(event.getReason());
                finish();
                break;
            default:
                break;
        }

        // Ids missing from ImEvent end here; ids already handled above can be handled again by
        // this switch.
        ImEvent byEventId = ImEvent.getByEventId(eventId);
        if (byEventId == null) {
            return;
        }
        switch (byEventId) {
            case USER_LEVEL_GIFT_CODE:
            case USER_LEVEL_INFO_CODE:
                try {
                    broadcastRoomView.showBroadcast(event);
                } catch (Exception e) {
                    e.toString();
                }
                break;
            default:
                break;
        }
    }


}
