/*
 * Carries an ext string plus an optional price, effect string, message or extra string.
 */
package com.pelrotia.matchmaker.bean.eventbean;

import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;

public class ChatGiftEvent {
    public Price mPrice;
    public String luckyGiftEffect;
    public String ext;
    public MomMessage momMessage;

    public String extString;

    /**
     * Sets only ext; mPrice, luckyGiftEffect, momMessage and extString stay null unless assigned
     * later.
     */
    public ChatGiftEvent(String ext) {
        this.ext = ext;
    }

    public ChatGiftEvent(String ext, MomMessage momMessage) {
        this.ext = ext;
        this.momMessage = momMessage;
    }

    /**
     * The second string is stored in extString; there is no field named read.
     */
    public ChatGiftEvent(String ext, String read) {
        this.ext = ext;
        this.extString = read;
    }

    public static class Price {
        public String remoteUid;
        public String audioPrice;
        public String videoPrice;
        public String freeTimes;
        public String remoteSex;
    }
}
