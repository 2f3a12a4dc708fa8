/*
 * Maps LocalBleDevicePo objects to rows of one SQLite table through greenDAO's AbstractDao, keyed
 * by a nullable Long id. createTable and dropTable manage the schema. The two bindValues overloads
 * write an entity into a prepared statement, and readKey and the two readEntity methods read it
 * back from a cursor. Column position is one shared contract: the Properties ordinal, the CREATE
 * TABLE order, the binding index (ordinal plus one) and the cursor offset (offset plus ordinal)
 * must all agree, so moving or adding a column means changing every place together.
 */
package com.vallaren.cloud.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vallaren.cloud.ble.db.LocalBleDevicePo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_BLE_DEVICE_PO".
 */
public class LocalBleDevicePoDao extends AbstractDao<LocalBleDevicePo, Long> {

    /**
     * Same name that createTable and dropTable write out literally in their SQL rather than
     * reading from this constant.
     */
    public static final String TABLENAME = "LOCAL_BLE_DEVICE_PO";

    /**
     * Properties of entity LocalBleDevicePo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal is the column's position, read at offset plus ordinal and bound at
         * ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property RefSn = new Property(2, String.class, "refSn", false, "REF_SN");
        public final static Property SensorId = new Property(3, String.class, "sensorId", false, "SENSOR_ID");
        public final static Property Mac = new Property(4, String.class, "mac", false, "MAC");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        /**
         * Primitive long, so it has no null state and maps to a NOT NULL column.
         */
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public LocalBleDevicePoDao(DaoConfig config) {
        super(config);
    }

    public LocalBleDevicePoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite treats it as the row id and assigns one when the
        // id is left unbound on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_BLE_DEVICE_PO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"REF_SN\" TEXT," + // 2: refSn
                "\"SENSOR_ID\" TEXT," + // 3: sensorId
                "\"MAC\" TEXT," + // 4: mac
                "\"NAME\" TEXT," + // 5: name
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 6: updateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_BLE_DEVICE_PO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalBleDevicePo entity) {
        // The statement is reused across entities, so bindings are cleared first; a null field
        // then binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Binding indexes are 1-based, one above the Property ordinal: id (ordinal 0) binds at
            // 1, mac (ordinal 4) at 5.
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String refSn = entity.getRefSn();
        if (refSn != null) {
            stmt.bindString(3, refSn);
        }

        String sensorId = entity.getSensorId();
        if (sensorId != null) {
            stmt.bindString(4, sensorId);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(5, mac);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        // Bound with no null check because the getter returns a primitive and the column is NOT
        // NULL.
        stmt.bindLong(7, entity.getUpdateTime());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; the two
     * must be edited together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalBleDevicePo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String refSn = entity.getRefSn();
        if (refSn != null) {
            stmt.bindString(3, refSn);
        }

        String sensorId = entity.getSensorId();
        if (sensorId != null) {
            stmt.bindString(4, sensorId);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(5, mac);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which need not be zero; a
        // NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public LocalBleDevicePo readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; with offset 3, mac is read from column 7.
        LocalBleDevicePo entity = new LocalBleDevicePo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // refSn
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sensorId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mac
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
                cursor.getLong(offset + 6) // updateTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LocalBleDevicePo entity, int offset) {
        // Overwrites every field of an existing object in place, in the same column order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRefSn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSensorId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalBleDevicePo entity, long rowId) {
        // Stores the row id SQLite assigned, so an entity inserted with a null id has a key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalBleDevicePo entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalBleDevicePo entity) {
        // Dereferences entity directly, so unlike getKey it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Constant true; entities of this type are mutable, as the setter calls in readEntity and
        // updateKeyAfterInsert need.
        return true;
    }

}
