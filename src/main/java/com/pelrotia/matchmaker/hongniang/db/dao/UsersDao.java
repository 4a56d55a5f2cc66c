/*
 * Maps UsersBean objects to and from rows of the user list table, keyed by user_uid, using
 * BaseDao's map-based write helpers and cursor-based reads. toContentValues and fillUser must use
 * the same column names, so a field added to one needs the other too. Reads fill beans through the
 * createEntity and fillEntity overrides. Writes turn the bean into a column map first and match
 * rows by uid.
 */
package com.pelrotia.matchmaker.hongniang.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;

import com.pelrotia.matchmaker.hongniang.db.DbOpenHelper;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsersDao extends BaseDao {
    public UsersDao(SQLiteDatabase db) {
        super(db, DbOpenHelper.userListTable, "user_uid");
    }

    /**
     * Keys are the column names that fillUser reads back, with provinceName stored under extra1
     * and matchmakerLevel under grade.
     */
    private Map<String, Object> toContentValues(UsersBean user) {
        Map<String, Object> vMap = new HashMap<>();
        vMap.put("user_uid", user.uid);
        vMap.put("user_sex", user.sex);
        vMap.put("name", user.userName);
        vMap.put("age", user.age);
        vMap.put("guard_text", user.guard);
        vMap.put("guard_id", user.guardId);
        vMap.put("avatar", user.avatarUrl);
        vMap.put("timestamp", user.timestamp);
        vMap.put("grade", user.matchmakerLevel);
        vMap.put("extra1", user.provinceName);
        vMap.put("extra2", user.extra2);
        vMap.put("extra3", user.extra3);
        vMap.put("extra4", user.extra4);
        vMap.put("extra5", user.extra5);
        return vMap;
    }

    /**
     * Makes up to three insert attempts. Constraint, disk-full and read-only errors are thrown on
     * the first failure with no further try. For example, two failures of another kind followed by
     * a successful insert return normally.
     */
    public void saveWithRetry(UsersBean user) {
        for (int i = 0; i < 3; i++) {
            try {
                insertMap(toContentValues(user));
                return;
            } catch (SQLiteConstraintException e) {
                throw e;
            } catch (SQLiteFullException e) {
                throw e;
            } catch (SQLiteReadOnlyDatabaseException e) {
                throw e;
            } catch (Exception e) {
                // other errors are retried, the last one is rethrown
                if (i + 1 == 3) {
                    throw e;
                }
            }
        }
    }

    @Override
    public void onInsert(Object entity) {
        deleteUser((UsersBean) entity);
    }

    @Override
    public void onUpdate(Object entity) {
        updateUser((UsersBean) entity);
    }

    @Override
    public void onDelete(Object entity) {
        saveWithRetry((UsersBean) entity);
    }

    protected UsersBean readUser(Cursor cursor) {
        UsersBean user = new UsersBean();
        fillUser(user, cursor);
        return user;
    }

    /**
     * Every column is read as a string except grade, which is read as an int.
     */
    protected void fillUser(UsersBean user, Cursor cursor) {
        user.uid = getString2(cursor, "user_uid");
        user.sex = getString2(cursor, "user_sex");
        user.userName = getString2(cursor, "name");
        user.age = getString2(cursor, "age");
        user.guard = getString2(cursor, "guard_text");
        user.guardId = getString2(cursor, "guard_id");
        user.avatarUrl = getString2(cursor, "avatar");
        // The timestamp column is read as text and parsed, so a null or non-numeric value throws
        // NumberFormatException out of fillUser.
        user.timestamp = Long.parseLong(getString2(cursor, "timestamp"));
        user.matchmakerLevel = getInt(cursor, "grade");
        user.provinceName = getString2(cursor, "extra1");
        user.extra2 = getString2(cursor, "extra2");
        user.extra3 = getString2(cursor, "extra3");
        user.extra4 = getString2(cursor, "extra4");
        user.extra5 = getString2(cursor, "extra5");
    }

    @Override
    protected Object createEntity(Cursor cursor) {
        return readUser(cursor);
    }

    @Override
    protected void fillEntity(Object entity, Cursor cursor) {
        fillUser((UsersBean) entity, cursor);
    }

    /**
     * Rewrites every mapped column, user_uid included, on rows whose user_uid equals the bean's
     * uid.
     */
    public void updateUser(UsersBean user) {
        updateWithMap(toContentValues(user), new String[]{"user_uid"}, new Object[]{user.uid});
    }

    /**
     * Matches only on user_uid and ignores the other bean fields, so it has the same effect as
     * deleteByUid(user.uid).
     */
    public void deleteUser(UsersBean user) {
        deleteWhereAll(new String[]{"user_uid"}, new Object[]{user.uid});
    }

    public void deleteByUid(String uid) {
        deleteWhereAll(new String[]{"user_uid"}, new Object[]{uid});
    }

    public UsersBean getUserByUid(String uid) {
        return (UsersBean) findById(uid);
    }

    public List<UsersBean> getUsersByGuardIds(String[] ids) {
        return findIn("guard_id", ids, "", false);
    }

    public List<UsersBean> getAllUsers() {
        return findAll();
    }
}
