// Stand-in for the mmdownloader SDK (not served): holds the app's downloader settings.
package com.talvetra.file.mmdownloader;

import com.talvetra.file.mmdownloader.config.DownloaderConfig;

public final class MMDownloader {
    private static DownloaderConfig config;

    private MMDownloader() {
    }

    public static void init(DownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }
}
