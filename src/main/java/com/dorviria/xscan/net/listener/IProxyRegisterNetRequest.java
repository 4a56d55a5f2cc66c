/*
 * Lets the host decide how a register request string is sent; the implementation reports the reply
 * text through Callback.onResult.
 */
package com.dorviria.xscan.net.listener;

import androidx.annotation.Keep;

@Keep
public interface IProxyRegisterNetRequest {

    public interface Callback {
        void onResult(String result);
    }

    public interface Listener {
        void onResult(String result);
    }

    void proxyRequest(String request, Callback callback);
}
