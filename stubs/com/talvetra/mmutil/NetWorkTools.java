// Stand-in for the Momo mmutil library (not served): network state.
package com.talvetra.mmutil;

public class NetWorkTools {
    public static boolean isAvailable() {
        return NetUtils.isNetworkAvailable();
    }
}
