/*
 * Maps InteractBean records to and from rows of the interaction-list table, keyed by _id, on top
 * of the generic BaseDao helpers. Writes go through toContentValues, which builds a
 * column-to-value map. Reads come back through fillBean, which BaseDao reaches through
 * createEntity and fillEntity. The update, delete and paging methods pass their _id conditions to
 * BaseDao as parallel column and value arrays.
 */
package com.pelrotia.matchmaker.hongniang.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;

import com.pelrotia.matchmaker.hongniang.db.DbOpenHelper;
import com.pelrotia.matchmaker.hongniang.im.beans.InteractBean;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InteractDao extends BaseDao {

    public InteractDao(SQLiteDatabase db) {
        super(db, DbOpenHelper.interactListTable, "_id");
    }

    /**
     * Map keys must equal the table's column names. _id is never put in the map, so it is never
     * written from the bean, and updateBean selects the row by _id instead.
     */
    private Map<String, Object> toContentValues(InteractBean bean) {
        Map<String, Object> cv = new HashMap<>();
        cv.put("avatarURL", bean.avatarURL);
        cv.put("uid", bean.uid);
        cv.put("nickName", bean.nickName);
        cv.put("sex", bean.sex);
        cv.put("interactedType", bean.interactedType);
        cv.put("interactedDes", bean.interactedDes);
        cv.put("newsType", bean.newsType);
        cv.put("newsPosterURL", bean.newsPosterURL);
        cv.put("newsID", bean.newsID);
        cv.put("newsText", bean.newsText);
        cv.put("newsOwnerID", bean.newsOwnerID);
        cv.put("newsOwnerNickName", bean.newsOwnerNickName);
        cv.put("newsOwnerAvatar", bean.newsOwnerAvatar);
        cv.put("newsOwnerSex", bean.newsOwnerSex);
        cv.put("commentID", bean.commentID);
        cv.put("commentText", bean.commentText);
        cv.put("replyerID", bean.replyerID);
        cv.put("replyerNickName", bean.replyerNickName);
        cv.put("replyerAvatar", bean.replyerAvatar);
        cv.put("replyerSex", bean.replyerSex);
        // The long field timeStamp is stored under the lower-case column timestamp, which is where
        // fillBean reads it back.
        cv.put("timestamp", bean.timeStamp);
        cv.put("extra1", bean.extra1);
        cv.put("extra2", bean.extra2);
        cv.put("extra3", bean.extra3);
        cv.put("extra4", bean.extra4);
        cv.put("extra5", bean.extra5);
        return cv;
    }

    @Override
    public void onInsert(Object entity) {
        deleteBean((InteractBean) entity);

    }

    @Override
    public void onUpdate(Object entity) {
        updateBean((InteractBean) entity);

    }

    @Override
    public void onDelete(Object entity) {
        insertBean((InteractBean) entity);

    }

    @Override
    protected Object createEntity(Cursor cursor) {
        return cursorToBean(cursor);
    }

    @Override
    protected void fillEntity(Object entity, Cursor cursor) {

        fillBean((InteractBean) entity, cursor);

    }

    /**
     * Builds a new bean and fills it from the cursor's current row, so the cursor must already sit
     * on a row.
     */
    protected InteractBean cursorToBean(Cursor cursor) {
        InteractBean entity = new InteractBean();

        fillBean(entity, cursor);

        return entity;
    }

    /**
     * Reads each column by name, including _id, which toContentValues never writes, so beans
     * loaded here carry the row's own id.
     */
    protected void fillBean(InteractBean bean, Cursor cursor) {
        bean.id = getString2(cursor, "_id");
        bean.avatarURL = getString2(cursor, "avatarURL");
        bean.uid = getString2(cursor, "uid");
        bean.sex = getString2(cursor, "sex");
        bean.nickName = getString2(cursor, "nickName");
        bean.interactedType = getString2(cursor, "interactedType");
        bean.interactedDes = getString2(cursor, "interactedDes");
        bean.newsType = getString2(cursor, "newsType");
        bean.newsPosterURL = getString2(cursor, "newsPosterURL");
        // Long.parseLong throws NumberFormatException unless the value read is a whole number, so
        // every row read here needs a numeric timestamp; for example "1700000000000" parses and
        // "abc" throws.
        bean.timeStamp = Long.parseLong(getString2(cursor, "timestamp"));
        bean.newsID = getString2(cursor, "newsID");
        bean.newsText = getString2(cursor, "newsText");
        bean.newsOwnerID = getString2(cursor, "newsOwnerID");
        bean.newsOwnerNickName = getString2(cursor, "newsOwnerNickName");
        bean.newsOwnerAvatar = getString2(cursor, "newsOwnerAvatar");
        bean.newsOwnerSex = getString2(cursor, "newsOwnerSex");
        bean.commentID = getString2(cursor, "commentID");
        bean.commentText = getString2(cursor, "commentText");
        bean.replyerID = getString2(cursor, "replyerID");
        bean.replyerNickName = getString2(cursor, "replyerNickName");
        bean.replyerAvatar = getString2(cursor, "replyerAvatar");
        bean.replyerSex = getString2(cursor, "replyerSex");

        bean.extra1 = getString2(cursor, "extra1");
        bean.extra2 = getString2(cursor, "extra2");
        bean.extra3 = getString2(cursor, "extra3");
        bean.extra4 = getString2(cursor, "extra4");
        bean.extra5 = getString2(cursor, "extra5");
    }

    // Inserts the bean, retrying up to three times on unexpected errors
    public void insertBean(InteractBean bean) {
        // Each pass tries one insert and breaks on success. Constraint, disk-full and read-only
        // errors are logged and rethrown at once without another pass. Any other exception is
        // logged and swallowed on passes 0 and 1, and on pass 2 i + 1 == 3 rethrows it.
        for (int i = 0; i < 3; i++) {
            try {
                // Logging happens only for a non-null bean with a non-empty nickName. A null bean
                // makes toContentValues throw NullPointerException, which lands in the generic
                // catch and is retried until the third pass rethrows it.
                if (bean == null || !StringUtils.isNotEmpty(bean.nickName)) {
                } else {
                    StatsReporter.logEventWithInner("interact", "db " + bean.nickName);
                }
                insertMap(toContentValues(bean));
                break;
            } catch (SQLiteConstraintException constraintException) {
                if (bean == null || !StringUtils.isNotEmpty(bean.nickName)) {
                } else {
                    StatsReporter.logEventWithInner("interact", "db " + constraintException + " " + bean.nickName);
                }
                throw constraintException;
            } catch (SQLiteFullException fullException) {
                if (bean == null || !StringUtils.isNotEmpty(bean.nickName)) {
                } else {
                    StatsReporter.logEventWithInner("interact", "db " + fullException + " " + bean.nickName);
                }
                throw fullException;
            } catch (SQLiteReadOnlyDatabaseException roe) {
                if (bean == null || !StringUtils.isNotEmpty(bean.nickName)) {
                } else {
                    StatsReporter.logEventWithInner("interact", "db " + roe + " " + bean.nickName);
                }
                throw roe;
            } catch (Exception e) {
                if (bean == null || !StringUtils.isNotEmpty(bean.nickName)) {
                } else {
                    StatsReporter.logEventWithInner("interact", "db " + e + " " + bean.nickName);
                }
                if (i + 1 == 3) {
                    throw e;
                }
            }
        }
    }

    public void updateBean(InteractBean bean) {
        // Rewrites every mapped column of the row whose _id equals bean.id; bean.id must already
        // be set, as it is for beans loaded through fillBean.
        updateWithMap(toContentValues(bean), new String[]{"_id"}, new Object[]{bean.id});
    }

    public void deleteBean(InteractBean bean) {
        // Removes the rows whose _id equals bean.id.
        deleteWhereAll(new String[]{"_id"}, new Object[]{bean.id});
    }

    public List<InteractBean> findAllBeans() {
        return findAll();
    }

    public void deleteById(String id) {
        deleteWhereAll(new String[]{"_id"}, new Object[]{id});
    }

    public InteractBean findBeanById(String id) {
        return (InteractBean) findById(id);
    }

    /**
     * A start of -1 asks for the first page with no condition, offset 0 and at most personNum
     * rows, sorted on _id. Any other start is taken as an _id and only rows with a smaller _id are
     * returned. For example, start 120 with personNum 20 asks for up to 20 rows with _id < 120.
     */
    public List<InteractBean> findPage(int start, int personNum) {
        if (start == -1) {
            return findPageWhere(new String[]{}, new String[]{}, new String[]{}, "_id", false, 0, personNum);
        } else {
            return findWhereLimit(new String[]{"_id"}, new String[]{"<"}, new String[]{start + ""}, "_id", false, personNum);
        }
    }
}
