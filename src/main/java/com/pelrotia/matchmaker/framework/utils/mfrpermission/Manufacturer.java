/*
 * Pairs each listed phone maker with one permission handler, created once per constant, and
 * forwards hint-text and settings-page requests to that handler.
 */
package com.pelrotia.matchmaker.framework.utils.mfrpermission;

import android.content.Context;
import android.os.Build;

/**
 * The phone makers with their own permission pages; the one matching this device is "current".
 */
public enum Manufacturer {
    HUAWEI(new MfrHuawei()),
    XIAOMI(new MfrXiaomi()),
    OPPO(new MfrOppo()),
    VIVO(new MfrVivo()),
    MEIZU(new MfrMeizu()),
    SAMSUNG(new MfrSamsung());

    private final MfrPermissionHandler handler;

    Manufacturer(MfrPermissionHandler handler) {
        this.handler = handler;
    }

    public boolean isCurrentMfr() {
        // Build.MANUFACTURER is trimmed and compared ignoring case; a null value is compared as an
        // empty string instead of throwing.
        return handler.getMfrString().equalsIgnoreCase(Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim());
    }

    public String getForbiddenText(MfrPermission permission) {
        return handler.getForbiddenText(permission);
    }

    public void gotoSetting(Context context, MfrPermission permission) throws Exception {
        handler.gotoSetting(context, permission);
    }
}
