/*
 * Obtains the device OAID through the mdid SDK and keeps it in memory and in KV system storage.
 * init runs once per process on a background coroutine: it loads the native library, picks a
 * certificate from the bundled asset or from remote config, registers it, and then starts the SDK.
 * The SDK's listener saves the id and releases a one-shot latch. getOaidSync refreshes the config
 * certificate at most once a day, then either returns the stored id or waits up to one second on
 * that latch. attemptObtainOAID asks for the OAID permission at most once, and only after an SDK
 * callback has said asking is possible; when the permission is granted it starts the SDK again.
 */
package com.talvetra.momo.util

import android.content.Context
import android.os.Build
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IPermissionCallbackListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.cosmos.mdlog.MDLog
import com.talvetra.android.router.momo.JsonRequestHandler
import com.talvetra.framework.storage.kv.KV
import com.talvetra.mmutil.RomUtils
import com.talvetra.mmutil.StringUtils
import com.talvetra.mmutil.SupervisionLoggerRouter
import com.talvetra.mmutil.app.AppContext
import com.talvetra.mmutil.task.TaskDispatchers
import com.talvetra.mmutil.task.ThreadUtils
import info.xudshen.android.appasm.AppAsm
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object OaidSupplier {

    private const val OAID_KEY = "oaid"

    private const val KEY_CERT_FROM_CONFIG = "key_cert_from_config"
    private const val KEY_CERT_EXPIRE_CONFIG = "key_cert_expire_config"

    /**
     * One-shot latch, released by the SDK callback or by a failed certificate load; once it is
     * counted down, later getOaidSync calls no longer wait.
     */
    private val initLatch = CountDownLatch(1)

    /**
     * Only incremented and never reset, so the reload-and-retry path in initSdk runs at most once
     * per process.
     */
    private var retryCount = 0

    private const val LOG_TAG = "OaidSupplier"

    /**
     * Set by each SDK callback and cleared after any permission result, which stops
     * attemptObtainOAID from asking again.
     */
    private var supportRequestOaidPermission = false

    /**
     * Empty means the id is not known yet; it is filled from KV by loadOaid or from the SDK by
     * saveOaidValue.
     */
    private var cachedOaid = ""

    /**
     * Lets InitCert run only once, unless initSdk clears this after code 1008616.
     */
    private var certLoaded = false

    private const val KEY_FIRST_REQUEST_OAID_PERMISSION = "key_first_request_oaid_permission"

    private const val CERT_ASSET_NAME = "com.talvetra.momo.cert.pem"
    // after this time the certificate is no longer read from the bundled asset
    private const val CERT_CUTOFF_TIME = 1722570075000L

    private const val KEY_LAST_CHECK_CERT_TIME = "key_last_check_cert_time"

    /**
     * The time is stamped as soon as the fetch is queued, so a fetch that fails still waits
     * another 86,400,000 ms. With no stored time (0), the first call always queues a fetch.
     */
    private fun checkCertDailyRefresh() {
        val lastCheckTime = KV.getSysLong(KEY_LAST_CHECK_CERT_TIME, 0L)
        if (System.currentTimeMillis() - lastCheckTime > 24 * 60 * 60 * 1000) {
            ThreadUtils.execute(1, Runnable {
                fetchCertFromConfig()
            })
            KV.saveSysValue(KEY_LAST_CHECK_CERT_TIME, System.currentTimeMillis())
        }
    }

    /**
     * Memory is checked first, then KV. Only when both are empty and doInit is true does it start
     * init, which returns at once, so this call still returns empty and the id shows up in a later
     * call.
     */
    private fun loadOaid(doInit: Boolean): String {
        if (StringUtils.isNotEmpty(cachedOaid)) {
            return cachedOaid
        }
        cachedOaid = KV.getSysStr(OAID_KEY, "")
        if (doInit && StringUtils.isEmpty(cachedOaid)) {
            init()
        }
        return cachedOaid
    }

    private fun isOaidSupport() =
        RomUtils.isOreoLimitedRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT < Build.VERSION_CODES.N && (RomUtils.isNougatLimitedRom() || RomUtils.isNougatRestrictedRom())

    private fun initSdk() {
        val errCode =
            MdidSdkHelper.InitSdk(AppContext.getContext(), false, OaidIdentifierListener)
        MDLog.i("oaid", "err_code:" + errCode)
        // Every code except 1008610 and 1008614 is reported, including 1008616, which is also
        // handled below.
        if (errCode != 1008610 && errCode != 1008614) {
            val error = JSONObject()
            error.put("err_code", errCode)
            OaidReportHelper.reporterProvider().reportInitError(errCode)
        }

        if (errCode == 1008616) {
            retryCount++
            // retry only once after reloading the certificate from config
            if (retryCount > 1) {
                return
            }
            // Clearing the flag lets initCertificate call InitCert again with the newly fetched
            // certificate before the recursive initSdk.
            certLoaded = false
            initCertificate(fetchCertFromConfig())
            initSdk()
        }
    }

    private fun saveOaidValue(oaid: String) {
        // onOaidObtained fires only when the id goes from empty to non-empty, but the value is
        // still overwritten and persisted on every call.
        if (StringUtils.isEmpty(cachedOaid) && StringUtils.isNotEmpty(oaid)) {
            OaidReportHelper.reporterProvider().onOaidObtained()
        }
        cachedOaid = oaid
        KV.saveSysValue(OAID_KEY, oaid)
    }

    private fun resetPermissionFlag() {
        supportRequestOaidPermission = false
        KV.saveSysBool(KEY_FIRST_REQUEST_OAID_PERMISSION, false)
    }

    /**
     * Returns true at once if a certificate is already loaded. On failure it counts down the
     * latch, so getOaidSync waiters return without the one-second wait; on success it sets a 2000
     * ms SDK timeout.
     */
    private fun initCertificate(certContent: String): Boolean {
        if (!certLoaded) {
            certLoaded = MdidSdkHelper.InitCert(AppContext.getContext(), certContent)
            if (!certLoaded) {
                initLatch.countDown()
                return false
            } else {
                MdidSdkHelper.setGlobalTimeout(2 * 1000L)
            }
        }
        return true
    }

    private fun readCertInfo(): String {
        var certContent = ""
        val now = System.currentTimeMillis()
        val expireTime = KV.getSysLong(KEY_CERT_EXPIRE_CONFIG, 0L)
        // Before the cutoff, only the asset is read. After it, the stored config certificate is
        // used, and a fresh fetch happens only when a positive stored expiry has passed; an expiry
        // of 0 keeps the stored certificate indefinitely.
        if (now > CERT_CUTOFF_TIME) {
            // the certificate saved from config has expired, fetch it again
            if (now > expireTime && expireTime > 0) {
                certContent = fetchCertFromConfig()
            } else {
                certContent = KV.getSysStr(KEY_CERT_FROM_CONFIG, "")
                // the config value is space separated, rebuild the PEM line breaks
                if (certContent.contains(" ")) {
                    // Example: "-----BEGIN CERTIFICATE----- AAA BBB -----END CERTIFICATE-----"
                    // splits into 6 parts. Parts 0–1 rejoin as the header line, parts 2–3 become
                    // body lines, and parts 4–5 rejoin as the footer.
                    val certStrings = certContent.split(" ")
                    val result = StringBuilder()
                    result.append(certStrings[0]).append(" ").append(certStrings[1]).append("\n")
                    for (i in 2..(certStrings.size - 3)) {
                        result.append(certStrings[i]).append("\n")
                    }
                    result.append(certStrings[certStrings.size - 2]).append(" ")
                        .append(certStrings[certStrings.size - 1])
                    certContent = result.toString()
                }
            }
        } else {
            val context = AppContext.getContext()
            certContent = readAssetCert(context, CERT_ASSET_NAME)
        }
        return certContent
    }

    private fun readAssetCert(context: Context, assetName: String): String {
        var certContent = ""
        try {
            context.assets.open(assetName).use { inputStream ->
                BufferedReader(InputStreamReader(inputStream))
                    .use { reader ->
                        val stringBuilder = StringBuilder()
                        var line: String?
                        while (reader.readLine().also { line = it } != null) {
                            stringBuilder.append(line).append('\n')
                        }
                        certContent = stringBuilder.toString()
                    }
            }
        } catch (e: IOException) {
            MDLog.printErrStackTrace(OaidSupplier::class.java.simpleName, e)
        }
        return certContent
    }

    private fun fetchCertFromConfig(): String {
        var result = ""
        try {
            // Exceptions are logged and give "". A missing "oaid_cert" is saved as "",
            // replacing the stored certificate.
            val configResult = AppAsm.f(JsonRequestHandler::class.java).getJson(listOf("435"))
            // org.json optLong gives 0 when "oaid_expire" is absent, which readCertInfo treats as
            // no expiry.
            val vip = configResult.optJSONObject("435")
            result = vip?.optString("oaid_cert") ?: ""
            KV.saveSysValue(KEY_CERT_FROM_CONFIG, result)
            KV.saveSysValue(KEY_CERT_EXPIRE_CONFIG, vip?.optLong("oaid_expire"))
        } catch (ex: Exception) {
            MDLog.printErrStackTrace(LOG_TAG, ex)
        }
        return result
    }

    private object OaidIdentifierListener : IIdentifierListener {
        /**
         * The latch is counted down after every callback, whether or not an id was saved, so
         * waiters wake on the first result. An id is saved only when it is supported, not limited
         * and non-null.
         */
        override fun onSupport(supplier: IdSupplier) {
            supportRequestOaidPermission = supplier.isSupportRequestOAIDPermission
            val oaidStr = supplier.oaid
            if (supplier.isSupported && !supplier.isLimited && oaidStr != null) {
                try {
                    saveOaidValue(oaidStr)
                    AppAsm.f(SupervisionLoggerRouter::class.java)
                        .log(SupervisionLoggerRouter.SupervisionAct.ACT_OAID, mapOf("oaid" to oaidStr))
                } catch (e: Throwable) {
                    MDLog.printErrStackTrace("oaid", e)
                }
            }
            initLatch.countDown()
        }

    }

    fun attemptObtainOAID() {
        // The first-request flag defaults to true, and every permission outcome clears it. On
        // grant, initSdk runs again in the background so the listener receives the id.
        GlobalScope.launch(TaskDispatchers.commonDispatcher()) {
            val isFirstRequestOAIDPermission =
                KV.getSysBool(KEY_FIRST_REQUEST_OAID_PERMISSION, true)
            if (supportRequestOaidPermission && isFirstRequestOAIDPermission) {
                MdidSdkHelper.requestOAIDPermission(
                    AppContext.getContext(),
                    object : IPermissionCallbackListener {
                        override fun onAskAgain(permissions: MutableList<String>?) {
                            MDLog.i(LOG_TAG, "requestOAIDPermission onAskAgain")
                            resetPermissionFlag()
                        }

                        override fun onDenied(permissions: MutableList<String>?) {
                            MDLog.i(LOG_TAG, "requestOAIDPermission onDenied")
                            resetPermissionFlag()
                        }

                        override fun onGranted(permissions: Array<out String>?) {
                            MDLog.i(LOG_TAG, "requestOAIDPermission onGranted")
                            resetPermissionFlag()
                            GlobalScope.launch(TaskDispatchers.backgroundDispatcher()) {
                                initSdk()
                            }
                        }
                    })
            }
        }
    }

    fun getOaid(): String {
        // Does not block: while the first init is still running it returns the current value,
        // which may be empty.
        return loadOaid(true)
    }

    /**
     * 等待oaid初始化完成（最多1秒）再返回oaid
     */
    fun getOaidSync(): String {
        checkCertDailyRefresh()
        if (StringUtils.isNotEmpty(loadOaid(false))) {
            return cachedOaid
        }
        // When this holds, init returns early and never starts the SDK, so returning here skips a
        // wait that nothing would end.
        if (isOaidSupport()) {
            return cachedOaid
        }
        try {
            // 最多等待1秒，超时返回当前的oaid
            initLatch.await(1000, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            // Releasing the latch after an interruption lets later callers return without waiting.
            initLatch.countDown()
            MDLog.printErrStackTrace("oaid", e)
        }
        return cachedOaid
    }

    /**
     * Once set it is never cleared, so the background init runs at most once per process, even if
     * it fails.
     */
    private val fetchStarted = AtomicBoolean()

    /**
     * 加载msaoaidsec并初始化证书和SDK，只执行一次
     */
    fun init() {
        if (isOaidSupport()) {
            return
        }
        // Only the in-memory value is checked here; when called through getOaid, loadOaid has
        // already loaded the KV copy into it.
        if (!StringUtils.isNotEmpty(cachedOaid) && fetchStarted.compareAndSet(false, true)) {
            GlobalScope.launch(TaskDispatchers.backgroundDispatcher()) {
                try {
                    // The library has to be loaded before any MdidSdkHelper call. Any Throwable,
                    // such as UnsatisfiedLinkError, is only logged, and init is not attempted
                    // again.
                    System.loadLibrary("msaoaidsec")
                    val certContent = readCertInfo()
                    if (initCertificate(certContent)) {
                        initSdk()
                    }
                } catch (e: Throwable) {
                    MDLog.printErrStackTrace("oaid", e)
                }
            }
        }
    }
}
