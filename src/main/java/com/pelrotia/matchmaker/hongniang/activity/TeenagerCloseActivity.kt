/*
 * Turns off teenager mode after the user enters a password. The password view enables the confirm
 * button only while its input is complete. Confirming hides the keyboard and passes the text to
 * the view model's closeYoungMode, whose closeResult LiveData is observed in onCreate. A result of
 * 1 sets the global youngModeSwitch to 0 and closes the screen, while -1 clears the field for
 * another try.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talvetra.mmutil.toast.ToastUtils
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityTeenagerCloseBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.blank.TeenagerCloseViewModel
import com.pelrotia.matchmaker.hongniang.view.PasswordView
import com.pelrotia.matchmaker.mk.KeyboardUtils

/**
 * 关闭青少年模式验证密码
 */
class TeenagerCloseActivity : BaseMVVMActivity<ActivityTeenagerCloseBinding, TeenagerCloseViewModel>() {

    /**
     * Layout resource the base class uses to create the binding.
     */
    override fun initLayoutId(): Int {
        return R.layout.activity_teenager_close
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewPassword.setInputCompleteListener(object : PasswordView.InputCompleteListener {
            override fun onInputIncomplete(isBack: Boolean) {
                binding.btnConfirm.isEnabled = false
            }

            override fun onInputComplete() {
                binding.btnConfirm.isEnabled = true
            }
        })
        binding.btnConfirm.setOnClickListener(this::onPasswordConfirmClick)
        binding.tvForgotPassword.setOnClickListener(this::onForgotPasswordClick)

        viewModel.closeResult.observe(this) {
            onCloseResult(it)
        }
        binding.toolBar.setOnBackClickListener {
            onBackClick()
        }
    }

    private fun onPasswordConfirmClick(view: View) {
        // Returns early while the button is disabled, so input reported as incomplete is not
        // submitted.
        if (!binding.btnConfirm.isEnabled) {
            return
        }
        KeyboardUtils.hideSoftInput(this, binding.viewPassword.windowToken)
        val password: String = binding.viewPassword.editContent
        viewModel.closeYoungMode(password)
    }

    private fun onForgotPasswordClick(view: View) {
        TeenagerForgotPasswordActivity.start(thisActivity())
    }

    /**
     * Any value other than 1 or -1, including null, leaves the screen as it is.
     */
    private fun onCloseResult(integer: Int?) {
        if (integer == 1) {
            HiGameKit.getInstance().youngModeSwitch = 0
            finish()
            ToastUtils.showToast("青少年模式已关闭")
        } else if (integer == -1) {
            binding.viewPassword.clearInput()
        }
    }

    private fun onBackClick() {
        // Opens the teenager mode screen before finishing, rather than just returning to the
        // previous screen.
        TeenagerModeActivity.start(thisActivity())
        finish()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, TeenagerCloseActivity::class.java)
            activity.startActivity(intent)
        }
    }

}
