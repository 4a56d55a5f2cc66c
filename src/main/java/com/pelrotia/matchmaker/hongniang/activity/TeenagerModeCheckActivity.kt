/*
 * Holds the user on a guardian password prompt when a usage limit applies. The launch type picks
 * the wording, the password view gates the confirm text, and the view model checks the entry.
 * HiGameKit's isShowingRelieve is set true for the whole life of this screen and cleared in
 * onDestroy. A result of 1 finishes the screen, while -1 clears the entry so it can be typed
 * again.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityTeenagerModeCheckBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.blank.TeenagerModeCheckViewModel
import com.pelrotia.matchmaker.hongniang.view.PasswordView
import com.pelrotia.matchmaker.mk.KeyboardUtils

class TeenagerModeCheckActivity :
    BaseMVVMActivity<ActivityTeenagerModeCheckBinding, TeenagerModeCheckViewModel>() {

    private var type = 0

    override fun initLayoutId(): Int = R.layout.activity_teenager_mode_check

    // 校验期间屏蔽返回键
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiGameKit.getInstance().isShowingRelieve = true

        bindTypeText(intent)

        setupListeners()

        observeResult()
    }

    override fun onDestroy() {
        super.onDestroy()
        HiGameKit.getInstance().isShowingRelieve = false
    }


    /**
     * 绑定类型文本
     */
    private fun bindTypeText(intent: Intent?) {
        // A missing intent or extra gives 0, which matches neither branch below, so the layout's
        // own texts stay in place.
        type = intent?.getIntExtra("type", 0) ?: 0
        if (type == 1) {
            binding.cancelText.text = "请输入青少年模式密码"
            binding.confirmText.text =
                "今日你已累计使用App40分钟，根据青少年模式规则，今日无法继续使用，或由监护人输入密码后继续使用。请合理安排使用时间。"
        }
        if (type == 2) {
            binding.cancelText.text = "防沉迷提示"
            binding.confirmText.text =
                "为了保障充足的休息时间，你在每日晚22时至次日早6时期间无法使用App，或由监护人输入密码后继续使用。"
        }
    }

    /** 设置点击监听器 */
    private fun setupListeners() {

        // The confirm text is enabled only while the password view reports the entry complete. Any
        // deletion or partial input disables it again, and the click handler below also checks
        // isEnabled.
        binding.passwordView.setInputCompleteListener(object :
            PasswordView.InputCompleteListener {
            override fun onInputIncomplete(isDelete: Boolean) {
                binding.subtitleText.isEnabled = false
            }

            override fun onInputComplete() {
                binding.subtitleText.isEnabled = true
            }
        })

        binding.subtitleText.setOnClickListener { view ->
            if (!binding.subtitleText.isEnabled) return@setOnClickListener
            KeyboardUtils.hideSoftInput(this, binding.passwordView.windowToken)
            // The type read from the intent goes along with the typed password. The answer comes
            // back through checkResult, which is observed in observeResult.
            viewModel.closePopYoungMode(binding.passwordView.editContent, type)
        }

        binding.titleText.setOnClickListener { view ->
            TeenagerForgotPasswordActivity.start(thisActivity())
        }
    }

    /** 监听密码校验结果 */
    private fun observeResult() {
        // Null and any value other than 1 or -1 leave the screen unchanged. Because the back key
        // is ignored, a result of 1 is the only path in this screen that finishes it.
        viewModel.checkResult.observe(this, Observer {
            it?.let { result ->
                if (result == 1) {
                    finish()
                }
            }
            it?.let { result ->
                if (result == -1) {
                    binding.passwordView.clearPassword()
                }
            }
        })
    }

    companion object {
        /**
         * 启动页面
         * @param type 1:使用时长超限 2:防沉迷
         */
        @JvmStatic
        fun start(activity: Activity, type: Int) {
            val intent = Intent(activity, TeenagerModeCheckActivity::class.java)
            // The type is read back under the same "type" key in bindTypeText. Values other than 1
            // or 2 set no prompt text there.
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }
}
