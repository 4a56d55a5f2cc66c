package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.talvetra.baseroom.gift.widget.GiftPlayWholeView;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momo.audio.AudioRecorder;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.ChatGiftBean;
import com.pelrotia.matchmaker.bean.DataConfigBean;
import com.pelrotia.matchmaker.bean.GiftSendResponse;
import com.pelrotia.matchmaker.bean.IntimacyChangeBean;
import com.pelrotia.matchmaker.bean.RemainTimeBean;
import com.pelrotia.matchmaker.bean.eventbean.ChatGiftEvent;
import com.pelrotia.matchmaker.bean.eventbean.PagInfo;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.gift.WishListItemBean;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.OnItemClickListener;
import com.pelrotia.matchmaker.hongniang.bean.ProcessPayMessage;
import com.pelrotia.matchmaker.hongniang.dialogfragment.InviteDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.VoiceCallDialogFragment;
import com.pelrotia.matchmaker.hongniang.fragment.top.ChatTopFragment;
import com.pelrotia.matchmaker.hongniang.im.MessageUtils;
import com.pelrotia.matchmaker.hongniang.im.OnMessageReceiveListener;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent;
import com.pelrotia.matchmaker.hongniang.utils.SessionCacheUtil;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.GameInputPanel;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.InputPanel;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.GsonUtils;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.widget.widgetimpl.manager.QuickReplyWidgetManager;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * Private chat screen, reached through the "/chat/private" route. The Subscribe methods below
 * receive EventBus events on the main thread, so they may touch views directly.
 */
@Route(path = "/chat/private")
public class ChatActivity extends GameBaseActivity implements View.OnClickListener, OnMessageReceiveListener,
        SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, MessageUtils.ChatMessageListener {

    public final static int NO_TYPE = 0;
    GameInputPanel inputPanel;
    ChatSender.ChatMessageCallback inputHelper;
    private GiftPlayWholeView giftPlayView;

    private ChatMessageAdapter messageAdapter;
    private View emptyView;
    private View actionButton;
    String remoteUid;
    String remoteSex;
    String chatTitle;
    String remoteAvatar;
    private ChatParameter chatPresenter;

    private RelativeLayout headerLayout;
    private LinearLayout bottomLayout;
    ChatTopFragment topFragment;
    private MomoSVGAImageView giftAnimView;
    private LinearLayout incomeGuideLayout;
    private CircleImageView myAvatarView, partnerAvatarView;
    private PAGView intimacyAnimView;
    int intimacyLevel;
    private int intimacyCount;
    private TextView intimacyLevelText;
    private String sessionId;
    private String goodsId;
    private String auctionId;
    private ImageView voiceButton;
    private ProcessPayMessage payMessage;
    protected File audioFile;
    protected AudioRecorder.OnStateChangeListener audioPlayer2;
    Map extraParams;
    private QuickReplyWidgetManager quickReplyManager;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomMessageEvent event) {
        // The event id is an int, so it is turned into a string by prefixing "" before comparing
        // it with the event's string id.
        if (StringUtils.isEqual(event.getEventid(), "" + ImEvent.RECEIVE_CLEAR_FEMALE_REPLY_MSG.getEventId())) {
            // Only events sent by the partner of this chat are handled. Events from any other
            // sender fall through and do nothing here.
            if (StringUtils.isEqual(event.fr, chatPresenter.getUserProfileId())) {
                if (event.type == 1) {
                    ToastUtil.show(event.toast);
                    // Sessions are cached under the key "msg_" followed by the sender id.
                    Session session = HiGameKit.getInstance().getSession("msg_" + event.fr);
                    if (session != null) {
                        // Type defaults to "2" and becomes "1" only when guideType is exactly "1".
                        String type = "2";
                        if (StringUtils.isEqual("1", event.guideType)) {
                            type = "1";
                        }
                        String isShowReply = session.isShowReply;
                        // keep the ":" marker if the cached value already carries one
                        if (StringUtils.isNotEmpty(isShowReply)) {
                            if (isShowReply.contains(":")) {
                                SessionCacheUtil.setShowReply(event.fr, type + ":");
                            } else {
                                SessionCacheUtil.setShowReply(event.fr, type);
                            }
                        } else {
                            // An empty or null cached value is replaced by the plain type, with no
                            // ":" marker.
                            SessionCacheUtil.setShowReply(event.fr, type);
                        }
                    }
                    SessionCacheUtil.removeReplyGuide(event.fr);
                    // The income guide bar is only refreshed while it is visible. A hidden bar
                    // stays hidden.
                    if (incomeGuideLayout.getVisibility() != View.VISIBLE) {
                    } else {
                        // For this branch guideIncomeTyp always ends up "1", because the event
                        // type is 1.
                        RemainTimeBean bean = new RemainTimeBean.Builder()
                                .setShowGuide("1")
                                .setGuideIncome(event.guideIncome)
                                .setGuideTime(event.guideTime)
                                .setGuideIncomeTyp("" + event.type)
                                .setStatus("2")
                                .build();
                        updateIncomeGuide(bean);
                    }

                } else if (event.type == 2) {
                    // Only status 2 posts the notice as a type 13 message with ext "-11" and
                    // clears the reply guide. Other statuses only touch the guide bar and the pay
                    // data.
                    if (event.getStatus() == 2) {
                        ToastUtil.show(event.toast);
                        sendTextMessage(event.notice, 13, "-11");
                        SessionCacheUtil.removeReplyGuide(event.fr);
                    }
                    if (incomeGuideLayout.getVisibility() != View.VISIBLE) {
                    } else {
                        RemainTimeBean bean = new RemainTimeBean.Builder()
                                .setShowGuide("0")
                                .build();
                        updateIncomeGuide(bean);
                    }
                    if (payMessage == null) return;
                    payMessage.removeFristPayMsgData();
                } else if (event.type == 4) {
                    if (incomeGuideLayout.getVisibility() != View.VISIBLE) {
                    } else {
                        RemainTimeBean bean = new RemainTimeBean.Builder()
                                .setShowGuide("0")
                                .build();
                        updateIncomeGuide(bean);
                    }
                    if (payMessage == null) return;
                    payMessage.removeAll();
                }
                // A handled reply-guide event stops here, so the gift-card check below is never
                // reached for it.
                return;
            }
        }

        // Gift cards addressed to anyone other than this chat's partner are ignored.
        if (StringUtils.isEqual(event.getEventid(), "" + ImEvent.CHAT_SEND_GIFT_CARD.getEventId())) {
            if (!StringUtils.isEqual(event.toId, chatPresenter.getUserProfileId())) {
                return;
            }
            GiftSendResponse bean;
            // Any failure inside this block is printed and swallowed, and no gift is sent. This
            // includes a JSON parse error or a null random_gift_info.
            try {
                bean = GsonUtils.getGson().fromJson(event.dataString, GiftSendResponse.class);
                if (bean == null) return;
                if (inputHelper == null) return;
                if (inputHelper.getPanelListener() == null) return;
                // The final argument is fixed at "1". The wish-list handler passes its remaining
                // count in the same position.
                inputHelper.getPanelListener().sendGift(bean, bean.random_gift_info.img, bean.random_gift_info.present, bean.random_gift_info.name, bean.random_gift_info.pricelabel, bean.random_gift_info.id, remoteUid, chatTitle, remoteAvatar, remoteSex, "1");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WishListItemBean bean) {
        if (inputHelper == null) return;
        InputPanel.InputClickListener inputListener = inputHelper.getPanelListener();
        GiftSendResponse response = new GiftSendResponse();
        // The last argument is the remaining count, need minus current. For example, need 5 and
        // current 2 gives "3". The name is passed in both the second and third text slots.
        inputListener.sendGift(response, bean.getImg(), bean.getName(), bean.getName(), bean.getPrice(), bean.getGiftId(),
                remoteUid, chatTitle, remoteAvatar, remoteSex, "" + (bean.getNeedNum() - bean.getCurNum()));
    }

    /**
     * Dispatches on ext. The negative codes are commands. Any other non-empty ext is read as gift
     * JSON in the final branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatGiftEvent event) {
        if (event == null) return;
        if (StringUtils.isEmpty(event.ext)) return;
        if ("-10000".equals(event.ext)) {
            giftAnimView.startSVGAAnimWithListener("home_recive_gift.svga", 1, null);
        } else if ("-10001".equals(event.ext)) {
            if (event.momMessage == null) return;
            appendMessage(event.momMessage);
        } else if ("-10003".equals(event.ext)) {
            if (!StringUtils.isNotEmpty(event.extString)) return;
            IntimacyChangeBean bean = new Gson().fromJson(event.extString, IntimacyChangeBean.class);
            // Intimacy changes for a different partner are ignored.
            if (!StringUtils.isEqual(remoteUid, bean.getRemoteUid())) return;
            intimacyLevelText.setText("" + bean.getLv());

            // The first rise from level 0 to a positive level hides the empty view, shows the
            // action button, and plays the level-one animation with both avatars. Every other
            // change plays the normal animation.
            if (bean.getLv() > 0 && intimacyLevel == 0) {
                emptyView.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                intimacyAnimView.setComposition(PAGFile.Load(getResources().getAssets(), "pag/anim_intimacy_up_one.pag"));
                intimacyAnimView.play();
                intimacyAnimView.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayAvatar(getChatActivity(), HiGameKit.getInstance().getCurrentUserAvatar(), myAvatarView, HiGameKit.getInstance().getCurrentUserSex());
                ImageLoaderUtil.displayAvatar(getChatActivity(), remoteAvatar, partnerAvatarView, remoteSex);
            } else {
                intimacyAnimView.setComposition(PAGFile.Load(getResources().getAssets(), "pag/anim_intimacy_normal.pag"));
                intimacyAnimView.play();
            }

            // The stored level and count only grow, so a lower incoming value never reduces them.
            // The page size follows the level.
            if (bean.getLv() > intimacyLevel) {
                intimacyLevel = bean.getLv();
                chatPresenter.setPageSize(intimacyLevel);
            }
            if (bean.getNum() > intimacyCount) {
                intimacyCount = bean.getNum();
            }
            if (inputPanel == null) return;
            inputPanel.setCallGuideData(extraParams, intimacyLevel);
        } else if ("-10004".equals(event.ext)) {
            if (!StringUtils.isNotEmpty(event.extString)) return;
            // This comparison calls equals on remoteUid, so remoteUid must already be set.
            if (!remoteUid.equals(event.extString)) return;
            sendWechatExchangeMessage();
        } else if ("-10005".equals(event.ext)) {
            if (!StringUtils.isNotEmpty(event.extString)) return;
            if (!remoteUid.equals(event.extString)) return;
            if (messageAdapter == null) return;
            List<MomMessage> list = messageAdapter.getDataList();
            for (int i = 0; i < list.size(); i++) {
                // Messages of type 112 whose content description is "0" are switched to "2". The
                // "-1" payload lets the adapter rebind just that item.
                if (list.get(i).getType() == 112 && StringUtils.isEqual("0", list.get(i).getContentDes())) {
                    list.get(i).setContentDes("2");
                    messageAdapter.notifyItemChanged(i, "-1");
                }
            }
        } else if ("-10006".equals(event.ext)) {
            // Current-user sex "1" gets TYPE_2. Otherwise extString "5" selects TYPE_4 and
            // anything else selects TYPE_3. All three use unlock key "15".
            if (StringUtils.isEqual("1", HiGameKit.getInstance().getCurrentUserSex())) {
                VoiceCallDialogFragment.newInstance(VoiceCallDialogFragment.VoiceCallDialogType.TYPE_2, "" + intimacyLevel, findUnlockFuncKey("15"), false).show(getSupportFragmentManager());
            } else {
                if (StringUtils.isEqual("5", event.extString)) {
                    VoiceCallDialogFragment.newInstance(VoiceCallDialogFragment.VoiceCallDialogType.TYPE_4, "" + intimacyLevel, findUnlockFuncKey("15"), false).show(getSupportFragmentManager());
                } else {
                    VoiceCallDialogFragment.newInstance(VoiceCallDialogFragment.VoiceCallDialogType.TYPE_3, "" + intimacyLevel, findUnlockFuncKey("15"), false).show(getSupportFragmentManager());
                }
            }
        } else if ("-10007".equals(event.ext)) {
            handleExtEvent10007();
        } else if ("-10008".equals(event.ext)) {
            // Same sex split as the voice-call dialog, but with unlock key "18" and the partner
            // id.
            if (StringUtils.isEqual("1", HiGameKit.getInstance().getCurrentUserSex())) {
                InviteDialogFragment.newInstance(InviteDialogFragment.InviteDialogType.TYPE_2, "" + intimacyLevel, findUnlockFuncKey("18"), remoteUid, false).show(getSupportFragmentManager());
            } else {
                InviteDialogFragment.newInstance(InviteDialogFragment.InviteDialogType.TYPE_3, "" + intimacyLevel, findUnlockFuncKey("18"), remoteUid, false).show(getSupportFragmentManager());
            }
        } else if ("-10009".equals(event.ext)) {
            DataConfigBean dataConfigBean = HiGameKit.getInstance().getDataConfigBean();
            if (dataConfigBean == null) return;
            if (dataConfigBean.intimacyGuideText == null) return;
            // nextInt needs a positive bound. With 4 guide texts, index is one of 0 to 3, and an
            // empty list throws IllegalArgumentException.
            int index = new Random().nextInt(dataConfigBean.intimacyGuideText.size());
            if (StringUtils.isNotEmpty(dataConfigBean.intimacyGuideText.get(index))) {
                StatsReporter.report("chat_msg_resend", "-10009 " + (String) dataConfigBean.intimacyGuideText.get(index));
            } else {
                StatsReporter.report("chat_msg_resend", "-10009");
            }
            sendMessage(null, dataConfigBean.intimacyGuideText.get(index), "-1");
        } else if ("-10010".equals(event.ext)) {
            onImageSendClick();
        } else if ("-10011".equals(event.ext)) {
            handleExtEvent10011();
        } else if ("-10012".equals(event.ext)) {
            handleExtEvent10012(true);
        } else if ("-10013".equals(event.ext)) {
            // Code -10013 reuses the -10007 handler.
            handleExtEvent10007();
        } else if ("-10014".equals(event.ext)) {
            showInviteDialog(true);
        } else if ("-10015".equals(event.ext)) {
            handleChatGift(event);
        } else if ("-10016".equals(event.ext)) {
            // Code -10016 does the same as -10015, then refreshes the view after the gift.
            handleChatGift(event);
            refreshAfterGift(false, null);
        } else if ("-10017".equals(event.ext)) {
            hideInputPanel();
        } else if ("-10018".equals(event.ext)) {
            try {
                JSONObject jsonObject = new JSONObject(event.extString);
                // optString yields "" for missing keys, so setConfig receives empty strings rather
                // than null. Malformed JSON is only printed.
                String barType = jsonObject.optString("barType");
                String barTitle = jsonObject.optString("barTitle");
                String barText = jsonObject.optString("barText");
                String freeCallTimes = jsonObject.optString("freeCallTimes");
                topFragment.setConfig(barType, barTitle, barText, remoteUid, remoteAvatar, freeCallTimes, remoteSex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("-10128".equals(event.ext)) {
            sendInviteCard();
        } else {
            try {
                // If parsing fails, the exception is printed and no animation plays. The
                // lucky-gift effect is attached only when its string is non-empty.
                ChatGiftBean bean = new Gson().fromJson(event.ext, ChatGiftBean.class);
                if (StringUtils.isNotEmpty(event.luckyGiftEffect)) {
                    PagInfo info = new Gson().fromJson(event.luckyGiftEffect, PagInfo.class);
                    bean.setLuckyGiftEffect(info);
                }
                showGiftAnimation(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
