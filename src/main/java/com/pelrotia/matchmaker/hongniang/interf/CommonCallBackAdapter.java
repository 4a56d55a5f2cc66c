/*
 * Implements both CommonCallBack2 callbacks as empty methods, so subclasses override only what
 * they need.
 */
package com.pelrotia.matchmaker.hongniang.interf;

public class CommonCallBackAdapter implements CommonCallBack2{

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
    }

}
