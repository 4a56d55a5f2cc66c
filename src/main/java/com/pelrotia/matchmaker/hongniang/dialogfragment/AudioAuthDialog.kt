/*
 * Prompts the user to upload a voice signature before greeting or messaging. Callers use show,
 * which puts a scene number into the arguments bundle. initData reads it back to pick the
 * description text. The go-auth button opens VoiceIntroduceActivity, and the close icon only
 * dismisses. View fields stay null until initView finds them, so each use is null-safe.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelrotia.matchmaker.hongniang.activity.VoiceIntroduceActivity
import com.pelrotia.xinpei.R

class AudioAuthDialog : BaseDialogFragment() {

    private var mIvClose: ImageView? = null
    private var mTvGoAuth: TextView? = null
    private var mTvDesc: TextView? = null
    /**
     * Stays 0 until initData reads the bundle; only 1 to 4 change the text.
     */
    private var scene: Int = 0

    override fun setContentView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(com.pelrotia.matchmaker.R.layout.dialog_audio_auth_layout, null)
    }

    override fun initView(view: View?) {
        mIvClose = view?.findViewById(R.id.iv_dialog_close)
        mTvGoAuth = view?.findViewById(com.pelrotia.matchmaker.R.id.tv_go_auth)
        mTvDesc = view?.findViewById(com.pelrotia.matchmaker.R.id.tv_upload_audio_desc)
    }

    override fun initListener() {
        mTvGoAuth?.setOnClickListener(::onGoAuthClick)
        mIvClose?.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onGoAuthClick(view: View) {
        // requireActivity throws if the dialog is no longer attached.
        VoiceIntroduceActivity.start(requireActivity())
        dismiss()
    }

    override fun initData() {
        // requireArguments throws if the dialog was built without show. A missing key gives 0,
        // which matches no branch and keeps the layout's text.
        scene = requireArguments().getInt("scene")
        when(scene) {
            1,4-> mTvDesc?.text = "上传语音签名后才可打招呼"
            2,3-> mTvDesc?.text = "上传语音签名后才可发消息"
        }
    }

    companion object {
        
        fun show(activity: AppCompatActivity, scene :  Int) {
            val dialog = AudioAuthDialog()
            val bundle = Bundle()
            bundle.putInt("scene",scene)
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager)
        }

    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
