/*
 * Non-instantiable holder for MsgStatusListener, which takes a message id and an int status.
 */
package com.pelrotia.matchmaker.hongniang.im;

public final class MessageCenter {

    private MessageCenter() {
    }

    public interface MsgStatusListener {
        void onMessageStatus(String messageId, int status);
    }
}
