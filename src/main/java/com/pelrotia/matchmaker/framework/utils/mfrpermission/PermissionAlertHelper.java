/*
 * Same delegation under another name: the permission goes unchanged to
 * MfrPermissionAlertHelper.showAlert.
 */
package com.pelrotia.matchmaker.framework.utils.mfrpermission;

public class PermissionAlertHelper {

    public static void showAlert(MfrPermission permission) {
        MfrPermissionAlertHelper.showAlert(permission);
    }
}
