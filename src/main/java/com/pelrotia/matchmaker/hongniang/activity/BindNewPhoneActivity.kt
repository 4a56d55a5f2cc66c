/*
 * Provides a screen for moving the account to a new phone number: it requests an SMS code for the
 * typed number, then submits the number and code to a rebind endpoint. onCreate wires the views
 * and two text watchers that enable the send-code label and the next button only while the input
 * looks valid. Taps reach onClick, which drops repeated fast taps before calling sendVerifyCode or
 * rebindPhone. Each request shows a progress dialog, and both its success and error callbacks
 * dismiss it.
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
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.view.CountDownTextView
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils

import org.json.JSONObject

class BindNewPhoneActivity : HnBaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Builds the intent from the app context but starts it from the given activity, adding the
         * number under the "phone" extra.
         */
        fun start(activity: Activity, phone: String) {
            val intent = Intent(
                MomoKit.getContext(),
                BindNewPhoneActivity::class.java
            )
            intent.putExtra("phone", phone)
            activity.startActivity(intent)
        }
    }


    /**
     * The view fields are assigned in onCreate; every use goes through a safe call.
     */
    private var phoneInput: EditText? = null
    private var verifyCodeInput: EditText? = null
    private var requireNumberView: CountDownTextView? = null
    private var nextButton: TextView? = null

    override fun reloadData() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_next_bind -> {
                // Taps that SingleClickUtil reports as too fast are ignored, so one press sends
                // only one request.
                if (SingleClickUtil.isFastClick()) {
                    return
                }
                rebindPhone()
            }

            R.id.tv_require_number -> {
                if (SingleClickUtil.isFastClick()) {
                    return
                }
                sendVerifyCode()
            }
        }
    }

    private fun sendVerifyCode() {
        ProgressUtils.show(this)

        // The number is not checked here; this path depends on the phone watcher keeping the label
        // disabled until the number has 11 characters and starts with "1".
        ApiHelper.getApiService()
            .getVerfyCode(phoneInput?.text.toString().trim { it <= ' ' }, "", true)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(
                {
                    onVerifyCodeSent(it)
                },
                {
                    onVerifyCodeError(it)
                }
            )
    }

    private fun onVerifyCodeError(e: Throwable) {
        ProgressUtils.dismiss()
    }

    /**
     * The result has passed through ResponseTransformer.handleResult before it arrives here.
     */
    private fun onVerifyCodeSent(sendVerifyCodeSucceed: Any?) {
        ProgressUtils.dismiss()

        // Any Boolean result, whatever its value, starts the countdown; a result of another type
        // only dismisses the dialog.
        if (sendVerifyCodeSucceed is Boolean) {
            ToastUtil.show("短信验证码已发送手机")
            requireNumberView?.startCountDown()
            // The label's finish text "重发" is the exact string the phone watcher compares against.
            requireNumberView?.setFinishText("重发")
        }
    }

    private fun focusPhoneInput() {
        phoneInput?.setFocusable(true)
        phoneInput?.setFocusableInTouchMode(true)
        phoneInput?.requestFocus()
    }

    private fun setHintSize(text: EditText?, s: String) {
        val ss = SpannableString(s)
        // The size is 14 with dip set to true, and the span covers the whole hint, so the hint's
        // size is fixed apart from the size of the typed text.
        val ass = AbsoluteSizeSpan(14, true)
        ss.setSpan(ass, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text?.setHint(SpannedString(ss))
    }

    private fun rebindPhone() {
        val text1 = phoneInput?.text.toString().trim { it <= ' ' }
        val mobileNum = text1
        val verifyNum = verifyCodeInput?.text.toString().trim { it <= ' ' }

        // For example, "13800138000" passes both checks, "1380013800" fails here on length, and
        // "23800138000" fails the startsWith check; both failures show the same toast.
        if (11 != mobileNum.length) {
            ToastUtil.show("请输入正确的手机号")
            return
        }

        if (mobileNum.startsWith("1")) {
            // The code must be exactly four characters after trimming; a wrong length shows a
            // toast and sends nothing.
            if (4 != verifyNum.length) {
                ToastUtil.show("请输入正确的验证码")

            } else {
                ProgressUtils.show(this)
                val apiService = ApiHelper.getApiService()
                val observable = apiService.reBindPhone(mobileNum, verifyNum)
                // Unlike the code request, this chain has no handleResult step, so
                // onRebindResponse receives the raw response string and parses it itself.
                observable.compose(TheadHelper.applySchedulers())
                    .subscribe({
                        onRebindResponse(it)
                    }, {
                        onRebindError(it)
                    })
            }
        } else {
            ToastUtil.show("请输入正确的手机号")
        }
    }

    private fun onRebindError(e: Throwable) {
        ProgressUtils.dismiss()
        ToastUtil.show(e.message)
    }

    private fun onRebindResponse(it: String) {
        ProgressUtils.dismiss()
        val json = JSONObject(it)
        val ec = json.optInt("ec")
        val em = json.optString("em")
        // An ec of 0 logs the user out and opens the login page; any other value shows em and
        // leaves the user on this screen.
        if (ec == 0) {
            HiGameKit.logoutAndGoToLoginPage();
        } else {
            ToastUtil.show(em)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_new_phone)

        this.lifecycle.addObserver(object : LifecycleObserver {
        })

        setTitle("换绑手机号")
        setSupportSwipeBack(false)

        phoneInput = findViewById(R.id.et_mobile_num) as EditText
        setHintSize(phoneInput, "输入手机号")
        // Posting defers the focus request until the view has been attached to the window.
        phoneInput?.post { focusPhoneInput() }

        nextButton = findViewById(R.id.btn_next_bind) as TextView

        requireNumberView = findViewById(R.id.tv_require_number) as CountDownTextView

        verifyCodeInput = findViewById(R.id.et_verfy_number) as EditText
        setHintSize(verifyCodeInput, "输入验证码")


        val toolbar = findViewById(R.id.toolbar) as ToolBarView
        toolbar.setOnBackClickListener { finish() }

        phoneInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val mobilePhoneNum = s.toString()

                // Trace: typing "1380013800" (10 characters) disables the label, and typing one
                // more digit enables it, unless a countdown label containing "重发" is still
                // showing.
                if (StringUtils2.isNotEmpty(mobilePhoneNum) && mobilePhoneNum.trim { it <= ' ' }.length == 11) {
                    if (mobilePhoneNum.trim { it <= ' ' }.startsWith("1")
                    ) {
                        // While the label contains "重发" as part of a longer text, this watcher does
                        // not enable the button. Once the label is exactly "重发", a valid number
                        // enables it again.
                        if (requireNumberView?.text.toString() == "重发" ||
                            !requireNumberView?.text.toString().contains("重发"))
                            requireNumberView?.setEnabled(true)
                    } else {
                        requireNumberView?.setEnabled(false)
                    }
                } else {
                    requireNumberView?.setEnabled(false)
                }

                // This repeats rebindPhone's checks: 11 characters, a leading "1", and a
                // four-character code. The code watcher below computes the same condition, so a
                // change in either field updates the button.
                nextButton?.setEnabled(
                    StringUtils2.isNotEmpty(mobilePhoneNum) && mobilePhoneNum.trim { it <= ' ' }.length == 11 && mobilePhoneNum.trim { it <= ' ' }
                        .startsWith("1") &&
                            verifyCodeInput?.text.toString()
                        .trim { it <= ' ' }.length == 4
                )

            }

            override fun afterTextChanged(s: Editable) {

            }

        })

        verifyCodeInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The code does not affect the send-code label, only the next button.
                val verifyCode = s.toString()

                nextButton?.setEnabled(
                    StringUtils2.isNotEmpty(verifyCode) && verifyCode.trim { it <= ' ' }.length == 4 &&
                            phoneInput?.text.toString().trim { it <= ' ' }.length == 11 &&
                            phoneInput?.text.toString().trim { it <= ' ' }.startsWith(
                                "1"
                            )
                )
            }

            override fun afterTextChanged(s: Editable) {

            }

        })

        // Both the button and the label send their taps to onClick, which tells them apart by view
        // id.
        nextButton?.setOnClickListener(this)
        requireNumberView?.setOnClickListener(this)
    }
}
