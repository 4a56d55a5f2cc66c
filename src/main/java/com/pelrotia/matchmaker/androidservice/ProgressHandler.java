/*
 * Turns the progress messages posted by pollTask into listener callbacks, and when the download is
 * complete triggers the APK install and detaches the service's handler.
 */
package com.pelrotia.matchmaker.androidservice;

import android.os.Handler;
import android.os.Message;

import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.DownloadHelper;

import java.io.File;

class ProgressHandler extends Handler {

    final DownloadServise downloadService;

    ProgressHandler(DownloadServise downloadService) {
        this.downloadService = downloadService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DownloadServise.ProgressListener listener = DownloadServise.progressListener;
        if (listener == null) {
            return;
        }
        switch (msg.what) {
            case DownloadServise.MSG_PROGRESS: {//常量 1 ，下载进度
                int downloaded = msg.arg1;
                int total = msg.arg2;

                // Skips the default -1 values from queryProgress and a total of 0, which would
                // divide by zero.
                if (downloaded < 0 || total <= 0) {
                    return;
                }
                // Example: 300 of 500 gives 0.6 and is reported; 490 of 500 gives 0.98 and is not
                // reported unless downloaded >= total.
                if ((float) downloaded / total < 0.97) {
                    listener.onProgress((float) downloaded / total);
                    return;
                }
                if (downloaded >= total) {
                    listener.onProgress(1.0f);
                    String path =DownloadHelper.getDownloadedFilePath(MomoKit.getContext(),downloadService.downloadUrl);
                    if(StringUtils2.isNotEmpty(path)){
                        File file = new File(path);
                        if(file.exists()){
                            MomoKit.installApk(MomoKit.getContext(),new File(path), "application/vnd.android.package-archive");
                        }
                    }
                   if(downloadService.handler==null) return;
                    // Clearing queued messages and nulling the field stops pollTask posting, so
                    // later polls do not repeat the install.
                    downloadService.handler.removeCallbacksAndMessages(null);
                    downloadService.handler=null;

                }
                break;
            }
        }

    }
}
