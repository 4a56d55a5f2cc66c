/*
 * Keeps log entries in a table keyed by logid and converts them in both directions.
 * toContentValues writes a LogInfoBean's fields as columns, storing ext under extra1. fillBean
 * reads a row back, parsing timestamp and is_upload from text. Upload bookkeeping runs in two
 * steps: findUnuploadedByType fetches at most 20 entries of one type still marked '0', then
 * markUploaded flags the given entries '1' in a single UPDATE. cleanOldLogs trims the table and
 * uses deleteBatch to remove matched rows ten at a time.
 */
package com.pelrotia.matchmaker.hongniang.db.dao

import android.database.Cursor
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteFullException
import android.database.sqlite.SQLiteReadOnlyDatabaseException
import com.cosmos.mdlog.MDLog
import com.pelrotia.matchmaker.GameApplication
import com.pelrotia.matchmaker.hongniang.db.DbOpenHelper
import com.pelrotia.matchmaker.hongniang.im.beans.LogInfoBean
import com.pelrotia.matchmaker.util.DateFormatUtil
import com.pelrotia.matchmaker.util.MULog
import com.pelrotia.matchmaker.util.SpUtil
import com.pelrotia.matchmaker.util.StringUtils2

class LogInfoDao(db: SQLiteDatabase) :
    BaseDao<LogInfoBean, String>(db, DbOpenHelper.logInfoListTable, "logid") {
    /**
     * Column map shared by inserts and updates. ext goes to extra1, the column fillBean reads it
     * from. A null bean yields an empty map.
     */
    private fun toContentValues(logInfoBean: LogInfoBean?): Map<String, Any?> {
        val contentValues: MutableMap<String, Any?> = HashMap()
        if (logInfoBean != null) {
            contentValues["logid"] = logInfoBean.logId
            contentValues["type"] = logInfoBean.type
            contentValues["content"] = logInfoBean.content
            contentValues["timestamp"] = logInfoBean.timestamp
            contentValues["is_upload"] = logInfoBean.isUpload
            contentValues["extra1"] = logInfoBean.ext
        }
        return contentValues
    }

    // Deletes the entries of list in [start, end) with a single statement.
    private fun deleteBatch(list: List<LogInfoBean?>?, start: Int, end: Int) {
        // Any exception while building or running the statement is logged under imCost and
        // swallowed, so cleanOldLogs moves on to its next page.
        try {
            // A null or empty list returns before any SQL runs.
            if (list == null) {
                return
            } else if (list.size == 0) {
                return
            } else {
                var index = start
                var where = ""
                // Builds an OR chain of logid matches over [start, end), skipping null beans and
                // empty ids. Example: ids a, null, c over [0, 3) give logid='a' or logid='c'. " or
                // " follows a because next (1) < 3, and nothing follows c because next is 3.
                while (index < end) {
                    val next = index + 1
                    val logInfoBean = list[index]
                    if (logInfoBean != null && StringUtils2.isNotEmpty(logInfoBean.logId)) {
                        val sb = StringBuilder()
                        sb.append(where)
                        sb.append("logid='")
                        sb.append(logInfoBean.logId)
                        sb.append("'")
                        where = sb.toString()
                        if (next < end) {
                            val orBuilder = StringBuilder()
                            orBuilder.append(where)
                            orBuilder.append(" or ")
                            where = orBuilder.toString()
                        }
                    }
                    index = next
                }
                where = where.removeSuffix(" or ")
                // If every entry was skipped, where stays empty and no DELETE runs. The same holds
                // for an empty range such as [30, 30).
                val hasCondition: Boolean = where.length > 0
                if (hasCondition) {
                    // The same statement text is logged before it is executed.
                    val logBuilder = StringBuilder()
                    logBuilder.append("DELETE FROM ")
                    logBuilder.append(this.tableName)
                    logBuilder.append(" WHERE ")
                    logBuilder.append(where)
                    MDLog.i("imCost", logBuilder.toString())
                    val sqlBuilder = StringBuilder()
                    sqlBuilder.append("DELETE FROM ")
                    sqlBuilder.append(this.tableName)
                    sqlBuilder.append(" WHERE ")
                    sqlBuilder.append(where)
                    execSql(sqlBuilder.toString())
                }
            }
        } catch (e: Exception) {
            val sb = StringBuilder()
            sb.append("deleteLogByPage erro ")
            sb.append(e.cause)
            MULog.logImMessage("---------->", sb.toString(), "imCost", true)
            e.printStackTrace()
            return
        }
    }

    override fun onInsert(entity: LogInfoBean?) {
        deleteByLogId(entity)
    }

    override fun onUpdate(entity: LogInfoBean?) {
        updateByLogId(entity)
    }

    protected fun fromCursor(cursor: Cursor?): LogInfoBean {
        val logInfoBean = LogInfoBean()
        fillBean(logInfoBean, cursor)
        return logInfoBean
    }

    override fun onDelete(entity: LogInfoBean?) {
        insertWithRetry(entity as LogInfoBean)
    }

    /**
     * timestamp and is_upload are read as text and parsed, and an empty value becomes 0.
     * Non-numeric text makes toLong or toInt throw.
     */
    protected fun fillBean(bean: LogInfoBean, cursor: Cursor?) {
        bean.logId = getString2(cursor, "logid")
        bean.type = getString2(cursor, "type")
        bean.content = getString2(cursor, "content")
        if (StringUtils2.isNotEmpty(getString2(cursor, "timestamp"))) {
            bean.timestamp = getString2(cursor, "timestamp").toLong()
        } else {
            bean.timestamp = 0L
        }
        if (StringUtils2.isNotEmpty(getString2(cursor, "is_upload"))) {
            bean.isUpload = getString2(cursor, "is_upload").toInt()
        } else {
            bean.isUpload = 0
        }
        bean.ext = getString2(cursor, "extra1")
    }

    // On first run wipes the whole table; afterwards deletes logs older than three days in pages of ten.
    fun cleanOldLogs() {
        // Failures anywhere in the cleanup are logged and swallowed, so a caller never sees them.
        try {
            // The has_clean_log_data flag defaults to false. The first call deletes every row with
            // an unconditioned DELETE, records the flag and returns. The age-based pass runs only
            // on later calls.
            if (!SpUtil.getBoolean(GameApplication.getContext(), "has_clean_log_data", false)) {
                val sb = StringBuilder()
                sb.append("DELETE FROM ")
                sb.append(this.tableName)
                execSql(sb.toString())
                SpUtil.putBoolean3(GameApplication.getContext(), "has_clean_log_data", true)
                return
            }
            // Rows whose timestamp is below now minus three days, as computed by
            // DateFormatUtil.minusDays, are selected for deletion.
            val before =
                DateFormatUtil.minusDays(System.currentTimeMillis(), 3)
            val selectionBuilder = StringBuilder()
            selectionBuilder.append("timestamp < ")
            selectionBuilder.append(before)
            val selection = selectionBuilder.toString()
            val logs: List<LogInfoBean?> = findWhereRaw(selection, arrayOfNulls(0))
            // More than ten rows are deleted in pages of ten, ending with a partial page. Example:
            // 25 rows give pageCount 2 and ranges [0,10), [10,20), [20,25). 30 rows give pageCount
            // 3 and a last range [30,30) that deletes nothing.
            if (logs.size > 10) {
                val pageCount = logs.size / 10
                var i = 0
                if (pageCount < 0) {
                    return
                }
                while (true) {
                    deleteBatch(
                        logs,
                        i * 10,
                        if (i == pageCount) {
                            logs.size
                        } else {
                            (i + 1) * 10
                        }
                    )
                    // The page where i equals pageCount is the last one, so the loop stops after
                    // handling it.
                    if (i == pageCount) {
                        break
                    }
                    i++
                }
            } else {
                // Ten rows or fewer go in one batch; an empty result reaches deleteBatch's
                // empty-list return.
                deleteBatch(logs, 0, logs.size)
            }
        } catch (e: Exception) {
            val sb = StringBuilder()
            sb.append("cleanLog erro ")
            sb.append(e.cause)
            MULog.logImMessage("---------->", sb.toString(), "imCost", true)
            e.printStackTrace()
            return
        }
    }

    /**
     * Removes every row whose logid equals the bean's; a null bean does nothing.
     */
    fun deleteByLogId(logInfoBean: LogInfoBean?) {
        if (logInfoBean != null) {
            deleteWhereAll(arrayOf("logid"), arrayOf<Any>(logInfoBean.logId))
        }
    }

    // Retries up to three times; constraint, disk-full and read-only errors are rethrown at once.
    fun insertWithRetry(logInfoBean: LogInfoBean) {
        // Counts failures the same way as LatelyCallDao.insertWithRetry. The third failure outside
        // the rethrown types is thrown, so at most three inserts are tried.
        var i = 0
        while (true) {
            try {
                insertMap(toContentValues(logInfoBean))
                break
            } catch (e: SQLiteConstraintException) {
                throw e
            } catch (e: SQLiteFullException) {
                throw e
            } catch (e: SQLiteReadOnlyDatabaseException) {
                throw e
            } catch (e: Exception) {
                i++
                if (i == 3) {
                    throw e
                }
            }
        }
    }

    override fun createEntity(cursor: Cursor): LogInfoBean {
        return fromCursor(cursor)
    }

    /**
     * msgType is placed inside quotes in the raw selection. is_upload is compared with the text
     * '0', matching the '1' that markUploaded writes. limit 20 caps the result, and with no ORDER
     * BY, SQLite decides which 20 rows come back.
     */
    fun findUnuploadedByType(msgType: String): List<LogInfoBean>? {
        val sb = StringBuilder()
        sb.append("type = '")
        sb.append(msgType)
        sb.append("' AND is_upload = '0' limit 20")
        val selection = sb.toString()
        val list: List<LogInfoBean>? = findWhereRaw(selection, arrayOfNulls(0))
        return list
    }

    /**
     * A null entity makes the cast throw.
     */
    override fun fillEntity(entity: LogInfoBean?, cursor: Cursor?) {
        fillBean(entity as LogInfoBean, cursor)
    }

    /**
     * Rewrites every mapped column of rows whose logid matches; a null bean does nothing.
     */
    fun updateByLogId(logInfoBean: LogInfoBean?) {
        if (logInfoBean != null) {
            val updateMap = toContentValues(logInfoBean)
            val keys = arrayOf("logid")
            val values = arrayOf<Any>(logInfoBean.logId)
            updateWithMap(updateMap, keys, values)
        }
    }

    /**
     * Builds the same OR chain as deleteBatch over the whole list and sets is_upload to '1' in one
     * UPDATE. Null beans and empty ids are skipped, and if none remain no statement runs. Unlike
     * deleteBatch, this method has no try block, so execSql failures reach the caller.
     */
    fun markUploaded(logInfos: List<LogInfoBean?>) {
        val size = logInfos.size
        var where = ""
        var i = 0
        while (i < size) {
            val next = i + 1
            val logInfoBean = logInfos[i]
            if (logInfoBean != null && StringUtils2.isNotEmpty(logInfoBean.logId)) {
                val sb = StringBuilder()
                sb.append(where)
                sb.append("logid='")
                sb.append(logInfoBean.logId)
                sb.append("'")
                where = sb.toString()
                if (next < logInfos.size) {
                    val orBuilder = StringBuilder()
                    orBuilder.append(where)
                    orBuilder.append(" or ")
                    where = orBuilder.toString()
                }
            }
            i = next
        }
        where = where.removeSuffix(" or ")
        val hasCondition: Boolean = where.length > 0
        if (hasCondition) {
            val sqlBuilder = StringBuilder()
            sqlBuilder.append("UPDATE ")
            sqlBuilder.append(this.tableName)
            sqlBuilder.append(" SET is_upload = '1' WHERE ")
            sqlBuilder.append(where)
            execSql(sqlBuilder.toString())
        }
    }
}
