/*
 * Drives `ChatActivity.giftPagView` from the result of a PAG resource download. A non-empty file
 * path is loaded and played, while an empty path or a failed download hides the view. Both
 * callbacks do nothing if the view does not exist.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.view.View;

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
        if (this.activity.giftPagView == null) {
            return;
        }
        // A failed download leaves no empty space where the animation was.
        this.activity.giftPagView.setVisibility(View.GONE);
    }

    @Override // com.pelrotia.matchmaker.hongniang.utils.PagResourceHelper.DownloadCallback
    public void onSuccess(@NonNull String resultPath) {
        if (this.activity.giftPagView == null) {
            return;
        }
        // An empty path counts as a failure, so the view is hidden rather than shown with no
        // composition.
        if (StringUtils2.isNotEmpty(resultPath)) {
            this.activity.giftPagView.setVisibility(View.VISIBLE);
            this.activity.giftPagView.setComposition(PAGFile.Load(resultPath));
            // For a `PAGView`, a repeat count of 0 makes the animation loop until it is stopped.
            this.activity.giftPagView.setRepeatCount(0);
            this.activity.giftPagView.play();
        } else {
            this.activity.giftPagView.setVisibility(View.GONE);
        }
    }
}
