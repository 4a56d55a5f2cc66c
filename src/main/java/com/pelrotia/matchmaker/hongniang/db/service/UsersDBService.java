/*
 * Gives the app one lazily created access point to stored user rows through a UsersDao built on
 * the SQLite database from HiGameKit's app. The database handle is fetched again only when it is
 * null, not when it has been closed, and once the DAO is built it is reused for the life of the
 * instance. Writes stamp each user with the current time in milliseconds before saving.
 * saveOrUpdateUser is synchronized on the service, so concurrent upserts through one instance run
 * one at a time.
 */
package com.pelrotia.matchmaker.hongniang.db.service;

import android.database.sqlite.SQLiteDatabase;
import android.util.LruCache;

import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.db.dao.UsersDao;
import com.pelrotia.matchmaker.hongniang.im.beans.UsersBean;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.Date;
import java.util.List;

public class UsersDBService {

    protected SQLiteDatabase database = null;

    private UsersDao userDao;
    private LruCache<String, UsersDao> userCache;

    private static volatile UsersDBService instance = null;

    /**
     * Only the database is fetched here; the DAO is built later, on first use in getUserDao.
     */
    public UsersDBService() {
        database = HiGameKit.getApp().getSqliteInstance();
        userCache = new LruCache<>(10);
    }

    public static UsersDBService getInstance() {
        if (instance == null) {
            synchronized (UsersDBService.class) {
                if (instance == null)
                    instance = new UsersDBService();
            }
        }
        return instance;
    }

    /**
     * Clears and drops the LruCache under the class lock and ignores any error from eviction. The
     * old instance's DAO and database handle are not touched.
     */
    public static void release() {
        synchronized (UsersDBService.class) {
            if (instance == null)
                return;
            if (instance.userCache != null) {
                try {
                    instance.userCache.evictAll();
                } catch (Exception e) {

                } finally {
                    instance.userCache = null;
                }
            }
            instance = null;
        }
    }

    /**
     * Once created, the DAO is never rebuilt, even if its database is later closed.
     */
    private UsersDao getUserDao() {
        if (userDao != null) {

        } else if (getDatabase() == null)
            return null;
        else
            userDao = new UsersDao(database);
        return userDao;
    }

    public SQLiteDatabase getDatabase() {
        if (database != null) {

        } else {
            database = HiGameKit.getApp().getSqliteInstance();
        }
        return database;
    }

    public UsersBean getUser(String userid) {
        return getUserDao() == null ? null : getUserDao().getUserByUid(userid);
    }

    public List<UsersBean> getAllUsers() {
        return getUserDao() == null ? null : getUserDao().getAllUsers();
    }

    /**
     * Users with a null or empty uid are skipped. Any exception is swallowed without logging, so a
     * failed save goes unnoticed.
     */
    public void updateUser(UsersBean user) {
        try {
            if (getUserDao() == null)
                return;

            if (!StringUtils2.isNotEmpty(user.uid))
                return;
            user.timestamp = new Date().getTime();

            getUserDao().saveWithRetry(user);
        } catch (Exception e) {

        }
    }//end method

    /**
     * Returns true when an existing user was updated and false when a new one was saved. The
     * timestamp is set before the existence check, so both paths store it.
     */
    public synchronized boolean saveOrUpdateUser(UsersBean user) {
        boolean exist = false;
        if (getUserDao() == null)
            return exist;
        user.timestamp = new Date().getTime();


        // Looks up the user by the user_uid column; userDao was set by the getUserDao call above.
        exist = userDao.existsWhere(new String[]{"user_uid"}, new String[]{user.uid});
        if (exist) {
            userDao.updateUser(user);
        } else {
            userDao.saveWithRetry(user);
        }
        return exist;
    }

    public List<UsersBean> getUsersByUids(String[] uids) {
        return getUserDao() == null ? null : getUserDao().getUsersByGuardIds(uids);
    }

    public void deleteUser(String uid) {
        try {
            if (getUserDao() == null)
                return;
            getUserDao().deleteById(uid);
        } catch (Exception e) {

        }
    }//end method

} //end class
