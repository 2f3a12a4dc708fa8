/*
 * Sets up the greenDAO schema and decides what happens to existing tables when the stored schema
 * version differs from the code's. Creation builds every table with IF NOT EXISTS. Upgrades and
 * downgrades drop some or all tables first and then run creation again, which adds only the tables
 * that are absent.
 */
package com.vallaren.cloud.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vallaren.cloud.db.greendao.DaoMaster;
import com.vallaren.cloud.db.greendao.GoTrackPoDao;

import log.Logger2;

import org.greenrobot.greendao.database.Database;

class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger2.info("greenDAO", "DbOpenHelper, Downgrade schema from version " + oldVersion + " to " + newVersion);
        // A downgrade drops every table, so all stored data is lost. `wrap` adapts the raw
        // SQLiteDatabase to the Database type that the DaoMaster methods take.
        DaoMaster.dropAllTables(wrap(db), true);
        onCreate(db);
    }

    /**
     * @param db DAO 数据库对象
     */
    @Override
    public void onCreate(Database db) {
        Logger2.info("greenDAO", "Creating tables for schema version 20");
        DaoMaster.createAllTables(db, true);
    }

    /**
     * 所有历史数据库都有升级效果，按最新的数据设计结构去处理升级
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Logger2.info("greenDAO", "DbOpenHelper, Upgrading schema from version " + oldVersion + " to " + newVersion);
        if (oldVersion <= 15) {
            Logger2.warn("greenDAO", "by dropping all tables");
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        } else {
            // From any version above 15 other than 19, nothing is dropped. From 19, only the
            // GoTrackPo table is dropped. `onCreate` then adds whatever tables are absent and
            // leaves existing rows as they were.
            if (oldVersion == 19) {
                GoTrackPoDao.dropTable(db, true);
            }
            onCreate(db);
        }
    }

}
