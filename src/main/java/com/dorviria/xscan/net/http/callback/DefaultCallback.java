package com.dorviria.xscan.net.http.callback;

import androidx.annotation.Keep;

import okhttp3.d0;
import okhttp3.e_2;

/**
 * No-op callback. Parsing returns null, so subclasses override only what they need.
 */
@Keep
public class DefaultCallback<T> extends AbstractCallback<T> {
    @Override
    public T onParseResponse(d0 response) {
        return null;
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(e_2 call, Exception e) {
    }
}
