package com.pelrotia.matchmaker.hongniang.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.bean.BroadViewClickBean;
import com.pelrotia.matchmaker.bean.GiftGiftRechargeItem;
import com.pelrotia.matchmaker.bean.ReportRoomChatBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.RouletteSwitchBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ApplyDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.FristPayRewardDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.GiftPanelDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.OnlineListDialog;
import com.pelrotia.matchmaker.hongniang.manager.CoinBalanceManager;
import com.pelrotia.matchmaker.hongniang.room.mvp.contract.RoomContract;
import com.pelrotia.matchmaker.hongniang.utils.FixSizeLinkedList;
import com.pelrotia.matchmaker.hongniang.view.dialog.CommonDialog;
import com.pelrotia.matchmaker.hongniang.view.hongniang.VideoWindowView;
import com.pelrotia.matchmaker.mk.util.RoomNavigator;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.AppraiseHelper;
import com.pelrotia.matchmaker.util.ClickGuardUtil;
import com.pelrotia.matchmaker.util.CollectionUtil;
import com.pelrotia.matchmaker.util.StatisticsUtil;
import com.pelrotia.matchmaker.util.StringUtil;
import com.pelrotia.matchmaker.util.UrlParser;
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Room screen. isOwner, isOnSeat and isApplying2 decide the exit prompt and what the seat and
 * apply buttons do, and isApplying decides the mic toggle.
 */
public class RoomActivity extends AppCompatActivity implements RoomContract.View2, View.OnClickListener {

    public static final int MSG_CODE_520 = 520;
    public static final int MSG_CODE_503 = 503;
    public static final int MSG_CODE_52101 = 52101;
    private static final int MSG_CODE_510 = 510;
    String roomId;
    boolean isOwner = false;
    private boolean isOnSeat = false;
    /**
     * Set while this user has a pending seat application. It drives the exit warning and the
     * cancel-apply prompt, and is separate from isApplying.
     */
    private boolean isApplying2 = false;
    boolean isApplying = false;
    RoomResponse roomResponse;
    protected boolean isKeyboardShown;
    protected boolean isInputFocused;
    RoomContract.Presenter presenter;
    TextView countText2;
    private ImageView closeButton;
    private TextView tv_room_title;

    private ImageView closeIcon;

    private VideoWindowView hostVideoView;
    private VideoWindowView manVideoView;
    private VideoWindowView femanVideoView;

    private RelativeLayout emptyRoomLayout;

    private RelativeLayout edRelativeLayout;
    private EditText chatInput;
    private ImageView appraiseButton;
    private ImageView applyListButton;
    private TextView applyIconText;
    private TextView applyCountText;
    private RecyclerView messageRecyclerView;
    private MomoSVGAImageView svgaView;
    private GiftPanelDialogFragment giftPanel;
    private GiftGiftRechargeItem currentGiftItem;
    private FixSizeLinkedList<ReportRoomChatBean> chatMessages;
    private RouletteSwitchBean rouletteSwitch;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 only refreshes the gift panel. If the panel was never created, the
        // result is ignored.
        switch (requestCode) {
            case 100:
                if (giftPanel == null) {
                    return;
                }
                giftPanel.refresh();
                break;
            default:
        }
    }

    /**
     * 页面按了返回按钮
     */
    @Override
    public void onBackPressed() {
        // An open gift panel takes the back press for itself, so one back press closes the panel
        // and never starts leaving.
        if (giftPanel != null && giftPanel.getDialog() != null && giftPanel.getDialog().isShowing()) {
            // 如果开启礼物面板，直接关闭礼物面板
            giftPanel.dismiss();
            return;
        }
        String contentStr;
        String positiveTxt = "确认退出";
        if (isOwner) {
            contentStr = "确认关闭当前相亲房间吗？";
            positiveTxt = "确认关闭";
        } else {
            if (isOnSeat) {
                contentStr = "退出房间后将结束连麦相亲，确认退出房间吗？";
            } else {
                if (isApplying2) {
                    contentStr = "你已申请连麦，退出房间后将自动取消申请，确认退出房间吗？";
                } else {
                    // An audience member who is neither on a seat nor applying has nothing to
                    // lose, so leaving goes ahead with no prompt.
                    contentStr = "";
                }
            }
        }
        if (StringUtil.isNotEmpty(contentStr)) {
            CommonDialog.showTwoButtonDialog(this, "退出房间", contentStr,
                    "继续相亲", positiveTxt, new CommonDialog.ConfirmDialogListener() {
                        // Leaving runs in negativeClick, behind a fast-click guard and a
                        // null-presenter check. positiveClick does nothing.
                        @Override
                        public void negativeClick() {
                            if (ClickGuardUtil.isFastClick()) {
                                return;
                            }
                            if (RoomActivity.this.presenter == null) {
                                return;
                            }
                            RoomActivity.this.presenter.leaveRoom("0");
                        }

                        @Override
                        public void positiveClick() {

                        }
                    }
            );
        } else {
            // Without a presenter there is no server leave call, so the screen just exits.
            if (presenter == null) {
                exitRoom();
            } else {
                // When the empty-room layout is showing, the screen exits directly. Otherwise the
                // presenter handles leaving. emptyRoomLayout must be set by the time a presenter
                // exists.
                if (emptyRoomLayout.getVisibility() == View.VISIBLE) {
                    exitRoom();
                } else {
                    presenter.leaveRoom("0");
                }
            }
        }
    }

    /**
     * 点击广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBroadClickEvent(BroadViewClickBean bean) {
        if (bean == null) {
            return;
        }
        if (!StringUtil.isNotEmpty(bean.getGoto())) {
            return;
        }
        // Broadcast taps are ignored while the user holds a seat, so a jump cannot pull them out
        // of a live session.
        if (isOnSeat) {
            return;
        }
        // A goto holding "WebView_Page_Protocol" goes through UrlParser first. Any other goto is
        // executed as the raw string.
        if (bean.getGoto().contains("WebView_Page_Protocol")) {
            GotoUtils.executeGoto(this, UrlParser.parse(bean.getGoto()));
        } else {
            GotoUtils.executeGoto(this, bean.getGoto());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.pelrotia.xinpei.R.id.iv_close_room:
                // The normal close button goes through the back flow, so it gets the same confirm
                // prompt.
                onBackPressed();
                break;
            case com.pelrotia.matchmaker.R.id.iv_close_room_empty:
                // The empty-room close button skips the prompt because there is no session to end.
                finish();
                break;
            case com.pelrotia.matchmaker.R.id.iv_first_recharge1:
                // Taps before the first-recharge item is known do nothing.
                if (currentGiftItem == null) {
                    return;
                }
                FristPayRewardDialogFragment.newInstance(currentGiftItem.product_id,
                        currentGiftItem.price, currentGiftItem.coin)
                        .show(getSupportFragmentManager());
                break;
            case com.pelrotia.matchmaker.R.id.iv_first_recharge2:
            case com.pelrotia.xinpei.R.id.iv_room_box:
                // 开启礼物面板
                if (roomResponse == null) {
                    return;
                }
                // The gift target is always the first seat entry, so a room with no seat info
                // cannot open the panel.
                if (roomResponse.getRoomSeatInfos().isEmpty()) {
                    return;
                }
                if (giftPanel == null) {
                    return;
                }
                giftPanel.show(getSupportFragmentManager());
                giftPanel.setTargetUser(roomResponse.getRoomSeatInfos().get(0).getUid(),
                        roomResponse.getRoomSeatInfos().get(0).getAvatar(),
                        roomResponse.getRoomSeatInfos().get(0).getName(), "fjxq008", "1", 1, isInputFocused, roomResponse.getExt().isOpenPackageGift());
                break;
            case com.pelrotia.xinpei.R.id.rl_room_parent_have:
                break;
            case com.pelrotia.xinpei.R.id.iv_room_share:
                if (roomResponse == null) {
                    return;
                }
                showShareOrBindDialog();
                break;
            case com.pelrotia.matchmaker.R.id.tv_room_text:
                focusInputAndShowKeyboard();
                break;
            case com.pelrotia.xinpei.R.id.iv_open_close_mic:
                // isApplying is read as the current mic state here: true closes the mic, false
                // opens it.
                if (isApplying) {
                    presenter.closeMic(HiGameKit.getInstance().getCurrentUserHiID());
                } else {
                    presenter.openMic(HiGameKit.getInstance().getCurrentUserHiID());
                }
                break;
            case com.pelrotia.xinpei.R.id.iv_room_title_avatar:
            case com.pelrotia.matchmaker.R.id.tv_online_more:
                if (roomResponse == null) {
                    return;
                }
                OnlineListDialog.newInstance(roomId, roomResponse.getOwner(), false).show(getSupportFragmentManager());
                break;
            case com.pelrotia.matchmaker.R.id.rank_layout:
                if (roomResponse == null) {
                    return;
                }
                // The rank page URL comes from ext, so both roomResponse and ext are required.
                if (roomResponse.getExt() == null) {
                    return;
                }
                StatisticsUtil.onEvent("click_house_billboard_1");
                ARouter.getInstance().build("/MKWeb/activity")
                        .withString("param_start_url", roomResponse.getExt().roomRankUrl)
                        .navigation();
                break;
            case com.pelrotia.matchmaker.R.id.iv_appraise:
                // Owners cannot rate their own room.
                if (isOwner) {
                    ToastUtil.show("不可以评价自己哦~");
                    return;
                }
                AppraiseHelper.Companion.showAppraise(roomResponse.getOwner(), 0);
                break;
            case com.pelrotia.xinpei.R.id.btn_applyupseat:
                StatisticsUtil.onEvent("fjxq002");
                // For the owner this button opens the application list instead of applying.
                if (isOwner) {
                    ApplyDialogFragment.newInstance(roomId, roomResponse.getOwner(), false).show(getSupportFragmentManager());
                } else {
                    // A second tap while an application is pending offers to cancel it rather than
                    // apply again.
                    if (isApplying2) {
                        CommonDialog.showConfirmDialog(this, "",
                                "当前已申请连麦相亲，确认要取消吗？",
                                new CommonDialog.ConfirmDialogListener() {
                                    @Override
                                    public void negativeClick() {

                                    }

                                    @Override
                                    public void positiveClick() {
                                        presenter.cancelApply();
                                    }
                                });
                    } else {
                        // Applying needs audio and camera permission first. A restricted user is
                        // routed to handleApplyRestriction instead of applying.
                        checkAudioCameraPermission(new IRequestCallBack<Object>() {
                            @Override
                            public void onSuccess(@Nullable Object result) {
                                if (RoomActivity.this.isApplyRestricted()) {
                                    RoomActivity.this.handleApplyRestriction(11004);
                                } else {
                                    RoomActivity.this.presenter.applyUpSeat(0);
                                }
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                    }
                }
                break;
            case com.pelrotia.matchmaker.R.id.btn_goto_other:
                // RESULT_OK lets the caller know this exit was a request to go elsewhere, not a
                // plain close.
                setResult(RESULT_OK);
                finish();
                break;
            case com.pelrotia.xinpei.R.id.iv_apply_list:
                if (roomResponse == null) {
                    return;
                }
                if (isOwner) {
                    OnlineListDialog.newInstance(roomId, roomResponse.getOwner(), false).show(getSupportFragmentManager());
                } else {
                    // 观众挂断当前所在的位置
                    if (isOnSeat) {
                        CommonDialog.showConfirmDialog(this, "", "确认结束视频相亲连麦吗？",
                                new CommonDialog.ConfirmDialogListener() {
                                    @Override
                                    public void negativeClick() {

                                    }

                                    @Override
                                    public void positiveClick() {
                                        // The hang-up is sent first. The report after it is
                                        // skipped unless seat "0", roomResponse and ext are all
                                        // present.
                                        presenter.hangUp("0");
                                        if (!CollectionUtil.isNotEmpty(seatInfoMap)) {
                                            return;
                                        }
                                        if (roomResponse == null) {
                                            return;
                                        }
                                        if (roomResponse.getExt() == null) {
                                            return;
                                        }
                                        if (RoomActivity.this.seatInfoMap.get("0") == null) {
                                            return;
                                        }
                                        // The report names the user on seat "0", passes the
                                        // owner's and the current sign and guild ids from ext, and
                                        // uses fixed codes "4" and "3".
                                        CoinBalanceManager.getInstance().reportHangUp(
                                                roomId,
                                                ((RoomResponse.RoomSeatInfosBean) seatInfoMap.get("0")).getUid(),
                                                "4",
                                                "3",
                                                // 主持人信物id
                                                roomResponse.getExt().ownerSignId,
                                                // 当前用的信物id
                                                roomResponse.getExt().signId,
                                                // 主持人所属公会
                                                roomResponse.getExt().ownerGuildId,
                                                // 当前用户公会
                                                roomResponse.getExt().guildId,
                                                ""
                                        );
                                    }
                                });
                    }
                }
                break;
            case com.pelrotia.xinpei.R.id.iv_carnie:
                if (rouletteSwitch == null) {
                    return;
                }
                if (TextUtils.isEmpty(rouletteSwitch.getRouletteGoto())) {
                    return;
                }
                StatisticsUtil.onEvent("click_roombar_cube");
                GotoUtils.executeGoto(this, UrlParser.parse(rouletteSwitch.getRouletteGoto()));
                break;
            case com.pelrotia.xinpei.R.id.btn_sendMessage:
                String text = chatInput.getText().toString();
                // Whitespace-only input is dropped, but non-empty text is sent untrimmed.
                if (StringUtil.isEmpty(text.trim())) {
                    return;
                }
                // The box is cleared and the keyboard hidden before sending, so the input is empty
                // by the time sendRoomMessage runs.
                chatInput.setText("");
                RoomNavigator.hideSoftInput(this);
                sendRoomMessage(text);
                break;
            case com.pelrotia.matchmaker.R.id.video_view_man_empty:
            case com.pelrotia.matchmaker.R.id.video_view_feman_empty:
                // The fast-click guard stops repeated taps on the empty seat views from queueing
                // several permission requests.
                if (ClickGuardUtil.isFastClick()) {
                    return;
                }
                checkAudioCameraPermission(new IRequestCallBack<Object>() {
                    @Override
                    public void onSuccess(@Nullable Object result) {
                        // The on-mic and pending checks run after the permission result, not
                        // before, so state changes during the permission prompt are respected.
                        if (RoomActivity.this.isOnMic()) {
                            return;
                        }
                        if (RoomActivity.this.hasPendingApply()) {
                            return;
                        }
                        if (RoomActivity.this.isApplyRestricted()) {
                            RoomActivity.this.handleApplyRestriction(11004);
                        } else {
                            RoomActivity.this.presenter.applyUpSeat(0);
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                });
                break;
            default:
                break;
        }
    }

}
