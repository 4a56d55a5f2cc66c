/*
 * Shows whether teen mode is on, read once from HiGameKit's youngModeSwitch when the screen is
 * created, and turns the left text into the matching action: closing the mode or setting a
 * password to turn it on. Either action starts the next screen and finishes this one, so going
 * back does not return here.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.TeenagerModeBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.blank.TeenagerModeViewModel

class TeenagerModeActivity : BaseMVVMActivity<TeenagerModeBinding, TeenagerModeViewModel>() {

    override fun initLayoutId(): Int = R.layout.activity_teenager_mode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolBar.setOnBackClickListener { finishSelf() }

        // Only the value 1 counts as on; any other value, including 0, shows the off state and the
        // path to turn it on. The switch is read only here, so a change while this screen stays
        // open is not shown.
        if (HiGameKit.getInstance().youngModeSwitch == 1) {
            binding.textRight.text = "已开启青少年模式"
            binding.textLeft.text = "关闭青少年模式"
            binding.textLeft.setOnClickListener {
                TeenagerCloseActivity.start(thisActivity())
                finish()
            }
        } else {
            binding.textRight.text = "未开启青少年模式"
            binding.textLeft.text = "开启青少年模式"
            binding.textLeft.setOnClickListener {
                TeenagerPasswordActivity.launch(thisActivity())
                finish()
            }
        }
    }

    private fun finishSelf() {
        this.finish()
    }
    companion object {
        /**
         * 启动页面
         */
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, TeenagerModeActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
