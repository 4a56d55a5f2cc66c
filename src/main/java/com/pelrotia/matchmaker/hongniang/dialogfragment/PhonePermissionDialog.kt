/*
 * Builds a dialog with no title and the PermissionStyle theme from the phone permission layout,
 * pinned to the top at full screen width and closable by back press or outside touch.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window

import com.talvetra.framework.utils.DisplayUtils
import com.pelrotia.matchmaker.R

class PhonePermissionDialog(context: Context) :
    Dialog(context, R.style.PermissionStyle) {
    init {
        // The no-title feature has to be requested before the content view is set, or the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.setContentView(R.layout.dialog_phone_permission)
        val window = getWindow()!!
        window.setGravity(Gravity.TOP)
        val lp = window.attributes
        lp.width = DisplayUtils.getScreenWidth()
        window.attributes = lp
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }
}
