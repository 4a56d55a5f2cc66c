/*
 * A dialog that inflates its layout without a parent and only dismisses itself when its close
 * image is tapped.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.pelrotia.xinpei.R

class LovePlanetInfoDialog : BaseDialogFragment() {
    private lateinit var mIvClose: ImageView

    companion object {
        fun newInstance() = LovePlanetInfoDialog()
    }

    override fun initData() {
    }

    override fun initListener() {
        mIvClose.setOnClickListener {
            dismiss()
        }
    }

    override fun initView(view: View?) {
        // The non-null assertion throws if the view is null or lacks that id; this must run before
        // initListener, which reads the lateinit field.
        mIvClose = view?.findViewById<ImageView>(R.id.iv_dialog_close)!!
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(com.pelrotia.matchmaker.R.layout.dialog_love_planet_info_layout, null)
    }
}
