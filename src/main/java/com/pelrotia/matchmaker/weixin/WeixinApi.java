/*
 * Wraps one registered WeChat IWXAPI and turns share calls into SendMessageToWX requests for
 * either Timeline or Session. Private create*Req helpers build the message for each kind of
 * content (text, image file, video, webpage). The public share methods then set the scene, and
 * sometimes the title, before calling api.sendReq. Helpers that fetch a thumbnail from a URL run
 * inside ThreadUtils tasks. The QR and invite-card shares instead hand bitmaps to Glide targets in
 * this package, which send through the package-private api field once images arrive.
 */
package com.pelrotia.matchmaker.weixin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.task.ThreadUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.net.R;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.NetApplication;
import com.pelrotia.matchmaker.util.FlavorNameUtil;
import com.pelrotia.matchmaker.util.HiGameKitInvoker;
import com.pelrotia.matchmaker.util.ImageUtil;
import com.pelrotia.matchmaker.util.StreamUtils;
import com.pelrotia.matchmaker.util.StringUtils;
import com.pelrotia.matchmaker.util.MediaFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class WeixinApi {
    /**
     * Side length in pixels of the first thumbnail scale, applied before any byte-size check.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Package-private so the Glide targets can send through the same registered client.
     */
    IWXAPI api;
    private static WeixinApi instance;

    private WeixinApi(Context context) {
        // The client is registered right after it is created, so every request sent through api
        // comes from a registered app.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Built lazily from MomoKit's context, so registerApp runs when the instance is first created.
     */
    public static WeixinApi getInstance() {
        if (instance == null) {
            instance = new WeixinApi(MomoKit.getContext());
        }
        return instance;
    }

    /**
     * Builds a webpage message whose title and description are both title, then tries to attach a
     * thumbnail fetched from the thumb URL. Any Exception or OutOfMemoryError is printed, and the
     * request is still returned, without thumbData. Callers set the scene and final title
     * afterwards.
     */
    private SendMessageToWX.Req createWebpageReq(String url, String title, String thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.description = title;
        msg.title = title;

        try {
            Bitmap bm;
            bm = ImageLoaderUtil.loadBitmapSync(thumb, 18);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bm, THUMB_SIZE, THUMB_SIZE, true);

            // The scaled thumbnail is written to a temporary file by compressToFile with argument
            // 50 and decoded back, so the bytes measured below come from that re-encoded copy.
            File file = MediaFileUtil.getImageFile(System.currentTimeMillis() + "_temp", 18);
            MediaFileUtil.compressToFile(thumbBmp, file, 50);
            Bitmap thumbImage = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (thumbImage == null) {
                // 无缩略图了
            } else {
                // 缩略图超过 32KB 时缩小到 100x100
                byte[] thumbBytes = ImageUtil.toJpegBytes(thumbImage);
                // For example, 40,000 JPEG bytes exceed 32768 and trigger one rescale to 100x100,
                // and that result is used without a second size check. A 30,000-byte thumbnail
                // would be kept as is.
                if (thumbBytes.length > 32768) {
                    thumbImage = ImageUtil.scaleBitmapTo(thumbImage, 100, 100);
                    thumbBytes = ImageUtil.toJpegBytes(thumbImage);
                }
                msg.thumbData = thumbBytes;
            }

            // The bitmap can be recycled here because its JPEG bytes already sit in a separate
            // array in msg.thumbData.
            if (thumbImage != null && !thumbImage.isRecycled()) {
                thumbImage.recycle();
            }
            file.delete();

            // createScaledBitmap may return bm itself when it is already 150x150. In that case the
            // recycle is skipped so the loaded source is left alone.
            if (bm != thumbBmp && thumbBmp != null && !thumbBmp.isRecycled()) {
                thumbBmp.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        return req;
    }

    /**
     * Only the file's path is set. No bytes or thumbnail are attached, and nothing is loaded here.
     */
    private SendMessageToWX.Req createImageReq(File file) {
        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = file.getPath();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;

        return req;
    }

    /**
     * Same thumbnail steps as createWebpageReq, except that description and title come from
     * separate arguments and the temporary file is placed in the app cache directory, not one from
     * MediaFileUtil.getImageFile.
     */
    private SendMessageToWX.Req createWebpageReqWithTitle(String url, String title, String desc, String thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.description = desc;
        msg.title = desc;
        msg.title = title;

        try {
            Bitmap bm;
            bm = ImageLoaderUtil.loadBitmapSync(thumb, 18);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bm, THUMB_SIZE, THUMB_SIZE, true);

            File file = new File(NetApplication.getAppContext().getCacheDir(), System.currentTimeMillis() + "_temp");
            MediaFileUtil.compressToFile(thumbBmp, file, 50);
            Bitmap thumbImage = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (thumbImage == null) {
                // 无缩略图了
            } else {
                // 缩略图超过 32KB 时缩小到 100x100
                byte[] thumbBytes = ImageUtil.toJpegBytes(thumbImage);
                if (thumbBytes.length > 32768) {
                    thumbImage = ImageUtil.scaleBitmapTo(thumbImage, 100, 100);
                    thumbBytes = ImageUtil.toJpegBytes(thumbImage);
                }
                msg.thumbData = thumbBytes;
            }

            if (thumbImage != null && !thumbImage.isRecycled()) {
                thumbImage.recycle();
            }
            file.delete();

            if (bm != thumbBmp && thumbBmp != null && !thumbBmp.isRecycled()) {
                thumbBmp.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        return req;
    }

    /**
     * createWebpageReqWithFileThumb leaves the title unset, so the caller's title is filled in
     * here.
     */
    public void shareWebpageToTimeline(String url, String title, File image) {
        SendMessageToWX.Req req = createWebpageReqWithFileThumb(url, title, image);
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.message.title = title;
        api.sendReq(req);
    }

    /**
     * Builds a webpage message whose thumbnail comes from a local file: the file goes through
     * ImageUtil.compressImageFile and its bytes are read whole into thumbData. A null thumbFile, a
     * null result from compressImageFile, or an IOException while reading leaves thumbData unset;
     * the IOException is logged. The title is left for the caller.
     */
    private SendMessageToWX.Req createWebpageReqWithFileThumb(String url, String title, File thumbFile) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.description = title;

        if (thumbFile != null) {
            File imageFile = ImageUtil.compressImageFile(thumbFile);
            if (imageFile != null) {
                try {
                    msg.thumbData = StreamUtils.toByteArray(new FileInputStream(imageFile));
                } catch (IOException e) {
                    Log4Android.getInstance().error(e);
                }
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        return req;
    }
    /**
     * Builds a video message pointing at videoUrl, using the same URL-thumbnail steps as
     * createWebpageReq. Unlike that method, failures here are dropped without printing. No title
     * is set, so both video share methods supply one.
     */
    private SendMessageToWX.Req createVideoReq(String videoUrl,String desc,String thumb) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.description = desc;

        try {
            Bitmap bm;
            bm = ImageLoaderUtil.loadBitmapSync(thumb, 18);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bm, THUMB_SIZE, THUMB_SIZE, true);

            File file = MediaFileUtil.getImageFile(System.currentTimeMillis() + "_temp", 18);
            MediaFileUtil.compressToFile(thumbBmp, file, 50);
            Bitmap thumbImage = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (thumbImage == null) {
                // 无缩略图了
            } else {
                // 缩略图超过 32KB 时缩小到 100x100
                byte[] thumbBytes = ImageUtil.toJpegBytes(thumbImage);
                if (thumbBytes.length > 32768) {
                    thumbImage = ImageUtil.scaleBitmapTo(thumbImage, 100, 100);
                    thumbBytes = ImageUtil.toJpegBytes(thumbImage);
                }
                msg.thumbData = thumbBytes;
            }

            if (thumbImage != null && !thumbImage.isRecycled()) {
                thumbImage.recycle();
            }
            file.delete();

            if (bm != thumbBmp && thumbBmp != null && !thumbBmp.isRecycled()) {
                thumbBmp.recycle();
            }
        } catch (Exception e) {
            // 缩略图失败时不带缩略图分享
        } catch (OutOfMemoryError e) {
            // 缩略图失败时不带缩略图分享
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        return req;
    }

    /**
     * One string fills the text object, the title and the description. No thumbnail is involved,
     * so this can run on any thread.
     */
    private SendMessageToWX.Req createTextReq(String text) {
        WXTextObject webpage = new WXTextObject();
        webpage.text = text;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.description = text;
        msg.title = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        return req;
    }
    /**
     * Both install checks answer from IWXAPI.isWXAppInstalled. None of the share methods call
     * either check, so callers have to check first.
     */
    public boolean hasWeixin() {
        return api.isWXAppInstalled() ;
    }
    public boolean isWeixinInstalled() {
        return api.isWXAppInstalled();
    }

    public void shareTextToTimeline(String content) {
        SendMessageToWX.Req req = createTextReq(content);
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    public void shareTextToSession(String content) {
        SendMessageToWX.Req req = createTextReq(content);
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public void shareImageToTimeline(File image) {
        SendMessageToWX.Req req = createImageReq(image);
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
    /**
     * The request is built inside the ThreadUtils task, so the thumbnail download, temporary file
     * and decode all run off the calling thread. desc also serves as the title.
     */
    public void shareVideoToTimeline(final String videoUrl, final String desc,final String thumb) {
        ThreadUtils.execute(2, new Runnable() {
            @Override
            public void run() {
                SendMessageToWX.Req req = createVideoReq(videoUrl,desc,thumb);
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                req.message.title = desc;
                api.sendReq(req);
            }
        });
    }
    @SuppressLint("ResourceType")
    public void shareQrCodeToTimeline(String text){
        // Builds a 253x253 QR code with the launcher icon passed as its logo bitmap. QrImageTarget
        // takes ownership of it and recycles it after drawing it onto the background.
        Bitmap bitmap = CodeUtils.createImage(text, 253,
                253, BitmapFactory.decodeResource(NetApplication.getAppContext().getResources(), R.mipmap.ic_launcher));
        String bgFileKey = "https://cdn.example/w/u/others/2020/04/27/1587969664866-bg_qr_share.jpg";
        // If the background fails to load, onResourceReady never runs, so nothing is shared.
        Glide.with(NetApplication.getAppContext()).asBitmap().load(bgFileKey).into(new QrImageTarget(this, bitmap));
    }
    @SuppressLint("ResourceType")
    public void shareQrCodeWithImage(String text, String imageUrl){
        // 170x170 QR for ThumbImageTarget to draw as a corner watermark on the image at imageUrl.
        Bitmap bitmap = CodeUtils.createImage(text, 170,
                170, BitmapFactory.decodeResource(NetApplication.getAppContext().getResources(), R.mipmap.ic_launcher));
        Glide.with(NetApplication.getAppContext()).asBitmap().load(imageUrl).into(new ThumbImageTarget(this, bitmap));
    }

    /**
     * Starts the two-stage invite-card share. The avatar loads first into AvatarTarget, which
     * rounds it and then loads the background from FlavorNameUtil into AvatarImageTarget for
     * composing and sending. The 208x208 QR bitmap travels through both targets and is recycled by
     * the last one.
     */
    @SuppressLint("ResourceType")
    public void shareMarriageCardToTimeline(String qrcodeContent, String avatarUrl, String nickName, String slogan) {
        Bitmap bitmap = CodeUtils.createImage(qrcodeContent, 208, 208, BitmapFactory.decodeResource(NetApplication.getAppContext().getResources(), R.mipmap.ic_launcher));
        String backgroundImageUrl = FlavorNameUtil.getInviteImageUrl();
        // When StringUtils.isEmpty reports no avatar URL, a default male or female avatar is
        // chosen by HiGameKitInvoker's isCurrentUserMan.
        if (StringUtils.isEmpty(avatarUrl)) {
            if (HiGameKitInvoker.getInstance().isCurrentUserMan()) {
                avatarUrl = "https://cdn.example/w/u/others/2020/05/30/1590820124736-marrydefaultavatarman.png";
            } else {
                avatarUrl = "https://cdn.example/w/u/others/2020/05/30/1590820156108-marrydefaultavatarwomen.png";
            }
        }
        Glide.with(NetApplication.getAppContext()).asBitmap().load(avatarUrl).into(new AvatarTarget(this, backgroundImageUrl, bitmap, slogan, nickName));
    }

    /**
     * Works like shareVideoToTimeline but sends to Session, with a title separate from desc.
     */
    public void shareVideoToSession(String videoUrl,String desc,String thumb,String title) {
        ThreadUtils.execute(2, new Runnable() {
            @Override
            public void run() {
                SendMessageToWX.Req req = createVideoReq(videoUrl,desc,thumb);
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message.title = title;
                api.sendReq(req);
            }
        });
    }
    public void shareWebpageToSession(String url, String title, File image) {
        SendMessageToWX.Req req = createWebpageReqWithFileThumb(url, title, image);
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The title argument ends up only as the description, set by
        // createWebpageReqWithFileThumb. The shown title is always this fixed string.
        req.message.title = "闪配分享";
        api.sendReq(req);
    }

    public void shareImageToSession(File image) {
        SendMessageToWX.Req req = createImageReq(image);
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * desc is passed as createWebpageReq's title, so it fills both description and title. The real
     * title then overwrites message.title once the request is built.
     */
    public void shareWebpageToSessionAsync(final String url, final String desc, final String thumb, final String title) {
        ThreadUtils.execute(2, new Runnable() {

            @Override
            public void run() {
                SendMessageToWX.Req req = createWebpageReq(url, desc, thumb);
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message.title = title;
                api.sendReq(req);
            }
        });
    }

    public void shareWebpageToTimelineAsync(String url, final String title, final String thumb) {
        ThreadUtils.execute(2, new Runnable() {

            @Override
            public void run() {
                SendMessageToWX.Req req = createWebpageReq(url, title, thumb);
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                req.message.title = title;
                api.sendReq(req);
            }
        });
    }

    /**
     * scene is a SendMessageToWX.Req scene constant chosen by the caller, such as WXSceneSession
     * or WXSceneTimeline. Title and description are set again after building, so the values passed
     * in are the ones sent.
     */
    public void shareWebpageWithScene(String url, String title, String desc, String thumb, final int scene) {
        ThreadUtils.execute(2, new Runnable() {

            @Override
            public void run() {
                SendMessageToWX.Req req = createWebpageReqWithTitle(url, title, desc, thumb);
                req.scene = scene;
                req.message.title = title;
                req.message.description = desc;

                api.sendReq(req);
            }
        });
    }

}
