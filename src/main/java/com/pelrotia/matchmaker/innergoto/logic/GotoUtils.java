/*
 * Routes in-app navigation commands to screens, dialogs, permission prompts, event-bus posts or
 * server calls. A command is an action name plus string parameters, or a URI whose host is the
 * action and whose query holds the parameters. Every public entry point ends in handleAction. Its
 * switch either acts on its own and returns false, or picks an Intent and falls through to
 * startTargetIntent and returns true. Until HiGameKit reports the user's information as finished,
 * only the login action is honored. startTargetIntent asks the server before opening any room
 * screen, and call actions write AppConstants.currentCallTraceId, which other code reads.
 */
package com.pelrotia.matchmaker.innergoto.logic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cosmos.mdlog.MDLog;
import com.talvetra.mmutil.NetworkUtils;
import com.talvetra.mmutil.toast.ToastUtils;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.bean.ReportRemote;
import com.pelrotia.matchmaker.bean.eventbean.ChatGiftEvent;
import com.pelrotia.matchmaker.bean.eventbean.EnterRoomEvent;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.activity.familynumberchoice.FamilyNumberChoiceActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.WithLifeCycleContextWrapper;
import com.pelrotia.matchmaker.hongniang.activity.ApplyForFriendActivity;
import com.pelrotia.matchmaker.hongniang.activity.ApproveManageActivity;
import com.pelrotia.matchmaker.hongniang.activity.BlindDateConditionActivity;
import com.pelrotia.matchmaker.hongniang.activity.CommonRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.ContactActivity;
import com.pelrotia.matchmaker.hongniang.activity.FeedDetailActivity;
import com.pelrotia.matchmaker.hongniang.activity.FriendVideoRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.InteractMessageActivity;
import com.pelrotia.matchmaker.hongniang.activity.ManageShortCutMsgActivity;
import com.pelrotia.matchmaker.hongniang.activity.MatchMakerDateActivity;
import com.pelrotia.matchmaker.hongniang.activity.MatchMakerTaskActivity;
import com.pelrotia.matchmaker.hongniang.activity.MineFeedActivity;
import com.pelrotia.matchmaker.hongniang.activity.MyFavoriteMessageActivity;
import com.pelrotia.matchmaker.hongniang.activity.NotReplyMessageActivity;
import com.pelrotia.matchmaker.hongniang.activity.OfficialMessageActivity;
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity;
import com.pelrotia.matchmaker.hongniang.activity.PersonalProfileEditActivity;
import com.pelrotia.matchmaker.hongniang.activity.RealNameActivity;
import com.pelrotia.matchmaker.hongniang.activity.RealPersonAuthActivity;
import com.pelrotia.matchmaker.hongniang.activity.RoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.SettingsActivity;
import com.pelrotia.matchmaker.hongniang.activity.TaskUpgradeActivity;
import com.pelrotia.matchmaker.hongniang.activity.UserAvatarActivity;
import com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity;
import com.pelrotia.matchmaker.hongniang.activity.VideoManageActivity;
import com.pelrotia.matchmaker.hongniang.activity.VoiceIntroduceActivity;
import com.pelrotia.matchmaker.hongniang.activity.WelcomeLoginActivity;
import com.pelrotia.matchmaker.hongniang.activity.WhoSeeMeActivity;
import com.pelrotia.matchmaker.hongniang.activity.addwechat.AddWecahtActivity;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamilyActivity;
import com.pelrotia.matchmaker.hongniang.activity.family.FamilySquareActivity;
import com.pelrotia.matchmaker.hongniang.activity.familychat.FamilyChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftWallActivity;
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftWallFragment;
import com.pelrotia.matchmaker.hongniang.activity.loveroom.LoveRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.loveroom.LoveRoomListActivity;
import com.pelrotia.matchmaker.hongniang.activity.privateperson.PrivateActivity;
import com.pelrotia.matchmaker.hongniang.activity.selfhoob.SelfSettingActivity;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceChatActivity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.PersonVideoAuthDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment;
import com.pelrotia.matchmaker.hongniang.familydetial.FamilyDetailNewActivity;
import com.pelrotia.matchmaker.hongniang.singleton.RoomManagerInstance;
import com.pelrotia.matchmaker.hongniang.utils.MatchVoiceUtils;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.innergoto.constant.GotoConstants;
import com.pelrotia.matchmaker.innergoto.constant.NotifyActionEntity;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.permission.PermissionManager;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.NumberUtils;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.view.ProgressUtils;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 站内跳转协议的工具类
 */
public class GotoUtils {
    /**
     * Opens the system dialer with the number prefilled through ACTION_DIAL and a tel: URI, so
     * nothing is called until the user confirms. A null or empty phone returns without starting
     * anything.
     */
    public static void dialPhone(Context context, String phone) {
        if(StringUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * Delegates to handleAction with no callback and returns its result unchanged: false when the
     * action was rejected or handled in place, true when it reached the intent-starting step.
     */
    public static boolean openAction(Context context, NotifyActionEntity entity) {
        return handleAction(context, entity, null);
    }

    /**
     * 处理跳转协议
     *
     * @param context
     * @param entity
     * @param callBack
     * @return
     */
    public static boolean handleAction(Context context, NotifyActionEntity entity, GotoCallBack callBack) {
        // Rejects a missing context, entity or action up front, so every case below can assume a
        // non-empty action string. The method returns true only at its end, after
        // startTargetIntent, even when the chosen case set no intent and so nothing was started
        // there.
        if (context == null || entity == null || StringUtils.isEmpty(entity.getAction())) {
            return false;
        }
        Intent intent = null;
        // Users who have not finished their information skip the whole switch and go to the else
        // branch, where only the login action is accepted.
        if (HiGameKit.getInstance().isFinishInformation()) {
            String action = entity.getAction();
            // Matching is by exact, case-sensitive string. Each case either assigns intent and
            // breaks, so the intent is started and true is returned, or does its own work and
            // returns false. A case that breaks with intent still null also returns true but
            // starts nothing.
            switch (action) {

                /******************************主Tab协议************************************/
                case "MainTab_Page_Protocol":
                {
                    // While HiGameKit marks the user as in a room, tab switching is refused with a
                    // toast before any parameter is read.
                    if (HiGameKit.getInstance().isInRoom) {
                        ToastUtils.show("你正在房间内，暂时无法前往");
                        return false;
                    } else if (GotoConstants.isEmpty(entity.getParams())) {// 无参数
                    } else {
                        // pos is required and must be decimal text. If it is missing the method
                        // returns false. A non-numeric value makes Integer.parseInt throw
                        // NumberFormatException, which this method does not catch.
                        String tabIndex = entity.getParams().get("pos");// 主tab内索引
                        String showFeedMenu = entity.getParams().get("showFeedMenu");// main_tab 下是否显示feed Menu
                        String partKey = entity.getParams().get("index");
                        String partValue = entity.getParams().get("subIndex");
                        // showFeedMenu counts as on for either "1" or "true". For example, "true"
                        // gives isShowFeedMenu false and show true, so the tab is still opened
                        // with the menu flag true. Any other value, including null, passes false.
                        boolean isShowFeedMenu = "1".equals(showFeedMenu);
                        boolean show = "true".equals(showFeedMenu);
                        if (StringUtils.isEmpty(tabIndex)) {
                            return false;
                        }
                        // The tab is opened here rather than through an Intent, so intent stays
                        // null and the common start step does nothing. With no params at all this
                        // case also does nothing and still returns true.
                        WithLifeCycleContextWrapper withLifeCycleContextWrapper = new WithLifeCycleContextWrapper(context);
                        int postion = Integer.parseInt(tabIndex);
                        if (isShowFeedMenu) {
                            HiGameKit.startMainTabPostion(withLifeCycleContextWrapper, postion, true, partKey, partValue);
                        }
                        else {
                            if (show) {
                                HiGameKit.startMainTabPostion(withLifeCycleContextWrapper, postion, true, partKey, partValue);
                            } else {
                                HiGameKit.startMainTabPostion(withLifeCycleContextWrapper, postion, false, partKey, partValue);
                            }
                        }
                    }
                }
                break;
                case "Setting_Page_Protocol":
                    intent = new Intent(context, SettingsActivity.class);
                    break;
                case "Private_Setting_Page_Protocol":
                    intent = new Intent(context, PrivateActivity.class);
                    break;
                case "PersonalProfile_Page_Protocol":
                    // The intent is created before the params check, so the profile page opens
                    // even without params, just without a userId extra.
                    intent = new Intent(context, PersonProfilerActivity.class);
                    if (GotoConstants.isEmpty(entity.getParams())) {// 无参数
                    } else {
                        String sid = entity.getParams().get("id");
                        String innerSource = entity.getParams().get("innerSource");
                        // The link's id parameter is handed over under the key userId, the name
                        // the profile screen is given here.
                        intent.putExtra("userId", sid);
                        intent.putExtra("innerSource", innerSource);
                    }
                    break;
                case "Blind_Date_Condition_Page_Protocol":
                    // 速配条件设置
                    intent = new Intent(context, BlindDateConditionActivity.class);
                    break;
                case "OfficialNotice_Page_Protocol": {
                    // 官方消息列表页
                    intent = new Intent(context, OfficialMessageActivity.class);
                }
                break;
                case "Match_Maker_Date_Page_Protocol":
                    intent = new Intent(context, MatchMakerDateActivity.class);
                    break;

                case "Match_Maker_Task_Upgrade_Page_Protocol":
                    intent = new Intent(context, TaskUpgradeActivity.class);
                    break;
                case "Match_Maker_Task_Page_Protocol":
                    intent = new Intent(context, MatchMakerTaskActivity.class);
                    break;
                case "Account_Manage_Page_Protocol": {
                    intent = new Intent(context, ApproveManageActivity.class);
                    // Reads params with no emptiness check, so this case requires the entity to
                    // carry a non-null params map.
                    String innerSource = entity.getParams().get("innerSource");
                    String from = entity.getParams().get("from");
                    intent.putExtra("innerSource", innerSource);
                    intent.putExtra("from", from);
                }
                break;
                case "SomebodySeeMe_Page_Protocol": {
                    // 谁浏览过我
                    intent = new Intent(context, WhoSeeMeActivity.class);
                    // Only innerSource is forwarded, and it may be null when the link omits it.
                    String innerSource = entity.getParams().get("innerSource");
                    intent.putExtra("innerSource", innerSource);
                }
                break;
                case "FamilyDetial_Page_Protocol": {
                    intent = new Intent(context, FamilyDetailNewActivity.class);
                    // familyId is passed through as text. A link without it still opens the family
                    // page, with a null extra.
                    String familyId = entity.getParams().get("familyId");
                    intent.putExtra("familyId", familyId);
                }
                break;
                case "FamilyInvite_Page_Protocol": {
                    // The family id, avatar and description are copied verbatim from the link into
                    // the member-choice screen's extras.
                    intent = new Intent(context, FamilyNumberChoiceActivity.class);
                    String familyId = entity.getParams().get("familyId");
                    String familyAvatar = entity.getParams().get("familyAvatar");
                    String familyDes = entity.getParams().get("familyDes");
                    intent.putExtra("familyId", familyId);
                    intent.putExtra("familyAvatar", familyAvatar);
                    intent.putExtra("familyDes", familyDes);
                }
                break;
                case "FamilyInvite": {
                    // 申请加入家族
                    String family_id = entity.getParams().get("familyId");
                    String invite = entity.getParams().get("invite");
                    String invited = entity.getParams().get("invited");
                    ApiHelper.getApiService().familyJoinReq(family_id, invite, invited)
                            .compose(TheadHelper.applySchedulers())
                            .compose(ResponseTransformer.handleResult())
                            .subscribe(resFamilyJoin -> {
                                // The toast flag is checked on its own, so a message can show for
                                // both a successful and a failed join.
                                if (resFamilyJoin.isShowToast())
                                    ToastUtils.show(resFamilyJoin.getToast());
                                if (resFamilyJoin.success) {
                                    // On success the server may supply a follow-up goto URI. It is
                                    // re-dispatched through openUri with the original context,
                                    // which parses it and runs handleAction again.
                                    String uri = resFamilyJoin.successGoto;
                                    if (StringUtils.isNotEmpty(uri)) {
                                        openUri(context, uri);
                                    }
                                }
                            }, throwable -> {
                                // Request or result errors only show the throwable's message.
                                // Nothing is retried.
                                ToastUtils.show(throwable.getMessage());
                            });
                }
                break;
                case "AliyunAuth_Page_Protocol": {
                    // 设置我的实名认证
                    intent = new Intent(context, RealNameActivity.class);
                    String innerSource = entity.getParams().get("innerSource");
                    String from = entity.getParams().get("from");
                    intent.putExtra("innerSource", innerSource);
                    intent.putExtra("from", from);
                }
                break;
                case "SomebodyLikeMe_Page_Protocol": {
                    // 都谁没有回复我
                    intent = new Intent(context, NotReplyMessageActivity.class);
                    String innerSource = entity.getParams().get("innerSource");
                    intent.putExtra("innerSource", innerSource);
                }
                break;
                case "Set_Wechat_Protocol": {
                    // 完善微信
                    intent = new Intent(context, AddWecahtActivity.class);
                }
                break;
                case "FriendApply_Page_Protocol": {
                    // 申请添加为好友
                    intent = new Intent(context, ApplyForFriendActivity.class);
                    String innerSource = entity.getParams().get("innerSource");
                    intent.putExtra("innerSource", innerSource);
                }
                break;
                case "MyFavor_Page_Protocol": {
                    intent = new Intent(context, MyFavoriteMessageActivity.class);
                    String innerSource = entity.getParams().get("innerSource");
                    intent.putExtra("innerSource", innerSource);
                }
                break;
                case "UploadVideo_List_Protocol":
                    // 认证视频引导
                    ApiHelper.getApiService().approveGuide("")
                            .compose(TheadHelper.applySchedulers())
                            .compose(ResponseTransformer.handleResult())
                            .subscribe(data -> {
                                // Only when avatar, real-person and real-name statuses are all "1"
                                // does the video-management screen open. Otherwise the
                                // verification dialog is shown, but only if the top activity is a
                                // FragmentActivity.
                                if (StringUtils.equals(data.avatarStatus, "1")
                                        && StringUtils.equals(data.realPersonStatus, "1")
                                        && StringUtils.equals(data.realNameStatus, "1")) {
                                    if (HiGameKit.getTopActivity() != null) {
                                        VideoManageActivity.start(HiGameKit.getTopActivity(), "");
                                    }
                                } else {
                                    if (HiGameKit.getTopActivity() instanceof FragmentActivity) {
                                        PersonVideoAuthDialog.Companion.show((FragmentActivity) HiGameKit.getTopActivity());
                                    }
                                }
                            }, throwable -> {
                                ToastUtils.show(throwable.getMessage());
                            });
                    break;
                case "Video_Match_Page_Protocol": {
                    // 视频速配详情
                    if (HiGameKit.isCalling) {
                        break;
                    }
                    intent = new Intent(context, VideoCallActivity.class);
                    String remoteUid = entity.getParams().get("remoteUid");
                    String videoAnswerTime = entity.getParams().get("answerTime");
                    String videoCount = entity.getParams().get("count");
                    String videoSender = entity.getParams().get("sender");
                    String videoCurrentHiID = HiGameKit.getInstance().getCurrentUserHiID();
                    // The current user is the payer when the link's sender equals their own id.
                    // For example, a sender of "123" while the current id is "123" gives isPayer
                    // true.
                    boolean videoIsPayer = StringUtils.equals(videoSender, videoCurrentHiID);
                    intent.putExtra("remoteUid", remoteUid);
                    // 不是邀约方，要判断发送指令的人是不是自己
                    intent.putExtra("isCaller", false);
                    intent.putExtra("isPayer", videoIsPayer);
                    // count is parsed with NumberUtils.toInt and widened to double for the price
                    // extra. For example, "30" becomes 30.0, so any fraction in the link is not
                    // carried over.
                    intent.putExtra("price", (double) NumberUtils.toInt(videoCount));
                    intent.putExtra("isMatch", true);
                    intent.putExtra("isRestore", false);
                    // answerTime is sent as an int parsed the same way as count.
                    intent.putExtra("answerTime", NumberUtils.toInt(videoAnswerTime));
                }
                break;
                case "Couple_Present_Protocel": {
                    if (HiGameKit.isCalling) {
                        break;
                    }
                    intent = new Intent(context, VideoCallActivity.class);
                    String userRemoteUid = entity.getParams().get("remoteUid");
                    String callTraceId = entity.getParams().get("callTraceId");
                    String coupleCount = entity.getParams().get("count");
                    String vipPrice = entity.getParams().get("price");
                    String payer = entity.getParams().get("sender");
                    String coupleCurrentHiID = HiGameKit.getInstance().getCurrentUserHiID();
                    boolean coupleIsPayer = StringUtils.equals(payer, coupleCurrentHiID);
                    // The trace id is stored globally only when present. A link without one leaves
                    // the previously stored value in AppConstants.currentCallTraceId.
                    if (callTraceId != null) {
                        AppConstants.currentCallTraceId = callTraceId;
                    }
                    intent.putExtra("callTraceId", callTraceId);
                    // 不是邀约方，要判断发送指令的人是不是自己
                    intent.putExtra("remoteUid", userRemoteUid);
                    intent.putExtra("isCaller", false);
                    intent.putExtra("isPayer", coupleIsPayer);
                    // price is added only when non-empty. Double.valueOf throws
                    // NumberFormatException for non-numeric text such as "abc".
                    if (StringUtils.isNotEmpty(vipPrice)) {
                        intent.putExtra("price", Double.valueOf(vipPrice));
                    }
                }
                break;
                case "FamilySquare_Page_Protocol":
                    // 精彩牵线团跳转
                    intent = new Intent(context, FamilySquareActivity.class);
                    break;
                case "Create_Family_Page_Protocol":
                    // 创建团
                    intent = new Intent(context, CreateFamilyActivity.class);
                    break;
                case "Setting_Location_Protocol":
                    // 授权位置
                    LogEventUtils.logEventWithInner("open_location_click", "4");
                    if (!PermissionManager.getInstance().hasLocationPermission(HiGameKit.getTopActivity())) {
                        PermissionManager.requestLocationPermission(HiGameKit.getTopActivity());
                    } else {
                        PermissionManager.openLocationSettings(HiGameKit.getTopActivity());
                    }
                    break;
                case "WebView_Page_Protocol": {
                    // 跳转web
                    // 校验网络
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtils.show("当前无网络，请检查网络连接");
                        return false;
                    }
                    if (GotoConstants.isEmpty(entity.getParams())) {// 无参数
                        return false;
                    }
                    String url = "";
                    try {
                        String sourceURL = entity.getParams().get("sourceURL");
                        // Values that come through openUri were already decoded once by
                        // Uri.getQueryParameter, so this is a second decode. A '+' becomes a space
                        // and any remaining %xx sequences are decoded again.
                        url = URLDecoder.decode(sourceURL, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String buttonId = entity.getParams().get("buttonId");
                    // An empty result, including one left empty because decoding threw, stops here
                    // with false.
                    if (StringUtils.isEmpty(url)) {
                        return false;
                    }
                    // When the link names a buttonId, that id is logged as an analytics event
                    // before the page opens.
                    if (StringUtils.isNotEmpty(buttonId)) {
                        LogEventUtils.logEventSimple(buttonId);
                    }
                    // The web page opens through the ARouter route with the start URL. The case
                    // still returns false, so the return value alone does not tell a caller
                    // whether this page was shown.
                    Postcard postcard = ARouter.getInstance().build("/MKWeb/activity");
                    postcard.withString("param_start_url", url).navigation();
                    return false;
                }
                case "Chat_Room_Protocol": {
                    if (GotoConstants.isEmpty(entity.getParams())) {// 无参数
                        break;
                    }
                    String chatType = entity.getParams().get("chatType");
                    String groupMode = entity.getParams().get("groupMode");
                    // gotoReport=1 never opens a chat. It posts ReportRemote on the event bus only
                    // when a ChatActivity is on top, and returns false either way.
                    if (StringUtils.equals(entity.getParams().get("gotoReport"), "1")) {
                        if (!(HiGameKit.getTopActivity() instanceof ChatActivity)) {
                            return false;
                        }
                        EventBus.getDefault().post(new ReportRemote(1));
                        return false;
                    }
                    // chatType "1" with groupMode "1" opens the family chat. chatType "1" with any
                    // other groupMode leaves intent null. Every other chatType, including a
                    // missing one, opens the one-to-one ChatActivity.
                    if ("1".equals(chatType)) {
                        if ("1".equals(groupMode)) {
                            intent = new Intent(context, FamilyChatActivity.class);
                        }
                    } else {
                        intent = new Intent(context, ChatActivity.class);
                    }
                    // 没有对应的聊天页时不再填充参数
                    if (intent == null) {
                        break;
                    }

                    String chatID = entity.getParams().get("chatID");
                    String chatName = entity.getParams().get("chatName");
                    String gotoGiftWall = entity.getParams().get("showGiftPanel");
                    String chatAvatar = entity.getParams().get("chatAvatar");
                    String autoAudioTelephone = entity.getParams().get("autoAudioTelephone");
                    String autoChangeWx = entity.getParams().get("autoChangeWx");
                    String autoInviteDating = entity.getParams().get("autoInviteDating");
                    String autoShowKeyboard = entity.getParams().get("autoShowKeyboard");
                    String choicenessGreat = entity.getParams().get("choicenessGreat");
                    String chatAction = entity.getParams().get("action");
                    String sendText = entity.getParams().get("sendText");
                    String innerSourceV2 = entity.getParams().get("innerSourceV2");
                    String innerSource = entity.getParams().get("innerSource");
                    // chatID, chatName and chatAvatar are renamed to the userProfile keys. The
                    // remaining flags are copied as raw strings, nulls included, and SESSION_TYPE
                    // is always "msg".
                    intent.putExtra("userProfileId", chatID);
                    intent.putExtra("userProfileName", chatName);
                    intent.putExtra("userProfileAvatar", chatAvatar);
                    intent.putExtra("showGiftPanel", gotoGiftWall);
                    intent.putExtra("autoAudioTelephone", autoAudioTelephone);
                    intent.putExtra("autoChangeWx", autoChangeWx);
                    intent.putExtra("autoInviteDating", autoInviteDating);
                    intent.putExtra("innerSource", innerSource);
                    intent.putExtra("innerSourceV2", innerSourceV2);
                    intent.putExtra("sendText", sendText);
                    intent.putExtra("autoShowKeyboard", autoShowKeyboard);
                    intent.putExtra("choicenessGreat", choicenessGreat);
                    intent.putExtra("action", chatAction);
                    intent.putExtra("SESSION_TYPE", "msg");
                }
                break;
                case "FriendList_Page_Protocol": {
                    // The contact list opens even without params. currentTab is converted to an
                    // int through NumberUtils.toInt before being passed on.
                    intent = new Intent(context, ContactActivity.class);
                    if (GotoConstants.isEmpty(entity.getParams())) {// 无参数
                    } else {
                        String innerSource = entity.getParams().get("innerSource");
                        String currentTab = entity.getParams().get("currentTab");
                        intent.putExtra("innerSource", innerSource);
                        intent.putExtra("currentTab", NumberUtils.toInt(currentTab));
                    }
                }
                break;
                case "Feed_Page": {
                    intent = new Intent(context, MineFeedActivity.class);
                }
                break;
                case "Dynamic_Detail_Page_Protocol": {
                    intent = new Intent(context, FeedDetailActivity.class);
                    if (GotoConstants.isEmpty(entity.getParams())) {// 无参数
                    } else {
                        // The link's innerSource is stored under the key mInnersouceV2 and the id
                        // under feedId, together with a fixed type of 18.
                        String feedId = entity.getParams().get("dynamicId");
                        String innerSource = entity.getParams().get("innerSource");
                        intent.putExtra("mInnersouceV2", innerSource);
                        intent.putExtra("feedId", feedId);
                        intent.putExtra("type", 18);
                    }
                }
                break;
                case "NewsInteraction_Page_Protocol": {
                    // 我的消息/评论/@
                    intent = new Intent(context, InteractMessageActivity.class);
                    if (GotoConstants.isEmpty(entity.getParams())) {// 无参数
                    } else {
                        String innerSource = entity.getParams().get("innerSource");
                        intent.putExtra("innerSource", innerSource);
                    }
                }
                break;
                case "UserInfo_Page_Protocol": {
                    intent = new Intent(context, PersonalProfileEditActivity.class);
                }
                break;
                case "Upload_User_Avatar_Protocol": {
                    intent = new Intent(context, UserAvatarActivity.class);
                }
                break;
                case "Voice_Approve_Protocol": {
                    // 添加语音签名
                    intent = new Intent(context, VoiceIntroduceActivity.class);
                }
                break;
                case "Push_Setting": {
                    // Either asks for notification permission or opens the notification settings
                    // on the top activity. Any exception is caught and printed, so this case still
                    // falls through and returns true.
                    try {
                        if (!PermissionManager.isNotificationEnabled(HiGameKit.getTopActivity())) {
                            PermissionManager.requestNotificationPermission(HiGameKit.getTopActivity(), 10112);
                        } else {
                            PermissionManager.openNotificationSettings(HiGameKit.getTopActivity(), 10112);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
                case "RealPersonAuth_Page_Protocol":
                    // The real-person verification screen opens with or without params.
                    // innerSource is the only value forwarded.
                    intent = new Intent(context, RealPersonAuthActivity.class);
                    if (GotoConstants.isEmpty(entity.getParams())) {// 无参数
                    } else {
                        String innerSource = entity.getParams().get("innerSource");
                        intent.putExtra("innerSource", innerSource);
                    }
                    break;
                case "TagSetting_Page_Protocol":
                    intent = new Intent(context, SelfSettingActivity.class);
                    break;
                case "Manage_ShortCut_Msg_Protocol":
                    // 快捷消息管理
                    intent = new Intent(context, ManageShortCutMsgActivity.class);
                    break;
                case "InviteMatchMakerAlert_Action_Protocol": {
                    // masterId stays "" when there are no params. The invite dialog is shown only
                    // when the caller's context is an OfficialMessageActivity, and the case
                    // returns false in all paths.
                    String masterId = "";
                    if (GotoConstants.isEmpty(entity.getParams())) {// 无参数
                    } else {
                        masterId = entity.getParams().get("masterId");
                    }
                    if (context instanceof OfficialMessageActivity) {
                        OfficialMessageActivity.Companion.showInviteDialog(context, masterId);
                    }
                    return false;
                }
                case "MultiFunction_Action_Protocol":
                    if (GotoConstants.isEmpty(entity.getParams())) {// 无参数
                    } else {
                        // The sub-action in params' "action" selects dialing, copying to the
                        // clipboard, or an at-mention in family chat. Unknown or empty sub-actions
                        // are ignored, and the whole case returns false.
                        String openType = entity.getParams().get("action");
                        if (StringUtils.isNotEmpty(openType)) {
                            switch (openType) {
                                // The sub-action is matched as spelled, "dail". content is passed
                                // to dialPhone, which ignores an empty number.
                                case "dail": {
                                    String phone = entity.getParams().get("content");
                                    dialPhone(context, phone);
                                }
                                break;
                                case "paste": {
                                    // The content text is copied only when non-empty, and a toast
                                    // confirms the copy.
                                    String wechatId = entity.getParams().get("content");
                                    if (StringUtils.isNotEmpty(wechatId)) {
                                        MomoKit.copyToClipboard(wechatId);
                                        ToastUtils.show("已复制");
                                    }
                                }
                                break;
                                case "familyAt": {
                                    String content = entity.getParams().get("content");
                                    String uid = entity.getParams().get("uid");
                                    String name = entity.getParams().get("userName");
                                    // The at-mention greeting runs only when the caller's context
                                    // itself is a FamilyChatActivity. From any other screen the
                                    // command does nothing.
                                    if (context instanceof FamilyChatActivity) {
                                        ((FamilyChatActivity) context).welcomeEnterFamilyAtTa(uid, content, name);
                                    }
                                }
                                break;
                            }
                        }
                    }
                    return false;
                case "Voice_Chat_Protocol":
                    // The voice call screen opens even without params, but then carries no extras
                    // at all, not even isReicver.
                    intent = new Intent(context, VoiceChatActivity.class);
                    if (GotoConstants.isEmpty(entity.getParams())) {// 无参数
                    } else {
                        String userId = entity.getParams().get("remoteUid");
                        String avatar = entity.getParams().get("avatar");
                        String name = entity.getParams().get("username");
                        String sex = entity.getParams().get("sex");
                        String callTraceId = entity.getParams().get("callTraceId");
                        // As with the video call case, the global trace id is overwritten only
                        // when the link supplies one.
                        if (callTraceId != null) {
                            AppConstants.currentCallTraceId = callTraceId;
                        }
                        intent.putExtra("uid", userId);
                        intent.putExtra("avatar", avatar);
                        intent.putExtra("name", name);
                        intent.putExtra("sex", sex);
                        intent.putExtra("callTraceId", callTraceId);
                        intent.putExtra("isReicver", true);
                    }
                    break;
                case "Voice_Match_Protocol": {
                    // With no top activity the case breaks with intent null. Otherwise the top
                    // activity is cast to AppCompatActivity, which throws ClassCastException if it
                    // is any other kind of activity.
                    if (HiGameKit.getTopActivity() == null) {
                        break;
                    }
                    AppCompatActivity topActivity = ((AppCompatActivity) HiGameKit.getTopActivity());
                    MatchVoiceUtils.INSTANCE.startEnterRoom(1, topActivity, topActivity.getSupportFragmentManager());
                }
                break;
                case "Dating_Room_Protocol": {
                    // An ongoing call or a sweet-date session blocks room entry with a toast and
                    // false, before params are looked at.
                    if (HiGameKit.isCalling) {
                        ToastUtils.show("正在通话中，无法进入");
                        return false;
                    } else if (HiGameKit.getInstance().isInSweet) {
                        // 正在甜蜜约会 中，点击房间不能进入
                        ToastUtils.show("正在甜蜜约会，无法进入房间哦~");
                        return false;
                    }
                    // With no params, intent stays null and the case ends with true and nothing
                    // opened.
                    if (GotoConstants.isEmpty(entity.getParams())) {// 无参数
                    } else {
                        String mode = entity.getParams().get("mode");
                        String gotoRoomType = entity.getParams().get("clickFrom");
                        String roomId = entity.getParams().get("roomId");
                        String slot = entity.getParams().get("slot");
                        String uid = entity.getParams().get("sourceUid");
                        String application = entity.getParams().get("application");
                        String fromSource = entity.getParams().get("innerSource");
                        // roomId is the only required parameter. Without it the case returns
                        // false.
                        if (StringUtils.isEmpty(roomId)) {
                            return false;
                        }
                        // mode selects the room screen: maker opens RoomActivity, friend opens
                        // CommonRoomActivity, angelVideo opens FriendVideoRoomActivity, and each
                        // listed super mode opens CommonRoomActivity. Any other value, including
                        // null, shows the update dialog and returns false.
                        if (StringUtils.equals("maker", mode)) {
                            // 牵线模式
                            intent = new Intent(context, RoomActivity.class);
                        } else if (StringUtils.equals("friend", mode)) {
                            // 交友房
                            intent = new Intent(context, CommonRoomActivity.class);
                            // friend rooms are sent on with the mode rewritten. For example,
                            // mode=friend reaches the room screen as "superVoice".
                            mode = "superVoice";
                        } else if (StringUtils.equals("angelVideo", mode)) {
                            // 视频房
                            intent = new Intent(context, FriendVideoRoomActivity.class);
                        } else if (StringUtils.equals("superVoice", mode) || StringUtils.equals("superVideo", mode)
                                || StringUtils.equals("superAuction", mode)
                                || StringUtils.equals("superPaiPai", mode)
                                || StringUtils.equals("superAuctionV2", mode)  || StringUtils.equals("superLove",mode)
                                || StringUtils.equals("superCallVideo", mode)) {
                            // 这些模式统一进入 CommonRoomActivity
                            intent = new Intent(context, CommonRoomActivity.class);
                        } else {
                            // The dialog only informs the user. Neither button starts further
                            // work, and the case ends with false.
                            AlertUtil.showNoNegativeDialog(HiGameKit.getTopActivity(), "版本更新",
                                    "新房间玩法已上线，\n赶快更新版本加入吧！",
                                    "我知道了", new AlertUtil.DialogListener() {
                                        @Override
                                        public void positiveClick() {

                                        }

                                        @Override
                                        public void negativeClick() {

                                        }
                                    });
                            return false;
                        }
                        // When a room is already open, the intent is not used. The server's
                        // beforeEnterRoom answer decides the mode, the current room is closed and
                        // the new one entered. This path needs a FragmentActivity context and
                        // returns false right away, before the answer arrives.
                        if (RoomManagerInstance.Companion.getInstance().isInRoom()) {
                            if (!(context instanceof FragmentActivity)) {
                                return false;
                            }
                            ApiHelper.getApiService().beforeEnterRoom("beforeEnterRoom", roomId)
                                    .compose(TheadHelper.applySchedulers())
                                    .compose(ResponseTransformer.handleResult())
                                    .subscribe(new Consumer<HashMap>() {
                                        @Override
                                        public void accept(HashMap result) throws Exception {
                                            // The server's mode wins over the link's. A reply of
                                            // superAuction is entered as superAuctionV2, and any
                                            // other mode is used as given.
                                            if (StringUtils.equals(result.get("mode").toString(), "superAuction")) {
                                                RoomManagerInstance.Companion.getInstance().closeRoomEnterNewRoom((FragmentActivity) context, "superAuctionV2", roomId,
                                                        uid, fromSource, slot);
                                            } else {
                                                RoomManagerInstance.Companion.getInstance().closeRoomEnterNewRoom((FragmentActivity) context, result.get("mode").toString(), roomId,
                                                        uid, fromSource, slot);
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        // A failed pre-check is dropped without any message, so
                                        // the user stays in the current room.
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                        }
                                    });
                            return false;
                        }
                        // These extra keys are read back by startTargetIntent to drive the server
                        // check and RoomNavigator, so renaming any of them here breaks room entry
                        // there.
                        intent.putExtra("room_id", roomId);
                        intent.putExtra("slot", slot);
                        intent.putExtra("mode", mode);
                        if (StringUtils.isNotEmpty(gotoRoomType)) {
                            intent.putExtra("clickFrom", gotoRoomType);
                        }
                        intent.putExtra("from_source", fromSource);
                        intent.putExtra("application", application);
                        intent.putExtra("sourceUid", uid);
                    }
                    break;
                }
                case "Gift_Wall_Page_Protocol": {
                    // These defaults apply only when there are no params. With params, any missing
                    // key becomes null, including scene and isFull.
                    String remoteUid = "";
                    String scene = "0";
                    String sceneId = "";
                    String roomId = "";
                    String familyId = "";
                    String isFullMode = "0";
                    if (GotoConstants.isEmpty(entity.getParams())) {// 无参数
                    } else {
                        remoteUid = entity.getParams().get("remoteUid");
                        scene = entity.getParams().get("scene");
                        isFullMode = entity.getParams().get("isFull");
                        roomId = entity.getParams().get("roomId");
                        familyId = entity.getParams().get("familyId");
                    }
                    // roomId is checked after familyId, so it wins when both are present. For
                    // example, familyId=5 and roomId=9 give sceneId 9.
                    if (StringUtils.isNotEmpty(familyId)) {
                        sceneId = familyId;
                    }
                    if (StringUtils.isNotEmpty(roomId)) {
                        sceneId = roomId;
                    }
                    // isFull equal to "1" opens the full-screen gift wall activity. Any other
                    // value shows the gift wall as a fragment and leaves intent null.
                    if (StringUtils.equals("1", isFullMode)) {
                        intent = new Intent(context, GiftWallActivity.class);
                        intent.putExtra("remoteUid", remoteUid);
                        intent.putExtra("scene", scene);
                        intent.putExtra("sceneId", sceneId);
                        intent.putExtra("roomId", roomId);
                    } else {
                        // The fragment path casts the top activity to FragmentActivity, so it
                        // throws ClassCastException when the top activity is another kind or null.
                        GiftWallFragment.newInstance(remoteUid, scene, roomId, sceneId)
                                .show(((FragmentActivity) HiGameKit.getTopActivity())
                                        .getSupportFragmentManager());
                    }
                }
                break;
                case "Love_Room_Protocol": {
                    String remoteId = "";
                    // from defaults to 2 when there are no params. With params it is parsed by
                    // NumberUtils.toInt and sent as the int extra scene.
                    int from = 2;
                    if (GotoConstants.isEmpty(entity.getParams())) {
                    } else {
                        remoteId = entity.getParams().get("remoteUid");
                        from = NumberUtils.toInt(entity.getParams().get("from"));
                    }
                    intent = new Intent(context, LoveRoomActivity.class);
                    intent.putExtra("remoteUid", remoteId);
                    // isLoveRoom is the flag startTargetIntent checks after launching, to close a
                    // chat screen that is on top.
                    intent.putExtra("isLoveRoom", true);
                    intent.putExtra("scene", from);
                    break;
                }
                case "Chat_Send_Gift_Protocol":
                    // Posts a ChatGiftEvent with a fixed code for listeners elsewhere to act on.
                    // No intent is set, so the method returns true.
                    EventBus.getDefault().post(new ChatGiftEvent("-10017"));
                    break;

                case "Chat_Voice_Protocol":
                    // Like the gift case, posts a ChatGiftEvent with a different code string and
                    // returns true without navigating.
                    EventBus.getDefault().post(new ChatGiftEvent("-10012"));
                    break;

                case "Love_Room_List_Protocol": {
                    intent = new Intent(context, LoveRoomListActivity.class);
                    break;
                }
                /******************************IAP协议************************************/
                case "Iap_pannel_Protocol": {
                    //开启全局充值弹窗
                    ApiHelper.getApiService().feeDisplay("w")
                            .compose(TheadHelper.applySchedulers()).subscribe(s -> {
                        MDLog.d("chongzhi", s);
                    }, error -> {
                        MDLog.d("chongzhi", error.toString());
                    });
                    RechargeDialogFragment.showRechargeDialog(new RechargeDialogFragment.PayCallback() {
                        @Override
                        public void payCallBack(WxChatEvent.PayResponse response) {

                        }
                    }, "", "paysource011", (FragmentActivity) HiGameKit.getTopActivity(), 0);
                }
                break;
                default:
                    // Actions this switch does not know get a toast and an error log, then false.
                    ToastUtils.show("当前版本不支持");
                    MDLog.e("组件不支持", entity.getAction());
                    return false;
            }
        } else {
            // Before the user's information is finished, every action except the login one is
            // dropped silently with false. The login action opens WelcomeLoginActivity through the
            // common start step.
            if (!entity.getAction().equals("Login_Page_Protocol")) {
                return false;
            }
            intent = new Intent(context, WelcomeLoginActivity.class);
        }
        // Reached by every case that breaks, with intent possibly null. The pushType parameter is
        // passed along, and true means only that this point was reached.
        startTargetIntent(context, intent, PushUtils.getValueOrEmpty(entity.getParams(), "pushType"));
        return true;
    }

    public static boolean openUri(Context context, String uri) {
        if (!TextUtils.isEmpty(uri)) {
            try {
                MDLog.e("GotoUtils", uri);
                NotifyActionEntity notifyActionEntity = new NotifyActionEntity();
                Uri result = Uri.parse(uri);
                notifyActionEntity.setAction(result.getHost());
                Map<String, String> map = new HashMap<>();
                // getQueryParameterNames throws UnsupportedOperationException for non-hierarchical
                // URIs such as mailto:x. The catch below logs the URI as an analytics event and
                // returns false.
                Set<String> uriQuerySet = result.getQueryParameterNames();
                for (String key : uriQuerySet) {
                    map.put(key, result.getQueryParameter(key));
                }
                notifyActionEntity.setParams(map);
                return handleAction(context, notifyActionEntity, null);
            } catch (UnsupportedOperationException e) {
                MDLog.i("goto_parse_fail_error", uri);
                LogEventUtils.logEventWithInner("goto_parse_fail_error", uri);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Wraps the given action and map in an entity without copying or checking them, and returns
     * handleAction's result.
     */
    public static boolean openActionWithParams(Context context, String action, Map<String, String> params) {
        NotifyActionEntity entity = new NotifyActionEntity();
        entity.setAction(action);
        entity.setParams(params);
        return handleAction(context, entity, null);
    }

    @SuppressLint("CheckResult")
    private static void startTargetIntent(Context context, Intent intent, String pushType) {
        // A null intent comes from every case that handled its work itself, and starts nothing.
        if (intent == null) {
            return;
        }
        // A Context that is not an Activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is set.
        // setFlags replaces the intent's flags rather than adding to them.
        boolean isContextAcitvity = context instanceof Activity;
        if (!isContextAcitvity) {// Context 不为Activity 需添加 FLAG_ACTIVITY_NEW_TASK
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The room extras are read once here because the server callbacks below run later and need
        // them after this method has returned.
        String roomId = intent.getStringExtra("room_id");
        String uId = intent.getStringExtra("sourceUid");
        String slot = intent.getStringExtra("slot");
        String fromSource = intent.getStringExtra("from_source");
        String clickFrom = intent.getStringExtra("clickFrom");
        String mode = intent.getStringExtra("mode");
        String source = intent.getStringExtra("application");
        // An intent without an explicit component class is started directly, with no room check.
        if (intent.getComponent() == null) {
            context.startActivity(intent);
        } else {
            // 房间类页面先向服务端确认能否进入
            if (RoomNavigator.ChatNavigatorHolder.isRoomActivity(intent.getComponent().getClassName())) {
                // Checked again here because this step also serves intents that did not pass the
                // call check in handleAction.
                if (HiGameKit.isCalling) {
                    ToastUtils.show("正在通话中，无法进入");
                    return;
                }
                try {
                    // A failure to show the progress view, for example with no top activity, is
                    // swallowed. The view is dismissed on both success and error.
                    ProgressUtils.show(HiGameKit.getTopActivity());
                } catch (Exception e) {
                }
                ApiHelper.getApiService().beforeEnterRoom("beforeEnterRoom", intent.getStringExtra("room_id"))
                        .compose(TheadHelper.applySchedulers())
                        .compose(ResponseTransformer.handleResult())
                        .subscribe(result -> {
                            ProgressUtils.dismiss();
                            // status is read through a cast to double, so the map value must be a
                            // boxed Double; another boxed number type would throw
                            // ClassCastException. Status 0 enters the requested room directly with
                            // the server's mode.
                            if (0 == (double) result.get("status")) {
                                EventBus.getDefault().post(new EnterRoomEvent());
                                RoomNavigator.ChatNavigatorHolder.enterRoom(HiGameKit.getTopActivity(), result.get("mode").toString(), roomId, uId, fromSource, slot, source, clickFrom);
                            } else if (1 == (double) result.get("status")) {
                                // Status 1 offers a choice. The positive button returns to the
                                // room the server reports under "roomid" with an empty uid. The
                                // negative button enters the requested room with the intent's own
                                // mode.
                                AlertUtil.showUpDownDialog(HiGameKit.getTopActivity(), "温馨提示", "你当前还在连线，不可进入其他房间", "返回连线房间", "退出并进入该房间", new AlertUtil.DialogListener() {
                                    @Override
                                    public void positiveClick() {
                                        EventBus.getDefault().post(new EnterRoomEvent());
                                        RoomNavigator.ChatNavigatorHolder.enterRoom(HiGameKit.getTopActivity(), result.get("mode").toString(), result.get("roomid").toString(), "", intent.getStringExtra("from_source"), intent.getStringExtra("slot"), source, clickFrom);
                                    }

                                    @Override
                                    public void negativeClick() {
                                        EventBus.getDefault().post(new EnterRoomEvent());
                                        RoomNavigator.ChatNavigatorHolder.enterRoom(HiGameKit.getTopActivity(), mode, roomId, uId, fromSource, slot, source, clickFrom);
                                    }
                                });
                            } else if (2 == (double) result.get("status")) {
                                // Status 2 shows the same dialog with the same two outcomes as
                                // status 1. Any other status only dismisses the progress view.
                                AlertUtil.showUpDownDialog(HiGameKit.getTopActivity(), "温馨提示", "你当前还在连线，不可进入其他房间", "返回连线房间", "退出并进入该房间", new AlertUtil.DialogListener() {
                                    @Override
                                    public void positiveClick() {
                                        EventBus.getDefault().post(new EnterRoomEvent());
                                        RoomNavigator.ChatNavigatorHolder.enterRoom(HiGameKit.getTopActivity(), result.get("mode").toString(), result.get("roomid").toString(), "", intent.getStringExtra("from_source"), intent.getStringExtra("slot"), source, clickFrom);
                                    }

                                    @Override
                                    public void negativeClick() {
                                        EventBus.getDefault().post(new EnterRoomEvent());
                                        RoomNavigator.ChatNavigatorHolder.enterRoom(HiGameKit.getTopActivity(), mode, roomId, uId, fromSource, slot, source, clickFrom);
                                    }
                                });
                            }
                        }, throwable -> {
                            // Errors from the pre-check only dismiss the progress view, so no room
                            // opens and no message is shown here.
                            ProgressUtils.dismiss();
                        });
            } else {
                context.startActivity(intent);
            }
        }
        if (isContextAcitvity) {
            int type;
            try {
                // A null or non-numeric pushType throws inside the try and falls back to 0. For
                // example, "3" gives 3 and "x" gives 0.
                type = Integer.valueOf(pushType);
            } catch (Exception e) {
                type = 0;
            }
            if (type == 0) {
            } else {
                Activity activity = (Activity) context;
            }
        }
        // Only the love room case sets isLoveRoom. After launching it, a ChatActivity that is
        // currently the top activity is finished.
        if (intent.getBooleanExtra("isLoveRoom", false)) {
            if (HiGameKit.getTopActivity() instanceof ChatActivity) {
                HiGameKit.getTopActivity().finish();
            }
        }

    }

    public static abstract class GotoCallBack {

    }

    /**
     * Same as openUri: parses the goto string and returns handleAction's result, or false for
     * empty or unparseable input.
     */
    public static boolean executeGoto(Context context, String gotoStr) {
        return openUri(context, gotoStr);
    }

    /**
     * Another name for openUri with identical behavior and return value.
     */
    public static boolean handleUri(Context context, String gotoStr) {
        return openUri(context, gotoStr);
    }
}
