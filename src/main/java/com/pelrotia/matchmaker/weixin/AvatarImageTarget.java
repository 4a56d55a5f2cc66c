/*
 * Final stage of the invite-card share: when Glide delivers the card background, it composes that
 * image with the QR code, slogan and nickname held by the parent AvatarTarget and with the already
 * rounded avatar, then posts the result to WeChat Timeline. It only runs after AvatarTarget has
 * received the avatar and started this load.
 */
package com.pelrotia.matchmaker.weixin;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.pelrotia.matchmaker.hongniang.activity.ShareImageUtil;
import com.pelrotia.matchmaker.util.BitmapQrUtil;

class AvatarImageTarget extends SimpleTarget<Bitmap> {
    /**
     * Rounded avatar, made by AvatarTarget before this background load starts.
     */
    final Bitmap avatarBitmap;
    final AvatarTarget avatarTarget;

    AvatarImageTarget(AvatarTarget avatarTarget, Bitmap avatarBitmap) {
        this.avatarTarget = avatarTarget;
        this.avatarBitmap = avatarBitmap;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

        Bitmap finalBitmap = BitmapQrUtil.Companion.drawInviteCard(resource, avatarTarget.qrBitmap, avatarBitmap, avatarTarget.slogan, avatarTarget.nickname);
        WXImageObject imgObj = new WXImageObject(finalBitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The 200x200 thumbnail has to be cut before finalBitmap is recycled below, because a
        // recycled bitmap can't be scaled. The QR bitmap is owned by this chain and is released
        // here.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(finalBitmap, 200, 200, true);
        avatarTarget.qrBitmap.recycle();
        finalBitmap.recycle();

        msg.thumbData = ShareImageUtil.bitmapToBytes(thumbBitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        avatarTarget.weixinApi.api.sendReq(req);
    }
}
