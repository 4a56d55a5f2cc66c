/*
 * Connects an embedded web page to native app features. runCommand receives a module name, a
 * method name and a JSON argument, and routes each pair to a handler. The handlers cover HTTP
 * requests, sharing, payment and gift dialogs, UI control, image picking and upload, user data,
 * and event posting. Most handlers read a "callback" name from the JSON and answer the page later
 * through insertCallback or sendCallback, usually with a status/message/data string built by
 * callJsonString. Image flows span several calls: readImages or getImageUploadUrl store their
 * settings and callback in fields and start a picker, and onActivityResult resumes by request code
 * to crop, compress and upload. The bridge joins EventBus in its constructor and leaves it in
 * onDestroy, and receives picture-upload events in between.
 */
package com.pelrotia.matchmaker.mk.bridge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.talvetra.framework.base.BaseActivity;
import com.talvetra.framework.utils.DisplayUtil;
import com.talvetra.mmutil.toast.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrotia.matchmaker.AppDirectories;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.bean.FamilyRedBagClose;
import com.pelrotia.matchmaker.bean.Photo;
import com.pelrotia.matchmaker.bean.RechargeEvent;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.bean.ShareBean;
import com.pelrotia.matchmaker.bean.UpLoadImg;
import com.pelrotia.matchmaker.bean.UploadImageBean;
import com.pelrotia.matchmaker.bean.eventbean.ChatPictureEvent;
import com.pelrotia.matchmaker.bean.eventbean.FirstPayEvent;
import com.pelrotia.matchmaker.bean.eventbean.GotoRoomEvent;
import com.pelrotia.matchmaker.bean.eventbean.H5CallBack;
import com.pelrotia.matchmaker.bean.eventbean.RefreshHomeEvent;
import com.pelrotia.matchmaker.bean.eventbean.ShowGiftPanelEvent;
import com.pelrotia.matchmaker.bean.eventbean.SweetRoomEvent;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.framework.file.MomoDir;
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.OnDismissCallback;
import com.pelrotia.matchmaker.hongniang.dialogfragment.PayDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.PayRedDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.SayHellowDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ShareQrDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ShareWebDialog;
import com.pelrotia.matchmaker.hongniang.im.RequestCallback;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.hongniang.interf.CommonCallBack;
import com.pelrotia.matchmaker.hongniang.utils.AliPayUtils;
import com.pelrotia.matchmaker.hongniang.utils.AlbumUtil;
import com.pelrotia.matchmaker.hongniang.utils.AtUserListUtil;
import com.pelrotia.matchmaker.hongniang.utils.PhotoUtils;
import com.pelrotia.matchmaker.hongniang.utils.SharedPreferencesUtil;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.mk.MomoMKWebActivity;
import com.pelrotia.matchmaker.mk.util.MKUtils;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.permission.PermissionCallback;
import com.pelrotia.matchmaker.permission.PermissionChecker;
import com.pelrotia.matchmaker.permission.PermissionManager;
import com.pelrotia.matchmaker.provider.UtilProvider;
import com.pelrotia.matchmaker.util.CpuUtils;
import com.pelrotia.matchmaker.util.HiGameKitInvoker;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.MessageUtilsInvoker;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.library.AppUtils;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.view.dialog.ProcessDialog;
import com.pelrotia.matchmaker.weixin.WeixinApi;

import com.talvetra.momo.android.view.dialog.DialogItemListener;

import talvetra.com.mklibrary.core.base.ui.MKWebView;
import talvetra.com.mklibrary.core.plugin.WebCallback;
import talvetra.com.mklibrary.core.utils.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends WebCallback, so the web view hands it page commands through runCommand and forwards host
 * calls such as onActivityResult, onRequestPermissionsResult and onDestroy. Implements
 * PermissionCallback because the lazily built PermissionChecker is constructed with this bridge as
 * its callback target.
 */
public class MomoExtraBridge extends WebCallback implements PermissionCallback {

    /**
     * Request codes given to startActivityForResult and matched again in onActivityResult. A clash
     * with another code used by the same activity would route that result into the wrong branch.
     * REQ_SELECT_PIC and REQ_SELECT_CAMERA both lead into cropImage.
     */
    public static final int REQ_SELECT_PIC = 10;
    public static final int REQ_SELECT_CAMERA = 11;
    /**
     * Fallback for maxWidth and maxHeight when readImages receives 0 or no value. It ends up in
     * imageWeight and imageHeight, which updateImage passes to MKUtils.compressImageToJson.
     */
    private static final int IMAGE_MAXSIZE = 720;
    public static final int REQ_SELECT_PIC_NEED_CROP = 20;
    public static final int REQ_SELECT_CAMERA_NEED_CROP = 21;
    public static final int REQ_CROP_SELECT_PHOTO = 22;
    public static final int REQ_BIND_PHONE = 23;
    public static final int REQ_CHOOSE_SITE = 24;
    public static final int RESULT_CODE_GET_CURRENT_LOCATION = 13;
    private static final String JSON_FORMAT_STR = "[%s]";
    /**
     * Shared by several flows: the crop intent, the in-app camera route, the single-photo album
     * route, and the chat navigation in guardHe. onActivityResult handles them all in one branch,
     * which looks at the pending callbacks to decide between queuing photos for upload and
     * uploading the avatar file.
     */
    public static final int REQUEST_CROP = 102;
    /**
     * Codes checked in onPermissionDenied to choose which permission tip to show.
     */
    public static final int REQ_PERMISSION_OPEN_CONTACT = 1002;
    public static final int REQ_PERMISSION_CAMERA = 1003;
    /**
     * Host activity, set once in the constructor. Used for dialogs, the fragment manager,
     * result-returning launches, and the jsBridge permission helpers.
     */
    final MomoMKWebActivity mActivity;
    private File cameraPic;
    /**
     * Target file of the crop step, created by createImageFile and uploaded by getPi. Each crop
     * replaces the reference with a new timestamped file, so only the latest crop output is
     * uploaded.
     */
    private File mImageFile;
    /**
     * 1 when the page sent cut=1, otherwise 0. Written in readImages.
     */
    private int needCrop = 0;
    /**
     * Callback name from the most recent readImages call. onActivityResult uploads the cropped
     * file only while this is non-empty. updateImage clears it after a successful upload, so each
     * request is answered once.
     */
    private String readImageCallBack = null;
    /**
     * Upload type sent with the image. When empty, updateImage sends "image" instead. Cleared
     * after a successful upload, so it never carries over to the next request.
     */
    private String imageType = "";
    /**
     * Output Uri handed to the camera in readImage. cropImage reads it back for REQ_SELECT_CAMERA
     * results because a capture written to EXTRA_OUTPUT may return an intent without a Uri. getPi
     * resets it to null.
     */
    Uri photoUri;


    /**
     * Deep-link Uris opened by openInstallApp with ACTION_VIEW, each only after its package is
     * confirmed as installed.
     */
    private static final String SCHEME_SHARE_APP_MOMO = "momochat://talvetra.com";
    private static final String SCHEME_SHARE_APP_DOUYIN = "snssdk1128://feed";
    private static final String SCHEME_SHARE_APP_KUAISHOW = "kwai://home";
    private static final String SCHEME_SHARE_APP_SOUL = "soulapp://cn.soulapp.deeplink/platformapi/startapp";

    /**
     * Package names probed by getInstallApps and openInstallApp. The QQ and MOMO entries are
     * launched through getLaunchIntentForPackage rather than a scheme.
     */
    private static final String PACKAGE_NAME_SHARE_APP_MOMO = "com.talvetra.momo";
    private static final String PACKAGE_NAME_SHARE_APP_DOUYIN = "com.ss.android.ugc.aweme";
    private static final String PACKAGE_NAME_SHARE_APP_KUAISHOW = "com.smile.gifmaker";
    private static final String PACKAGE_NAME_SHARE_APP_QQ = "com.tencent.mobileqq";
    private static final String PACKAGE_NAME_SHARE_APP_SOUL = "cn.soulapp.android";


    /**
     * App keys exchanged with the page. getInstallApps reports the same strings in data[].app, and
     * openInstallApp compares the page's app field against them. The timeline and weixin keys are
     * always reported and have no branch in openInstallApp.
     */
    private static final String SHARE_APP_MOMO = "momo";
    private static final String SHARE_APP_DOUYIN = "douyin";
    private static final String SHARE_APP_KUAISHOW = "kuaishow";
    private static final String SHARE_APP_SOUL = "soul";
    private static final String SHARE_APP_QQ = "qq";
    private static final String SHARE_APP_TIMELINE = "timeline";
    private static final String SHARE_APP_WEIXIN = "weixin";

    /**
     * Size bounds from readImages, defaulting to IMAGE_MAXSIZE. They are read only when
     * updateImage builds the page result after an upload.
     */
    private int imageWeight;
    private int imageHeight;

    /**
     * Null until ARouter.inject runs in the constructor. After that it provides the chat, gift,
     * recent-session, picture-queue and page navigation helpers used throughout.
     */
    @Autowired
    public UtilProvider invokeUtil;


    /**
     * ARouter must be initialized before inject so that invokeUtil can be resolved. The EventBus
     * registration keeps a reference to this bridge until onDestroy unregisters it; without that
     * call, picture events would keep reaching a bridge whose page is gone.
     */
    public MomoExtraBridge(MKWebView webview, MomoMKWebActivity activity) {
        super(webview);
        this.mActivity = activity;
        ARouter.init(activity.getApplication());
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
    }


    /**
     * 绑定支付宝
     */
    private void bindaliPay(final JSONObject params) {
        // Both outcomes of the authorization send the same reply shape: the code and message from
        // AliPayUtils, plus an empty data object. The page tells success from failure by the
        // status value alone.
        final String callback = params.optString("callback");
        AliPayUtils.authorize(mActivity, new AliPayUtils.AliPayAuthCallback() {
            @Override
            public void onResult(int code, String msg) {
                if (code == 0) {
                    JSONObject data = new JSONObject();
                    String callbackJson = callJsonString(code, msg, data);
                    insertCallback(callback, callbackJson);
                } else {
                    JSONObject data = new JSONObject();
                    String callbackJson = callJsonString(code, msg, data);
                    insertCallback(callback, callbackJson);
                }
            }
        });
    }

    /**
     * Builds the common reply envelope. For example, (0, "", {}) gives
     * {"status":0,"message":"","data":{}}. A null msg leaves out the message key, because
     * JSONObject.put removes a name whose value is null.
     */
    private String callJsonString(int code, String msg, JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", code);
            json.put("message", msg);
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    /**
     * Forwards the page's gift choice to native listeners as a SweetRoomEvent. No callback is sent
     * back to the page.
     */
    private void choseSweetRoomGift(final JSONObject json) {

        // time arrives as a string, and any unparsable value leaves 0. For example, "1700" gives
        // 1700, while "abc" or a missing key (optString returns "") throws NumberFormatException
        // and keeps 0.
        long time = 0;
        try {
            time = Long.parseLong(json.optString("time"));
        } catch (NumberFormatException ignore) {
        }

        String price = json.optString("price");
        String giftId = json.optString("giftId");
        String remoteUid = json.optString("remoteUid");
        String category = json.optString("category");
        String pageType = json.optString("pageType");

        EventBus.getDefault().post(new SweetRoomEvent(time, price, giftId, remoteUid, category, pageType));
    }


    /**
     * Creates an empty timestamped .jpg in the avatar thumb directory for the crop output. On
     * failure it only shows a toast, so cropImage checks exists() on mImageFile rather than
     * trusting this call.
     */
    private void createImageFile() {
        try {
            mImageFile = new File(AppDirectories.getDirectory(MomoDir.TALVETRA_AVATAR_THUMB),
                    System.currentTimeMillis() + ".jpg");
            mImageFile.createNewFile();
        } catch (Exception e) {
            ToastUtil.showWithDuration("无法读取图片，请在设置中打开\"存储权限\"", Toast.LENGTH_SHORT);
        }
    }


    /**
     * Sends a picked or captured image to the crop activity, which writes into a fresh mImageFile.
     * The crop result returns under REQUEST_CROP, where getPi uploads that file if a readImages
     * callback is pending.
     */
    private void cropImage(int requestCode, boolean getFromLibrary, Intent data) {
        //1.创建File对象，用来存储图片
        createImageFile();

        if (!mImageFile.exists()) {
            return;
        }
        // Camera results use the Uri saved in readImage, while gallery results use the Uri carried
        // by the returned intent. A cancelled gallery pick usually returns null data, so photoUri
        // is null and the method stops without launching the crop.
        Uri photoUri = requestCode == REQ_SELECT_CAMERA ? this.photoUri : data == null ? null : data.getData();
        if (null == photoUri) {
            return;
        }
        Intent intent = AlbumUtil.createCropIntentForUri(photoUri, mImageFile, getFromLibrary);
        mActivity.startActivityForResultSafely(intent, REQUEST_CROP);
    }


    /**
     * json to HashMap
     */
    public static void getDataFroomJson(Map<String, Object> map, JSONObject root, String parent) {
        Iterator<String> keys = root.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = root.opt(key);
            // opt returns Java null only for a missing key. An explicit JSON null is
            // JSONObject.NULL, which reaches the last branch and is stored as the string "null".
            if (value == null) {
                continue;
            }
            if (value instanceof JSONObject) {
                getDataFroomJson(map, (JSONObject)value, getNextParent(parent, key, -1));
            } else if (value instanceof JSONArray) {
                JSONArray array = (JSONArray)value;
                int len = array.length();
                for (int idx = 0; idx < len; idx++) {
                    Object item = array.opt(idx);
                    if (item == null) {
                        continue;
                    }
                    if (item instanceof JSONObject) {
                        getDataFroomJson(map, (JSONObject)item, getNextParent(parent, key, idx));
                    } else {
                        // A primitive array item gets its index appended to the resolved key. For
                        // example, key c at index 0 under parent "x[%s]" becomes "x[c][0]".
                        map.put(getKey(parent, key) + "[" + idx + "]", item.toString());
                    }
                }
            } else {
                map.put(getKey(parent, key), value.toString());
            }
        }
    }

    /**
     * Tells the page which share targets it may offer. "weixin" and "timeline" are listed
     * unconditionally; the others are listed only when their package is installed, in the order
     * douyin, kuaishow, qq, momo, soul. With only QQ installed, data is
     * [{"app":"weixin"},{"app":"timeline"},{"app":"qq"}].
     */
    private void getInstallApps(JSONObject jsonObject) {
        try {
            String callback = jsonObject.optString("callback");
            JSONArray arr = new JSONArray();
            JSONObject weixinApp = new JSONObject().put("app", "weixin");
            arr.put(weixinApp);

            JSONObject timelineApp = new JSONObject().put("app", "timeline");
            arr.put(timelineApp);

            if (AppUtils.isAppInstalled(getContext(), PACKAGE_NAME_SHARE_APP_DOUYIN)) {
                JSONObject douyinApp = new JSONObject().put("app", "douyin");
                arr.put(douyinApp);
            }

            if (AppUtils.isAppInstalled(getContext(), PACKAGE_NAME_SHARE_APP_KUAISHOW)) {
                JSONObject kuaishowApp = new JSONObject().put("app", "kuaishow");
                arr.put(kuaishowApp);
            }

            if (AppUtils.isAppInstalled(getContext(), PACKAGE_NAME_SHARE_APP_QQ)) {
                JSONObject qqApp = new JSONObject().put("app", "qq");
                arr.put(qqApp);
            }

            if (AppUtils.isAppInstalled(getContext(), PACKAGE_NAME_SHARE_APP_MOMO)) {
                JSONObject momoApp = new JSONObject().put("app", "momo");
                arr.put(momoApp);
            }

            if (AppUtils.isAppInstalled(getContext(), PACKAGE_NAME_SHARE_APP_SOUL)) {
                JSONObject soulApp = new JSONObject().put("app", "soul");
                arr.put(soulApp);
            }


            JSONObject object = new JSONObject();
            object.put("status", 0);
            object.put("message", "");
            object.put("data", arr);
            insertCallback(callback, object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a key under a parent template that holds one %s placeholder. For example, parent
     * "a[%s]" with key "b" gives "a[b]". A null or empty parent returns the key unchanged.
     */
    private static String getKey(String parent, String key) {
        return isEmtpy(parent) ? key : String.format(parent, key);
    }

    /**
     * Builds the template for the next nesting level: "[%s]" is appended for a plain object and
     * "[i][%s]" for the i-th object of an array. For example, (null, "c", 1) gives "c[1][%s]" and
     * ("a[%s]", "b", -1) gives "a[b][%s]".
     */
    private static String getNextParent(String parent, String key, int index) {
        String fmt = "[%s]";
        if (index >= 0) {
            fmt = "[" + index + "][%s]";
        }
        return isEmtpy(parent) ? key + fmt : (String.format(parent, key) + fmt);
    }

    private PermissionChecker permissionChecker;

    /**
     * Built on first use from the web view's context, which must be a BaseActivity for the cast to
     * succeed. Later calls reuse the same checker, so a permission request and its result reach
     * the same instance.
     */
    private PermissionChecker getPermissionChecker() {
        if (permissionChecker == null) {
            BaseActivity activity = (BaseActivity)getContext();
            permissionChecker = new PermissionChecker(activity, this);
        }
        return permissionChecker;
    }

    /**
     * Uploads the cropped file held in mImageFile. It shows a progress dialog and passes the path
     * to upLoadAvatar, whose exit paths close that dialog again. photoUri is cleared first, so the
     * next camera request begins without a stale Uri.
     */
    private void getPi(MomoMKWebActivity mActivity) {
        photoUri = null;
        if (mImageFile != null) {
            // When CpuUtils.isX64() is true and the crop output is still empty, the flow ends here
            // with no dialog, toast or callback. readImageCallBack stays set for a later result.
            if (CpuUtils.isX64() && mImageFile.length() == 0) {
                return;
            }

            ProcessDialog pd = new ProcessDialog(mActivity, "提交数据中");
            mActivity.showDialog(pd);
            String path = mImageFile.toString();

            upLoadAvatar(path);
        } else {
            ToastUtil.show("截取头像失败");
        }
    }


    /**
     * Reports the phone-binding outcome to the callback stored under "bindPhone" in callbackMap.
     * RESULT_OK maps to status "0", RESULT_CANCELED to "1", and any other result code to "2".
     * Unlike callJsonString, this method sends the status as a string and includes no data key.
     */
    private void getPic(int resultCode) {
        try {
            String message = "";
            int status = 0;
            if (resultCode == Activity.RESULT_OK) {
                status = 0;
                message = "绑定成功";
            } else if (resultCode == Activity.RESULT_CANCELED) {
                status = 1;
                message = "绑定取消";
            } else {
                status = 2;
                message = "绑定失败";
            }
            String callback = callbackMap.get("bindPhone");
            JSONObject json = new JSONObject();
            json.put("status", String.valueOf(status));
            json.put("message", message);
            mkWebview.sendCallback(callback, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns up to count sender ids from the recent session list, in list order, keeping only ids
     * that parse to a positive long. For example, count 3 over fromids "12", "0", "x", "7" returns
     * ["12"]: "0" fails the > 0 test, "x" is logged and skipped, and "7" lies beyond the first
     * three sessions.
     */
    private List<String> getRecentTalkUidList(int count) {
        List<Session> list = invokeUtil.getRecentTalkUidList();
        List<String> fromids = new ArrayList<>();
        if (list != null) {
            // Math.min keeps the index in range when there are fewer sessions than requested. A
            // count of 0 or less returns an empty list.
            for (int i = 0; i < Math.min(count, list.size()); i++) {
                Session bean = list.get(i);
                try {
                    if (Long.parseLong(bean.fromid) > 0) {
                        fromids.add(bean.fromid);
                    }
                } catch (NumberFormatException e) {
                    MDLog.e("devuser", "Invalid fromId: " + bean.fromid);
                }
            }
        }
        MDLog.e("devuser", "Recent list:" + fromids);
        return fromids;
    }

    /**
     * Replies with {"detaiUrl": url} when an update URL exists and with {} otherwise, without the
     * status/message envelope. The key is sent exactly as spelled here, so renaming it changes
     * what the page receives.
     */
    private void getUpdateDetailUrl(JSONObject json) {

        try {
            String callback = json.optString("callback");
            JSONObject update = new JSONObject();
            if (StringUtils2.isNotEmpty(HiGameKitInvoker.getInstance().getUpdateUrl())) {
                update.put("detaiUrl", HiGameKitInvoker.getInstance().getUpdateUrl());
            }
            this.insertCallback(callback, update.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The reply always carries uid under status 0. avatar and name are added only when the current
     * user and its profile exist and those fields are non-empty.
     */
    private void getUserInfo(JSONObject json) {

        try {
            String callback = json.optString("callback");
            JSONObject data = new JSONObject();
            data.put("uid", HiGameKitInvoker.getInstance().getCurrentUserHiId());

            if (HiGameKitInvoker.getInstance().getUser() != null
                    && HiGameKitInvoker.getInstance().getUser().userProfile != null) {
                if (StringUtils2.isNotEmpty(HiGameKitInvoker.getInstance().getUser().userProfile.noPassAvatarUrl)) {
                    data.put("avatar", HiGameKitInvoker.getInstance().getUser().userProfile.noPassAvatarUrl);
                }

                if (StringUtils2.isNotEmpty(HiGameKitInvoker.getInstance().getUser().userProfile.userName)) {
                    data.put("name", HiGameKitInvoker.getInstance().getUser().userProfile.userName);
                }
            }

            final JSONObject result = new JSONObject();
            result.put("status", 0);
            result.put("message", "success");
            result.put("data", data);

            insertCallback(callback, result.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 房间礼物赠送
     */

    private void gotoSendRoomGift(JSONObject json) {
        String roomId = json.optString("roomId");
        String uid = json.optString("uid");
        EventBus.getDefault().post(new GotoRoomEvent(roomId, uid));
    }


    /**
     * Pre-creates an IMG_<millis>.jpg file and opens the in-app camera route with preview enabled,
     * telling it to write to that path. The result returns as REQUEST_CROP. If the directory
     * lookup throws before the File exists, nothing is launched; a failure in createNewFile alone
     * still launches the route with that path.
     */
    private void gotoTakePhoto() {
        File file = null;
        try {
            File picDir = AppDirectories.getDirectory(MomoDir.TALVETRA_AVATAR_THUMB);
            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
            file = new File(picDir, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (file == null) return;
        ARouter.getInstance()
                .build("/feed/camera")
                .withBoolean("isNeedPreview", true)
                .withString("path", file.getAbsolutePath())
                .navigation(mActivity, REQUEST_CROP);

    }


    /**
     * 守护ta
     */
    private void guardHe(final String remoteUid, final String avatar, final String userName, final String userSex, String isMatchMaker, String apiInnerSource, String innerSourceV2) {
        ProgressUtils.show(mActivity);
        invokeUtil.sendAccostMessage(mActivity, remoteUid, isMatchMaker, userName, userSex, avatar + "", apiInnerSource, innerSourceV2, true, new RequestCallback() {
            @Override
            public void onFail(Throwable throwable) {
                ProgressUtils.dismiss();
            }

            @Override
            public void onShowSayHello() {
                SayHellowDialog.showFromActivity(mActivity, avatar, userSex, new OnDismissCallback() {
                    @Override
                    public void onDismiss() {
                        // The chat is opened with REQUEST_CROP as its request code, so its return
                        // passes through onActivityResult's REQUEST_CROP branch. That branch acts
                        // only while an upload callback or a readImages callback is pending.
                        ARouter.getInstance().build("/chat/private")
                                .withString("userProfileId", remoteUid)
                                .withString("userProfileName", userName)
                                .withString("userProfileAvatar", avatar)
                                .withString("SESSION_TYPE", "msg")
                                .withString("innerSource", "ownPage")
                                .withString("innerSourceV2", innerSourceV2)
                                .withString("showGiftPanel", "0")
                                .navigation(mActivity, REQUEST_CROP);
                    }
                });
            }

            @Override
            public void onSuccess() {
                ProgressUtils.dismiss();
                EventBus.getDefault().post(new RefreshHomeEvent(1, remoteUid));
            }
        });
    }

    private static boolean isEmtpy(CharSequence value) {
        return value == null || value.length() == 0;
    }

    /**
     * Routes the URL by target. 0 loads it in this web view and then applies the prefetch list. 1
     * opens a new web activity with prefetch and params passed as JSON strings. 3 delegates to
     * invokeUtil.gotoPage. Any other value, such as 2, opens it through the system with
     * ACTION_VIEW. optInt reads a missing target as 0.
     */
    private void onOpenURL(JSONObject json) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        int target = json.optInt("target");
        String url = json.optString("url");
        JSONArray prefetchArray = json.optJSONArray("prefetch");

        Object p = json.opt("params");
        String prefetch = null;
        String params = null;
        if (prefetchArray != null) {
            prefetch = prefetchArray.toString();
        }
        if (target == 0) {
            mkWebview.loadUrl(url);
            mkWebview.setPrefetch(prefetch);
        } else if (target == 1) {
            // params is serialized only for target 1, the only branch that passes it on.
            if (p != null) {
                params = p.toString();
            }
            MomoMKWebActivity.startWebActivityWithParams(context, url, prefetch, params);
        } else if (target == 3) {
            invokeUtil.gotoPage(mActivity, url);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        }
    }

    /**
     * Copies data to the clipboard before any check, so the copy happens even when the named app
     * is missing or unknown. Scheme-based targets build an ACTION_VIEW intent that is launched at
     * the end. An app value that matches no constant leaves intent null and returns without
     * action.
     */
    private void openInstallApp(JSONObject json) {

        String app = json.optString("app");
        String data = json.optString("data");
        MomoKit.copyToClipboard(data);

        Intent intent = null;

        if (StringUtils2.isEqual(app, SHARE_APP_DOUYIN)) {
            if (!AppUtils.isAppInstalled(getContext(), PACKAGE_NAME_SHARE_APP_DOUYIN)) {
                ToastUtil.showMessage("未安装抖音");
                return;
            }
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME_SHARE_APP_DOUYIN));
        } else if (StringUtils2.isEqual(app, SHARE_APP_KUAISHOW)) {
            if (!AppUtils.isAppInstalled(getContext(), PACKAGE_NAME_SHARE_APP_KUAISHOW)) {
                ToastUtil.showMessage("未安装快手");
                return;
            }
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME_SHARE_APP_KUAISHOW));
        } else if (StringUtils2.isEqual(app, SHARE_APP_SOUL)) {
            if (!AppUtils.isAppInstalled(getContext(), PACKAGE_NAME_SHARE_APP_SOUL)) {
                ToastUtil.showMessage("未安装soul");
                return;
            }
            Uri uri = Uri.parse(SCHEME_SHARE_APP_SOUL);
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else if (StringUtils2.isEqual(app, SHARE_APP_QQ)) {
            if (!AppUtils.isAppInstalled(getContext(), PACKAGE_NAME_SHARE_APP_QQ)) {
                ToastUtil.showMessage("未安装QQ");
                return;
            }
            if (mActivity == null) {
                return;
            }

            final PackageManager packageManager = mActivity.getPackageManager();
            Intent qqIntent = packageManager.getLaunchIntentForPackage(PACKAGE_NAME_SHARE_APP_QQ);

            if (qqIntent == null) {
                return;
            }

            mActivity.startActivity(qqIntent);
            return;
        } else if (StringUtils2.isEqual(app, SHARE_APP_MOMO)) {
            if (!AppUtils.isAppInstalled(getContext(), PACKAGE_NAME_SHARE_APP_MOMO)) {
                ToastUtil.showMessage("未安装陌陌");
                return;
            }
            if (mActivity == null) {
                return;
            }

            final PackageManager packageManager = mActivity.getPackageManager();
            Intent qqIntent = packageManager.getLaunchIntentForPackage(PACKAGE_NAME_SHARE_APP_MOMO);

            if (qqIntent == null) {
                return;
            }

            mActivity.startActivity(qqIntent);
            return;
        }

        if (intent == null) {
            return;
        }

        if (mActivity == null) {
            return;
        }

        mActivity.startActivity(intent);
    }

    /**
     * Shows the take/choose sheet for getImageUploadUrl. Index 0 requests camera permission and
     * opens the in-app camera; index 1 requests album permission and opens single-photo selection.
     * Either result returns as REQUEST_CROP, where the photos are queued for upload under bizId
     * "web". Index 2 does nothing.
     */
    private void picturePermission() {

        //result 0 拍照  1 相册
        MBottomAlertListDialog dialogCamera = new MBottomAlertListDialog(getContext(), new String[]{"拍照并发送", "从相册选取并发送", "取消"});
        dialogCamera.setTitle("");
        dialogCamera.show();

        dialogCamera.setOnItemSelectedListener(new DialogItemListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onItemSelected(int i) {
                if (i == 0) {  //拍照
                    mActivity.jsBridge.requestTakePhotoPermission(aBoolean -> {
                        if (!aBoolean) {
                            return null;
                        }
                        gotoTakePhoto();
                        return null;
                    });
                } else if (i == 1) { //相册
                    mActivity.jsBridge.requestAlbumPermission(aBoolean -> {
                        if (!aBoolean) {
                            return null;
                        }
                        // Opens the album route limited to one photo. The selectedPhotos list it
                        // returns is what onActivityResult reads for upload.
                        ARouter.getInstance().build("/album/select")
                                .withInt("key_selected_photos_num", 1)
                                .withBoolean("key_selected_photos_is_jumbo", true)
                                .navigation(mActivity, REQUEST_CROP);
                        return null;
                    });
                }
            }
        });
    }

    /**
     * Reloads only when the top activity is a MomoMKWebActivity, which may be a different instance
     * from mActivity. Otherwise the call does nothing.
     */
    private void refreshPage() {
        if (!(HiGameKitInvoker.getInstance().getTopActivity() instanceof MomoMKWebActivity)) {
            return;
        }
        ((MomoMKWebActivity)HiGameKitInvoker.getInstance().getTopActivity()).reloadWebView();
    }

    @SuppressLint("CheckResult")
    private void runHttpRequest(String url, String method, JSONObject params, final String callback, final boolean encode) {
        Map<String, Object> urlParams = new HashMap<>();
        if (params != null) {
            getDataFroomJson(urlParams, params, null);
        }
        if ("get".equalsIgnoreCase(method)) {
            Observable<String> get = ApiHelper.getApiService().requestGetH5(url, urlParams);
            Observable<String> observable = get.compose(TheadHelper.applySchedulers());
            // The Consumer<Object> instances satisfy the wildcard parameter types of subscribe.
            // accept casts the value back to String or Throwable before delegating, so these casts
            // depend on the stream types declared just above.
            Consumer<? super String> onNext = new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    handleSuccess((String)o);
                }

                public void handleSuccess(String s) throws Exception {
                    setNetSuccessCallBack(callback, encode, s);
                }
            };
            Consumer<? super Throwable> onError = new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    handleError((Throwable)o);
                }

                public void handleError(Throwable throwable) throws Exception {
                    setNetErrorCallBack(callback, throwable);
                }
            };
            observable.subscribe(onNext, onError);
        } else {
            Observable<String> post = ApiHelper.getApiService().requestPostH5(url, urlParams);
            Observable<String> observable = post.compose(TheadHelper.applySchedulers());
            Consumer<? super String> onNext = new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    handleSuccess((String)o);
                }

                public void handleSuccess(String s) throws Exception {
                    setNetSuccessCallBack(callback, encode, s);
                }
            };
            Consumer<? super Throwable> onError = new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    handleError((Throwable)o);
                }

                public void handleError(Throwable throwable) throws Exception {
                    setNetErrorCallBack(callback, throwable);
                }
            };
            observable.subscribe(onNext, onError);
        }
    }

    /**
     * 送礼物
     */
    private void sendGift(JSONObject json) {
        final String callback = json.optString("callback");
        String giftId = json.optString("gift_id");
        int categoryId = json.optInt("category_id");
        String uid = json.optString("uid");
        String roomId = json.optString("roomId");
        String sceneType = json.optString("sceneType");
        String innerSource = json.optString("innerSource");
        int num = json.optInt("num");
        invokeUtil.quickSendGift(innerSource, uid, giftId, roomId, sceneType,
                categoryId, num, "", mActivity, new CommonCallBack() {
                    @Override
                    public void onCallback(int code, String msg) {
                        JSONObject object = new JSONObject();
                        String callbackJson = callJsonString(code, msg, object);
                        insertCallback(callback, callbackJson);
                    }
                });

    }

    /**
     * The error reply uses ec/em keys instead of status/message: ec is -1, em is a fixed notice,
     * and errmsg and exmsg both hold the throwable's message. When that message is null, put
     * removes both keys, leaving only ec, em and data.
     */
    private void setNetErrorCallBack(String callback, Throwable throwable) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("ec", -1);
        json.put("em", "网络请求失败，请稍后再试");
        json.put("data", "");
        json.put("errmsg", throwable.getMessage());
        json.put("exmsg", throwable.getMessage());
        insertCallback(callback, json.toString());
    }

    /**
     * Prepares a response body for the page. A body that parses as a JSON object is re-serialized
     * through JSONObject first; any other body, such as a JSON array or plain text, is logged and
     * kept as is. The body is then either Base64-encoded or URI-encoded depending on encode.
     */
    private void setNetSuccessCallBack(String callback, boolean encode, String s) {
        try {
            try {
                JSONObject json = new JSONObject(s);
                s = json.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With encode, the bytes are Base64-encoded without line breaks. For example, {"a":1}
            // becomes eyJhIjoxfQ==. getBytes uses the platform default charset.
            if (encode) {
                s = Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
            } else {
                // Without encode, special characters are first masked using a key generated from
                // the text, the rest is URI-encoded, and the masked characters are restored. That
                // order keeps the protected characters out of Uri.encode.
                String reg = JsonUtils.generateKey(s);
                s = JsonUtils.protectSpecialChars(s, reg);
                s = Uri.encode(s, "UTF-8");
                s = JsonUtils.restoreSpecialChars(s, reg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when a step above threw, so the page still gets s in whatever state the last
        // completed step left it.
        insertCallback(callback, s);
    }


    /**
     * Shows the face-to-face QR dialog for the page's url on the host's fragment manager. No
     * callback is sent.
     */
    private void showFaceToFace(JSONObject json) throws JSONException {
        String url = json.optString("url");
        ShareQrDialog.newInstance(url).show(mActivity.getSupportFragmentManager());
    }


    //礼物展开面板
    private void showGiftPanel(JSONObject json) {
        final String giftId = json.optString("gift_id");

        // The checks are chained with else-if, so at most one finish happens even when several of
        // these screens are recorded.
        if (HiGameKitInvoker.getInstance().getTopActivity() instanceof MomoMKWebActivity) {
            if (HiGameKitInvoker.getInstance().isRecordContains("com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity")) {
                HiGameKitInvoker.getInstance().getTopActivity().finish();
            } else if (HiGameKitInvoker.getInstance().isRecordContains("com.pelrotia.matchmaker.hongniang.activity.CommonRoomActivity")) {
                HiGameKitInvoker.getInstance().getTopActivity().finish();
            } else if (HiGameKitInvoker.getInstance().isRecordContains("com.pelrotia.matchmaker.hongniang.activity.FriendRoomActivity")) {
                HiGameKitInvoker.getInstance().getTopActivity().finish();
            }
        }

        //延迟500ms，保证之前的界面关闭完毕
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity topActivity = HiGameKitInvoker.getInstance().getTopActivity();
                if (topActivity == null) {
                    return;
                }

                // getClassName returns the fully qualified name, and contains matches by
                // substring. Any class whose name includes CommonRoomActivity or ChatActivity
                // therefore counts.
                String simpleName = topActivity.getComponentName().getClassName();

                if (simpleName.contains("CommonRoomActivity")) {
                    EventBus.getDefault().post(new ShowGiftPanelEvent(giftId));
                    return;
                }

                if (simpleName.contains("ChatActivity")) {
                    EventBus.getDefault().post(new ShowGiftPanelEvent(giftId));
                    return;
                }

                if (HiGameKitInvoker.getInstance().isRecordContains("com.pelrotia.matchmaker.hongniang.activity.FriendRoomActivity")) {
                    EventBus.getDefault().post(new ShowGiftPanelEvent(giftId));
                }
            }
        }, 500);
    }

    /**
     * 支付弹窗
     */
    @SuppressLint("CheckResult")
    private void showPayDialog(final JSONObject json) {
        final String callback = json.optString("callback");
        final String productId = json.optString("product_id");
        final String price = json.optString("price");
        final String coin = json.optString("coin");
        String remoteUid = json.optString("remoteUid");
        String sceneType = json.optString("sceneType");
        String bannerType = json.optString("bannerType");
        String bannerType2 = json.optString("banner_type");


        if (StringUtils2.isEmpty(coin)) {
            MomoKit.isDebug = true;
            MomoKit.pendingValue = callback;
        }

        BaseDialogFragment payDialog = PayDialog.getInstance(productId, remoteUid, price, coin, "c_mine_h5_recharge", "", bannerType2, bannerType,
                new PayDialog.PayCallback() {
                    @Override
                    public void payCallBack(WxChatEvent.PayResponse resp) {
                        // Every payment result is broadcast as RechargeEvent with -1 as the third
                        // argument, before any status check.
                        EventBus.getDefault().post(new RechargeEvent(resp.status, resp.message, -1));
                        MDLog.e("payCallBack", "" + resp.toString());

                        if (resp.status == 0) {
                            // On status 0, a pay("0") request is sent and both of its outcomes are
                            // ignored.
                            ApiHelper.getApiService().pay("0")
                                    .compose(TheadHelper.applySchedulers()).subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(String s) throws Exception {
                                            onSuccess(s);
                                        }

                                        public void onSuccess(String s) throws Exception {

                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            onError(throwable);
                                        }

                                        public void onError(Throwable throwable) throws Exception {

                                        }
                                    });

                            //coin为空时为链式支付
                            if (StringUtils2.isEmpty(coin)) {
                                //debug为true，继发一条首充消息
                                if (MomoKit.isDebug) {
                                    // Chained success shows the progress indicator and, after 3
                                    // seconds, posts FirstPayEvent only if MomoKit.isDebug is
                                    // still true by then. This path returns without answering the
                                    // page, so the callback is left in MomoKit.pendingValue.
                                    ProgressUtils.show(mActivity);
                                    Observable.timer(3, TimeUnit.SECONDS)
                                            .compose(TheadHelper.applySchedulers())
                                            .subscribe(new Consumer<Long>() {
                                                           @Override
                                                           public void accept(Long aLong) throws Exception {
                                                               onTimer(aLong);
                                                           }

                                                           public void onTimer(Long Long) throws Exception {
                                                               //发送第一个自定义消息
                                                               if (!MomoKit.isDebug) {
                                                                   return;
                                                               }
                                                               EventBus.getDefault().post(new FirstPayEvent());
                                                           }
                                                       },
                                                    new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {
                                                            onError(throwable);
                                                        }

                                                        public void onError(Throwable throwable) throws Exception {

                                                        }
                                                    });
                                    return;
                                }
                            }
                        } else {
                            //重置一下链式值
                            MomoKit.isDebug = false;
                            MomoKit.pendingValue = "";
                        }
                        // Reached on non-chained success and on every failure. It sends the status
                        // and message with empty data to the callback read at the start.
                        JSONObject object = new JSONObject();
                        String callbackJson = callJsonString(resp.status, resp.message, object);
                        insertCallback(callback, callbackJson);
                    }
                });
        payDialog.show(mActivity.getSupportFragmentManager());
    }

    /**
     * 红包支付弹窗
     */
    @SuppressLint("CheckResult")
    private void showPayDialogRed(final JSONObject json) {

        final String callback = json.optString("callback");
        String price = json.optString("price");
        String familyId = json.optString("familyId");
        String num = json.optString("num");
        String desc = json.optString("desc");
        int type = json.optInt("startType");
        int userType = json.optInt("userType");

        BaseDialogFragment payRedDialog = PayRedDialog.getInstance(familyId, price, num, desc, type, userType, resp -> {
            JSONObject object = new JSONObject();
            String callbackJson = callJsonString(resp.status, resp.message, object);
            insertCallback(callback, callbackJson);
        });
        payRedDialog.show(mActivity.getSupportFragmentManager());
    }

    /**
     * Sends feeDisplay("w") only to log the response, so the panel opens without waiting for it.
     * The recharge dialog is then built through ARouter and shown with remoteUid, categoryId and
     * an empty innerSource as arguments.
     */
    private void showRechargePanel(int categoryId, String sceneType, String remoteUid) {

        ApiHelper.getApiService().feeDisplay("w")
                .compose(TheadHelper.applySchedulers()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        onSuccess(s);
                    }

                    public void onSuccess(String s) throws Exception {
                        MDLog.d("chongzhi", s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable throwable) throws Exception {
                        MDLog.d("chongzhi", throwable.toString());
                    }
                });

        // navigation() returns Object, so the route must resolve to a BaseDialogFragment for this
        // cast and for setArguments to work.
        BaseDialogFragment baseDialogFragment = (BaseDialogFragment)ARouter.getInstance()
                .build("/dialogFragment/recharge")
                .navigation();
        Bundle bundle = new Bundle();
        bundle.putString("innerSource", "");
        bundle.putString("remoteUid", remoteUid);
        bundle.putInt("categoryId", categoryId);
        baseDialogFragment.setArguments(bundle);
        baseDialogFragment.show(mActivity.getSupportFragmentManager());
    }

    /**
     * 显示分享面板
     */
    private void showSharePanel(JSONObject json) throws JSONException {

        final String callback = json.optString("callback");

        Gson gson = new Gson();
        ShareBean shareBean = gson.fromJson(json.toString(), ShareBean.class);
        RoomResponse.ExtBean extBean = new RoomResponse.ExtBean();

        if (shareBean.getConfigs() != null) {
            ShareBean.ConfigsBean configs = shareBean.getConfigs();
            if (configs.getWeixin() != null) {
                ShareBean.ConfigsBean.WeixinBean weixin = configs.getWeixin();
                extBean.setQuanUrl(weixin.getUrl());
                extBean.setQuanDesc(weixin.getText());
                extBean.setQuanTitle(weixin.getTitle());
                extBean.setQuanImage(weixin.getPic());
            } else {
                extBean.setQuanUrl(shareBean.getUrl());
                extBean.setQuanDesc(shareBean.getText());
                extBean.setQuanTitle(shareBean.getTitle());
                extBean.setQuanImage(shareBean.getPic());
            }

            if (configs.getWeixin_friend() != null) {
                ShareBean.ConfigsBean.WeixinFriendBean weixin_friend = configs.getWeixin_friend();
                extBean.setWxUrl(weixin_friend.getUrl());
                extBean.setWxDesc(weixin_friend.getText());
                extBean.setWxTitle(weixin_friend.getTitle());
                extBean.setWxImage(weixin_friend.getPic());
            } else {
                extBean.setWxUrl(shareBean.getUrl());
                extBean.setWxDesc(shareBean.getText());
                extBean.setWxTitle(shareBean.getTitle());
                extBean.setWxImage(shareBean.getPic());
            }

        } else {
            extBean.setQuanUrl(shareBean.getUrl());
            extBean.setQuanDesc(shareBean.getText());
            extBean.setQuanTitle(shareBean.getTitle());
            extBean.setQuanImage(shareBean.getPic());
            extBean.setWxUrl(shareBean.getUrl());
            extBean.setWxDesc(shareBean.getText());
            extBean.setWxTitle(shareBean.getTitle());
            extBean.setWxImage(shareBean.getPic());
        }

        BaseDialogFragment shareDialog = ShareWebDialog.newInstanceWithListener(extBean, new ShareWebDialog.ShareResultListener() {
            @Override
            public void onShareResult(WxChatEvent.ShareResponse resp) {
                JSONObject object = new JSONObject();
                String callbackJson = callJsonString(resp.status, resp.message, object);
                insertCallback(callback, callbackJson);
            }
        });
        shareDialog.show(mActivity.getSupportFragmentManager());
    }


    /**
     * Shares a web page with scene 0 when WeixinApi reports the app as installed. Otherwise the
     * toast separates the case where hasWeixin is false from the case where the app is present but
     * fails isWeixinInstalled.
     */
    private void showWxFriend(JSONObject json) throws JSONException {
        String url = json.optString("url");
        String text = json.optString("text");
        String pic = json.optString("pic");
        String title = json.optString("title");

        if (WeixinApi.getInstance().isWeixinInstalled()) {
            WeixinApi.getInstance().shareWebpageWithScene(url + "", title + "", text + "", pic + "", 0);
        } else {
            if (!WeixinApi.getInstance().hasWeixin()) {
                ToastUtil.showWithDuration("您还没有安装微信", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.showWithDuration("您的微信不是最新版本", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Shares the url through shareQrCodeToTimeline. Exceptions from the share call are only
     * logged, and no callback is sent.
     */
    private void showWxQuan(JSONObject json) throws JSONException {
        String url = json.optString("url");

        if (WeixinApi.getInstance().isWeixinInstalled()) {
            try {
                WeixinApi.getInstance().shareQrCodeToTimeline(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!WeixinApi.getInstance().hasWeixin()) {
                ToastUtil.showWithDuration("您还没有安装微信", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.showWithDuration("您的微信不是最新版本", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * type selects the share form: "1" shares a web page with scene 1, "2" shares a card built
     * from urlText, avatar, name and inviteCode, and "3" shares a QR code with imgPic. Any other
     * type does nothing, even when the app is installed.
     */
    private void showWxQuanActivity(JSONObject json) throws JSONException {
        String url = json.optString("url");
        String text = json.optString("text");
        String pic = json.optString("pic");
        String title = json.optString("title");
        String type = json.optString("type");
        String urlText = json.optString("urlText");
        String name = json.optString("name");
        String avatar = json.optString("avatar");
        String inviteCode = json.optString("inviteCode");
        String imgPic = json.optString("imgPic");

        if (WeixinApi.getInstance().isWeixinInstalled()) {
            try {
                if ("1".equals(type)) {
                    WeixinApi.getInstance().shareWebpageWithScene(url, title + "", text + "", pic + "", 1);
                } else if ("2".equals(type)) {
                    WeixinApi.getInstance().shareMarriageCardToTimeline(urlText, avatar + "", name + "", inviteCode + "");
                } else if ("3".equals(type)) {
                    WeixinApi.getInstance().shareQrCodeWithImage(url, imgPic);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!WeixinApi.getInstance().hasWeixin()) {
                ToastUtil.showWithDuration("您还没有安装微信", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.showWithDuration("您的微信不是最新版本", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Compresses the image at path and uploads the result through updateImage. A missing file
     * closes the progress dialog with a toast. Every failure path here closes the dialog, except
     * an empty path from Uri.getPath, which returns with it still open.
     */
    @SuppressLint("CheckResult")
    private void upLoadAvatar(String path) {
        final File file = new File(path);
        if (!file.exists()) {
            mActivity.closeDialog();
            ToastUtil.show("图片不存在");
            return;
        }
        Uri uri = Uri.fromFile(file);
        final String filePath = uri == null ? "" : uri.getPath();
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        final Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        // When the file does not decode into a Bitmap, compression is tried once more after 1000
        // ms rather than immediately. The decoded bitmap is used only for this null test.
        if (bitmap == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String file = PhotoUtils.compressFile(filePath, mActivity);
                    if (!TextUtils.isEmpty(file)) {
                        updateImage(file);
                    } else {
                        mActivity.closeDialog();
                        ToastUtil.show("上传失败");
                    }
                }
            }, 1000);
        } else {
            // A blank result from PhotoUtils.compressFile counts as failure, closes the dialog and
            // shows the failure toast.
            String finalFilePath = PhotoUtils.compressFile(filePath, mActivity);
            if (!TextUtils.isEmpty(finalFilePath)) {
                updateImage(finalFilePath);
            } else {
                mActivity.closeDialog();
                ToastUtil.show("上传失败");
            }
        }

    }

    /**
     * Uploads the compressed file with the stored token, the device id, and imageType (or "image"
     * when it is empty). On success it closes the dialog and builds the page result from the file,
     * the size bounds and the returned guid. It then answers readImageCallBack and clears it along
     * with imageType.
     */
    @SuppressLint("CheckResult")
    private void updateImage(String file) {
        final File f = new File(file);
        if (!f.exists()) {
            return;
        }

        Map<String, RequestBody> map = new HashMap<>();
        // The part key is the field name image followed by a quoted filename segment made from the
        // current time in milliseconds. The embedded quotes must stay exactly as written for that
        // segment to form.
        map.put("image\"; filename=\"" + System.currentTimeMillis(), RequestBody.create(MediaType.parse("image/png"), f));

        Observable<UpLoadImg> observable = ApiHelper.getApiService().upLoadImg("0"
                , StringUtils2.isNotEmpty(imageType) ? imageType : "image", readCurrentUserTokenFromFile(), ApiHelper.device_id, map).compose(ResponseTransformer.handleResult());

        observable.compose(TheadHelper.applySchedulers()).subscribe(new Consumer<UpLoadImg>() {
            @Override
            public void accept(UpLoadImg upLoadImg) throws Exception {

                mActivity.closeDialog();
                ToastUtil.show("图片上传成功");

                JSONObject out = MKUtils.compressImageToJson(file, cameraPic, imageWeight, imageHeight, upLoadImg.guid);
                // The JSON from MKUtils.compressImageToJson is sent as is, without the
                // status/message envelope of callJsonString.
                insertCallback(readImageCallBack, out.toString());

                // 用完callback进行重置
                readImageCallBack = "";
                imageType = "";
            }
        }, new Consumer<Throwable>() {
            // Failure only closes the dialog and shows a toast. readImageCallBack keeps its value,
            // so a later REQUEST_CROP result can try the upload again.
            @Override
            public void accept(Throwable throwable) throws Exception {
                mActivity.closeDialog();
                ToastUtil.show("上传失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Context context = getContext();
        if (requestCode == REQ_SELECT_PIC) {
            // Gallery results go to cropping whatever the resultCode is. cropImage stops on its
            // own when the returned intent has no Uri.
            cropImage(requestCode, true, data);
        } else if (requestCode == REQ_SELECT_CAMERA) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            cropImage(requestCode, false, data);

        } else if (requestCode == RESULT_CODE_GET_CURRENT_LOCATION) {
            // The location picker reports success with result code 100 rather than RESULT_OK. Its
            // data goes to the callback stored under "openLocation", and only when the extracted
            // text is non-empty.
            if (resultCode != 100) {
                return;
            }
            if (null == data) {
                return;
            }
            String jsonString = MKUtils.extractIntentData(data);
            String codeDataCallback = callbackMap.get("openLocation");
            if (TextUtils.isEmpty(jsonString)) {
                return;
            }
            insertCallback(codeDataCallback, jsonString);

        } else if (requestCode == REQ_BIND_PHONE) {
            getPic(resultCode);
        } else if (requestCode == REQUEST_CROP) {
            // With a getImageUploadUrl callback pending and RESULT_OK, each selected photo that
            // has a temp path is queued through invokeUtil.addSendPicture under bizId "web". The
            // URLs come back later through onMessageEventPicture. Any other result falls through
            // to the avatar path below.
            if (StringUtils2.isNotEmpty(upLoadUrlCallback)) {

                if (resultCode == Activity.RESULT_OK) {
                    // Reads the selectedPhotos list returned by the camera or album route. Photos
                    // without a tempPath are skipped, and width and height are sent as strings.
                    ArrayList<Photo> mPhotoList = data.getParcelableArrayListExtra("selectedPhotos");
                    if (ListUtil.isNotEmpty(mPhotoList)) {

                        for (Photo photo : mPhotoList) {
                            if (StringUtils2.isEmpty(photo.tempPath)) {
                                continue;
                            }

                            MDLog.e("TAG", "width = " + photo.width + "height = " + photo.height);
                            UploadImageBean uploadImageBean = new UploadImageBean(upload_image_bizId, "0", "image", "", "", photo.tempPath, photo.width + "", photo.height + "");
                            invokeUtil.addSendPicture(uploadImageBean);
                        }
                    }
                    return;
                }
            }

            if (StringUtils2.isNotEmpty(readImageCallBack)) {
                // getContext() is cast to MomoMKWebActivity, and getPi uses that instance to show
                // the progress dialog.
                getPi((MomoMKWebActivity)context);
            }
        } else if (requestCode == 10112) {
            if (!PermissionManager.isPushEnabled(mActivity)) {
                return;
            }

            Observable upload = ApiHelper.getApiService().bonusTaskNotify("bonusTaskNotify").compose(ResponseTransformer.handleNoToast());
            upload.compose(TheadHelper.applySchedulers()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    handleError(throwable);
                }

                public void handleError(Throwable throwable) throws Exception {
                }
            });
        }
    }

    /**
     * Unregisters from EventBus, balancing the registration in the constructor. After this, no
     * ChatPictureEvent reaches the bridge.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tags pictures queued from this bridge, so that onMessageEventPicture ignores
     * ChatPictureEvents from other uploaders.
     */
    private final String upload_image_bizId = "web";

    /**
     * Delivered on the main thread. Once an event arrives with bizId "web" and both URLs set, it
     * answers the getImageUploadUrl callback with the big URL and type "image". It then clears the
     * callback so later events are ignored. Non-matching events leave the callback waiting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventPicture(ChatPictureEvent event) {
        if (null == event) {
            return;
        }

        if (StringUtils2.isEmpty(upLoadUrlCallback)) {
            return;
        }

        if (!StringUtils2.isEqual(upload_image_bizId, event.bizId)) {
            return;
        }

        if (StringUtils2.isEmpty(event.bigUrl)) {
            return;
        }

        if (StringUtils2.isEmpty(event.smallUrl)) {
            return;
        }

        if (StringUtils2.isNotEmpty(upLoadUrlCallback)) {
            if (mkWebview == null) return;

            JSONObject json = new JSONObject();
            try {
                json.put("url", event.bigUrl);
                json.put("type", "image");
                JSONObject object = new JSONObject();
                object.put("status", 0);
                object.put("message", "success");
                object.put("data", json);
                mkWebview.sendCallback(upLoadUrlCallback, object.toString());
                upLoadUrlCallback = "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onPageResume() {
        super.onPageResume();
    }

    @Override
    public void onPermissionCanceled(int requestCode) {

    }

    /**
     * Shows the permission tip for contacts or camera according to the request code. Any other
     * code is ignored.
     */
    @Override
    public void onPermissionDenied(int requestCode) {
        switch (requestCode) {
            case REQ_PERMISSION_OPEN_CONTACT:
                getPermissionChecker().showPermissionTip(Manifest.permission.READ_CONTACTS);
                break;

            case REQ_PERMISSION_CAMERA:
                getPermissionChecker().showPermissionTip(Manifest.permission.CAMERA);
                break;
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }


    /**
     * Forwards system permission results to the PermissionChecker, which was built with this
     * bridge as its callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        getPermissionChecker().onRequestPermissionsResult(requestCode, grantResults);
    }


    /**
     * Reads current_user_token from the match_maker_config preferences, or "" when it is absent.
     * The token is sent with every image upload.
     */
    public String readCurrentUserTokenFromFile() {
        //从配置文件读取
        return SharedPreferencesUtil.getString(MomoKit.getContext(), "current_user_token", "", "match_maker_config");
    }


    /**
     * reqCode 1 opens the system image picker under REQ_SELECT_PIC. reqCode 2 opens the camera
     * under REQ_SELECT_CAMERA, writing to a temporary Uri. Any other value shows a chooser that
     * calls this method again with 2 or 1. Each launch first waits for the matching permission
     * through mActivity.jsBridge and does nothing when it is denied.
     */
    public void readImage(final int reqCode, final boolean need_crop) {
        // 0.判断SDCard是否存在
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showMessage("手机存储卡不可用,无法使用图片");
            return;
        }
        final Context context = getContext();
        if (context == null) {
            return;
        }

        if (reqCode == 1) {
            mActivity.jsBridge.requestAlbumPermission(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    //从本地选择头像，需要打开读文件权限
                    if (!aBoolean) {
                        return null;
                    }
                    //如果不是activity,就没有onActivityResult回调方法，就不启动了
                    if (!(context instanceof Activity)) {
                        return null;
                    }
                    mActivity.startActivityForResult(AlbumUtil.createPickImageIntent(), REQ_SELECT_PIC);
                    return null;
                }
            });
        } else if (reqCode == 2) {
            //启动拍照，我们对于拍照页面没有控制，需要打开拍照权限
            mActivity.jsBridge.requestTakePhotoPermission(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    if (!aBoolean) {
                        return null;
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // From Android N a file Uri can no longer be shared with another app, so the
                    // Uri is a content Uri. The camera app needs the read and write grant flags to
                    // reach it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    //生成一个临时的地址
                    photoUri = AlbumUtil.createTempImageUri();
                    // photoUri is stored in the field before launch so that cropImage can read it
                    // back when REQ_SELECT_CAMERA returns.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    mActivity.startActivityForResult(intent, REQ_SELECT_CAMERA);
                    return null;
                }
            });
        } else {
            MBottomAlertListDialog dialog = new MBottomAlertListDialog(mActivity, new String[]{"拍照", "从相册选取", "取消"}, false);
            dialog.setTitle("");
            mActivity.showDialog(dialog);
            dialog.setOnItemSelectedListener(new DialogItemListener() {
                //0 拍照  1 相册
                @Override
                public void onItemSelected(int i) {
                    if (i == 0) {
                        // Calls back into readImage with the concrete code, so the permission and
                        // launch steps are written only once. Cancel, at index 2, does nothing.
                        readImage(2, need_crop);
                    } else if (i == 1) {
                        readImage(1, need_crop);
                    }
                }
            });
        }

    }


    /**
     * 读取图片
     */
    public void readImages(JSONObject json) throws JSONException {
        // 操作类型：1 相册，2 拍照，其他弹出选择框
        int method = json.optInt("method");
        // The settings are kept in fields because they are needed later, when onActivityResult and
        // updateImage run for this request.
        imageType = json.optString("imageType");
        // optInt returns 0 for a missing or non-numeric value, and 0 selects IMAGE_MAXSIZE. For
        // example, maxWidth 0 becomes 720, while maxWidth 400 stays 400.
        imageWeight = json.optInt("maxWidth") == 0 ? IMAGE_MAXSIZE : json.optInt("maxWidth");
        imageHeight = json.optInt("maxHeight") == 0 ? IMAGE_MAXSIZE : json.optInt("maxHeight");
        needCrop = json.optInt("cut", 0);
        // WEB回调的callback
        readImageCallBack = json.optString("callback");
        readImage(method, needCrop == 1);
    }


    /**
     * Returns true when the pair is handled here. An unknown method returns false under http and
     * share, and also under the modules without a default case, which fall through to the final
     * return. Under pay and ui every method returns true, because their defaults claim it.
     */
    @Override
    public boolean runCommand(String module, String method, JSONObject json) throws Exception {

        if ("http".equals(module)) {
            switch (method) {
                case "request":
                    // method defaults to "post" when absent. Only "get", in any case, selects GET
                    // in runHttpRequest.
                    String requestmethod = json.optString("method", "post");
                    String url = json.optString("url");
                    JSONObject jsonParam = json.optJSONObject("data");
                    boolean encode = false;
                    // Only a value that getInt reads as 1 turns encoding on. A non-numeric encode
                    // makes getInt throw JSONException, which leaves runCommand.
                    if (json.has("encode") && json.getInt("encode") == 1) {
                        encode = true;
                    }
                    final String callback = json.optString("callback");
                    runHttpRequest(url, requestmethod, jsonParam, callback, encode);
                    return true;
                default:
                    return false;
            }
            //通用分享模块
        } else if ("share".equals(module)) {
            switch (method) {
                case "showPanel":    //显示分享面板
                    showSharePanel(json);
                    return true;
                case "weixinFriend":    //分享到微信聊天列表
                    showWxFriend(json);
                    return true;
                case "weixinQuan":    //分享到微信朋友圈
                    showWxQuan(json);
                    return true;
                case "weixinQuanActivity":    //分享到微信朋友圈 活动分享
                    showWxQuanActivity(json);
                    return true;
                case "faceToFace":    //面对面
                    showFaceToFace(json);

                    return true;
                case "open":    //第三方软件
                    openInstallApp(json);
                    return true;

                default:
                    return false;
            }
            //支付相关
        } else if ("pay".equals(module)) {
            switch (method) {
                case "cashDesk":    //打开收银台
                    String familyId = json.optString("familyId");
                    // A non-empty familyId selects the red-packet cashier; otherwise the normal
                    // PayDialog is shown.
                    if (StringUtils2.isNotEmpty(familyId)) {
                        showPayDialogRed(json);
                    } else {
                        showPayDialog(json);
                    }

                    return true;
                case "bindAlipay":    //绑定支付宝
                    bindaliPay(json);
                    return true;
                case "sendGift":    // 快捷送礼
                    sendGift(json);
                    return true;
                case "showGiftpanel":    //礼物展开面板
                    showGiftPanel(json);
                    return true;
                case "gotoSendRoomGift":    //房间赠送礼物
                    gotoSendRoomGift(json);
                    return true;
                case "payClose":    //关闭支付
                    // Posts H5CallBack so native listeners can react to the page closing payment.
                    // No callback is sent.
                    EventBus.getDefault().post(new H5CallBack());
                    return true;
                default:
                    return true;
            }
            //UI相关
        } else if ("ui".equals(module)) {
            switch (method) {
                case "showMessage":    //弹出吐司
                    try {
                        String message = json.optString("message");
                        // An empty message is acknowledged without showing a toast.
                        if (TextUtils.isEmpty(message)) return true;
                        ToastUtil.showMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                case "robotGuideSwitch":    //文案引导机器人开关
                    try {
                        String robotGuideSwitch = json.optString("robotGuideSwitch");
                        // Only the exact string "1" starts the robot messages; any other value is
                        // acknowledged and ignored.
                        if (!StringUtils2.isEqual(robotGuideSwitch, "1")) return true;
                        invokeUtil.robotSendMsgStart();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                case "close":    //关闭H5
                    try {
                        String type = json.optString("type");
                        // type "2" finishes every activity through HiGameKitInvoker. Any other
                        // type finishes only this page, and skips that if it is already finishing.
                        if (StringUtils2.isEqual("2", type)) {
                            HiGameKitInvoker.getInstance().finishAllActivities();
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mActivity == null) return true;
                    if (mActivity.isFinishing()) return true;
                    mActivity.finish();
                    return true;
                case "getStatusBarHeight"://获取状态栏高度
                    String callback = json.optString("callback");
                    JSONObject object = new JSONObject();
                    // Replies with status 0 and data.height set to the status bar height that
                    // DisplayUtil reports for the host.
                    object.put("height", DisplayUtil.getStatusBarHeight(mActivity));
                    String callbackJson = callJsonString(0, "", object);
                    insertCallback(callback, callbackJson);
                    return true;
                case "openUrl":    //打开第三方链接
                    onOpenURL(json);
                    return true;
                case "openPush":    //打开推送通知设置 仅供android端
                    // Both branches launch with 10112, so onActivityResult can notify the bonus
                    // task endpoint when the user comes back with push enabled.
                    if (!PermissionManager.isNotificationEnabled(mActivity)) {
                        PermissionManager.requestNotificationPermission(mActivity, 10112);
                    } else {
                        PermissionManager.openNotificationSettings(mActivity, 10112);
                    }
                    return true;
                case "isOpenPush"://获取推送通知设置 仅供android端
                    String pushCallback = json.optString("callback");
                    JSONObject pushStatus = new JSONObject();
                    // isOpenPush is 1 when notifications are enabled and 0 otherwise, sent under
                    // status 0.
                    pushStatus.put("isOpenPush", PermissionManager.isNotificationEnabled(mActivity) ? 1 : 0);
                    String pushStatusJson = callJsonString(0, "", pushStatus);
                    insertCallback(pushCallback, pushStatusJson);
                    return true;


                case "showRechargePanel":    //人民币充值面板
                    int categoryId = json.optInt("category_id");
                    String remoteUid = json.optString("remoteUid");
                    String sceneType = json.optString("sceneType");
                    // sceneType is read and passed to showRechargePanel along with category_id and
                    // remoteUid.
                    showRechargePanel(categoryId, sceneType, remoteUid);
                    return true;
                case "installApps":    //获取分享app列表
                    getInstallApps(json);
                    return true;
                case "refreshPage":    //刷新当前页面
                    refreshPage();
                    return true;
                case "redbag_close":    //关闭家族红包
                    EventBus.getDefault().post(new FamilyRedBagClose());
                    return true;
                case "sendAuctionRelationshipCard":    //家族拍卖 亲密关系卡
                    MessageUtilsInvoker.getInstance().invokeStaticByName("sendAuctionMessage");
                    return true;
                case "refresh":    //页面刷新
                    if (mActivity == null) return true;
                    // Sets the URL parsed from the command as the page's current URL, then turns
                    // pull-to-refresh on.
                    mActivity.setCurrentUrl(MKWebView.parseUrl(json));
                    mActivity.setPullToRefresh(true);
                    return true;
                case "refreshEnd":    //结束刷新
                    if (mActivity == null) return true;
                    mActivity.refreshPage();
                    return true;
                case "setPulldown":    //设置下拉刷新
                    if (mActivity == null) return true;
                    // type 1 enables pull-to-refresh; any other value, including a missing one
                    // that reads as 0, disables it.
                    int refresh = json.optInt("type");
                    MDLog.d("MKActivity", "setPulldown " + refresh);
                    mActivity.setPullToRefresh(refresh == 1);
                    return true;
                case "setBackBtn":    //设置返回按钮回调
                    if (mActivity == null) return true;
                    // Stores the page's callback name on the activity, which uses it for the back
                    // button.
                    mActivity.backCallback = json.optString("callback");
                    return true;
                default:
                    return true;
            }
            //图片相关
        } else if ("media".equals(module)) {
            switch (method) {
                case "readImages": //读取图片
                    readImages(json);
                    return true;
                case "getImageUploadUrl": //上传图片
                    // The callback is stored before the chooser opens. Both onActivityResult and
                    // onMessageEventPicture act only while it is non-empty.
                    upLoadUrlCallback = json.optString("callback");
                    picturePermission();
                    return true;
            }
            //用户相关
        } else if ("user".equals(module)) {
            switch (method) {
                case "userinfo"://获取用户信息
                    getUserInfo(json);
                    return true;
                case "getRecent": //获取最近联系人
                    String callback = json.optString("callback");
                    // count defaults to 100. The reply is data.list holding the filtered ids as
                    // strings, under status 0.
                    int size = json.optInt("count", 100);
                    JSONObject arr = new JSONObject();
                    List<String> fromidList = getRecentTalkUidList(size);

                    JSONArray jsonArray = new JSONArray();
                    for (String tempId : fromidList) {
                        jsonArray.put(tempId);
                    }

                    arr.put("list", jsonArray);
                    String callbackJson = callJsonString(0, "", arr);
                    insertCallback(callback, callbackJson);
                    return true;
                case "addWechat": //加微信
                    String remoteUid = json.optString("remoteUid");
                    // Passes remoteUid to MessageUtilsInvoker.invokeAddExchangeWx. No callback is
                    // sent.
                    MessageUtilsInvoker.getInstance().invokeAddExchangeWx(remoteUid);
                    return true;
                case "unRegister": //注销
                    LogEventUtils.logEventSimple("zhuxiao001");
                    // Logs zhuxiao001 when the confirmation dialog opens. negativeClick triggers
                    // the account unregister and logs zhuxiao002; positiveClick does nothing.
                    AlertUtil.showCommonDialog(mActivity, "是否确认注销", "注销后账号信息将被永久删除,如账号还有爱心或余额,建议在消费或提现后再进行注销操作。", "取消", "确认注销", new AlertUtil.DialogListener() {
                        @Override
                        @SuppressLint("CheckResult")
                        public void negativeClick() {
                            HiGameKitInvoker.getInstance().unregister();
                            LogEventUtils.logEventSimple("zhuxiao002");
                        }

                        @Override
                        public void positiveClick() {

                        }
                    });
                    return true;
                case "guardHe": //守护TA
                    String remoteUid1 = json.optString("remoteUid");
                    // A request naming the current user's own id is acknowledged without sending
                    // anything.
                    if (HiGameKitInvoker.getInstance().getCurrentUserHiId().equals(remoteUid1)) {
                        return true;
                    }
                    String avatar = json.optString("avatar");
                    String userName = json.optString("userName");
                    String userSex = json.optString("userSex");
                    String mIsMatchMaker = json.optString("mIsMatchMaker");
                    String apiInnerSource = json.optString("apiInnerSource");
                    String innerSourceV2 = json.optString("innerSourceV2");
                    guardHe(remoteUid1, avatar, userName, userSex, mIsMatchMaker, apiInnerSource, innerSourceV2);
                    return true;
                case "selected"://选择了at的用户
                    JSONArray atList = json.optJSONArray("atList");
                    // Hands the page's atList array to AtUserListUtil, which holds the selected
                    // users.
                    AtUserListUtil.getInstance().setUsersFromJson(atList);
                    return true;
            }
            // Web的common1V1Func
        } else if ("common1V1Func".equals(module)) {
            switch (method) {
                case "firstMeetingQuickSend":   //快速发送
                    // Each method in this module runs a named routine through MessageUtilsInvoker.
                    // The name is not always the page's method name; for example,
                    // Web_taskExchangWx maps to taskExchangeWX.
                    MessageUtilsInvoker.getInstance().invokeStaticByName("sendRandomMessage");
                    return true;
                case "sendPhotoMessage":   //发送图片
                    MessageUtilsInvoker.getInstance().invokeStaticByName("sendPhotoMessage");
                    return true;
                case "sendVoiceMessage":   //发语音
                    MessageUtilsInvoker.getInstance().invokeStaticByName("sendVoiceMessage");
                    return true;
                case "voicePhoneCall":   //语音通话
                    MessageUtilsInvoker.getInstance().invokeStaticByName("voicePhoneCall");
                    return true;
                case "Web_taskVoicePhoneCallOverOneMin":   //语音通话大于1分钟
                    MessageUtilsInvoker.getInstance().invokeStaticByName("taskVoicePhoneCall");
                    return true;
                case "exchangeWX":   //交换微信
                    MessageUtilsInvoker.getInstance().invokeStaticByName("exchangeWX");
                    return true;
                case "Web_taskExchangWx":   //交换微信任务
                    MessageUtilsInvoker.getInstance().invokeStaticByName("taskExchangeWX");
                    return true;
                case "inviateOffineDating":   //邀请线下约会
                    MessageUtilsInvoker.getInstance().invokeStaticByName("inviateOffineDating");
                    return true;
                case "Web_taskSuccessOffineDating":   //线下约会成功任务
                    MessageUtilsInvoker.getInstance().invokeStaticByName("taskSuccessOffineDating");
                    return true;
            }
        } else if ("notice".equals(module)) {
            switch (method) {
                case "choseSweetRoomGift": //选择甜蜜房间礼物
                    choseSweetRoomGift(json);
                    return true;
            }
        } else if ("globalEvent".equals(module)) {
            switch (method) {
                //添加事件监听
                case "addEventListener":
                    if (null == mActivity) {
                        return true;
                    }
                    // Event listeners are registered and removed on the activity using the same
                    // JSON, so the page must send matching arguments to remove a listener it
                    // added.
                    mActivity.registerEventIdListener(json);
                    return true;
                case "removeEventListener":
                    if (null == mActivity) {
                        return true;
                    }
                    mActivity.unregisterEventIdListener(json);
                    return true;
            }
            //commentKeyboard
        } else if ("action".equals(module)) {
            switch (method) {
                case "commentKeyboard":    //监听某个键盘操作
                    if (null == mActivity) {
                        return true;
                    }
                    // The activity handles the keyboard request directly from the JSON. No
                    // callback is sent here.
                    mActivity.handleShowMode(json);
                    return true;
            }
        } else if ("device".equals(module)) {
            switch (method) {
                //获取更新详情地址
                case "getUpdateDeatilUrl":
                    // The page method name is matched exactly as spelled here; the reply comes
                    // from getUpdateDetailUrl.
                    getUpdateDetailUrl(json);
                    return true;
            }
        }
        return false;
    }


    /**
     * 自定义相机
     */
    @SuppressLint("CheckResult")
    public void showPicSelectTypeDialog() {
        new RxPermissions(mActivity)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            return;
                        }

                        MBottomAlertListDialog dialog = new MBottomAlertListDialog(mActivity, new String[]{"拍照", "从相册选取", "取消"}, true);
                        dialog.setTitle("");
                        mActivity.showDialog(dialog);
                        dialog.setOnItemSelectedListener(new CaptureChoiceListener(MomoExtraBridge.this));
                    }
                });
    }

    /**
     * Callback names keyed by feature, such as "bindPhone" and "openLocation". They are read when
     * the matching activity result arrives.
     */
    private Map<String, String> callbackMap = new HashMap<>();
    /**
     * Non-empty while a getImageUploadUrl request is pending. onMessageEventPicture clears it
     * after answering the first matching picture event.
     */
    private String upLoadUrlCallback = "";
}
