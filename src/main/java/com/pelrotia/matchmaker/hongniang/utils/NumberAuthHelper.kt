/*
 * Relays AuthResultListener results: onResult passes each AuthPageConfig to the callback set last
 * and drops it when none is set or it was set to null.
 */
package com.pelrotia.matchmaker.hongniang.utils

import com.cosmos.authbase.AuthPageConfig
import com.cosmos.authbase.AuthResultListener

class NumberAuthHelper : AuthResultListener {
    private var numberCallback: AuthResultListener? = null

    fun setCallback(callback: AuthResultListener?) {
        numberCallback = callback
    }

    fun getCallback(): AuthResultListener? = numberCallback

    override fun onResult(result: AuthPageConfig?) {
        numberCallback?.onResult(result)
    }
}
