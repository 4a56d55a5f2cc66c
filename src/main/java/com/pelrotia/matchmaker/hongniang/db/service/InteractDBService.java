/*
 * Wraps an InteractDao over the app's SQLite database behind a lazily created shared instance.
 * getInstance uses double-checked locking on a volatile field, so threads see a fully built
 * instance. destroy clears the dao and the instance, and the next getInstance builds a new one.
 * Each data method first calls getDao, which rebuilds a cleared dao when a database is available.
 */
package com.pelrotia.matchmaker.hongniang.db.service;

import android.database.sqlite.SQLiteDatabase;

import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.db.dao.InteractDao;
import com.pelrotia.matchmaker.hongniang.im.beans.InteractBean;

import java.util.List;

public class InteractDBService {
    private static volatile InteractDBService instance = null;
    private InteractDao interactDao;

    protected SQLiteDatabase db = null;

    public InteractDBService() {
        db = HiGameKit.getApp().getSqliteInstance();
        this.interactDao = new InteractDao(this.db);
    }

    public static InteractDBService getInstance() {
        if (instance == null) {
            synchronized (InteractDBService.class) {
                if (instance == null)
                    instance = new InteractDBService();
            }
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance == null) {
            return;
        }

        if (instance.interactDao != null) {
            instance.interactDao = null;
        }

        instance = null;
    }

    /**
     * Returns null only when getDatabase cannot supply a database.
     */
    private InteractDao getDao() {
        if (this.interactDao == null && getDatabase() != null) {
            this.interactDao = new InteractDao(this.db);
        }

        return interactDao;
    }

    public SQLiteDatabase getDatabase() {
        if (this.db == null) {
            db = HiGameKit.getApp().getSqliteInstance();
        }

        return db;
    }

    /**
     * Failures are printed and swallowed, so callers get no sign that the write did not happen.
     */
    public void saveInteract(InteractBean interact) {
        try {
            if (getDao() != null) {
                interactDao.insertBean(interact);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteInteract(String id) {
        try {
            if (getDao() != null) {
                interactDao.deleteById(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when there is no dao and when the query throws, and the exception is
     * discarded.
     */
    public List<InteractBean> getInteracts(int begin, int size) {
        try {
            if (getDao() != null) {
               return interactDao.findPage(begin, size);
            }

        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Unlike the other data methods, exceptions from this query are not caught and reach the
     * caller.
     */
    public List<InteractBean> getAllInteracts() {
        if (getDao() != null) {
            return interactDao.findAllBeans();
        }

        return null;
    }

}
