/*
 * Ten callback hooks, each with an empty default body, so implementers override only those they
 * need; onError, onFail and onFailure receive a Throwable.
 */
package com.pelrotia.matchmaker.hongniang.im;

public interface SendAccostMessageCallBack {

    default void onSuccess() {
    }

    default void onError(Throwable throwable) {
    }

    default void onFail(Throwable throwable) {
    }

    default void onFailure(Throwable throwable) {
    }

    default void onCancel() {
    }

    default void onComplete() {
    }

    default void onFinish() {
    }

    default void onShowHello() {
    }

    default void onShowSayHello() {
    }

    default void onOpenChat() {
    }
}
