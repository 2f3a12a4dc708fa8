/*
 * Maps GoTrackPo objects to the GO_TRACK_PO SQLite table through greenDAO's AbstractDao, with a
 * nullable Long "_id" as key. Writing goes through the two bindValues overloads, which copy
 * seventeen fields into parameters 1 to 17. Reading goes through readKey and the two readEntity
 * forms, which take the same fields from cursor columns offset to offset+16. Each path follows the
 * ordinals in Properties, so a field that is added, removed or moved must change in Properties,
 * createTable, both bindValues and both readEntity methods at once. updateKeyAfterInsert closes
 * the insert path by copying the new rowid into the entity.
 */
package com.vallaren.cloud.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vallaren.cloud.modules.riding.bean.GoTrackPo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GO_TRACK_PO".
*/
public class GoTrackPoDao extends AbstractDao<GoTrackPo, Long> {

    /**
     * Same name as the literal in createTable and dropTable, so a rename must update all three.
     */
    public static final String TABLENAME = "GO_TRACK_PO";

    /**
     * Properties of entity GoTrackPo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only ordinal 0 is flagged as primary key. Parameters in bindValues are ordinal+1, so Id
         * binds to 1 and RidePointCount (ordinal 16) binds to 17.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RideState = new Property(1, int.class, "rideState", false, "RIDE_STATE");
        public final static Property TrackId = new Property(2, String.class, "trackId", false, "TRACK_ID");
        public final static Property Sn = new Property(3, String.class, "sn", false, "SN");
        public final static Property Duration = new Property(4, long.class, "duration", false, "DURATION");
        public final static Property Start_time = new Property(5, long.class, "start_time", false, "START_TIME");
        public final static Property Stop_time = new Property(6, long.class, "stop_time", false, "STOP_TIME");
        public final static Property Mileage = new Property(7, float.class, "mileage", false, "MILEAGE");
        public final static Property Max_acceler_x = new Property(8, float.class, "max_acceler_x", false, "MAX_ACCELER_X");
        public final static Property Max_acceler_y = new Property(9, float.class, "max_acceler_y", false, "MAX_ACCELER_Y");
        public final static Property Bat_soc_consumption = new Property(10, float.class, "bat_soc_consumption", false, "BAT_SOC_CONSUMPTION");
        public final static Property Bat_soc_consumption2 = new Property(11, float.class, "bat_soc_consumption2", false, "BAT_SOC_CONSUMPTION2");
        public final static Property V_max = new Property(12, float.class, "v_max", false, "V_MAX");
        public final static Property V_ave = new Property(13, float.class, "v_ave", false, "V_AVE");
        public final static Property TrackFilePath = new Property(14, String.class, "trackFilePath", false, "TRACK_FILE_PATH");
        public final static Property PointFilePath = new Property(15, String.class, "pointFilePath", false, "POINT_FILE_PATH");
        public final static Property RidePointCount = new Property(16, int.class, "ridePointCount", false, "RIDE_POINT_COUNT");
    }


    public GoTrackPoDao(DaoConfig config) {
        super(config);
    }

    public GoTrackPoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The optional IF NOT EXISTS makes a repeat call harmless; without it, creating over an
        // existing table raises an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The four String fields (TRACK_ID, SN, TRACK_FILE_PATH, POINT_FILE_PATH) allow NULL, and
        // so does id, since an INTEGER PRIMARY KEY takes a rowid when left NULL. Every primitive
        // field is NOT NULL, which readEntity relies on by reading those columns without isNull
        // checks.
        db.execSQL("CREATE TABLE " + constraint + "\"GO_TRACK_PO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RIDE_STATE\" INTEGER NOT NULL ," + // 1: rideState
                "\"TRACK_ID\" TEXT," + // 2: trackId
                "\"SN\" TEXT," + // 3: sn
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"START_TIME\" INTEGER NOT NULL ," + // 5: start_time
                "\"STOP_TIME\" INTEGER NOT NULL ," + // 6: stop_time
                "\"MILEAGE\" REAL NOT NULL ," + // 7: mileage
                "\"MAX_ACCELER_X\" REAL NOT NULL ," + // 8: max_acceler_x
                "\"MAX_ACCELER_Y\" REAL NOT NULL ," + // 9: max_acceler_y
                "\"BAT_SOC_CONSUMPTION\" REAL NOT NULL ," + // 10: bat_soc_consumption
                "\"BAT_SOC_CONSUMPTION2\" REAL NOT NULL ," + // 11: bat_soc_consumption2
                "\"V_MAX\" REAL NOT NULL ," + // 12: v_max
                "\"V_AVE\" REAL NOT NULL ," + // 13: v_ave
                "\"TRACK_FILE_PATH\" TEXT," + // 14: trackFilePath
                "\"POINT_FILE_PATH\" TEXT," + // 15: pointFilePath
                "\"RIDE_POINT_COUNT\" INTEGER NOT NULL );"); // 16: ridePointCount
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // All ride rows are deleted with the table. ifExists avoids an error when the table is
        // already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GO_TRACK_PO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GoTrackPo entity) {
        // Clearing is required because statements are reused: a skipped null binding below must
        // leave SQL NULL, not the previous entity's value.
        stmt.clearBindings();
 
        // Left unbound when null so that SQLite picks the rowid; an id that is set is inserted as
        // that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally. An int such as rideState goes through
        // bindLong, widening to long without loss.
        stmt.bindLong(2, entity.getRideState());
 
        String trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindString(3, trackId);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(4, sn);
        }
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getStart_time());
        stmt.bindLong(7, entity.getStop_time());
        // The eight float fields, mileage through v_ave, go out as doubles to REAL columns and
        // come back through getFloat, which restores the original float value.
        stmt.bindDouble(8, entity.getMileage());
        stmt.bindDouble(9, entity.getMax_acceler_x());
        stmt.bindDouble(10, entity.getMax_acceler_y());
        stmt.bindDouble(11, entity.getBat_soc_consumption());
        stmt.bindDouble(12, entity.getBat_soc_consumption2());
        stmt.bindDouble(13, entity.getV_max());
        stmt.bindDouble(14, entity.getV_ave());
 
        // Each path string is bound only when present, so an entity without files is stored with
        // NULL in that column.
        String trackFilePath = entity.getTrackFilePath();
        if (trackFilePath != null) {
            stmt.bindString(15, trackFilePath);
        }
 
        String pointFilePath = entity.getPointFilePath();
        if (pointFilePath != null) {
            stmt.bindString(16, pointFilePath);
        }
        stmt.bindLong(17, entity.getRidePointCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GoTrackPo entity) {
        // Mirror of the DatabaseStatement overload for a raw Android SQLiteStatement. greenDAO may
        // use either one, so both must keep the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRideState());
 
        String trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindString(3, trackId);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(4, sn);
        }
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getStart_time());
        stmt.bindLong(7, entity.getStop_time());
        stmt.bindDouble(8, entity.getMileage());
        stmt.bindDouble(9, entity.getMax_acceler_x());
        stmt.bindDouble(10, entity.getMax_acceler_y());
        stmt.bindDouble(11, entity.getBat_soc_consumption());
        stmt.bindDouble(12, entity.getBat_soc_consumption2());
        stmt.bindDouble(13, entity.getV_max());
        stmt.bindDouble(14, entity.getV_ave());
 
        String trackFilePath = entity.getTrackFilePath();
        if (trackFilePath != null) {
            stmt.bindString(15, trackFilePath);
        }
 
        String pointFilePath = entity.getPointFilePath();
        if (pointFilePath != null) {
            stmt.bindString(16, pointFilePath);
        }
        stmt.bindLong(17, entity.getRidePointCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at offset; a NULL id comes back as null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GoTrackPo readEntity(Cursor cursor, int offset) {
        // Columns are read by offset, so the entity may sit anywhere in a wider row. With offset
        // 5, for example, trackId comes from column 7 and ridePointCount from column 21.
        GoTrackPo entity = new GoTrackPo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // rideState
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // trackId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sn
            cursor.getLong(offset + 4), // duration
            cursor.getLong(offset + 5), // start_time
            cursor.getLong(offset + 6), // stop_time
            cursor.getFloat(offset + 7), // mileage
            cursor.getFloat(offset + 8), // max_acceler_x
            cursor.getFloat(offset + 9), // max_acceler_y
            cursor.getFloat(offset + 10), // bat_soc_consumption
            cursor.getFloat(offset + 11), // bat_soc_consumption2
            cursor.getFloat(offset + 12), // v_max
            cursor.getFloat(offset + 13), // v_ave
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // trackFilePath
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pointFilePath
            cursor.getInt(offset + 16) // ridePointCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoTrackPo entity, int offset) {
        // Overwrites every field of an existing instance, including id, using the same offsets as
        // the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRideState(cursor.getInt(offset + 1));
        entity.setTrackId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDuration(cursor.getLong(offset + 4));
        entity.setStart_time(cursor.getLong(offset + 5));
        entity.setStop_time(cursor.getLong(offset + 6));
        entity.setMileage(cursor.getFloat(offset + 7));
        entity.setMax_acceler_x(cursor.getFloat(offset + 8));
        entity.setMax_acceler_y(cursor.getFloat(offset + 9));
        entity.setBat_soc_consumption(cursor.getFloat(offset + 10));
        entity.setBat_soc_consumption2(cursor.getFloat(offset + 11));
        entity.setV_max(cursor.getFloat(offset + 12));
        entity.setV_ave(cursor.getFloat(offset + 13));
        entity.setTrackFilePath(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPointFilePath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRidePointCount(cursor.getInt(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GoTrackPo entity, long rowId) {
        // Copies the insert's rowid into the entity, so hasKey becomes true and later updates
        // target that row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GoTrackPo entity) {
        // Returns a null key for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GoTrackPo entity) {
        // Dereferences the entity without a null check, so callers must pass a non-null entity.
        // False means the entity has no id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
