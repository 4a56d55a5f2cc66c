/*
 * Collects the first entry of a teen-mode password. The Next button is enabled only after
 * PasswordView reports complete input, and disabled again whenever it reports incomplete input.
 * Tapping Next hands the typed content to TeenagerPasswordCheckActivity and closes this screen.
 * The title-bar back action returns to TeenagerModeActivity instead.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityTeenagerPasswordBinding
import com.pelrotia.matchmaker.hongniang.blank.TeenagerPasswordViewModel
import com.pelrotia.matchmaker.hongniang.view.PasswordView

/**
 * 青少年模式密码
 */
class TeenagerPasswordActivity: BaseMVVMActivity<ActivityTeenagerPasswordBinding, TeenagerPasswordViewModel>() {
    override fun initLayoutId(): Int = R.layout.activity_teenager_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewPassword.setInputCompleteListener(object : PasswordView.InputCompleteListener {
            override fun onInputIncomplete(hasEditContent: Boolean) {
                // Fires whatever hasEditContent is, so a partly typed password keeps Next
                // disabled.
                binding.btnNext.isEnabled = false
            }

            override fun onInputComplete() {
                binding.btnNext.isEnabled = true
            }
        })
        binding.btnNext.setOnClickListener { onNextClicked(it) }
        binding.titleBar.setOnBackClickListener{ onBackClicked() }
    }

    private fun onNextClicked(v: View) {
        // Acts only while the latest input callback was onInputComplete.
        if (binding.btnNext.isEnabled) {
            TeenagerPasswordCheckActivity.launch(thisActivity(), binding.viewPassword.getEditContent());
            // Finishing keeps this screen off the back stack; the check screen's back action
            // relaunches a fresh instance through launch.
            finish();
        }
    }

    private fun onBackClicked() {
        TeenagerModeActivity.start(thisActivity())
        finish();
    }

    companion object {
        @JvmStatic
        fun launch(activity: Activity) {
            // No extras are needed, so every launch starts with an empty entry.
            val intent = Intent(activity, TeenagerPasswordActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
