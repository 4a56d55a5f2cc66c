/*
 * Runs a face-verification step before the user can enter a new phone number. Tapping the face
 * entry asks for camera permission. If granted, it sends the face SDK's meta info and the uid to
 * bindInit. It then runs the SDK's verify with the returned certifyId, and on a pass confirms
 * through bindQuery before opening the new-phone screen with originPhone and uid. certifyId is
 * shared state: getToken must set it before faceDeal runs, and certifySuccess reads it. HiGameKit
 * flags are set while the screen is alive or while verification runs, and are cleared afterwards.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.BaseResponse
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

class BeforeRealNameActivity : HnBaseActivity() {
    private val widgetManager = PermissionWidgetManager(this)
    private var status = ""
    private var innerSource = ""
    /**
     * Filled by getToken's success branch and later sent to bindQuery, so certifySuccess must run
     * only after that assignment.
     */
    private var certifyId: String? = ""
    private var type = ""
    private var uid = ""
    private var originPhone = ""


    @SuppressLint("CheckResult")
    private fun certifySuccess() {
        // Called only after the SDK reports a pass. A non-zero response code shows the server
        // message and leaves the activity open; code 0 sets RESULT_OK, opens the new-phone screen
        // and finishes this one.
        ApiHelper.getApiService().bindQuery(certifyId, uid, true)
                .compose(TheadHelper.applySchedulers())
                .subscribe(
                        Consumer<BaseResponse<Any>> {
                            dismissDialog()
                            if (it.code != 0) {
                                ToastUtil.show(it.msg)
                                return@Consumer
                            }
                            setResult(Activity.RESULT_OK)
                            FindAccountInputNewPhoneActivity.navigator.start(thisActivity(), originPhone, uid)
                            finish()
                        },
                        Consumer<Throwable> {
                            dismissDialog()
                            // Other error types only close the dialog, with no message.
                            if (it is ApiException) {
                                showToast(it.displayMessage)
                            }
                        })
    }

    private fun faceDeal(verifyToken: String) {
        // Stays true for the whole SDK verification, until its callback clears it on either
        // outcome.
        HiGameKit.isRealAuthing = true
        ZIMFacadeBuilder.create(this).verify(certifyId, true, null) {
            HiGameKit.isRealAuthing = false
            dismissDialog()
            // SDK code 1000 is treated as a pass; every other code sets status "0" and shows a
            // retry toast.
            if (1000 == it.code) {
                status = "1"
                certifySuccess()
            } else {
                status = "0"
                dismissDialog()
                showToast("认证失败，请重试")
            }
            // The event is logged on both outcomes. For example, a pass with empty msg and reason
            // logs only status "1" and state 1000.
            val map = java.util.HashMap<String, Any>()
            map["status"] = status
            if (StringUtils.isNotEmpty(it.msg)) {
                map["reason"] = it.msg
            }
            if (StringUtils.isNotEmpty(it.reason)) {
                map["to"] = it.reason
            }
            map["state"] = it.code
            StatsReporter.logEventWithMap("c_real_name_auth", map, innerSource)
            true
        }
    }

    @SuppressLint("CheckResult")
    private fun getToken() {
        showDialog2()
        // handleResult unwraps the response, so the success branch receives the object carrying
        // certifyId. The dialog opened here is closed by faceDeal's callback or by the error
        // branch.
        val metaInfos = ZIMFacade.getMetaInfos(this)
        ApiHelper.getApiService().bindInit(metaInfos,uid, true).compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(
                        {
                            certifyId = it.certifyId
                            faceDeal(it.certifyId)
                        },
                        {
                            dismissDialog()
                            if (it is ApiException) {
                                showToast(it.displayMessage)
                            }
                            // A failed bindInit is logged with status "0" only, without SDK state
                            // or reason.
                            val map = java.util.HashMap<String, Any>()
                            map["status"] = "0"
                            StatsReporter.logEventWithMap("c_real_name_auth", map, innerSource)
                        }
                )

    }

    override fun reloadData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Held true while this screen exists and reset in onDestroy.
        HiGameKit.isBreakRedManUpDialog = true
        // The SDK is installed with the application context before any verify call can happen from
        // the click handler.
        ZIMFacade.install(HiGameKit.getApp())
        setContentView(R.layout.activity_real_name_before)
        // A missing extra becomes an empty string, so later isNotEmpty checks and API calls never
        // see null.
        innerSource = intent.getStringExtra("innerSource") ?: ""
        type = intent.getStringExtra("type") ?: ""
        uid = intent.getStringExtra("uid") ?: ""
        originPhone = intent.getStringExtra("originPhone") ?: ""
        StatsReporter.logEventWithInner("p_real_name_auth", innerSource)
        initSdk()
        findViewById<ToolBarView>(R.id.toolbar_title).setOnBackClickListener {
            onBackPressed()
        }


        widgetManager.viewEnter = findViewById<RelativeLayout>(R.id.rl_widget_entry)

        // Each field is prefilled only when its extra is non-empty; otherwise the layout's own
        // content stays.
        val idNumber = intent.getStringExtra("idNumber") ?: ""
        val userName = intent.getStringExtra("userName") ?: ""
        if (StringUtils.isNotEmpty(userName)) {
            findViewById<TextView>(R.id.ed_real_name).text = userName
        }
        if (StringUtils.isNotEmpty(originPhone)) {
            findViewById<TextView>(R.id.ed_real_phone).text = originPhone
        }
        if (StringUtils.isNotEmpty(idNumber)) {
            findViewById<TextView>(R.id.ed_real_code).text = idNumber
        }
    }

    private fun initSdk() {
        findViewById<LinearLayout>(R.id.goto_face).setOnClickListener {
            // Explain the camera permission before asking for it
            if (!RxPermissions(thisActivity()).isGranted(Manifest.permission.CAMERA)) {
                EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_CAMERA))
            }
            // The permission description is hidden whatever the outcome; only a grant goes on to
            // getToken.
            RxPermissions(thisActivity()).request(Manifest.permission.CAMERA).subscribe {
                EventBus.getDefault().post(ShowPermissionDesc(false))
                if (it) {
                    getToken()
                } else {
                    ToastUtil.show("请打开相机权限")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag set in onCreate.
        HiGameKit.isBreakRedManUpDialog = false
    }


}
