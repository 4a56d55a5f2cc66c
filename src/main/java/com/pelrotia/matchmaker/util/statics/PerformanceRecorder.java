/*
 * Samples this process's CPU usage by running `top` once for the current pid and parsing its text
 * output. A lazily created singleton records the pid and appends it to the shared static command
 * when it is constructed. getCpuRate then reads the output, takes the second-to-last line and
 * pulls out its numeric tokens. It returns the third number divided by 100 when exactly four
 * numbers are found and the first equals the pid, otherwise -1.
 */
package com.pelrotia.matchmaker.util.statics;

import android.content.Context;

import com.cosmos.mdlog.MDLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName PerformanceRecorder
 */
public class PerformanceRecorder {


    private Context context;
    /**
     * Static and set only in the constructor, so it holds the pid only after getInstance has run.
     */
    private static int pid;

    private static String topCommand = "top -n 1 -p ";
    private static String logTag = "PerformanceRecorder";

    private PerformanceRecorder(Context context) {
        this.context = context;
        pid = android.os.Process.myPid();
        topCommand += pid;
    }

    private static volatile PerformanceRecorder instance = null;

    /**
     * Only the first call's context is kept; later calls return the same instance whatever they
     * pass.
     */
    public static PerformanceRecorder getInstance(Context context) {
        if (instance == null) {
            synchronized (PerformanceRecorder.class) {
                if (instance == null) {
                    instance = new PerformanceRecorder(context);
                }

            }
        }
        return instance;
    }

    public float getCpuRate() throws Exception {
        Process process = Runtime.getRuntime().exec(topCommand);

        BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
        String s = null;
        String lastLine = null;
        String line = null;
        List<String> msgList = new ArrayList<>();
        // keep the line before the last one read
        while ((s = br.readLine()) != null && s != " ") {
            line = lastLine;
            lastLine = s;
        }

        // If top printed fewer than two lines, line is still null here and trim throws a
        // NullPointerException.
        line = line.trim();
        // 过滤出有效数字
        for (String cmd : line.split(" ")) {
            if (cmd.matches(numberPattern)) {
                msgList.add(cmd);
            }
        }

        float totalProcessors = Runtime.getRuntime().availableProcessors();
        // if top get a result is like: 21392 app 10 -10 6.7g 698m 441m S 11.4  2.2  26:31.80

        if (msgList.size() == 4 && msgList.get(0).equals(String.valueOf(pid))) {
            // totalProcessors is only logged; it does not scale the returned rate.
            MDLog.d(logTag, "cpu rate: " + msgList.get(2) + "/" + totalProcessors + "%");
            br.close();
            process.destroy();
            return Float.valueOf(msgList.get(2)) / 100;
        }

        br.close();
        process.destroy();

        return -1;
        } finally {
            br.close();
            process.destroy();
        }
    }

    public boolean isSupported() {
        return true;
    }

    public void stop() throws IOException {

    }

    /**
     * String.matches applies this to each whole token, so empty tokens from repeated spaces and
     * values like -10 or 6.7g are dropped.
     */
    private static String numberPattern = "^[0-9]+(.[0-9]+)?$";
}
