/*
 * Holds a log text and a slot string behind plain getters and setters.
 */
package com.pelrotia.matchmaker.bean;

public class RecordBean {
    private String logInfo;
    private String slot;

    public String getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(String logInfo) {
        this.logInfo = logInfo;
    }

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    /**
     * Prints only the slot and a newline, so logInfo never appears. A slot of "A" gives
     * "slot=A\n".
     */
    @Override
    public String toString() {
        return "slot=" + slot + "\n";
    }
}
