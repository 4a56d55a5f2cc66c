// Stand-in for the mmdownloader SDK (not served): a finished download.
package com.talvetra.file.mmdownloader;

public class TaskInfo {
    public final String url;
    public final String path;

    public TaskInfo(String url, String path) {
        this.url = url;
        this.path = path;
    }
}
