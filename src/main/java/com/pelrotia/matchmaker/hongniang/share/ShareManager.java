/*
 * Shares links and images to WeChat through WeixinApi and broadcasts share outcomes inside the
 * app. Each share method first checks isWeixinInstalled. When that check fails, hasWeixin
 * separates a missing WeChat from an outdated one, and the toast text follows. sendShareResult
 * packs the platform, result code and message into a local broadcast under ACTION_SHARE_FINISHED,
 * using the keys defined in ShareConstants.
 */
package com.pelrotia.matchmaker.hongniang.share;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.weixin.WeixinApi;
import com.pelrotia.matchmaker.util.StringUtil;

public class ShareManager {

    /**
     * Result codes 0 for cancel, 1 for success and 2 for error, plus the extra keys
     * sendShareResult writes into its broadcast intent.
     */
    public interface ShareConstants {
        int SHARE_CANCEL = 0;
        int SHARE_SUCCESS = 1;
        int SHARE_ERROR = 2;

        String WEIXIN_FRIEND = "weixin_friend";
        String WEIXIN_VALUE = "weixin";

        String RESULT = "result";
        String PLATFORM = "platform";
        String MESSAGE = "message";
    }

    //分享结束发送的消息
    public static final String ACTION_SHARE_FINISHED = "com.pelrotia.matchmaker.higame.shareUrl.finished";

    private static final int MAX_LENGTH = 150;

    /**
     * LocalBroadcastManager delivers only to receivers in this app process that are registered for
     * ACTION_SHARE_FINISHED. Those receivers read the int under RESULT and the strings under
     * PLATFORM and MESSAGE.
     */
    public static void sendShareResult(String platform, int result, String message) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(MomoKit.getContext());
        Intent intent = new Intent(ACTION_SHARE_FINISHED);
        intent.putExtra(ShareConstants.RESULT, result);
        intent.putExtra(ShareConstants.PLATFORM, platform);
        intent.putExtra(ShareConstants.MESSAGE, message);
        manager.sendBroadcast(intent);
    }


    public static void shareLink(String icon, String title, String content, String url) {
        if (WeixinApi.getInstance().isWeixinInstalled()) {
            // An empty title is replaced by content in the second argument. For example, title ""
            // with content "hi" passes ("hi", "hi", url, icon).
            if (StringUtil.isEmpty(title)) {
                WeixinApi.getInstance().shareWebpageToSessionAsync(content, content, url, icon);
            } else {
                WeixinApi.getInstance().shareWebpageToSessionAsync(content, title, url, icon);
            }
        } else {
            // Reached only when isWeixinInstalled is false. If hasWeixin is also false, the user
            // is told WeChat is missing; otherwise the user is told it is outdated.
            if (!WeixinApi.getInstance().hasWeixin()) {
                ToastUtil.show("您还没有安装微信", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.show("您的微信不是最新版本", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Sends to the timeline through shareWebpageToTimelineAsync with the arguments in the order
     * content, filePath, title, which differs from the order shareLink uses.
     */
    public static void shareImage(String filePath, String content, String title) {
        if (WeixinApi.getInstance().isWeixinInstalled()) {
            // An empty filePath is passed on as the literal "" rather than as the value received.
            if (StringUtil.isEmpty(filePath)) {
                WeixinApi.getInstance().shareWebpageToTimelineAsync(content, "", title);
            } else {
                WeixinApi.getInstance().shareWebpageToTimelineAsync(content, filePath, title);
            }
        } else {
            if (!WeixinApi.getInstance().hasWeixin()) {
                ToastUtil.show("您还没有安装微信", Toast.LENGTH_SHORT);

            } else {
                ToastUtil.show("您的微信不是最新版本", Toast.LENGTH_SHORT);
            }
        }
    }

}
