// Stand-in for the Walle channel reader (not served): the channel lives in an APK signing block, so off-device there is none.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
