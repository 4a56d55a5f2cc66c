/*
 * Stores recent-call entries as rows keyed by callid and converts them in both directions.
 * toContentValues turns a LatelyCallBean into a column map for the insert and update helpers.
 * fillBean copies a cursor row back into a bean for createEntity and fillEntity. Callers add rows
 * through insertWithRetry and rewrite or delete them by callid. setBlocked changes a row's block
 * state, and reads return either rows ordered by callid or the unblocked rows of the last 30 days,
 * newest first.
 */
package com.pelrotia.matchmaker.hongniang.db.dao

import android.database.Cursor
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteFullException
import android.database.sqlite.SQLiteReadOnlyDatabaseException
import com.pelrotia.matchmaker.hongniang.db.DbOpenHelper
import com.pelrotia.matchmaker.hongniang.im.beans.LatelyCallBean
import com.pelrotia.matchmaker.util.DateFormatUtil
import com.pelrotia.matchmaker.util.StringUtils2

class LatelyCallDao(db: SQLiteDatabase) :
    BaseDao<LatelyCallBean, String>(db, DbOpenHelper.latelyCallListTable, "callid") {
    /**
     * Builds the column-to-value map used by insertWithRetry and updateByCallId. Its keys are the
     * same column names fillBean reads back. A null bean yields an empty map rather than an error.
     */
    private fun toContentValues(latelyCallBean: LatelyCallBean?): Map<String, Any?> {
        val contentValues: MutableMap<String, Any?> = HashMap()
        if (latelyCallBean != null) {
            contentValues["callid"] = latelyCallBean.callId
            contentValues["fromid"] = latelyCallBean.fromId
            contentValues["msgid"] = latelyCallBean.msgId
            contentValues["is_reply"] = latelyCallBean.isReply
            contentValues["name"] = latelyCallBean.name
            contentValues["sex"] = latelyCallBean.sex
            contentValues["avatar"] = latelyCallBean.avatar
            contentValues["content"] = latelyCallBean.content
            contentValues["timestamp"] = latelyCallBean.timestamp
            contentValues["unreadcount"] = latelyCallBean.unreadCount
            contentValues["msgtablename"] = latelyCallBean.msgTableName
            contentValues["display_type"] = latelyCallBean.displayType
            contentValues["msg_call_type"] = latelyCallBean.msgCallType
            contentValues["isBlock"] = latelyCallBean.isBlock
            contentValues["ext"] = latelyCallBean.ext
            contentValues["msg_is_read"] = latelyCallBean.msgIsRead
        }
        return contentValues
    }

    override fun onInsert(entity: LatelyCallBean?) {
        deleteByCallId(entity)
    }

    override fun onUpdate(entity: LatelyCallBean?) {
        updateByCallId(entity)
    }

    /**
     * Creates a fresh bean for each row and fills it from the cursor's current position;
     * createEntity delegates here.
     */
    protected fun fromCursor(cursor: Cursor?): LatelyCallBean {
        val latelyCallBean = LatelyCallBean()
        fillBean(latelyCallBean, cursor)
        return latelyCallBean
    }

    override fun onDelete(entity: LatelyCallBean?) {
        insertWithRetry(entity as LatelyCallBean)
    }

    protected fun fillBean(bean: LatelyCallBean, cursor: Cursor?) {
        bean.callId = getString2(cursor, "callid")
        bean.fromId = getString2(cursor, "fromid")
        bean.msgId = getString2(cursor, "msgid")
        bean.name = getString2(cursor, "name")
        bean.sex = getString2(cursor, "sex")
        bean.avatar = getString2(cursor, "avatar")
        bean.content = getString2(cursor, "content")
        // timestamp is read as text and parsed, so an empty value becomes 0L. Text that is not a
        // whole number makes toLong throw NumberFormatException.
        if (StringUtils2.isNotEmpty(getString2(cursor, "timestamp"))) {
            bean.timestamp = getString2(cursor, "timestamp").toLong()
        } else {
            bean.timestamp = 0L
        }
        bean.msgTableName = getString2(cursor, "msgtablename")
        bean.isReply = getString2(cursor, "is_reply")
        // These three columns are read as integers, unlike the text reads around them.
        bean.unreadCount = getInt(cursor, "unreadcount")
        bean.isBlock = getInt(cursor, "isBlock")
        bean.msgIsRead = getInt(cursor, "msg_is_read")
        bean.displayType = getString2(cursor, "display_type")
        bean.msgCallType = getString2(cursor, "msg_call_type")
        bean.ext = getString2(cursor, "ext")
    }

    /**
     * Removes every row whose callid equals the bean's; a null bean does nothing.
     */
    fun deleteByCallId(latelyCallBean: LatelyCallBean?) {
        if (latelyCallBean != null) {
            deleteWhereAll(arrayOf("callid"), arrayOf<Any>(latelyCallBean.callId))
        }
    }

    // Retries up to three times; constraint, disk-full and read-only errors are rethrown at once.
    fun insertWithRetry(latelyCallBean: LatelyCallBean) {
        // i counts failures outside the three rethrown types. Each failure loops back and rebuilds
        // the map, and the third one is rethrown, so at most three insert attempts run. Example:
        // two failures followed by a success return normally with i = 2.
        var i = 0
        while (true) {
            try {
                insertMap(toContentValues(latelyCallBean))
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

    /**
     * Passes empty condition arrays and orders by callid; false is forwarded as the ordering flag.
     */
    fun findAll3(): List<LatelyCallBean>? {
        return findAllWhereOrdered(arrayOfNulls(0), arrayOfNulls(0), "callid", false)
    }

    /**
     * The value is recomputed on every read. The cutoff is now minus 30 days from
     * DateFormatUtil.minusDays. The ORDER BY clause travels inside the selection text, so the
     * newest rows come first.
     */
    val recentUnblocked: List<LatelyCallBean>?
        get() {
            val since =
                DateFormatUtil.minusDays(System.currentTimeMillis(), 30)
            val sb = StringBuilder()
            // Rows with a null isBlock count as unblocked, along with those holding 0; any other
            // value is filtered out.
            sb.append("(isBlock is null or isBlock = 0) AND timestamp > ")
            sb.append(since)
            sb.append(" ORDER BY timestamp DESC")
            val selection = sb.toString()
            val list: List<LatelyCallBean>? = findWhereRaw(selection, arrayOfNulls(0))
            return list
        }

    override fun createEntity(cursor: Cursor): LatelyCallBean {
        return fromCursor(cursor)
    }

    /**
     * Writes every mapped column, including callid with its own value, to rows whose callid
     * matches; a null bean does nothing.
     */
    fun updateByCallId(latelyCallBean: LatelyCallBean?) {
        if (latelyCallBean != null) {
            updateWithMap(
                toContentValues(latelyCallBean),
                arrayOf("callid"),
                arrayOf<Any>(latelyCallBean.callId)
            )
        }
    }

    /**
     * Casting a null entity to LatelyCallBean throws, so callers must pass a bean.
     */
    override fun fillEntity(entity: LatelyCallBean?, cursor: Cursor?) {
        fillBean(entity as LatelyCallBean, cursor)
    }

    /**
     * Sets isBlock to blocked and resets unreadcount to 0 in one update of the row keyed by
     * callId, the key column this DAO was built with. A null callId does nothing.
     */
    fun setBlocked(callId: String?, blocked: Int) {
        if (callId != null) {
            updateByIdFields(
                arrayOf("isBlock", "unreadcount"),
                arrayOf(
                    blocked,
                    0
                ),
                callId
            )
        }
    }
}
