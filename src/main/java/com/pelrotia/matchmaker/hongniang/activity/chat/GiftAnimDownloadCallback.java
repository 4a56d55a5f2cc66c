package com.pelrotia.matchmaker.hongniang.activity.chat;

import androidx.annotation.NonNull;

import com.pelrotia.matchmaker.hongniang.utils.PagResourceHelper;
import com.pelrotia.matchmaker.util.StringUtils2;

import org.libpag.PAGFile;

/**
 * 聊天界面 PAG 动画资源的下载回调：下载成功后加载并播放动画，失败时隐藏动画视图
 */
class GiftAnimDownloadCallback implements PagResourceHelper.DownloadCallback {
    final ChatActivity activity;

    GiftAnimDownloadCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override // com.pelrotia.matchmaker.hongniang.utils.PagResourceHelper.DownloadCallback
    public void onFail() {
        // When the view from access$18200 is null, both callbacks return without doing anything.
        if (ChatActivity.access$18200(this.activity) == null) {
            return;
        }
        // 8 is View.GONE, so a failed download leaves no empty space where the animation was.
        ChatActivity.access$18200(this.activity).setVisibility(8);
    }

    @Override // com.pelrotia.matchmaker.hongniang.utils.PagResourceHelper.DownloadCallback
    public void onSuccess(@NonNull String resultPath) {
        if (ChatActivity.access$18200(this.activity) == null) {
            return;
        }
        // An empty path is handled like a failure and hides the view.
        if (StringUtils2.isNotEmpty(resultPath)) {
            ChatActivity.access$18200(this.activity).setVisibility(0);
            ChatActivity.access$18200(this.activity).setComposition(PAGFile.Load(resultPath));
            // In PAGView a repeat count of 0 loops the animation endlessly.
            ChatActivity.access$18200(this.activity).setRepeatCount(0);
            ChatActivity.access$18200(this.activity).play();
        } else {
            ChatActivity.access$18200(this.activity).setVisibility(8);
        }
    }
}
