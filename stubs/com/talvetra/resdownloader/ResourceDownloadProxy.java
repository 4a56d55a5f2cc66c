// Stand-in for the resource downloader SDK (downloads from the vendor's resource servers, not served): those servers can't be had, so a download fails with its reason.
package com.talvetra.resdownloader;

public class ResourceDownloadProxy {
    public interface ProgressListener {
        void onProgress(long completeNum, long totalNum);
    }

    private ProgressListener progressListener;

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public DownloadResult download(String url, String savePath, String fileName) {
        if (progressListener != null) {
            progressListener.onProgress(0, 0);
        }
        return new DownloadResult(false, "resource server not available: " + url);
    }
}
