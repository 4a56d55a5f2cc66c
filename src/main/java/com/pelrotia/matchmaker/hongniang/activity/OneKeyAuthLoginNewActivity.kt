/*
 * Runs carrier one-tap phone login or phone binding. It shows the device number and falls back to
 * BindPhoneOrLoginActivity for manual entry. A tap on the main button, with the agreement checked,
 * starts a two-step chain: requestPhoneNumber reports to onOneKeyAuthTokenListener, which stores
 * the config and calls loginAuth2. loginAuth2 reports to onOfferNumberListener, which sends the
 * server request in bindForApi or bindLoginApi. The isLogin extra, read before anything else in
 * initEvent, picks the screen texts and which server request runs. OneKeyAuthUtil holds the shared
 * auth config and carrier type, and onDestroy detaches both listeners from it and disposes the
 * customer-service request.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.cosmos.authbase.IOfferNumberListener
import com.cosmos.authbase.ITokenListener
import com.cosmos.authlib.AuthManager
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.ExtensionBean
import com.pelrotia.matchmaker.bean.LoginBean
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.WithLifeCycleContextWrapper
import com.pelrotia.matchmaker.hongniang.utils.OneKeyAuthUtil
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.mk.MomoMKWebActivity
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.operatorlogin.OneKeyLoginHelper
import com.pelrotia.matchmaker.operatorlogin.OperatorLoginCallback
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.MomoKit

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.net.URLDecoder

/**
 * Screen for one-tap login or binding; every result path ends in another activity, a toast or the
 * ban dialog.
 */
class OneKeyAuthLoginNewActivity : GameBaseActivity() {

    private var oneKeyLoginPhoneTextView: TextView? = null
    private var oneKeyLoginSubTitleTextView: TextView? = null
    private var oneKeyLoginMainTitleTextView: TextView? = null
    private var phoneNumberLoginTextView: TextView? = null
    private var oneKeyLoginActionBtn: TextView? = null
    private var agreementCheckBox: CheckBox? = null
    private var agreementTextView: TextView? = null
    private var agreementLayout: LinearLayout? = null

    private var source: String? = null

    /**
     * Holds the customer-service lookup started in jumpCustomerService so onDestroy can dispose
     * it.
     */
    private var disposable: Disposable? = null
    /**
     * Set to true when the offer-number callback arrives, whether it succeeded or not.
     */
    private var isOfferNumberFinish = false

    //启动页面时传入的 edata
    private var mEdata: String? = null

    /**
     * Read from the "isLogin" extra. True shows login texts and sends oneKeyLogin2; false shows
     * binding texts and sends oneKeyBind2 with mEdata.
     */
    private var isLogin = false

    //是否需要请求本机号码接口
    private var isNeedPreOfferNumber = true

    /**
     * setContentView must come before onBindView, whose findViewById calls need the inflated
     * layout, and initEvent needs those bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Below API 21 the whole flag set is replaced by FLAG_FULLSCREEN alone, so no other window
        // flag survives this assignment.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //去掉状态栏
            window.attributes = window.attributes?.apply {
                flags = (WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
        setContentView(R.layout.activity_new_one_key_login_and_register)
        onBindView()
        initEvent()
    }

    private fun onBindView() {
        oneKeyLoginPhoneTextView = findViewById(R.id.new_one_key_login_and_register_phone_number)
        oneKeyLoginSubTitleTextView =
            findViewById(R.id.new_one_key_login_and_register_title)
        oneKeyLoginMainTitleTextView =
            findViewById(R.id.new_one_key_login_and_register_desc)
        phoneNumberLoginTextView = findViewById(R.id.new_one_key_login_and_register_other_phone_login)
        oneKeyLoginActionBtn = findViewById(R.id.new_one_key_login_and_register_login_btn)
        agreementCheckBox = findViewById(R.id.cb_agreement_one_key_login_checkbox)
        agreementTextView = findViewById(R.id.tv_agreement_one_key_login_text)
        agreementLayout = findViewById(R.id.layout_agreement)
    }

    /**
     * Extras are read first because handleMainTitle and both click handlers branch on isLogin.
     */
    fun initEvent() {
        isLogin = intent.getBooleanExtra("isLogin", false)
        mEdata = intent.getStringExtra("edata")
        preOfferPhoneNumber()
        handleMainTitle()
        phoneNumberLoginTextView?.setOnClickListener {
            // Drops repeated taps so one press cannot open two screens or start two auth requests.
            if(SingleClickUtil.isFastClick()){
                return@setOnClickListener
            }
            // In login mode the link opens manual login; in binding mode it opens manual binding
            // and passes edata on.
            if(isLogin){
                gotoLogin()
            }else{
                bindPhone()
            }
        }
        oneKeyLoginActionBtn?.setOnClickListener {
            if(SingleClickUtil.isFastClick()){
                return@setOnClickListener
            }
            // If the checkbox view is null, null == false is false, so the click goes through to
            // the auth request.
            if (agreementCheckBox?.isChecked == false) {
                ToastUtil.show("请点击确认相关协议和条款")
                return@setOnClickListener
            }
            startOneKeyLoginAuth()
        }

        // Tapping anywhere in the agreement row toggles the checkbox, not only the box itself.
        agreementLayout?.setOnClickListener {
            agreementCheckBox?.apply {
                isChecked = !isChecked
            }
        }
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the press background.
        agreementTextView?.movementMethod = LinkMovementMethod()
        agreementTextView?.highlightColor = Color.parseColor("#00000000")
        agreementTextView?.text = getAgreementText("我已阅读并同意")
    }

    /**
     * Clears the cached state and config so a stale number is not reused. The progress dialog
     * stays up until a later callback dismisses it.
     */
    private fun startOneKeyLoginAuth() {
        OneKeyAuthUtil.reset()
        OneKeyAuthUtil.setAuthPageConfig(null)
        isNeedPreOfferNumber = false
        ProgressUtils.show(thisActivity())
        OneKeyAuthUtil.requestPhoneNumber(onOneKeyAuthTokenListener, this)
    }

    /**
     * With the 7-character prefix, both spans run from index 7 to the end of the carrier title. An
     * unknown carrier type appends nothing, so both spans cover the empty range from 7 to 7.
     */
    private fun getAgreementText(prefixText: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append(prefixText)
        val builderLen = builder.length
        val carrierType = OneKeyAuthUtil.getCarrierType()
        when (carrierType) {
            1 -> builder.append("《中国移动认证服务条款》")
            2 -> builder.append("《天翼数字生活账号服务与隐私协议》")
            3 -> builder.append("《中国联通认证服务条款》")
        }
        builder.setSpan(
            providerPrivacyCustomClickableSpan,
            builderLen,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )


        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.hn_color_bubbleGumYellow)),
            builderLen,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    //自定义运营商协议字体点击事件
    private val providerPrivacyCustomClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val carrierType = OneKeyAuthUtil.getCarrierType()
            var url = ""
            when (carrierType) {
                1 -> url = "http://wap.cmpassport.com/resources/html/contract.html"
                2 -> url = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true&appKey=YOUR_APP_KEY"
                3 -> url = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"
            }
            //跳转到运营商协议文档
            MomoMKWebActivity.startWebActivity(thisActivity(), url);
        }

        // Draws the link text transparent, with no underline and no shadow, in place of the
        // default link style.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#00000000")
            ds.isUnderlineText = false
            ds.clearShadowLayer()
        }
    }

    /**
     * Ignored once the activity is finishing or destroyed. On success the number and titles are
     * refreshed before the offer-number step starts. On failure it always opens manual login, even
     * in binding mode, and closes this page.
     */
    private val onOneKeyAuthTokenListener = ITokenListener { authPageConfig ->
        if(isFinishing||isDestroyed){
            return@ITokenListener
        }
        isNeedPreOfferNumber = true
        if (authPageConfig != null && authPageConfig.success) {
            OneKeyAuthUtil.setAuthPageConfig(authPageConfig)
            preOfferPhoneNumber()
            handleMainTitle()
            handleOfferNum()
        } else {
            ProgressUtils.dismiss()
            ToastUtil.show("一键登录获取数据失败，请手动输入手机号登录")
            gotoLogin()
            finish()
        }
    }

    /**
     * 取号结果回调：成功后按登录或绑定流程请求接口，失败则提示重试
     */
    private val onOfferNumberListener = IOfferNumberListener { r ->
        isOfferNumberFinish = true

        // On failure the user stays on this page and can tap the button again.
        if (r != null && r.success) {
            if (isLogin)
                bindForApi()
            else
                bindLoginApi()
        } else {
            ProgressUtils.dismiss()
            ToastUtil.show("获取数据失败，请重试")
        }
    }

    /**
     * Second auth step; its result arrives in onOfferNumberListener.
     */
    private fun handleOfferNum() {
        ProgressUtils.show(thisActivity())
        OneKeyAuthUtil.loginAuth2(onOfferNumberListener)
    }

    /**
     * Called from initEvent and again after a successful token, so the carrier notice is reset
     * from the current carrier type. Types outside 1 to 3 show "未知".
     */
    private fun handleMainTitle() {
        if(!isLogin){
            val text = "根据国家政策及法律规定，发言等功能需绑定手机号"
            oneKeyLoginMainTitleTextView?.text = text
            oneKeyLoginSubTitleTextView?.text = "绑定手机号"
            phoneNumberLoginTextView?.text = "绑定其他手机号"
            oneKeyLoginActionBtn?.text = "本机号码一键绑定"
        }else{
            oneKeyLoginSubTitleTextView?.text = "本机号码登录"
            phoneNumberLoginTextView?.text = "使用其他手机号登录"
            oneKeyLoginActionBtn?.text = "本机号码一键登录"

            val carrierType = OneKeyAuthUtil.getCarrierType()
            val loginText = when (carrierType) {
                1 -> "一键登录服务由中国移动提供"
                2 -> "一键登录服务由中国电信提供"
                3 -> "一键登录服务由中国联通提供"
                else -> "未知"
            }
            oneKeyLoginMainTitleTextView?.text = loginText
        }
    }

    /**
     * 显示已获取的本机号码
     */
    private fun preOfferPhoneNumber() {
        // Shows an empty field when no auth config is stored yet.
        oneKeyLoginPhoneTextView?.text =
            OneKeyAuthUtil.getAuthPageConfig()?.phoneNumber ?: ""
    }

    /**
     * Login request built from AuthManager's request body map. A null result shows errStr, opens
     * manual login and closes this page.
     */
    private fun bindForApi() {
        LogEventUtils.logEventWithInner(
            "c_local_mobile",
            "local_mobile"
        )
        ProgressUtils.show(thisActivity())
        OneKeyLoginHelper.getInstance().oneKeyLogin2(object : OperatorLoginCallback {
            override fun onLoginResult(result: LoginBean?, errStr: String?) {
                ProgressUtils.dismiss()
                if (result == null) {
                    Toast.makeText(thisActivity(), errStr, Toast.LENGTH_SHORT).show()
                    gotoLogin()
                    finish()
                } else {
                    // A spam value of 1 means the account is banned, so the ban dialog replaces
                    // any login.
                    if (result.spam == 1) {
                        showSpam(result.uid)
                    } else {
                        Toast.makeText(thisActivity(), "登录成功", Toast.LENGTH_SHORT).show()
                        // First-time users go to profile entry with the user object and mobile,
                        // and this page closes.
                        if (result.is_frist_login) {
                            val intent = Intent(MomoKit.getContext(), InputUserDataActivity::class.java)
                            intent.putExtra("loginResult", result.user)
                            intent.putExtra("isLogin", true)
                            intent.putExtra("inner_source", "other_mobile")
                            result.user?.also { intent.putExtra("mobile", it.mobile) }
                            startActivity(intent)
                            LogEventUtils.logEventWithInner(
                                "local_mobile",
                                "new_user"
                            )
                            LogEventUtils.logEventWithInner(
                                "p_userdata",
                                "local_mobile"
                            )
                            finish()
                        } else {
                            // Returning users have their login data saved and go to the main tabs,
                            // with "logSecure" written to prefs. This page is not finished on this
                            // branch.
                            HiGameKit.saveLoginData(result)
                            HiGameKit.startMainTabPostion(WithLifeCycleContextWrapper(thisActivity()))
                            SpUtil.putString3(thisActivity(), "logSecure", "wxLoginOK")
                            LogEventUtils.logEventWithInner(
                                "local_mobile",
                                "old_user"
                            )
                        }
                    }
                }
            }
        }, AuthManager.getInstance().requestBodyMap)
    }

    /**
     * 快速绑定
     */
    private fun bindLoginApi() {
        // Binding request; unlike bindForApi it also sends the edata received at launch.
        LogEventUtils.logEventWithInner(
            "c_local_mobile",
            "weixin"
        )
        ProgressUtils.show(thisActivity())
        OneKeyLoginHelper.getInstance().oneKeyBind2(object : OperatorLoginCallback {
            override fun onLoginResult(result: LoginBean?, errStr: String?) {
                ProgressUtils.dismiss()
                // A null result falls back to manual binding instead of showing an error.
                if (result == null) {
                    bindPhone()
                    finish()
                } else {
                    if (result.spam == 1) {
                        showSpam(result.uid)
                    } else {
                        Toast.makeText(thisActivity(), "绑定成功", Toast.LENGTH_SHORT).show()
                        if (result.is_frist_login) {
                            val intent = Intent(MomoKit.getContext(), InputUserDataActivity::class.java)
                            intent.putExtra("loginResult", result.user)
                            intent.putExtra("isLogin", false)
                            intent.putExtra("inner_source", "other_mobile")
                            result.user?.also { intent.putExtra("mobile", it.mobile) }
                            startActivity(intent)
                        } else {
                            HiGameKit.saveLoginData(result)
                            HiGameKit.startMainTabPostion(WithLifeCycleContextWrapper(thisActivity()))
                        }
                        // Runs for both first-time and returning users once binding succeeds.
                        finish()
                    }
                }
            }
        }, AuthManager.getInstance().requestBodyMap, this.mEdata)
    }

    //手机号绑定
    private fun bindPhone() {
        // Does not finish this page itself; each caller decides whether to close it.
        val intent = Intent(MomoKit.getContext(), BindPhoneOrLoginActivity::class.java)
        intent.putExtra("edata", mEdata)
        startActivity(intent)
    }

    //跳转登陆
    private fun gotoLogin() {
        // Only sets isLogin; unlike bindPhone it passes no edata.
        val intent = Intent(MomoKit.getContext(), BindPhoneOrLoginActivity::class.java)
        intent.putExtra("isLogin", true)
        startActivity(intent)
    }

    /**
     * Dismisses progress again because the dialog can appear while a request's spinner is up. Only
     * the negative button reaches customer service.
     */
    private fun showSpam(uid: String) {
        ProgressUtils.dismiss()
        AlertUtil.showCommonDialog(
            thisActivity(),
            "登录失败",
            "该账户已封禁，无法登录",
            "取消",
            "联系客服",
            object : AlertUtil.DialogListener {
                override fun positiveClick() {
                }

                override fun negativeClick() {
                    jumpCustomerService(uid)
                }
            })
    }


    private fun jumpCustomerService(uid: String) {
        // Fetches extension data for the banned uid, and the subscription is kept for disposal in
        // onDestroy. A link whose host is WebView_Page_Protocol has its goto prefix stripped and
        // is URL-decoded, so "%3A" becomes ":", then opened in the web page. If decoding fails,
        // the raw text is used. A missing link or a request error shows "数据异常".
        disposable = ApiHelper.getApiService().getExtensionV2(true, uid, "xx")
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe(object : Consumer<ExtensionBean?> {
                override fun accept(bean: ExtensionBean?) {
                    if (null != bean && null != bean.customerData && !StringUtils2.isEmpty(
                            bean.customerData.csCustomerLink
                        )
                    ) {
                        val uri = Uri.parse(bean.customerData.csCustomerLink)
                        if ("WebView_Page_Protocol" == uri.host) {
                            var sourceUrl =
                                bean.customerData.csCustomerLink.replace(
                                    "goto://WebView_Page_Protocol?sourceURL=",
                                    ""
                                )
                            try {
                                sourceUrl = URLDecoder.decode(sourceUrl, "utf-8")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            MomoMKWebActivity.startWebActivity(thisActivity(), sourceUrl);
                            finish()
                        }
                    } else {
                        ToastUtil.show("数据异常")
                    }
                }
            }, Consumer<Throwable> {
                ToastUtil.show("数据异常")
            })
    }

    /**
     * The listener fields are the same instances that were registered, so removing them stops
     * callbacks from reaching a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.apply {
            dispose()
        }
        disposable = null
        OneKeyAuthUtil.removeLoginListener(onOfferNumberListener)
        OneKeyAuthUtil.removeNumberListener(onOneKeyAuthTokenListener)
    }
}
