/*
 * First stage of the invite-card share. It receives the avatar from Glide, rounds it, then starts
 * a second Glide load of the card background. That load's target, AvatarImageTarget, reads the QR
 * bitmap, slogan, nickname and WeixinApi back from this object. If either load fails,
 * onResourceReady never runs and nothing is sent.
 */
package com.pelrotia.matchmaker.weixin;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelrotia.matchmaker.NetApplication;
import com.pelrotia.matchmaker.util.BitmapQrUtil;

class AvatarTarget extends SimpleTarget<Bitmap> {
    final String inviteImageUrl;
    final WeixinApi weixinApi;
    /**
     * Passed on to AvatarImageTarget, which recycles it after drawing, so the caller must not
     * reuse it.
     */
    final Bitmap qrBitmap;
    final String slogan;
    final String nickname;

    AvatarTarget(WeixinApi weixinApi, String inviteImageUrl, Bitmap qrBitmap, String slogan, String nickname) {
        this.weixinApi = weixinApi;
        this.inviteImageUrl = inviteImageUrl;
        this.qrBitmap = qrBitmap;
        this.slogan = slogan;
        this.nickname = nickname;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Bitmap avatarRound = BitmapQrUtil.Companion.toRoundBitmap(resource);

        // 头像就绪后再加载邀请卡背景图
        Glide.with(NetApplication.getAppContext()).asBitmap().load(inviteImageUrl).into(new AvatarImageTarget(this, avatarRound));
    }
}
