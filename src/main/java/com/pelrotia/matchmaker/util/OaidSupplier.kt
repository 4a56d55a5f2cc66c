/*
 * Fetches the device OAID on an IO coroutine and keeps it both here and on the shared ApiHelper
 * instance. init() starts the lookup, the result callback passes only non-empty values to
 * saveOaid, and getOaid() returns whatever was stored last. That is an empty string until a value
 * arrives, or for good if the lookup is skipped or fails.
 */
package com.pelrotia.matchmaker.util

import android.os.Build
import com.talvetra.mmutil.DeviceUtils
import com.talvetra.mmutil.StringUtils
import com.talvetra.mmutil.app.AppContext
import com.pelrotia.matchmaker.net.ApiHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object OaidSupplier {
    private var oaid: String = ""
    private val started = AtomicBoolean()

    private fun saveOaid(oaid: String) {
        this.oaid = oaid
        ApiHelper.getInstance().setOaid(oaid)
    }

    fun getOaid(): String {
        return oaid
    }

    fun init() {
        // The native library is loaded before the device check, so every call loads it, even on
        // the devices that skip the lookup.
        System.loadLibrary("msaoaidsec")

        // 三星 Android 10 设备不获取 OAID
        if (DeviceUtils.getManufacturer().startsWith("samsung", true) && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) return
        GlobalScope.launch(Dispatchers.IO) {
            try {
                MiitHelper { handleOaid(it) }

                    .init(AppContext.getContext())
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }

    }

    private fun handleOaid(oaid: String?) {
        if (StringUtils.isNotEmpty(oaid)) {
            saveOaid(oaid!!)
        }
    }
}
