/*
 * Maps the AeroBikeRideTrackPo entity to the SQLite table AERO_BIKE_RIDE_TRACK_PO through
 * greenDAO's AbstractDao, with a boxed Long id as the key. The Properties ordinals, the column
 * order in createTable, the 1-based bind positions in both bindValues methods and the cursor
 * offsets in readKey and both readEntity methods all describe one layout of 35 columns. A column
 * at ordinal n is bound at n + 1 and read at offset + n. Adding, removing or reordering a field
 * means changing all of these places together. createTable must run before any read or write, and
 * dropTable removes the table with all stored rides.
 */
package com.vallaren.cloud.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vallaren.aero.db.AeroBikeRideTrackPo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AERO_BIKE_RIDE_TRACK_PO".
 */
public class AeroBikeRideTrackPoDao extends AbstractDao<AeroBikeRideTrackPo, Long> {

    /**
     * Holds the same table name that is written literally into the createTable and dropTable SQL,
     * so renaming it also means editing both SQL strings.
     */
    public static final String TABLENAME = "AERO_BIKE_RIDE_TRACK_PO";

    /**
     * Properties of entity AeroBikeRideTrackPo.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, primary-key flag and
         * column name. Id is the only property whose key flag is true, and it maps to the _id
         * column; because it is a boxed Long, null marks an entity that has no row yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * String properties such as trackId, sn and the two file paths map to nullable TEXT
         * columns, so both null checks on write and isNull checks on read apply to them.
         */
        public final static Property TrackId = new Property(1, String.class, "trackId", false, "TRACK_ID");
        /**
         * Properties with primitive types map to NOT NULL columns and are bound and read without
         * null checks, since a primitive field can never be null.
         */
        public final static Property RideState = new Property(2, int.class, "rideState", false, "RIDE_STATE");
        public final static Property Sn = new Property(3, String.class, "sn", false, "SN");
        public final static Property Sub_index = new Property(4, int.class, "sub_index", false, "SUB_INDEX");
        public final static Property Left_angle_max = new Property(5, int.class, "left_angle_max", false, "LEFT_ANGLE_MAX");
        public final static Property Right_angle_max = new Property(6, int.class, "right_angle_max", false, "RIGHT_ANGLE_MAX");
        public final static Property Hrm = new Property(7, int.class, "hrm", false, "HRM");
        public final static Property Hrm_max = new Property(8, int.class, "hrm_max", false, "HRM_MAX");
        public final static Property Hrm_ave = new Property(9, float.class, "hrm_ave", false, "HRM_AVE");
        public final static Property Rpm_max = new Property(10, int.class, "rpm_max", false, "RPM_MAX");
        public final static Property Rpm_ave = new Property(11, float.class, "rpm_ave", false, "RPM_AVE");
        public final static Property Rpm_total = new Property(12, int.class, "rpm_total", false, "RPM_TOTAL");
        public final static Property ValidRpmPointCount = new Property(13, int.class, "validRpmPointCount", false, "VALID_RPM_POINT_COUNT");
        public final static Property V_max = new Property(14, float.class, "v_max", false, "V_MAX");
        public final static Property V_ave = new Property(15, float.class, "v_ave", false, "V_AVE");
        public final static Property Bpwr = new Property(16, float.class, "bpwr", false, "BPWR");
        public final static Property Bpwr_ave = new Property(17, float.class, "bpwr_ave", false, "BPWR_AVE");
        public final static Property Bpwr_max = new Property(18, float.class, "bpwr_max", false, "BPWR_MAX");
        /**
         * The four long properties (duration, start_time, stop_time, total_coast_time) are stored
         * as INTEGER and read back with getLong, so values beyond the int range survive the round
         * trip.
         */
        public final static Property Duration = new Property(19, long.class, "duration", false, "DURATION");
        public final static Property Start_time = new Property(20, long.class, "start_time", false, "START_TIME");
        public final static Property Stop_time = new Property(21, long.class, "stop_time", false, "STOP_TIME");
        public final static Property Total_coast_time = new Property(22, long.class, "total_coast_time", false, "TOTAL_COAST_TIME");
        public final static Property Mileage = new Property(23, float.class, "mileage", false, "MILEAGE");
        public final static Property Kcal = new Property(24, float.class, "kcal", false, "KCAL");
        public final static Property Rising_distance = new Property(25, float.class, "rising_distance", false, "RISING_DISTANCE");
        public final static Property Decline_distance = new Property(26, float.class, "decline_distance", false, "DECLINE_DISTANCE");
        public final static Property Temperature = new Property(27, float.class, "temperature", false, "TEMPERATURE");
        public final static Property TrackFilePath = new Property(28, String.class, "trackFilePath", false, "TRACK_FILE_PATH");
        public final static Property PointFilePath = new Property(29, String.class, "pointFilePath", false, "POINT_FILE_PATH");
        public final static Property UploadRetryCount = new Property(30, int.class, "uploadRetryCount", false, "UPLOAD_RETRY_COUNT");
        /**
         * start_lat and start_lng are the only double properties and are read with getDouble,
         * while float properties such as lastElevation are read with getFloat and lose the extra
         * precision that bindDouble stored.
         */
        public final static Property Start_lat = new Property(31, double.class, "start_lat", false, "START_LAT");
        public final static Property Start_lng = new Property(32, double.class, "start_lng", false, "START_LNG");
        public final static Property AeroPointCount = new Property(33, int.class, "aeroPointCount", false, "AERO_POINT_COUNT");
        public final static Property LastElevation = new Property(34, float.class, "lastElevation", false, "LAST_ELEVATION");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession passed to the superclass.
     */
    public AeroBikeRideTrackPoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with both its configuration and the DaoSession that owns it.
     */
    public AeroBikeRideTrackPoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS ...", which makes
        // a repeat call a no-op; with false, a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so inserting with _id NULL makes
        // SQLite pick the id; the listed column order must stay equal to the Property ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"AERO_BIKE_RIDE_TRACK_PO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TRACK_ID\" TEXT," + // 1: trackId
                "\"RIDE_STATE\" INTEGER NOT NULL ," + // 2: rideState
                "\"SN\" TEXT," + // 3: sn
                "\"SUB_INDEX\" INTEGER NOT NULL ," + // 4: sub_index
                "\"LEFT_ANGLE_MAX\" INTEGER NOT NULL ," + // 5: left_angle_max
                "\"RIGHT_ANGLE_MAX\" INTEGER NOT NULL ," + // 6: right_angle_max
                "\"HRM\" INTEGER NOT NULL ," + // 7: hrm
                "\"HRM_MAX\" INTEGER NOT NULL ," + // 8: hrm_max
                "\"HRM_AVE\" REAL NOT NULL ," + // 9: hrm_ave
                "\"RPM_MAX\" INTEGER NOT NULL ," + // 10: rpm_max
                "\"RPM_AVE\" REAL NOT NULL ," + // 11: rpm_ave
                "\"RPM_TOTAL\" INTEGER NOT NULL ," + // 12: rpm_total
                "\"VALID_RPM_POINT_COUNT\" INTEGER NOT NULL ," + // 13: validRpmPointCount
                "\"V_MAX\" REAL NOT NULL ," + // 14: v_max
                "\"V_AVE\" REAL NOT NULL ," + // 15: v_ave
                "\"BPWR\" REAL NOT NULL ," + // 16: bpwr
                "\"BPWR_AVE\" REAL NOT NULL ," + // 17: bpwr_ave
                "\"BPWR_MAX\" REAL NOT NULL ," + // 18: bpwr_max
                "\"DURATION\" INTEGER NOT NULL ," + // 19: duration
                "\"START_TIME\" INTEGER NOT NULL ," + // 20: start_time
                "\"STOP_TIME\" INTEGER NOT NULL ," + // 21: stop_time
                "\"TOTAL_COAST_TIME\" INTEGER NOT NULL ," + // 22: total_coast_time
                "\"MILEAGE\" REAL NOT NULL ," + // 23: mileage
                "\"KCAL\" REAL NOT NULL ," + // 24: kcal
                "\"RISING_DISTANCE\" REAL NOT NULL ," + // 25: rising_distance
                "\"DECLINE_DISTANCE\" REAL NOT NULL ," + // 26: decline_distance
                "\"TEMPERATURE\" REAL NOT NULL ," + // 27: temperature
                "\"TRACK_FILE_PATH\" TEXT," + // 28: trackFilePath
                "\"POINT_FILE_PATH\" TEXT," + // 29: pointFilePath
                "\"UPLOAD_RETRY_COUNT\" INTEGER NOT NULL ," + // 30: uploadRetryCount
                "\"START_LAT\" REAL NOT NULL ," + // 31: start_lat
                "\"START_LNG\" REAL NOT NULL ," + // 32: start_lng
                "\"AERO_POINT_COUNT\" INTEGER NOT NULL ," + // 33: aeroPointCount
                "\"LAST_ELEVATION\" REAL NOT NULL );"); // 34: lastElevation
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement has no IF EXISTS clause, and SQLite reports an error
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AERO_BIKE_RIDE_TRACK_PO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an Android SQLiteStatement for insert or update, binding each column at its Property
     * ordinal plus one.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AeroBikeRideTrackPo entity) {
        // Statements are reused across entities, and clearing first resets every parameter to
        // NULL. Without it, a null string or id would keep the value bound for the previous
        // entity.
        stmt.clearBindings();
 
        // A null id is left unbound and so stays NULL, which lets SQLite assign the rowid; a set
        // id is bound and becomes the row's key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindString(2, trackId);
        }
        // Primitive fields are bound unconditionally; int values are widened to long for bindLong.
        stmt.bindLong(3, entity.getRideState());
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(4, sn);
        }
        stmt.bindLong(5, entity.getSub_index());
        stmt.bindLong(6, entity.getLeft_angle_max());
        stmt.bindLong(7, entity.getRight_angle_max());
        stmt.bindLong(8, entity.getHrm());
        stmt.bindLong(9, entity.getHrm_max());
        // Float fields are widened to double for bindDouble; readEntity narrows them back with
        // getFloat.
        stmt.bindDouble(10, entity.getHrm_ave());
        stmt.bindLong(11, entity.getRpm_max());
        stmt.bindDouble(12, entity.getRpm_ave());
        stmt.bindLong(13, entity.getRpm_total());
        stmt.bindLong(14, entity.getValidRpmPointCount());
        stmt.bindDouble(15, entity.getV_max());
        stmt.bindDouble(16, entity.getV_ave());
        stmt.bindDouble(17, entity.getBpwr());
        stmt.bindDouble(18, entity.getBpwr_ave());
        stmt.bindDouble(19, entity.getBpwr_max());
        stmt.bindLong(20, entity.getDuration());
        stmt.bindLong(21, entity.getStart_time());
        stmt.bindLong(22, entity.getStop_time());
        stmt.bindLong(23, entity.getTotal_coast_time());
        stmt.bindDouble(24, entity.getMileage());
        stmt.bindDouble(25, entity.getKcal());
        stmt.bindDouble(26, entity.getRising_distance());
        stmt.bindDouble(27, entity.getDecline_distance());
        stmt.bindDouble(28, entity.getTemperature());
 
        // trackFilePath at ordinal 28 goes to position 29, following the ordinal plus one rule.
        String trackFilePath = entity.getTrackFilePath();
        if (trackFilePath != null) {
            stmt.bindString(29, trackFilePath);
        }
 
        String pointFilePath = entity.getPointFilePath();
        if (pointFilePath != null) {
            stmt.bindString(30, pointFilePath);
        }
        // uploadRetryCount has ordinal 30 and so binds at position 31; every later position shifts
        // if a column is inserted before it.
        stmt.bindLong(31, entity.getUploadRetryCount());
        stmt.bindDouble(32, entity.getStart_lat());
        stmt.bindDouble(33, entity.getStart_lng());
        stmt.bindLong(34, entity.getAeroPointCount());
        stmt.bindDouble(35, entity.getLastElevation());
    }

    /**
     * Does the same binding for greenDAO's DatabaseStatement wrapper; this body must stay
     * identical to the SQLiteStatement version, or the two write paths will store different rows.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AeroBikeRideTrackPo entity) {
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
        stmt.bindLong(5, entity.getSub_index());
        stmt.bindLong(6, entity.getLeft_angle_max());
        stmt.bindLong(7, entity.getRight_angle_max());
        stmt.bindLong(8, entity.getHrm());
        stmt.bindLong(9, entity.getHrm_max());
        stmt.bindDouble(10, entity.getHrm_ave());
        stmt.bindLong(11, entity.getRpm_max());
        stmt.bindDouble(12, entity.getRpm_ave());
        stmt.bindLong(13, entity.getRpm_total());
        stmt.bindLong(14, entity.getValidRpmPointCount());
        stmt.bindDouble(15, entity.getV_max());
        stmt.bindDouble(16, entity.getV_ave());
        stmt.bindDouble(17, entity.getBpwr());
        stmt.bindDouble(18, entity.getBpwr_ave());
        stmt.bindDouble(19, entity.getBpwr_max());
        stmt.bindLong(20, entity.getDuration());
        stmt.bindLong(21, entity.getStart_time());
        stmt.bindLong(22, entity.getStop_time());
        stmt.bindLong(23, entity.getTotal_coast_time());
        stmt.bindDouble(24, entity.getMileage());
        stmt.bindDouble(25, entity.getKcal());
        stmt.bindDouble(26, entity.getRising_distance());
        stmt.bindDouble(27, entity.getDecline_distance());
        stmt.bindDouble(28, entity.getTemperature());
 
        String trackFilePath = entity.getTrackFilePath();
        if (trackFilePath != null) {
            stmt.bindString(29, trackFilePath);
        }
 
        String pointFilePath = entity.getPointFilePath();
        if (pointFilePath != null) {
            stmt.bindString(30, pointFilePath);
        }
        stmt.bindLong(31, entity.getUploadRetryCount());
        stmt.bindDouble(32, entity.getStart_lat());
        stmt.bindDouble(33, entity.getStart_lng());
        stmt.bindLong(34, entity.getAeroPointCount());
        stmt.bindDouble(35, entity.getLastElevation());
    }

    /**
     * Reads only the key. The offset is where this entity's columns start in the cursor, so with
     * offset 3 the id is taken from cursor column 3, and a NULL there gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AeroBikeRideTrackPo readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing the columns to the constructor in ordinal order, so this
        // argument order must match the constructor's parameter order. For example, with offset 0,
        // rideState comes from column 2 and lastElevation from column 34.
        AeroBikeRideTrackPo entity = new AeroBikeRideTrackPo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trackId
            cursor.getInt(offset + 2), // rideState
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sn
            cursor.getInt(offset + 4), // sub_index
            cursor.getInt(offset + 5), // left_angle_max
            cursor.getInt(offset + 6), // right_angle_max
            cursor.getInt(offset + 7), // hrm
            cursor.getInt(offset + 8), // hrm_max
            cursor.getFloat(offset + 9), // hrm_ave
            cursor.getInt(offset + 10), // rpm_max
            cursor.getFloat(offset + 11), // rpm_ave
            cursor.getInt(offset + 12), // rpm_total
            cursor.getInt(offset + 13), // validRpmPointCount
            cursor.getFloat(offset + 14), // v_max
            cursor.getFloat(offset + 15), // v_ave
            cursor.getFloat(offset + 16), // bpwr
            cursor.getFloat(offset + 17), // bpwr_ave
            cursor.getFloat(offset + 18), // bpwr_max
            cursor.getLong(offset + 19), // duration
            cursor.getLong(offset + 20), // start_time
            cursor.getLong(offset + 21), // stop_time
            cursor.getLong(offset + 22), // total_coast_time
            cursor.getFloat(offset + 23), // mileage
            cursor.getFloat(offset + 24), // kcal
            cursor.getFloat(offset + 25), // rising_distance
            cursor.getFloat(offset + 26), // decline_distance
            cursor.getFloat(offset + 27), // temperature
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // trackFilePath
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // pointFilePath
            cursor.getInt(offset + 30), // uploadRetryCount
            cursor.getDouble(offset + 31), // start_lat
            cursor.getDouble(offset + 32), // start_lng
            cursor.getInt(offset + 33), // aeroPointCount
            cursor.getFloat(offset + 34) // lastElevation
        );
        // The caller receives a new instance built entirely from the current cursor row.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, reading the same columns
     * at the same offsets as the constructor-based readEntity; both must be changed together.
     */
    @Override
    public void readEntity(Cursor cursor, AeroBikeRideTrackPo entity, int offset) {
        // A NULL _id sets the id to null rather than 0, which keeps hasKey consistent with the
        // row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrackId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRideState(cursor.getInt(offset + 2));
        entity.setSn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSub_index(cursor.getInt(offset + 4));
        entity.setLeft_angle_max(cursor.getInt(offset + 5));
        entity.setRight_angle_max(cursor.getInt(offset + 6));
        entity.setHrm(cursor.getInt(offset + 7));
        entity.setHrm_max(cursor.getInt(offset + 8));
        entity.setHrm_ave(cursor.getFloat(offset + 9));
        entity.setRpm_max(cursor.getInt(offset + 10));
        entity.setRpm_ave(cursor.getFloat(offset + 11));
        entity.setRpm_total(cursor.getInt(offset + 12));
        entity.setValidRpmPointCount(cursor.getInt(offset + 13));
        entity.setV_max(cursor.getFloat(offset + 14));
        entity.setV_ave(cursor.getFloat(offset + 15));
        entity.setBpwr(cursor.getFloat(offset + 16));
        entity.setBpwr_ave(cursor.getFloat(offset + 17));
        entity.setBpwr_max(cursor.getFloat(offset + 18));
        entity.setDuration(cursor.getLong(offset + 19));
        entity.setStart_time(cursor.getLong(offset + 20));
        entity.setStop_time(cursor.getLong(offset + 21));
        entity.setTotal_coast_time(cursor.getLong(offset + 22));
        entity.setMileage(cursor.getFloat(offset + 23));
        entity.setKcal(cursor.getFloat(offset + 24));
        entity.setRising_distance(cursor.getFloat(offset + 25));
        entity.setDecline_distance(cursor.getFloat(offset + 26));
        entity.setTemperature(cursor.getFloat(offset + 27));
        entity.setTrackFilePath(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPointFilePath(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setUploadRetryCount(cursor.getInt(offset + 30));
        entity.setStart_lat(cursor.getDouble(offset + 31));
        entity.setStart_lng(cursor.getDouble(offset + 32));
        entity.setAeroPointCount(cursor.getInt(offset + 33));
        // lastElevation at ordinal 34 is the last column; a new field would take ordinal 35,
        // column 35 and bind position 36.
        entity.setLastElevation(cursor.getFloat(offset + 34));
     }
    
    /**
     * After an insert, the rowId returned by SQLite is written into the entity and also returned
     * as the key. Because _id aliases the rowid, this value is the row's stored _id.
     */
    @Override
    protected final Long updateKeyAfterInsert(AeroBikeRideTrackPo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of dereferencing it; otherwise it returns the
     * entity's id, which may itself be null before an insert.
     */
    @Override
    public Long getKey(AeroBikeRideTrackPo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already carries an id, either assigned by the caller or written
     * back by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(AeroBikeRideTrackPo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the superclass that rows of this table may be updated in place, not
     * only inserted or deleted.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
