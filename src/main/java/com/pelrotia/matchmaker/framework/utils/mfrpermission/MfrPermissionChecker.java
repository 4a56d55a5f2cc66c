/*
 * Contract for a single permission: check it, give user guidance text, and open its settings.
 */
package com.pelrotia.matchmaker.framework.utils.mfrpermission;

import android.content.Context;

interface MfrPermissionChecker {
    public boolean check(Context context);

    public String getForbiddenText();

    public void gotoSetting(Context context) throws Exception;

    public boolean isCheckable(Context context);
}
