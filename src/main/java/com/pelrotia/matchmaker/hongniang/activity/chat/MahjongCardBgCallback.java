package com.pelrotia.matchmaker.hongniang.activity.chat;

import com.pelrotia.matchmaker.hongniang.utils.PagResourceHelper;

import org.libpag.PAGFile;

/**
 * Plays the downloaded mahjong entrance card background in the chat's PAG view.
 */
class MahjongCardBgCallback implements PagResourceHelper.DownloadCallback {
    final ChatActivity chatActivity;

    MahjongCardBgCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(String filePath) {
        if (chatActivity.isFinishing() || chatActivity.pagMajiangCall == null) {
            return;
        }
        chatActivity.pagMajiangCall.setComposition(PAGFile.Load(filePath));
        chatActivity.pagMajiangCall.setRepeatCount(0);
        chatActivity.pagMajiangCall.play();
    }

    @Override
    public void onFail() {
    }
}
