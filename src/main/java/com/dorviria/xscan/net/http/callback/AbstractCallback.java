/*
 * Base for typed callbacks built on OkHttp types: subclasses must supply the error, parse and
 * success handlers, while the pre-task, progress and cancel hooks do nothing by default.
 */
package com.dorviria.xscan.net.http.callback;

import androidx.annotation.Keep;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

@Keep
public abstract class AbstractCallback<T> {
    public abstract void onError(Call call, Exception exc);

    public abstract T onParseResponse(Response response);

    public abstract void onSuccess(T t);

    public void onPreTask(Request request) {
    }

    public void onProgress(long progress, float total) {
    }

    public void onCanceled() {
    }

    /**
     * Treats a missing response as invalid; otherwise defers to OkHttp's isSuccessful, which is
     * true for status codes 200 to 299.
     */
    public boolean isValidateReponse(Response response) {
        if (response != null) {
            return response.isSuccessful();
        }
        return false;
    }
}
