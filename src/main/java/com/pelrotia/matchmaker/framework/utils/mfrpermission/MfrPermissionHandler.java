package com.pelrotia.matchmaker.framework.utils.mfrpermission;

import android.content.Context;

/**
 * One phone maker's hint texts and settings pages for the permissions of {@link MfrPermission}.
 */
interface MfrPermissionHandler {

    /** The maker as {@link android.os.Build#MANUFACTURER} names it (compared ignoring case). */
    String getMfrString();

    String getForbiddenText(MfrPermission permission);

    void gotoSetting(Context context, MfrPermission permission) throws Exception;
}
