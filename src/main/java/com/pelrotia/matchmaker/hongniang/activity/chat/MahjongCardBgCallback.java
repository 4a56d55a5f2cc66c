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
        if (chatActivity.isFinishing() || chatActivity.mahjongEnterPag == null) {
            return;
        }
        chatActivity.mahjongEnterPag.setComposition(PAGFile.Load(filePath));
        chatActivity.mahjongEnterPag.setRepeatCount(0);
        chatActivity.mahjongEnterPag.play();
    }

    @Override
    public void onFail() {
    }
}
