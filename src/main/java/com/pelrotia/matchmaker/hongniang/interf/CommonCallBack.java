/*
 * onResult and onCallBack both forward to onCallback, so implementers write only that one method.
 */
package com.pelrotia.matchmaker.hongniang.interf;

public interface CommonCallBack {
    void onCallback(int code, String msg);

    default void onResult(int code, String msg) {
        onCallback(code, msg);
    }

    default void onCallBack(int code, String msg) {
        onCallback(code, msg);
    }
}
