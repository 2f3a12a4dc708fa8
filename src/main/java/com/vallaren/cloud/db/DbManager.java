/*
 * Holds one process-wide helper for the database file `niu_manager` and hands out greenDAO
 * sessions from it. `getReadableSession` and `getWritableSession` go through `getInstance`. On
 * first use each opens the database, wraps it in its own DaoMaster and creates one session, which
 * later calls reuse. Readable and writable sessions are kept separate.
 */
package com.vallaren.cloud.db;

import android.content.Context;

import com.vallaren.cloud.db.greendao.DaoMaster;
import com.vallaren.cloud.db.greendao.DaoSession;

public class DbManager {
    private static volatile DbManager instance;
    private DaoMaster.OpenHelper openHelper;

    private DaoMaster readableDaoMaster;
    private DaoSession readableSession;

    private DaoMaster writableDaoMaster;
    private DaoSession writableSession;


    public DbManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to an Activity or other
        // short-lived context passed in.
        openHelper = new DbOpenHelper(context.getApplicationContext(), "niu_manager", null);
    }

    public static DbManager getInstance(Context context) {
        // Double-checked locking; instance is volatile, and the context of later calls is
        // ignored once it is built.
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager(context);
                }
            }
        }
        return instance;
    }

    private synchronized DaoSession fetchReadableSession() {
        // The method is synchronized on the instance, so concurrent first callers build only one
        // DaoMaster and one session.
        if (readableSession == null) {
            if (readableDaoMaster == null) {
                readableDaoMaster = new DaoMaster(openHelper.getReadableDatabase());
            }
            readableSession = readableDaoMaster.newSession();
        }
        return readableSession;
    }

    private synchronized DaoSession fetchWritableSession() {
        if (writableSession == null) {
            if (writableDaoMaster == null) {
                writableDaoMaster = new DaoMaster(openHelper.getWritableDatabase());
            }
            writableSession = writableDaoMaster.newSession();
        }
        return writableSession;
    }

    public static DaoSession getReadableSession(Context context) {
        return getInstance(context).fetchReadableSession();
    }

    public static DaoSession getWritableSession(Context context) {
        return getInstance(context).fetchWritableSession();
    }
}
