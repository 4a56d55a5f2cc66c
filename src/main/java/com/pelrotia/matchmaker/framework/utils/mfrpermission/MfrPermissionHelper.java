/*
 * Shows the alert for the given permission by passing it unchanged to
 * MfrPermissionAlertHelper.showAlert.
 */
package com.pelrotia.matchmaker.framework.utils.mfrpermission;

public class MfrPermissionHelper {

    public static void showAlert(MfrPermission permission) {
        MfrPermissionAlertHelper.showAlert(permission);
    }
}
