/*
 * Event with two result slots, a share response and a pay response, each holding a status code and
 * a message, plus two boolean flags. All fields are public and start as null or false, so the
 * sender fills whichever part applies.
 */
package com.pelrotia.matchmaker.bean.eventbean;

import com.pelrotia.matchmaker.bean.FirstH5Recharge;

/**
 * 微信分享与支付结果事件
 */

public class WxChatEvent {

    public ShareResponse shareResponse;
    public PayResponse payResponse;
    public boolean shareResult;
    public boolean payResult;


    public static class ShareResponse {
        public int status;
        public String message;

        public ShareResponse() {
        }
    }

    public static class PayResponse {
        public int status;
        public String message;
        public FirstH5Recharge data;

        public PayResponse() {
        }

        @Override
        public String toString() {
            return "PayResponse{" +
                    "status=" + status +
                    ", message='" + message + '\'' +
                    ", data=" + data +
                    '}';
        }
    }

    public WxChatEvent() {
    }


}
