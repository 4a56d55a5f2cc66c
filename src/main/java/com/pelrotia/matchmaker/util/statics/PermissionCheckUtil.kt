/*
 * Checks that every permission in REQUIRED_PERMISSIONS is granted and reports the outcome through
 * both the optional callback and the return value.
 */
package com.pelrotia.matchmaker.util.statics

import android.content.Context
import androidx.core.content.ContextCompat

object PermissionCheckUtil {
    private  val REQUIRED_PERMISSIONS = arrayOf("android.permission.READ_PHONE_STATE")

    /**
     * 权限判断
     */
    fun checkPermissions(context: Context, callback:((Boolean)->Unit) ?=null): Boolean {
        REQUIRED_PERMISSIONS.forEach {
            val per = ContextCompat.checkSelfPermission(context, it)
            // -1 is PERMISSION_DENIED. The first denied permission ends the check, so the callback
            // fires exactly once.
            if (-1 == per) {
                callback?.invoke(false)
                return false
            }
        }
        callback?.invoke(true)
        return true
    }
}
