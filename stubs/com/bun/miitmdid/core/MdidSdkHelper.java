// Stand-in for the MSA OAID SDK (not served): no vendor id service here, so the listener hears at once that the device offers no OAID.
package com.bun.miitmdid.core;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.util.Collections;

public final class MdidSdkHelper {
    public static final int INIT_INFO_RESULT_OK = 1008610;

    private static long globalTimeout;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String cert) {
        return !TextUtils.isEmpty(cert);
    }

    public static void setGlobalTimeout(long timeoutMs) {
        globalTimeout = timeoutMs;
    }

    public static int InitSdk(Context context, boolean isDebug, IIdentifierListener listener) {
        if (listener != null) {
            listener.onSupport(new IdSupplierImpl());
        }
        return INIT_INFO_RESULT_OK;
    }

    public static int InitSdk(Context context, boolean enabled, boolean isDebug, boolean isCacheInFile,
                              boolean isOnlyRead, IIdentifierListener listener) {
        return InitSdk(context, isDebug, listener);
    }

    public static void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        if (listener != null) {
            listener.onDenied(Collections.<String>emptyList());
        }
    }
}
