/*
 * Shows a dialog that walks the user through two verification steps, avatar upload and then the
 * real-person check, and closes itself once the server reports both as done. Views are found in
 * initView, and the listeners in initListener attach only to views already stored in the fields.
 * Each onResume fetches the approval status again, so returning from the upload or verification
 * screen updates both buttons. The avatar button's clickable flag is shared state: the real-person
 * button reads it to decide whether the avatar step is still open.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.ApproveInfo
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.RealPersonAuthActivity
import com.pelrotia.matchmaker.hongniang.activity.UserAvatarActivity
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils

import io.reactivex.functions.Consumer

class AuthTotalDialog : BaseDialogFragment() {
    private var tvAuthAvatar:TextView ?= null
    private var ivClose:ImageView ?= null
    private var tvGiveUp:TextView ?= null
    private var tvAuthRealPerson:TextView ?= null
    /**
     * 获取认证状态
     */
    private fun getApproveInfo() {
        ApiHelper.getApiService().approveGuide("")
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult<ApproveInfo>())
            .subscribe(Consumer { approveInfo: ApproveInfo? ->
                if (!isAdded) return@Consumer
                if (approveInfo == null) {
                    ToastUtil.show("获取认证信息失败")
                    return@Consumer
                }
                // Any unfinished step clears this flag. For example, avatarStatus "1" with
                // realPersonStatus "0" leaves it false, so the dialog stays open with only the
                // verification button active.
                var completeAll = true
                if (StringUtils.equals(approveInfo.avatarStatus, "1")) {
                    // The clickable flag is more than styling, because the real-person listener
                    // checks it to see whether the avatar upload is still pending.
                    tvAuthAvatar?.isClickable = false
                    tvAuthAvatar?.text = "已完成"
                    tvAuthAvatar?.setBackground(resources.getDrawable(R.drawable.bg_button_disable1,null))
                } else {
                    tvAuthAvatar?.text = "去上传"
                    tvAuthAvatar?.isClickable = true
                    tvAuthAvatar?.setBackground(resources.getDrawable(R.drawable.bg_goupload_button,null))
                    completeAll = false
                }
                if (StringUtils.equals(approveInfo.realPersonStatus, "1")) {
                    tvAuthRealPerson?.text = "已完成"
                    tvAuthRealPerson?.isClickable = false
                    tvAuthRealPerson?.setBackground(resources.getDrawable(R.drawable.bg_button_disable1,null))
                } else {
                    tvAuthRealPerson?.text = "去认证"
                    tvAuthRealPerson?.isClickable = true
                    tvAuthRealPerson?.setBackground(resources.getDrawable(R.drawable.bg_goupload_button,null))
                    completeAll = false
                }
                // The dialog closes only when both statuses equal "1".
                if (completeAll) {
                    dismiss()
                    ToastUtil.show("恭喜完成认证，开始聊天挣收益吧")
                }
            }, Consumer { throwable: Throwable? -> ToastUtil.show(throwable?.message) })
    }

    override fun initData() {

    }

    override fun initListener() {
        // Close and give-up behave the same way: each logs "1", clears
        // HiGameKit.isShowRealPersonDialog and dismisses the dialog.
        ivClose?.setOnClickListener {
            ToastUtil.show("若想重新认证，可前往“我的-我的认证”中进行认证")
            StatsReporter.logEventWithInner("guided_popup_click", "1")
            HiGameKit.isShowRealPersonDialog = false
            this.dismiss() }

        tvGiveUp?.setOnClickListener {
            ToastUtil.show("若想重新认证，可前往“我的-我的认证”中进行认证")
            StatsReporter.logEventWithInner("guided_popup_click", "1")
            HiGameKit.isShowRealPersonDialog = false
            this.dismiss() }

        // This listener needs no status check, since a finished avatar step makes the button
        // non-clickable.
        tvAuthAvatar?.setOnClickListener {
            StatsReporter.logEventWithInner("guided_popup_click", "2")
            UserAvatarActivity.startWithSource(activity, "")
        }

        tvAuthRealPerson?.setOnClickListener {
            StatsReporter.logEventWithInner("guided_popup_click", "3")
            // the avatar button stays clickable until the avatar upload is done
            if (tvAuthAvatar?.isClickable == true) {
                ToastUtil.show("请完成上传头像")
                return@setOnClickListener
            }
            // When the user returns from this activity, onResume asks for the status again.
            RealPersonAuthActivity.start(
                    requireActivity(),
                    "realpersontag", 1)
        }
    }

    override fun initView(v: View?) {
        StatsReporter.logEventSimple("guided_popup_show")
        ivClose = v?.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close)
        tvGiveUp = v?.findViewById(R.id.tv_give_up)
        tvAuthAvatar = v?.findViewById(R.id.tv_go_auth_avatar)
        tvAuthRealPerson = v?.findViewById(R.id.tv_go_auth_realperson)
        // If there are no arguments, b is null and treated like false.
        val b = arguments?.getBoolean("isChatShow")
        if (b == true) {
            // Both the result and any error are ignored, and no UI depends on this call.
            ApiHelper.getApiService().updateSystemPop("updateSystemPop", "8")
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(Consumer {}, Consumer {})
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume, rather than once, keeps the buttons current after the user
        // leaves the dialog to finish a step.
        getApproveInfo()
    }

    /**
     * The layout is inflated with a null parent.
     */
    override fun setContentView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.dialog_auth_total_layout,null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
