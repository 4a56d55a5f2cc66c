/*
 * Receives the caller's image from Glide, draws the QR bitmap into a corner of it with
 * BitmapQrUtil.drawCornerWatermark, and posts it to WeChat Timeline.
 * WeixinApi.shareQrCodeWithImage uses this target, building a 170x170 QR and passing it here to be
 * consumed.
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

class ThumbImageTarget extends SimpleTarget<Bitmap> {
    final WeixinApi weixinApi;
    final Bitmap qrBitmap;

    ThumbImageTarget(WeixinApi weixinApi, Bitmap qrBitmap) {
        this.weixinApi = weixinApi;
        this.qrBitmap = qrBitmap;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
        Bitmap finalBitmap = BitmapQrUtil.Companion.drawCornerWatermark(resource, qrBitmap);

        WXImageObject imgObj = new WXImageObject(finalBitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is scaled while finalBitmap is still usable. After these recycles the QR
        // bitmap and the composed image cannot be drawn again, so this target must be used for
        // only one load.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(finalBitmap, 200, 200, true);
        qrBitmap.recycle();
        finalBitmap.recycle();

        msg.thumbData = ShareImageUtil.bitmapToBytes(thumbBitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        weixinApi.api.sendReq(req);
    }
}
