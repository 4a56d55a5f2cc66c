/*
 * Two no-argument outcomes, onSuccess and onFailure, and implementers must supply both.
 */
package com.pelrotia.matchmaker.hongniang.interf;

public interface CommonCallBack2 {
    void onFailure();

    void onSuccess();
}
