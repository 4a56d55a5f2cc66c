/*
 * Shows the teenager-mode forgot-password screen: onCreate inflates its view binding and sets it
 * as the content, and the toolbar's back button only finishes the activity.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelrotia.matchmaker.databinding.ActivityTeenagerForgotPasswordBinding
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity

/**
 * 忘记密码
 */
class TeenagerForgotPasswordActivity: GameBaseActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityTeenagerForgotPasswordBinding

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            // Finishing this activity returns to the activity that called start.
            val intent = Intent(activity, TeenagerForgotPasswordActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeenagerForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolBar.setOnBackClickListener {
            onBackClick()
        }

    }

    private fun onBackClick() {
        finish()
    }
}
