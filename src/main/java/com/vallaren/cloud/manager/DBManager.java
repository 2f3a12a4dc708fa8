/*
 * Hands out greenDAO sessions for the local database through one shared instance. getInstance
 * builds that instance on the first call, using double-checked locking on a volatile field, and
 * later calls ignore the context they are given. The readable and writable sessions are created
 * lazily, once each, on separate DaoMaster objects, and then reused.
 */
package com.vallaren.cloud.manager;

import android.content.Context;

import com.vallaren.greendao.dao.DaoMaster;
import com.vallaren.greendao.dao.DaoSession;

/**
 * <p>
 * 数据库管理类，采用单例模式.<br><br>
 */
public class DBManager {

    private Context appContext;

    private DaoMaster.DevOpenHelper openHelper;

    /**
     * volatile makes a fully built instance visible to threads that skip the synchronized block in
     * getInstance.
     */
    private static volatile DBManager instance;


    private DaoMaster readableMaster;
    private DaoMaster writableMaster;
    private DaoSession readableSession;
    private DaoSession writableSession;


    public DBManager(Context appContext) {
        // Holds the application context rather than the caller's, so the instance does not keep an
        // activity alive.
        this.appContext = appContext.getApplicationContext();
        openHelper = new DaoMaster.DevOpenHelper(this.appContext, "niu_manager", null);
    }


    /**
     * 用于获取DBManager实例
     *
     * @return DBManager
     */
    public static DBManager getInstance(Context appContext) {
        // The double check creates at most one instance even when two threads call getInstance at
        // the same time.
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager(appContext);
                }
            }
        }
        return instance;
    }


    /**
     * synchronized keeps two threads from creating two writable sessions; the first session built
     * is returned on every later call.
     */
    private synchronized DaoSession openWritableSession() {
        if (writableSession == null) {
            if (writableMaster == null) {
                writableMaster = new DaoMaster(openHelper.getWritableDatabase());
            }
            writableSession = writableMaster.newSession();
        }
        return writableSession;
    }

    /**
     * Uses a separate master on the readable database, so reads never share the writable session.
     */
    private synchronized DaoSession openReadableSession() {
        if (readableSession == null) {
            if (readableMaster == null) {
                readableMaster = new DaoMaster(openHelper.getReadableDatabase());
            }
            readableSession = readableMaster.newSession();
        }
        return readableSession;
    }


    /**
     * 获取一个可以进行写入、删除、修改的DB
     *
     * @return DaoSession
     */
    public static DaoSession getWritableSession(Context appContext) {
        // The context matters only on the first call, which creates the instance.
        return DBManager.getInstance(appContext).openWritableSession();
    }


    /**
     * 获取一个用于读取操作的DB
     *
     * @return DaoSession
     */
    public static DaoSession getReadableSession(Context appContext) {
        return DBManager.getInstance(appContext).openReadableSession();
    }
}
