/*
 * Shows a dialog where the current user can see and toggle their robot status, along with reward
 * text and a level. initView binds the views, initData loads the user's robot info from the server
 * to fill them, and initListener wires the close button and the switch. The isTouchSwitch flag
 * connects the two paths. A touch that ends on the switch sets it, while applying server data
 * clears it, so only user toggles reach setUserSecret. When the server call succeeds, or fails
 * with an ApiException, an UpdateSecretaryStatus(0) event is posted on the default EventBus.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talvetra.mmutil.t.ToastUtil
import com.talvetra.momo.android.view.MomoSwitchButton
import com.pelrotia.matchmaker.bean.UpdateSecretaryStatus
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.UriUtil
import com.pelrotia.xinpei.R
import org.greenrobot.eventbus.EventBus

class  SecretaryDialog : BaseDialogFragment() {

    companion object {

        /**
         * A new dialog instance is created on every call.
         */
        fun show(activity: FragmentActivity) {
            SecretaryDialog().show(activity.supportFragmentManager)
        }


    }

    private var rewardDesc: TextView? = null
    private var redManGoto: TextView? = null
    private var redManLevel: TextView? = null
    private var secretarySwitch: MomoSwitchButton? = null
    private var closeButton: ImageView? = null

    // Only switch changes made by the user's touch are sent to the server
    private var isTouchSwitch = false

    @SuppressLint("CheckResult")
    override fun initData() {
        ApiHelper.getApiService().getRobotInfo(HiGameKit.getInstance().currentUserHiID)
            .compose(ResponseTransformer.handleNoToast())
            .compose(TheadHelper.applySchedulers()).subscribe({
                // The flag is cleared before isChecked is set, so the checked listener returns
                // early for this programmatic change.
                isTouchSwitch = false
                // Only a robotStatus of 1 shows the switch as on.
                secretarySwitch?.isChecked = it.robotStatus == 1
                rewardDesc?.text = it.text
                // An empty lv is shown as the text for no level.
                if (StringUtils2.isEmpty(it.lv)){
                    redManLevel?.text = "当前等级：无"
                }else {
                    redManLevel?.text = "当前等级："+it.lv
                }

                // The link is only wired after a successful load and opens this response's
                // gotoStr, so tapping it before then does nothing.
                redManGoto?.setOnClickListener { _ ->
                    GotoUtils.openUri(context, UriUtil.encodeGotoUrl(it.gotoStr))
                }
            }, {
                // On failure the views keep their layout defaults.
                ToastUtil.show(it.message)
            })
    }


    @SuppressLint("CheckResult")
    override fun initListener() {
        closeButton?.setOnClickListener {
            dismiss()
        }

        // Returning false leaves the switch to handle the touch itself. The flag is set on finger
        // lift so the checked change from that tap is treated as the user's.
        secretarySwitch?.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                isTouchSwitch = true
            }
            return@setOnTouchListener false
        }

        secretarySwitch?.setOnCheckedChangeListener { _, isChecked ->
            if (!isTouchSwitch) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                // Turning the switch on sends the robot message before the status is saved.
                AutoPollingInstance.getInstance().sendRobotMessage()
            }

            // For example, switching off sends robotStatus 0.
            ApiHelper.getApiService().setUserSecret(
                "robotStatus",
                if (isChecked) 1 else 0
            ).compose(TheadHelper.applySchedulers<String>())
                .subscribe({
                    // The event carries 0 whatever the new state is.
                    EventBus.getDefault().post(UpdateSecretaryStatus(0))
                }, {
                    // Only ApiException failures show a toast and post the event.
                    if (it is ApiException) {
                        ToastUtil.show(it.displayMessage)
                        EventBus.getDefault().post(
                            UpdateSecretaryStatus(
                                0
                            )
                        )
                    }
                })

        }
    }

    override fun initView(view: View?) {
        closeButton = view?.findViewById(R.id.iv_dialog_close)
        rewardDesc = view?.findViewById(com.pelrotia.matchmaker.R.id.tv_reward_desc)
        redManGoto = view?.findViewById(com.pelrotia.matchmaker.R.id.tv_redman_goto)
        secretarySwitch = view?.findViewById(com.pelrotia.matchmaker.R.id.switch_secretary)
        redManLevel = view?.findViewById(com.pelrotia.matchmaker.R.id.tv_redman_level)
        // This assignment replaces the paint's other flags with underline only.
        redManGoto?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * The inflater must not be null, or !! throws.
     */
    override fun setContentView(inflater: LayoutInflater?): View =
        inflater!!.inflate(com.pelrotia.matchmaker.R.layout.dialog_secretary_layout, null)


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
