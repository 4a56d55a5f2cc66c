/*
 * Relays IOfferNumberListener results: onResult passes each AuthResult to the callback set last
 * and drops it when none is set or it was set to null.
 */
package com.pelrotia.matchmaker.hongniang.utils

import com.cosmos.authbase.AuthResult
import com.cosmos.authbase.IOfferNumberListener

class LoginAuthHelper : IOfferNumberListener {
    private var loginCallback: IOfferNumberListener? = null

    fun setCallback(callback: IOfferNumberListener?) {
        loginCallback = callback
    }

    fun getCallback(): IOfferNumberListener? = loginCallback

    override fun onResult(result: AuthResult?) {
        loginCallback?.onResult(result)
    }
}
