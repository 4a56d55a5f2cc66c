package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.talvetra.baseroom.gift.widget.GiftPlayWholeView;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.audio.player.OnStateChangeListener;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.BannerBean;
import com.pelrotia.matchmaker.bean.ChargeBannerBean;
import com.pelrotia.matchmaker.bean.Info;
import com.pelrotia.matchmaker.bean.RouletteSwitchBean;
import com.pelrotia.matchmaker.bean.UserBaseInfo;
import com.pelrotia.matchmaker.bean.UserExtInfoBean;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.utils.UserExtInfoCache;
import com.pelrotia.matchmaker.hongniang.view.ChatRecycleView;
import com.pelrotia.matchmaker.hongniang.view.VideoListLayoutManager;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.GameInputPanel;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.innergoto.constant.CollectionUtils;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.util.MapUtil;
import com.pelrotia.matchmaker.util.UriUtil;
import com.pelrotia.matchmaker.view.banner.LogBannerRoom;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import org.json.JSONObject;
import org.libpag.PAGFile;
import org.libpag.PAGView;

@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity
        implements View.OnClickListener, OnMessageReceiveListener,
        SwipeRefreshLayout.OnRefreshListener, OnItemClickListener,
        MessageUtils.ChatMessageListener {
    private final String tag;

    public static final int NO_TYPE = 0;

    private LinearLayout headerLayout;
    private CircleImageView partnerAvatarView;
    private CircleImageView myAvatarView;
    private TextView countdownText;
    private int intimacyCount;
    private ImageView onlineIndicator;

    PAGView pagView;
    private QuickReplyWidgetManager quickReplyManager;

    private VideoListLayoutManager videoLayoutManager;
    private RecyclerView listView;
    private ChatRecycleView chatRecyclerView;
    private View emptyView;
    private ChatMessageAdapter messageAdapter;

    private ConstraintLayout headerLayout2;
    private ConstraintLayout rootLayout;
    private TextView countdownText2;

    private LinearLayout guideLayout;

    private TextView onlineStatusText;
    private GiftPlayWholeView giftPlayView;

    private String chatType;

    GameInputPanel inputPanel;
    private ImageView giftIcon;

    int intimacyLevel;
    private PAGView intimacyAnimView;
    private RelativeLayout topLayout;
    private TextView intimacyLevelText;
    private RecyclerView recyclerView;

    String remoteUid;
    private String roomId;
    private String roomMode;
    private String chatImNum;
    private String extraText;
    private String sessionId;
    private String innerSourceV2;

    String remoteAvatar;
    String remoteName;
    String remoteSex;

    private String fromSource;
    private ChatParameter chatPresenter;
    private String sessionId2;
    private String guideTaskType;
    private String autoAudioTelephone;
    private String autoChangeWx;
    private String autoInviteDating;
    private String chatRole;

    String chatTitle;

    private ImageView voiceButton;
    private View actionButton;
    private long countdownEndMillis;
    private int playSeconds;
    private ImageView faceButton;

    private LogBannerRoom bannerRoom;
    private boolean followed;

    protected File cacheDir;

    protected OnStateChangeListener audioPlayer2;
    Map extraParams;

    /**
     * Fills the chat state from the launch extras, falling back to the activity's own intent when
     * none is passed. Field names differ from their keys: sessionId holds "innerSource",
     * fromSource holds "sendText", guideTaskType holds "showGiftPanel", sessionId2 holds
     * "autoShowKeyboard" and chatRole holds "choicenessGreat".
     */
    private void initFromIntent(Intent intent) {
        if (intent == null) {
            intent = getIntent();
        }
        this.remoteUid = intent.getStringExtra("userProfileId");
        this.chatTitle = intent.getStringExtra("userProfileName");
        this.sessionId = intent.getStringExtra("innerSource");
        this.innerSourceV2 = intent.getStringExtra("innerSourceV2");
        this.remoteAvatar = intent.getStringExtra("userProfileAvatar");
        this.fromSource = intent.getStringExtra("sendText");
        this.guideTaskType = intent.getStringExtra("showGiftPanel");
        this.autoAudioTelephone = intent.getStringExtra("autoAudioTelephone");
        this.autoChangeWx = intent.getStringExtra("autoChangeWx");
        this.autoInviteDating = intent.getStringExtra("autoInviteDating");
        this.sessionId2 = intent.getStringExtra("autoShowKeyboard");
        this.chatRole = intent.getStringExtra("choicenessGreat");
        this.chatType = intent.getStringExtra("SESSION_TYPE");
        // Opening from a push marks the main tab as "push" on the shared kit instance.
        if ("push".equals(this.sessionId)) {
            HiGameKit.getInstance().mainTab = "push";
        }
        // The presenter is rebuilt on every call, so it only reflects the extras read just above.
        ChatParameter.Builder builder = new ChatParameter.Builder();
        ChatParameter.Builder withActivity = builder.withActivity(getChatActivity());
        String str = this.remoteUid;
        ChatParameter.Builder withUserProfileId = withActivity.withUserProfileId(str);
        String str2 = this.innerSourceV2;
        ChatParameter.Builder withFromPage = withUserProfileId.withFromPage(str2);
        String str3 = this.chatRole;
        ChatParameter.Builder withEntrySource = withFromPage.withEntrySource(str3);
        this.chatPresenter = withEntrySource.build();
    }

    private void updateUserInfo(JSONObject jSONObject) {
        boolean optBoolean = jSONObject.optBoolean("isFriend");
        this.remoteSex = jSONObject.optString("remoteSex");
        this.chatPresenter.setAccosted(optBoolean);
        this.chatPresenter.setCity(this.remoteSex);
        this.inputPanel.setIsFriend(optBoolean);
        // Gson parses into a Map here; findUnlockKey casts this map to LinkedTreeMap and depends
        // on it coming from this parse.
        this.extraParams = (Map) new Gson().fromJson(jSONObject.optString("unlockfunc"), Map.class);
        this.chatPresenter.setExtras(this.extraParams);
        this.chatPresenter.setGuarder(new Gson().fromJson(jSONObject.optString("guarder"), UserBaseInfo.Guarder.class));
        this.intimacyLevel = jSONObject.optInt("intimacyLv");
        this.chatPresenter.setPageSize(this.intimacyLevel);
        this.intimacyCount = jSONObject.optInt("intimacyVal");
        // optInt yields 0 for a missing field, so a response without "intimacyLv" takes the
        // no-intimacy branch.
        if (this.intimacyLevel > 0) {
            this.emptyView.setVisibility(8);
            this.actionButton.setVisibility(0);
            this.intimacyLevelText.setVisibility(0);
            this.intimacyLevelText.setText("" + this.intimacyLevel);
            this.intimacyAnimView.setComposition(PAGFile.Load(getResources().getAssets(), "pag/anim_intimacy_normal.pag"));
            this.intimacyAnimView.play();
            this.intimacyAnimView.setVisibility(0);
            ImageLoaderUtil.displayAvatar(this, HiGameKit.getInstance().getCurrentUserAvatar(), this.myAvatarView, HiGameKit.getInstance().getCurrentUserSex());
            ImageLoaderUtil.displayAvatar(this, this.remoteAvatar, this.partnerAvatarView, this.remoteSex);
        } else {
            this.intimacyAnimView.setVisibility(4);
            this.emptyView.setVisibility(0);
            this.actionButton.setVisibility(8);
        }
        boolean optBoolean2 = jSONObject.optBoolean("isFollow");
        this.followed = optBoolean2;
        // The adapter may not exist yet; the follow state is still kept in the followed field.
        if (this.messageAdapter != null) {
            this.messageAdapter.setFollowed(optBoolean2);
        }
        // The comparison is inclusive: a level equal to playSeconds already shows the gift icon
        // and logs the event.
        if (this.intimacyLevel >= this.playSeconds) {
            StatsReporter.logEventWithReason("Im_msg_wishes_show", "", "", "", "", this.remoteUid);
            this.giftIcon.setVisibility(0);
        } else {
            this.giftIcon.setVisibility(8);
        }
        loadChargeBanner();
        String optString = jSONObject.optString("taskShow");
        String optString2 = jSONObject.optString("taskPic");
        // The task button appears only when "taskShow" is exactly "1" and a picture URL is
        // present; otherwise its visibility is left unchanged.
        if (TextUtils.equals(optString, "1")) {
            if (!TextUtils.isEmpty(optString2)) {
                this.faceButton.setVisibility(0);
                ImageLoaderUtil.displayUrl(this, optString2, this.faceButton);
                this.faceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The target is read from the same JSON object when the button is clicked.
                        GotoUtils.openUri(ChatActivity.this, UriUtil.encodeGotoUrl(jSONObject.optString("taskGoto")));
                    }
                });
            }
        }
    }

    /**
     * Requests a random task reward. A non-zero "ec" shows "em" as a toast, but the task info is
     * reloaded on both success and error codes.
     */
    private void claimTaskReward() {
        Observable<String> drawRandomTaskReward = ApiHelper.getApiService().drawRandomTaskReward(this.remoteUid);
        Observable<String> compose = drawRandomTaskReward.compose(TheadHelper.applySchedulers());
        compose.subscribe(new Consumer<String>() {
            @Override
            public void accept(String str) throws Exception {
                JSONObject jSONObject = new JSONObject(str);
                int optInt = jSONObject.optInt("ec");
                String optString = jSONObject.optString("em");
                if (optInt != 0) {
                    ToastUtil.show(optString);
                }
                ChatActivity.this.loadRandomTaskInfo();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
                ToastUtil.show(th.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadChargeBanner() {
        if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
            return;
        }
        // zip emits only after both requests succeed. If either fails, only the stack trace is
        // printed and the banner stays as it was.
        Observable.zip(ApiHelper.getApiService().getRouletteSwitch("msgbanner", this.remoteUid, ""), ApiHelper.getApiService().getChargeBannerInfo(8), new BiFunction<BaseResponse<RouletteSwitchBean>, BaseResponse<ChargeBannerBean>, ChargeBannerBean>() {
            // Merges the roulette entry, when switched on, into the charge banner list.
            @Override
            public ChargeBannerBean apply(BaseResponse<RouletteSwitchBean> baseResponse, BaseResponse<ChargeBannerBean> baseResponse2) throws Exception {
                ChargeBannerBean chargeBannerBean;
                // Missing charge data becomes an empty list, so the roulette entry can still be
                // shown alone.
                if (baseResponse2 != null && baseResponse2.getData() != null) {
                    chargeBannerBean = baseResponse2.getData();
                } else {
                    chargeBannerBean = new ChargeBannerBean(new ArrayList<>());
                }
                if (baseResponse != null && baseResponse.getData() != null
                        && baseResponse.getData().getRouletteSwitch() == 1) {
                    if (StringUtils.isNotEmpty(baseResponse.getData().getRouletteImg())) {
                        // Young mode is checked again when the response arrives, since it may have
                        // changed after the request was sent.
                        if (!YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
                            BannerBean bannerBean = new BannerBean(baseResponse.getData().getRouletteImg(), baseResponse.getData().getRouletteGoto(), "-10000");
                            chargeBannerBean.getBannerConf().add(bannerBean);
                        }
                    }
                }
                return chargeBannerBean;
            }
        }).compose(TheadHelper.applySchedulers()).subscribe(new Consumer<ChargeBannerBean>() {
            @Override
            public void accept(ChargeBannerBean chargeBannerBean) throws Exception {
                if (chargeBannerBean != null) {
                    if (!CollectionUtils.isListEmpty(chargeBannerBean.getBannerConf())) {
                        // The banner view is looked up and initialised once. Later results only
                        // update its uid and list.
                        if (ChatActivity.this.bannerRoom == null) {
                            ChatActivity.this.bannerRoom = (LogBannerRoom) ChatActivity.this.findViewById(com.pelrotia.matchmaker.R.id.banner);
                            ChatActivity.this.bannerRoom.initBanner();
                            ChatActivity.this.bannerRoom.setVisibility(0);
                        }
                        ChatActivity.this.bannerRoom.setRemoteUid(ChatActivity.this.remoteUid);
                        ChatActivity.this.bannerRoom.setBannerListInfo(chargeBannerBean.getBannerConf());
                        return;
                    }
                }
                // An empty or missing list hides an already created banner.
                if (ChatActivity.this.bannerRoom != null) {
                    ChatActivity.this.bannerRoom.setVisibility(8);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
                th.printStackTrace();
            }
        });
    }

    /**
     * Shows up to three randomly chosen ";"-separated entries as quick replies, or hides the list
     * when there is nothing to show.
     */
    private void showRecommendInfos(String str) {
        if (StringUtils.isEmpty(str)) {
            this.listView.setVisibility(8);
        } else {
            String[] split = str.split(";");
            if (split == null) {
                this.listView.setVisibility(8);
                return;
            } else if (split.length == 0) {
                this.listView.setVisibility(8);
                return;
            } else {
                ArrayList arrayList = new ArrayList();
                // For example, 5 entries give 3 picks and 2 entries give both, in random order.
                int min = Math.min(3, split.length);
                Random random = new Random();
                HashSet hashSet = new HashSet();
                // Pick up to three distinct entries at random.
                while (hashSet.size() < min) {
                    int nextInt = random.nextInt(split.length);
                    int size = hashSet.size();
                    hashSet.add(Integer.valueOf(nextInt));
                    if (hashSet.size() != size) {
                        Info info = new Info(split[nextInt], split[nextInt], -1, 0, "", "1", 0, 0);
                        arrayList.add(info);
                    }
                }
                if (ListUtil.isEmpty(arrayList)) {
                    this.listView.setVisibility(8);
                } else {
                    showQuickReplyList(arrayList);
                }
            }
        }
    }

    /**
     * Applies the current user's avatar border to outgoing messages. Nothing is requested without
     * a user id, and an empty cache result leaves the adapter as it is.
     */
    private void loadUserExtInfo() {
        String currentUserHiID = HiGameKit.getInstance().getCurrentUserHiID();
        if (StringUtils.isEmpty(currentUserHiID)) {
            return;
        }
        UserExtInfoCache.getInstance().fetchUserInfo("chatId_" + currentUserHiID, new UserExtInfoCache.CacheCallback() {
            @Override
            public void onEmpty() {
            }

            @Override
            public void onLoaded(UserExtInfoBean userExtInfoBean) {
                ChatActivity.this.messageAdapter.setSelfIconBorder(userExtInfoBean.iconBorder, userExtInfoBean.iconUrl);
            }
        });
    }

    // Returns the key of the first unlock entry whose value contains the given text.
    private String findUnlockKey(String str) {
        // Returns the first match in the map's insertion order. Null or empty values are skipped,
        // and no params or no match give "".
        if (MapUtil.isEmpty(this.extraParams)) {
            return "";
        }
        LinkedTreeMap map = (LinkedTreeMap) this.extraParams;
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (StringUtils.isEmpty((CharSequence) entry.getValue())) {
                continue;
            }
            if (((String) entry.getValue()).contains(str)) {
                return (String) entry.getKey();
            }
        }
        return "";
    }

    private void updateRoomInfo(JSONObject jSONObject) {
        this.roomMode = jSONObject.optString("roomMode");
        // Remember whether a room id was already known before this update.
        boolean hadNoRoom = StringUtils.isEmpty(this.roomId);
        this.roomId = jSONObject.optString("roomid");
        this.chatImNum = jSONObject.optString("chatImNum");
        this.chatPresenter.setChatImNum(this.chatImNum);
        String iconBorder = jSONObject.optString("iconBorder");
        String iconUrl = jSONObject.optString("iconUrl");
        if (hadNoRoom && StringUtils.isNotEmpty(this.roomId)) {
            StatsReporter.logEvent("p_message_room");
        }
        String lastOnlineTime = jSONObject.optString("lastOnlineTime");
        if (StringUtils.isNotEmpty(lastOnlineTime)) {
            // Only an exact match with the online marker shows the indicator. Any other non-empty
            // value is shown as the last-seen text.
            if ("\u5728\u7ebf".equals(lastOnlineTime)) {
                this.onlineIndicator.setVisibility(0);
                this.onlineStatusText.setText("\u5728\u7ebf");
            } else {
                this.onlineIndicator.setVisibility(8);
                this.onlineStatusText.setText(lastOnlineTime);
            }
        } else {
            // An empty or missing "lastOnlineTime" shows the offline text.
            this.onlineIndicator.setVisibility(8);
            this.onlineStatusText.setText("\u79bb\u7ebf");
        }
        // Room info is stored in the fields even when the adapter is not yet created; the adapter
        // only gets it if it exists now.
        if (this.messageAdapter != null) {
            this.messageAdapter.setRoomInfo(this.roomId, this.roomMode);
            this.messageAdapter.setRemoteIconBorder(iconBorder, iconUrl);
        }
    }
}
