/*
 * Background task that turns a message's audioUrl into a local file. It reuses a non-empty file
 * already on disk and otherwise downloads one. executeTask returns null for a missing message, an
 * empty audioUrl or a download exception, which it logs. On success the file, possibly null, is
 * stored on the message's tempFile and passed to the callback when these exist. onTaskError runs
 * the same path with null, so the callback learns of failures as a null file.
 */
package com.pelrotia.matchmaker.hongniang.chat.audio;

import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.task.MomoTaskExecutor;
import com.pelrotia.matchmaker.download.callback.DownloadCallback;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.net.util.HttpUtil;
import com.pelrotia.matchmaker.util.MediaFileUtil;
import com.pelrotia.matchmaker.util.StringUtils;

import java.io.File;

public class AudioDownloadTask extends MomoTaskExecutor.Task<Object, Object, File> {

    protected final MomMessage message;
    private final DownloadCallback<File> callback;

    public AudioDownloadTask(MomMessage message, DownloadCallback<File> callback) {
        this.message = message;
        this.callback = callback;
    }

    /**
     * Subclasses override this to change the source. executeTask calls it only after checking that
     * audioUrl is not empty.
     */
    protected String downloadUrl() {
        return "https://api.example/common/download/getVoice?guid=" + message.audioUrl + "&type=voice";
    }

    @Override
    protected File executeTask(Object... params) throws Exception {
        if (message == null || StringUtils.isEmpty(message.audioUrl)) {
            return null;
        }
        File targetFile = MediaFileUtil.getTargetFile(StringUtils.toFileName(message.audioUrl));
        // A zero-length file counts as absent and is downloaded again.
        if (targetFile.exists() && targetFile.length() > 0) {
            return targetFile;
        }
        try {
            return HttpUtil.getInstance().downloadAudio(downloadUrl(), targetFile);
        } catch (Exception e) {
            Log4Android.getInstance().error(e);
            return null;
        }
    }

    @Override
    protected void onTaskSuccess(File file) {
        if (message != null) {
            message.tempFile = file;
        }
        if (callback != null) {
            callback.onSuccess(file);
        }
    }

    @Override
    protected void onTaskError(Exception e) {
        onTaskSuccess(null);
    }
}
