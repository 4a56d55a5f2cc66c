/*
 * Wraps a one-key phone-number auth SDK in a process-wide singleton. initAuthManager builds an
 * AuthConfig from app-info values, initialises the SDK manager and stores the returned operator
 * type. Login and number requests pass through two long-lived helper callbacks whose inner
 * listener is swapped on each call and cleared by the remove methods. operatorType starts at -2
 * and is later overwritten by the init result or by a page config that carries a positive operator
 * type.
 */
package com.pelrotia.matchmaker.hongniang.utils

import android.app.Activity
import android.text.TextUtils
import com.cosmos.authbase.AuthConfig
import com.cosmos.authbase.AuthListener
import com.cosmos.authbase.AuthPageConfig
import com.cosmos.authbase.AuthResultListener
import com.cosmos.authbase.IOfferNumberListener
import com.cosmos.authbase.LoginCallback
import com.cosmos.authlib.AuthManager
import com.pelrotia.matchmaker.GameApplication
import com.pelrotia.matchmaker.util.AppInfoUtil

object OneKeyAuthUtil {
    var authConfig: AuthConfig? = null
    private var cachedNumber: String? = null
    private var pageConfig: AuthPageConfig? = null

    private val serviceUrl = AppInfoUtil.getServiceUrl()
    private val serviceToken = AppInfoUtil.getServiceToken()
    private val privacyName = AppInfoUtil.getPrivacyName()
    private val privacyUrl = AppInfoUtil.getPrivacyUrl()
    private val agreementName = AppInfoUtil.getAgreementName()
    private val agreementUrl = AppInfoUtil.getAgreementUrl()

    private val TIMEOUT_MS = 4000

    var operatorType: Int = -2

    private val numberCallback = NumberAuthHelper()
    private val loginCallback = LoginAuthHelper()
    var authListener: AuthListener? = null

    fun getAuthPageConfig(): AuthPageConfig? = pageConfig

    fun setAuthPageConfig(config: AuthPageConfig?) {
        pageConfig = config
        cachedNumber = config?.phoneNumber
        // Only positive operator types replace the stored value, so a config with 0 or a negative
        // type keeps the type reported by init.
        if (config != null && config.operatorType > 0) {
            operatorType = config.operatorType
        }
    }

    fun initSdk(): com.cosmos.authbase.AuthManager {
        // authConfig is set only by initAuthManager, so after a successful init later calls skip
        // re-initialising; if buildConfig yields null, the next call tries again.
        if (authConfig == null) {
            initAuthManager()
        }
        return AuthManager.getInstance()
    }

    fun getCarrierType(): Int = operatorType

    fun getDefaultText(): String {
        return ""
    }

    private fun buildConfig(): AuthConfig? {
        return AuthConfig.Builder()
            .setContext(GameApplication.getContext())
            .setAppId("YOUR_APP_ID")
            .setServiceUrl(serviceUrl)
            .setServiceToken(serviceToken)
            .setAgreementName(agreementName)
            .setAgreementUrl(agreementUrl)
            .setPrivacyName(privacyName)
            .setPrivacyUrl(privacyUrl)
            .setDebug(false)
            .setTimeout(TIMEOUT_MS)
            .build()
    }

    fun initAuthManager(): AuthConfig? {
        val config = buildConfig() ?: return null
        authConfig = config
        // The value init returns becomes the operator type that getCarrierType and getOperatorName
        // read.
        operatorType = AuthManager.getInstance().init(config)
        ensureOperatorName()
        return authConfig
    }

    fun login(callback: LoginCallback?) {
        // The LoginCallback is passed straight through as the IOfferNumberListener that loginAuth2
        // expects.
        loginAuth2(callback)
    }

    fun loginAuth2(listener: IOfferNumberListener?) {
        // The shared helper holds one listener at a time, so a second login started before the
        // first answers replaces the earlier listener.
        loginCallback.setCallback(listener)
        AuthManager.getInstance().loginAuth(loginCallback)
    }

    fun reset() {
    }

    fun getOperatorName(): String? {
        val operatorType = operatorType
        // Types 1, 3 and 2 map to fixed strings; any other value, including the initial -2, gives
        // null.
        return when (operatorType) {
            1 -> "10086"
            3 -> "10010"
            2 -> "10000"
            else -> null
        }
    }

    fun requestPhoneNumber(callback: AuthResultListener?, activity: Activity?) {
        numberCallback.setCallback(callback)
        // If offerNumber throws, the SDK is re-initialised and the request retried once; an
        // exception from the retry is swallowed and nothing further reaches the listener from
        // here.
        try {
            AuthManager.getInstance().offerNumber(numberCallback)
        } catch (exception: Exception) {
            // Re-initialise the SDK once and retry
            try {
                initAuthManager()
                AuthManager.getInstance().offerNumber(numberCallback)
            } catch (exception: Exception) {

            }
        }
    }

    fun removeLoginListener(callback: IOfferNumberListener?) {
        // Clears only when the registered listener equals the one passed in, so a caller cannot
        // drop a listener that a newer caller has since set.
        if (loginCallback.getCallback() == callback) {
            loginCallback.setCallback(null)
        }
    }

    fun removeNumberListener(callback: AuthResultListener?) {
        if (numberCallback.getCallback() == callback) {
            numberCallback.setCallback(null)
        }
    }

    fun ensureOperatorName() {
        if (TextUtils.isEmpty(getOperatorName())) {

        }
    }
}
