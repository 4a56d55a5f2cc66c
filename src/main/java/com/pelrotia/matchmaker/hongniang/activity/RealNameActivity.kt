/*
 * Collects a real name and an ID number, checks them, and runs a face-verification flow that ends
 * by returning RESULT_OK to the caller with an extra "certify" set to 1. A tap on goto_face
 * validates the input and asks for confirmation and camera permission. Next, fetchCertifyId gets a
 * certify id from the server and startFaceVerify hands it to the ZIM face SDK. On SDK code 1000,
 * reportCertifySuccess tells the server and finishes. certifyId and innerSource are shared across
 * these steps, while HiGameKit flags mark the screen as open and a verification as running.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.alipay.face.api.ZIMResponse
import com.talvetra.mmutil.toast.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.PermissionDescBean
import com.pelrotia.matchmaker.bean.PermissionType
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.FlavorNameUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.widget.widgetimpl.manager.PermissionWidgetManager
import kotlinx.android.synthetic.main.activity_real_name.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.HashMap

@Route(path = "/aliAuth/realName")
class RealNameActivity : HnBaseActivity() {

    /** 侧边入口管理 */
    private val widgetManager = PermissionWidgetManager(this)

    override fun onRetry() {}

    /**
     * Last face-verification outcome: "1" for SDK code 1000 and "0" otherwise. It is used only as
     * the "status" field of the c_real_name_auth event.
     */
    private var status: String = ""

    /**
     * Source tag from the "innerSource" extra, empty when absent. It is passed to every stats
     * event and to the certifySuccess request.
     */
    private var innerSource: String = ""

    /**
     * Set from the server response in fetchCertifyId and read by both the SDK verify call and
     * reportCertifySuccess, so those two must run after it.
     */
    private var certifyId: String? = ""

    /**
     * Taken from the "from" extra. When it equals "my_wallet", startFaceVerify logs an extra award
     * result event.
     */
    private var keyFrom: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays true for the whole life of this screen and is cleared in onDestroy.
        HiGameKit.isBreakRedManUpDialog = true
        setContentView(R.layout.activity_real_name)
        // The SDK is installed here, before getMetaInfos and verify are used.
        ZIMFacade.install(this)
        if (null != intent.getStringExtra("innerSource")) {
            innerSource = intent.getStringExtra("innerSource")!!
        }
        if (StringUtils.isNotEmpty(intent.getStringExtra("from"))) {
            keyFrom = intent.getStringExtra("from")!!
        }

        StatsReporter.logEventWithInner("p_real_name_auth", innerSource)

        bindClickListeners()

        toolbar_title.setOnBackClickListener { onBackPressed() }
        
        widgetManager.viewEnter = rl_widget_entry
        
    }

    /**
     * 向服务端发送验证结果反馈
     */
    @SuppressLint("CheckResult")
    private fun reportCertifySuccess() {
        // The response arrives as a raw JSON string rather than through ResponseTransformer, so ec
        // and em are read by hand.
        ApiHelper.getApiService().certifySuccess(certifyId, innerSource)
                .compose(TheadHelper.applySchedulers())
                .subscribe({ s ->
                    dismissDialog()
                    val jsonObject = JSONObject(s)
                    // optInt yields 0 when "ec" is missing, so such a response also takes the
                    // success branch.
                    val ecCode = jsonObject.optInt("ec")
                    val emsg = jsonObject.optString("em")
                    // ec 0 sends RESULT_OK with certify=1 to the caller and closes the screen. Any
                    // other code only shows em, and the user stays here.
                    if (ecCode == 0) {
                        val intent = Intent()
                        intent.putExtra("certify", 1)
                        setResult(Activity.RESULT_OK,intent)
                        finish()
                    } else {
                        showToast(emsg)
                    }
                },
                        { throwable ->
                            //请求过程中抛出异常
                            dismissDialog()
                            // Server errors show their own message. Anything else, such as a
                            // network failure, gets the generic network toast.
                            if (throwable is ApiException) {
                                showToast(throwable.getDisplayMessage())
                            } else {
                                showToast("网络异常，请稍后重试")
                            }
                        })
    }

    /**
     * 开始做认证，回调中返回认证结果
     */
    private fun startFaceVerify() {
        // Marks verification as running. The flag is cleared at the start of the SDK callback
        // whatever the result.
        HiGameKit.isRealAuthing = true
        ZIMFacadeBuilder.create(this).verify(certifyId, true, null, { zimResponse: ZIMResponse ->
            HiGameKit.isRealAuthing = false
            dismissDialog()
            // Result code for the wallet award event: "1" on success, "2" on failure.
            var code = "2"

            // 1000 is the only SDK code treated as success here. Every other code goes to the
            // failure branch.
            if (1000 == zimResponse.code) {
                status = "1"
                code = "1"
                reportCertifySuccess()
            } else {
                // 触发该分支，表示本次刷脸失败
                status = "0"
                dismissDialog()
                showToast("认证失败，请重试")
            }
            // The event always carries status and the SDK code as "state". The SDK message and
            // reason are added only when non-empty, under "reason" and "to".
            val map = HashMap<String, Any>()
            map["status"] = status
            if (StringUtils.isNotEmpty(zimResponse.msg)) {
                map["reason"] = zimResponse.msg
            }
            if (StringUtils.isNotEmpty(zimResponse.reason)) {
                map["to"] = zimResponse.reason
            }
            map["state"] = zimResponse.code

            StatsReporter.logEventWithMap("c_real_name_auth", map, innerSource)

            if (StringUtils.isEqual(keyFrom, "my_wallet")) {
                StatsReporter.logEventType("award_account_authentication_result", code)
            }

            true
        })
    }

    /**
     * 向服务端请求获取sdk必须的认证id
     *
     * @param realName
     * @param realCode
     */
    @SuppressLint("CheckResult")
    private fun fetchCertifyId(realName: String, realCode: String) {
        // The loading dialog stays up through the SDK call. It is dismissed in the verify
        // callback, or here on error.
        showDialog2()// 加载框
        // Device meta info from the SDK goes to the server along with the name and ID number.
        val metaInfo = ZIMFacade.getMetaInfos(this)
        val aliTokenResponseObservable = ApiHelper.getApiService().getCertifyIdFromServer(metaInfo, realName, realCode)
        aliTokenResponseObservable
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(
                        { aliTokenResponse ->
                            certifyId = aliTokenResponse.certifyId
                            // Verification starts only after certifyId has been stored.
                            startFaceVerify()
                        },
                        { throwable ->
                            dismissDialog()
                            // Only ApiException shows a toast, and other errors just close the
                            // dialog. Every error still logs a failed c_real_name_auth event.
                            if (throwable is ApiException) {
                                showToast(throwable.displayMessage)
                            }

                            val map = HashMap<String, Any>()
                            map["status"] = "0"
                            StatsReporter.logEventWithMap("c_real_name_auth", map, innerSource)

                        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the flag set in onCreate.
        HiGameKit.isBreakRedManUpDialog = false
    }

    /** 绑定事件 */
    private fun bindClickListeners() {
        goto_face.setOnClickListener {
            // Verification is blocked while the user is in a room.
            if (HiGameKit.getInstance().isInRoom) {
                ToastUtil.show("正在房间中，请稍后再来")
                return@setOnClickListener
            }
            // Gender check: the parity of the 17th character's char code must match the account
            // gender, odd for male and even for female. Char codes for '0' to '9' are 48 to 57, so
            // parity follows the digit. For example, '3' is 51, which is odd, so only a male
            // account passes. Lengths other than 18 or 15 skip this check.
            if (ed_real_code.text.toString().trim().length == 18) {//18位身份证号
                val rightChar = ed_real_code.text.toString().trim()[16].toInt()
                if (HiGameKit.isMan()) {
                    if (rightChar % 2 == 0) {
                        ToastUtil.show("您输入的身份证号为女性，与${FlavorNameUtil.getDisplayName()}账号性别不符，请重新输入")
                        return@setOnClickListener
                    }
                }
                if (!HiGameKit.isMan()) {
                    if (rightChar % 2 != 0) {
                        ToastUtil.show("您输入的身份证号位男性，与${FlavorNameUtil.getDisplayName()}账号性别不符，请重新输入")
                        return@setOnClickListener
                    }
                }
            } else if (ed_real_code.text.toString().trim().length == 15) {//15位身份证号

                // For 15-character numbers the same parity rule is applied to the 15th character,
                // index 14.
                val rightChar = ed_real_code.text.toString().trim()[14].toInt()
                if (HiGameKit.isMan()) {
                    if (rightChar % 2 == 0) {
                        ToastUtil.show("您输入的身份证号为女性，与${FlavorNameUtil.getDisplayName()}账号性别不符，请重新输入")
                        return@setOnClickListener
                    }
                }
                if (!HiGameKit.isMan()) {
                    if (rightChar % 2 != 0) {
                        ToastUtil.show("您输入的身份证号位男性，与${FlavorNameUtil.getDisplayName()}账号性别不符，请重新输入")
                        return@setOnClickListener
                    }
                }
            }
            // Every input gets this space check; leading and trailing spaces are trimmed first.
            if (ed_real_name.text.toString().trim().contains(" ")) {
                ToastUtil.show("姓名含有特殊符号，请删除后重试")
                return@setOnClickListener
            } else if (ed_real_code.text.toString().trim().contains(" ")) {
                ToastUtil.show("宝子这里不可以输入空格")
                return@setOnClickListener
            }
            val realName = ed_real_name.text.toString().trim()
            if (StringUtils.isEmpty(realName)) {
                showToast("请输入真实姓名和身份证号码")
                return@setOnClickListener
            } else {
                val realCode = ed_real_code.text.toString().trim()
                // An empty ID number gets the same prompt as an empty name.
                if (!StringUtils.isEmpty(realCode)) {
                    val dialogListener = object : AlertUtil.DialogListener {
                        override fun positiveClick() {
                            // The first RxPermissions instance only checks the current state. When
                            // the camera is not yet granted, it posts a camera permission
                            // description event before the system prompt appears.
                            val rxPermissions = RxPermissions(thisActivity())
                            if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                                EventBus.getDefault().post(PermissionDescBean(PermissionType.PERMISSION_DESC_CAMERA))
                            }
                            RxPermissions(thisActivity()).request(Manifest.permission.CAMERA).subscribe { granted ->
                                EventBus.getDefault().post(ShowPermissionDesc(false))
                                if (granted) {
                                    // The fields are read again here, after the confirm dialog, so
                                    // edits made meanwhile are used.
                                    val name = ed_real_name.text.toString().trim()
                                    val idCode = ed_real_code.text.toString().trim()
                                    fetchCertifyId(name, idCode)
                                } else {
                                    ToastUtil.show("请打开相机权限")
                                }
                            }
                        }

                        override fun negativeClick() {

                        }

                    }
                    // fetchCertifyId runs only from the positive button; the negative button does
                    // nothing.
                    AlertUtil.showConfirmDialog(this, "提示", "证件信息绑定后将不能修改，请填写本人实名信息，如非本人实名将无法提现，账号丢失也无法找回账号", dialogListener)

                } else {

                    showToast("请输入真实姓名和身份证号码")
                }
            }
        }
    }


}
