/*
 * Entry point for event logging: every non-empty event goes to MDLog at error level, and only
 * while logging is enabled is it timestamped and queued on CollectEventLogHelper for periodic
 * flushing. init sets the ACache path and size limit that flushes use, and enable and disable
 * start and stop the flush thread.
 */
package com.pelrotia.matchmaker.eventlog;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cosmos.mdlog.MDLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EventLogUtil {


    public static String TAG = EventLogUtil.class.getSimpleName();
    private static volatile boolean enabled = false;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static void init(@NonNull String path, int contentLength) {

        if (TextUtils.isEmpty(path)) {
            throw new IllegalStateException("path can not be null or empty");
        }

        // A zero size falls back to 50,000,000; any other value, including a negative one, is used
        // as given.
        if (contentLength == 0) {
            contentLength = 50 * 1000 * 1000;
        }

        ACache.cachePath = path;
        ACache.maxSize = contentLength;
    }

    public static void log(String event) {
        try {
            if (TextUtils.isEmpty(event)) {
                return;
            }
            //打印到Logcat
            MDLog.e(TAG, event);

            if (!enabled) {
                return;
            }


            String time;
            // SimpleDateFormat is not thread-safe, so formatting is serialized on the shared
            // instance.
            synchronized (dateFormat) {
                time = dateFormat.format(new Date());
            }
            String text = time + " : " + event;
            // Lines carrying the "Init -->" marker get two leading newlines, which sets each
            // start-up apart in the stored log.
            if (text.contains("Init -->")) {
                text = "\n\n" + text;
            }

            CollectEventLogHelper.getInstance().addLog(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void disable() {
        enabled = false;

        CollectEventLogHelper.getInstance().release();
    }

    public static void enable() {
        if (enabled) {
            return;
        }
        CollectEventLogHelper.getInstance().scheduleFlush();
        enabled = true;
    }

}
