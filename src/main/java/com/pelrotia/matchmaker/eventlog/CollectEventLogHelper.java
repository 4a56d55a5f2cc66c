/*
 * Buffers log lines in memory and owns the background HandlerThread on which LogFlushHandler
 * periodically writes them out. EventLogUtil appends lines through addLog, starts the flush cycle
 * with scheduleFlush and stops the thread with release. After release, the next scheduleFlush
 * lazily rebuilds both the thread and the handler. pendingLogs is a copy-on-write list, so the
 * flush thread can read and clear it while other threads append.
 */
package com.pelrotia.matchmaker.eventlog;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollectEventLogHelper {

    private static final int FLUSH_INTERVAL_MS = 10 * 1000; // 10s
    private static volatile CollectEventLogHelper instance;
    CopyOnWriteArrayList<String> pendingLogs;
    private volatile boolean scheduled = false;
    /**
     * Field initializers run in declaration order, so the thread is created and started before
     * ensureHandler asks for its Looper.
     */
    private HandlerThread thread = ensureThread();
    private Handler handler = ensureHandler();
    String logTag = "MatchMakerLog";

    private CollectEventLogHelper() {
    }

    private Handler ensureHandler() {
        if (handler == null) {
            handler = new LogFlushHandler(this, ensureThread().getLooper());
        }

        return handler;
    }

    private HandlerThread ensureThread() {
        try {
            if (thread == null) {
                thread = new HandlerThread("CollectEventLogHelper");
                thread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return thread;
    }

    public static CollectEventLogHelper getInstance() {
        if (instance == null) {
            synchronized (CollectEventLogHelper.class) {
                if (instance == null) {
                    instance = new CollectEventLogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Ends with a trailing separator: ["a","b"] joined with "\n" gives "a\nb\n", and an empty
     * iterable gives "".
     */
    @SuppressWarnings("all")
    public static String join(@NonNull CharSequence separator, @NonNull Iterable elements) {
        Iterator iter = elements.iterator();
        if (!iter.hasNext()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(iter.next());
        while (iter.hasNext()) {
            sb.append(separator);
            sb.append(iter.next());
        }
        return sb.append(separator).toString();
    }

    public void addLog(String tag) {

        // The list is created lazily under the instance lock, so two first callers cannot each
        // create their own.
        synchronized (this) {
            if (pendingLogs == null) {
                pendingLogs = new CopyOnWriteArrayList<>();
            }
        }

        if (TextUtils.isEmpty(tag)) {
            return;
        }

        pendingLogs.add(tag);
    }

    void release() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ensureThread().quitSafely();
        } else {
            ensureThread().quit();
        }
        // Clearing these fields and the flag lets a later scheduleFlush start a fresh thread;
        // lines already in pendingLogs are kept.
        handler = null;
        thread = null;
        scheduled = false;
    }

    void scheduleFlush() {
        if (!scheduled) {
            scheduled = true;
            ensureHandler().sendEmptyMessageDelayed(0, FLUSH_INTERVAL_MS);
        }
    }
}
