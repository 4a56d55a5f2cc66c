/*
 * Alias of SendAccostMessageCallBack that adds nothing, so all its hooks stay optional.
 */
package com.pelrotia.matchmaker.hongniang.im;

public interface RequestCallback extends SendAccostMessageCallBack {
}
