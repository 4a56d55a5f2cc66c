/*
 * Shows a full-screen confirmation of photos picked for chat and returns the user's decision to
 * the calling activity. start() aims the caller's own intent at this screen, so the "isRaw" and
 * "selectedPhotos" extras the caller put on it arrive in onCreate. onCreate passes those extras to
 * the view model for display and binds a ResultListener to the layout. Cancel finishes with
 * RESULT_CANCELED and no data. Confirm finishes with RESULT_OK and the same two extras, which
 * reach the caller's onActivityResult under its requestCode.
 */
package com.pelrotia.matchmaker.hongniang.activity.chatcamera

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.Photo
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityChatCameraSendConfirmBinding

class ChatCameraSendConfirmActivity : BaseMVVMActivity<ActivityChatCameraSendConfirmBinding, ChatCameraSendConfirmViewModel>() {

    interface ResultListener {
        fun onCancel()
        fun onConfirm()
    }

    companion object {
        fun start(activity: Activity, intent: Intent, requestCode: Int) {
            // setClass replaces any component already on the intent but keeps its extras.
            intent.setClass(activity, ChatCameraSendConfirmActivity::class.java)
            activity.startActivityForResult(intent, requestCode)

        }

    }

    override fun initLayoutId() = R.layout.activity_chat_camera_send_confirm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 21 and above, the layout flags let content draw behind a transparent status bar;
        // older versions fall back to a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val windowAttributes = window.attributes
            windowAttributes.flags = windowAttributes.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            window.attributes = windowAttributes
        }
        // isRaw is false when the extra is missing, and selectedPhotos can be null.
        val isRaw = intent.getBooleanExtra("isRaw",false)
        val selectedPhotos = intent.getParcelableArrayListExtra<Photo>("selectedPhotos")
        binding.viewModel = viewModel
        viewModel.initData(isRaw,selectedPhotos)

        binding.handler = object : ResultListener {
            override fun onCancel() {
                setResult(RESULT_CANCELED)
                thisActivity().finish()
            }

            // The result echoes back exactly the values this screen received, so the caller can go
            // ahead and send them.
            override fun onConfirm() {
                val intent = Intent()
                intent.putExtra("isRaw",isRaw)
                intent.putParcelableArrayListExtra("selectedPhotos",selectedPhotos)
                setResult(RESULT_OK,intent)
                thisActivity().finish()
            }

        }
    }
}
