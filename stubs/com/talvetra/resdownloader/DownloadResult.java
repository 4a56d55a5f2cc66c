// Stand-in for the resource downloader SDK (network, not served): the outcome of a download.
package com.talvetra.resdownloader;

public class DownloadResult {
    public final boolean success;
    public final String reason;

    public DownloadResult(boolean success, String reason) {
        this.success = success;
        this.reason = reason;
    }
}
