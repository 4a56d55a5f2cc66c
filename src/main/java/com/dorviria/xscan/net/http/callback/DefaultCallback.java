/*
 * Concrete callback that ignores every event: parsing yields null, and success and error do
 * nothing, so subclasses override only the hooks they need.
 */
package com.dorviria.xscan.net.http.callback;

import androidx.annotation.Keep;

import okhttp3.Response;
import okhttp3.Call;

@Keep
public class DefaultCallback<T> extends AbstractCallback<T> {
    @Override
    public T onParseResponse(Response response) {
        return null;
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
