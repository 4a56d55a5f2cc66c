/*
 * Confirms that the user still controls the current phone number before moving on to bind a new
 * one. The number arrives as the "phone" extra through start and is shown in a text view. Tapping
 * the countdown view requests an SMS code for that number. Typing a code enables the next button
 * only when the code and the shown number pass length checks. Pressing the button sends the code
 * for checking, and a JSON reply whose "ec" is 0 opens BindNewPhoneActivity. Both network calls
 * show a progress dialog, and each success and error callback dismisses it.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.talvetra.mmutil.toast.Toaster
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.view.CountDownTextView
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import org.json.JSONObject

/**
 * 描述：验证旧手机
 */
class VerifyPreviousPhoneActivity : HnBaseActivity(), View.OnClickListener {

    private var phoneView: TextView? = null
    private var phoneNum: String? = null
    private var nextButton: TextView? = null
    private var countDownView: CountDownTextView? = null
    private var codeInput: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_previous_phone)
        lifecycle.addObserver(object : LifecycleObserver {

        })
        title = "换绑手机号"
        setSupportSwipeBack(false)

        // A missing extra becomes an empty string, so the shown number is never null; an empty
        // number keeps the next button disabled because its length is not 11.
        phoneNum = intent.getStringExtra("phone") ?: ""
        phoneView = findViewById<View>(R.id.tv_mobile_num) as TextView

        // Posting defers the focus request until the view has been laid out.
        phoneView?.post { focusPhoneView() }
        phoneView?.text = phoneNum

        nextButton = findViewById<View>(R.id.btn_next_bind) as TextView
        countDownView = findViewById<View>(R.id.tv_require_number) as CountDownTextView
        codeInput = findViewById<View>(R.id.et_verfy_number) as EditText
        // The hint alone is drawn at 14dp through a span, whatever text size the input uses for
        // typed digits.
        setHintSize(codeInput, "输入验证码")

        val toolbar = findViewById<View>(R.id.toolbar) as ToolBarView
        toolbar.setOnBackClickListener { finishOnBack() }

        codeInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The check runs again on every edit of the code field only. For example, "1234" with
            // "13800000000" shown enables the button, while "123" or a 10-digit number disables
            // it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val code = s.toString()
                // Enabled only for a 4-character code and an 11-digit phone number starting with "1"
                nextButton?.isEnabled =
                    run { if (!StringUtils2.isNotEmpty(code)) false else 4 == code.trim { it <= ' ' }.length && phoneView?.text.toString().length == 11 && phoneView?.text.toString().trim { it <= ' ' }.startsWith("1") }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        nextButton?.setOnClickListener(this)
        countDownView?.setOnClickListener(this)
    }

    private fun finishOnBack() {
        finish()
    }

    /**
     * Passing true makes AbsoluteSizeSpan read 14 as dp. The span covers the whole hint, from 0 to
     * its length.
     */
    private fun setHintSize(ctl: EditText?, hint: String) {
        // 新建一个可以添加属性的文本对象
        val ss = SpannableString(hint)
        // 新建一个属性对象,设置文字的大小
        val ass = AbsoluteSizeSpan(14, true)
        // 附加属性到文本
        ss.setSpan(ass, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置hint
        ctl?.hint = SpannedString(ss)
    }

    private fun focusPhoneView() {
        phoneView?.run {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    override fun onRetry() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_next_bind -> {
                // A fast repeat tap returns early, so it cannot start a second request and a
                // second progress dialog.
                if (SingleClickUtil.isFastClick()) return
                submitVerifyCode()
            }

            R.id.tv_require_number -> {
                if (SingleClickUtil.isFastClick()) return
                requestVerifyCode()
            }
        }
    }

    private fun requestVerifyCode() {
        ProgressUtils.show(this)
        // The reply goes through handleResult before scheduling, and any error it raises reaches
        // onVerifyCodeError.
        ApiHelper.getApiService().getVerfyCode(phoneView?.text.toString(), "", true)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ onVerifyCodeSent(it) }, { onVerifyCodeError(it) })
    }

    /**
     * Closes the progress dialog and shows the error message. The countdown is not started.
     */
    private fun onVerifyCodeError(t: Throwable?) {
        ProgressUtils.dismiss()
        Toaster.show(t?.message)
    }

    /**
     * Only a Boolean payload starts the countdown and sets "重发" as its finish text. Any other
     * payload just closes the dialog without a message.
     */
    private fun onVerifyCodeSent(it: Any?) {
        ProgressUtils.dismiss()
        when (it) {
            is Boolean -> {
                Toaster.show("短信验证码已发送手机")
                countDownView?.startCountDown()
                countDownView?.setFinishText("重发")
            }
        }
    }

    private fun submitVerifyCode() {
        // Only the ends are trimmed, so " 1234 " passes the check, while "12 34" has length 5 and
        // is rejected.
        val code = codeInput?.text.toString().trim { it <= ' ' }
        if (4 != code.length) {
            Toaster.show("请输入正确的验证码")
            return
        }

        ProgressUtils.show(this)
        // This call has no handleResult step, so the raw string reply is parsed by hand in
        // onVerifyResponse.
        ApiHelper.getApiService().verifyCode(phoneNum, code, true)
            .compose(TheadHelper.applySchedulers())
            .subscribe({ onVerifyResponse(it) }, { onVerifyFailure(it) })
    }

    private fun onVerifyFailure(t: Throwable?) {
        ProgressUtils.dismiss()
        Toaster.show(t?.message)
    }

    private fun onVerifyResponse(it: String) {
        ProgressUtils.dismiss()
        val json = JSONObject(it)
        // optInt returns 0 when "ec" is absent, so a reply without that key is handled as success.
        val ec = json.optInt("ec")
        val em = json.optString("em")
        when (ec) {
            0 -> {
                // This screen is not finished here, so it stays on the back stack under the new
                // screen.
                BindNewPhoneActivity.start(thisActivity(), "")
            }
            else -> {
                Toaster.show(em)
            }
        }
    }

    companion object {

        fun start(activity: Activity, num: String?) {
            // The intent is built with the app context but started from the given activity. A null
            // num is turned into an empty string in onCreate.
            val intent = Intent(MomoKit.getContext(), VerifyPreviousPhoneActivity::class.java)
            intent.putExtra("phone", num)
            activity.startActivity(intent)
        }
    }
}
