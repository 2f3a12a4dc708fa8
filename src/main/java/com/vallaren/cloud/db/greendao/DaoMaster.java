/*
 * Builds the greenDAO schema for nine entity tables at version 20 and hands out sessions over it.
 * The constructor registers each DAO class, so newSession can pass the collected configs to a
 * DaoSession. createAllTables and dropAllTables run each table's DDL in the same order. OpenHelper
 * creates the tables on a fresh database, and DevOpenHelper answers a version increase by dropping
 * and recreating every table, which erases stored data.
 */
package com.vallaren.cloud.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to the open helpers. Raising it makes an existing
     * database go through onUpgrade on its next open, which with DevOpenHelper wipes all nine
     * tables.
     */
    public static final int SCHEMA_VERSION = 20;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AeroAppSettingPoDao.createTable(db, ifNotExists);
        AeroBikeRideTrackPoDao.createTable(db, ifNotExists);
        AeroSettingsInfoPoDao.createTable(db, ifNotExists);
        AeroSubRidePoDao.createTable(db, ifNotExists);
        SwRideTrackFilePoDao.createTable(db, ifNotExists);
        LocalBleDevicePoDao.createTable(db, ifNotExists);
        LocationCacheVoDao.createTable(db, ifNotExists);
        LocalRideTrackPoDao.createTable(db, ifNotExists);
        GoTrackPoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AeroAppSettingPoDao.dropTable(db, ifExists);
        AeroBikeRideTrackPoDao.dropTable(db, ifExists);
        AeroSettingsInfoPoDao.dropTable(db, ifExists);
        AeroSubRidePoDao.dropTable(db, ifExists);
        SwRideTrackFilePoDao.dropTable(db, ifExists);
        LocalBleDevicePoDao.dropTable(db, ifExists);
        LocationCacheVoDao.dropTable(db, ifExists);
        LocalRideTrackPoDao.dropTable(db, ifExists);
        GoTrackPoDao.dropTable(db, ifExists);
    }
    
    /**
     * Opens through DevOpenHelper, so a database stored at an older schema version is emptied
     * before the session is returned.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AeroAppSettingPoDao.class);
        registerDaoClass(AeroBikeRideTrackPoDao.class);
        registerDaoClass(AeroSettingsInfoPoDao.class);
        registerDaoClass(AeroSubRidePoDao.class);
        registerDaoClass(SwRideTrackFilePoDao.class);
        registerDaoClass(LocalBleDevicePoDao.class);
        registerDaoClass(LocationCacheVoDao.class);
        registerDaoClass(LocalRideTrackPoDao.class);
        registerDaoClass(GoTrackPoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Defaults to a session-scoped identity cache, so repeated loads of one row within the
        // session give the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only on a database with no schema yet; a
            // table that already exists here would throw.
            createAllTables(db, false);//首次创建使用create，依次创建表
        }
    }
    
    /** WARNING: Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);//升级删除所有表，然后重新创建
            onCreate(db);
        }
    }

}
