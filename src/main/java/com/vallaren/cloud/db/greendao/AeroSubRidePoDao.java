/*
 * Maps AeroSubRidePo objects to rows of the AERO_SUB_RIDE_PO SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long in the "_id" column. createTable and dropTable manage the
 * schema. The bindValues pair copies an entity's eleven fields into statement parameters 1 to 11,
 * and readKey and the readEntity pair turn cursor columns back into fields. For every field,
 * parameter ordinal+1 and cursor column offset+ordinal follow the ordinal in Properties. After an
 * insert, updateKeyAfterInsert writes the generated row id back into the entity.
 */
package com.vallaren.cloud.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vallaren.aero.db.AeroSubRidePo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AeroSubRidePoDao extends AbstractDao<AeroSubRidePo, Long> {

    public static final String TABLENAME = "AERO_SUB_RIDE_PO";

    /**
     * Properties of entity AeroSubRidePo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, and the boxed Long lets an unsaved entity carry null so
         * SQLite assigns the id on insert. Each ordinal here must equal the bind position minus
         * one in bindValues and the offset+ordinal column in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RefTrackId = new Property(1, String.class, "refTrackId", false, "REF_TRACK_ID");
        /**
         * Property "index" maps to the column INDEX, an SQL keyword, which works as a column name
         * only because createTable quotes every identifier.
         */
        public final static Property Index = new Property(2, int.class, "index", false, "INDEX");
        public final static Property Sub_start_time = new Property(3, long.class, "sub_start_time", false, "SUB_START_TIME");
        public final static Property Sub_end_time = new Property(4, long.class, "sub_end_time", false, "SUB_END_TIME");
        public final static Property Sub_ave_v = new Property(5, float.class, "sub_ave_v", false, "SUB_AVE_V");
        public final static Property Sub_start_mileage = new Property(6, float.class, "sub_start_mileage", false, "SUB_START_MILEAGE");
        public final static Property Sub_mileage = new Property(7, float.class, "sub_mileage", false, "SUB_MILEAGE");
        public final static Property Sub_type = new Property(8, String.class, "sub_type", false, "SUB_TYPE");
        public final static Property Sub_lat = new Property(9, double.class, "sub_lat", false, "SUB_LAT");
        public final static Property Sub_lng = new Property(10, double.class, "sub_lng", false, "SUB_LNG");
    }


    public AeroSubRidePoDao(DaoConfig config) {
        super(config);
    }
    
    public AeroSubRidePoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing; with false,
        // SQLite raises an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The nullable columns are exactly those backed by reference types (id, refTrackId,
        // sub_type). Every primitive field gets NOT NULL, which is why readEntity reads those
        // columns without an isNull check.
        db.execSQL("CREATE TABLE " + constraint + "\"AERO_SUB_RIDE_PO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REF_TRACK_ID\" TEXT," + // 1: refTrackId
                "\"INDEX\" INTEGER NOT NULL ," + // 2: index
                "\"SUB_START_TIME\" INTEGER NOT NULL ," + // 3: sub_start_time
                "\"SUB_END_TIME\" INTEGER NOT NULL ," + // 4: sub_end_time
                "\"SUB_AVE_V\" REAL NOT NULL ," + // 5: sub_ave_v
                "\"SUB_START_MILEAGE\" REAL NOT NULL ," + // 6: sub_start_mileage
                "\"SUB_MILEAGE\" REAL NOT NULL ," + // 7: sub_mileage
                "\"SUB_TYPE\" TEXT," + // 8: sub_type
                "\"SUB_LAT\" REAL NOT NULL ," + // 9: sub_lat
                "\"SUB_LNG\" REAL NOT NULL );"); // 10: sub_lng
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AERO_SUB_RIDE_PO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AeroSubRidePo entity) {
        // Statements are reused between entities, so clearing first is what turns a null field
        // into SQL NULL. The null checks below simply skip binding, and without this call the
        // previous entity's value would stay bound.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the INTEGER PRIMARY KEY column gets a fresh
        // rowid from SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String refTrackId = entity.getRefTrackId();
        if (refTrackId != null) {
            stmt.bindString(2, refTrackId);
        }
        stmt.bindLong(3, entity.getIndex());
        stmt.bindLong(4, entity.getSub_start_time());
        stmt.bindLong(5, entity.getSub_end_time());
        // Float fields are widened to double for the REAL column. For example, 12.3f is stored as
        // 12.300000190734863, and getFloat in readEntity narrows it back to 12.3f.
        stmt.bindDouble(6, entity.getSub_ave_v());
        stmt.bindDouble(7, entity.getSub_start_mileage());
        stmt.bindDouble(8, entity.getSub_mileage());
 
        String sub_type = entity.getSub_type();
        if (sub_type != null) {
            stmt.bindString(9, sub_type);
        }
        stmt.bindDouble(10, entity.getSub_lat());
        stmt.bindDouble(11, entity.getSub_lng());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AeroSubRidePo entity) {
        // Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
        // The two must be edited together, or rows written through one path will differ from the
        // other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String refTrackId = entity.getRefTrackId();
        if (refTrackId != null) {
            stmt.bindString(2, refTrackId);
        }
        stmt.bindLong(3, entity.getIndex());
        stmt.bindLong(4, entity.getSub_start_time());
        stmt.bindLong(5, entity.getSub_end_time());
        stmt.bindDouble(6, entity.getSub_ave_v());
        stmt.bindDouble(7, entity.getSub_start_mileage());
        stmt.bindDouble(8, entity.getSub_mileage());
 
        String sub_type = entity.getSub_type();
        if (sub_type != null) {
            stmt.bindString(9, sub_type);
        }
        stmt.bindDouble(10, entity.getSub_lat());
        stmt.bindDouble(11, entity.getSub_lng());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, and returns null when it is NULL, matching the
        // nullable Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AeroSubRidePo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+10; offset lets the entity's
        // columns start later in a wider row. Arguments follow the Properties ordinals: sub_type
        // is ordinal 8, so it comes from offset+8.
        AeroSubRidePo entity = new AeroSubRidePo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // refTrackId
            cursor.getInt(offset + 2), // index
            cursor.getLong(offset + 3), // sub_start_time
            cursor.getLong(offset + 4), // sub_end_time
            cursor.getFloat(offset + 5), // sub_ave_v
            cursor.getFloat(offset + 6), // sub_start_mileage
            cursor.getFloat(offset + 7), // sub_mileage
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sub_type
            cursor.getDouble(offset + 9), // sub_lat
            cursor.getDouble(offset + 10) // sub_lng
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AeroSubRidePo entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the
        // constructor-based readEntity, so both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefTrackId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndex(cursor.getInt(offset + 2));
        entity.setSub_start_time(cursor.getLong(offset + 3));
        entity.setSub_end_time(cursor.getLong(offset + 4));
        entity.setSub_ave_v(cursor.getFloat(offset + 5));
        entity.setSub_start_mileage(cursor.getFloat(offset + 6));
        entity.setSub_mileage(cursor.getFloat(offset + 7));
        entity.setSub_type(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSub_lat(cursor.getDouble(offset + 9));
        entity.setSub_lng(cursor.getDouble(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AeroSubRidePo entity, long rowId) {
        // Stores the rowid SQLite assigned, so the entity now has a key for later update or delete
        // calls.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AeroSubRidePo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AeroSubRidePo entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null. False marks
        // an entity that was never inserted or was built without an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
