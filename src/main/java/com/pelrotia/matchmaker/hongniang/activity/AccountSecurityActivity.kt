/*
 * Shows the account-security screen: it loads the user's phone number and WeChat binding status
 * from the server, and lets the user change the phone number, open the account-deletion web page,
 * or bind and unbind WeChat. Each network call goes through the API service with the shared
 * schedulers, and every success or failure handler dismisses the progress indicator. After a
 * successful bind or unbind, the status query runs again, which refreshes bindInfo, the phone row
 * and the WeChat icon. WeChat authorization results arrive as EventBus events, so the activity
 * registers in onCreate and unregisters in onDestroy.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import com.talvetra.mmutil.toast.ToastUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.DataConfigBean
import com.pelrotia.matchmaker.bean.LoginBean
import com.pelrotia.matchmaker.bean.WxBindStatus
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.mvp.presenter.IWelcomeLoginPresenter
import com.pelrotia.matchmaker.hongniang.mvp.presenter.impl.WelcomeLoginPresenterImpl
import com.pelrotia.matchmaker.hongniang.mvp.view.IWelcomeLoginView
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.BaseResponse
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as the view for the welcome-login presenter, which this screen uses only to start WeChat
 * authorization. The login-flow callbacks at the end are left empty.
 */
class AccountSecurityActivity : HnBaseActivity(), IWelcomeLoginView {
    
    private var presenter: IWelcomeLoginPresenter? = null
    /**
     * Holds the last reply from queryUserBindStatus and stays null until the first reply arrives.
     * While it is null, the WeChat click offers binding and the change-phone click passes a null
     * mobile.
     */
    private var bindInfo: WxBindStatus? = null
    
    private var changePhoneSetView: CustomSettingItemView? = null
    private var logoutSetView: CustomSettingItemView? = null
    private var ivWxBindStatus: ImageView? = null
    
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_security)
        
        EventBus.getDefault().register(this)
        
        lifecycle.addObserver(object : LifecycleObserver {})
        
        setTitle("账号与安全")
        setSupportSwipeBack(false)
        
        changePhoneSetView = findViewById(R.id.setting_change_phone)
        changePhoneSetView?.setOnClickListener { v: View -> onChangePhoneClick(this, v) }
        
        logoutSetView = findViewById(R.id.setting_logout)
        logoutSetView?.setOnClickListener { v: View -> onLogoutClick(this, v) }
        
        ivWxBindStatus = findViewById(R.id.tv_bind_status)
        ivWxBindStatus?.setOnClickListener { v -> onWxBindClick(this, v) }
        
        presenter = WelcomeLoginPresenterImpl(this)
        
        // The progress shown here is dismissed by handleBindStatus or onQueryStatusError when the
        // first status query finishes.
        ProgressUtils.show(this)
        queryUserBindStatus()
    }
    
    private fun onChangePhoneClick(self: AccountSecurityActivity, v: View) {
        VerifyPreviousPhoneActivity.start(self.thisActivity(), self.bindInfo?.mobile)
    }
    
    private fun onLogoutClick(self: AccountSecurityActivity, v: View) {
        self.gotoLogoutH5()
    }
    
    private fun onWxBindClick(self: AccountSecurityActivity, v: View) {
        // Only an explicit true counts as bound. A null bindInfo or a null flag falls through to
        // the bind dialog.
        if (self.bindInfo?.weixinBind == true) {
            // In both dialogs, the negativeClick callback does the work (unbind here,
            // authorization below), and positiveClick does nothing.
            AlertUtil.showCommonDialog(self.thisActivity(), "解绑微信", "解除后，您可以继续绑定新的微信账号哦～", "取消", "解绑", object : AlertUtil.DialogListener {
                override fun positiveClick() {
                
                }
                
                override fun negativeClick() {
                    self.unbindWx()
                }
            })
        } else {
            AlertUtil.showCommonDialog(self.thisActivity(), "绑定微信", "绑定后，您可以使用微信账号快速登录对对哦～", "取消", "立即绑定", object : AlertUtil.DialogListener {
                override fun positiveClick() {
                
                }
                
                override fun negativeClick() {
                    self.presenter?.startWechatAuth()
                }
            })
        }
    }
    
    @SuppressLint("CheckResult")
    private fun unbindWx() {
        // The unbind endpoint yields a raw string rather than a wrapped response, so
        // handleUnbindResult parses it by hand instead of using ResponseTransformer.
        ApiHelper.getApiService().unbindWx()
            .compose(TheadHelper.applySchedulers())
            .subscribe(
                { s -> this.handleUnbindResult(this, s) },
                { e -> this.onUnbindError(e) }
            )
    }
    
    private fun handleUnbindResult(self: AccountSecurityActivity, s: String) {
        ProgressUtils.dismiss()
        val bean = JSONObject(s)
        // optInt returns 0 when "ec" is missing, so a reply without that field is treated as
        // success. For example, {"em":"x"} shows the success toast and re-queries the status.
        val ec = bean.optInt("ec")
        val em = bean.optString("em")
        if (ec == 0) {
            ToastUtil.showToast("解绑成功")
            self.queryUserBindStatus()
        } else {
            ToastUtil.showToast(em)
        }
    }
    
    private fun onUnbindError(e: Throwable) {
        ProgressUtils.dismiss()
        ToastUtil.showToast(e.message)
    }
    
    // 跳转到账户注销的H5页面
    private fun gotoLogoutH5() {
        var protocol: DataConfigBean.SecurityProtocol? = null
        val dataConfigBean = HiGameKit.getInstance().dataConfigBean
        // If any level of the config is missing, the click has no effect.
        if (dataConfigBean != null && dataConfigBean.setting != null && dataConfigBean.setting.securityProtocol != null) {
            val protocols = dataConfigBean.setting.securityProtocol
            for (item in protocols) {
                // The first entry whose name matches the account-deletion label wins. If that
                // entry has an empty gotoUrl, nothing opens.
                if (StringUtils2.isEqual(item.name, "账户注销")) {
                    protocol = item
                    break
                }
            }
            if (protocol != null && StringUtils2.isNotEmpty(protocol.gotoUrl)) {
                GotoUtils.openUri(this, protocol.gotoUrl)
            }
        }
    }
    
    @SuppressLint("CheckResult")
    private fun queryUserBindStatus() {
        // handleResult is applied after the schedulers so that the subscriber receives a
        // WxBindStatus; errors from either step go to onQueryStatusError.
        ApiHelper.getApiService().queryUserBindStatus("")
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult<WxBindStatus>())
            .subscribe(
                { t -> this.handleBindStatus(this, t) },
                { e -> this.onQueryStatusError(e) }
            )
    }
    
    private fun handleBindStatus(self: AccountSecurityActivity, g: WxBindStatus) {
        ProgressUtils.dismiss()
        self.bindInfo = g
        // An empty mobile leaves the row's existing right text unchanged.
        if (StringUtils2.isNotEmpty(g.mobile)) {
            self.changePhoneSetView?.setRightText(g.mobile)
        }
        if (g.weixinBind == true) {
            self.ivWxBindStatus?.setImageResource(R.drawable.icon_wx_bind_true)
        } else {
            self.ivWxBindStatus?.setImageResource(R.drawable.icon_wx_bind_false)
        }
    }
    
    private fun onQueryStatusError(e: Throwable) {
        ProgressUtils.dismiss()
        ToastUtil.showToast(e.message)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    
    // 微信授权信息
    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestBindWX(resp: SendAuth.Resp?) {
        // Runs on the main thread for each SendAuth.Resp posted on the default bus while the
        // activity is registered; a null event is ignored.
        if (resp == null) {
            return
        }
        val errorCode = resp.errCode
        val code = resp.code
        // Only success, user cancel and auth denied are handled. Any other error code ends
        // silently, with no toast and no progress shown.
        when (errorCode) {
            BaseResp.ErrCode.ERR_OK -> {
                ProgressUtils.show(this)
                // The authorization code from WeChat is sent to the server, and the binding
                // outcome comes back in the response handled by handleBindResult.
                ApiHelper.getApiService().bindWechat(code)
                    .compose(TheadHelper.applySchedulers())
                    .subscribe(
                        { t -> this.handleBindResult(this, t) },
                        { e -> this.onBindError(e) }
                    )
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtil.showToast("取消绑定", Toast.LENGTH_SHORT)
            BaseResp.ErrCode.ERR_AUTH_DENIED -> ToastUtil.showToast("拒绝绑定", Toast.LENGTH_SHORT)
        }
    }
    
    private fun handleBindResult(self: AccountSecurityActivity, bean: BaseResponse<*>) {
        ProgressUtils.dismiss()
        // data is untyped, so binding counts as done only when code is 0 and data is the Boolean
        // true. For example, code 0 with data false, or with data as a string, shows the server
        // msg, and no status refresh follows.
        val isBound = bean.data
        val code = bean.code
        if (code != 0) {
            ToastUtil.showToast(bean.msg)
        } else if (isBound !is Boolean) {
            ToastUtil.showToast(bean.msg)
        } else if (isBound == true) {
            ToastUtil.showToast("绑定成功")
            self.queryUserBindStatus()
        } else {
            ToastUtil.showToast(bean.msg)
        }
    }
    
    private fun onBindError(e: Throwable) {
        ProgressUtils.dismiss()
        ToastUtil.showToast("绑定失败")
    }
    
    /**
     * Null or empty messages from the presenter are dropped instead of showing a blank toast.
     */
    override fun showToastInfo(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        Toast.makeText(thisActivity(), message, Toast.LENGTH_SHORT).show()
    }
    
    override fun showProgressView() {
        ProgressUtils.show(this)
    }
    
    override fun hideProgressView() {
        ProgressUtils.dismiss()
    }
    
    /**
     * These login-flow callbacks of IWelcomeLoginView do nothing on this screen.
     */
    override fun weChagtLogin(loginBean: LoginBean?) {
    
    }
    
    override fun reloadData() {
    
    }
    
    override fun showAfterLoginPage(token: String?) {
    
    }
}
