/*
 * Shows a "more" panel for a room, built from the RoomResponse in the fragment arguments. It
 * offers Weixin friend and timeline shares, an in-app friend share, a family-group card, a
 * red-packet entry and an angel entry. initData reads the arguments and sets each entry's
 * visibility, so it depends on the views assigned in initView. onClick dispatches on the clicked
 * view, and several branches open another dialog fragment and then dismiss this one. The dialog
 * stays registered with the default EventBus from onCreate to onDestroy, so a Weixin share result
 * arriving as a WxChatEvent can close it and reach an optional listener.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvetra.mmutil.StringUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.weixin.WeixinApi;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Room snapshot read from the arguments; most click branches read its ext block, which can be
     * null.
     */
    private RoomResponse roomResponse;
    private BoldTextView titleView;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    private String shareIcon;
    private boolean inviteActivityFlag;//是否分享邀请活动链接
    private String inviteWxUrl;//分享邀请活动微信链接
    private String inviteQuanUrl;//分享邀请活动朋友圈链接

    /**
     * isHoster and isShowAngel must be non-null because putBoolean unboxes them; onlineIsHasPeople
     * is stored with putSerializable, but initData still reads it with getBoolean.
     */
    public static MoreDialog newInstance(RoomResponse roomResponse12, Boolean onlineIsHasPeople, Boolean isShowAngel, Boolean isHoster) {
        MoreDialog dialog = new MoreDialog();
        Bundle b = new Bundle();
        b.putSerializable("roomResponse", roomResponse12);
        b.putSerializable("onlineIsHasPeople", onlineIsHasPeople);
        b.putBoolean("isHoster", isHoster);
        b.putBoolean("isShowAngel", isShowAngel);
        dialog.setArguments(b);
        return dialog;
    }

    private ImageView backButton;
    private TextView shareFriendGroupView, shareFriendView;
    private RelativeLayout micParentLayout;

    /**
     * Set in initData and passed on unchanged to the angel dialog.
     */
    private Boolean hasOnlinePeople = false;
    private boolean isHoster;
    private TextView announceAngelView;
    private TextView loveRedBagView;
    private TextView shareDuiduiFriendView;
    private View shareFamilyView;
    /**
     * Optional receiver of successful share results; while it is null, a successful share only
     * closes the dialog.
     */
    private ShareResultListener shareResultListener;

    @Override
    public void initData() {
        // getArguments() must be non-null here, and newInstance ensures that.
        roomResponse = (RoomResponse) getArguments().getSerializable("roomResponse");
        // getBoolean reads the Boolean stored by putSerializable; a null argument reads back as
        // false.
        hasOnlinePeople = (Boolean) getArguments().getBoolean("onlineIsHasPeople");
        isHoster = getArguments().getBoolean("isHoster");
        //是否展示发布天使
        Boolean onlineIsHasPeople = getArguments().getBoolean("isShowAngel");
        // When ext is absent, the share fields come from argument keys instead; a key that is not
        // present yields null.
        if (roomResponse.getExt() != null) {
        } else {
            shareTitle = getArguments().getString("shareTitle");
            shareContent = getArguments().getString("shareContent");
            shareUrl = getArguments().getString("ShareUrl");
            shareIcon = getArguments().getString("shareIcon");
        }

        if (roomResponse.getExt() != null) {
            // The invite activity applies only when the flag is the string "1" and a share code
            // exists. For example, flag "1" with an empty share code gives false, so the regular
            // room links are used.
            inviteActivityFlag = "1".equals(roomResponse.getExt().getInviteActivityFlag()) && StringUtils.isNotEmpty(roomResponse.getExt().getShareCode());
            // replace swaps every "placeholder" in the constant for the share code; concatenating
            // with "" turns a null code into "null".
            inviteWxUrl = AppConstants.INVITE_WX_URL.replace("placeholder", roomResponse.getExt().getShareCode() + "");
            inviteQuanUrl = AppConstants.INVITE_QUAN_URL.replace("placeholder", roomResponse.getExt().getShareCode() + "");
            // ext's switch decides first, and only a value of 1 shows the red packet entry.
            if (roomResponse.getExt().liveRedPacketSwitch == 1) {
                loveRedBagView.setVisibility(View.VISIBLE);
            } else {
                loveRedBagView.setVisibility(View.GONE);
            }
        }
        // Runs whenever the entry is GONE after the ext check, so extendExt can turn the entry on
        // but never hides one that ext showed.
        if (loveRedBagView.getVisibility() == View.GONE) {//没有标记到的另外一种
            if (roomResponse.getExtendExt() != null) {
                if (roomResponse.getExtendExt().liveRedPacketSwitch == 1) {
                    loveRedBagView.setVisibility(View.VISIBLE);
                } else {
                    loveRedBagView.setVisibility(View.GONE);
                }
            }
        }

        // The family entry requires ext with a non-empty selfFamilyId, which the click handler
        // uses as the target group id.
        if (roomResponse.getExt() != null && StringUtils.isNotEmpty(roomResponse.getExt().selfFamilyId)) {
            shareFamilyView.setVisibility(View.VISIBLE);
        } else {
            shareFamilyView.setVisibility(View.GONE);
        }
        // The in-app friend share entry also needs ext, since its click handler dereferences getExt().
        if (roomResponse.getExt() == null) {
            shareDuiduiFriendView.setVisibility(View.GONE);
        }

        if (onlineIsHasPeople) {
            announceAngelView.setVisibility(View.VISIBLE);
        } else {
            announceAngelView.setVisibility(View.GONE);
        }
        // Hosts and guests see different labels on the same entry; onClick passes isHoster on to
        // the angel dialog in both cases.
        if (isHoster) {
            announceAngelView.setText("公布天使");
        } else {
            announceAngelView.setText("天使玩法");
        }
    }

    @Override
    public void initListener() {
        // All entries share this one listener; onClick tells them apart by reference identity.
        shareFriendGroupView.setOnClickListener(this);
        shareFriendView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        micParentLayout.setOnClickListener(this);
        this.announceAngelView.setOnClickListener(this);
        this.loveRedBagView.setOnClickListener(this);
        this.shareDuiduiFriendView.setOnClickListener(this);
        this.shareFamilyView.setOnClickListener(this);
    }

    @Override
    public void initView(View v) {
        this.micParentLayout = (RelativeLayout) v.findViewById(R.id.rl_mic_parent);
        // The back button and title ids come from the com.pelrotia.xinpei resource class, and the
        // other ids from this module's R.
        this.backButton = (ImageView) v.findViewById(com.pelrotia.xinpei.R.id.iv_back);
        this.titleView = (BoldTextView) v.findViewById(com.pelrotia.xinpei.R.id.tv_title);
        this.shareFriendGroupView = (TextView) v.findViewById(R.id.tv_share_friend_gourp);
        this.shareFriendView = (TextView) v.findViewById(R.id.tv_share_friend);
        this.announceAngelView = (TextView) v.findViewById(R.id.tv_announce_angel);
        this.loveRedBagView = (TextView) v.findViewById(R.id.tv_love_red_bag);
        this.shareDuiduiFriendView = (TextView) v.findViewById(R.id.tv_share_duidui_friend);
        this.shareFamilyView = v.findViewById(R.id.tv_share_family);
        this.titleView.setText("更多");
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        // With a null parent, the root view's layout_ attributes have no parent to apply to.
        return inflater.inflate(R.layout.dialog_more, null);
    }

    @Override
    public void onClick(View v) {
        if (v == shareFriendView) {
            if (roomResponse.getExt() != null) {
                // ext's Weixin fields overwrite the share fields; without ext, the values read in
                // initData stay in place.
                shareUrl = roomResponse.getExt().getWxUrl();
                shareContent = roomResponse.getExt().getWxDesc();
                shareTitle = roomResponse.getExt().getWxTitle();
                shareIcon = roomResponse.getExt().getWxImage();
            }

            // Sharing requires isWeixinInstalled. Otherwise, hasWeixin separates the two failure
            // cases, and each case shows its own toast.
            if (WeixinApi.getInstance().isWeixinInstalled()) {
                if (inviteActivityFlag) {
                    // With the invite activity on, the invite link goes through
                    // shareQrCodeToTimeline instead of a webpage share.
                    WeixinApi.getInstance().shareQrCodeToTimeline(inviteWxUrl);
                } else {
                    // Concatenating with "" passes any null field as the text "null" rather than
                    // as null.
                    WeixinApi.getInstance().shareWebpageWithScene(shareUrl + "", shareTitle + "", shareContent + "", shareIcon + "", 1);
                }
            } else if (!WeixinApi.getInstance().hasWeixin()) {
                ToastUtil.showToastWithDuration("您还没有安装微信", 0);
            } else {
                ToastUtil.showToastWithDuration("您的微信不是最新版本", 0);
            }
        } else if (v == shareFriendGroupView) {
            if (roomResponse.getExt() != null) {
                shareUrl = roomResponse.getExt().getQuanUrl();
                shareContent = roomResponse.getExt().getQuanDesc();
                shareTitle = roomResponse.getExt().getQuanTitle();
                shareIcon = roomResponse.getExt().getQuanImage();
            }
            if (WeixinApi.getInstance().isWeixinInstalled()) {
                if (inviteActivityFlag) {
                    // Unlike the friend branch, the invite case still shares a webpage, using the
                    // invite link and ext's invite texts. inviteActivityFlag can only be true if
                    // ext was non-null in initData.
                    shareUrl = inviteQuanUrl;
                    shareContent = roomResponse.getExt().getInviteActivityDesc();
                    shareTitle = roomResponse.getExt().getInviteActivityTitle();
                    shareIcon = roomResponse.getExt().getInviteActivityImage();
                }
                // Passes scene 0 here, while the friend branch passes 1.
                WeixinApi.getInstance().shareWebpageWithScene(shareUrl + "", shareTitle + "", shareContent + "", shareIcon + "", 0);
            } else if (!WeixinApi.getInstance().hasWeixin()) {
                ToastUtil.showToastWithDuration("您还没有安装微信", 0);
            } else {
                ToastUtil.showToastWithDuration("您的微信不是最新版本", 0);
            }
        } else if (v == loveRedBagView) {
            // The dialog stays open until the server lookup decides what happens next.
            requestRedPacketDetail();
        } else if (v == announceAngelView) {
            // Passes the room mode, id, owner and online flag to the angel dialog, then closes
            // this one.
            PublishAngelDialogFragment.Companion.newInstance(isHoster,
                    roomResponse.getMode(),
                    roomResponse.getRoomId(),
                    roomResponse.getOwner(),
                    hasOnlinePeople).show(getFragmentManager());
            dismiss();
        } else if (v == shareDuiduiFriendView) {
            // Logs the click and opens the friend picker, with no dismiss, so this dialog stays
            // open underneath.
            LogEventUtils.logEventSimple("c_sp012");
            FriendDialogFragment.FriendDialogFactory
                    .newInstance(roomResponse.getRoomId(),
                            roomResponse.getExt().getAvatar(),
                            roomResponse.getOwner(),
                            roomResponse.getRoomName(),
                            roomResponse.getExt().getLiveGoto(),
                            roomResponse.getMode())
                    .show(getFragmentManager());
        } else if (backButton == v) {
            dismiss();
        } else if (v == micParentLayout) {
            // A tap on the outer layout closes the dialog, the same as the back button.
            dismiss();
        } else if (v == shareFamilyView) {
            // Card fields come from ext and the room; cardGoto and logGoto both carry ext's live
            // goto.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("cardTitle", roomResponse.getExt().getLiveDesc());
            map.put("cardIcon", roomResponse.getExt().getLiveIcon());
            map.put("cardDes", roomResponse.getTitle());
            map.put("cardTip", roomResponse.getRoomType());
            map.put("cardGoto", roomResponse.getExt().getLiveGoto());
            map.put("logGoto", roomResponse.getExt().getLiveGoto());
            String familyId = roomResponse.getExt().selfFamilyId;
            // The first seat supplies name, sex and age when any seats exist, and empty strings
            // are used otherwise. For example, no seats gives name "", sex "" and age "". Age
            // becomes text by concatenation.
            String name = roomResponse.getRoomSeatInfos().size() > 0 ? roomResponse.getRoomSeatInfos().get(0).getName() : "";
            String sex = roomResponse.getRoomSeatInfos().size() > 0 ? roomResponse.getRoomSeatInfos().get(0).getSex() : "";
            String age = roomResponse.getRoomSeatInfos().size() > 0 ? "" + roomResponse.getRoomSeatInfos().get(0).getAge() : "";
            // The avatar sent is the current user's, not the seat occupant's.
            String avatar = HiGameKit.getInstance().getCurrentUserAvatar();
            String text = roomResponse.getExt().getLiveText();
            MessageUtils.SendResultCallback callback = new MessageUtils.SendResultCallback() {
                @Override
                public void onResult(int errorCode, String msg) {
                    // Every send result, success or failure, shows its message as a toast;
                    // errorCode is not checked.
                    ToastUtil.showToast(msg);
                }
            };
            MessageUtils.sendGroupModeMessage(familyId, name, sex, age, avatar, text, map, callback);
            // Dismisses without waiting for the send callback.
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onMessageEvent receives events for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the share response when a WxChatEvent reports success while this dialog is
     * registered.
     */
    public interface ShareResultListener{
        void onShareResult(WxChatEvent.ShareResponse response);
    }


    /**
     * MAIN delivery runs the handler on the main thread, so dismiss and the listener call happen
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxChatEvent event){
        // Events with shareResult false are ignored and leave the dialog open. A successful share
        // is forwarded when a listener is set, and the dialog closes after that.
        if(event.shareResult){
            WxChatEvent.ShareResponse shareResponse = event.shareResponse;
            if (shareResultListener != null) {
                shareResultListener.onShareResult(shareResponse);
            }
            dismiss();
        }
    }

    private void requestRedPacketDetail() {
        // Asks the server for the room's current red packet. Schedulers are applied first, then
        // handleResult unwraps the response, and API failures reach the error callback.
        ApiHelper.getApiService().roomPacketDetail(roomResponse.getRoomId())
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(
                        data -> {
                            // A missing packet or an empty id counts as no packet. Any non-empty
                            // id means a packet is still active, so only a toast is shown and the
                            // dialog stays open.
                            String redPacketId = data.liveRedPacket == null ? "" : data.liveRedPacket.id;
                            if (StringUtils.isNotEmpty(redPacketId)) {
                                ToastUtil.showToast("当前房间还有红包在发放哦~");
                            } else {
                                // No active packet: opens the send fragment for this room and
                                // closes this dialog.
                                SendRedBagFragment.newInstance(roomResponse.getRoomId()).show(getFragmentManager());
                                dismiss();
                            }
                        },
                        throwable -> {
                            // Only an ApiException shows a message; other errors show nothing.
                            if (throwable instanceof ApiException) {
                                ToastUtil.showToast(((ApiException) throwable).getDisplayMessage());
                            }
                        });
    }
}
