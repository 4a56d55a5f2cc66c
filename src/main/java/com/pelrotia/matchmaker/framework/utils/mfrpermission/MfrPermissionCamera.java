/*
 * Detects camera access by opening the default camera and releasing it at once; a null camera or
 * any exception counts as denied, and the text and settings navigation come from AbsMfrPermission.
 */
package com.pelrotia.matchmaker.framework.utils.mfrpermission;

import android.content.Context;
import android.hardware.Camera;

class MfrPermissionCamera extends AbsMfrPermission {

    @Override
    public String getForbiddenText() {
        return super.getForbiddenText();
    }

    @Override
    public boolean check(Context context) {
        try {
            Camera camera = Camera.open();
            if (camera == null) {
                return false;
            }
            // Release is needed so this check does not keep the camera.
            camera.release();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void gotoSetting(Context context) throws Exception {
        super.gotoSetting(context);
    }
}
