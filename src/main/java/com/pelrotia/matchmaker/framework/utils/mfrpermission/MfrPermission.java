package com.pelrotia.matchmaker.framework.utils.mfrpermission;

import android.content.Context;

/**
 * The permissions that phone makers' own security apps may switch off behind the system's back,
 * each with its checker (hint text and the way to its settings page).
 */
public enum MfrPermission {
    Camera(new MfrPermissionCamera()),
    Microphone(new MfrPermissionMicrophone()),
    Location(new MfrPermissionLocation()),
    Notification(new MfrPermissionNotification());

    private final AbsMfrPermission checker;

    MfrPermission(AbsMfrPermission checker) {
        this.checker = checker;
        checker.permission = this;
    }

    public boolean check(Context context) {
        return checker.check(context);
    }

    public boolean isCheckable(Context context) {
        return checker.isCheckable(context);
    }

    public String getForbiddenText() {
        return checker.getForbiddenText();
    }

    public void gotoSetting(Context context) throws Exception {
        checker.gotoSetting(context);
    }
}
