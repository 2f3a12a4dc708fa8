/*
 * Maps AeroAppSettingPo objects to and from the AERO_APP_SETTING_PO table for greenDAO. A row
 * holds a nullable id key, a nullable `sn` text, three flags and one time value. `createTable` and
 * `dropTable` manage the table itself. The bind methods copy an entity into a statement, the read
 * methods build or refill entities from a cursor row, and the key methods let the base class track
 * identity after insert. Column order is shared by Properties, the CREATE statement, the bind
 * indexes and the cursor offsets, so all four must change together.
 */
package com.vallaren.cloud.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vallaren.aero.db.AeroAppSettingPo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AERO_APP_SETTING_PO".
 */
public class AeroAppSettingPoDao extends AbstractDao<AeroAppSettingPo, Long> {

    public static final String TABLENAME = "AERO_APP_SETTING_PO";

    /**
     * Properties of entity AeroAppSettingPo.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position, which is used as the cursor
         * offset. The `true` marks `id` as the primary key, stored in column `_id`.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sn = new Property(1, String.class, "sn", false, "SN");
        public final static Property IsSw = new Property(2, boolean.class, "isSw", false, "IS_SW");
        public final static Property SwAutoSyncRidingData = new Property(3, boolean.class, "swAutoSyncRidingData", false, "SW_AUTO_SYNC_RIDING_DATA");
        public final static Property SwAutoSyncTime = new Property(4, boolean.class, "swAutoSyncTime", false, "SW_AUTO_SYNC_TIME");
        public final static Property SyncRidingDataTime = new Property(5, long.class, "syncRidingDataTime", false, "SYNC_RIDING_DATA_TIME");
    }


    public AeroAppSettingPoDao(DaoConfig config) {
        super(config);
    }

    public AeroAppSettingPoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // `_id` is INTEGER PRIMARY KEY, so SQLite fills it with the row id when it is inserted as
        // NULL. The flag and time columns are NOT NULL, matching their primitive Java types.
        db.execSQL("CREATE TABLE " + constraint + "\"AERO_APP_SETTING_PO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SN\" TEXT," + // 1: sn
                "\"IS_SW\" INTEGER NOT NULL ," + // 2: isSw
                "\"SW_AUTO_SYNC_RIDING_DATA\" INTEGER NOT NULL ," + // 3: swAutoSyncRidingData
                "\"SW_AUTO_SYNC_TIME\" INTEGER NOT NULL ," + // 4: swAutoSyncTime
                "\"SYNC_RIDING_DATA_TIME\" INTEGER NOT NULL );"); // 5: syncRidingDataTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AERO_APP_SETTING_PO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AeroAppSettingPo entity) {
        // `clearBindings` first leaves every slot NULL, so skipping a null id or `sn` binds NULL
        // rather than a value left over from an earlier bind.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(2, sn);
        }
        // Flags are stored as integers, 1 for true and 0 for false. Bind indexes are 1-based, one
        // above each Property's position.
        stmt.bindLong(3, entity.getIsSw() ? 1L : 0L);
        stmt.bindLong(4, entity.getSwAutoSyncRidingData() ? 1L : 0L);
        stmt.bindLong(5, entity.getSwAutoSyncTime() ? 1L : 0L);
        stmt.bindLong(6, entity.getSyncRidingDataTime());
    }

    /**
     * Makes the same bindings through greenDAO's DatabaseStatement wrapper; the two overloads must
     * stay in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AeroAppSettingPo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(2, sn);
        }
        stmt.bindLong(3, entity.getIsSw() ? 1L : 0L);
        stmt.bindLong(4, entity.getSwAutoSyncRidingData() ? 1L : 0L);
        stmt.bindLong(5, entity.getSwAutoSyncTime() ? 1L : 0L);
        stmt.bindLong(6, entity.getSyncRidingDataTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // `offset` is where this entity's columns begin in the cursor row; it is 0 when the row
        // holds only this table's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AeroAppSettingPo readEntity(Cursor cursor, int offset) {
        // Flags are read back with `getShort` and compared to 0, so any non-zero value counts as
        // true. A NULL id or `sn` stays null.
        AeroAppSettingPo entity = new AeroAppSettingPo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sn
                cursor.getShort(offset + 2) != 0, // isSw
                cursor.getShort(offset + 3) != 0, // swAutoSyncRidingData
                cursor.getShort(offset + 4) != 0, // swAutoSyncTime
                cursor.getLong(offset + 5) // syncRidingDataTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AeroAppSettingPo entity, int offset) {
        // Refills an existing entity in place, using the same column positions as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsSw(cursor.getShort(offset + 2) != 0);
        entity.setSwAutoSyncRidingData(cursor.getShort(offset + 3) != 0);
        entity.setSwAutoSyncTime(cursor.getShort(offset + 4) != 0);
        entity.setSyncRidingDataTime(cursor.getLong(offset + 5));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(AeroAppSettingPo entity, long rowId) {
        // The row id SQLite assigned is written back to the entity. For example, inserting with a
        // null id into an empty table gives the entity id 1.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(AeroAppSettingPo entity) {
        // A null entity yields a null key instead of being dereferenced.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(AeroAppSettingPo entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to run updates on entities of this type.
        return true;
    }

}
