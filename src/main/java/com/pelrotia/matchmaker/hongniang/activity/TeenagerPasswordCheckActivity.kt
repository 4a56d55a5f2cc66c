/*
 * Confirms a teen-mode password by comparing a second entry with the first one, which arrives in
 * the intent extra "password". On a match it asks the view model to open young mode, and the
 * callback sets HiGameKit's youngModeSwitch, closes the screen and shows a toast. On a mismatch it
 * shows a toast and clears the entry. Back relaunches the first-entry screen.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityTeenagerPasswordCheckBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.blank.TeenagerPasswordCheckViewModel
import com.pelrotia.matchmaker.hongniang.view.PasswordView

/**
 * 青少年密码2次确认 （开启）
 */
class TeenagerPasswordCheckActivity: BaseMVVMActivity<ActivityTeenagerPasswordCheckBinding, TeenagerPasswordCheckViewModel>() {
    /**
     * Stays at its default if the activity starts without the extra.
     */
    private var password: String = ""

    override fun initLayoutId(): Int = R.layout.activity_teenager_password_check

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checking for null first keeps the !! on the next line from throwing when the extra is
        // absent.
        if (intent.getStringExtra("password") != null) {
            password = intent.getStringExtra("password")!!
        }
        binding.viewPassword.setInputCompleteListener(object : PasswordView.InputCompleteListener {
            override fun onInputIncomplete(hasEditContent: Boolean) {
                binding.btnConfirm.isEnabled = false
            }

            override fun onInputComplete() {
                binding.btnConfirm.isEnabled = true
            }
        })
        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
        binding.titleBar.setOnBackClickListener{ onBackClicked() }
    }

    private fun onConfirmClick(v: View) {
        if (binding.btnConfirm.isEnabled) {
            // Compares the full second entry with the stored first entry; any difference takes the
            // mismatch branch.
            if (this.password.equals(binding.viewPassword.getEditContent())) {
                // Setting the switch, finishing and showing the toast happen only inside this
                // callback, so they take place only if openYoungMode invokes it.
                viewModel.openYoungMode(binding.viewPassword.getEditContent()) {
                    HiGameKit.getInstance().youngModeSwitch = 1
                    finish()
                    ToastUtil.show("青少年模式已开启")
                }
            } else {
                ToastUtil.show("两次密码不一致，请重新输入。")
                // Only the second entry is cleared; the stored first password is kept for the next
                // attempt.
                binding.viewPassword.clearPassword();
            }
        }
    }

    private fun onBackClicked() {
        // Going back restarts the first step, so both entries must be typed again.
        TeenagerPasswordActivity.launch(thisActivity())
        finish()
    }

    companion object {
        @JvmStatic
        fun launch(activity: Activity, password: String) {
            val intent = Intent(activity, TeenagerPasswordCheckActivity::class.java)
            // This key must match the one read in onCreate, or the stored password keeps its
            // default.
            intent.putExtra("password", password)
            activity.startActivity(intent)
        }
    }
}
