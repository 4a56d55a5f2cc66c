// Stand-in for the Momo mmutil library (not served): debug flag.
package com.talvetra.mmutil.config;

public class AppConfig {
    public static boolean isDebug = com.talvetra.mmutil.app.DeviceInfo.isDebug;
}
