/*
 * Invites the user to upload a video and checks their approval status before allowing it. A tap on
 * the upload view goes to judgeUserAuth, and the server's answer goes to handleAuthResult or
 * handleAuthError. initView must fill the lateinit views before initListener attaches this class
 * as their click listener. The close button and the root view only dismiss the dialog.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.ApproveInfo
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.VideoManageActivity
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.xinpei.R

class UpVideoGuideDialog : BaseDialogFragment(), View.OnClickListener {

    private lateinit var rootView: View
    private lateinit var mClose: View
    private lateinit var tvUpVideo: View

    override fun initListener() {
        rootView.setOnClickListener(this)
        tvUpVideo.setOnClickListener(this)
        mClose.setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        if (v == mClose) {
            dismiss()
        } else if (v == tvUpVideo) {
            judgeUserAuth()
        } else if (v == rootView) {
            dismiss()
        }
    }

    private fun judgeUserAuth() {
        // The request is sent with an empty argument. handleResult unwraps the response into
        // ApproveInfo, and any failure goes to the error callback.
        ApiHelper.getApiService().approveGuide("")
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({
                this.handleAuthResult(it)
            }, {
                this.handleAuthError(it)
            })
    }

    private fun handleAuthResult(it: ApproveInfo) {
        // Access is granted only if all three statuses equal "1". For example, avatar "1", real
        // person "1" and real name "0" gives false, which opens the verification dialog.
        val auth = StringUtils2.isEqual(it.avatarStatus, "1") &&
                StringUtils2.isEqual(it.realPersonStatus, "1") &&
                StringUtils2.isEqual(it.realNameStatus, "1")
        if (auth) {
            // If getTopActivity returns null, nothing happens and the dialog stays open. The
            // activity is started from this fragment's context, not from the top activity.
            HiGameKit.getTopActivity()?.let {
                VideoManageActivity.start(context, "")
                dismiss()
            }
        } else {
            // The verification dialog needs a FragmentActivity; with any other context the guide
            // is only dismissed.
            if (context is androidx.fragment.app.FragmentActivity) {
                PersonVideoAuthDialog.show(context as FragmentActivity)
            }
            dismiss()
        }
    }

    private fun handleAuthError(it: Throwable) {
        // On any error the dialog closes first, and then the throwable's message is shown as a
        // toast.
        dismiss()
        ToastUtil.show(it.message)
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        // The inflater is asserted non-null, and the layout is inflated without a parent.
        return inflater!!.inflate(R.layout.layout_upload_video_guide_dialog, null)
    }

    override fun initView(view: View) {
        mClose = view.findViewById(R.id.iv_dialog_close)
        rootView = view.findViewById(R.id.ll_dialog_root)
        tvUpVideo = view.findViewById(R.id.tv_up_video)
    }

    companion object {
        fun show(activity: AppCompatActivity) {
            UpVideoGuideDialog().show(activity.supportFragmentManager)
        }
    }

}
