/*
 * Shows the share sheet for a room and sends the room to one of several targets: WeChat via two
 * scenes, an in-app friend picker, a family group message, or a banner link. newInstance stores
 * the RoomResponse and a visibility flag in the arguments. initData reads them back, works out the
 * invite-activity state and its URLs from the ext share code, sizes the root layout and shows or
 * hides entries. onClick then fills the share fields for the tapped target and hands them off. The
 * fragment is registered with EventBus from onCreate to onDestroy, so a successful WxChatEvent
 * closes the sheet.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.weixin.WeixinApi;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lifecycle hooks run in the order setContentView, initView, initData, initListener, so views
 * exist before initData touches them.
 */
public class ShareDialog extends BaseDialogFragment implements View.OnClickListener {

    private ImageView bannerImage;
    private BoldTextView titleText;
    private TextView friendGroupText;
    private TextView friendText;
    private RelativeLayout micParentLayout;
    /**
     * The room comes from the arguments, and its ext part decides which entries appear and where
     * the shared text comes from.
     */
    private RoomResponse roomResponse;
    private ShareResponseListener shareResponseListener;
    private LinearLayout rootLayout;

    /**
     * These four share fields are filled in initData or overwritten in onClick for each target, so
     * they hold whatever the last tapped target set.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareIcon;
    private TextView duiduiFriendText;

    /**
     * The flag is stored under "showShareDuiDuiFriend", the key initData reads to decide whether
     * the friend-picker entry is offered.
     */
    public static ShareDialog newInstance(RoomResponse roomResponse,boolean show) {
        ShareDialog shareDialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putSerializable("roomResponse", roomResponse);
        args.putBoolean("showShareDuiDuiFriend",show);
        shareDialog.setArguments(args);
        return shareDialog;
    }

    public interface ShareResponseListener {
        void onShareResult(WxChatEvent.ShareResponse shareResponse);
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_share, null);
    }

    @Override
    public void initView(View view) {
        micParentLayout = view.findViewById(R.id.rl_mic_parent);
        rootLayout = view.findViewById(R.id.ll_root);
        bannerImage = view.findViewById(R.id.iv_image_banner);
        titleText = view.findViewById(com.pelrotia.xinpei.R.id.tv_title);
        friendGroupText = view.findViewById(R.id.tv_share_friend_gourp);
        friendText = view.findViewById(R.id.tv_share_friend);
        duiduiFriendText = view.findViewById(R.id.tv_share_duidui_friend);
        familyText = view.findViewById(R.id.tv_share_family);

        titleText.setText("分享到");
    }

    @Override
    public void initData() {
        // The cast assumes newInstance stored a RoomResponse, and every later line dereferences it
        // without a null check.
        roomResponse = (RoomResponse) getArguments().getSerializable("roomResponse");
        showDuiDuiFriend = getArguments().getBoolean("showShareDuiDuiFriend");
        if (roomResponse.getExt() != null) {

        } else {
            // Without ext data, the share fields come from argument strings instead. The URL uses
            // the key "ShareUrl" with a capital S.
            shareTitle = getArguments().getString("shareTitle");
            shareContent = getArguments().getString("shareContent");
            shareUrl = getArguments().getString("ShareUrl");
            shareIcon = getArguments().getString("shareIcon");
        }
        if (roomResponse.getExt() != null) {
            // "1".equals tolerates a null flag, and the invite path also needs a non-empty share
            // code, so the onClick branches that use invite data never run without ext.
            inviteActivityEnabled = "1".equals(roomResponse.getExt().getInviteActivityFlag()) &&
                    StringUtils.isNotEmpty(roomResponse.getExt().getShareCode());
            // Each "placeholder" in the template is replaced by the share code, so a code of 42
            // puts "42" at every such spot in both the mini-program path and the web URL.
            miniProgramPath = AppConstants.shareUrlTemplate.replace(
                    "placeholder", roomResponse.getExt().getShareCode() + "");
            inviteWebUrl = AppConstants.inviteWebUrlTemplate.replace(
                    "placeholder", roomResponse.getExt().getShareCode() + "");
            String annualInvitePic = roomResponse.getExt().annualInvitePic;
            annualInviteGoto = roomResponse.getExt().annualInviteGoto;
            // The root height follows the banner: 292dp with the invite picture, 196dp without it.
            // The stats event records "1" or "2" for the two cases.
            ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
            if (StringUtils.isNotEmpty(annualInvitePic)) {
                layoutParams.height = DensityUtil.dpToPx(292.0F);
                bannerImage.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayUrl(getActivity(), annualInvitePic, bannerImage);
                StatsReporter.logEventWithInner("p_room_invitenew", "1");
            } else {
                layoutParams.height = DensityUtil.dpToPx(196.0F);
                bannerImage.setVisibility(View.GONE);
                StatsReporter.logEventWithInner("p_room_invitenew", "2");
            }
            rootLayout.setLayoutParams(layoutParams);
        }
        // getBoolean returns false when the key is absent, so the entry is hidden by default.
        // The entry also needs ext data, because the friend picker reads the avatar and goto from it.
        duiduiFriendText.setVisibility(showDuiDuiFriend && roomResponse.getExt() != null ? View.VISIBLE:View.GONE);
        // The family entry is shown only when ext exists and carries a family id, which is what
        // makes the ext reads in the family branch of onClick safe.
        if(roomResponse.getExt() != null && StringUtils.isNotEmpty(roomResponse.getExt().selfFamilyId)){
            familyText.setVisibility(View.VISIBLE);
        }else {
            familyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        friendGroupText.setOnClickListener(this);
        friendText.setOnClickListener(this);
        micParentLayout.setOnClickListener(this);
        duiduiFriendText.setOnClickListener(this);
        bannerImage.setOnClickListener(this);
        familyText.setOnClickListener(this);
    }

    /**
     * The invite fields are derived once in initData and read on each click. They are left at
     * their defaults when the room has no ext.
     */
    private boolean inviteActivityEnabled;
    private String miniProgramPath;
    private String inviteWebUrl;
    private String annualInviteGoto;
    private TextView familyText;
    /**
     * This is a boxed Boolean filled from getBoolean, which never returns null, so the unboxing in
     * initData does not fail.
     */
    private Boolean showDuiDuiFriend;

    @Override
    public void onClick(View view) {
        // This branch uses the wx fields and scene 1, while the friend-group branch uses the quan
        // fields and scene 0. While the invite activity is on, this branch shares a QR code built
        // from the mini-program path.
        if (view == friendText) {
            if (roomResponse.getExt() == null) {
            } else {
                shareUrl = roomResponse.getExt().getWxUrl();
                shareContent = roomResponse.getExt().getWxDesc();
                shareTitle = roomResponse.getExt().getWxTitle();
                shareIcon = roomResponse.getExt().getWxImage();
            }
            // 发起分享
            if (WeixinApi.getInstance().isWeixinInstalled()) {
                if (inviteActivityEnabled) {
                    WeixinApi.getInstance().shareQrCodeToTimeline(miniProgramPath);
                } else {
                    // Appending "" turns each field into a String even when it is null.
                    WeixinApi.getInstance().shareWebpageWithScene(
                            shareUrl + "", shareTitle + "", shareContent + "", shareIcon + "",
                            1);
                }
            } else {
                // When isWeixinInstalled fails but hasWeixin passes, the message reports an
                // outdated WeChat rather than a missing one.
                if (!WeixinApi.getInstance().hasWeixin()) {
                    ToastUtil.showToast("您还没有安装微信", 0);
                }else{
                    ToastUtil.showToast("您的微信不是最新版本", 0);
                }
            }
        } else if (view == friendGroupText) {
            if (roomResponse.getExt() == null) {
            } else {
                shareUrl = roomResponse.getExt().getQuanUrl();
                shareContent = roomResponse.getExt().getQuanDesc();
                shareTitle = roomResponse.getExt().getQuanTitle();
                shareIcon = roomResponse.getExt().getQuanImage();
            }
            if (WeixinApi.getInstance().isWeixinInstalled()) {
                if (inviteActivityEnabled) {
                    // While the invite activity is on, the quan fields just read are replaced by
                    // the invite web URL and invite texts. getExt() is non-null here because
                    // inviteActivityEnabled needs ext.
                    shareUrl = inviteWebUrl;
                    shareContent = roomResponse.getExt().getInviteActivityDesc();
                    shareTitle = roomResponse.getExt().getInviteActivityTitle();
                    shareIcon = roomResponse.getExt().getInviteActivityImage();
                }
                WeixinApi.getInstance().shareWebpageWithScene(
                        shareUrl + "", shareTitle + "", shareContent + "", shareIcon + "",
                        0);
            } else {
                if (!WeixinApi.getInstance().hasWeixin()) {
                    ToastUtil.showToast("您还没有安装微信", 0);
                }else{
                    ToastUtil.showToast("您的微信不是最新版本", 0);
                }
            }
        }else if(view == duiduiFriendText){
            // The sheet closes first, then the friend picker opens with the room id, ext avatar,
            // owner, name, live goto and mode. The entry is visible only with ext present, so
            // these getExt() calls have data.
            dismiss();
            StatsReporter.logEventSimple("c_sp012");
            BaseDialogFragment friendDialogFragment = FriendDialogFragment.FriendDialogFactory.newInstance(roomResponse.getRoomId(),
                    roomResponse.getExt().getAvatar(),
                    roomResponse.getOwner(),
                    roomResponse.getRoomName(),
                    roomResponse.getExt().getLiveGoto(),
                    roomResponse.getMode());
            friendDialogFragment.show(getFragmentManager());
        } else if (view == micParentLayout) {
            // Tapping this layout just closes the sheet without sharing.
            dismiss();
        }else if (bannerImage == view) {
            // The encoded goto opens only when one was given, but the sheet closes either way.
            if(StringUtils.isNotEmpty(annualInviteGoto)){
                GotoUtils.openUri(getContext(), UriUtil.encodeGotoUrl(annualInviteGoto));
                StatsReporter.logEventWithInner("c_enter_invitepage", "2");
            }
            dismiss();
        }else if(view == familyText){
            // The card map holds the room's title, icon, text, type and goto. The live goto is
            // stored twice, as cardGoto and logGoto.
            HashMap<String, String> shareContent = new HashMap<>();
            shareContent.put("cardTitle", roomResponse.getRoomName());//卡片标题
            shareContent.put("cardIcon", roomResponse.getExt().getLiveIcon());//卡片图片
            shareContent.put("cardDes", roomResponse.getExt().getLiveDesc());//卡片内容
            shareContent.put("cardTip", roomResponse.getRoomType());//卡片提醒语
            shareContent.put("cardGoto", roomResponse.getExt().getLiveGoto());//跳转地址
            shareContent.put("logGoto", roomResponse.getExt().getLiveGoto());
            roomResponse.getRoomType();
            String selfFamilyId = roomResponse.getExt().selfFamilyId;
            // The sender details come from the first seat, with empty strings when there are no
            // seats. The age is turned into a String by appending "".
            String name = roomResponse.getRoomSeatInfos().size()>0?roomResponse.getRoomSeatInfos().get(0).getName():"";
            String sex = roomResponse.getRoomSeatInfos().size()>0?roomResponse.getRoomSeatInfos().get(0).getSex():"";
            String age = roomResponse.getRoomSeatInfos().size()>0?roomResponse.getRoomSeatInfos().get(0).getAge()+"":"";
            String avatar = HiGameKit.getInstance().getCurrentUserAvatar();
            String desc = roomResponse.getExt().getLiveText();
            MessageUtils.SendResultCallback sendResultCallback = new MessageUtils.SendResultCallback() {
                @Override
                public void onResult(int code, String msg) {
                    // Whatever the result code, the callback shows the returned message as a
                    // toast.
                    ToastUtil.showMessage(msg);
                }
            };
            MessageUtils.sendGroupModeMessage(selfFamilyId,name,sex,age,avatar,desc,shareContent,sendResultCallback);
            // The sheet closes right after the send request, without waiting for the callback.
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, so share results reach this
        // fragment for its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxChatEvent event) {
        // Only successful shares are forwarded when a listener is set, and the sheet closes after that.
        if (event.shareResult) {
            if (shareResponseListener != null) {
                shareResponseListener.onShareResult(event.shareResponse);
            }
            dismiss();
        }
    }
}
