/*
 * Keeps app-wide statistics state and turns activity and fragment lifecycle callbacks into launch
 * events, page-view pause and resume calls, and session handling. start() hooks the lifecycle
 * callbacks into the Application and initialises EventDataStore, and stop() undoes that and resets
 * the counters. A shared started-activity count finds when the app enters the foreground and when
 * it goes to the background. Entering the foreground may rotate sessionId and submits a cold or
 * hot LaunchEvent on EventDataStore's dispatcher. Most entry points do nothing unless the manager
 * is started and sampled is true.
 */
package com.talvetra.mmstatistics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.talvetra.mmstatistics.datastore.EventDataStore
import com.talvetra.mmstatistics.event.EventCommonHeader
import com.talvetra.mmstatistics.event.EventRecords
import com.talvetra.mmstatistics.event.LaunchEvent
import com.talvetra.mmstatistics.event.PVEvent
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

object StatisticsManager {

    /**
     * 上报异常
     * [title] 标题
     * [desc] 附加信息
     */
    var report: (title: String, desc: String) -> Unit = { _: String, _: String -> }

    /**
     * 通过[report]上报异常
     */
    fun reportError(title: String, desc: String = "") {
        report(title, desc)
    }

    /*
    * 批量处理上报数量
     */
    var batchSize = 30
        set(value) {
            // Any value of zero or below falls back to 30, so 0 gives 30 and 5 stays 5.
            field = if (value <= 0) {
                30
            } else {
                value
            }
        }

    /**
     * 会话过期时间
     */
    var sessionTimeout: Long = 600
        set(value) {
            // Any value below 10 falls back to 600, so 9 gives 600. While stopped, only the field
            // is stored, and start() applies it later through applySessionTimeout().
            field = if (value < 10) {
                600
            } else {
                value
            }
            if (started) {
                EventDataStore.setExpireTime(field)
            }
        }

    /**
     * 事件过期时间
     */
    var eventTimeout: Long = 600
        set(value) {
            // Any value below 3 falls back to 600, so 2 gives 600 and 3 stays 3.
            field = if (value >= 3) {
                value
            } else {
                600
            }
            if (started) {
                EventDataStore.setExpireTime(field)
            }
        }


    /**
     * 直接取得[userId]
     */
    var userIdProvider: () -> String = { "" }

    /**
     * 直接获取版本号
     */
    var versionCodeProvider: () -> Int = { 0 }

    /**
     * 直接获取是否是新安装用户
     */
    var freshInstallProvider: () -> Boolean = { true }

    /**
     * 提供设备位置信息
     */
    var locationProvider: () -> Pair<Double, Double>? = { null }

    /**
     * 控制上报日志文件
     */
    var fileFilter: (File) -> Boolean = { false }

    /**
     * 提供一些额外的全局参数
     */
    var pageStackExtrasProvider: () -> Map<String, String>? = { null }

    /**
     * 是否用调试模式打印日志
     */
    var debugMode = false


    /**
     * 是否能统计当前该用户
     */
    var sampled = false


    /**
     * 合并所有[blocks]得到的事件参数
     */
    val eventParams by lazy {
        // This is computed once, on first access. Blocks added after that are never merged in.
        // With no blocks, the result is an empty EventRecords.
        var ep = EventRecords()
        blocks.asSequence().map { it.invoke() }.forEach {
            ep = ep.merge(it)
        }
        ep
    }

    var hook = EventCommonHeader()

    /**
     * 重新生成[sessionId]
     */
    fun regenerateSessionId() {
        sessionId = UUID.randomUUID().toString()
    }


    /*
    应用是否在后台
     */
    var inBackground = false

    /**
     * A value of 0 makes the gap on the first onAppEnter huge, so that first entry always gets a
     * fresh sessionId.
     */
    private var backgroundTime: Long = 0

    private var started = false
    var sessionId = UUID.randomUUID().toString()
    private val blocks = arrayListOf<() -> EventRecords>()

    /**
     * 向参数中添加一个[block]
     */
    fun addBlock(block: () -> EventRecords) = blocks.add(block)


    /**
     * 启动统计
     */
    fun start(application: Application) {
        // The guard stops the same callbacks from being registered twice on repeated calls.
        if (!started) {
            started = true
            EventDataStore.init(application)
            application.registerActivityLifecycleCallbacks(activityCallbacks)
            applySessionTimeout()
        }
    }

    /**
     * 停止统计
     */
    fun stop(application: Application) {
        if (started) {
            started = false
            EventDataStore.release()
            application.unregisterActivityLifecycleCallbacks(activityCallbacks)
            // These resets make the next start() count activities from zero and treat the first
            // entry as a cold launch.
            backgroundTime = 0
            activityCount.set(0)
            cold = true
        }
    }

    /**
     * 生效过期时间到统计组件
     */
    fun applySessionTimeout() {
        EventDataStore.setExpireTime(sessionTimeout)
    }


    private var launchJob: Job? = null
    private val activityCount = AtomicInteger(0)
    /**
     * This stays true until the first onAppEnter that gets past its guard, so it marks the next
     * launch as cold.
     */
    private var cold = true
    fun onAppEnter(launchAware: LaunchEvent.LaunchAware?) {
        // An early return here leaves cold unchanged, so a later sampled entry is still reported
        // as cold.
        if (!started || !sampled) {
            return
        }

        // The limit is 15 × 60 × 1000 = 900000 ms. A gap of 960000 ms rotates the session, and
        // 600000 ms keeps it. abs() also treats a clock that moved backwards as a gap.
        if (abs(System.currentTimeMillis() - backgroundTime) > 15 * 60 * 1000) {
            regenerateSessionId()
        }

        val source = launchAware?.launchSource() ?: LaunchEvent.Source.Other
        //手动恢复不能取消已有的启动统计
        if (source != LaunchEvent.Source.Manual) {
            launchJob?.cancel(null)
        }
        // The value is copied before cold is set to false below, because the coroutine may run
        // after that line.
        val isCold = cold
        launchJob =
            GlobalScope.async(EventDataStore.dispatcher()) {
                val launch = LaunchEvent.create(if (isCold) LaunchEvent.Type.Cold else LaunchEvent.Type.Hot)
                launch.setSource(source)
                launchAware?.launchParams()?.let { launch.addParams(it) }
                //如果是手动上传需要再等一会
                if (source == LaunchEvent.Source.Manual) {
                    delay(500)
                }
                launch.submit()
            }
        // Every later entry reports a hot launch until stop() resets this.
        cold = false
        inBackground = false
        applySessionTimeout()
    }

    fun onAppPause() {
        if (!started || !sampled) {
            return
        }
        EventDataStore.pause()
    }


    fun onAppResume() {
        if (!started || !sampled) {
            return
        }
        EventDataStore.flush()
    }

    private fun markBackground() {
        // The time is recorded even for unsampled users, so the session gap stays measurable if
        // sampled changes later.
        backgroundTime = System.currentTimeMillis()
        if (sampled) {
            EventDataStore.flush()
        }
        inBackground = true
    }

    private val fragmentCallbacks by lazy {
        // Fragment pause and resume are forwarded to PVEvent the same way activities are.
        object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPaused(fm: androidx.fragment.app.FragmentManager, f: Fragment) {
                PVEvent.onPause(f)
            }

            override fun onFragmentResumed(fm: androidx.fragment.app.FragmentManager, f: Fragment) {
                PVEvent.onResume(f)
            }
        }
    }

    private val activityCallbacks by lazy {
        object : Application.ActivityLifecycleCallbacks {
            /**
             * The true flag also covers nested child fragments. Activities that are not
             * AppCompatActivity get no fragment tracking.
             */
            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
                (activity as? AppCompatActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
                    fragmentCallbacks,
                    true
                )
            }

            override fun onActivityDestroyed(activity: Activity?) {
                (activity as? AppCompatActivity)?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(
                    fragmentCallbacks
                )
            }

            override fun onActivityPaused(activity: Activity?) {
                PVEvent.onPause(activity)
            }

            override fun onActivityResumed(activity: Activity?) {
                PVEvent.onResume(activity)
            }

            override fun onActivityStarted(activity: Activity?) {
                // Only the 0→1 step counts as entering the app. If A starts (count 1), this fires.
                // If B then starts (2) and A stops (1), neither entry nor background fires.
                if (activityCount.incrementAndGet() == 1) {
                    onAppEnter(activity as? LaunchEvent.LaunchAware)
                }
            }

            override fun onActivityStopped(activity: Activity?) {
                // Reaching 0 means no started activity is left, so the app is marked as in the
                // background.
                if (activityCount.decrementAndGet() == 0) {
                    markBackground()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
            }
        }
    }
}
