/*
 * Copies device and session values from a telemetry DeviceInfo into a ParamBuilder as query
 * parameters. It adds the platform SDK level and, when a Context was given, the package name.
 * ParamBuilder.put drops any pair whose value is null, so absent fields do not appear in the
 * result.
 */
package app.util;

import android.content.Context;
import android.os.Build;

import telemetry.info.DeviceInfo;

public class InfoCollector {
    private final Context context;
    private final ParamBuilder builder;
    private final DeviceInfo deviceInfo;

    public InfoCollector(Context context, ParamBuilder builder, DeviceInfo deviceInfo) {
        this.context = context;
        this.builder = builder;
        this.deviceInfo = deviceInfo;
    }

    public void collect() {
        // Each put returns the same builder, so the chain appends to one query string. Calling
        // collect twice appends every pair again.
        builder.put("appId", deviceInfo.getAppId())
                .put("deviceId", deviceInfo.getDeviceId())
                .put("channel", deviceInfo.getChannel())
                .put("osVersion", deviceInfo.getOsVersion())
                .put("model", deviceInfo.getModel())
                .put("brand", deviceInfo.getBrand())
                .put("sdkVersion", deviceInfo.getSdkVersion())
                .put("userId", deviceInfo.getUserId())
                .put("carrier", deviceInfo.getCarrier())
                .put("sessionId", deviceInfo.getSessionId())
                .put("location", deviceInfo.getLocation())
                .put("sdkInt", Build.VERSION.SDK_INT);
        // Without a Context, only the package name is skipped; all other values are still added.
        if (context != null) {
            builder.put("package", context.getPackageName());
        }
    }
}
