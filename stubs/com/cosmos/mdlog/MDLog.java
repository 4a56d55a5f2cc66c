// Stand-in for the Cosmos MDLog logger (not served): writes to android.util.Log.
package com.cosmos.mdlog;

import android.util.Log;

import java.util.List;

public class MDLog {

    public static void v(String tag, String format, Object... args) {
        Log.v(tag, text(format, args));
    }

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, text(format, args));
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, text(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        Log.w(tag, text(format, args));
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, text(format, args));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void f(String tag, String format, Object... args) {
        Log.wtf(tag, text(format, args));
    }

    public static void printErrStackTrace(String tag, Throwable t) {
        Log.e(tag, "", t);
    }

    private static String text(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    public interface LogImp {
        void logV(String tag, String funcName, String filename, int lineNo, int pid, long pName, long tName, String msg);

        void logI(String tag, String funcName, String filename, int lineNo, int pid, long pName, long tName, String msg);

        void logD(String tag, String funcName, String filename, int lineNo, int pid, long pName, long tName, String msg);

        void logW(String tag, String funcName, String filename, int lineNo, int pid, long pName, long tName, String msg);

        void logE(String tag, String funcName, String filename, int lineNo, int pid, long pName, long tName, String msg);

        void logF(String tag, String funcName, String filename, int lineNo, int pid, long pName, long tName, String msg);

        void logEvent(String tag, String funcName, String filename, int lineNo, int pid, long pName, long tName, String msg);

        void appenderClose();

        void appenderFlush(boolean isSync);

        void setLevel(int level);

        int getLevel();

        void setLogcatOpen(boolean isOpen);

        boolean isLogcatOpen();

        void registerWhiteList(List<String> list);

        void clearAllWhiteList();

        List<String> getWhiteListTags();
    }
}
