// Stand-in for the Momo mmutil library (not served): network state.
package com.talvetra.mmutil;

public class NetworkUtils {
    public static boolean isNetworkAvailable() {
        return NetUtils.isNetworkAvailable();
    }
}
