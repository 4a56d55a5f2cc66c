/*
 * Central store for statistics events. It holds the database helper, three DAOs, pending in-memory
 * state and a coroutine scope on one dedicated thread. init must run first: it creates the helper,
 * the DAOs, a fresh channel and scope, then starts cleanup and a consumer that drains the channel
 * in batches. submit, flush and flushPending only launch on that scope, so they do nothing before
 * init or after release.
 */
package com.talvetra.mmstatistics.datastore

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.talvetra.mmstatistics.datastore.bean.LongTermRecordDao
import com.talvetra.mmstatistics.datastore.bean.Record
import com.talvetra.mmstatistics.datastore.bean.RecordDao
import com.talvetra.mmstatistics.datastore.bean.RecordInfoDao
import com.talvetra.mmstatistics.event.EventDefinitions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

object EventDataStore {

    var helper: SQLiteOpenHelper? = null

    val database: SQLiteDatabase
        get() = WRITABLE_DATABASE_PROVIDER()

    lateinit var recordDao: RecordDao
    lateinit var recordInfoDao: RecordInfoDao
    lateinit var longTermRecordDao: LongTermRecordDao

    val pendingKeys = HashMap<String, Boolean>()
    val pendingEvents = ArrayList<Record>()

    var channel = Channel<WriteAction>(Channel.UNLIMITED)

    /**
     * Passed to the auto-upload loop only when flush starts it, so a later change does not reach a
     * loop already running.
     */
    var expireTime: Long = 600
        private set

    /**
     * Every coroutine in the scope runs on this one thread, so none run in parallel. release does
     * not shut the thread down, so a later init reuses it.
     */
    private val dispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor { Thread(it, "event-data-store") }.asCoroutineDispatcher()
    private var scope: CoroutineScope? = null
    private var uploadLoop: Job? = null

    fun dispatcher(): CoroutineDispatcher = dispatcher

    fun init(context: Context) {
        helper = object : SQLiteOpenHelper(context.applicationContext, "mmstatistics.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        recordDao = RECORD_DAO_PROVIDER()
        recordInfoDao = RECORD_INFO_DAO_PROVIDER()
        longTermRecordDao = LONG_TERM_RECORD_DAO_PROVIDER()
        channel = Channel(Channel.UNLIMITED)
        val newScope = CoroutineScope(SupervisorJob() + dispatcher)
        scope = newScope
        newScope.launch { cleanupOldRecordsCoroutine() }
        newScope.launch {
            val batch = ArrayList<WriteAction>()
            // Actions queued together form one batch. With three waiting, the first two are held,
            // and the batch of three goes out once the channel is found empty.
            for (action in channel) {
                batch.add(action)
                if (channel.isEmpty) {
                    processBatchCoroutine(batch)
                    batch.clear()
                }
            }
        }
    }

    fun release() {
        scope?.let { it.coroutineContext[Job]?.cancel() }
        scope = null
        uploadLoop = null
        channel.close()
        helper?.close()
        helper = null
        pendingKeys.clear()
        pendingEvents.clear()
    }

    fun setExpireTime(seconds: Long) {
        expireTime = seconds
    }

    fun submit(event: EventDefinitions) {
        scope?.launch { submitEventCoroutine(event) }
    }

    fun pause() {
        uploadLoop?.cancel()
        uploadLoop = null
    }

    fun flush() {
        val current = scope ?: return
        current.launch { submitUploadCoroutine() }
        // Each flush queues one upload, but only one auto-upload loop runs until pause cancels it.
        if (uploadLoop == null) {
            uploadLoop = current.launch { autoUploadLoopCoroutine(this, expireTime) }
        }
    }

    fun flushPending() {
        scope?.launch { flushPendingEventsCoroutine() }
    }

    fun notifyUpload(count: Int) {
        // Runs on the caller's thread. E.g. with last uploaded id 10 and pending ids up to 14, it
        // loads rows after 14. With nothing pending it loads after 10, and when getLongInfo gives
        // null it loads after -1, which is every row.
        val uploaded = recordInfoDao.getLongInfo("KEY_LAST_UPLOAD_ID") ?: -1
        val known = pendingEvents.mapNotNull { it.id }.maxOrNull() ?: uploaded
        pendingEvents.addAll(recordDao.loadAfter(maxOf(known, uploaded)))
        if (pendingEvents.size >= count) {
            flushPending()
        }
    }

    fun uploadBatch(records: List<Record>) {
        // An empty list, or one without ids, changes nothing.
        val lastId = records.mapNotNull { it.id }.maxOrNull() ?: return
        recordInfoDao.saveInfo("KEY_LAST_UPLOAD_ID", lastId)
        records.forEach { pendingKeys.remove(it.key) }
        cleanupOldRecordsCoroutine()
    }
}
