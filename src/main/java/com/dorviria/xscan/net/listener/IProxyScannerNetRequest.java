/*
 * Lets the host perform a scanner request for an MNImage. proxyRequest receives only an
 * ErrorCallback for failures, while SuccessCallback describes a result that pairs the image with a
 * list of Face objects.
 */
package com.dorviria.xscan.net.listener;

import androidx.annotation.Keep;

import com.dorviria.xscan.bean.MNImage;
import com.dorviria.xscan.net.bean.Face;

import java.util.List;

@Keep
public interface IProxyScannerNetRequest {

    public interface ErrorCallback {
        void onError(String error);
    }

    public interface SuccessCallback {
        void onSuccess(MNImage image, List<Face> faces);
    }

    void proxyRequest(String request, MNImage image, ErrorCallback errorCallback);
}
