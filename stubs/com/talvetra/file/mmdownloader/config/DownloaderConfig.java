// Stand-in for the mmdownloader SDK (not served): the settings the app gives the downloader.
package com.talvetra.file.mmdownloader.config;

import com.talvetra.file.mmdownloader.response.ResponseWrapper;

import java.util.Map;

public class DownloaderConfig {
    public interface Requester {
        ResponseWrapper request(String url, Map<String, String> headers, boolean headOnly) throws Exception;
    }

    private Requester requester;
    private String downloadPath;
    private String fileProviderAuthority;

    public DownloaderConfig requester(Requester requester) {
        this.requester = requester;
        return this;
    }

    public DownloaderConfig downloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloaderConfig fileProviderAuthority(String fileProviderAuthority) {
        this.fileProviderAuthority = fileProviderAuthority;
        return this;
    }
}
