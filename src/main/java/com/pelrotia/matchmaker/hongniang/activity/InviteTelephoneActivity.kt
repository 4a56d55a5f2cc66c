/*
 * Shows a switch for incoming voice-call invitations and keeps its state in step with the server.
 * onCreate loads the state from intent extras, and a change listener then guards each flip.
 * Turning on needs the microphone permission and an allowed checkFlag; turning off needs a
 * confirming dialog. requestData sends the new state, onResume reloads it on each return after the
 * first, and finish hands switchStatus back to the caller. switchInviteCheck and isError let code
 * move the switch without running that listener again.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.eventbean.FreeCallEvent
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.framework.utils.mfrpermission.MfrPermission
import com.pelrotia.matchmaker.framework.utils.mfrpermission.MfrPermissionAlertHelper
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.NeedRealDialogFragment
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.SensorsUtils
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.view.ProgressUtils
import kotlinx.android.synthetic.main.activity_invite_telepthone.*
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class InviteTelephoneActivity : HnBaseActivity() {

    /**
     * "1" means on; finish returns this value, which comes from the intent, the server reload, or
     * a successful save.
     */
    private var switchStatus = ""

    /**
     * Lets the first onResume skip the reload, since onCreate has just read the state from the
     * intent.
     */
    private var isFirstEnter = true

    /**
     * Read only when turning on: "0" goes on to the server request, "1" blocks with a toast, "2"
     * asks for real-name verification.
     */
    private var checkFlag: String? = ""

    // Set to 1 when a failed request reverts the switch, so that change is ignored
    private var isError = 0

    // True while the switch is being set from code rather than by the user
    private var isFromDialog = false

    override fun reloadData() {

    }

    /**
     * Every exit, including the back button, returns RESULT_OK with the latest switchStatus so the
     * caller can refresh its own view.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("switchStatus", switchStatus)
        setResult(RESULT_OK, intent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_telepthone)
        toolbar_view.setTitle("缘分来电开关")
        toolbar_view.setOnBackClickListener {
            onBackPressed()
        }
        // A missing extra becomes "", which the next line treats as off.
        switchStatus = intent?.getStringExtra("switchStatus") ?: ""
        checkFlag = intent.getStringExtra("checkFlag")
        // Set before the listener is attached, so this first value starts no permission or server
        // flow.
        invite_button.isChecked = StringUtils.isEqual("1", switchStatus)
        tv_desc.text = "开启缘分来电，会收到男性来电邀请\n接听可获得${HiGameKit.getInstance().getDataConfigBean()?.conf?.voiceMatchPriceFemale}元/分钟通话收益"
        // The listener reads invite_button.isChecked rather than its own argument; that property
        // already holds the new state.
        invite_button.setOnCheckedChangeListener { _, b ->
            if (isError == 1) {
                isError = 0
                return@setOnCheckedChangeListener
            } else {
                if (isFromDialog) {
                    return@setOnCheckedChangeListener
                }
                if (invite_button.isChecked) {
                    val rxPermissions = RxPermissions(this@InviteTelephoneActivity)
                    // The permission result comes back later while the switch already shows on, so
                    // each refused case below flips it back off.
                    rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe { granted ->
                        if (granted) {
                            when {
                                StringUtils.isEqual(checkFlag, "0") -> {
                                    // 通过
                                    requestData()
                                }
                                StringUtils.isEqual(checkFlag, "1") -> {
                                    // 不通过
                                    switchInviteCheck(false)
                                    ToastUtil.show("功能受限，暂时无法开启")
                                }
                                StringUtils.isEqual(checkFlag, "2") -> {
                                    // 未实名认证
                                    switchInviteCheck(false)
                                    val singleBtnDialog = NeedRealDialogFragment.newInstance("c_quickmatch_follow03")

                                    singleBtnDialog.show(supportFragmentManager)
                                }
                            }
                        } else {
                            switchInviteCheck(false)
                            MfrPermissionAlertHelper.showAlert(MfrPermission.Microphone)
                        }
                    }
                } else {
                    // The switch is first put back on and moves off only if the user picks the
                    // negative button. That path then calls requestData with the switch unchecked,
                    // so "0" is sent.
                    switchInviteCheck(true)
                    AlertUtil.showCommonDialog(this, null, "关闭缘分来电将无法收到男性邀请，影响通话收益", "继续开启", "放弃收益", object : AlertUtil.DialogListener {
                        override fun positiveClick() {
                        }
                        override fun negativeClick() {
                            switchInviteCheck(false)
                            requestData()
                        }
                    })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirstEnter) {
            isFirstEnter = false
        } else {
            // Later resumes reload the state, so changes made while this screen was hidden show up
            // here.
            getUserMatchCallSwitch()
        }
    }

    @SuppressLint("CheckResult")
    private fun getUserMatchCallSwitch() {
        ProgressUtils.show(this)
        ApiHelper.getApiService().generalApi("getUserMatchCallSwitch")
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    ProgressUtils.dismiss()
                    // A result that is not a Map is ignored and leaves the switch unchanged.
                    it.let { result ->
                        if (result is Map<*, *>) {
                            switchStatus = (result["switchStatus"] as String?)!!
                            checkFlag = result["checkFlag"] as String?
                            switchInviteCheck(StringUtils.isEqual("1", switchStatus))
                        }
                    }
                }, {
                    ProgressUtils.dismiss()
                })

    }

    @SuppressLint("CheckResult")
    private fun requestData() {
        ProgressUtils.show(this)
        // This local hides the field and captures the switch at call time, which is why
        // negativeClick unchecks the switch before calling here.
        val switchStatus = if(invite_button.isChecked) "1" else "0"
        SensorsUtils.logEventSimple(if(invite_button.isChecked) "c_recall_on" else "c_recall_off")
        val params: MutableMap<String, Any> = HashMap()
        params["action"] = "setUserMatchCallSwitch"
        params["switchStatus"] = switchStatus

        ApiHelper.getApiService().generalApi(params)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    ProgressUtils.dismiss()
                    ToastUtil.show("设置完成")
                    // The field changes only after the server accepts the value, so finish reports
                    // the saved state.
                    this@InviteTelephoneActivity.switchStatus = switchStatus
                    EventBus.getDefault().post(FreeCallEvent())
                }, {
                    ProgressUtils.dismiss()
                    // The switch is flipped away from the value sent; for example, a failed "1"
                    // unchecks it. isError makes the listener ignore that one change.
                    isError = 1
                    invite_button.isChecked = !StringUtils.isEqual(switchStatus, "1")
                })
    }

    /**
     * setChecked runs the change listener within the same call, so isFromDialog is true only
     * during that call, and the listener returns early.
     */
    private fun switchInviteCheck( b: Boolean) {
        isFromDialog = true
        invite_button.isChecked = b
        isFromDialog = false
    }
}
