/*
 * Holds one replaceable oaid reporter that Java code reaches statically; the default reporter only
 * logs. Passing null to setReporter restores that default, so reporterProvider never returns null.
 * Volatile makes a new reporter visible across threads.
 */
package com.talvetra.momo.util

import com.cosmos.mdlog.MDLog

object OaidReportHelper {

    interface OaidReporter {
        fun onOaidObtained()

        fun reportInitError(errCode: Int)
    }

    private val logReporter = object : OaidReporter {
        override fun onOaidObtained() {
            MDLog.i("oaid", "oaid obtained")
        }

        override fun reportInitError(errCode: Int) {
            MDLog.i("oaid", "init error:$errCode")
        }
    }

    @Volatile
    private var reporter: OaidReporter = logReporter

    @JvmStatic
    fun setReporter(reporter: OaidReporter?) {
        this.reporter = reporter ?: logReporter
    }

    @JvmStatic
    fun reporterProvider(): OaidReporter = reporter
}
