/*
 * Owns the database schema at version 4. It creates or drops all five entity tables through their
 * DAOs' static methods, and it registers those DAO classes so new DaoSessions can be built from
 * the shared config map. OpenHelper creates the tables when the database is first opened.
 * DevOpenHelper handles a version change and keeps rows only when going from 3 to 4, where it just
 * appends the URL column to the card message table.
 */
package com.vallaren.greendao.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * DaoMaster
 * - Use the DaoMaster to create the database schema and to create DaoSessions.
 * <p>
 * 请不要修改这个文件
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper, so raising it makes Android call onUpgrade with this value as
     * newVersion. Because onUpgrade has a branch only for 4, going to 5 would take the default
     * path and drop all data.
     */
    public static final int SCHEMA_VERSION = 4;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Called with false from onCreate, where the database is new, so an existing table would
        // make CREATE fail rather than be skipped.
        SearchSiteBeanDao.createTable(db, ifNotExists);
        SearchSelfHelpBeanDao.createTable(db, ifNotExists);
        SearchKnowledgeBeanDao.createTable(db, ifNotExists);
        PriorSiteBeanDao.createTable(db, ifNotExists);
        CardMessageBeanDao.createTable(db,ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // ifExists true lets the upgrade path drop tables that may not exist yet in an older
        // schema.
        SearchSiteBeanDao.dropTable(db, ifExists);
        SearchSelfHelpBeanDao.dropTable(db, ifExists);
        SearchKnowledgeBeanDao.dropTable(db, ifExists);
        PriorSiteBeanDao.dropTable(db, ifExists);
        CardMessageBeanDao.dropTable(db,ifExists);
    }
    /**
     * 检查字段是否存在
     */
    private static boolean isFieldExist(SQLiteDatabase db,String tableName, String fieldName) {
        // Reads the CREATE statement SQLite stored for tableName and reports true when that text
        // contains fieldName. It returns false when the table is not found, since sql then stays
        // null.
        String sql = null;
        boolean result = false;
        String queryStr = String.format(
                "select sql from sqlite_master where type = 'table' and name = '%s'",
                tableName);
        Log.e("greenDAO", "queryStr=" + queryStr);
        Log.e("greenDAO", "fieldName=" + fieldName);
        Cursor cursor = db.rawQuery(queryStr, null);
        if (null != cursor) {
            try {
                if (cursor.moveToFirst()) {
                    sql = cursor.getString(cursor
                            .getColumnIndex("sql"));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        Log.e("greenDAO", "tableCreateSql=" + sql);
        result = (sql != null && sql.contains(fieldName));
        return result;
    }
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Every helper opens at SCHEMA_VERSION, and onUpgrade is left to subclasses such as
            // DevOpenHelper.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap. DaoSession reads a config for each
        // of these five classes, so a DAO left out here fails when a session is created.
        registerDaoClass(SearchSiteBeanDao.class);
        registerDaoClass(SearchSelfHelpBeanDao.class);
        registerDaoClass(SearchKnowledgeBeanDao.class);
        registerDaoClass(PriorSiteBeanDao.class);
        registerDaoClass(CardMessageBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Sessions default to the Session identity scope, which caches loaded entities per
        // session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Upgrades from version 3 to 4 by adding the URL column; any other upgrade drops and recreates all tables.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            try {
                switch (newVersion){
                    case 4:
                        if(oldVersion==3){
                            // Adds URL as a TEXT column at the end of the table, so existing rows
                            // keep their data and get NULL in the new column.
                            db.execSQL("Alter table " + CardMessageBeanDao.TABLENAME
                                    + " add column " +CardMessageBeanDao.Properties.Url.columnName +" TEXT ");
                        }else{
                            dropAllTables(db, true);
                            onCreate(db);
                        }
                        break;
                    default:
                        dropAllTables(db, true);
                        onCreate(db);
                        break;
                }

            } catch (Exception e) {
                // Any failure during the upgrade, such as the ALTER failing, falls back to
                // dropping and recreating every table. The schema then ends at version 4, at the
                // cost of all stored rows.
                dropAllTables(db, true);
                onCreate(db);
            }
        }
    }

}
