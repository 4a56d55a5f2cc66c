/*
 * Receives the QR-share background from Glide, draws the QR bitmap onto it with
 * BitmapQrUtil.drawWatermark, and posts the image to WeChat Timeline with a 200x200 thumbnail.
 * WeixinApi.shareQrCodeToTimeline builds the QR bitmap and hands ownership of it to this target.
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

class QrImageTarget extends SimpleTarget<Bitmap> {
    final WeixinApi weixinApi;
    final Bitmap qrBitmap;

    QrImageTarget( WeixinApi weixinApi, Bitmap qrBitmap) {
        this.weixinApi = weixinApi;
        this.qrBitmap = qrBitmap;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Bitmap finalBitmap = BitmapQrUtil.Companion.drawWatermark(resource, qrBitmap);

        WXImageObject imgObj = new WXImageObject(finalBitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // Scaling must happen while finalBitmap is still valid. After the two recycles, neither
        // the QR bitmap nor the composed image can be used again; only thumbBitmap is encoded into
        // thumbData.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(finalBitmap, 200, 200, true);
        qrBitmap.recycle();
        finalBitmap.recycle();

        msg.thumbData = ShareImageUtil.bitmapToBytes(thumbBitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The send time in milliseconds is the transaction id, so two requests built in the same
        // millisecond share one id.
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        weixinApi.api.sendReq(req);
    }
}
