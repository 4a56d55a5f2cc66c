/*
 * Account-recovery screen that takes a new phone number and a four-digit SMS code, asks the server
 * to send the code, then binds the number to the account given by uid. The start function packs
 * the old phone and uid into the intent. onCreate reads them back, finds the views and attaches
 * text watchers that enable the code-request view and the submit button. onClick routes taps on
 * those two views to sendVerifyCode or bindNewPhone. The view fields and uid are only set in
 * onCreate, so the listeners and network callbacks depend on it having run first.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.LifecycleObserver

import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.view.CountDownTextView
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.BaseResponse
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils

import io.reactivex.functions.Consumer

class FindAccountInputNewPhoneActivity : HnBaseActivity(), View.OnClickListener {
    private var newPhoneInput: EditText? = null
    private var verifyCodeInput: EditText? = null
    private var submitButton: TextView? = null
    private var originNumView: TextView? = null
    private var countDownView: CountDownTextView? = null
    /**
     * Read from the intent extra in onCreate, defaulting to empty, and passed unchanged to
     * bindNewMobile.
     */
    private var uid: String? = null

    override fun reloadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_account_input_newphone)
        lifecycle.addObserver(object : LifecycleObserver {})
        title = "账号找回"
        setSupportSwipeBack(false)
        // A missing phone extra becomes an empty string, which leaves the original-number label
        // untouched.
        val phone = intent.getStringExtra("phone") ?: ""
        uid = intent.getStringExtra("uid") ?: ""
        countDownView = findViewById<View>(R.id.tv_require_number) as CountDownTextView
        verifyCodeInput = findViewById<View>(R.id.et_verfy_number) as EditText
        setSmallHint(verifyCodeInput, "输入验证码")
        originNumView = findViewById<View>(R.id.tv_origin_num) as TextView
        if (StringUtils2.isNotEmpty(phone)) {
            originNumView?.text = "+86  $phone"
        }
        newPhoneInput = findViewById<View>(R.id.et_mobile_num_new) as EditText
        // post defers the focus request to a later message on the UI thread instead of running it
        // in the middle of onCreate.
        newPhoneInput?.post {
            requestNewPhoneFocus()
        }
        setSmallHint(newPhoneInput, "请输入账号新绑定的手机号")
        submitButton = findViewById<View>(R.id.btn_next_bind) as TextView
        val toolbar = findViewById<View>(R.id.toolbar) as ToolBarView
        toolbar.setOnBackClickListener {
            finishActivity()
        }
        newPhoneInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // A phone counts as valid when its trimmed text has 11 characters and starts with "1".
            // For example, " 13800000000 " trims to 11 characters and passes, while a 10-character
            // entry disables the code-request view.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val valueStr = s.toString()
                if (!StringUtils2.isNotEmpty(valueStr) || !(valueStr.trim().length == 11 && valueStr.trim()
                        .startsWith("1"))
                ) {
                    countDownView?.isEnabled = false
                } else {
                    // While the resend countdown is running the button stays as it is
                    if (!countDownView?.text.toString().contains("重发(")) {
                        countDownView?.isEnabled = true
                    }
                }
                // The submit button is recomputed here as well as in the code watcher, because
                // each watcher fires only for its own field. It needs both a valid phone and a
                // code that trims to exactly 4 characters.
                submitButton?.let {
                    var flag = false
                    if (StringUtils2.isNotEmpty(valueStr) && valueStr.trim().length == 11 && valueStr.trim()
                            .startsWith("1")
                    ) {
                        flag = verifyCodeInput?.text.toString().trim().length == 4
                    }
                    it.isEnabled = flag
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        verifyCodeInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // This mirrors the phone watcher's rule from the code field's side, so the button
            // always reflects both fields whichever one was edited last.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                submitButton?.let {
                    val valueStr = s.toString()
                    var flag = false
                    if (StringUtils2.isNotEmpty(valueStr) && valueStr.trim().length == 4) {
                        val phone = newPhoneInput?.text.toString().trim()
                        flag = phone.length == 11 && phone.trim().startsWith("1")
                    }
                    it.isEnabled = flag
                }
            }
        })
        submitButton?.setOnClickListener(this)
        countDownView?.setOnClickListener(this)
    }

    /**
     * The code is sent to the trimmed new number. The countdown starts only if the emitted item is
     * a Boolean; any other item just dismisses the progress dialog. The error path also only
     * dismisses the dialog and shows no message.
     */
    private fun sendVerifyCode() {
        ProgressUtils.show(this)
        ApiHelper.getApiService().getVerfyCode(newPhoneInput?.text.toString().trim(), "", true)
            .compose(ResponseTransformer.handleResult<Any>())
            .compose(TheadHelper.applySchedulers<Any>())
            .subscribe(Consumer {
                ProgressUtils.dismiss()
                if (it is Boolean) {
                    ToastUtil.show("短信验证码已发送手机")
                    countDownView?.startCountDown()
                    countDownView?.setFinishText("重发")
                }
            }, Consumer {
                ProgressUtils.dismiss()
            })
    }

    companion object {
        val navigator get() = this

        fun start(activity: Activity, phone: String, uid: String) {
            val intent = Intent(MomoKit.getContext(), FindAccountInputNewPhoneActivity::class.java)
            intent.putExtra("phone", phone)
            intent.putExtra("uid", uid)
            activity.startActivity(intent)
        }
    }

    /**
     * Both branches drop rapid repeat taps through SingleClickUtil.isFastClick before any network
     * call, so a double tap does not send two requests.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_next_bind -> {
                if (SingleClickUtil.isFastClick()) {
                    return
                }
                bindNewPhone()
            }
            R.id.tv_require_number -> {
                if (SingleClickUtil.isFastClick()) {
                    return
                }
                sendVerifyCode()
            }
        }
    }

    /**
     * This repeats the watchers' rules but reports a failure with a toast instead of doing
     * nothing, and it stops before the progress dialog or any request.
     */
    private fun bindNewPhone() {
        val phone = newPhoneInput?.text.toString().trim()
        val verifyCode = verifyCodeInput?.text.toString().trim()
        if (phone.length != 11 || !phone.startsWith("1")) {
            ToastUtil.show("请输入正确的手机号")
            return
        }
        if (verifyCode.length != 4) {
            ToastUtil.show("请输入正确的验证码")
            return
        }
        ProgressUtils.show(this)
        // Unlike sendVerifyCode, this chain applies no ResponseTransformer, so the raw
        // BaseResponse code is checked here. A nonzero code shows the server's msg and keeps the
        // screen open; code 0 shows success and finishes.
        ApiHelper.getApiService().bindNewMobile(uid, verifyCode, phone, true)
            .compose(TheadHelper.applySchedulers())
            .subscribe(Consumer { response: BaseResponse<Any> ->
                ProgressUtils.dismiss()
                if (response.code != 0) {
                    ToastUtil.show(response.msg)
                    return@Consumer
                }
                ToastUtil.show("找回成功")
                finish()
            }, Consumer { throwable: Throwable ->
                ProgressUtils.dismiss()
                // A transport or parsing failure shows the throwable's message; the progress
                // dialog is already dismissed on the line above.
                ToastUtil.show(throwable.message)
            })
    }

    /**
     * Both focusable flags are set before requestFocus so that the field can take focus in touch
     * mode.
     */
    private fun requestNewPhoneFocus() {
        newPhoneInput?.isFocusable = true
        newPhoneInput?.isFocusableInTouchMode = true
        newPhoneInput?.requestFocus()
    }

    private fun finishActivity() {
        finish()
    }

    /**
     * The span covers the whole hint at 14 density-independent pixels (the true argument), so the
     * hint is drawn at that size regardless of the EditText's own text size.
     */
    private fun setSmallHint(view: EditText?, hint: String) {
        val ss: SpannableString = SpannableString(hint)
        val ass: AbsoluteSizeSpan = AbsoluteSizeSpan(14, true)
        ss.setSpan(ass, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view?.hint = SpannedString(ss)
    }
}
