/*
 * Reads memory figures for this process and the device, plus a CPU rate, with each call
 * independent. Methods that need ActivityManager return -1, or false, when the service is
 * unavailable. Memory sizes come back in KiB.
 */
package com.pelrotia.matchmaker.util.statics

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Process

object DeviceInfo {

    fun isAvailable(activity: Activity?): Boolean = activity != null && !activity.isFinishing

    fun getCpuRate(context: Context): Float = try {
        // Any exception from the recorder is reported as -1.
        PerformanceRecorder.getInstance(context).cpuRate
    } catch (e: Exception) {
        -1f
    }

    fun getState(): Long {
        val runtime = Runtime.getRuntime()
        // Used Java heap: allocated minus free, divided by 1024.
        return (runtime.totalMemory() - runtime.freeMemory()) / 1024
    }

    fun getContent(context: Context): Int {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return -1
        val info = manager.getProcessMemoryInfo(intArrayOf(Process.myPid()))
        // totalPss of this process is already in kB; an empty result gives -1.
        return if (info.isNotEmpty()) info[0].totalPss else -1
    }

    fun getTo(context: Context): Long {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return -1
        val memoryInfo = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(memoryInfo)
        // Available system memory, from bytes to KiB.
        return memoryInfo.availMem / 1024
    }

    fun getReason(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val memoryInfo = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(memoryInfo)
        // The system's low-memory flag from the same MemoryInfo query.
        return memoryInfo.lowMemory
    }
}
