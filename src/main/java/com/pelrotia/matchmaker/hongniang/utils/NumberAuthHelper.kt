package com.pelrotia.matchmaker.hongniang.utils

import com.cosmos.authbase.AuthPageConfig
import com.cosmos.authbase.AuthResultListener
import com.cosmos.authbase.PhoneNumberCallback

class NumberAuthHelper : AuthResultListener {
    private var numberCallback: PhoneNumberCallback? = null

    fun setCallback(callback: PhoneNumberCallback?) {
        numberCallback = callback
    }

    fun getCallback(): PhoneNumberCallback? = numberCallback

    override fun onResult(result: AuthPageConfig?) {
        numberCallback?.onResult(result)
    }
}
