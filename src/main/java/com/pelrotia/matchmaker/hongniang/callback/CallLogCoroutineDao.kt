/*
 * Keeps recent audio/video call entries and log entries in the app's shared SQLite database
 * through two DAOs held in this singleton. Writes are fire-and-forget: each one launches on
 * ioScope and holds callLock or logLock, so the exists-check and the update-or-insert for one
 * table never interleave with another write to that table. getDatabase compares the app's current
 * database instance with the cached one, and close drops the DAOs when it changes, so initDaos has
 * to run before they are used again. Suspend queries switch to Dispatchers.IO, and the Java query
 * delivers its result on the main thread.
 */
package com.pelrotia.matchmaker.hongniang.callback

import android.database.sqlite.SQLiteDatabase
import com.cosmos.mdlog.MDLog
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.db.dao.LatelyCallDao
import com.pelrotia.matchmaker.hongniang.db.dao.LogInfoDao
import com.pelrotia.matchmaker.hongniang.im.beans.LatelyCallBean
import com.pelrotia.matchmaker.hongniang.im.beans.LogInfoBean
import com.pelrotia.matchmaker.hongniang.im.beans.Session
import com.pelrotia.matchmaker.util.StringUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 音视频通话列表数据库操作 协程版本
 */
object CallLogCoroutineDao {

    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines in the same
     * scope.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    //对临近通话的操作需要同步
    private val callLock = Any()
    private val logLock = Any()

    /**
     * Read once when the object is created; getDatabase compares it by reference with the app's
     * current instance.
     */
    private var database: SQLiteDatabase? = HiGameKit.getApp().sqliteInstance
    private var callDao: LatelyCallDao? = null
    private var logInfoDao: LogInfoDao? = null

    init {
        if (getDatabase() != null) {
            callDao = LatelyCallDao(database!!)
            logInfoDao = LogInfoDao(database!!)
        }
    }

    /**
     * When the instance changes, close clears both DAOs, so callers must rebuild them through
     * initDaos rather than rely on the init block.
     */
    private fun getDatabase(): SQLiteDatabase? {
        val current = HiGameKit.getApp().sqliteInstance
        if (current !== database) {
            close()
            database = current
        }
        return database
    }

    /**
     * 添加会话
     */
    fun addCallSession(bean: LatelyCallBean?) {
        if (bean == null || StringUtils2.isNullOrEmpty(bean.callId)) return
        // Adding or updating a session always leaves it marked as not blocked.
        bean.isBlock = 0
        MDLog.i("match_maker_coroutine", "addCallSes")
        ioScope.launch {
            synchronized(callLock) {
                initDaos()
                callDao?.apply {
                    // The bean belongs to the caller and the coroutine runs later, so its callId
                    // is checked again inside the lock.
                    if (StringUtils2.isNullOrEmpty(bean.callId)) {
                        return@launch
                    }
                    val whereField = arrayOf("callid")
                    val whereArgs = arrayOf(bean.callId)

                    // This is an upsert keyed on callid. The lock makes the check and the write
                    // one step for every caller of this object.
                    if (existsWhere(whereField, whereArgs)) {
                        updateByCallId(bean)
                    } else {
                        insertWithRetry(bean)
                    }
                }
            }
        }
    }

    /**
     * Because the callId comes from Session.getSessionID("msg", uid), repeated calls for one uid
     * update a single row with a new timestamp instead of adding rows.
     */
    fun addCall(uid: String?, name: String?, avatar: String?, sex: String?, type: String, content: String) {
        if (uid.isNullOrEmpty()) return
        addCallSession(LatelyCallBean().also {
            it.callId = Session.getSessionID("msg", uid); it.fromId = uid; it.name = name; it.avatar = avatar; it.sex = sex
            it.msgCallType = type; it.content = content; it.timestamp = System.currentTimeMillis()
        })
    }

    /**
     * 添加log日志
     */
    fun addLogInfo(bean: LogInfoBean?) {
        if (bean == null || StringUtils2.isNullOrEmpty(bean.logId)) return
        ioScope.launch {
            synchronized(logLock) {
                // initDaos is not called here, so if logInfoDao is null (for example after close),
                // the log is dropped without notice.
                logInfoDao?.apply {
                    if (StringUtils2.isNullOrEmpty(bean.logId)) {
                        return@launch
                    }
                    val whereField = arrayOf("logid")
                    val whereArgs = arrayOf(bean.logId)

                    if (existsWhere(whereField, whereArgs)) {
                        updateByLogId(bean)
                    } else {
                        insertWithRetry(bean)
                    }
                }
            }
        }

    }

    /**
     * 删除log日志
     */
    fun cleanLogInfoBefore() {
        ioScope.launch {
            synchronized(logLock) {
                MDLog.i("match_maker_coroutine", "IO 协程 cleanLogInfoBefore")
                logInfoDao?.apply {
                    cleanOldLogs()
                }
            }
        }
    }

    /**
     * 删除单个callid通话详情
     */
    fun delLatelyCall(callId: String?) {
        // Only null is rejected; an empty id still reaches deleteByCallId.
        if (callId == null) return
        ioScope.launch {
            synchronized(callLock) {
                val bean = LatelyCallBean().apply {
                    this.callId = callId
                }
                callDao?.apply {
                    deleteByCallId(bean)
                }
            }
        }
    }

    /**
     * 批量删除callid通话详情
     */
    fun delLatelyCallInBatches(list: MutableList<String>?) {
        if (list == null) return
        ioScope.launch {
            synchronized(callLock) {
                callDao?.apply {
                    deleteByIds("callid", list)
                }
            }
        }
    }

    /**
     * Only the references are cleared; the SQLiteDatabase itself is not closed here.
     */
    fun close() {
        callDao = null
        logInfoDao = null
        database = null
    }

    /**
     * 初始化DAO
     */
    fun initDaos() {
        // Existing DAOs are kept, and only missing ones are built from the current database.
        if (getDatabase() == null) return
        if (callDao == null) {
            callDao = LatelyCallDao(database!!)
        }
        if (logInfoDao == null) {
            logInfoDao = LogInfoDao(database!!)
        }
    }

    /**
     * 查询所有临近通话,挂起函数
     */
    suspend fun queryAllLatelyCalls(): List<LatelyCallBean>? {
        return withContext(Dispatchers.IO) {
            initDaos()
            callDao?.recentUnblocked
        }
    }

    fun queryAllLatelyCallsForJava(callBack: CallBack) {
        // The launch runs on the main thread, and only the DAO read moves to IO. It takes no lock
        // and does not call initDaos, so the callback receives null while callDao is null.
        mainScope.launch {
            MDLog.i("match_maker_coroutine", "主协程 queryAllLatelyCallsForJava")
            val list = withContext(Dispatchers.IO) {
                MDLog.i("match_maker_coroutine", "IO 协程 queryAllLatelyCallsForJava")
                callDao?.findAll3()
            }
            callBack.onSuccess(list)
        }
    }

    suspend fun queryAllLogInfo(type: String): List<LogInfoBean>? {
        return withContext(Dispatchers.IO) {
            // Holding logLock blocks an IO thread until any pending log write finishes.
            synchronized(logLock) {
                logInfoDao?.findUnuploadedByType(type)
            }
        }
    }

    /**
     * 更新本地的info
     */
    suspend fun updateLogInfo(list: List<LogInfoBean>) {
        withContext(Dispatchers.IO) {
            synchronized(logLock) {
                logInfoDao?.markUploaded(list)
            }
        }
    }

    interface CallBack {
        /**
         * The list is typed Any?, so Java callers must cast it themselves.
         */
        fun onSuccess(list: Any?)
    }

    /**
     * 更新会话当前是否在小黑屋内
     */
    fun updateSessionIsBlock(callId: String?, isBlock: Int) {
        // The isBlock value is passed to setBlocked unchanged, without any range check.
        if (callId == null) return
        ioScope.launch {
            synchronized(callLock) {
                callDao?.apply {
                    setBlocked(callId, isBlock)
                }
            }
        }
    }
}
