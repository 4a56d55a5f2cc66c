/*
 * Dialog fragment that shows call reward values and texts from the HiGameKit singleton and lets
 * the user turn a match call switch on or off on the server. initData reads the current state with
 * the getUserMatchCallSwitch action and sets the switch from it. Each later toggle sends
 * setUserMatchCallSwitch with "1" or "0". Request errors appear only as a toast.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.talvetra.mmutil.toast.ToastUtil
import com.talvetra.momo.android.view.MomoSwitchButton
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.xinpei.R

import java.util.HashMap

class VideoReceiveSwitchDialog : BaseDialogFragment() {
    private var mIvClose: ImageView? = null

    private var mSwitch: MomoSwitchButton? = null
    private var mTimeReward: TextView? = null
    private var mTimeText: TextView? = null
    private var mTimeRewardToday: TextView? = null
    private var mTimeTextToday: TextView? = null

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    /**
     * The inflater is force-unwrapped, so a null inflater throws. The layout is inflated without a
     * parent.
     */
    override fun setContentView(inflater: LayoutInflater?): View =
        inflater!!.inflate(com.pelrotia.matchmaker.R.layout.dialog_video_receive_layout, null)

    override fun initView(rootView: View?) {
        // Every lookup is null-safe, so a missing root or view leaves its field null and later
        // calls on it are skipped.
        mIvClose = rootView?.findViewById(R.id.iv_dialog_close)

        mTimeReward = rootView?.findViewById(com.pelrotia.matchmaker.R.id.tv_time_reward)
        mTimeText = rootView?.findViewById(com.pelrotia.matchmaker.R.id.tv_time_text)
        mTimeTextToday = rootView?.findViewById(com.pelrotia.matchmaker.R.id.tv_time_text_today)
        mTimeRewardToday = rootView?.findViewById(com.pelrotia.matchmaker.R.id.tv_time_reward_today)
        mSwitch = rootView?.findViewById(com.pelrotia.matchmaker.R.id.switch_video)

        mTimeReward?.text = HiGameKit.getInstance().predestinedCallTimesReward.toString()
        mTimeText?.text = HiGameKit.getInstance().predestinedCallTimesText
        mTimeRewardToday?.text = HiGameKit.getInstance().predestinedCallingTimeReward.toString()
        mTimeTextToday?.text = HiGameKit.getInstance().predestinedCallingTimeText
    }

    override fun initData() {
        ApiHelper.getApiService().generalApi("getUserMatchCallSwitch")
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({
                (it as? MutableMap<String, Any?>)?.also {
                    // switchStatus is cast to String. Only "1" checks the switch, and any other
                    // string, such as "0", unchecks it.
                    val switchStatus = it["switchStatus"] as String
                    mSwitch?.setChecked(StringUtils2.isEqual("1",switchStatus))

                }
            }, {
                // The toast shows the throwable's message, which may be null.
                ToastUtil.show(it?.message)
            })
    }

    override fun initListener() {
        mIvClose?.setOnClickListener { onCloseClick(it) }
        // The switch keeps its new position even if the request fails. Only a toast reports the
        // error.
        mSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            val request = HashMap<String, Any?>()
            request["action"] = "setUserMatchCallSwitch"
            // Checked maps to "1" and unchecked maps to "0", the same values that initData reads
            // back.
            request["switchStatus"] = if (isChecked) "1" else "0"

            ApiHelper.getApiService().generalApi(request)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                }, {
                    ToastUtil.show(it?.message)
                })
        }
    }

    companion object {
        /**
         * Creates a new instance on every call and shows it through the activity's support
         * fragment manager.
         */
        fun show(fragmentActivity: FragmentActivity) {
            val dialog = VideoReceiveSwitchDialog()
            dialog.show(fragmentActivity.supportFragmentManager)
        }
    }

}
