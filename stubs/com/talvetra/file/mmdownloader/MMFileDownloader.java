// Stand-in for the mmdownloader SDK (not served): its task store; the app's own downloads do not go through it, so it holds no task.
package com.talvetra.file.mmdownloader;

import java.util.HashMap;
import java.util.Map;

public final class MMFileDownloader {
    private static final MMFileDownloader INSTANCE = new MMFileDownloader();

    private final Map<String, TaskInfo> tasks = new HashMap<>();

    private MMFileDownloader() {
    }

    public static MMFileDownloader getInstance() {
        return INSTANCE;
    }

    public synchronized TaskInfo getTaskInfo(String url) {
        return url == null ? null : tasks.get(url);
    }
}
