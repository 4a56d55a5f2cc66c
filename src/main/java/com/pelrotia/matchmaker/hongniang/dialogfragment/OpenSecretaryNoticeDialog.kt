/*
 * A notice dialog asks the user to turn on a server-side setting. Its close and dismiss buttons
 * only close the dialog. The open button sends setUserSecret("robotStatus", 1) through the shared
 * API service and closes the dialog at once. When the response arrives, it is parsed, and a robot
 * message is sent through the polling singleton only on success. Listeners depend on the views
 * that initView looks up.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance
import com.pelrotia.matchmaker.hongniang.view.BoldTextView
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.xinpei.R

import org.json.JSONObject

class OpenSecretaryNoticeDialog : BaseDialogFragment() {

    private var mIvClose: ImageView? = null
    private var mTvOpen: TextView? = null
    private var mTvDismiss: BoldTextView? = null

    override fun initData() {

    }

    /**
     * Safe calls mean a view that initView did not find, or that is not looked up yet, silently
     * gets no listener.
     */
    override fun initListener() {
        mIvClose?.setOnClickListener { onCloseClicked(it) }
        mTvDismiss?.setOnClickListener { onDismissClicked(it) }
        mTvOpen?.setOnClickListener { onOpenClicked(it) }
    }

    override fun initView(view: View?) {
        mIvClose = view?.findViewById(R.id.iv_dialog_close)
        mTvOpen = view?.findViewById(com.pelrotia.matchmaker.R.id.tv_go_open)
        mTvDismiss = view?.findViewById(com.pelrotia.matchmaker.R.id.tv_dimiss)
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        // The layout is inflated with a null parent, and a null inflater throws here.
        return inflater!!.inflate(com.pelrotia.matchmaker.R.layout.dialog_open_secretary_notice, null)
    }

    private fun onCloseClicked(it: View) {
        dismiss()
    }

    private fun onDismissClicked(it: View) {
        dismiss()
    }


    /**
     * dismiss() runs right after subscribing, so the result and error callbacks fire after the
     * dialog is gone; they touch only toasts and the singleton, never the views.
     */
    private fun onOpenClicked(it: View) {
        ApiHelper.getApiService().setUserSecret("robotStatus", 1)
                .compose(TheadHelper.applySchedulers())
                .subscribe({
                    onSecretSetResult(it)
                }, {
                    onError(it)
                })
        dismiss()
    }

    private fun onError(e: Throwable?) {
        // Only ApiException failures show a toast; any other error is dropped silently.
        if (e is ApiException) {
            ToastUtil.showToast(e.displayMessage)
        }
    }

    // Sends the robot message only when the server reports success and data is true
    private fun onSecretSetResult(it: String?) {
        val jsonObject = JSONObject(it)

        // optInt and optBoolean default to 0 and false, so a missing "ec" counts as success while
        // a missing "data" blocks the send; for example, {"ec":0} sends nothing.
        val errorCode = jsonObject.optInt("ec")
        val data = jsonObject.optBoolean("data")

        if (errorCode != 0) {
            return
        }

        if (!data) {
            return
        }

        AutoPollingInstance.getInstance().sendRobotMessage()
    }

    companion object {
        /**
         * Each call creates a fresh instance and shows it on the activity's support fragment
         * manager.
         */
        fun show(activity: FragmentActivity) {
            val fragment = OpenSecretaryNoticeDialog()
            fragment.show(activity.supportFragmentManager)
        }

    }

}
