package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvetra.momo.audio.recorder.AudioRecorder;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.AppDirectories;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.PermissionDescBean;
import com.pelrotia.matchmaker.bean.PermissionType;
import com.pelrotia.matchmaker.bean.ShowPermissionDesc;
import com.pelrotia.matchmaker.bean.TextShortCutBean;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.framework.file.MomoDir;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.FeedCameraActivity;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatSender;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.bean.ProcessPayMessage;
import com.pelrotia.matchmaker.hongniang.bean.SingleChatBottomBean;
import com.pelrotia.matchmaker.hongniang.callback.MessageDistributor;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ReportDialogFragment;
import com.pelrotia.matchmaker.hongniang.fragment.top.ChatTopFragment;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.view.dialog.ChatTypeBottomAlertListDialog;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.GameInputPanel;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Private chat screen, reachable through the "/chat/private" route; it listens for clicks, refresh
 * pulls, list item clicks and incoming messages.
 */
@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener, OnMessageReceiveListener,
        SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, MessageUtils.ChatMessageListener {
    private static final String TAG;
    private ExoPlayer exoPlayer;
    private ChatMessageAdapter messageAdapter;
    private String pendingContent;
    private CircleImageView partnerAvatarView;
    private String auctionId;
    int intimacyLevel;
    private ImageView closeButton;
    LinearLayout shortcutLayout;
    String remoteUid;
    private RelativeLayout headerLayout;
    ChatTopFragment topFragment;
    private boolean isForeground;
    private View emptyView;
    /**
     * Read from "userRealPersonStatus" in applyUserStatus; any value other than 1 shows the
     * real-person tip, and 1 or 3 unlocks shortcuts for users who are not men.
     */
    private int realPersonStatus;
    GameInputPanel inputPanel;
    private ChatTypeBottomAlertListDialog bottomDialog;
    private ChatParameter chatPresenter;
    private ProcessPayMessage payMessage;
    private boolean followed;
    String textContent;
    ChatSender chatSender;
    private String isMatchMaker;
    private String remoteTuid;
    private ImageView voiceButton;
    private int chatType;
    private RecyclerView listView;
    /**
     * Set to 1 when the server returned quick-reply entries and to 0 when it returned none; a
     * failed request leaves it unchanged.
     */
    private int pageIndex2;
    Disposable loadDisposable;
    protected File cacheDir;
    protected AudioRecorder audioRecorder;
    private String[] loveRoomConditions;
    private String lastContent;
    private int tipCount;
    private boolean mJump;
    private RecyclerView.OnScrollListener scrollListener;
    private QuickReplyWidgetManager quickReplyManager;

    /**
     * State is refreshed before data, and only then is the handler message sent, so whatever
     * handles 10020 runs after both refresh calls have been made.
     */
    private void refreshTopAndList() {
        boolean[] zArr = $jacocoInit();
        getChatManager().refreshState();
        zArr[1578] = true;
        getChatManager().refreshData();
        zArr[1579] = true;
        mHandler.sendEmptyMessage(10020);
        zArr[1580] = true;
    }

    /**
     * Stops before releasing, then clears the field, so a second call does nothing and no later
     * code can reach a released player.
     */
    private void stopAndReleasePlayer() {
        boolean[] probes = $jacocoInit();
        Player player = exoPlayer;
        if (player == null) {
            probes[940] = true;
        } else {
            probes[941] = true;
            player.stop();
            probes[942] = true;
            exoPlayer.release();
            exoPlayer = null;
            probes[943] = true;
        }
        probes[944] = true;
    }

    /**
     * The dialog is shown only when newInstance returns one.
     */
    private void showReportDialog() {
        boolean[] zArr = $jacocoInit();
        BaseDialogFragment baseDialogFragment = ReportDialogFragment.companion.newInstance(remoteUid);
        if (baseDialogFragment == null) {
            zArr[1730] = true;
        } else {
            zArr[1731] = true;
            baseDialogFragment.show(getSupportFragmentManager());
            zArr[1732] = true;
        }
        zArr[1733] = true;
    }

    /**
     * Asks for camera, then read storage, then write storage, one after another.
     */
    private void requestCameraPermissions() {
        boolean[] zArr = $jacocoInit();
        RxPermissions rxPermissions = new RxPermissions(this);
        zArr[2223] = true;
        // The three requests are only built here; each one is made when its place in the chain
        // below is subscribed.
        Observable r = rxPermissions.requestEach("android.permission.CAMERA");
        zArr[2224] = true;
        Observable r2 = rxPermissions.requestEach("android.permission.READ_EXTERNAL_STORAGE");
        zArr[2225] = true;
        Observable r3 = rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE");
        zArr[2226] = true;
        // The camera explanation is posted only when the permission is not already held, so a
        // granted permission shows no extra prompt.
        if (rxPermissions.isGranted("android.permission.CAMERA")) {
            zArr[2227] = true;
        } else {
            zArr[2228] = true;
            EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_CAMERA));
            zArr[2229] = true;
        }
        // Read storage is requested only after camera access is granted; a denial posts
        // ShowPermissionDesc(false) instead.
        Observable readRequest = r.flatMap((Function<Permission, ObservableSource>) permission -> {
            boolean[] probes = $jacocoInit();
            if (permission.granted) {
                probes[2333] = true;
                if (rxPermissions.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    probes[2334] = true;
                } else {
                    probes[2335] = true;
                    EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE));
                    probes[2336] = true;
                }
                probes[2337] = true;
                return r2;
            }
            EventBus.getDefault().post(new ShowPermissionDesc(false));
            probes[2338] = true;
            return null;
        });
        // Write storage is requested only after read storage is granted, following the same
        // pattern one step later.
        Function writeRequest = (Function<Permission, ObservableSource>) permission -> {
            boolean[] probes = $jacocoInit();
            if (permission.granted) {
                probes[2327] = true;
                if (rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    probes[2328] = true;
                } else {
                    probes[2329] = true;
                    EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_STORAGE));
                    probes[2330] = true;
                }
                probes[2331] = true;
                return r3;
            }
            EventBus.getDefault().post(new ShowPermissionDesc(false));
            probes[2332] = true;
            return null;
        };
        zArr[2230] = true;
        Observable V = readRequest.flatMap(writeRequest);
        PermissionResultObserver permissionResultObserver2 = new PermissionResultObserver(this);
        zArr[2231] = true;
        // The final permission result of the chain goes to PermissionResultObserver.
        V.subscribe(permissionResultObserver2);
        zArr[2232] = true;
    }

    @SuppressLint("CheckResult")
    private void loadShortCutMessages() {
        boolean[] zArr = $jacocoInit();
        HashMap<String, Object> hashMap = new HashMap<>();
        zArr[1758] = true;
        hashMap.put("xx", "xx");
        zArr[1759] = true;
        Observable observable = ApiHelper.getApiService().imChatShortCutMsg(hashMap);
        zArr[1760] = true;
        Observable compose = observable.compose(TheadHelper.applySchedulers());
        zArr[1761] = true;
        Observable compose2 = compose.compose(ResponseTransformer.handleResult());
        // A non-empty server list is shown as quick replies; an empty one falls back to
        // setupQuickMessage.
        Consumer consumer = (Consumer<TextShortCutBean>) textShortCutBean -> {
            boolean[] probes = $jacocoInit();
            if (ListUtil.isNotEmpty(textShortCutBean.getInfo())) {
                pageIndex2 = 1;
                probes[2405] = true;
                showQuickReplyList(textShortCutBean.getInfo());
                probes[2406] = true;
            } else {
                pageIndex2 = 0;
                probes[2407] = true;
                setupQuickMessage();
                probes[2408] = true;
            }
            probes[2409] = true;
        };
        // On failure only the list view is hidden; no fallback list is built.
        Consumer consumer2 = (Consumer<Throwable>) th -> {
            boolean[] probes = $jacocoInit();
            listView.setVisibility(View.GONE);
            probes[2404] = true;
        };
        zArr[1762] = true;
        compose2.subscribe(consumer, consumer2);
        zArr[1763] = true;
    }

    /**
     * Creates an empty timestamped JPEG, for example "IMG_1700000000000.jpg", and passes its path
     * to the camera with request code 102.
     */
    final void startCameraCapture() {
        boolean[] probes = $jacocoInit();
        File file = null;
        try {
            probes[2212] = true;
            File dir = AppDirectories.getDirectory(MomoDir.TALVETRA_AVATAR_THUMB);
            probes[2213] = true;
            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
            file = new File(dir, fileName);
            probes[2214] = true;
            if (file.exists()) {
                probes[2215] = true;
            } else {
                probes[2216] = true;
                file.createNewFile();
                probes[2217] = true;
            }
            probes[2218] = true;
        } catch (Exception e) {
            probes[2219] = true;
            e.printStackTrace();
            probes[2220] = true;
        }
        // The camera opens only if a File object was built; if createNewFile throws after that,
        // the camera still receives the path.
        if (file == null) {
            probes[2221] = true;
            return;
        }
        FeedCameraActivity.LAUNCHER.startForResult(getChatActivity(), file.getAbsolutePath(), 102, true);
        probes[2222] = true;
    }

    /**
     * Missing keys read as 0 for the ints and as an empty string for isMatchMaker and pickUpFirst.
     */
    private void applyUserStatus(JSONObject jSONObject) {
        boolean[] probes = $jacocoInit();
        int status = this.realPersonStatus = jSONObject.optInt("userRealPersonStatus");
        probes[763] = true;
        // The real-person status itself is what gets passed to setPageIndex.
        this.chatPresenter.setPageIndex(status);
        probes[764] = true;
        this.chatType = jSONObject.optInt("chatType");
        probes[765] = true;
        this.isMatchMaker = jSONObject.optString("isMatchMaker");
        probes[766] = true;
        this.chatPresenter.setSource(jSONObject.optString("pickUpFirst"));
        ChatMessageAdapter adapter = messageAdapter;
        boolean z = false;
        if (adapter == null) {
            probes[767] = true;
        } else {
            probes[768] = true;
            boolean showTip;
            if (this.realPersonStatus != 1) {
                probes[769] = true;
                showTip = true;
            } else {
                probes[770] = true;
                showTip = false;
            }
            adapter.setShowRealPersonTip(showTip);
            probes[771] = true;
        }
        if (this.inputPanel == null) {
            probes[772] = true;
        } else {
            probes[773] = true;
            // Men always have shortcuts unlocked, whatever their real-person status.
            if (HiGameKit.getInstance().getCurrentUserIsMan()) {
                probes[774] = true;
                this.inputPanel.setShortCutUnlock(true);
                probes[775] = true;
            } else {
                GameInputPanel inputPanel = this.inputPanel;
                int currentStatus = this.realPersonStatus;
                // Shortcuts are unlocked for status 1 or 3
                if (currentStatus == 1) {
                    probes[776] = true;
                    probes[778] = true;
                    z = true;
                } else if (currentStatus != 3) {
                    probes[779] = true;
                } else {
                    probes[777] = true;
                    probes[778] = true;
                    z = true;
                }
                inputPanel.setShortCutUnlock(z);
                probes[780] = true;
            }
        }
        probes[781] = true;
    }

    /**
     * Both times are formatted with the same "MM-dd" pattern in the default time zone, so only
     * month and day are compared.
     */
    private boolean isSameDay(long timestamp) {
        boolean[] zArr = $jacocoInit();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        zArr[937] = true;
        String format = simpleDateFormat.format(new Date());
        zArr[938] = true;
        boolean equals = format.equals(simpleDateFormat.format(Long.valueOf(timestamp)));
        zArr[939] = true;
        return equals;
    }

    @SuppressLint("CheckResult")
    private void handleInviteCard(MomMessage momMessage, int i) {
        boolean[] zArr = $jacocoInit();
        // An empty status means the invite is still open and is accepted here
        if (StringUtils2.isEmpty(momMessage.getContentDes())) {
            zArr[2270] = true;
            LogEventUtils.logEventSimple("c_invitefocus_card_agree");
            zArr[2271] = true;
            ProgressUtils.show(getChatActivity());
            zArr[2272] = true;
            HashMap<String, Object> hashMap = new HashMap<>();
            zArr[2273] = true;
            hashMap.put("action", "allowInviteFollow");
            zArr[2274] = true;
            hashMap.put("fromUid", HiGameKit.getInstance().getCurrentUserHiID());
            zArr[2275] = true;
            hashMap.put("toUid", this.remoteUid);
            zArr[2276] = true;
            Observable observable = ApiHelper.getApiService().generalApi(hashMap);
            zArr[2277] = true;
            Observable compose = observable.compose(TheadHelper.applySchedulers());
            zArr[2278] = true;
            Observable compose2 = compose.compose(ResponseTransformer.handleResult());
            // On success the card is marked "1" and inserted again, so the stored message no
            // longer reads as an open invite.
            Consumer consumer = response -> {
                boolean[] probes = $jacocoInit();
                ProgressUtils.dismiss();
                probes[2320] = true;
                momMessage.setContentDes("1");
                probes[2321] = true;
                MessageDistributor.getInstance().insertMessage(momMessage);
                probes[2322] = true;
                this.chatPresenter.setAccosted(true);
                followed = true;
                ChatMessageAdapter adapter = messageAdapter;
                if (adapter == null) {
                    probes[2323] = true;
                } else {
                    probes[2324] = true;
                    adapter.setFollowed(true);
                    probes[2325] = true;
                }
                LogEventUtils.logEventSimple("p_invitefocus_card_agree_success");
                probes[2326] = true;
            };
            // A failure only hides the progress; contentDes stays empty, so tapping again sends
            // the request again.
            Consumer consumer2 = (Consumer<Throwable>) th -> {
                boolean[] probes = $jacocoInit();
                ProgressUtils.dismiss();
                probes[2319] = true;
            };
            zArr[2279] = true;
            compose2.subscribe(consumer, consumer2);
            zArr[2280] = true;
            zArr[2281] = true;
        } else {
            if (StringUtils2.isEqual("3", momMessage.getContentDes())) {
                zArr[2282] = true;
            } else {
                zArr[2283] = true;
                if (!StringUtils2.isEqual("1", momMessage.getContentDes())) {
                    zArr[2284] = true;
                    zArr[2289] = true;
                    return;
                }
                if (this.followed) {
                    zArr[2285] = true;
                    zArr[2289] = true;
                    return;
                }
                zArr[2286] = true;
            }
            LogEventUtils.logEventSimple("c_invitefocus_card_focus");
            zArr[2287] = true;
            followUser(true);
            zArr[2288] = true;
        }
        zArr[2289] = true;
    }

    /**
     * Items are added in the order they appear in the panel: love room, gift, amusement park,
     * guard, shortcut, auction.
     */
    private void buildMoreFunctions(int wildCatecory, int shortcut, int yxyCate, int loveRoomCate, String yxyUrl) {
        boolean[] $jacocoInit = $jacocoInit();
        List<SingleChatBottomBean> obtain = new ArrayList<>();
        // Only a value of exactly 1 adds the love-room item.
        if (loveRoomCate != 1) {
            $jacocoInit[637] = true;
        } else {
            $jacocoInit[638] = true;
            SingleChatBottomBean singleChatBottomBean = new SingleChatBottomBean();
            singleChatBottomBean.type = 109;
            singleChatBottomBean.resId = com.pelrotia.matchmaker.R.drawable.single_chat_input_ic_loveroom;
            singleChatBottomBean.text = "真爱小屋";
            singleChatBottomBean.textColor = "#9A9EB9";
            $jacocoInit[639] = true;
            obtain.add(singleChatBottomBean);
            $jacocoInit[640] = true;
        }
        // The gift entry is left out whenever the recharge entry is hidden.
        if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
            $jacocoInit[641] = true;
        } else {
            $jacocoInit[642] = true;
            SingleChatBottomBean singleChatBottomBean2 = new SingleChatBottomBean();
            singleChatBottomBean2.type = 103;
            singleChatBottomBean2.resId = com.pelrotia.matchmaker.R.drawable.ic_panel_gift_check;
            singleChatBottomBean2.text = "送礼物";
            singleChatBottomBean2.textColor = "#FF5B92";
            $jacocoInit[643] = true;
            obtain.add(singleChatBottomBean2);
            $jacocoInit[644] = true;
        }
        // The amusement-park item needs yxyCate of 1 and the recharge entry not hidden.
        if (yxyCate != 1) {
            $jacocoInit[645] = true;
        } else if (YoungModeUtil.INSTANCE.isHideRechargeEnter()) {
            $jacocoInit[646] = true;
        } else {
            $jacocoInit[647] = true;
            SingleChatBottomBean singleChatBottomBean3 = new SingleChatBottomBean();
            singleChatBottomBean3.type = 104;
            singleChatBottomBean3.resId = com.pelrotia.matchmaker.R.drawable.single_chat_input_ic_cube;
            singleChatBottomBean3.text = "游乐园";
            singleChatBottomBean3.textColor = "#9A9EB9";
            // Any exception, for example from a null yxyUrl, leaves funGoto set to the raw yxyUrl.
            try {
                $jacocoInit[648] = true;
                if (StringUtils2.isEmpty(remoteUid)) {
                    singleChatBottomBean3.funGoto = yxyUrl;
                    $jacocoInit[649] = true;
                } else {
                    // Put remoteUid first into the query of the wrapped page URL
                    String pageUrl = yxyUrl.replace("goto://WebView_Page_Protocol?sourceURL=", "");
                    $jacocoInit[650] = true;
                    String targetUrl;
                    if (pageUrl.contains("?")) {
                        $jacocoInit[651] = true;
                        int indexOf = pageUrl.indexOf("?");
                        $jacocoInit[652] = true;
                        if (indexOf == pageUrl.length() - 1) {
                            $jacocoInit[653] = true;
                            targetUrl = pageUrl + "remoteUid=" + remoteUid;
                            $jacocoInit[654] = true;
                        } else {
                            int queryStart = indexOf + 1;
                            targetUrl = pageUrl.substring(0, queryStart) + "remoteUid=" + remoteUid + "&" + pageUrl.substring(queryStart);
                            $jacocoInit[655] = true;
                        }
                        $jacocoInit[656] = true;
                    } else {
                        targetUrl = pageUrl + "?remoteUid=" + remoteUid;
                        $jacocoInit[657] = true;
                    }
                    // The wrapper prefix is always added back, even if yxyUrl did not start with
                    // it.
                    singleChatBottomBean3.funGoto = "goto://WebView_Page_Protocol?sourceURL=" + targetUrl;
                    $jacocoInit[658] = true;
                }
                $jacocoInit[659] = true;
            } catch (Exception e) {
                singleChatBottomBean3.funGoto = yxyUrl;
                $jacocoInit[660] = true;
            }
            obtain.add(singleChatBottomBean3);
            $jacocoInit[661] = true;
        }
        // This item is added when wildCatecory is 0, the opposite of the flags checked around it.
        if (wildCatecory != 0) {
            $jacocoInit[662] = true;
        } else {
            $jacocoInit[663] = true;
            SingleChatBottomBean singleChatBottomBean4 = new SingleChatBottomBean();
            singleChatBottomBean4.type = 105;
            singleChatBottomBean4.resId = com.pelrotia.matchmaker.R.drawable.single_chat_input_ic_ward;
            singleChatBottomBean4.text = "守护";
            singleChatBottomBean4.textColor = "#9A9EB9";
            $jacocoInit[664] = true;
            obtain.add(singleChatBottomBean4);
            $jacocoInit[665] = true;
        }
        if (shortcut != 1) {
            $jacocoInit[666] = true;
        } else {
            $jacocoInit[667] = true;
            SingleChatBottomBean singleChatBottomBean5 = new SingleChatBottomBean();
            singleChatBottomBean5.type = 102;
            singleChatBottomBean5.resId = com.pelrotia.matchmaker.R.drawable.single_chat_input_ic_shortcut;
            singleChatBottomBean5.text = "快捷消息";
            singleChatBottomBean5.textColor = "#9A9EB9";
            $jacocoInit[668] = true;
            obtain.add(singleChatBottomBean5);
            $jacocoInit[669] = true;
        }
        // The auction item needs both a non-empty auctionId and a non-empty remoteUid.
        if (TextUtils.isEmpty(auctionId)) {
            $jacocoInit[670] = true;
        } else if (!StringUtils2.isNotEmpty(remoteUid)) {
            $jacocoInit[671] = true;
        } else {
            $jacocoInit[672] = true;
            SingleChatBottomBean singleChatBottomBean6 = new SingleChatBottomBean();
            singleChatBottomBean6.type = 110;
            singleChatBottomBean6.resId = com.pelrotia.matchmaker.R.drawable.single_chat_input_ic_auction;
            singleChatBottomBean6.text = "抢拍关系";
            singleChatBottomBean6.textColor = "#9A9EB9";
            $jacocoInit[673] = true;
            // remoteUid is the last query value and comes before the "#/otherGx" fragment, so the
            // fragment must stay at the end.
            singleChatBottomBean6.funGoto = "goto://WebView_Page_Protocol?sourceURL=https://vip.app.example/fep/app/fep-mk/matchmaker-sharePage/auction.html?_bid=1000630&_ui_mode=1&_ui_status_bar=1&_no_full_screen=1&remoteUid="
                    + remoteUid + "#/otherGx";
            $jacocoInit[674] = true;
            obtain.add(singleChatBottomBean6);
            $jacocoInit[675] = true;
        }
        // The list replaces the panel's functions even when empty.
        inputPanel.setMoreFunctions(obtain);
        $jacocoInit[676] = true;
    }
}
