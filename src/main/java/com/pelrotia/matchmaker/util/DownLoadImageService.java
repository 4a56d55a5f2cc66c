/*
 * Downloads an image through Glide at its original size on whichever thread runs it, blocking
 * until the file is ready, then reports one outcome to the callback: the downloaded file, or a
 * failure when an exception left no file.
 */
package com.pelrotia.matchmaker.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.concurrent.Future;

/**
 * 描述：下载图片的Runnable.
 */


public class DownLoadImageService implements Runnable {
    private FileCallback callback;
    private String url;
    private Context context;

    public DownLoadImageService(Context context, String url, FileCallback callback) {
        super();
        this.url = url;
        this.callback = callback;
        this.context = context;
    }

    public void run() {
        File target = null;
        try {
            // 由Glide加载完成后，直接返回file对象
            Future future = Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            // get blocks until Glide finishes; any failure throws here, is printed, and leaves
            // target null.
            target = (File) future.get();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Running this in finally means the callback hears back whether or not the download
            // threw.
            if (target != null) {
                callback.onFileReady(target);
            } else {
                callback.onFailed();
            }
        }
    }
}
