/*
 * Download task that also accepts full web addresses in the message's audioUrl, while keeping its
 * parent's caching and callback flow.
 */
package com.pelrotia.matchmaker.hongniang.chat.audio;

import com.pelrotia.matchmaker.download.callback.DownloadCallback;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;

import java.io.File;

public class MediaDownloadTask extends AudioDownloadTask {

    public MediaDownloadTask(MomMessage message, DownloadCallback<File> callback) {
        super(message, callback);
    }

    @Override
    protected String downloadUrl() {
        String url = message.audioUrl;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return super.downloadUrl();
    }
}
