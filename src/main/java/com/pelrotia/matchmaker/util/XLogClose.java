package com.pelrotia.matchmaker.util;

import com.cosmos.mdlog.MDLog;

import java.util.List;

/**
 * Plugs a silent logger into MDLog: every log and flush call is discarded. The query methods
 * return fixed values: level 0, logcat off, and a null white list. Handing it to MDLog turns
 * logging off without changing any call sites.
 */
public class XLogClose implements MDLog.LogImp {

    @Override
    public void appenderClose() {

    }

    @Override
    public void appenderFlush(boolean isSync) {

    }

    @Override
    public void logV(String logTag, String funcName, final String filename, final int lineNo, final int pid, final long pName, final long tName, final String msg) {

    }

    @Override
    public void logI(String logTag, String funcName, final String filename, final int lineNo, final int pid, final long pName, final long tName, final String msg) {

    }

    @Override
    public void logD(String logTag, String funcName, final String filename, final int lineNo, final int pid, final long pName, final long tName, final String msg) {

    }

    @Override
    public void logW(String logTag, String funcName, final String filename, final int lineNo, final int pid, final long pName, final long tName, final String msg) {

    }

    @Override
    public void logE(String logTag, String funcName, final String filename, final int lineNo, final int pid, final long pName, final long tName, final String msg) {

    }

    @Override
    public void logF(String logTag, String funcName, final String filename, final int lineNo, final int pid, final long pName, final long tName, final String msg) {

    }

    @Override
    public void logEvent(String logTag, String funcName, final String filename, final int lineNo, final int pid, final long pName, final long tName, final String msg) {

    }

    @Override
    public void setLevel(int level) {

    }

    @Override
    public int getLevel() {
        // Reports a fixed level of 0 whatever setLevel was given, since nothing is stored.
        return 0;
    }

    @Override
    public void setLogcatOpen(boolean isOpen) {

    }

    @Override
    public boolean isLogcatOpen() {
        // Always reports logcat as off; setLogcatOpen has no effect.
        return false;
    }

    @Override
    public void registerWhiteList(List<String> list) {

    }

    @Override
    public void clearAllWhiteList() {

    }

    @Override
    public List<String> getWhiteListTags() {
        // Returns null, not an empty list, so callers must check for null before reading the tags.
        return null;
    }
}
