package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cosmos.mdlog.MDLog;
import com.talvetra.baseroom.gift.bean.ContinuityGiftPlayBean;
import com.talvetra.baseroom.gift.bean.GiftReceiver;
import com.talvetra.baseroom.gift.bean.GiftSenderBean;
import com.talvetra.baseroom.gift.bean.SendGiftInfoBean;
import com.talvetra.baseroom.gift.widget.GiftContinuityGiftPlayManager;
import com.talvetra.baseroom.gift.widget.GiftPlayWholeView;
import com.talvetra.justice.Justice;
import com.talvetra.justice.result.JusticeResult;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.bean.ChatGiftBean;
import com.pelrotia.matchmaker.bean.Photo;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.db.service.ChatRecordRepository;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.audio.AudioMessagePlayer;
import com.pelrotia.matchmaker.hongniang.audio.LoadAudioFileThread;
import com.pelrotia.matchmaker.hongniang.audio.LoadAudioFileVoiceThread;
import com.pelrotia.matchmaker.hongniang.utils.UserUtils;
import com.pelrotia.matchmaker.task.callback.DownloadCallback;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.libpag.PAGView;

@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener, OnMessageReceiveListener, SwipeRefreshLayout.OnRefreshListener,OnItemClickListener,
        MessageUtils.ChatMessageListener {
    private static final String TAG;
    String chatTitle;
    private TextView cardCountView2;
    String remoteUid;
    String remoteAvatar;
    String remoteName;

    protected File cacheDir;
    private String sessionId;
    private RecyclerView listView;
    /**
     * Gates the one-time fee notice. sendImFeeMessage clears it only after that notice is actually
     * sent.
     */
    private boolean isFirstLoad;

    private String sessionId2;

    private ChatParameter chatPresenter;

    private RelativeLayout headerLayout2;



    private LinearLayout bottomLayout2;

    private View emptyView,emptyView2;

    private View extraView;

    private RelativeLayout randomTaskLayout;

    private String audioUrl,inputText;

    PAGView pagView;

    private String chatImNum;

    private final String tag;


    private RecyclerView.OnScrollListener scrollListener;

    private TextView cancelText;
    private ChatGiftSender chatInputHelper;

    private GiftPlayWholeView giftPlayView;
    private GiftContinuityGiftPlayManager giftPlayManager;
    private Justice justice;

    /**
     * 启动聊天会话.
     *
     * @param fromActivity      起始Activity
     * @param userProfileId     对方id
     * @param userProfileName   对方姓名
     * @param userProfileAvatar 对方头像
     * @param sessionType       会话类型
     * @param innerSource       内链来源
     */
    public static void startChat(Activity fromActivity, String userProfileId,
                                 String userProfileName, String userProfileAvatar, String sessionType, String innerSource) {
        boolean[] $jacocoInit = $jacocoInit();
        // An empty innerSourceV2 is passed when the caller has none.
        launchChatWithSource(fromActivity, userProfileId, userProfileName, userProfileAvatar, sessionType, innerSource, "");
        $jacocoInit[1652] = true;
    }

    /**
     * 启动聊天会话.
     *
     * @param fromActivity      起始Activity
     * @param userProfileId     对方id
     * @param userProfileName   对方姓名
     * @param userProfileAvatar 对方头像
     * @param sessionType       会话类型
     * @param innerSource       内链来源
     * @param innerSourceV2     内链来源V2
     */
    public static void launchChatWithSource(Activity fromActivity,
                                            String userProfileId, String userProfileName, String userProfileAvatar, String sessionType, String innerSource, String innerSourceV2) {
        boolean[] $jacocoInit = $jacocoInit();
        // "0" leaves the gift panel closed on start.
        startChatBasic(fromActivity, userProfileId, userProfileName, userProfileAvatar, sessionType, "0", innerSource, innerSourceV2);
        $jacocoInit[1653] = true;
    }

    /**
     * @param fromActivity      起始Activity
     * @param userProfileId     对方id
     * @param userProfileName   对方姓名
     * @param userProfileAvatar 对方头像
     * @param sessionType       会话类型
     * @param showGiftPanel     启动时展开面板
     * @param innerSource       内链来源
     * @param innerSourceV2     内链来源V2
     */
    public static void startChatBasic(Activity fromActivity, String userProfileId, String userProfileName, String userProfileAvatar,  String sessionType, String showGiftPanel, String innerSource, String innerSourceV2) {
        boolean[] $jacocoInit = $jacocoInit();
        Intent intent = new Intent(MomoKit.getContext(), ChatActivity.class);
        $jacocoInit[1654] = true;
        intent.putExtra("userProfileId", userProfileId);
        $jacocoInit[1655] = true;
        intent.putExtra("userProfileName", userProfileName);
        $jacocoInit[1656] = true;
        intent.putExtra("userProfileAvatar", userProfileAvatar);
        $jacocoInit[1657] = true;
        intent.putExtra("showGiftPanel", showGiftPanel);
        $jacocoInit[1658] = true;
        intent.putExtra("innerSource", innerSource);
        $jacocoInit[1659] = true;
        intent.putExtra("innerSourceV2", innerSourceV2);
        $jacocoInit[1660] = true;
        intent.putExtra("SESSION_TYPE", sessionType);
        $jacocoInit[1661] = true;
        // A negative request code makes this behave like startActivity, so no result ever comes
        // back to the caller's onActivityResult.
        fromActivity.startActivityForResult(intent, -1);
        $jacocoInit[1662] = true;
    }


    public static void startChatWithProfile(Activity fromActivity,
                                            String userProfileId, String userProfileName, String userProfileAvatar, String sessionType, String innerSource, String innerSourceV2,
                                            int autoChangeWx, int autoAudioTelephone) {
        boolean[] $jacocoInit = $jacocoInit();
        Intent intent = new Intent(MomoKit.getContext(), ChatActivity.class);
        $jacocoInit[1663] = true;
        intent.putExtra("userProfileId", userProfileId);
        $jacocoInit[1664] = true;
        intent.putExtra("userProfileName", userProfileName);
        $jacocoInit[1665] = true;
        intent.putExtra("userProfileAvatar", userProfileAvatar);
        $jacocoInit[1666] = true;
        intent.putExtra("showGiftPanel", "0");
        $jacocoInit[1667] = true;
        intent.putExtra("innerSource", innerSource);
        $jacocoInit[1668] = true;
        // Int flags are stored as strings, e.g. 1 becomes "1", so the chat screen must read these
        // extras as strings, not ints.
        intent.putExtra("autoChangeWx", autoChangeWx + "");
        $jacocoInit[1669] = true;
        intent.putExtra("autoAudioTelephone", autoAudioTelephone + "");
        $jacocoInit[1670] = true;
        intent.putExtra("innerSourceV2", innerSourceV2);
        $jacocoInit[1671] = true;
        intent.putExtra("SESSION_TYPE", sessionType);
        $jacocoInit[1672] = true;
        // The request code is negative here too, so the caller gets no result from this screen.
        fromActivity.startActivityForResult(intent, -1);
        $jacocoInit[1673] = true;
    }

    public static void startChatWithInviteOptions(Activity fromActivity,
                                                  String userProfileId, String userProfileName, String userProfileAvatar, String sessionType, String innerSource, String innerSourceV2,
                                                  int autoChangeWx, int autoAudioTelephone, int autoInviteDating, int autoShowKeyboard, int choicenessGreat) {
        boolean[] $jacocoInit = $jacocoInit();
        Intent intent = new Intent(MomoKit.getContext(), ChatActivity.class);
        $jacocoInit[1674] = true;
        intent.putExtra("userProfileId", userProfileId);
        $jacocoInit[1675] = true;
        intent.putExtra("userProfileName", userProfileName);
        $jacocoInit[1676] = true;
        intent.putExtra("userProfileAvatar", userProfileAvatar);
        $jacocoInit[1677] = true;
        intent.putExtra("showGiftPanel", "0");
        $jacocoInit[1678] = true;
        intent.putExtra("innerSource", innerSource);
        $jacocoInit[1679] = true;
        // All five int flags are stored as strings, e.g. 0 becomes "0"; they must be read back as
        // strings.
        intent.putExtra("autoChangeWx", autoChangeWx + "");
        $jacocoInit[1680] = true;
        intent.putExtra("autoAudioTelephone", autoAudioTelephone + "");
        $jacocoInit[1681] = true;
        intent.putExtra("autoInviteDating", autoInviteDating + "");
        $jacocoInit[1682] = true;
        intent.putExtra("autoShowKeyboard", autoShowKeyboard + "");
        $jacocoInit[1683] = true;
        intent.putExtra("choicenessGreat", choicenessGreat + "");
        $jacocoInit[1684] = true;
        intent.putExtra("innerSourceV2", innerSourceV2);
        $jacocoInit[1685] = true;
        intent.putExtra("SESSION_TYPE", sessionType);
        $jacocoInit[1686] = true;
        // With a negative request code the caller gets no result, as in the other launchers.
        fromActivity.startActivityForResult(intent, -1);
        $jacocoInit[1687] = true;
    }

    private void persistMessage(final MomMessage message) {
        boolean[] $jacocoInit = $jacocoInit();
        // The player comes from getInstance, so one shared player is rebound to this message
        // before play is called.
        AudioMessagePlayer player = AudioMessagePlayer.getInstance();
        $jacocoInit[1570] = true;
        player.bindMessage(message, getMessageListener());
        $jacocoInit[1571] = true;
        player.play(0L);
        $jacocoInit[1572] = true;
        
    }


    /**
     * 检测具体会话中是否需要发送IM收费文案
     */
    private void sendImFeeMessage() {
        boolean[] $jacocoInit = $jacocoInit();
        // The fee notice is skipped if the chat is already accosted, if the remote id is a special
        // account, if the fee switch is 0, if chat is not allowed, or once this load has already
        // sent it.
        if (this.chatPresenter.isAccosted()) {
            $jacocoInit[990] = true;
        } else {
            $jacocoInit[991] = true;
            if (UserUtils.isSpecialAccountId(this.remoteUid)) {
                $jacocoInit[992] = true;
            } else {
                $jacocoInit[993] = true;
                if (HiGameKit.getInstance().imFeeSwitch != 0) {
                    if (!this.chatInputHelper.isChatAllowed()) {
                        $jacocoInit[996] = true;
                    } else if (!this.isFirstLoad) {
                        $jacocoInit[997] = true;
                    } else {
                        $jacocoInit[998] = true;
                        MomMessage selectMessage = new MomMessage();
                        $jacocoInit[999] = true;
                        selectMessage.setReceive(1);
                        $jacocoInit[1000] = true;
                        selectMessage.setFrom(this.remoteUid);
                        $jacocoInit[1001] = true;
                        selectMessage.setAction("msg");
                        $jacocoInit[1002] = true;
                        // Only sends when the local store holds at least one "msg" received from
                        // the remote user. With none, isFirstLoad stays true, so a later call can
                        // still send the notice.
                        List<MomMessage> localMessage = ChatRecordRepository.getInstance().queryMessages(selectMessage);
                        $jacocoInit[1003] = true;
                        if (ListUtil.isNotEmpty(localMessage)) {
                            $jacocoInit[1005] = true;
                            MomMessage reply = new MomMessage();
                            $jacocoInit[1006] = true;
                            reply.setAction("msg");
                            $jacocoInit[1007] = true;
                            reply.setFrom(HiGameKit.getInstance().getCurrentUserHiID());
                            $jacocoInit[1008] = true;
                            reply.setReceive(0);
                            $jacocoInit[1009] = true;
                            reply.setGoApiCheck(true);
                            $jacocoInit[1010] = true;
                            reply.setTo(this.remoteUid);
                            $jacocoInit[1011] = true;
                            RoomMessageEvent messageEvent = new RoomMessageEvent();
                            $jacocoInit[1012] = true;
                            // The template is filled with chatImNum, so a null value is formatted
                            // as the text "null".
                            messageEvent.setText(String.format(AppConstants.CHAT_GREETING_TEMPLATE, this.chatImNum));
                            $jacocoInit[1013] = true;
                            messageEvent.setContentSource("-13");
                            $jacocoInit[1014] = true;
                            reply.setContent(String.format(AppConstants.CHAT_GREETING_TEMPLATE, this.chatImNum));
                            $jacocoInit[1015] = true;
                            reply.setTime(System.currentTimeMillis());
                            $jacocoInit[1016] = true;
                            reply.setEvent(messageEvent);
                            $jacocoInit[1017] = true;
                            reply.setType(13);
                            $jacocoInit[1018] = true;
                            MessageDistributor.getInstance().sendMessage(reply);
                            $jacocoInit[1019] = true;
                            appendMessage(reply);
                            // Cleared only after a send, so each load sends the fee notice at most
                            // once.
                            this.isFirstLoad = false;
                            $jacocoInit[1020] = true;
                        } else {
                            $jacocoInit[1004] = true;
                        }
                    }
                    // Every path with the fee switch on returns here, whether or not a message was
                    // sent.
                    $jacocoInit[1021] = true;
                    return;
                }
                $jacocoInit[994] = true;
            }
        }
        $jacocoInit[995] = true;
    }


    /**
     * 检测是否需要发送开场文案
     */
    private void sendNoticeMessage() {
        boolean[] $jacocoInit = $jacocoInit();
        if (StringUtils2.isEmpty(this.chatPresenter.getEntrySource())) {
            $jacocoInit[967] = true;
        } else {
            // Entry source must be a decimal integer string: only empty is guarded, and any other
            // non-numeric value makes parseInt throw NumberFormatException. "0" means the opening
            // notice has already been handled.
            if (Integer.parseInt(this.chatPresenter.getEntrySource()) != 0) {
                MomMessage selectMessage = new MomMessage();
                $jacocoInit[970] = true;
                selectMessage.setReceive(1);
                $jacocoInit[971] = true;
                selectMessage.setFrom(this.remoteUid);
                $jacocoInit[972] = true;
                selectMessage.setAction("msg");
                $jacocoInit[973] = true;
                MomMessage reply = new MomMessage();
                $jacocoInit[974] = true;
                reply.setAction("msg");
                $jacocoInit[975] = true;
                reply.setFrom(HiGameKit.getInstance().getCurrentUserHiID());
                $jacocoInit[976] = true;
                reply.setReceive(0);
                $jacocoInit[977] = true;
                reply.setGoApiCheck(true);
                $jacocoInit[978] = true;
                reply.setTo(this.remoteUid);
                $jacocoInit[979] = true;
                RoomMessageEvent messageEvent = new RoomMessageEvent();
                $jacocoInit[980] = true;
                messageEvent.setText(AppConstants.CHAT_NOTICE_TEXT);
                $jacocoInit[981] = true;
                messageEvent.setContentSource("-19");
                $jacocoInit[982] = true;
                reply.setContent(AppConstants.CHAT_NOTICE_TEXT);
                $jacocoInit[983] = true;
                reply.setTime(System.currentTimeMillis());
                $jacocoInit[984] = true;
                reply.setEvent(messageEvent);
                $jacocoInit[985] = true;
                reply.setType(13);
                $jacocoInit[986] = true;
                MessageDistributor.getInstance().sendMessage(reply);
                $jacocoInit[987] = true;
                appendMessage(reply);
                $jacocoInit[988] = true;
                // Resetting to "0" keeps the notice to one per entry source, so a second call
                // sends nothing until a new non-zero source is set.
                this.chatPresenter.setEntrySource("0");
                $jacocoInit[989] = true;
                return;
            }
            $jacocoInit[968] = true;
        }
        $jacocoInit[969] = true;
    }


    private void showGiftAnimation(ChatGiftBean chatGiftBean) {
        boolean[] $jacocoInit = $jacocoInit();
        SendGiftInfoBean sendGiftInfoBean = new SendGiftInfoBean();
        $jacocoInit[2094] = true;
        sendGiftInfoBean.setVideoGiftInfo(chatGiftBean.getVgift_info());
        $jacocoInit[2095] = true;
        sendGiftInfoBean.setGift_color(chatGiftBean.getGift_color());
        $jacocoInit[2096] = true;
        GiftReceiver giftReceiver = new GiftReceiver();
        $jacocoInit[2097] = true;
        // Empty avatars fall back to a fixed default image. getReceiver and getSender must not be
        // null, or the field reads here throw.
        if (StringUtils2.isNotEmpty(chatGiftBean.getReceiver().avatar)) {
            $jacocoInit[2098] = true;
            giftReceiver.setAvatar(chatGiftBean.getReceiver().avatar);
            $jacocoInit[2099] = true;
        } else {
            giftReceiver.setAvatar("https://static.example/images/default_avatar.png");
            $jacocoInit[2100] = true;
        }
        giftReceiver.setId(chatGiftBean.getReceiver().uid);
        $jacocoInit[2101] = true;
        giftReceiver.setName(chatGiftBean.getReceiver().name);
        $jacocoInit[2102] = true;
        sendGiftInfoBean.setReceiver(giftReceiver);
        $jacocoInit[2103] = true;
        sendGiftInfoBean.setPagInfo(chatGiftBean.getLuckyGiftEffect());
        $jacocoInit[2104] = true;
        GiftSenderBean senderBean = new GiftSenderBean();
        $jacocoInit[2105] = true;
        if (StringUtils2.isNotEmpty(chatGiftBean.getSender().avatar)) {
            $jacocoInit[2106] = true;
            senderBean.setAvatar(chatGiftBean.getSender().avatar);
            $jacocoInit[2107] = true;
        } else {
            senderBean.setAvatar("https://static.example/images/default_avatar.png");
            $jacocoInit[2108] = true;
        }
        senderBean.setMomoid(chatGiftBean.getSender().uid);
        $jacocoInit[2109] = true;
        senderBean.setName(chatGiftBean.getSender().name);
        $jacocoInit[2110] = true;
        sendGiftInfoBean.setSender(senderBean);
        $jacocoInit[2111] = true;
        // getVgift_info must be non-null for the effect count, although the same value is stored
        // above without a check.
        sendGiftInfoBean.setEffectNum(chatGiftBean.getVgift_info().getEffectNum());
        $jacocoInit[2112] = true;
        ContinuityGiftPlayBean playBean = ContinuityGiftPlayBean.fromSendGiftInfoBean(sendGiftInfoBean);
        // The manager is created on first use and then reused, so it stays bound to the
        // giftPlayView set at that time. The view must be set before the first gift arrives.
        if (this.giftPlayManager != null) {
            $jacocoInit[2113] = true;
        } else {
            $jacocoInit[2114] = true;
            this.giftPlayManager = new GiftContinuityGiftPlayManager(this.giftPlayView, 71);
            $jacocoInit[2115] = true;
        }
        // Gifts are queued on the one manager, so repeated gifts play through it in order instead
        // of each starting a new player.
        this.giftPlayManager.addGiftAnim(playBean);
        $jacocoInit[2116] = true;
    }


    /**
     * 加载消息的音频文件, 加载成功后交给播放
     */
    private boolean uploadMessageImage(final MomMessage message) {
        boolean[] $jacocoInit = $jacocoInit();
        // The flag stops a second download for the same message while one is running. The callback
        // clears it first, so a later call can retry even after a failure.
        if (message.isLoadingResourse) {
            $jacocoInit[1563] = true;
        } else {
            message.isLoadingResourse = true;
            $jacocoInit[1564] = true;
            DownloadCallback listener = new DownloadCallback() {
                private static transient boolean[] $jacocoData;

                {
                    boolean[] $jacocoInit = $jacocoInit();
                    $jacocoInit[0] = true;
                }

                @Override
                public void onResult(Object obj) {
                    boolean[] $jacocoInit = $jacocoInit();
                    onFileLoaded((File) obj);
                    $jacocoInit[13] = true;
                }

                public void onFileLoaded(File file) {
                    boolean[] $jacocoInit = $jacocoInit();
                    message.isLoadingResourse = false;
                    $jacocoInit[1] = true;
                    // If the screen is gone or finishing, the temp file is cleared without a toast
                    // or failure callback, so no UI is touched after the activity ends.
                    if (ChatActivity.this.getChatActivity() == null) {
                        $jacocoInit[2] = true;
                    } else {
                        if (!ChatActivity.this.getChatActivity().isFinishing()) {
                            // A null or missing file counts as a network failure: tempFile is
                            // cleared, a toast is shown and the listener is told the load failed.
                            if (file == null) {
                                $jacocoInit[5] = true;
                            } else {
                                if (file.exists()) {
                                    $jacocoInit[7] = true;
                                    ChatActivity.this.playLoadedAudio(message);
                                    $jacocoInit[8] = true;
                                    $jacocoInit[12] = true;
                                    return;
                                }
                                $jacocoInit[6] = true;
                            }
                            message.tempFile = null;
                            $jacocoInit[9] = true;
                            ToastUtil.showToast("当前无网络，请检查网络连接");
                            $jacocoInit[10] = true;
                            ChatActivity.this.getMessageListener().onLoadFailed(message);
                            $jacocoInit[11] = true;
                            $jacocoInit[12] = true;
                            return;
                        }
                        $jacocoInit[3] = true;
                    }
                    message.tempFile = null;
                    $jacocoInit[4] = true;
                }

                private static boolean[] $jacocoInit() {
                    boolean[] zArr = $jacocoData;
                    if (zArr == null) {
                        zArr = Offline.getProbes(2801159966831975094L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$37", 14);
                        $jacocoData = zArr;
                    }
                    return zArr;
                }
            };
            $jacocoInit[1565] = true;
            Object taskTag = getTaskTag();
            TaskExecutor.Task<Object, Object, File> task;
            // Type 20 messages load through the voice loader and all others through the audio
            // loader; both report back through the same callback.
            if (message.getType() == 20) {
                task = new LoadAudioFileVoiceThread(message, listener);
                $jacocoInit[1566] = true;
            } else {
                task = new LoadAudioFileThread(message, listener);
                $jacocoInit[1567] = true;
            }
            // The task carries this screen's task tag, which ties it to the activity's own group
            // of tasks.
            TaskExecutor.execute(2, taskTag, task);
            $jacocoInit[1568] = true;
        }
        // Returns false on every path, whether a download started or one was already running.
        $jacocoInit[1569] = true;
        return false;
    }


    /**
     * str is the text, i the message type and str2 the content source. The same text goes into
     * both the event and the content, as the notice messages do.
     */
    private void sendTextMessage(String str, int i, String str2) {
        boolean[] $jacocoInit = $jacocoInit();
        MomMessage reply = new MomMessage();
        $jacocoInit[1940] = true;
        reply.setAction("msg");
        $jacocoInit[1941] = true;
        reply.setFrom(HiGameKit.getInstance().getCurrentUserHiID());
        $jacocoInit[1942] = true;
        reply.setReceive(0);
        $jacocoInit[1943] = true;
        reply.setGoApiCheck(true);
        $jacocoInit[1944] = true;
        reply.setTo(this.remoteUid);
        $jacocoInit[1945] = true;
        RoomMessageEvent messageEvent = new RoomMessageEvent();
        $jacocoInit[1946] = true;
        messageEvent.setText(str);
        $jacocoInit[1947] = true;
        messageEvent.setContentSource(str2);
        $jacocoInit[1948] = true;
        reply.setContent(str);
        $jacocoInit[1949] = true;
        // The send time is the local device clock when the message is built.
        reply.setTime(System.currentTimeMillis());
        $jacocoInit[1950] = true;
        reply.setEvent(messageEvent);
        $jacocoInit[1951] = true;
        reply.setType(i);
        $jacocoInit[1952] = true;
        MessageDistributor.getInstance().sendMessage(reply);
        $jacocoInit[1953] = true;
        // The message is appended to the list right after it is handed to the distributor.
        appendMessage(reply);
        $jacocoInit[1954] = true;
    }

    private void checkPhotosForSpam(ArrayList<Photo> arrayList) {
        boolean[] $jacocoInit = $jacocoInit();
        if (!ListUtil.isNotEmpty(arrayList)) {
            $jacocoInit[2233] = true;
        } else {
            $jacocoInit[2234] = true;
            Iterator<Photo> it = arrayList.iterator();
            $jacocoInit[2235] = true;
            while (it.hasNext()) {
                final Photo next = it.next();
                $jacocoInit[2237] = true;
                // Photos with an empty tempPath are skipped without any notice to the user.
                if (StringUtils2.isEmpty(next.tempPath)) {
                    $jacocoInit[2238] = true;
                } else {
                    MDLog.e(TAG, "width = " + next.width + "height = " + next.height);
                    $jacocoInit[2239] = true;
                    Bitmap decodeFile = BitmapFactory.decodeFile(next.tempPath);
                    $jacocoInit[2240] = true;
                    // Each photo is checked on its own and sent from its callback, so photos may
                    // be sent in a different order from the list.
                    this.justice.predictSpam(decodeFile, new JusticeResult.OnSpamCallback() {
                        private static transient boolean[] $jacocoData;

                        {
                            boolean[] $jacocoInit = $jacocoInit();
                            $jacocoInit[0] = true;
                        }

                        @Override
                        public void onFailure(int i, String str) {
                            boolean[] $jacocoInit = $jacocoInit();
                            MDLog.e(ChatActivity.TAG, "ec = " + i + "msg = " + str);
                            $jacocoInit[7] = true;
                        }

                        @Override
                        public void onSpamCallback(Boolean bool, String str, JusticeResult.CommonResult commonResult) {
                            boolean[] $jacocoInit = $jacocoInit();
                            // A flagged photo shows a toast, with the reason appended when there
                            // is one, and is not sent. Only a photo that passes reaches sendPhoto.
                            if (bool.booleanValue()) {
                                $jacocoInit[1] = true;
                                if (StringUtils2.isNotEmpty(str)) {
                                    $jacocoInit[2] = true;
                                    ToastUtil.showMessage("您发送的照片不符合规范: " + str);
                                    $jacocoInit[3] = true;
                                } else {
                                    ToastUtil.showMessage("您发送的照片不符合规范");
                                    $jacocoInit[4] = true;
                                }
                            } else {
                                ChatActivity.this.sendPhoto(next);
                                $jacocoInit[5] = true;
                            }
                            $jacocoInit[6] = true;
                        }

                        private static boolean[] $jacocoInit() {
                            boolean[] zArr = $jacocoData;
                            if (zArr == null) {
                                zArr = Offline.getProbes(-4320818126593735481L, "com/pelrotia/matchmaker/hongniang/activity/chat/ChatActivity$49", 8);
                                $jacocoData = zArr;
                            }
                            return zArr;
                        }
                    });
                    $jacocoInit[2241] = true;
                }
            }
            $jacocoInit[2236] = true;
        }
        $jacocoInit[2242] = true;
    }
}
