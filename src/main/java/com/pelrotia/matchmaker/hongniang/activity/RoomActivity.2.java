package com.pelrotia.matchmaker.hongniang.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GiftListResponse;
import com.pelrotia.matchmaker.bean.GuardGIftBean;
import com.pelrotia.matchmaker.bean.GuardGiftEffect;
import com.pelrotia.matchmaker.bean.PermissionDescBean;
import com.pelrotia.matchmaker.bean.PermissionType;
import com.pelrotia.matchmaker.bean.ReportRoomChatBean;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.RouletteSwitchBean;
import com.pelrotia.matchmaker.bean.ShowPermissionDesc;
import com.pelrotia.matchmaker.bean.eventbean.GiftEffect;
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.adapter.ChatMessageAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.OnlineAdapter;
import com.pelrotia.matchmaker.hongniang.mvp.room.contract.RoomContract;
import com.pelrotia.matchmaker.hongniang.utils.FixSizeLinkedList;
import com.pelrotia.matchmaker.hongniang.utils.AppConfigStore;
import com.pelrotia.matchmaker.hongniang.utils.LikeActionHelper;
import com.pelrotia.matchmaker.hongniang.view.dialog.CommonDialog;
import com.pelrotia.matchmaker.hongniang.view.hongniang.VideoWindowView;
import com.pelrotia.matchmaker.image.ImageLoader;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.ListUtils;
import com.pelrotia.matchmaker.util.StringUtil;
import com.pelrotia.matchmaker.view.LoadingHelper;
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间
 */
public class RoomActivity extends AppCompatActivity implements RoomContract.View2, View.OnClickListener {

    public static final int CODE_ROOM_UNKNOWN = 523;
    private static final int CODE_ROOM_LEAVE = 511;
    public static final int CODE_GIFT_SEND = 531;
    public static final int CODE_GIFT_ACTION = 532;
    public static final int CODE_GIFT_PAY = 533;
    public static final int CODE_GUARD_GIFT = 505;
    public static final int CODE_MESSAGE = 535;
    RoomContract.Presenter presenter;
    private VideoWindowView hongniangVideoView;
    private VideoWindowView manVideoView;
    private VideoWindowView femanVideoView;
    private TextView roomIdText;
    String roomId;
    private LinearLayout bottomLayout;
    private TextView lookDetailView;
    private ImageView closeIcon;
    private ImageView avatarImageViewTwo;
    private ImageView ivGuardBg;
    private MomoSVGAImageView svgaImageView;
    private RecyclerView messageRecyclerView;
    private ChatMessageAdapter messageAdapter;
    private FixSizeLinkedList<ReportRoomChatBean> chatMessages;
    Map<String, RoomResponse.RoomSeatInfosBean> seatInfoMap;
    private RouletteSwitchBean rouletteSwitchBean;

    private boolean callAccepted;
    private ImageView applyImageView;
    private View emptyBubble;
    private OnlineAdapter onlineAdapter;

    // 守护的效果
    private void initExceptionUpLevel(String gotoUrl, String imageUrl) {
        // Tapping the outer layout dismisses the panel. The empty listener on the content takes
        // taps inside it, so those taps do not close the panel.
        bottomLayout.setOnClickListener(v -> bottomLayout.setVisibility(View.GONE));
        findViewById(R.id.ll_up_level_content).setOnClickListener(v -> {
        });
        lookDetailView.setOnClickListener(v -> {
            GotoUtils.handleUri(this, gotoUrl);
            bottomLayout.setVisibility(View.GONE);
            avatarImageViewTwo.clearAnimation();
        });
        closeIcon.setOnClickListener(v -> {
            bottomLayout.setVisibility(View.GONE);
            avatarImageViewTwo.clearAnimation();
        });

        //设置数据
        bottomLayout.setVisibility(View.VISIBLE);
        if (StringUtil.isNotEmpty(imageUrl)) {
            ImageLoader.load(this, imageUrl, ivGuardBg, null, 0, new ImageLoader.ImageLoadListener() {
                @Override
                public void onLoadSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ivGuardBg.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    bottomLayout.setVisibility(View.GONE);
                }
            });
        }

        // 设置动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 360.0F);
        // One full turn of 360 degrees takes 10000 ms, which is 36 degrees per second. It restarts
        // from 0 forever. A null interpolator makes the rotation linear.
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);//重复模式
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        valueAnimator.setDuration(10000);//动画时长
        valueAnimator.setInterpolator(null);//设置动画插值器
        valueAnimator.addUpdateListener(animation -> avatarImageViewTwo.setRotation((Float) (animation).getAnimatedValue()));
        // Nothing here keeps a reference to the animator, so closing the panel only clears view
        // animations and does not stop this one.
        valueAnimator.start();
    }

    // 类型 "1" 为头像，"2" 为文字
    private void handleGuardGiftMessage(RoomMessageEvent messageEvent) {
        setupVideoEffectView();
        final GiftEffect effect = messageEvent.getResource();
        ArrayList<GuardGiftEffect> imgs = messageEvent.getElements();
        ArrayList<String> imgsString = new ArrayList<>();
        ArrayList<String> textString = new ArrayList<>();
        if (ListUtils.isNotEmpty(imgs)) {
            for (int i = 0; i < imgs.size(); i++) {
                GuardGiftEffect firltImage = imgs.get(i);
                // Each type "1" entry always adds one avatar, using a default image when the value
                // is empty. Type "2" values are added even when empty. All other types are
                // dropped.
                if ("1".equals(firltImage.type)){
                    if (StringUtil.isNotEmpty(firltImage.value)){
                        imgsString.add(firltImage.value);
                    }else {
                        imgsString.add("https://s.momocdn.com/w/u/others/2019/10/23/1571818686087-default_avatar.png");
                    }
                }else if ("2".equals(firltImage.type)){
                    textString.add(firltImage.value);
                }
            }
        }

        GuardGIftBean guardGIftBean = new GuardGIftBean();
        guardGIftBean.giftEffect = effect;
        guardGIftBean.avatarList = imgsString;
        guardGIftBean.nameList = textString;
        showGuardGift(guardGIftBean);
    }

    private void addChatMessage(RoomMessageEvent msg) {
        ReportRoomChatBean messageEntity = new ReportRoomChatBean();
        messageEntity.setType("text");
        messageEntity.setUid(msg.getFromId());
        messageEntity.setMessage(msg.getText());
        // The time is in whole seconds as a string, so 1700000000123 ms becomes "1700000000".
        messageEntity.setTime(System.currentTimeMillis() / 1000 + "");
        chatMessages.add(messageEntity);
    }

    private void refreshMessageList(RoomMessageEvent msg) {
        messageAdapter.addMessage(msg);
        // The item has just been added, so the count is at least 1 and the scroll target is the
        // newest message.
        messageRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    @SuppressLint("CheckResult")
    private void followUser(String uid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "userFollow");
        map.put("fromUid", HiGameKit.getInstance().getCurrentUserHiID());
        map.put("toUid", uid);
        ApiHelper
                .getApiService()
                .generalApi(map)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(o -> {
                    LoadingHelper.dismiss();
                    // Loading is dismissed before this check, so it closes even when the result is
                    // not a map and nothing else changes.
                    if (!(o instanceof Map)) {
                        return;
                    }
                    boolean isFriend = (Boolean) ((Map) o).get("isFriend");
                    if (isFriend) {
                        ToastUtil.show("\u4f60\u4eec\u4e92\u76f8\u5173\u6ce8\u4e86\u5bf9\u65b9");
                    } else {
                        ToastUtil.show(HiGameKit.getInstance().getCurrentUserIsMan() ? "\u5173\u6ce8\u5bf9\u65b9\u6210\u529f" : "\u5173\u6ce8\u5bf9\u65b9\u6210\u529f\uff0c\u4e92\u76f8\u5173\u6ce8\u540e\u65e0\u6cd5\u83b7\u5f97\u6536\u76ca");
                    }
                    // Seat keys "0", "1" and "2" pick which video view hides its follow prompt.
                    // Only the first seat whose uid matches is updated, and the early return
                    // leaves the apply image and empty bubble as they are. Those two are hidden
                    // only when the followed user holds no seat.
                    for (Map.Entry<String, RoomResponse.RoomSeatInfosBean> item : seatInfoMap.entrySet()) {
                        RoomResponse.RoomSeatInfosBean current = item.getValue();
                        if (current.getUid().equals(uid)) {
                            switch (item.getKey()) {
                                case "0":
                                    hongniangVideoView.setTvAddAttentionVisibility(View.GONE);
                                    break;
                                case "1":
                                    manVideoView.setTvAddAttentionVisibility(View.GONE);

                                    break;
                                case "2":
                                    femanVideoView.setTvAddAttentionVisibility(View.GONE);

                                    break;
                            }
                            return;
                        }
                    }
                    applyImageView.setVisibility(View.GONE);
                    emptyBubble.setVisibility(View.GONE);
                }, throwable -> {
                    if (throwable instanceof ApiException) {
                        ApiException exception = (ApiException) throwable;
                        if (exception.getCode() == 10531) {
                            LikeActionHelper.handleError(this, 6, false);
                        }
                    }
                    // Every error dismisses loading, including code 10531, which is handled first.
                    LoadingHelper.dismiss();
                });
    }

    public static void launchRoom(Context context, String roomId, String userId, String fromSource) {
        // Rooms opened this way carry an empty slot extra.
        startRoom(context, roomId, userId, fromSource, "");
    }

    /**
     * The extra keys here must match the ones read when the room starts.
     */
    public static void startRoom(Context context, String roomId, String userId, String fromSource, String slot) {
        Intent intentRoom = new Intent(context, RoomActivity.class);
        intentRoom.putExtra("room_id", roomId);
        intentRoom.putExtra("user_id", userId);
        intentRoom.putExtra("from_source", fromSource);
        intentRoom.putExtra("slot", slot);
        context.startActivity(intentRoom);
    }

    @SuppressLint("CheckResult")
    private void sendGift3(int sendQ, String giftProductId, String users, String type, int giftCount) {
        ApiHelper
                .getGiftV2Service()
                .getGiftList(sendQ)
                .compose(TheadHelper.applySchedulers())
                .subscribe((Consumer<BaseResponse>) data -> {
                    // For sendQ 11004 the confirm dialog is always shown. The price comes from
                    // index 0 of both the group list and its item list, so the response must hold
                    // at least one group with one item.
                    if (sendQ == 11004) {
                        CommonDialog.showConfirm(this, "\u786e\u8ba4\u4e0a\u9ea6", String.format("\u786e\u8ba4\u9700\u8981\u4e0a\u9ea6\u76f8\u4eb2\u5417\uff1f\u4e0a\u9ea6\u6210\u529f\u540e\u9700\u8981\u8d60\u9001%s\u7231\u5fc3", ((GiftListResponse) data.getData()).gift_list.get(0).list.get(0).price), new RoomRequestConfirmListener(this, data, sendQ, users, giftProductId));
                    } else {
                        // The stored flag under the key in type lets the user skip the payment
                        // prompt. It defaults to false, so the first send of each type always
                        // asks.
                        if (AppConfigStore.getBoolean(this, type, false)) {
                            sendGift2(data, sendQ, users, giftProductId, giftCount);
                        } else {
                            CommonDialog.showConfirm(this, "\u6d88\u8d39\u63d0\u9192", String.format("\u672c\u6b21\u6d88\u8d39\u4f60\u9700\u8981\u652f\u4ed8%s\u7231\u5fc3,\u786e\u8ba4\u652f\u4ed8\u5417\uff1f", ((GiftListResponse) data.getData()).gift_list.get(0).list.get(0).price), new RoomActionConfirmListener(this, type, data, sendQ, users, giftProductId, giftCount));
                        }
                    }

                }, throwable -> {
                    LoadingHelper.dismiss();
                    // Unknown host and socket timeout both show the same no-network toast. Other
                    // errors that are not ApiException show nothing.
                    if (throwable instanceof UnknownHostException) {
                        ToastUtil.show("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                    } else if (throwable instanceof SocketTimeoutException) {
                        ToastUtil.show("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                    } else if (throwable instanceof ApiException) {
                        ToastUtil.show(((ApiException) throwable).getDisplayMessage());
                    }
                });
    }

    final void checkAudioCameraPermission(IRequestCallBack<Object> callBack) {
        // The description event is posted only when camera or audio is missing. The request below
        // always runs. Afterwards ShowPermissionDesc(false) is posted either way, and on denial
        // the callback is never called.
        if (!new RxPermissions(this).isGranted(Manifest.permission.RECORD_AUDIO)
                || !new RxPermissions(this).isGranted(Manifest.permission.CAMERA)) {
            EventBus.getDefault().post(new PermissionDescBean(PermissionType.PERMISSION_DESC_AUDIO_CAMERA));
        }
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    EventBus.getDefault().post(new ShowPermissionDesc(false));
                    if (granted) {
                        callBack.onSuccess(null);
                    } else {
                        ToastUtil.show("\u8bf7\u6253\u5f00\u76f8\u673a\uff0c\u5f55\u97f3\u6743\u9650");
                    }
                });
    }


}
