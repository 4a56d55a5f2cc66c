/*
 * Sends each log call to MDLog at the matching level; IM messages are also stored as LogInfoBean
 * entries and may be uploaded. Uploads depend on the switch set through setLogSwitch, which starts
 * null. Only when its imCost is 1 and the caller asks for it does a background coroutine query
 * stored entries of that type and send them through the API. On success, it passes the same list
 * to updateLogInfo.
 */
package com.pelrotia.matchmaker.util

import android.annotation.SuppressLint
import com.cosmos.mdlog.MDLog
import com.pelrotia.matchmaker.bean.ClientLogSwitchBean
import com.pelrotia.matchmaker.bean.RouletteSwitchBean
import com.pelrotia.matchmaker.hongniang.callback.CallLogCoroutineDao
import com.pelrotia.matchmaker.hongniang.im.beans.LogInfoBean
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import io.reactivex.functions.Consumer
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object MULog {
    const val imCostTag = "imCost"

    /**
     * Runs DAO work on the IO dispatcher; SupervisorJob keeps one failed coroutine from cancelling
     * the scope or later launches.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun logVerbose(tag: String?, msg: String?) {
        MDLog.v(tag, msg)
    }

    fun logDebug(tag: String?, msg: String?) {
        MDLog.d(tag, msg)
    }

    fun logInfo(tag: String?, msg: String?) {
        MDLog.i(tag, msg)
    }

    /**
     * Logs the message, stores it locally and, when the im cost switch is on and
     * [toScLogFile] is set, uploads all stored entries of the given type.
     */
    fun logImMessage(tag: String?, msg: String?, type: String, toScLogFile: Boolean) {
        MDLog.i(tag, msg)
        // Stored on every call, whatever the switch says, on the caller's thread before any
        // coroutine starts.
        CallLogCoroutineDao.addLogInfo(LogInfoBean(UUID.randomUUID().toString(), type, msg))
        if (isImCostEnabled && toScLogFile) {
            scope.launch {
                val logInfos = CallLogCoroutineDao.queryAllLogInfo(type)
                // Skips the upload when the query returns no entries of this type.
                if (CollectionHelper.isNotEmpty(logInfos)) {
                    // The type goes in as requestId and the list's string form as length.
                    uploadLogInfos(type, logInfos.toString(), logInfos!!)
                }
            }
        }
    }

    fun logWarn(tag: String?, msg: String?) {
        MDLog.w(tag, msg)
    }

    fun logError(tag: String?, msg: String?) {
        MDLog.e(tag, msg)
    }

    fun logFatal(tag: String?, msg: String?) {
        MDLog.f(tag, msg)
    }

    private var logSwitch: ClientLogSwitchBean? = null

    fun getLogSwitch(): ClientLogSwitchBean? {
        return logSwitch
    }

    fun setLogSwitch(clientLogSwitchBean: ClientLogSwitchBean?) {
        logSwitch = clientLogSwitchBean
    }

    private val isImCostEnabled: Boolean
        get() {
            // A null switch, or any imCost other than 1, reads as disabled.
            logSwitch?.let {
                if (it.imCost == 1) {
                    return true
                }
            }
            return false
        }

    @SuppressLint("CheckResult")
    private fun uploadLogInfos(
        requestId: String,
        length: String,
        logInfos: List<LogInfoBean>
    ) {
        ApiHelper.getApiService().uploadLogInfo(requestId, length)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleNoToast<RouletteSwitchBean>())
            .subscribe(Consumer {
                // Runs only on a successful response, handing the same list that was sent to
                // updateLogInfo on the IO scope.
                scope.launch { CallLogCoroutineDao.updateLogInfo(logInfos) }
            }, Consumer {
            })

    }
}
