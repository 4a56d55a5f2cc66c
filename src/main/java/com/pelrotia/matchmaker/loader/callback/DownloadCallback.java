/*
 * A subtype with the same name as the common DownloadCallback that adds no members of its own.
 */
package com.pelrotia.matchmaker.loader.callback;

public interface DownloadCallback<T> extends com.pelrotia.matchmaker.common.callback.DownloadCallback<T> {
}
