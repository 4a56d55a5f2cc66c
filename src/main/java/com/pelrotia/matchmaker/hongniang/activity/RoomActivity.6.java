package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.cosmos.mdlog.MDLog;
import com.cosmos.photon.im.PhotonIMClient;
import com.cosmos.photon.im.PhotonIMMessage;
import com.cosmos.photon.im.messagebody.PhotonIMTextBody;
import com.google.gson.Gson;
import com.talvetra.baseroom.gift.widget.VideoEffectView;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.svgaplayer.bean.InsertImgBean;
import com.talvetra.svgaplayer.bean.InsertTextBean;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.AppContextHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GiftListResponse;
import com.pelrotia.matchmaker.bean.GuardGIftBean;
import com.pelrotia.matchmaker.bean.LoverBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.OnlineAdapter;
import com.pelrotia.matchmaker.hongniang.mvp.room.contract.RoomContract;
import com.pelrotia.matchmaker.hongniang.socket.room.ImMessageFactory;
import com.pelrotia.matchmaker.hongniang.socket.room.ImSendManager;
import com.pelrotia.matchmaker.hongniang.view.hongniang.VideoWindowView;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.AvatarUtil;
import com.pelrotia.matchmaker.util.ListUtils;
import com.pelrotia.matchmaker.util.MapUtil;
import com.pelrotia.matchmaker.util.StatisticsUtil;
import com.pelrotia.matchmaker.util.StringUtil;
import com.pelrotia.matchmaker.view.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;
import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * 房间页
 *
 */
public class RoomActivity extends AppCompatActivity implements RoomContract.View2, View.OnClickListener {

    public static final int MSG_CODE_513 = 513;
    public static final int CODE_MESSAGE = 535;
    private static final int MSG_CODE_510 = 510;

    public static final int MSG_CODE_521 = 521;

    private RelativeLayout emptyRoomLayout;
    String roomId;


    RoomContract.Presenter presenter;

    private OnlineAdapter onlineAdapter;

    private View angelComingParent;

    private MomoSVGAImageView svgaView;
    private ImageView applyImageView;



    private String currentUserId;
    private ImageView closeIcon;
    /**
     * Keyed by seat "0", "1" and "2". sendGift2 matches an entry's uid against remoteId.
     */
    Map<String, RoomResponse.RoomSeatInfosBean> seatInfoMap;
    /**
     * Pending mention, read through its "name" and "uid" keys. sendRoomMessage empties it after
     * each send that had one.
     */
    private Map<String, String> atUserInfo;

    TextView countText2;
    private LinearLayout  bottomLayout;

    private VideoWindowView femanVideoView;
    private VideoWindowView manVideoView;
    private VideoWindowView hongniangVideoView;
    private View emptyBubble;

    private TextView roomIdText;

    private static final int CODE_ROOM_LEAVE = 511;

    private ImageView appraiseButton;
    private VideoEffectView videoEffectView;

    RoomResponse roomResponse;

    private LinkedList<GuardGIftBean> guardGiftQueue;
    private static final int CODE_ROOM_STATE = 509;


    /**
     * 使用礼物列表中的第一个礼物送礼
     */
    @SuppressLint("CheckResult")
    final void sendGift2(BaseResponse<GiftListResponse> response, int sendForm, String subjectId, String remoteId, int role) {
        boolean[] $jacocoInit = $jacocoInit();
        // A non-zero code, or an empty list in the first gift group, shows the server message and
        // sends nothing. Only the first gift of the first group is ever sent, with num fixed at 1.
        if (response.getCode() != 0) {
            $jacocoInit[999] = true;
            ToastUtil.show(response.getMsg());
            $jacocoInit[1023] = true;
        } else if (!ListUtils.isNotEmpty(response.getData().gift_list.get(0).list)) {
            $jacocoInit[1000] = true;
            ToastUtil.show(response.getMsg());
            $jacocoInit[1023] = true;
        } else {
            $jacocoInit[1001] = true;
            LoadingHelper.show(this);
            $jacocoInit[1002] = true;
            Map<String, Object> params = new HashMap<>();
            $jacocoInit[1003] = true;
            Map<String, Object> extMap = new HashMap<>();
            $jacocoInit[1004] = true;
            extMap.put("sceneType", subjectId);
            $jacocoInit[1005] = true;
            extMap.put("host_id", remoteId);
            $jacocoInit[1006] = true;
            extMap.put("to_role", Integer.valueOf(role));
            // _ab_strategy_ is added only when the config map exists and holds a non-empty String
            // under ab_strategy. Otherwise the key is left out of ext.
            if (AppContextHolder.configMap == null) {
                $jacocoInit[1007] = true;
            } else {
                $jacocoInit[1008] = true;
                Object abStrategy = AppContextHolder.configMap.get("ab_strategy");
                if (!(abStrategy instanceof String)) {
                    $jacocoInit[1009] = true;
                } else {
                    $jacocoInit[1010] = true;
                    if (!StringUtil.isNotEmpty((String) abStrategy)) {
                        $jacocoInit[1011] = true;
                    } else {
                        $jacocoInit[1012] = true;
                        extMap.put("_ab_strategy_", abStrategy);
                        $jacocoInit[1013] = true;
                    }
                }
            }
            // This is a value from 0 to 999,999,999 inclusive, drawn fresh for each send.
            extMap.put("generate_id", Integer.valueOf(new Random().nextInt(1000000000)));
            $jacocoInit[1014] = true;
            params.put("remote_id", remoteId);
            $jacocoInit[1015] = true;
            params.put("category", Integer.valueOf(sendForm));
            $jacocoInit[1016] = true;
            params.put("gift_id", response.getData().gift_list.get(0).list.get(0).id);
            $jacocoInit[1017] = true;
            String str = roomId;
            params.put("scene_id", str);
            $jacocoInit[1018] = true;
            params.put("num", 1);
            $jacocoInit[1019] = true;
            // ext is sent as a JSON string inside params, not as a nested map.
            params.put("ext", new Gson().toJson(extMap));
            $jacocoInit[1020] = true;
            Observable subscribe = ApiHelper.getGiftService().sendGift(params).compose(TheadHelper.applySchedulers());
            Consumer<BaseResponse> consumer = sendGiftBeanBaseResponse -> {
                boolean[] probes = $jacocoInit();
                // Both the success and error consumers dismiss the loading dialog first, so the
                // dialog opened above closes on every outcome.
                LoadingHelper.dismiss();
                probes[1122] = true;
                if (sendGiftBeanBaseResponse.getCode() == 0) {
                    int i;
                    // On success, 11002 hides the prompt for remoteId and 11004 only writes a log
                    // line. Other forms do nothing more.
                    if (sendForm == 11002) {
                        probes[1123] = true;
                        ToastUtil.show(RoomActivity.this.getString(R.string.apply_add_friend));
                        probes[1124] = true;
                        // 0 is View.VISIBLE and 8 is View.GONE. In an empty room the apply button
                        // and bubble are hidden instead of a seat's prompt.
                        if (emptyRoomLayout.getVisibility() == 0) {
                            probes[1125] = true;
                            applyImageView.setVisibility(8);
                            probes[1126] = true;
                            emptyBubble.setVisibility(8);
                            probes[1127] = true;
                        } else {
                            Iterator<Map.Entry<String, RoomResponse.RoomSeatInfosBean>> it2 = seatInfoMap.entrySet().iterator();
                            probes[1128] = true;
                            while (it2.hasNext()) {
                                Map.Entry<String, RoomResponse.RoomSeatInfosBean> seatInfoBeanEntry = it2.next();
                                probes[1129] = true;
                                if (seatInfoBeanEntry.getValue().getUid().equals(remoteId)) {
                                    probes[1130] = true;
                                    // A one-character key's hashCode equals its character code, so
                                    // 48, 49 and 50 select "0", "1" and "2". The equals check then
                                    // sends any other key with the same hash to -1.
                                    switch (seatInfoBeanEntry.getKey().hashCode()) {
                                        case 48:
                                            if (seatInfoBeanEntry.getKey().equals("0")) {
                                                probes[1133] = true;
                                                i = 0;
                                                break;
                                            } else {
                                                probes[1132] = true;
                                                i = -1;
                                                break;
                                            }
                                        case 49:
                                            if (seatInfoBeanEntry.getKey().equals("1")) {
                                                probes[1135] = true;
                                                i = 1;
                                                break;
                                            } else {
                                                probes[1134] = true;
                                                i = -1;
                                                break;
                                            }
                                        case 50:
                                            if (seatInfoBeanEntry.getKey().equals("2")) {
                                                probes[1137] = true;
                                                i = 2;
                                                break;
                                            } else {
                                                probes[1136] = true;
                                                i = -1;
                                                break;
                                            }
                                        default:
                                            probes[1131] = true;
                                            i = -1;
                                            break;
                                    }
                                    // Seat "0" maps to hongniangVideoView, "1" to manVideoView and
                                    // "2" to femanVideoView. Any other key hides nothing.
                                    switch (i) {
                                        case 0:
                                            hongniangVideoView.setTvAddAttentionVisibility(8);
                                            probes[1139] = true;
                                            break;
                                        case 1:
                                            manVideoView.setTvAddAttentionVisibility(8);
                                            probes[1140] = true;
                                            break;
                                        case 2:
                                            femanVideoView.setTvAddAttentionVisibility(8);
                                            probes[1141] = true;
                                            break;
                                        default:
                                            probes[1138] = true;
                                            break;
                                    }
                                    probes[1142] = true;
                                    // The loop stops at the first seat whose uid matches remoteId,
                                    // so at most one video view changes per gift.
                                    return;
                                }
                                probes[1143] = true;
                            }
                            probes[1144] = true;
                        }
                    } else if (sendForm != 11004) {
                        probes[1145] = true;
                    } else {
                        probes[1146] = true;
                        MDLog.i("RoomActivity", "男性用户上座");
                        probes[1147] = true;
                    }
                } else if (sendGiftBeanBaseResponse.getCode() == 508) {
                    probes[1148] = true;
                    showRechargeDialog(sendForm, response.getData().gift_list.get(0).list.get(0).price, subjectId);
                    probes[1149] = true;
                } else {
                    ToastUtil.show(sendGiftBeanBaseResponse.getMsg());
                    probes[1150] = true;
                }
                probes[1151] = true;
            };
            Consumer<Throwable> throwable = throwable1 -> {
                boolean[] probes = $jacocoInit();
                LoadingHelper.dismiss();
                // Unknown host and socket timeout share the no-network toast. ApiException shows
                // its display message. Any other error shows nothing once the dialog is closed.
                if (throwable1 instanceof UnknownHostException) {
                    probes[1115] = true;
                    ToastUtil.show("当前无网络，请检查网络连接");
                    probes[1117] = true;
                } else if (throwable1 instanceof SocketTimeoutException) {
                    probes[1116] = true;
                    ToastUtil.show("当前无网络，请检查网络连接");
                    probes[1117] = true;
                } else if (!(throwable1 instanceof ApiException)) {
                    probes[1118] = true;
                } else {
                    probes[1119] = true;
                    ToastUtil.show(((ApiException) throwable1).getDisplayMessage());
                    probes[1120] = true;
                }
                probes[1121] = true;
            };
            $jacocoInit[1021] = true;
            subscribe.subscribe(consumer, throwable);
            $jacocoInit[1022] = true;
        }
        $jacocoInit[1024] = true;
    }

    /**
     * 发送房间文字消息
     */
    private void sendRoomMessage(String text) {
        boolean[] $jacocoInit = $jacocoInit();
        // Without a logged-in user nothing is sent or shown. The later getUser() calls in this
        // method rely on this check.
        if (HiGameKit.getInstance().getUser() == null) {
            $jacocoInit[405] = true;
        } else {
            $jacocoInit[406] = true;
            StatisticsUtil.onEvent("roomMSG");
            $jacocoInit[407] = true;
            PhotonIMMessage msg = ImMessageFactory.createMessage(currentUserId, roomId);
            $jacocoInit[408] = true;
            PhotonIMTextBody body = new PhotonIMTextBody();
            $jacocoInit[409] = true;
            Map<String, Object> extra = (HashMap) ImMessageFactory.createMessageExtra(currentUserId, roomId, "msg", text, 1, "-1", "", "1", false, "", "");
            $jacocoInit[410] = true;
            extra.put("fromId", currentUserId);
            $jacocoInit[411] = true;
            extra.put("iconBorder", roomResponse.getExt().iconBorder);
            $jacocoInit[412] = true;
            extra.put("iconUrl", roomResponse.getExt().iconUrl);
            $jacocoInit[413] = true;
            // Sending time in milliseconds since the epoch, taken from the device clock.
            extra.put("clientTime", Long.valueOf(System.currentTimeMillis()));
            $jacocoInit[414] = true;
            if (roomResponse.getExt() == null) {
                $jacocoInit[415] = true;
            } else if (!ListUtils.isNotEmpty(roomResponse.getExt().getIdentities())) {
                $jacocoInit[416] = true;
            } else {
                $jacocoInit[417] = true;
                // Only the first identity is sent, wrapped in a one-item list. Medals, by
                // contrast, are sent as the whole list.
                extra.put("identities", Arrays.asList(roomResponse.getExt().getIdentities().get(0)));
                $jacocoInit[418] = true;
            }
            if (roomResponse.getExt() == null) {
                $jacocoInit[419] = true;
            } else if (!ListUtils.isNotEmpty(roomResponse.getExt().getMedals())) {
                $jacocoInit[420] = true;
            } else {
                $jacocoInit[421] = true;
                extra.put("medals", roomResponse.getExt().getMedals());
                $jacocoInit[422] = true;
            }
            if (!MapUtil.isNotEmpty(atUserInfo)) {
                $jacocoInit[423] = true;
            } else {
                $jacocoInit[424] = true;
                // The mention is attached only when the text is longer than the name plus one
                // character. For example, a 3-character name needs at least 5 characters of text.
                // The same rule gates the local copy below, so both checks must change together.
                if (text.length() <= atUserInfo.get("name").length() + 1) {
                    $jacocoInit[425] = true;
                } else {
                    $jacocoInit[426] = true;
                    extra.put("atColor", "FFE51C");
                    $jacocoInit[427] = true;
                    extra.put("atName", atUserInfo.get("name"));
                    $jacocoInit[428] = true;
                    extra.put("atUid", atUserInfo.get("uid"));
                    $jacocoInit[429] = true;
                }
            }
            // The whole extra map travels as JSON in the text body's content.
            body.content = new Gson().toJson(extra);
            msg.body = body;
            $jacocoInit[430] = true;
            ImSendManager.Companion.getInstance().sendMessage(true, msg, new PhotonIMClient.PhotonIMSendCallback() {
                private static transient boolean[] probeData;

                {
                    boolean[] $jacocoInit = probes();
                    $jacocoInit[0] = true;
                }

                @Override
                public void onSent(int code, String msg, long id) {
                    boolean[] $jacocoInit = probes();
                    // Code 417 posts the server's text into the chat as a notice with tag "1".
                    // Codes 50114 and 50131 only show a toast. Every other code, 50142 included,
                    // does nothing here.
                    if (code != 417) {
                        if (code == 50114 || code == 50131) {
                            ToastUtil.show(msg);
                            $jacocoInit[7] = true;
                            return;
                        } else if (code != 50142) {
                            $jacocoInit[1] = true;
                        } else {
                            $jacocoInit[8] = true;
                        }
                    } else {
                        RoomMessageEvent roomMessageEvent = new RoomMessageEvent();
                        $jacocoInit[2] = true;
                        roomMessageEvent.setEventType("notice");
                        $jacocoInit[3] = true;
                        roomMessageEvent.setTag("1");
                        $jacocoInit[4] = true;
                        roomMessageEvent.setText(msg);
                        $jacocoInit[5] = true;
                        RoomActivity.this.addChatMessage(roomMessageEvent);
                        $jacocoInit[6] = true;
                    }
                    $jacocoInit[9] = true;
                }

                private static boolean[] probes() {
                    boolean[] zArr = probeData;
                    if (zArr != null) {
                        return zArr;
                    }
                    boolean[] probes = Offline.getProbes(1360783388877036592L, "com/pelrotia/matchmaker/hongniang/activity/RoomActivity$14", 10);
                    probeData = probes;
                    return probes;
                }
            });
            $jacocoInit[431] = true;
            RoomMessageEvent messageEvent = new RoomMessageEvent();
            $jacocoInit[432] = true;
            // Age is stored as a string, built by concatenation with an empty string.
            messageEvent.setAge("" + HiGameKit.getInstance().getUser().userProfile.age);
            $jacocoInit[433] = true;
            messageEvent.setSex(HiGameKit.getInstance().getUser().userProfile.sex);
            $jacocoInit[434] = true;
            messageEvent.setUsername(HiGameKit.getInstance().getUser().userProfile.userName);
            $jacocoInit[435] = true;
            messageEvent.setFromId(HiGameKit.getInstance().getUser().userAccount.uid);
            $jacocoInit[436] = true;
            messageEvent.setAvatar(HiGameKit.getInstance().getCurrentUserAvatar());
            $jacocoInit[437] = true;
            messageEvent.iconBorder = roomResponse.getExt().iconBorder;
            $jacocoInit[438] = true;
            messageEvent.iconUrl = roomResponse.getExt().iconUrl;
            $jacocoInit[439] = true;
            messageEvent.setText(text);
            $jacocoInit[440] = true;
            if (roomResponse.getExt() == null) {
                $jacocoInit[441] = true;
            } else if (!ListUtils.isNotEmpty(roomResponse.getExt().getIdentities())) {
                $jacocoInit[442] = true;
            } else {
                $jacocoInit[443] = true;
                messageEvent.setIdentities(Arrays.asList(roomResponse.getExt().getIdentities().get(0)));
                $jacocoInit[444] = true;
            }
            if (roomResponse.getExt() == null) {
                $jacocoInit[445] = true;
            } else if (!ListUtils.isNotEmpty(roomResponse.getExt().getMedals())) {
                $jacocoInit[446] = true;
            } else {
                $jacocoInit[447] = true;
                messageEvent.setMedals(roomResponse.getExt().getMedals());
                $jacocoInit[448] = true;
            }
            if (!MapUtil.isNotEmpty(atUserInfo)) {
                $jacocoInit[449] = true;
            } else {
                $jacocoInit[450] = true;
                // This must match the check on the outgoing extra, or the shown message and the
                // sent one would disagree about the mention.
                if (text.length() <= atUserInfo.get("name").length() + 1) {
                    $jacocoInit[451] = true;
                } else {
                    $jacocoInit[452] = true;
                    messageEvent.setAtColor("FFE51C");
                    $jacocoInit[453] = true;
                    messageEvent.setAtName(atUserInfo.get("name"));
                    $jacocoInit[454] = true;
                    messageEvent.setAtUid(atUserInfo.get("uid"));
                    $jacocoInit[455] = true;
                    messageEvent.setTag("2");
                    $jacocoInit[456] = true;
                }
                // This runs only after both the outgoing extra and this local event have read the
                // mention, so the next message starts without one. The map is cleared even when
                // the text was too short to carry the mention.
                atUserInfo.clear();
                $jacocoInit[457] = true;
            }
            messageEvent.setEventType("msg");
            $jacocoInit[458] = true;
            // The message is added to the local chat right away, without waiting for onSent. A
            // rejected send only shows up as the toast or notice raised in the callback.
            addChatMessage(messageEvent);
            $jacocoInit[459] = true;
            refreshMessageList(messageEvent);
            $jacocoInit[460] = true;
        }
        $jacocoInit[461] = true;
    }

    /**
     * 开启情侣视频动效
     */

    private void playLoverAnimation() {
        boolean[] $jacocoInit = $jacocoInit();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.room_lover_anim);
        $jacocoInit[575] = true;
        // This keeps the view at the animation's end state when it finishes. clearAnimation in the
        // delayed step resets it.
        animation.setFillAfter(true);
        $jacocoInit[576] = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            private static transient boolean[] probeData;

            {
                boolean[] $jacocoInit = probes();
                $jacocoInit[0] = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation2) {
                probes()[16] = true;
            }

            @Override
            public void onAnimationStart(Animation animation2) {
                boolean[] $jacocoInit = probes();
                RoomActivity.access$13000(RoomActivity.this).setVisibility(0);
                $jacocoInit[1] = true;
                // The head of the queue is only peeked here. It stays queued while on screen and
                // is removed in the delayed step after the animation ends.
                if (RoomActivity.access$12500(RoomActivity.this).isEmpty()) {
                    $jacocoInit[2] = true;
                } else {
                    $jacocoInit[3] = true;
                    LoverBean lover = (LoverBean) RoomActivity.access$12500(RoomActivity.this).getFirst();
                    if (lover == null) {
                        $jacocoInit[4] = true;
                    } else {
                        $jacocoInit[5] = true;
                        // The previous entry's inserted images and text are cleared first, so
                        // values from the last lover shown do not carry over into this one.
                        RoomActivity.access$13100(RoomActivity.this).clearInsertData();
                        $jacocoInit[6] = true;
                        // The first image slot gets the avatar built from iconBorder and iconUrl.
                        // The second gets the plain avatar field. The text slot shows firstName at
                        // size 25.
                        MomoSVGAImageView insertBean = RoomActivity.access$13100(RoomActivity.this).insertBean(new InsertImgBean("user_avatar_1", AvatarUtil.instance.getBorderedAvatar(lover.iconBorder, lover.iconUrl), true));
                        InsertImgBean insertImgBean = new InsertImgBean("user_avatar_2", lover.avatar, true);
                        $jacocoInit[7] = true;
                        MomoSVGAImageView insertBean2 = insertBean.insertBean(insertImgBean);
                        InsertTextBean insertTextBean = new InsertTextBean("user_text_1", lover.firstName, 25.0f, -1, true, 0, 0);
                        $jacocoInit[8] = true;
                        MomoSVGAImageView insertBean3 = insertBean2.insertBean(insertTextBean);
                        AvatarUtil.AngelHelper angelHelper = AvatarUtil.instance;
                        int i = lover.angelLv;
                        $jacocoInit[9] = true;
                        insertBean3.startSVGAAnim(angelHelper.getLoverSvgaUrl(i), -1);
                        $jacocoInit[10] = true;
                    }
                }
                $jacocoInit[11] = true;
            }

            @Override
            @SuppressLint("CheckResult")
            public void onAnimationEnd(Animation animation2) {
                boolean[] $jacocoInit = probes();
                // With an empty queue nothing is scheduled, and the view stays as the animation
                // left it.
                if (RoomActivity.access$12500(RoomActivity.this).isEmpty()) {
                    $jacocoInit[12] = true;
                } else {
                    $jacocoInit[13] = true;
                    // After a 2000 ms pause the head is popped, the inserted data cleared and the
                    // view hidden. access$13300 is called only when entries remain after the pop.
                    RoomActivity.access$13000(RoomActivity.this).postDelayed(new Runnable() {
                        private static transient boolean[] probeData;

                        {
                            boolean[] $jacocoInit = probes();
                            $jacocoInit[0] = true;
                        }

                        @Override
                        public void run() {
                            boolean[] $jacocoInit = probes();
                            // A null head is skipped in onAnimationStart but still popped here, so
                            // it cannot hold the queue.
                            RoomActivity.access$12500(RoomActivity.this).pop();
                            $jacocoInit[1] = true;
                            RoomActivity.access$13100(RoomActivity.this).clearInsertData();
                            $jacocoInit[2] = true;
                            RoomActivity.access$13000(RoomActivity.this).clearAnimation();
                            $jacocoInit[3] = true;
                            RoomActivity.access$13000(RoomActivity.this).setVisibility(8);
                            $jacocoInit[4] = true;
                            if (RoomActivity.access$12500(RoomActivity.this).isEmpty()) {
                                $jacocoInit[5] = true;
                            } else {
                                $jacocoInit[6] = true;
                                RoomActivity.access$13300(RoomActivity.this);
                                $jacocoInit[7] = true;
                            }
                            $jacocoInit[8] = true;
                        }

                        private static boolean[] probes() {
                            boolean[] zArr = probeData;
                            if (zArr != null) {
                                return zArr;
                            }
                            boolean[] probes = Offline.getProbes(6060455157957805953L, "com/pelrotia/matchmaker/hongniang/activity/RoomActivity$20$1", 9);
                            probeData = probes;
                            return probes;
                        }
                    }, 2000);
                    $jacocoInit[14] = true;
                }
                $jacocoInit[15] = true;
            }

            private static boolean[] probes() {
                boolean[] zArr = probeData;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] probes = Offline.getProbes(7006774306736060517L, "com/pelrotia/matchmaker/hongniang/activity/RoomActivity$20", 17);
                probeData = probes;
                return probes;
            }
        });
        $jacocoInit[577] = true;
        // The listener is set before the start, so onAnimationStart fires for this run.
        angelComingParent.startAnimation(animation);
        $jacocoInit[578] = true;
    }


    @Override
    public void showLoading() {
        boolean[] $jacocoInit = $jacocoInit();
        LoadingHelper.show(this);
        $jacocoInit[322] = true;
    }

    public void setPresenter(RoomContract.Presenter presenter) {
        boolean[] $jacocoInit = $jacocoInit();
        this.presenter = presenter;
        $jacocoInit[321] = true;
    }

}
