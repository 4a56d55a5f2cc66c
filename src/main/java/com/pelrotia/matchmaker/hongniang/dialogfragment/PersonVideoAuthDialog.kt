/*
 * Shows a dialog listing three verification steps (avatar upload, real-person check and real-name
 * check) and sends the user to the screen for each one. initView finds the row views, initListener
 * wires their taps, and initData asks approveGuide for the user's status. That status restyles
 * each row as done or pending and sets whether it can be clicked. The avatar row's clickable flag
 * is shared state: the real-person tap reads it, so that step is refused until the avatar is
 * marked done. Each tap that leaves opens an activity and closes the dialog.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.ApproveInfo
import com.pelrotia.matchmaker.hongniang.activity.RealNameActivity
import com.pelrotia.matchmaker.hongniang.activity.RealPersonAuthActivity
import com.pelrotia.matchmaker.hongniang.activity.UserAvatarActivity
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils2

import io.reactivex.functions.Consumer

class PersonVideoAuthDialog : BaseDialogFragment() {


    private var tvAuthRealName: TextView? = null


    private var tvAuthRealPerson: TextView? = null


    private var tvAuthAvatar: TextView? = null

    private var ivClose: ImageView? = null

    companion object {
        /**
         * Creates a fresh dialog on each call and hands it to the activity's support fragment
         * manager.
         */
        fun show(activity: FragmentActivity) {
            val dialog = PersonVideoAuthDialog()
            dialog.show(activity.supportFragmentManager)
        }
    }

    /**
     * The layout is inflated with a null parent, so no container layout params apply; the !!
     * throws if the base class passes a null inflater.
     */
    override fun setContentView(inflater: LayoutInflater?): View =
            inflater!!.inflate(R.layout.dialog_person_video_auth_layout, null)

    override fun initData() {
        getApproveInfo()
    }

    override fun initListener() {
        // Each listener uses ?. so it is skipped silently if initView has not yet filled that
        // field.
        ivClose?.setOnClickListener(View.OnClickListener { dismiss() })

        tvAuthAvatar?.setOnClickListener(View.OnClickListener {
            UserAvatarActivity.startWithSource(activity,"")
            dismiss()
        })


        tvAuthRealPerson?.setOnClickListener(View.OnClickListener {

            // setOnClickListener makes the avatar view clickable, and updateApproveViews clears
            // that only when avatarStatus is "1". So before the status arrives, or while the
            // avatar is unverified, this tap shows a "please finish uploading avatar" toast and
            // stops. A null avatar view lets the tap through.
            if (tvAuthAvatar?.isClickable == true) {
                ToastUtil.show("请完成上传头像")
                return@OnClickListener
            }

            RealPersonAuthActivity.launcher.start(requireActivity(), "realpersontag", 1)
            dismiss()
        })

        tvAuthRealName?.setOnClickListener(View.OnClickListener {
            var intent = Intent(activity, RealNameActivity::class.java)
            // Tags where the real-name screen was opened from; RealPersonAuthActivity receives its
            // tag through its launcher instead.
            intent.putExtra("innerSource", "realnametag")
            startActivity(intent)

            dismiss()
        })
    }

    override fun initView(view: View?) {
        // The close button's id comes from the com.pelrotia.xinpei R class, not this module's R.
        ivClose = view?.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close)
        tvAuthAvatar = view?.findViewById(R.id.tv_go_auth_avatar)
        tvAuthRealPerson = view?.findViewById(R.id.tv_go_auth_realperson)
        tvAuthRealName = view?.findViewById(R.id.tv_go_auth_tv_auth_realname)
    }

    private fun getApproveInfo() {
        ApiHelper.getApiService().approveGuide("")
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(Consumer {
                    // The isAdded check keeps a late response from reading resources after the
                    // dialog is detached, which would throw.
                    if (isAdded) updateApproveViews(it)
                }, Consumer {
                    // Failures only show the throwable's message as a toast; unlike the success
                    // path, this path has no isAdded check.
                    showErrorMessage(it)
                })
    }

    private fun updateApproveViews(approveInfo: ApproveInfo?) {
        // On a null result every row keeps its current look and clickability, and only a failure
        // toast appears.
        if (approveInfo == null) {
            ToastUtil.show("获取认证信息失败")
            return
        }

        // Only a status matching "1" counts as done. The row then reads "verified", stops being
        // clickable so touches no longer fire its listener, and takes the completed colour and
        // background. Any other value, including a missing one, restores "go verify", clickability
        // and the pending style. The two blocks below apply the same rule to the other rows.
        if (StringUtils2.isEqual(approveInfo.avatarStatus, "1")) {

            tvAuthAvatar?.isClickable = false
            tvAuthAvatar?.text = "已认证"
            tvAuthAvatar?.setTextColor(resources.getColor(R.color.hn_color_cloudyBlue))
            tvAuthAvatar?.background = resources.getDrawable(R.drawable.bg_ele_for_complete, null)

        } else {

            tvAuthAvatar?.text = "去认证"
            tvAuthAvatar?.isClickable = true
            tvAuthAvatar?.setTextColor(resources.getColor(R.color.hn_new_home_table_selected_1))
            tvAuthAvatar?.background = resources.getDrawable(R.drawable.bg_ele_for, null)
        }


        if (StringUtils2.isEqual(approveInfo.realPersonStatus, "1")) {
            tvAuthRealPerson?.text = "已认证"
            tvAuthRealPerson?.isClickable = false
            tvAuthRealPerson?.setTextColor(resources.getColor(R.color.hn_color_cloudyBlue))
            tvAuthRealPerson?.background = resources.getDrawable(R.drawable.bg_ele_for_complete, null)
        } else {

            tvAuthRealPerson?.text = "去认证"
            tvAuthRealPerson?.isClickable = true
            tvAuthRealPerson?.setTextColor(resources.getColor(R.color.hn_new_home_table_selected_1))
            tvAuthRealPerson?.background = resources.getDrawable(R.drawable.bg_ele_for, null)
        }


        //1：已认证
        if (StringUtils2.isEqual(approveInfo.realNameStatus, "1")) {
            tvAuthRealName?.text = "已认证"
            tvAuthRealName?.isClickable = false
            tvAuthRealName?.setTextColor(resources.getColor(R.color.hn_color_cloudyBlue))
            tvAuthRealName?.background = resources.getDrawable(R.drawable.bg_ele_for_complete, null)

        } else {

            tvAuthRealName?.text = "去认证"
            tvAuthRealName?.isClickable = true
            tvAuthRealName?.setTextColor(resources.getColor(R.color.hn_new_home_table_selected_1))
            tvAuthRealName?.background = resources.getDrawable(R.drawable.bg_ele_for, null)
        }

    }


    /**
     * A null throwable or message passes null on to ToastUtil.
     */
    private fun showErrorMessage(throwable: Throwable?) {
        ToastUtil.show(throwable?.message)
    }

}
