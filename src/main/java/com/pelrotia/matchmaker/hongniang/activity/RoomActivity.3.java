package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import com.talvetra.baseroom.gift.widget.VideoEffectView;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.bean.GiftListResponse;
import com.pelrotia.matchmaker.bean.GuardGIftBean;
import com.pelrotia.matchmaker.bean.RouletteSwitchBean;
import com.pelrotia.matchmaker.hongniang.mvp.room.contract.RoomContract;
import com.pelrotia.matchmaker.hongniang.view.dialog.CommonDialog;
import com.pelrotia.matchmaker.hongniang.view.hongniang.VideoWindowView;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.BaseResponse;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.StringUtil;
import com.pelrotia.matchmaker.view.LoadingHelper;
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class RoomActivity extends AppCompatActivity implements RoomContract.View2, View.OnClickListener {
    public static final int MSG_CODE_521 = 521;

    private VideoWindowView femanVideoView;
    private VideoEffectView videoEffectView;
    private FrameLayout effectContainer;
    private View contentView;
    private TextView countTextView;
    private boolean isCharmEnabled;
    RoomContract.Presenter presenter;
    String roomId;
    private TextView applyIconText;
    private TextView applyCountText;
    TextView countText2;
    private ImageView closeIcon;
    boolean isLive = false;
    private String freeUpseatTimes;
    private RouletteSwitchBean rouletteSwitch;

    @SuppressLint("CheckResult")
    private void requestMicUp(int seat) {
        int freeNum = StringUtil.parseInt(freeUpseatTimes);
        // When charm is disabled, or no free uses remain, the confirm dialog is skipped and the
        // flow falls through to the paid balance check below.
        if (!isCharmEnabled) {

        } else if (freeNum > 0) {
            CommonDialog.showConfirmDialog(this, "确认上麦",
                    String.format("确认需要上麦相亲吗？免费上麦次数剩余：%d次", freeNum),
                    new CommonDialog.ConfirmDialogListener() {
                        @Override
                        public void positiveClick() {
                            requestUpSeat(new IRequestCallBack<Object>() {
                                @Override
                                public void onSuccess(@Nullable Object data) {
                                    presenter.applyUpSeat(1);
                                }

                                @Override
                                public void onFailed() {

                                }
                            });
                        }

                        @Override
                        public void negativeClick() {

                        }
                    });
            // Stops here so that the free-seat path never runs the gift-list request.
            return;
        }
        LoadingHelper.show(this);
        Observable<BaseResponse<GiftListResponse>> observable = ApiHelper.getGiftV2Service().getGiftList(seat);
        observable.compose(TheadHelper.applySchedulers())
                .subscribe((Consumer<BaseResponse<GiftListResponse>>) response -> {
                    LoadingHelper.dismiss();
                    // Code 508 goes straight to recharge, priced from the first entry of the first
                    // gift list.
                    if (response.getCode() == 508) {
                        showRechargeDialog(seat, response.getData().gift_list.get(0).list.get(0).price, "1");
                    } else {
                        float diamond = 0;
                        try {
                            diamond = Float.parseFloat(response.getData().balance);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Strictly greater, so a balance equal to the first gift's price still
                        // opens the recharge dialog (e.g. balance "10", price "10").
                        if (diamond > StringUtil.parseFloat(response.getData().gift_list.get(0).list.get(0).price)) {
                            // The paid path passes 0 and the free path passes 1.
                            presenter.applyUpSeat(0);
                        } else {
                            showRechargeDialog(seat, response.getData().gift_list.get(0).list.get(0).price, "1");
                        }
                    }
                }, (Consumer<Throwable>) throwable -> {
                    LoadingHelper.dismiss();
                    if (throwable instanceof UnknownHostException){
                        ToastUtil.show("当前无网络，请检查网络连接");
                    }else if (throwable instanceof SocketTimeoutException){
                        ToastUtil.show("当前无网络，请检查网络连接");
                    }else if (throwable instanceof ApiException){
                        ToastUtil.show(((ApiException) throwable).getDisplayMessage());
                    }
                });
    }

    // 设置礼物动效
    private void setupVideoEffectView() {
        if (videoEffectView == null) {
            videoEffectView = new VideoEffectView(this);
            // -1 is MATCH_PARENT, so the effect fills the container.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            videoEffectView.setLayoutParams(layoutParams);
        }
        // A view that already has a parent throws when added again, so it is attached only if it
        // is not already a child.
        if (effectContainer.indexOfChild(videoEffectView) < 0) effectContainer.addView(videoEffectView);

        // Each call replaces the previous listener.
        videoEffectView.setOnVideoCompleteListener(new VideoEffectView.OnVideoCompleteListener() {
            @Override
            public void onVideoEffectComplete() {
                // Removes the queue head when an effect finishes; the view is detached once the
                // queue is empty.
                mProTextAnimList.pollFirst();
                if (mProTextAnimList.isEmpty())
                    effectContainer.removeView(videoEffectView);
                else {
                    // Entries are cast to GuardGIftBean, so the queue must hold only that type.
                    GuardGIftBean newGift = (GuardGIftBean) mProTextAnimList.pollFirst();
                    if (newGift != null) {
                        videoEffectView.showGiftAnim(newGift.giftEffect, newGift.avatarList, newGift.nameList);
                    }
                }
            }

            @Override
            public void onError() {
                // On error the view is detached, but queued entries stay in the list.
                effectContainer.removeView(videoEffectView);
            }
        });
    }
}
