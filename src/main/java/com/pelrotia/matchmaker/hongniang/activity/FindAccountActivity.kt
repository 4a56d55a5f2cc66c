/*
 * Lets a user recover an account from the phone number bound to it. onCreate enables the next
 * button only while the input is an 11-digit number starting with 1, and a click runs
 * checkBeforeMobile to query the server. The reply picks one of three paths: a banned account
 * opens a dialog that can fetch a customer-service page through queryExtension; an account without
 * an ID number only shows a toast; any other account has its phone, uid, name and ID number passed
 * to BeforeRealNameActivity, and this screen closes. The progress indicator shown before the query
 * is dismissed on both success and error.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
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
import com.pelrotia.matchmaker.bean.BeforeMobileBean
import com.pelrotia.matchmaker.bean.ExtensionBean
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.mk.MomoMKWebActivity
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import io.reactivex.functions.Consumer
import java.net.URLDecoder

class FindAccountActivity : HnBaseActivity(), View.OnClickListener {

    companion object {
        /**
         * The intent is built from MomoKit's context but started from the given activity.
         */
        fun start(activity: Activity) {
            val intent = Intent(MomoKit.getContext(), FindAccountActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private var phoneInput: EditText? = null //手机号输入框
    /**
     * Enabled only while the input passes the check in onTextChanged; null until onCreate assigns
     * it.
     */
    private var nextButton: TextView? = null

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_next_bind -> {
                // Taps that isFastClick flags return here without starting another query.
                if (SingleClickUtil.isFastClick()) return
                checkBeforeMobile()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_account)
        lifecycle.addObserver(object : LifecycleObserver {

        })
        title = "账号找回"
        setSupportSwipeBack(false)
        phoneInput = findViewById<View>(R.id.et_mobile_num) as EditText
        // The hint is replaced by a 14 dip spanned copy of this text.
        setHintSize(phoneInput, "请输入账号绑定的手机号")

        // Posting defers the focus request until the view's message queue runs, after the current
        // onCreate pass.
        phoneInput?.post {
            phoneInput?.isFocusable = true
            phoneInput?.isFocusableInTouchMode = true
            phoneInput?.requestFocus()
        }
        nextButton = findViewById<View>(R.id.btn_next_bind) as TextView
        val toolBarView = findViewById<View>(R.id.toolbar) as ToolBarView
        toolBarView.setOnBackClickListener { finish() }
        phoneInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                val s = sequence.toString()
                val button = nextButton
                if (button != null) {
                    // "13800000000" enables the button; "23800000000" (wrong first digit) and
                    // "1380000000" (10 digits) disable it.
                    button.isEnabled = StringUtils2.isNumeric(s) && s.trim { it <= ' ' }.length == 11 && s.trim { it <= ' ' }.startsWith(
                        "1"
                    )
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        nextButton?.setOnClickListener(this)
    }

    /**
     * 根据输入的手机号查询账号，并进入实名找回流程
     */
    private fun checkBeforeMobile() {
        ProgressUtils.show(this)
        // The input text is sent as typed, without trimming.
        ApiHelper.getApiService().beforeMobile(phoneInput?.text.toString(), true)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(Consumer<BeforeMobileBean> { data ->
                ProgressUtils.dismiss()
                // A null spamUser counts as not banned, so the account falls through to the
                // ID-number check.
                if (data.spamUser == true) {
                    showSpamDialog(data.uid)
                } else if (StringUtils2.isEmpty(data.idNumber)) {
                    ToastUtil.show("你的账号未完成实名认证，无法找回")
                } else {
                    val intent = Intent(thisActivity(), BeforeRealNameActivity::class.java)
                    intent.putExtra("innerSource", "findAccount")
                    intent.putExtra("type", "1")
                    intent.putExtra("uid", data.uid)
                    intent.putExtra("userName", data.name)
                    intent.putExtra("idNumber", data.idNumber)
                    // The phone is read from the input again at this point, not taken from the
                    // request.
                    intent.putExtra("originPhone", phoneInput?.text.toString())
                    startActivity(intent)
                    // Closing here means Back from the real-name screen does not return to this
                    // one.
                    finish()
                }
            }, Consumer<Throwable> {
                // Errors only hide the progress indicator; no message is shown here.
                ProgressUtils.dismiss()
            })
    }

    private fun queryExtension(uid: String?) {
        // Without a uid no request is made; only a toast is shown.
        if(StringUtils2.isEmpty(uid)){
            ToastUtil.show("数据异常")
            return
        }

        ApiHelper.getApiService().getExtensionV2(true,uid,"xx")
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe(Consumer<ExtensionBean> {
                // A missing customerData or empty link aborts with the same toast as a network
                // error.
                if(it?.customerData == null || StringUtils2.isEmpty(it.customerData.csCustomerLink)){
                    ToastUtil.show("数据异常")
                    return@Consumer
                }

                // 网页协议的客服链接：取出 sourceURL 解码后打开网页
                val csCustomerUri = Uri.parse(it.customerData.csCustomerLink)
                // Links with any other host are ignored, and nothing is shown.
                if("WebView_Page_Protocol" == csCustomerUri.host){
                    // Only this exact prefix is removed; if the link starts differently, the whole
                    // string is kept.
                    var sourceUrl = it.customerData.csCustomerLink.replace("goto://WebView_Page_Protocol?sourceURL=","")
                    try {
                        // For example, "a%2Fb" decodes to "a/b"; if decoding throws, the undecoded
                        // string is opened.
                        sourceUrl = URLDecoder.decode(sourceUrl,"utf-8")
                    } catch (e :Exception){
                        e.printStackTrace()
                    }
                    MomoMKWebActivity.startWebActivity(thisActivity(),sourceUrl)
                }

            },Consumer<Throwable> {
                ToastUtil.show("数据异常")
            })
    }

    private fun setHintSize(text: EditText?, s: String) {
        val ss = SpannableString(s)
        val ass = AbsoluteSizeSpan(14, true)//true表示单位是dip
        // The span covers the whole hint, from 0 to its length.
        ss.setSpan(ass, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text?.hint = SpannedString(ss)
    }

    override fun reloadData() {

    }

    private fun showSpamDialog(uid: String?) {
        // Called again in case the indicator is still showing when the dialog opens.
        ProgressUtils.dismiss()
        AlertUtil.showCommonDialog(thisActivity(),
            "登录失败","该账户已封禁，无法登录","取消","联系客服", object : AlertUtil.DialogListener {
                override fun positiveClick() {
                }

                // This button is the dialog's only path to queryExtension; positiveClick does
                // nothing.
                override fun negativeClick() {
                    queryExtension(uid)
                }
            })
    }
}
