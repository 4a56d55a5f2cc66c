package com.pelrotia.matchmaker.hongniang.utils

import com.cosmos.authbase.AuthResult
import com.cosmos.authbase.IOfferNumberListener
import com.cosmos.authbase.LoginCallback

class LoginAuthHelper : IOfferNumberListener {
    private var loginCallback: LoginCallback? = null

    fun setCallback(callback: LoginCallback?) {
        loginCallback = callback
    }

    fun getCallback(): LoginCallback? = loginCallback

    override fun onResult(result: AuthResult?) {
        loginCallback?.onResult(result)
    }
}
