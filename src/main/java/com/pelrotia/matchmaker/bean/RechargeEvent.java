/*
 * Carries a status code, a message and an int naming where the event came from, all set together
 * by the constructor.
 */
package com.pelrotia.matchmaker.bean;

public class RechargeEvent {
    public int status;
    public String message;
    public int from;

    /**
     * Fields stay public and mutable even though getters exist, so any holder can change them.
     */
    public RechargeEvent(int status, String message, int from) {
        this.status = status;
        this.message = message;
        this.from = from;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getFrom() {
        return from;
    }
}
