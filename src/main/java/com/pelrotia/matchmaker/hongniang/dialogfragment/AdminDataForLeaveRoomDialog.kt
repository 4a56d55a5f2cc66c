/*
 * Shows a dialog with three values passed in as strings: a user name, a host time and a current
 * gift amount. newInstance stores them in the fragment arguments under fixed keys, and initData
 * reads them back under the same keys. initView must run before initData and initListener, because
 * both use the views it looks up; until then the fields are null and the ?. calls do nothing.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.TimeUtil

class AdminDataForLeaveRoomDialog : BaseDialogFragment() {

    private var rootLayout: LinearLayout? = null
    private var btnPositive: TextView? = null
    private var closeButton: ImageView? = null

    private var userNameText: TextView? = null
    private var currentGiftText: TextView? = null
    private var hostTimeText: TextView? = null

    companion object {
        /**
         * Takes hostTime before currentGiftVal, but the bundle keys decide what is read back, so
         * the order in which they are put does not matter.
         */
        fun newInstance(
            hostTime: String,
            currentGiftVal: String,
            userName: String
        ): AdminDataForLeaveRoomDialog {

            val args = Bundle()
            val fragment = AdminDataForLeaveRoomDialog()
            args.putString("currentGiftVal", currentGiftVal)
            args.putString("hostTime", hostTime)
            args.putString("userName", userName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.dialog_data_admin_room, null)
    }

    override fun initView(view: View?) {
        rootLayout = view?.findViewById(R.id.root_layout)
        btnPositive = view?.findViewById(R.id.tv_btn_positive)
        // The close button and user name views are looked up with ids from com.pelrotia.xinpei.R,
        // not the app's own R.
        closeButton = view?.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close)
        userNameText = view?.findViewById(com.pelrotia.xinpei.R.id.tv_user_name)
        hostTimeText = view?.findViewById(R.id.tv_host_time)
        currentGiftText = view?.findViewById(R.id.tv_current_gift)

    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        val userName = arguments?.getString("userName")
        val currentGiftVal = arguments?.getString("currentGiftVal")
        val hostTime = arguments?.getString("hostTime")

        userNameText?.text = userName
        // hostTime must be a whole-number string here, since toLong parses it. If it is null or
        // empty, the layout's text stays as it is.
        if (StringUtils.isNotEmpty(hostTime)) {
            hostTimeText?.text = TimeUtil.formatMinutesSeconds(hostTime!!.toLong())
        }
        // Adds the 元 suffix to the raw value, so "12.5" is shown as "12.5元".
        currentGiftText?.text = "${currentGiftVal}元"

    }

    override fun initListener() {
        // Each of the three click targets only dismisses the dialog. Because rootLayout is one of
        // them, a tap anywhere on it closes the dialog too.
        rootLayout?.setOnClickListener {
            dismiss()
        }

        closeButton?.setOnClickListener {
            dismiss()
        }

        btnPositive?.setOnClickListener {
            dismiss()
        }
    }
}
