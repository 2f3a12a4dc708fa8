/*
 * Maps LocalRideTrackPo objects, one per row, to a 27-column SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long id. createTable and dropTable manage the schema; the two
 * bindValues overloads write an entity into a prepared statement, and readKey and the two
 * readEntity methods rebuild one from a cursor row. Each column's position is a contract shared by
 * the Properties ordinal, the CREATE TABLE order, the binding index (ordinal plus one) and the
 * cursor offset (offset plus ordinal), so adding or moving a field means editing all of them
 * together. Only the id and the six String fields can be NULL; every primitive field maps to a NOT
 * NULL column.
 */
package com.vallaren.cloud.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vallaren.cloud.modules.ride.bean.LocalRideTrackPo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_RIDE_TRACK_PO".
 */
public class LocalRideTrackPoDao extends AbstractDao<LocalRideTrackPo, Long> {

    /**
     * Same name that createTable and dropTable spell out literally in their SQL instead of using
     * this constant.
     */
    public static final String TABLENAME = "LOCAL_RIDE_TRACK_PO";

    /**
     * Properties of entity LocalRideTrackPo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * only Id is flagged as key, and ordinals 0 to 26 must stay contiguous because they double
         * as cursor offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TrackId = new Property(1, String.class, "trackId", false, "TRACK_ID");
        /**
         * int property in an INTEGER NOT NULL column; ints are written with bindLong and read back
         * with getInt.
         */
        public final static Property RideState = new Property(2, int.class, "rideState", false, "RIDE_STATE");
        public final static Property Sn = new Property(3, String.class, "sn", false, "SN");
        public final static Property Left_angle_max = new Property(4, int.class, "left_angle_max", false, "LEFT_ANGLE_MAX");
        public final static Property Right_angle_max = new Property(5, int.class, "right_angle_max", false, "RIGHT_ANGLE_MAX");
        /**
         * float properties go to REAL columns through bindDouble, which widens to double, and come
         * back through getFloat, which narrows again; 0.1f is stored as 0.10000000149011612 and
         * read back as 0.1f.
         */
        public final static Property V_max = new Property(6, float.class, "v_max", false, "V_MAX");
        public final static Property V_ave = new Property(7, float.class, "v_ave", false, "V_AVE");
        public final static Property MaxSlope = new Property(8, int.class, "maxSlope", false, "MAX_SLOPE");
        /**
         * long properties such as this one and the time-named fields after it are bound with
         * bindLong and read with getLong as 64-bit INTEGER values.
         */
        public final static Property Duration = new Property(9, long.class, "duration", false, "DURATION");
        public final static Property Start_time = new Property(10, long.class, "start_time", false, "START_TIME");
        public final static Property Stop_time = new Property(11, long.class, "stop_time", false, "STOP_TIME");
        public final static Property Total_coast_time = new Property(12, long.class, "total_coast_time", false, "TOTAL_COAST_TIME");
        public final static Property Mileage = new Property(13, float.class, "mileage", false, "MILEAGE");
        public final static Property Rising_distance = new Property(14, float.class, "rising_distance", false, "RISING_DISTANCE");
        public final static Property Decline_distance = new Property(15, float.class, "decline_distance", false, "DECLINE_DISTANCE");
        public final static Property ColorMode = new Property(16, String.class, "colorMode", false, "COLOR_MODE");
        public final static Property Temperature = new Property(17, String.class, "temperature", false, "TEMPERATURE");
        public final static Property StartBattery = new Property(18, int.class, "startBattery", false, "START_BATTERY");
        public final static Property HasStartBattery = new Property(19, int.class, "hasStartBattery", false, "HAS_START_BATTERY");
        public final static Property PauseTimestamp = new Property(20, long.class, "pauseTimestamp", false, "PAUSE_TIMESTAMP");
        public final static Property ResumeTimestamp = new Property(21, long.class, "resumeTimestamp", false, "RESUME_TIMESTAMP");
        public final static Property TrackFilePath = new Property(22, String.class, "trackFilePath", false, "TRACK_FILE_PATH");
        public final static Property PointFilePath = new Property(23, String.class, "pointFilePath", false, "POINT_FILE_PATH");
        public final static Property UploadRetryCount = new Property(24, int.class, "uploadRetryCount", false, "UPLOAD_RETRY_COUNT");
        public final static Property RidePointCount = new Property(25, int.class, "ridePointCount", false, "RIDE_POINT_COUNT");
        public final static Property LastElevation = new Property(26, float.class, "lastElevation", false, "LAST_ELEVATION");
    }


    /**
     * Takes only the config; the two-argument form below also passes a DaoSession to the base
     * class.
     */
    public LocalRideTrackPoDao(DaoConfig config) {
        super(config);
    }

    public LocalRideTrackPoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated call on an existing table into a no-op instead of an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY aliases SQLite's row id, so an unbound id on insert gets a fresh
        // value; every other column is TEXT if its Java type is String, otherwise NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_RIDE_TRACK_PO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TRACK_ID\" TEXT," + // 1: trackId
                "\"RIDE_STATE\" INTEGER NOT NULL ," + // 2: rideState
                "\"SN\" TEXT," + // 3: sn
                "\"LEFT_ANGLE_MAX\" INTEGER NOT NULL ," + // 4: left_angle_max
                "\"RIGHT_ANGLE_MAX\" INTEGER NOT NULL ," + // 5: right_angle_max
                "\"V_MAX\" REAL NOT NULL ," + // 6: v_max
                "\"V_AVE\" REAL NOT NULL ," + // 7: v_ave
                "\"MAX_SLOPE\" INTEGER NOT NULL ," + // 8: maxSlope
                "\"DURATION\" INTEGER NOT NULL ," + // 9: duration
                "\"START_TIME\" INTEGER NOT NULL ," + // 10: start_time
                "\"STOP_TIME\" INTEGER NOT NULL ," + // 11: stop_time
                "\"TOTAL_COAST_TIME\" INTEGER NOT NULL ," + // 12: total_coast_time
                "\"MILEAGE\" REAL NOT NULL ," + // 13: mileage
                "\"RISING_DISTANCE\" REAL NOT NULL ," + // 14: rising_distance
                "\"DECLINE_DISTANCE\" REAL NOT NULL ," + // 15: decline_distance
                "\"COLOR_MODE\" TEXT," + // 16: colorMode
                "\"TEMPERATURE\" TEXT," + // 17: temperature
                "\"START_BATTERY\" INTEGER NOT NULL ," + // 18: startBattery
                "\"HAS_START_BATTERY\" INTEGER NOT NULL ," + // 19: hasStartBattery
                "\"PAUSE_TIMESTAMP\" INTEGER NOT NULL ," + // 20: pauseTimestamp
                "\"RESUME_TIMESTAMP\" INTEGER NOT NULL ," + // 21: resumeTimestamp
                "\"TRACK_FILE_PATH\" TEXT," + // 22: trackFilePath
                "\"POINT_FILE_PATH\" TEXT," + // 23: pointFilePath
                "\"UPLOAD_RETRY_COUNT\" INTEGER NOT NULL ," + // 24: uploadRetryCount
                "\"RIDE_POINT_COUNT\" INTEGER NOT NULL ," + // 25: ridePointCount
                "\"LAST_ELEVATION\" REAL NOT NULL );"); // 26: lastElevation
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_RIDE_TRACK_PO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalRideTrackPo entity) {
        // The statement is reused between entities, so clearing first makes every skipped null
        // String bind as NULL rather than keep the earlier entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Binding indexes are 1-based, one above the Property ordinal, so id (ordinal 0) binds
            // at 1.
            stmt.bindLong(1, id);
        }

        String trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindString(2, trackId);
        }
        // Primitive getters are bound with no null check because they cannot be null and their
        // columns are NOT NULL.
        stmt.bindLong(3, entity.getRideState());

        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(4, sn);
        }
        stmt.bindLong(5, entity.getLeft_angle_max());
        stmt.bindLong(6, entity.getRight_angle_max());
        // The float is widened to double for bindDouble and stored in the REAL column as that
        // double.
        stmt.bindDouble(7, entity.getV_max());
        stmt.bindDouble(8, entity.getV_ave());
        stmt.bindLong(9, entity.getMaxSlope());
        stmt.bindLong(10, entity.getDuration());
        stmt.bindLong(11, entity.getStart_time());
        stmt.bindLong(12, entity.getStop_time());
        stmt.bindLong(13, entity.getTotal_coast_time());
        stmt.bindDouble(14, entity.getMileage());
        stmt.bindDouble(15, entity.getRising_distance());
        stmt.bindDouble(16, entity.getDecline_distance());

        String colorMode = entity.getColorMode();
        if (colorMode != null) {
            // colorMode has ordinal 16, so it binds at index 17; a null value is left unbound and
            // stored as NULL.
            stmt.bindString(17, colorMode);
        }

        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(18, temperature);
        }
        stmt.bindLong(19, entity.getStartBattery());
        stmt.bindLong(20, entity.getHasStartBattery());
        // Primitive longs cannot carry NULL, so whatever the getter returns, including 0, is
        // written.
        stmt.bindLong(21, entity.getPauseTimestamp());
        stmt.bindLong(22, entity.getResumeTimestamp());

        String trackFilePath = entity.getTrackFilePath();
        if (trackFilePath != null) {
            // trackFilePath has ordinal 22 and binds at 23; the path String itself is stored, not
            // the file.
            stmt.bindString(23, trackFilePath);
        }

        String pointFilePath = entity.getPointFilePath();
        if (pointFilePath != null) {
            stmt.bindString(24, pointFilePath);
        }
        stmt.bindLong(25, entity.getUploadRetryCount());
        stmt.bindLong(26, entity.getRidePointCount());
        // lastElevation, ordinal 26, is the last parameter at index 27; the bound indexes must
        // cover all 27 columns.
        stmt.bindDouble(27, entity.getLastElevation());
    }

    /**
     * Repeats the DatabaseStatement overload for a raw Android SQLiteStatement; both must bind the
     * same indexes in the same way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalRideTrackPo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindString(2, trackId);
        }
        stmt.bindLong(3, entity.getRideState());

        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(4, sn);
        }
        stmt.bindLong(5, entity.getLeft_angle_max());
        stmt.bindLong(6, entity.getRight_angle_max());
        stmt.bindDouble(7, entity.getV_max());
        stmt.bindDouble(8, entity.getV_ave());
        stmt.bindLong(9, entity.getMaxSlope());
        stmt.bindLong(10, entity.getDuration());
        stmt.bindLong(11, entity.getStart_time());
        stmt.bindLong(12, entity.getStop_time());
        stmt.bindLong(13, entity.getTotal_coast_time());
        stmt.bindDouble(14, entity.getMileage());
        stmt.bindDouble(15, entity.getRising_distance());
        stmt.bindDouble(16, entity.getDecline_distance());

        String colorMode = entity.getColorMode();
        if (colorMode != null) {
            stmt.bindString(17, colorMode);
        }

        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(18, temperature);
        }
        stmt.bindLong(19, entity.getStartBattery());
        stmt.bindLong(20, entity.getHasStartBattery());
        stmt.bindLong(21, entity.getPauseTimestamp());
        stmt.bindLong(22, entity.getResumeTimestamp());

        String trackFilePath = entity.getTrackFilePath();
        if (trackFilePath != null) {
            stmt.bindString(23, trackFilePath);
        }

        String pointFilePath = entity.getPointFilePath();
        if (pointFilePath != null) {
            stmt.bindString(24, pointFilePath);
        }
        stmt.bindLong(25, entity.getUploadRetryCount());
        stmt.bindLong(26, entity.getRidePointCount());
        stmt.bindDouble(27, entity.getLastElevation());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row; a NULL _id yields null rather
        // than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public LocalRideTrackPo readEntity(Cursor cursor, int offset) {
        // Builds the entity through its 27-argument constructor in column order; with offset 5,
        // lastElevation comes from column 31.
        LocalRideTrackPo entity = new LocalRideTrackPo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trackId
                cursor.getInt(offset + 2), // rideState
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sn
                cursor.getInt(offset + 4), // left_angle_max
                cursor.getInt(offset + 5), // right_angle_max
                cursor.getFloat(offset + 6), // v_max
                cursor.getFloat(offset + 7), // v_ave
                cursor.getInt(offset + 8), // maxSlope
                cursor.getLong(offset + 9), // duration
                cursor.getLong(offset + 10), // start_time
                cursor.getLong(offset + 11), // stop_time
                cursor.getLong(offset + 12), // total_coast_time
                cursor.getFloat(offset + 13), // mileage
                cursor.getFloat(offset + 14), // rising_distance
                cursor.getFloat(offset + 15), // decline_distance
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // colorMode
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // temperature
                cursor.getInt(offset + 18), // startBattery
                cursor.getInt(offset + 19), // hasStartBattery
                cursor.getLong(offset + 20), // pauseTimestamp
                cursor.getLong(offset + 21), // resumeTimestamp
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // trackFilePath
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // pointFilePath
                cursor.getInt(offset + 24), // uploadRetryCount
                cursor.getInt(offset + 25), // ridePointCount
                cursor.getFloat(offset + 26) // lastElevation
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LocalRideTrackPo entity, int offset) {
        // Refreshes an existing object field by field in the same order as the constructor call,
        // so both readEntity overloads must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrackId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRideState(cursor.getInt(offset + 2));
        entity.setSn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLeft_angle_max(cursor.getInt(offset + 4));
        entity.setRight_angle_max(cursor.getInt(offset + 5));
        entity.setV_max(cursor.getFloat(offset + 6));
        entity.setV_ave(cursor.getFloat(offset + 7));
        entity.setMaxSlope(cursor.getInt(offset + 8));
        entity.setDuration(cursor.getLong(offset + 9));
        entity.setStart_time(cursor.getLong(offset + 10));
        entity.setStop_time(cursor.getLong(offset + 11));
        entity.setTotal_coast_time(cursor.getLong(offset + 12));
        entity.setMileage(cursor.getFloat(offset + 13));
        entity.setRising_distance(cursor.getFloat(offset + 14));
        entity.setDecline_distance(cursor.getFloat(offset + 15));
        entity.setColorMode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTemperature(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStartBattery(cursor.getInt(offset + 18));
        entity.setHasStartBattery(cursor.getInt(offset + 19));
        entity.setPauseTimestamp(cursor.getLong(offset + 20));
        entity.setResumeTimestamp(cursor.getLong(offset + 21));
        entity.setTrackFilePath(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPointFilePath(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUploadRetryCount(cursor.getInt(offset + 24));
        entity.setRidePointCount(cursor.getInt(offset + 25));
        entity.setLastElevation(cursor.getFloat(offset + 26));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalRideTrackPo entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so getKey and hasKey see it
        // after an insert with a null id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalRideTrackPo entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalRideTrackPo entity) {
        // Dereferences entity, so it must not be null; true once the id is set, either by the
        // caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Constant true; entities of this type are mutable, as the setter calls in readEntity and
        // updateKeyAfterInsert need.
        return true;
    }

}
