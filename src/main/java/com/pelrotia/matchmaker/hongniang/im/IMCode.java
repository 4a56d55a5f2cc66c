/*
 * Three int constants that mark an IM message as a request, a response or a notification.
 */
package com.pelrotia.matchmaker.hongniang.im;

/**
 * IM中使用的type码
 */
public class IMCode {

    public static final int CODE_REQUEST = 28301;
    public static final int CODE_RESPONSE = 28302;
    public static final int CODE_NOTIFY = 28303;
}
