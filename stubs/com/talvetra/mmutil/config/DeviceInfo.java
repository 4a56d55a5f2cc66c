// Stand-in for the Momo mmutil library (not served): debug flag.
package com.talvetra.mmutil.config;

public class DeviceInfo {
    public static boolean debug = com.talvetra.mmutil.app.DeviceInfo.isDebug;
}
