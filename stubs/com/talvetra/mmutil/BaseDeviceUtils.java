// Stand-in for the Momo mmutil library (not served): base of the app's DeviceUtils.
package com.talvetra.mmutil;

public class BaseDeviceUtils {
}
