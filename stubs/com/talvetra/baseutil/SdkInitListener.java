// Stand-in for the talvetra baseutil library (not served): SDK start-up result listener.
package com.talvetra.baseutil;

public interface SdkInitListener {
    void onResult(boolean success);

    void onStatus(int status);
}
