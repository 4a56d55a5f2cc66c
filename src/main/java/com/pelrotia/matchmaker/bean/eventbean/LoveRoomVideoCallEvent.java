/*
 * Immutable event carrying a source string, which is read back only through getFrom.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class LoveRoomVideoCallEvent {
    /**
     * Source codes to pass to the constructor; nothing checks that a passed value matches one of
     * them.
     */
    public static final String CALL_FROM_NO_MONEY = "1_2";
    public static final String CALL_FROM_CONDITION = "1_1";
    public static final String CALL_FROM_SAVE_RULES = "1_3";
    public static final String CALL_FROM_FULL = "1_4";
    private String from;

    public LoveRoomVideoCallEvent(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
