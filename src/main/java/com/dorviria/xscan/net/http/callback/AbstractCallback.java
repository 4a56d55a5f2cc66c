package com.dorviria.xscan.net.http.callback;

import androidx.annotation.Keep;

import okhttp3.b0;
import okhttp3.d0;
import okhttp3.e_2;

/**
 * Kept from shrinking. Only error, parse and success handling are abstract; the other hooks
 * default to no-ops.
 */
@Keep
public abstract class AbstractCallback<T> {
    public abstract void onError(e_2 call, Exception exc);

    public abstract T onParseResponse(d0 response);

    public abstract void onSuccess(T t);

    public void onPreTask(b0 request) {
    }

    public void onProgress(long progress, float total) {
    }

    public void onCanceled() {
    }

    /**
     * A null response is never valid; otherwise the response's own check decides.
     */
    public boolean isValidateReponse(d0 response) {
        if (response != null) {
            return response.r();
        }
        return false;
    }
}
