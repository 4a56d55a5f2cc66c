/*
 * Lets the host upload a batch of image files and report the outcome as a string through
 * UploadCallback; both interfaces extend the KeepAllFlagInterface marker.
 */
package com.dorviria.xscan.net.listener;

import androidx.annotation.Keep;

import com.dorviria.xscan.utils.keepflag.KeepAllFlagInterface;

import java.io.File;
import java.util.List;

@Keep
public interface IProxyUploadImage extends KeepAllFlagInterface {

    public interface UploadCallback extends KeepAllFlagInterface {
        void onUploaded(String result);
    }

    void proxyUploadImage(List<File> list, UploadCallback uploadCallback);
}
