// Stand-in for Walle's minified channel reader (not served): no signing block off-device, so no channel.
package com.meituan.android.walle;

import android.content.Context;

public final class h_2 {
    private h_2() {
    }

    public static String c(Context context) {
        return WalleChannelReader.getChannel(context);
    }
}
