/*
 * Generic SQLite data access that subclasses reuse for one table each. A subclass supplies the
 * database handle, the table name, an optional id column, and the mapping from a cursor row to an
 * entity. In return it gets prebuilt insert, update, delete, count, aggregate and select helpers.
 * Writes go through execSql or execSqlArgs: these skip silently when the handle is null or closed,
 * throw on a read-only database, and turn Date, Boolean and array arguments into storable values.
 * Reads go through rawQuery and then createEntity, once per row. Many helpers bind values to "?"
 * placeholders, while others splice caller text straight into the SQL.
 */
package com.pelrotia.matchmaker.hongniang.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.pelrotia.matchmaker.util.StringUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * T is the entity type built from cursor rows. PK is the id type: findById, fillById and
 * existsById turn it into text, while updateById, updateByIdFields and deleteById bind it as an
 * object.
 */
public abstract class BaseDao<T, PK extends Serializable> {

    /**
     * May be null. Every helper that calls isClosed treats a null handle exactly like a closed one
     * and returns its neutral result instead of throwing.
     */
    protected SQLiteDatabase db = null;
    /**
     * Concatenated unquoted into every statement this class builds, so it must be a plain
     * identifier that SQLite accepts as written.
     */
    protected final String tableName;
    /**
     * Defaults to "_id" unless the three-argument constructor replaces it. It is read by every
     * id-based helper: updateById, updateByIdFields, deleteById, findById, fillById and
     * existsById.
     */
    private String idColumn = "_id";

    /**
     * Copies the cursor's current row into an existing object. Only fillById calls it, and only
     * after the cursor has moved onto a matching row.
     */
    protected abstract void fillEntity(T entity, Cursor cursor);

    /**
     * Builds a new entity from the cursor's current row. The list helpers call it once per row
     * while they advance the cursor themselves, so it should read the row without moving the
     * cursor. When findByColumns selects only some columns, the static getters below return their
     * missing-column defaults for the rest.
     */
    protected abstract T createEntity(Cursor cursor);

    /**
     * Per-entity hooks that each subclass must implement. No method in this class calls onInsert,
     * onUpdate, onDelete or onSaved, so the insert, update and delete helpers here run without
     * them.
     */
    public abstract void onInsert(T entity);

    public abstract void onUpdate(T entity);

    public abstract void onDelete(T entity);

    /**
     * Empty default, so subclasses that have no use for it need not override it.
     */
    public void onSaved(T entity) {

    }

    /**
     * The handle is kept as given, null included. Later calls check it through isClosed rather
     * than here.
     */
    public BaseDao(SQLiteDatabase db, String tableName) {
        this.tableName = tableName;
        this.db = db;
    }

    /**
     * Chains to the two-argument constructor first and then replaces the default id column.
     */
    public BaseDao(SQLiteDatabase db, String tableName, String idColumn) {
        this(db, tableName);
        this.idColumn = idColumn;
    }

    /**
     * Stores a null date as 0. Together with toDate this makes 0 the marker for "no date".
     */
    public static long toMillis(Date date) {
        return date == null ? 0 : date.getTime();
    }

    /**
     * Any value of zero or below reads back as null. So new Date(0) is stored as 0 and loaded as
     * null, and a stored -1 from a missing column also becomes null.
     */
    public static Date toDate(long time) {
        return time <= 0 ? null : new Date(time);
    }

    /**
     * Looks up the column by name on each call. A column absent from the cursor gives -1, which
     * cannot be told apart from a stored -1.
     */
    public static int getInt(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index >= 0)
            return cursor.getInt(index);
        else
            return -1;
    }

    /**
     * Same lookup as getInt. A missing column yields -1, and getDate relies on that value to map
     * to null.
     */
    public static long getLong(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index >= 0)
            return cursor.getLong(index);
        else
            return -1;
    }

    /**
     * Returns null for a missing column; a present column returns whatever the cursor holds.
     */
    public static String getString2(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index >= 0)
            return cursor.getString(index);
        else
            return null;
    }

    /**
     * Unlike getInt, getLong and getFloat, a missing column gives 0 here rather than -1.
     */
    public static double getDouble(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index >= 0)
            return cursor.getDouble(index);
        else
            return 0;
    }

    /**
     * Only a stored 1 counts as true. Stored 2, 0, and the -1 returned for a missing column all
     * read as false.
     */
    public static boolean getBoolean(Cursor cursor, String columnName) {
        return getInt(cursor, columnName) == 1 ? true : false;
    }

    /**
     * Routes through getLong and toDate, so a missing column (-1), a stored 0 and negative values
     * all become null.
     */
    public static Date getDate(Cursor cursor, String columnName) {
        return toDate(getLong(cursor, columnName));
    }

    /**
     * A missing column returns -1f, in line with getInt rather than getDouble.
     */
    public static float getFloat(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index >= 0)
            return cursor.getFloat(index);
        else
            return -1f;
    }

    // 按 "," 拆分该列的字符串，空值返回 null
    public static String[] getStringArray(Cursor cursor, String columnName) {
        String value = getString2(cursor, columnName);
        // A missing column and an empty string both end as null, so callers cannot tell them
        // apart. Non-empty text goes to StringUtils.split with a comma.
        return (value == null || value.length() <= 0) ? null : StringUtils.split(value, ",");
    }

    // 在类及其父类中查找字段
    private Field findField(Class clazz, String name) {
        Field field;
        try {
            field = clazz.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            field = null;
        }
        if (field == null && clazz.getSuperclass() != null) {
            return findField(clazz.getSuperclass(), name);
        }
        return field;
    }

    /**
     * Builds the clause from three parallel arrays with no placeholders: name, operator, then
     * literal value. For example, {"age","name"}, {">","="} and {"18","'li'"} give "where age > 18
     * and name = 'li' ". Callers therefore bind no arguments, and string values must carry their
     * own quotes. The loop runs over fields.length, so the other two arrays must be at least that
     * long.
     */
    private void appendWhere(String[] fields, String[] equals, String[] values, StringBuilder sb) {
        int len = fields.length;
        if (len > 0) {
            sb.append("where ");
            for (int i = 0; i < len; i++) {
                sb.append(fields[i]).append(" ").append(equals[i]).append(" ").append(values[i]).append(" ");
                if (i < len - 1)
                    sb.append("and ");
            }
        }
    }

    /**
     * Hands out the raw handle. Work done on it directly skips the closed and read-only checks in
     * this class.
     */
    public SQLiteDatabase getDatabase() {
        return db;
    }

    /**
     * Builds one placeholder per column. For example, {"name","age"} gives "insert into T (name,
     * age) values (?,?) ". The values are then bound in the same order.
     */
    public void insertValues(String[] fields, Object[] values) {
        if (fields.length != values.length) {
            throw new SQLiteException("fields.length != values.length");
        }
        StringBuilder sql = new StringBuilder();
        StringBuilder valuesSql = new StringBuilder();
        sql.append("insert into ");
        sql.append(tableName).append(" (");
        for (int i = 0; i < fields.length; i++) {
            sql.append(fields[i]);
            valuesSql.append("?");
            if (i < fields.length - 1) {
                sql.append(", ");
                valuesSql.append(",");
            }
        }
        sql.append(") values (").append(valuesSql).append(") ");
        // Passing through execSqlArgs means Date, Boolean and Object[] values are converted before
        // binding, and nothing is inserted when the database is closed.
        execSqlArgs(sql.toString(), values);
    }

    /**
     * Keys and values are copied in the same pass over the entry set. Each column therefore stays
     * paired with its own value, whatever order the map iterates in.
     */
    public void insertMap(Map<String, Object> map) {
        String[] keys = new String[map.size()];
        Object[] values = new Object[map.size()];
        Set<Map.Entry<String, Object>> set = map.entrySet();
        int i = 0;
        for (Map.Entry<String, Object> entry : set) {
            keys[i] = entry.getKey();
            values[i] = entry.getValue();
            i++;
        }
        insertValues(keys, values);
    }

    /**
     * Wraps the single column and value into one-element arrays and matches on the configured id
     * column.
     */
    public void updateById(String fieldName, Object value, PK idValue) {
        if (isClosed())
            return;
        updateFields(new String[]{fieldName}, new Object[]{value}, new String[]{idColumn}, new Object[]{idValue});
    }

    /**
     * Every SET column and every WHERE column gets a "?" placeholder. The length checks run before
     * any SQL is built, so mismatched arrays throw SQLiteException and nothing executes.
     */
    public void updateFields(String[] fields, Object[] values, String[] whereFields, Object[] whereValues) {
        if (isClosed())
            return;
        if (fields.length != values.length) {
            throw new SQLiteException("fields.length != values.length");
        }
        if (whereFields.length != whereValues.length) {
            throw new SQLiteException("whereFields.length != wherevalues.length");
        }
        StringBuilder sql = new StringBuilder();
        sql.append("update ").append(tableName).append(" set ");
        // The bind array holds the SET values first, then the WHERE values, matching the
        // left-to-right order of the placeholders. For example, fields {"name","age"} with
        // whereFields {"_id"} give "update T set name=? , age=?  where _id=? " and args [name,
        // age, id].
        Object[] newArgs = new Object[fields.length + whereFields.length];
        for (int i = 0; i < fields.length; i++) {
            newArgs[i] = values[i];
            sql.append(fields[i]).append("=? ");
            if (i < fields.length - 1) {
                sql.append(", ");
            }
        }
        // With an empty whereFields array no WHERE clause is added, so the update applies to every
        // row of the table.
        int len = whereFields.length;
        if (len > 0) {
            sql.append(" where ");
        }
        for (int i = 0; i < len; i++) {
            newArgs[fields.length + i] = whereValues[i];
            sql.append(whereFields[i]).append("=? ");
            if (i < len - 1) {
                sql.append("and ");
            }
        }
        this.execSqlArgs(sql.toString(), newArgs);

    }

    //将不等于 fieldname的改变
    public void updateNotEqual(String[] fields, Object[] values, String[] whereFields, Object[] whereValues) {
        if (isClosed())
            return;
        if (fields.length != values.length) {
            throw new SQLiteException("fields.length != values.length");
        }
        if (whereFields.length != whereValues.length) {
            throw new SQLiteException("whereFields.length != wherevalues.length");
        }
        StringBuilder sql = new StringBuilder();
        sql.append("update ").append(tableName).append(" set ");
        Object[] newArgs = new Object[fields.length + whereFields.length];
        for (int i = 0; i < fields.length; i++) {
            newArgs[i] = values[i];
            sql.append(fields[i]).append("=? ");
            if (i < fields.length - 1) {
                sql.append(", ");
            }
        }
        int len = whereFields.length;
        if (len > 0) {
            sql.append(" where ");
        }
        for (int i = 0; i < len; i++) {
            newArgs[fields.length + i] = whereValues[i];
            // The same builder as updateFields but with "!=" comparisons. Under SQL's null rules,
            // a row whose compared column is NULL fails "!=" and is not updated.
            sql.append(whereFields[i]).append("!=? ");
            if (i < len - 1) {
                sql.append("and ");
            }
        }
        this.execSqlArgs(sql.toString(), newArgs);
    }


    /**
     * One column serves as both target and filter. Every row whose value equals column2where gets
     * newValue; for example, "status", 2, 1 turns every status 1 into 2.
     */
    public void updateColumn(String column2up,Object newValue,Object column2where){
        String sql="update "+tableName+" set "+column2up+"=? where "+column2up+"=?";
        execSqlArgs(sql,new Object[]{newValue,column2where});
    }
    /**
     * Flattens the map into parallel arrays in one pass, then delegates to updateFields with the
     * same where arrays.
     */
    public void updateWithMap(Map<String, Object> map, String[] whereFields, Object[] whereValues) {
        String[] fields = new String[map.size()];
        Object[] values = new Object[map.size()];
        Set<Map.Entry<String, Object>> set = map.entrySet();
        int i = 0;
        for (Map.Entry<String, Object> entry : set) {
            fields[i] = entry.getKey();
            values[i] = entry.getValue();
            i++;
        }
        updateFields(fields, values, whereFields, whereValues);
    }

    /**
     * Like updateById, but sets several columns at once on the row matching the id.
     */
    public void updateByIdFields(String[] fields, Object[] values, PK idValue) {
        if (isClosed())
            return;
        updateFields(fields, values, new String[]{idColumn}, new Object[]{idValue});
    }

    /**
     * The value is bound as its toString text, so a null valueArg throws NullPointerException
     * before any SQL runs.
     */
    public void deleteBy(String whereField, Object valueArg) {
        if (isClosed())
            return;
        String sql = "delete from " + tableName + " where " + whereField + "=?";
        execSqlArgs(sql, new Object[]{valueArg.toString()});
    }

    /**
     * Null or empty lists return at once, before the handle is touched.
     */
    public void deleteByIds(String whereField, List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        int BATCH_SIZE = 500;
        int totalSize = ids.size();
        // Ceiling division splits the ids into groups of at most 500. For example, 1201 ids give
        // (1201 + 499) / 500 = 3 batches: [0,500), [500,1000) and [1000,1201).
        int batchCount = (totalSize + BATCH_SIZE - 1) / BATCH_SIZE;

        for (int batchIndex = 0; batchIndex < batchCount; batchIndex++) {
            int start = batchIndex * BATCH_SIZE;
            int end = Math.min(start + BATCH_SIZE, totalSize);
            // subList is a view over the caller's list, so that list must not be resized while the
            // batches run.
            List<String> batchIds = ids.subList(start, end);
            // The statement gets one "?" per id in the current batch, joined by commas.
            StringBuilder sql = new StringBuilder("DELETE FROM " + tableName + " WHERE " + whereField + " IN (");
            for (int ir = 0; ir < batchIds.size(); ir++) {
                sql.append("?");
                if (ir < batchIds.size() - 1) {
                    sql.append(",");
                }
            }
            sql.append(")");
            // Each batch runs in its own transaction. Batches finished before a failure stay
            // committed.
            db.beginTransaction();
            try {
                SQLiteStatement stmt = db.compileStatement(sql.toString());
                for (int i = 0; i < batchIds.size(); i++) {
                    stmt.bindString(1, batchIds.get(i));
                    stmt.execute();
                }
                stmt.close();
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Uses the same 500-id batching and one-transaction-per-batch layout as deleteByIds. The int
     * value is written directly into the SET text rather than bound.
     */
    public void setColumnInBatches(String updataField, int value, String whereField, List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        int BATCH_SIZE = 500;
        int totalSize = ids.size();
        int batchCount = (totalSize + BATCH_SIZE - 1) / BATCH_SIZE;

        for (int batchIndex = 0; batchIndex < batchCount; batchIndex++) {
            int start = batchIndex * BATCH_SIZE;
            int end = Math.min(start + BATCH_SIZE, totalSize);
            List<String> batchIds = ids.subList(start, end);
            StringBuilder sql = new StringBuilder("UPDATE " + tableName + " SET " + updataField + "=" + value + " WHERE " + whereField + " IN (");
            for (int ir = 0; ir < batchIds.size(); ir++) {
                sql.append("?");
                if (ir < batchIds.size() - 1) {
                    sql.append(",");
                }
            }
            sql.append(")");
            db.beginTransaction();
            try {
                SQLiteStatement stmt = db.compileStatement(sql.toString());
                for (int i = 0; i < batchIds.size(); i++) {
                    stmt.bindString(1, batchIds.get(i));
                    stmt.execute();
                }
                stmt.close();
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } finally {
                db.endTransaction();
            }
        }
    }


    /**
     * The where text is appended as given after "where", and whereArgs bind to whatever
     * placeholders it contains.
     */
    public void deleteWhere(String where, Object[] whereArgs) {
        if (isClosed())
            return;
        String sql = "delete from " + tableName + " where " + where;
        execSqlArgs(sql, whereArgs);
    }

    /**
     * With an empty whereFields array no WHERE is emitted and every row is deleted. Otherwise each
     * field gets "=?", and whereArgs bind in order.
     */
    public void deleteWhereAll(String[] whereFields, Object[] whereArgs) {
        if (isClosed())
            return;
        StringBuilder sql = new StringBuilder();
        sql.append("delete from ").append(tableName).append(" ");
        int len = whereFields.length;
        if (len > 0) {
            sql.append("where ");
        }
        for (int i = 0; i < len; i++) {
            sql.append(whereFields[i]).append("=? ");
            if (i < len - 1) {
                sql.append("and ");
            }
        }
        execSqlArgs(sql.toString(), whereArgs);
    }

    /**
     * The IN list is built as text by StringUtils.joinQuoted from the values, a single-quote
     * character and a comma. Nothing is bound.
     */
    public void deleteIn(String fieldName, Object[] values) {
        if (isClosed())
            return;
        String sql = "delete from " + tableName + " where " + fieldName + " in (" + StringUtils.joinQuoted(values, "'", ",") + ")";
        execSql(sql);
    }

    /**
     * Removes all rows but keeps the table; dropTable removes the table itself.
     */
    public void deleteAll() {
        if (isClosed())
            return;
        String sql = "delete from " + tableName;
        execSql(sql);
    }

    public void dropTable() {
        if (isClosed())
            return;
        // IF EXISTS makes a second call, or a call on a table never created, finish without an SQL
        // error.
        execSql("DROP TABLE IF EXISTS " + tableName);
    }

    /**
     * The id object is bound as-is, so execSqlArgs applies its Date and Boolean conversions to it
     * as well.
     */
    public void deleteById(PK id) {
        if (isClosed())
            return;
        String sql = "delete from " + tableName + " where " + idColumn + "=?";
        execSqlArgs(sql, new Object[]{id});
    }

    /**
     * Reports problems as RuntimeException wrapping the cause, so callers need no
     * checked-exception handling.
     */
    private void checkWritable() {
        checkOpen();
        if (db.isReadOnly()) {
            throw new RuntimeException(new SQLiteException("db is read only"));
        }
    }

    private void checkOpen() {
        if (db == null) {
            throw new RuntimeException(new NullPointerException("db is null"));
        }
        if (!db.isOpen()) {
            throw new RuntimeException(new SQLiteException("db is already closed"));
        }
    }

    /**
     * The quiet counterpart of checkOpen. Helpers use it to return neutral values instead of
     * throwing.
     */
    private boolean isClosed() {
        return db == null || !db.isOpen();
    }

    /**
     * Returns silently when the database is null or closed. If it is open but read-only,
     * checkWritable throws.
     */
    public void execSql(String sql) {
        if (isClosed())
            return;
        checkWritable();
        db.execSQL(sql);
    }

    /**
     * Converts in place, writing the new values back into the caller's args array, which therefore
     * differs after the call.
     */
    public void execSqlArgs(String sql, Object[] args) {
        if (isClosed())
            return;
        checkWritable();
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                Object value = args[i];
                if (value == null) {

                } else if (value instanceof Date) {
                    args[i] = toMillis((Date) value);
                }
                // Each test reads the original element, not the rewritten slot. A Date turned into
                // a Long is not examined again, so each element is converted at most once.
                if (value == null) {

                } else if (value instanceof Boolean) {
                    // Booleans are stored as 1 or 0, which is the encoding getBoolean reads back.
                    args[i] = (Boolean) value ? 1 : 0;
                }
                if (value == null) {

                } else if (value instanceof Object[]) {// 其他类型有待考究，如Map
                    // Arrays are flattened into one comma-joined string; any other type is passed
                    // through to execSQL unchanged.
                    args[i] = StringUtils.join((Object[]) value, ",");
                }
            }
        }
        db.execSQL(sql, args);
    }

    /**
     * Returns null only when the database is null or closed. Otherwise the args bind to the "?"
     * marks in order.
     */
    public Cursor rawQuery(String sql, String[] args) {
        if (isClosed())
            return null;
        return db.rawQuery(sql, args);
    }

    /**
     * Reads only the first row and closes the cursor before returning. The result is null when
     * there are no rows or the database is closed.
     */
    public T executeFirst(String sql, String[] args) {
        if (isClosed())
            return null;
        Cursor cursor = rawQuery(sql, args);
        T t = null;
        if (cursor.moveToFirst()) {
            t = createEntity(cursor);
        }
        cursor.close();
        return t;
    }

    /**
     * 通过id获取
     *
     * @param id
     * @return
     */
    public T findById(PK id) {
        if (isClosed())
            return null;
        String sql = "select * from " + tableName + " where " + idColumn + "=?";
        // The id becomes text through string concatenation, so a null id is bound as the text
        // "null". Only the first matching row is turned into an entity.
        Cursor c = rawQuery(sql, new String[]{id + ""});
        if (c.moveToNext()) {
            T o = createEntity(c);
            c.close();
            return o;
        }
        c.close();
        return null;
    }

    /**
     * 通过id填充
     *
     * @param entity
     * @param id
     * @return
     */
    public boolean fillById(T entity, PK id) {
        if (isClosed())
            return false;
        String sql = "select * from " + tableName + " where " + idColumn + "=?";
        // Matches on the id column like findById, but fills the caller's object through
        // fillEntity. It returns true only when a row was found and copied.
        Cursor c = rawQuery(sql, new String[]{id + ""});
        boolean result = false;
        if (c.moveToNext()) {
            fillEntity(entity, c);
            result = true;
        }
        c.close();
        return result;
    }

    public T findBy(String column, Object value) {
        if (isClosed())
            return null;
        // Binds value.toString(), so a null value throws NullPointerException. When several rows
        // match, the first one the cursor yields wins.
        Cursor c = rawQuery("select * from " + tableName + " where " + column + "=?", new String[]{value.toString()});
        T t = null;
        if (c.moveToFirst()) {
            t = createEntity(c);
        }
        c.close();
        return t;
    }

    /**
     * Each field adds "=?" joined by "and", and args bind in the same order. With no fields there
     * is no WHERE, so the first row of the table is returned.
     */
    public T findFirstWhere(String[] fields, String[] args) {
        if (isClosed())
            return null;
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName).append(" ");
        int len = fields.length;
        if (len > 0) {
            sql.append("where ");
            for (int i = 0; i < len; i++) {
                sql.append(fields[i]).append("=? ");
                if (i < len - 1) {
                    sql.append("and ");
                }
            }
        }
        Cursor c = rawQuery(sql.toString(), args);
        if (c.moveToNext()) {
            T o = createEntity(c);
            c.close();
            return o;
        }
        c.close();
        return null;
    }


    /**
     * 获取所有
     *
     * @param fields
     * @param args
     * @return
     */
    public List<T> findAllWhere(String[] fields, String[] args) {
        // The list is created before the closed check, so callers always get a list from this
        // method, empty when closed or when nothing matches.
        List<T> list = new ArrayList<T>();
        if (isClosed()) {
            return list;
        }
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName).append(" ");
        int len = fields.length;
        if (len > 0) {
            sql.append("where ");
            for (int i = 0; i < len; i++) {
                sql.append(fields[i]).append("=? ");
                if (i < len - 1) {
                    sql.append("and ");
                }
            }
        }
        Cursor c = rawQuery(sql.toString(), args);
        if (c == null) {
            return list;
        }
        while (c.moveToNext()) {
            T t = createEntity(c);
            list.add(t);
        }
        c.close();
        return list;
    }

    /**
     * Builds the same equality WHERE as findAllWhere, then always adds "order by". orderBy must
     * therefore name a column or expression; for example, "age" with asc false gives " order by
     * age desc".
     */
    public List<T> findAllWhereOrdered(String[] fields, String[] args, String orderBy, boolean asc) {
        List<T> list = new ArrayList<T>();
        if (isClosed())
            return list;
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName).append(" ");
        int len = fields.length;
        if (len > 0) {
            sql.append("where ");
            for (int i = 0; i < len; i++) {
                sql.append(fields[i]).append("=? ");
                if (i < len - 1) {
                    sql.append("and ");
                }
            }
        }
        sql.append(" order by ").append(orderBy);
        if (!asc) {
            sql.append(" desc");
        } else {
            sql.append(" asc");
        }
        Cursor c = rawQuery(sql.toString(), args);
        while (c.moveToNext()) {
            T t = createEntity(c);
            list.add(t);
        }
        c.close();
        return list;
    }

    /**
     * @param orderBy
     * @param asc
     * @return
     */
    public List<T> findAllOrdered(String orderBy, boolean asc) {
        // Unlike findAllWhere and findAllWhereOrdered, this returns null rather than an empty list
        // when the database is closed.
        if (isClosed())
            return null;
        List<T> list = new ArrayList<T>();
        StringBuilder builder = new StringBuilder();
        builder.append("select * from ").append(tableName).append(" order by ").append(orderBy);
        // No keyword is added for ascending order, which is SQLite's default anyway.
        if (asc) {

        } else {
            builder.append(" desc");
        }
        Cursor c = rawQuery(builder.toString(), new String[0]);
        while (c.moveToNext()) {
            T t = createEntity(c);
            list.add(t);
        }
        c.close();
        return list;
    }

    /**
     * @param where
     * @param whereArgs
     * @return
     */
    public List<T> queryList(String where, String[] whereArgs) {
        // Despite the parameter name, where must hold a complete SELECT statement. findWhereRaw,
        // findSorted, findByColumns, findIn and findInPage all feed their built SQL through here.
        List<T> list = new ArrayList<T>();
        if (isClosed())
            return list;
        Cursor c = rawQuery(where, whereArgs);
        // The closed check runs again for every row, so iteration stops early if the handle closes
        // partway through.
        while (!isClosed() && c != null && c.moveToNext()) {
            T t = createEntity(c);
            list.add(t);
        }
        c.close();
        return list;
    }


    /**
     * @param where 条件
     * @param args
     * @return
     */
    public List<T> findWhereRaw(String where, String[] args) {
        // Puts the caller's text after "where". For example, "age > ? and city = ?" with args
        // {"18","bj"} reads those rows through queryList.
        String sql = "select * from " + tableName + " where " + where;
        List<T> list = queryList(sql, args);
        return list;
    }

    /**
     * @param where
     * @param args
     * @param string
     * @param asc
     * @return
     */
    public List<T> findSorted(String where, String[] args, String string, boolean asc) {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append(tableName).append(" where ").append(where);
        // When StringUtils.isEmpty reports the sort column empty, no ORDER BY is added and the row
        // order is left to SQLite.
        if (StringUtils.isEmpty(string)) {

        } else {
            sql.append(" order by ").append(string);
            if (asc) {
                sql.append(" asc");
            } else {
                sql.append(" desc");
            }
        }
        List<T> list = queryList(sql.toString(), args);
        return list;
    }


    /**
     * @param where 条件
     * @param args
     * @return
     */
    public List<T> findByColumns(String where, String[] args, String... columns) {
        StringBuilder sql = new StringBuilder();
        sql.append("select ");
        // Lists the requested columns separated by commas. The entities are then built from a
        // cursor holding only those columns, so fields read through getInt, getString2 and the
        // like fall back to their missing-column values.
        if (columns.length > 1) {
            for (int i = 0; i < columns.length; i++) {
                if (i < columns.length - 1) {
                    sql.append(columns[i]).append(",");
                } else {
                    sql.append(columns[i]);
                }
            }
        } else {
            // A single column is appended alone. With no columns at all, reading columns[0] throws
            // ArrayIndexOutOfBoundsException.
            sql.append(columns[0]);
        }
        sql.append(" from ").append(tableName).append(" where ").append(where);
        List<T> list = queryList(sql.toString(), args);
        return list;
    }



    //-----------------分页---------------------
    public List<T> findPage(String[] fields, String[] args, String orderBy, boolean asc, int begin, int limit) {
        // Equality filters bind to args. orderBy is optional, and paging is always applied.
        List<T> list = new ArrayList<T>();
        if (isClosed())
            return list;
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName).append(" ");
        int len = fields.length;
        if (len > 0) {
            sql.append("where ");
            for (int i = 0; i < len; i++) {
                sql.append(fields[i]).append("=? ");
                if (i < len - 1) {
                    sql.append("and ");
                }
            }
        }
        if (orderBy == null) {

        } else {
            sql.append(" order by ").append(orderBy);
            if (asc) {
                sql.append(" asc");
            } else {
                sql.append(" desc");
            }
        }
        // Uses SQLite's "limit offset,count" form. begin 20 with limit 10 skips 20 rows and
        // returns at most the next 10, which are rows 21 to 30.
        sql.append(" limit ").append(begin).append(",").append(limit);
        Cursor c = rawQuery(sql.toString(), args);
        while (c.moveToNext()) {
            T t = createEntity(c);
            list.add(t);
        }
        c.close();
        return list;
    }

    /**
     * Any exception from the count is swallowed and reported as false, so a bad column name looks
     * the same as no match.
     */
    public boolean existsWhere(String[] fields, String[] args) {
        if (isClosed())
            return false;
        try {
            return countWhere(fields, args) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the count from column 0, ignoring the alias. Args must line up one-to-one with fields.
     */
    public int countWhere(String[] fields, String[] args) {
        if (isClosed())
            return 0;
        StringBuilder sql = new StringBuilder();
        sql.append("select count(*) c from ").append(tableName).append(" ");
        int len = fields.length;
        if (len > 0) {
            sql.append("where ");
            for (int i = 0; i < len; i++) {
                sql.append(fields[i]).append("=? ");
                if (i < len - 1) {
                    sql.append("and ");
                }
            }
        }
        Cursor c = rawQuery(sql.toString(), args);
        int result = 0;
        if (c.moveToFirst()) {
            result = c.getInt(0);
        }
        c.close();
        return result;
    }

    public boolean existsById(PK idValue) {
        // A null id returns false without a query. Otherwise its toString text is compared with
        // the id column.
        return idValue == null ? false : exists(idColumn, idValue.toString());
    }

    /**
     * Like existsWhere for a single column; failures are swallowed and give false.
     */
    public boolean exists(String field, String arg) {
        if (!isClosed()) {
            try {
                return countWhere(new String[]{field}, new String[]{arg}) > 0;
            } catch (Exception e) {
            }
        }
        return false;
    }

    // 通过查询该列判断表中是否存在此列
    public boolean hasColumn(String column) {
        if (isClosed())
            return false;
        boolean result = false;
        Cursor c = null;
        try {
            // Selecting a column that does not exist makes rawQuery throw, which the catch turns
            // into false. An existing column is found through the cursor's column index even if
            // the table has no rows.
            StringBuilder sql = new StringBuilder("select " + column + " from " + tableName + " limit 1");
            c = rawQuery(sql.toString(), new String[0]);
            if (c != null && c.getColumnIndex(column) != -1) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Sums the column over the rows that pass the equality filter and reads the result as an int
     * from column 0. If no row is returned at all, the result stays 0.
     */
    public int sumWhere(String field, String[] whereFields, String[] whereArgs) {
        if (isClosed())
            return 0;
        StringBuilder sql = new StringBuilder();
        sql.append("select sum(").append(field).append(") s from ").append(tableName).append(" ");
        int len = whereFields.length;
        if (len > 0) {
            sql.append("where ");
            for (int i = 0; i < len; i++) {
                sql.append(whereFields[i]).append("=? ");
                if (i < len - 1) {
                    sql.append("and ");
                }
            }
        }
        Cursor c = rawQuery(sql.toString(), whereArgs);
        int result = 0;
        if (c.moveToFirst()) {
            result = c.getInt(0);
        }
        c.close();
        return result;
    }

    public String getStringValue(String column, String[] whereFields, String[] whereArgs) {
        if (isClosed())
            return null;
        // Returns the column of the first matching row as text. The result is null when nothing
        // matches or the database is closed.
        StringBuilder sql = new StringBuilder("select " + column + " from " + tableName + " ");
        int len = whereFields.length;
        if (len > 0) {
            sql.append("where ");
        }
        for (int i = 0; i < len; i++) {
            sql.append(whereFields[i]).append("=? ");
            if (i < len - 1) {
                sql.append("and ");
            }
        }
        Cursor c = rawQuery(sql.toString(), whereArgs);
        String result = null;
        if (c.moveToNext()) {
            result = c.getString(0);
        }
        c.close();
        return result;
    }

    public int getIntValue(String column, String[] whereFields, String[] whereArgs) {
        // -1 marks both a closed database and no matching row, so it cannot be told apart from a
        // stored -1.
        if (isClosed())
            return -1;
        StringBuilder sql = new StringBuilder("select " + column + " from " + tableName + " ");
        int len = whereFields.length;
        if (len > 0) {
            sql.append("where ");
        }
        for (int i = 0; i < len; i++) {
            sql.append(whereFields[i]).append("=? ");
            if (i < len - 1) {
                sql.append("and ");
            }
        }
        Cursor c = rawQuery(sql.toString(), whereArgs);
        int result = -1;
        if (c.moveToNext()) {
            result = c.getInt(0);
        }
        c.close();
        return result;
    }

    // 查询第一行中多个列的值
    public String[] selectFirstRow(String[] columns, String[] whereFields, String[] whereArgs) {
        if (isClosed())
            return null;
        StringBuilder sql = new StringBuilder("select ");
        // Writes every column but the last followed by a comma, then the last alone. For example,
        // {"a","b","c"} gives "select a,b,c". An empty array throws ArrayIndexOutOfBoundsException
        // on the last index.
        for (int i = 0; i < columns.length - 1; i++) {
            sql.append(columns[i]).append(",");
        }
        sql.append(columns[columns.length - 1]);
        sql.append(" from ").append(tableName).append(" ");
        int len = whereFields.length;
        if (len > 0) {
            sql.append("where ");
        }
        for (int i = 0; i < len; i++) {
            sql.append(whereFields[i]).append("=? ");
            if (i < len - 1) {
                sql.append("and ");
            }
        }
        Cursor c = rawQuery(sql.toString(), whereArgs);
        // When no row matches, the array keeps its length and holds only nulls. Only a closed
        // database gives null instead of an array.
        String[] values = new String[columns.length];
        if (c.moveToNext()) {
            for (int i = 0; i < columns.length; i++) {
                values[i] = c.getString(i);
            }
        }
        c.close();
        return values;
    }

    // ///////////////////////////
    public List<T> findLike(String[] fields, String[] args, boolean islike, boolean isand) {
        List<T> list = new ArrayList<T>();
        if (isClosed())
            return list;
        // islike switches every comparison to LIKE with the argument wrapped in "%" on both sides;
        // isand picks "and" or "or" between the conditions.
        String equals = islike ? " like ?" : "=?";
        String left = islike ? "%" : "";
        String right = islike ? "%" : "";
        String space = isand ? " and " : " or ";
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName).append(" ");
        int len = fields.length;
        String[] bindArgs = new String[len];
        if (len > 0) {
            sql.append("where ");
            for (int i = 0; i < len; i++) {
                sql.append(fields[i]).append(equals);
                // For example, fields {"name","city"} and args {"li","bj"} with islike true and
                // isand false give "where name like ? or city like ?" bound to "%li%" and "%bj%".
                // A null arg becomes the text "null".
                bindArgs[i] = left + String.valueOf(args[i]) + right;
                if (i < len - 1) {
                    sql.append(space);
                }
            }
        }
        Cursor c = rawQuery(sql.toString(), bindArgs);
        while (c.moveToNext()) {
            T t = createEntity(c);
            list.add(t);
        }
        c.close();
        return list;
    }

    // ///////////////////////////
    public List<T> findAll() {
        // Returns null when the database is closed, like findAllOrdered; otherwise every row in
        // cursor order.
        if (isClosed())
            return null;
        List<T> list = new ArrayList<>();
        Cursor c = rawQuery("select * from " + tableName, new String[0]);
        while (c.moveToNext()) {
            T t = createEntity(c);

            list.add(t);
        }
        c.close();
        return list;
    }

    /**
     * Each field gets its own quoted IN list built by joinQuoted, with the lists joined by "and",
     * and only the new value is bound. fields and values must be the same length. For example,
     * fields {"a","b"} with value lists {{1,2},{3}} filter on "a in (...) and b in (...)".
     */
    public void updateInGroups(String columnName, Object value, Object[] fields, Object[][] values) {
        StringBuilder sql = new StringBuilder();
        sql.append("update ").append(tableName).append(" set ").append(columnName).append("=? ");
        sql.append("where ");
        for (int i = 0; i < fields.length; i++) {
            if (i <= 0) {

            } else {
                sql.append(" and ");
            }
            sql.append(fields[i]);
            sql.append(" in (");
            sql.append(StringUtils.joinQuoted(values[i], "'", ","));
            sql.append(")");
        }
        execSqlArgs(sql.toString(), new Object[]{value});
    }

    public void updateColumnIn(String columnName, Object value, String field, Object[] values) {
        // Sets one column on every row whose field appears in the joinQuoted list. Only the new
        // value is bound.
        String sql = "update " + tableName + " set " + columnName + "=? where " + field + " in (" + StringUtils
                .joinQuoted(values, "'", ",") + ")";
        execSqlArgs(sql, new Object[]{value});
    }

    public void updateColumnInList(String columnName, Object value, Object targetRecordUid, Object statPeriod, String uid, Object[] values) {
        // The text of targetRecordUid is used as a column name and compared with the bound
        // statPeriod. The rows are further limited to those whose uid column is in the quoted
        // list.
        execSqlArgs("update " + tableName + " set " + columnName + "=? where " + String.valueOf(targetRecordUid) + "=? and " + uid + " in (" + StringUtils.joinQuoted
                (values, "'", ",") + ")", new Object[]{value, statPeriod});
    }
    public void updateInList(String columnName, Object value, Object statPeriod, String uid, Object[] values) {
        // columnName is both set and tested. Rows in the list whose column currently equals
        // statPeriod are changed to value.
        execSqlArgs("update " + tableName + " set " + columnName + "=? where " + columnName + "=? and " + uid + " in (" + StringUtils
                .joinQuoted(values, "'", ",") + ")", new Object[]{value, statPeriod});
    }

    /**
     * Each field adds "=? and", and the quoted IN list ends the clause, so the trailing "and"
     * always has something after it.
     */
    public void updateWhereIn(String columnName, Object value, Object[] fields, Object[] values, String field_in,
                              Object[] values_in) {
        StringBuilder sql = new StringBuilder();
        sql.append("update ").append(tableName).append(" set ").append(columnName).append("=? where ");
        for (Object field : fields) {
            sql.append(field).append("=? and ");
        }
        sql.append(field_in).append(" in (").append(StringUtils.joinQuoted(values_in, "'", ",")).append(")");
        // The new value comes first and is followed by values in field order, matching the
        // placeholders. values should therefore have one entry per field.
        Object[] newArgs = new Object[1 + values.length];
        for (int i = 0; i < newArgs.length; i++) {
            if (i == 0) {
                newArgs[i] = value;
            } else {
                newArgs[i] = values[i - 1];
            }
        }
        execSqlArgs(sql.toString(), newArgs);
    }


    // ////////////////////////////////
    // //分页操作
    // ///////////////////////////

    /**
     * @param fields      判断的列
     * @param args        比较运算符
     * @param extrafields 列的值
     * @param orderBy     排序列
     * @param asc         是否升序
     * @param begin       开始查询的位置
     * @param limit       需要查询的条数
     * @return
     */
    public List<T> findPageWhere(String[] fields, String[] args, String[] extrafields, String orderBy, boolean asc,
                                 int begin, int limit) {
        // Builds a literal WHERE through appendWhere, so nothing is bound. As the Javadoc says,
        // args carries the operators and extrafields the values.
        List<T> list = new ArrayList<T>();
        if (isClosed())
            return list;
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName).append(" ");
        appendWhere(fields, args, extrafields, sql);
        if (orderBy == null) {

        } else {
            sql.append(" order by ").append(orderBy);
            if (asc) {
                sql.append(" asc");
            } else {
                sql.append(" desc");
            }
        }
        // Same offset and count paging as findPage, added after the optional ORDER BY.
        sql.append(" limit ").append(begin).append(",").append(limit);
        Cursor c = rawQuery(sql.toString(), new String[0]);
        while (c.moveToNext()) {
            T t = createEntity(c);
            list.add(t);
        }
        c.close();
        return list;
    }

    /**
     * @param fields      判断的列
     * @param args        比较运算符
     * @param extrafields 列的值
     * @param orderBy     排序
     * @param asc         升序或者降序
     * @param limit       需要查询的条数
     * @return
     */
    public List<T> findWhereLimit(String[] fields, String[] args, String[] extrafields, String orderBy, boolean asc,
                                  int limit) {
        // Same literal WHERE and optional ordering as findPageWhere, but with only a row count and
        // no offset.
        List<T> list = new ArrayList<T>();
        if (isClosed())
            return list;
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName).append(" ");
        appendWhere(fields, args, extrafields, sql);
        if (orderBy == null) {

        } else {
            sql.append(" order by ").append(orderBy);
            if (asc) {
                sql.append(" asc");
            } else {
                sql.append(" desc");
            }
        }
        sql.append(" limit ").append(limit);
        Cursor c = rawQuery(sql.toString(), new String[0]);
        while (c.moveToNext()) {
            T t = createEntity(c);
            list.add(t);
        }
        c.close();
        return list;
    }

    public List<T> findNotEqualPage(String field, String value, String orderBy, boolean asc, int begin, int limit) {
        List<T> list = new ArrayList<T>();
        if (isClosed())
            return list;
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName).append(" ");
        // value is written into the SQL as given, so string values need their own quotes. Rows
        // where the field is NULL are included on purpose, because "!=" alone would leave them
        // out.
        sql.append("where ").append(field).append(" IS NULL OR ").append(field).append("!=").append(value);
        if (orderBy == null) {

        } else {
            sql.append(" order by ").append(orderBy);
            if (asc) {
                sql.append(" asc");
            } else {
                sql.append(" desc");
            }
        }
        sql.append(" limit ").append(begin).append(",").append(limit);
        Cursor c = rawQuery(sql.toString(), new String[0]);
        while (c.moveToNext()) {
            T t = createEntity(c);
            list.add(t);
        }
        c.close();
        return list;
    }

    /**
     * Counts rows matching the literal conditions from appendWhere. With empty arrays it counts
     * the whole table.
     */
    public int countWithWhere(String[] fields, String[] args, String[] extrafields) {
        if (isClosed())
            return 0;
        StringBuilder sql = new StringBuilder();
        sql.append("select count(*) c from ").append(tableName).append(" ");
        appendWhere(fields, args, extrafields, sql);
        Cursor c = rawQuery(sql.toString(), new String[0]);
        int result = 0;
        if (c.moveToFirst()) {
            result = c.getInt(0);
        }
        c.close();
        return result;
    }

    /**
     * Here the flag means descending: false sorts with "asc", true with "desc". That is the
     * reverse of the asc flag in selectColumnPage2. orderBy is required.
     */
    public List<String> selectColumnPage(String column, String[] fields, String[] args, String orderBy, boolean desc,
                                         int begin, int limit) {
        List<String> list = new ArrayList<String>();
        if (isClosed())
            return list;
        StringBuilder sql = new StringBuilder();
        sql.append("select ").append(column).append(" from ").append(tableName).append(" ");
        int len = fields.length;
        if (len > 0) {
            sql.append("where ");
            for (int i = 0; i < len; i++) {
                sql.append(fields[i]).append("=? ");
                if (i < len - 1) {
                    sql.append("and ");
                }
            }
        }
        sql.append(" order by ").append(orderBy);
        if (!desc) {
            sql.append(" asc");
        } else {
            sql.append(" desc");
        }
        sql.append(" limit ").append(begin).append(",").append(limit);
        Cursor c = rawQuery(sql.toString(), args);
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        return list;
    }

    /**
     * Unlike selectColumnPage, the ordering is optional and the flag means ascending.
     */
    public List<String> selectColumnPage2(String column, String[] fields, String[] args, String orderBy, boolean asc,
                                          int begin, int limit) {
        List<String> list = new ArrayList<String>();
        if (isClosed())
            return list;
        StringBuilder sql = new StringBuilder();
        sql.append("select ").append(column).append(" from ").append(tableName).append(" ");
        int len = fields.length;
        if (len > 0) {
            sql.append("where ");
            for (int i = 0; i < len; i++) {
                sql.append(fields[i]).append("=? ");
                if (i < len - 1) {
                    sql.append("and ");
                }
            }
        }
        if (orderBy == null) {

        } else {
            sql.append(" order by ").append(orderBy);
            if (asc) {
                sql.append(" asc");
            } else {
                sql.append(" desc");
            }
        }
        sql.append(" limit ").append(begin).append(",").append(limit);
        Cursor c = rawQuery(sql.toString(), args);
        while (c.moveToNext()) {
            // Reads the value by column name rather than by position. If the cursor's column name
            // differs from the text passed in, getString2 yields null for each row.
            list.add(getString2(c, column));
        }
        c.close();
        return list;
    }

    // //////////////////////////////////////
    // ////////////////////////////////
    // //////////////////////////////////////

    /**
     * 查找该列最大值所在的记录
     *
     * @param column
     * @return
     */
    public T findMaxBy(String column) {
        // Passes empty filter arrays, so the subquery takes the maximum over the whole table.
        return findMaxWhere(column, new String[0], new String[0]);
    }

    public T findMinBy(String column) {
        return findMinWhere(column, new String[0], new String[0]);
    }

    /**
     * 通过单一条件最大值
     *
     * @param column      需要找到最大值的字段
     * @param whereFields 等于的字段
     * @param whereArgs   等于的值
     * @return
     */
    public T findMaxWhere(String column, String[] whereFields, String[] whereArgs) {
        // The equality filter lives only inside the subquery. The outer select returns the first
        // row in the whole table whose column equals that maximum.
        if (isClosed())
            return null;
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName).append(" where ").append(column)
                .append("=(select max(").append(column).append(") from ").append(tableName).append(" ");
        int len = whereFields.length;
        if (len > 0) {
            sql.append("where ");
            for (int i = 0; i < len; i++) {
                sql.append(whereFields[i]).append("=? ");
                if (i < len - 1) {
                    sql.append("and ");
                }
            }
        }
        sql.append(")");
        Cursor c = rawQuery(sql.toString(), whereArgs);
        // The finally block closes the cursor even on the early return with the entity.
        try {
            if (c.moveToFirst()) {
                return createEntity(c);
            }
        } finally {
            c.close();
        }
        return null;
    }

    /**
     * 通过单一条件最小值
     *
     * @param column      需要找到最小值的字段
     * @param whereFields 等于的字段
     * @param whereArgs   等于的值
     * @return
     */
    public T findMinWhere(String column, String[] whereFields, String[] whereArgs) {
        // Mirror of findMaxWhere using min(): the filter applies inside the subquery only, and the
        // first row holding that minimum is returned.
        if (isClosed())
            return null;
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName).append(" where ").append(column)
                .append("=(select min(").append(column).append(") from ").append(tableName).append(" ");
        int len = whereFields.length;
        if (len > 0) {
            sql.append("where ");
            for (int i = 0; i < len; i++) {
                sql.append(whereFields[i]).append("=? ");
                if (i < len - 1) {
                    sql.append("and ");
                }
            }
        }
        sql.append(")");
        Cursor c = rawQuery(sql.toString(), whereArgs);
        try {
            if (c.moveToFirst()) {
                return createEntity(c);
            }
        } finally {
            c.close();
        }
        return null;
    }

    /**
     * 通过多个条件找最大值
     *
     * @param column      需要找到最大值的字段
     * @param whereFields 判断的列
     * @param whereArgs   比较运算符
     * @param orderBy     列的值
     * @return
     */
    public T findMaxWhereOrder(String column, String[] whereFields, String[] whereArgs, String[] orderBy) {
        if (isClosed())
            return null;
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName).append(" where ").append(column)
                .append("=(select max(").append(column).append(") from ").append(tableName).append(" ");
        // 拼接参数
        appendWhere(whereFields, whereArgs, orderBy, sql);
        sql.append(")");
        Cursor c = rawQuery(sql.toString(), new String[0]);
        try {
            if (c.moveToFirst()) {
                return createEntity(c);
            }
        } finally {
            c.close();
        }
        return null;
    }

    // 在满足等值条件及 in 条件的记录中查找该列最大值所在的记录
    public T findMaxWhereIn(String column, String[] whereFields, String[] whereValues, String inField,
                            String[] inValues) {
        // Both the equality values and the IN values are written as text without quotes or
        // binding. Callers must therefore pass SQL-ready literals, such as numbers or already
        // quoted strings.
        if (isClosed())
            return null;
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName).append(" where ").append(column)
                .append("=(select max(").append(column).append(") from ").append(tableName).append(" ");
        int len = whereFields.length;
        if (len > 0) {
            sql.append("where ");
            for (int i = 0; i < len; i++) {
                sql.append(whereFields[i]).append(" = ").append(whereValues[i]).append(" ");
                sql.append("and ");
            }
        } else {
            // "where" is always emitted, because the IN condition follows whether or not any
            // equality fields came first.
            sql.append("where ");
        }
        sql.append(inField).append(" in (");
        for (int i = 0; i < inValues.length; i++) {
            sql.append(inValues[i]);
            if (i < inValues.length - 1) {
                sql.append(",");
            }
        }
        sql.append("))");
        Cursor c = rawQuery(sql.toString(), new String[0]);
        try {
            if (c.moveToFirst()) {
                return createEntity(c);
            }
        } finally {
            c.close();
        }
        return null;
    }

    // 在 field 不等于 value 的记录中查找该列最大值所在的记录
    public T findMaxNotEqual(String column, String field, String value) {
        // The maximum is taken over rows whose field differs from the bound value; rows where that
        // field is NULL fail "!=" and are left out.
        if (isClosed())
            return null;
        Cursor c = rawQuery("select * from " + tableName + " where " + column + "=(select max(" + column + ") from "
                + tableName + " where " + field + "!=? )", new String[]{value});
        try {
            if (c.moveToFirst()) {
                return createEntity(c);
            }
        } finally {
            c.close();
        }
        return null;
    }

    /**
     * As findMaxNotEqual, but the subquery also requires equalField to equal the second bound
     * value.
     */
    public T findMaxNotEqualAnd(String column, String notEqualField, String notEqualValue, String equalField,
                                String equalValue) {
        if (isClosed())
            return null;
        Cursor c = rawQuery("select * from " + tableName + " where " + column + "=(select max(" + column + ") from "
                + tableName + " where " + notEqualField + "!=? and " + equalField + "=? )",
                new String[]{notEqualValue, equalValue});
        try {
            if (c.moveToFirst()) {
                return createEntity(c);
            }
        } finally {
            c.close();
        }
        return null;
    }

    /**
     * 找到最大列的多个字段
     *
     * @param column
     * @param columns
     * @return
     */
    public T findMaxIn(String column, String columnin, String[] columns) {
        // The entries of columns are values for the IN list on columnin, joined with commas
        // without quotes. They must be SQL-ready literals.
        if (isClosed())
            return null;
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName).append(" where ").append(column)
                .append("=(select max(").append(column).append(") from ").append(tableName).append(" ");

        sql.append("where ").append(columnin).append(" in (");
        for (int i = 0; i < columns.length; i++) {
            sql.append(columns[i]);
            if (i >= columns.length - 1) {
            } else {
                sql.append(",");
            }
        }
        sql.append("))");
        Cursor c = rawQuery(sql.toString(), new String[0]);
        try {
            if (c.moveToFirst()) {
                return createEntity(c);
            }
        } finally {
            c.close();
        }
        return null;
    }

    /**
     * targetRecordUid names a column compared with the literal uid text. subTaskUid names the
     * column tested against the unquoted values in columns.
     */
    public T findMaxInList(String column, String targetRecordUid, String uid, String subTaskUid, String[] columns) {
        if (isClosed())
            return null;
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ").append(tableName).append(" where ").append(column)
                .append("=(select max(").append(column).append(") from ").append(tableName).append(" ");

        sql.append("where ").append(targetRecordUid).append("=").append(uid).append(" and ").append(subTaskUid).append(" in (");
        for (int i = 0; i < columns.length; i++) {
            sql.append(columns[i]);
            if (i >= columns.length - 1) {
            } else {
                sql.append(",");
            }
        }
        sql.append("))");
        Cursor c = rawQuery(sql.toString(), new String[0]);
        try {
            if (c.moveToFirst()) {
                return createEntity(c);
            }
        } finally {
            c.close();
        }
        return null;
    }

    /**
     * Returns the smallest value of the column over the whole table, as text. It is null when the
     * cursor gives no row.
     */
    public String getMinValue(String valueField) {
        String sql = "select min(" + valueField + ") from " + tableName;
        Cursor cursor = rawQuery(sql, new String[]{});
        try {
            if (cursor.moveToNext()) {
                String data = cursor.getString(0);
                return data;
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * fields may list several columns, but only the first selected column of the first matching
     * row is returned.
     */
    public String getMaxString(String fields, String column, String[] whereFields, String[] whereArgs) {
        if (isClosed())
            return null;
        StringBuilder sql = new StringBuilder();
        sql.append("select ").append(fields).append(" from ").append(tableName).append(" where ").append(column)
                .append("=").append("(select max(").append(column).append(") from ").append(tableName).append(" ");
        int len = whereFields.length;
        if (len > 0) {
            sql.append("where ");
            for (int i = 0; i < len; i++) {
                sql.append(whereFields[i]).append("=? ");
                if (i < len - 1) {
                    sql.append("and ");
                }
            }
        }
        sql.append(")");
        Cursor c = rawQuery(sql.toString(), whereArgs);
        try {
            if (c.moveToFirst()) {
                return c.getString(0);
            }
        } finally {
            c.close();
        }
        return null;
    }

    /**
     * Like getMaxString, but the subquery filter comes from appendWhere as literal text with
     * nothing bound.
     */
    public String getMaxStringWhere(String fields, String column, String[] whereFields, String[]
            whereArgs, String[] orderBy) {
        if (isClosed())
            return null;
        StringBuilder sql = new StringBuilder();
        sql.append("select ").append(fields).append(" from ").append(tableName).append(" where ").append(column)
                .append("=").append("(select max(").append(column).append(") from ").append(tableName).append(" ");

        appendWhere(whereFields, whereArgs, orderBy, sql);
        sql.append(")");
        Cursor c = rawQuery(sql.toString(), new String[0]);
        try {
            if (c.moveToFirst()) {
                return c.getString(0);
            }
        } finally {
            c.close();
        }
        return null;
    }

    /**
     * These three pass straight to the handle without closed checks. Callers pair begin with end
     * in a finally block and call setTransactionSuccessful before end to commit.
     */
    public void beginTransaction() {
        db.beginTransaction();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    /**
     * Collects column 0 of every matching row into an array, which is empty when nothing matches.
     */
    public String[] selectColumn(String column, String[] whereFields, String[] whereArgs) {
        StringBuilder sb = new StringBuilder();
        // select uid from
        sb.append("select ").append(column).append(" from ").append(tableName).append(" ");

        int len = whereFields.length;
        if (len > 0) {
            sb.append("where ");
            for (int i = 0; i < len; i++) {
                sb.append(whereFields[i]).append("=? ");
                if (i < len - 1) {
                    sb.append("and ");
                }
            }
        }

        List<String> list = new ArrayList<String>();
        Cursor c = rawQuery(sb.toString(), whereArgs);
        while (c.moveToNext()) {

            list.add(c.getString(0));
        }
        c.close();
        return list.toArray(new String[list.size()]);
    }

    public String[] selectColumnByOrder(String column, String[] fields, String[] args, String orderBy, boolean desc) {
        // "1=1" is an always-true extra condition, so only the equality fields filter the rows.
        return selectColumnOrdered(column, fields, args, "1=1", orderBy, desc);
    }

    public String[] selectColumnOrdered(String column, String[] fields, String[] args, String extra, String orderBy,
                                        boolean desc) {
        StringBuilder sql = new StringBuilder();
        // select uid from
        sql.append("select ").append(column).append(" from ").append(tableName).append(
                " ");

        int len = fields.length;
        if (len > 0) {
            sql.append("where ");
            for (int i = 0; i < len; i++) {
                sql.append(fields[i]).append("=? ");
                if (i < len - 1) {
                    sql.append("and ");
                }
            }
            // The extra condition is wrapped in parentheses, so an "or" inside it cannot escape
            // the "and" chain. For example, fields {"type"} with extra "a=1 or b=2" give "where
            // type=? AND (a=1 or b=2)".
            sql.append(" AND (").append(extra).append(")");
        } else {
            sql.append("where ").append(extra);
        }

        sql.append(" order by ").append(orderBy);
        if (!desc) {
            sql.append(" asc");
        } else {
            sql.append(" desc");
        }
        List<String> list = new ArrayList<String>();
        Cursor c = rawQuery(sql.toString(), args);
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        return list.toArray(new String[list.size()]);
    }

    /**
     * Despite its name, groupByColumn fills the value slots of appendWhere. No GROUP BY is added,
     * and nothing is bound.
     */
    public String[] selectColumnGrouped(String column, String[] whereFields, String[] whereArgs, String[] groupByColumn) {
        StringBuilder sql = new StringBuilder();
        // select uid from
        sql.append("select ").append(column).append(" from ").append(tableName).append(" ");

        appendWhere(whereFields, whereArgs, groupByColumn, sql);
        List<String> list = new ArrayList<String>();
        Cursor c = rawQuery(sql.toString(), new String[0]);
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        return list.toArray(new String[list.size()]);
    }

    public String[] selectColumnNotEqual(String column, String columnStr, String notEqual) {
        // Rows where columnStr is NULL or differs from the literal notEqual text are returned;
        // notEqual is spliced in without quotes.
        List<String> list = new ArrayList<String>();
        Cursor c = rawQuery(
                "select " + column + " from " + tableName + " where " + columnStr + " IS NULL OR " + columnStr + "!=" + notEqual
                , new String[0]);
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        return list.toArray(new String[list.size()]);
    }

    public List<T> findIn(String field, Object[] inValues, String orderBy, boolean asc) {
        // The IN list is built from the values as text by joinQuoted. Ordering is added only when
        // StringUtils.isEmpty reports orderBy non-empty.
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append(tableName).append(" where ").append(field).append(" in (")
                .append(StringUtils.joinQuoted(inValues, "'", ",")).append(")");
        if (StringUtils.isEmpty(orderBy)) {

        } else {
            sql.append(" order by ").append(orderBy);
            if (asc) {
                sql.append(" asc");
            } else {
                sql.append(" desc");
            }
        }
        List<T> list = queryList(sql.toString(), new String[0]);
        return list;
    }

    public int countIn(String field, String[] inValues) {
        // Counts the rows whose field is in the quoted list built by joinQuoted; nothing is bound.
        String sql =
                "select count(*) c from " + tableName + " where " + field + " in (" + StringUtils.joinQuoted(inValues, "'", ",") + ") ;";
        Cursor cursor = rawQuery(sql, new String[0]);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public List<T> findInPage(String field, Object[] inValues, String orderBy, boolean asc, int begin, int end) {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append(tableName).append(" where ").append(field).append(" in (")
                .append(StringUtils.joinQuoted(inValues, "'", ",")).append(")");
        if (StringUtils.isEmpty(orderBy)) {

        } else {
            sql.append(" order by ").append(orderBy);
            if (asc) {
                sql.append(" asc");
            } else {
                sql.append(" desc");
            }
        }
        // end is used as the row count, not as an end index. begin 40 with end 20 skips 40 rows
        // and returns at most 20.
        sql.append(" limit ").append(begin).append(",").append(end);
        List<T> list = queryList(sql.toString(), new String[0]);
        return list;
    }

    /**
     * Despite its name, the orderBy array supplies the bound values for the "=?" conditions on
     * fields, in order.
     */
    public int countInWhere(String field, String[] inValues, String[] fields, String[] orderBy) {
        StringBuilder sql = new StringBuilder();
        sql.append("select count(*) c from ").append(tableName).append(" where ").append(field).append(" in (")
                .append(StringUtils.joinQuoted(inValues, "'", ",")).append(") ");
        int len = fields.length;
        if (len <= 0) {

        } else {

            // " and " is added only when equality fields follow, joining them onto the IN
            // condition.
            sql.append(" and ");

        }

        for (int i = 0; i < len; i++) {
            sql.append(fields[i]).append("=? ");
            if (i < len - 1) {
                sql.append(" and ");
            }
        }

        Cursor cursor = rawQuery(sql.toString(), orderBy);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * Each entry of fields gets its own quoted IN list from the matching row of inValues. These
     * are joined by "and", then the equality conditions are appended.
     */
    public int countMatrix(String[] fields, String[][] inValues, String[] equals, String[] orderBy) {
        StringBuilder sql = new StringBuilder();
        sql.append("select count(*) c from ").append(tableName).append(" where ");
        for (int i = 0; i < fields.length; i++) {
            if (i <= 0) {

            } else {
                sql.append(" and ");
            }
            sql.append(fields[i]);
            sql.append(" in (");
            sql.append(StringUtils.joinQuoted(inValues[i], "'", ","));
            sql.append(") ");
        }

        int len = equals.length;
        if (len <= 0) {

        } else {

            sql.append(" and ");

        }

        for (int i = 0; i < len; i++) {
            sql.append(equals[i]).append("=? ");
            if (i < len - 1) {
                sql.append(" and ");
            }
        }

        // As in countInWhere, orderBy holds the values bound to the equality placeholders. It must
        // have one entry per name in equals.
        Cursor cursor = rawQuery(sql.toString(), orderBy);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }
}
