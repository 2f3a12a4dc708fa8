/*
 * Maps AeroSettingsInfoPo objects to and from rows of the AERO_SETTINGS_INFO_PO table through
 * greenDAO, keyed by the text column SN rather than by a numeric row id. Properties gives each
 * field a column ordinal and column name for queries, and createTable defines the matching schema.
 * On writes, bindValues copies the entity's fields into statement parameters at ordinal plus one.
 * On reads, readKey and both readEntity methods pull columns from a cursor at offset plus ordinal.
 * The key methods all return sn, so the column order in Properties, createTable, both bindValues
 * overloads and both readEntity methods must stay in step: changing one position without the
 * others shifts every later field.
 */
package com.vallaren.cloud.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vallaren.aero.db.AeroSettingsInfoPo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument, String, is the key type; because the key is the SN text rather than an
 * autoincrement id, insert does not produce the key, and updateKeyAfterInsert just returns what
 * the entity already holds.
 */
public class AeroSettingsInfoPoDao extends AbstractDao<AeroSettingsInfoPo, String> {

    /**
     * The SQL in createTable and dropTable spells out this same table name as a literal, so
     * renaming the table means editing those strings as well as this constant.
     */
    public static final String TABLENAME = "AERO_SETTINGS_INFO_PO";

    /**
     * Properties of entity AeroSettingsInfoPo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks sn as the primary key. Ordinal 0 means it is bound as statement
         * parameter 1 and read from cursor column offset + 0, which is also where readKey looks.
         */
        public final static Property Sn = new Property(0, String.class, "sn", true, "SN");
        public final static Property ProductType = new Property(1, String.class, "productType", false, "PRODUCT_TYPE");
        public final static Property Cpm_settings_brightness = new Property(2, String.class, "cpm_settings_brightness", false, "CPM_SETTINGS_BRIGHTNESS");
        public final static Property Cpm_settings_backlight = new Property(3, String.class, "cpm_settings_backlight", false, "CPM_SETTINGS_BACKLIGHT");
        public final static Property Cpm_settings_colormode = new Property(4, String.class, "cpm_settings_colormode", false, "CPM_SETTINGS_COLORMODE");
        public final static Property Cpm_settings_bike_data_record_rpm_zero_value = new Property(5, String.class, "cpm_settings_bike_data_record_rpm_zero_value", false, "CPM_SETTINGS_BIKE_DATA_RECORD_RPM_ZERO_VALUE");
        public final static Property Cpm_settings_bike_data_record_speed_zero_value = new Property(6, String.class, "cpm_settings_bike_data_record_speed_zero_value", false, "CPM_SETTINGS_BIKE_DATA_RECORD_SPEED_ZERO_VALUE");
        public final static Property Cpm_settings_mileage_unit = new Property(7, String.class, "cpm_settings_mileage_unit", false, "CPM_SETTINGS_MILEAGE_UNIT");
        public final static Property Cpm_settings_temperature_unit = new Property(8, String.class, "cpm_settings_temperature_unit", false, "CPM_SETTINGS_TEMPERATURE_UNIT");
        public final static Property Cpm_settings_weight_unit = new Property(9, String.class, "cpm_settings_weight_unit", false, "CPM_SETTINGS_WEIGHT_UNIT");
        public final static Property Cpm_settings_bike_mode = new Property(10, String.class, "cpm_settings_bike_mode", false, "CPM_SETTINGS_BIKE_MODE");
        public final static Property Cpm_settings_bike_mode_road_auto_circle = new Property(11, String.class, "cpm_settings_bike_mode_road_auto_circle", false, "CPM_SETTINGS_BIKE_MODE_ROAD_AUTO_CIRCLE");
        public final static Property Cpm_settings_bike_mode_mountain_auto_circle = new Property(12, String.class, "cpm_settings_bike_mode_mountain_auto_circle", false, "CPM_SETTINGS_BIKE_MODE_MOUNTAIN_AUTO_CIRCLE");
        public final static Property Cpm_settings_bike_skuId = new Property(13, String.class, "cpm_settings_bike_skuId", false, "CPM_SETTINGS_BIKE_SKU_ID");
        public final static Property Cpm_settings_bike_skuName = new Property(14, String.class, "cpm_settings_bike_skuName", false, "CPM_SETTINGS_BIKE_SKU_NAME");
        public final static Property Cpm_settings_bike_skuType = new Property(15, String.class, "cpm_settings_bike_skuType", false, "CPM_SETTINGS_BIKE_SKU_TYPE");
        public final static Property FrameSize = new Property(16, String.class, "frameSize", false, "FRAME_SIZE");
        /**
         * WheelSize, HandleLength, BikeWeight and SetToSmartWatch are primitives, so their columns
         * are declared NOT NULL and they are always bound, unlike the String columns above, which
         * may be left NULL.
         */
        public final static Property WheelSize = new Property(17, int.class, "wheelSize", false, "WHEEL_SIZE");
        public final static Property HandleLength = new Property(18, float.class, "handleLength", false, "HANDLE_LENGTH");
        public final static Property BikeWeight = new Property(19, float.class, "bikeWeight", false, "BIKE_WEIGHT");
        /**
         * Booleans have no SQLite type of their own: this column is an INTEGER holding 1 for true
         * and 0 for false, written in bindValues and decoded with a nonzero test in readEntity.
         */
        public final static Property SetToSmartWatch = new Property(20, boolean.class, "setToSmartWatch", false, "SET_TO_SMART_WATCH");
    }


    /**
     * Passes only the DaoConfig (database and table metadata) to AbstractDao, without a
     * DaoSession.
     */
    public AeroSettingsInfoPoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument form but also hands the owning DaoSession to AbstractDao.
     */
    public AeroSettingsInfoPoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "AERO_SETTINGS_INFO_PO" (...), which does nothing when the table is already there; with
        // false SQLite reports an error if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns appear in ordinal order 0 to 20. SN is TEXT PRIMARY KEY NOT NULL UNIQUE, so two
        // rows can never share a serial and a row without one is rejected. The four primitive
        // fields are NOT NULL, and the String columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"AERO_SETTINGS_INFO_PO\" (" +
                "\"SN\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: sn
                "\"PRODUCT_TYPE\" TEXT," + // 1: productType
                "\"CPM_SETTINGS_BRIGHTNESS\" TEXT," + // 2: cpm_settings_brightness
                "\"CPM_SETTINGS_BACKLIGHT\" TEXT," + // 3: cpm_settings_backlight
                "\"CPM_SETTINGS_COLORMODE\" TEXT," + // 4: cpm_settings_colormode
                "\"CPM_SETTINGS_BIKE_DATA_RECORD_RPM_ZERO_VALUE\" TEXT," + // 5: cpm_settings_bike_data_record_rpm_zero_value
                "\"CPM_SETTINGS_BIKE_DATA_RECORD_SPEED_ZERO_VALUE\" TEXT," + // 6: cpm_settings_bike_data_record_speed_zero_value
                "\"CPM_SETTINGS_MILEAGE_UNIT\" TEXT," + // 7: cpm_settings_mileage_unit
                "\"CPM_SETTINGS_TEMPERATURE_UNIT\" TEXT," + // 8: cpm_settings_temperature_unit
                "\"CPM_SETTINGS_WEIGHT_UNIT\" TEXT," + // 9: cpm_settings_weight_unit
                "\"CPM_SETTINGS_BIKE_MODE\" TEXT," + // 10: cpm_settings_bike_mode
                "\"CPM_SETTINGS_BIKE_MODE_ROAD_AUTO_CIRCLE\" TEXT," + // 11: cpm_settings_bike_mode_road_auto_circle
                "\"CPM_SETTINGS_BIKE_MODE_MOUNTAIN_AUTO_CIRCLE\" TEXT," + // 12: cpm_settings_bike_mode_mountain_auto_circle
                "\"CPM_SETTINGS_BIKE_SKU_ID\" TEXT," + // 13: cpm_settings_bike_skuId
                "\"CPM_SETTINGS_BIKE_SKU_NAME\" TEXT," + // 14: cpm_settings_bike_skuName
                "\"CPM_SETTINGS_BIKE_SKU_TYPE\" TEXT," + // 15: cpm_settings_bike_skuType
                "\"FRAME_SIZE\" TEXT," + // 16: frameSize
                "\"WHEEL_SIZE\" INTEGER NOT NULL ," + // 17: wheelSize
                "\"HANDLE_LENGTH\" REAL NOT NULL ," + // 18: handleLength
                "\"BIKE_WEIGHT\" REAL NOT NULL ," + // 19: bikeWeight
                "\"SET_TO_SMART_WATCH\" INTEGER NOT NULL );"); // 20: setToSmartWatch
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is missing; with true a
        // missing table is skipped silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AERO_SETTINGS_INFO_PO\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AeroSettingsInfoPo entity) {
        // The same compiled statement can be reused for many entities, and null Strings below are
        // skipped instead of bound. Clearing first resets every parameter to NULL, so a skipped
        // field is stored as NULL rather than keeping the value bound for the previous entity.
        stmt.clearBindings();

        // A null sn leaves parameter 1 NULL, which the NOT NULL primary key column rejects on
        // insert.
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(1, sn);
        }

        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(2, productType);
        }

        String cpm_settings_brightness = entity.getCpm_settings_brightness();
        if (cpm_settings_brightness != null) {
            stmt.bindString(3, cpm_settings_brightness);
        }

        String cpm_settings_backlight = entity.getCpm_settings_backlight();
        if (cpm_settings_backlight != null) {
            stmt.bindString(4, cpm_settings_backlight);
        }

        String cpm_settings_colormode = entity.getCpm_settings_colormode();
        if (cpm_settings_colormode != null) {
            stmt.bindString(5, cpm_settings_colormode);
        }

        String cpm_settings_bike_data_record_rpm_zero_value = entity.getCpm_settings_bike_data_record_rpm_zero_value();
        if (cpm_settings_bike_data_record_rpm_zero_value != null) {
            stmt.bindString(6, cpm_settings_bike_data_record_rpm_zero_value);
        }

        String cpm_settings_bike_data_record_speed_zero_value = entity.getCpm_settings_bike_data_record_speed_zero_value();
        if (cpm_settings_bike_data_record_speed_zero_value != null) {
            stmt.bindString(7, cpm_settings_bike_data_record_speed_zero_value);
        }

        String cpm_settings_mileage_unit = entity.getCpm_settings_mileage_unit();
        if (cpm_settings_mileage_unit != null) {
            stmt.bindString(8, cpm_settings_mileage_unit);
        }

        String cpm_settings_temperature_unit = entity.getCpm_settings_temperature_unit();
        if (cpm_settings_temperature_unit != null) {
            stmt.bindString(9, cpm_settings_temperature_unit);
        }

        String cpm_settings_weight_unit = entity.getCpm_settings_weight_unit();
        if (cpm_settings_weight_unit != null) {
            stmt.bindString(10, cpm_settings_weight_unit);
        }

        String cpm_settings_bike_mode = entity.getCpm_settings_bike_mode();
        if (cpm_settings_bike_mode != null) {
            stmt.bindString(11, cpm_settings_bike_mode);
        }

        String cpm_settings_bike_mode_road_auto_circle = entity.getCpm_settings_bike_mode_road_auto_circle();
        if (cpm_settings_bike_mode_road_auto_circle != null) {
            stmt.bindString(12, cpm_settings_bike_mode_road_auto_circle);
        }

        String cpm_settings_bike_mode_mountain_auto_circle = entity.getCpm_settings_bike_mode_mountain_auto_circle();
        if (cpm_settings_bike_mode_mountain_auto_circle != null) {
            stmt.bindString(13, cpm_settings_bike_mode_mountain_auto_circle);
        }

        String cpm_settings_bike_skuId = entity.getCpm_settings_bike_skuId();
        if (cpm_settings_bike_skuId != null) {
            stmt.bindString(14, cpm_settings_bike_skuId);
        }

        String cpm_settings_bike_skuName = entity.getCpm_settings_bike_skuName();
        if (cpm_settings_bike_skuName != null) {
            stmt.bindString(15, cpm_settings_bike_skuName);
        }

        String cpm_settings_bike_skuType = entity.getCpm_settings_bike_skuType();
        if (cpm_settings_bike_skuType != null) {
            stmt.bindString(16, cpm_settings_bike_skuType);
        }

        String frameSize = entity.getFrameSize();
        if (frameSize != null) {
            stmt.bindString(17, frameSize);
        }
        // Parameter index is always ordinal + 1, since SQLite parameters count from 1: wheelSize
        // has ordinal 17 and is bound at 18. The int widens to long here.
        stmt.bindLong(18, entity.getWheelSize());
        // The float handleLength and bikeWeight widen to double for binding, and readEntity
        // narrows them back with getFloat.
        stmt.bindDouble(19, entity.getHandleLength());
        stmt.bindDouble(20, entity.getBikeWeight());
        // Encodes the boolean as 1L or 0L to fit the INTEGER NOT NULL column.
        stmt.bindLong(21, entity.getSetToSmartWatch() ? 1L : 0L);
    }

    /**
     * Same bindings as the SQLiteStatement overload, but against greenDAO's Database abstraction.
     * The two overloads duplicate each other field by field, so any change to columns must be made
     * in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AeroSettingsInfoPo entity) {
        // Cleared for the same reason as in the other overload: skipped null Strings must end up
        // NULL, not left over from an earlier bind.
        stmt.clearBindings();

        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(1, sn);
        }

        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(2, productType);
        }

        String cpm_settings_brightness = entity.getCpm_settings_brightness();
        if (cpm_settings_brightness != null) {
            stmt.bindString(3, cpm_settings_brightness);
        }

        String cpm_settings_backlight = entity.getCpm_settings_backlight();
        if (cpm_settings_backlight != null) {
            stmt.bindString(4, cpm_settings_backlight);
        }

        String cpm_settings_colormode = entity.getCpm_settings_colormode();
        if (cpm_settings_colormode != null) {
            stmt.bindString(5, cpm_settings_colormode);
        }

        String cpm_settings_bike_data_record_rpm_zero_value = entity.getCpm_settings_bike_data_record_rpm_zero_value();
        if (cpm_settings_bike_data_record_rpm_zero_value != null) {
            stmt.bindString(6, cpm_settings_bike_data_record_rpm_zero_value);
        }

        String cpm_settings_bike_data_record_speed_zero_value = entity.getCpm_settings_bike_data_record_speed_zero_value();
        if (cpm_settings_bike_data_record_speed_zero_value != null) {
            stmt.bindString(7, cpm_settings_bike_data_record_speed_zero_value);
        }

        String cpm_settings_mileage_unit = entity.getCpm_settings_mileage_unit();
        if (cpm_settings_mileage_unit != null) {
            stmt.bindString(8, cpm_settings_mileage_unit);
        }

        String cpm_settings_temperature_unit = entity.getCpm_settings_temperature_unit();
        if (cpm_settings_temperature_unit != null) {
            stmt.bindString(9, cpm_settings_temperature_unit);
        }

        String cpm_settings_weight_unit = entity.getCpm_settings_weight_unit();
        if (cpm_settings_weight_unit != null) {
            stmt.bindString(10, cpm_settings_weight_unit);
        }

        String cpm_settings_bike_mode = entity.getCpm_settings_bike_mode();
        if (cpm_settings_bike_mode != null) {
            stmt.bindString(11, cpm_settings_bike_mode);
        }

        String cpm_settings_bike_mode_road_auto_circle = entity.getCpm_settings_bike_mode_road_auto_circle();
        if (cpm_settings_bike_mode_road_auto_circle != null) {
            stmt.bindString(12, cpm_settings_bike_mode_road_auto_circle);
        }

        String cpm_settings_bike_mode_mountain_auto_circle = entity.getCpm_settings_bike_mode_mountain_auto_circle();
        if (cpm_settings_bike_mode_mountain_auto_circle != null) {
            stmt.bindString(13, cpm_settings_bike_mode_mountain_auto_circle);
        }

        String cpm_settings_bike_skuId = entity.getCpm_settings_bike_skuId();
        if (cpm_settings_bike_skuId != null) {
            stmt.bindString(14, cpm_settings_bike_skuId);
        }

        String cpm_settings_bike_skuName = entity.getCpm_settings_bike_skuName();
        if (cpm_settings_bike_skuName != null) {
            stmt.bindString(15, cpm_settings_bike_skuName);
        }

        String cpm_settings_bike_skuType = entity.getCpm_settings_bike_skuType();
        if (cpm_settings_bike_skuType != null) {
            stmt.bindString(16, cpm_settings_bike_skuType);
        }

        String frameSize = entity.getFrameSize();
        if (frameSize != null) {
            stmt.bindString(17, frameSize);
        }
        // Primitive fields are bound unconditionally, at ordinal + 1 as in the other overload.
        stmt.bindLong(18, entity.getWheelSize());
        stmt.bindDouble(19, entity.getHandleLength());
        stmt.bindDouble(20, entity.getBikeWeight());
        stmt.bindLong(21, entity.getSetToSmartWatch() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row, so the key is at
        // offset + 0. A NULL SN gives a null key instead of a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AeroSettingsInfoPo readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order, which matches column
        // ordinals. Each String column is checked with isNull so NULL becomes Java null. For
        // example, with offset 0, frameSize comes from column 16 and wheelSize from column 17;
        // with offset 5 they come from 21 and 22.
        AeroSettingsInfoPo entity = new AeroSettingsInfoPo(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sn
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productType
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cpm_settings_brightness
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cpm_settings_backlight
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cpm_settings_colormode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cpm_settings_bike_data_record_rpm_zero_value
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cpm_settings_bike_data_record_speed_zero_value
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cpm_settings_mileage_unit
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cpm_settings_temperature_unit
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cpm_settings_weight_unit
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cpm_settings_bike_mode
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cpm_settings_bike_mode_road_auto_circle
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cpm_settings_bike_mode_mountain_auto_circle
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cpm_settings_bike_skuId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cpm_settings_bike_skuName
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // cpm_settings_bike_skuType
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // frameSize
                cursor.getInt(offset + 17), // wheelSize
                cursor.getFloat(offset + 18), // handleLength
                cursor.getFloat(offset + 19), // bikeWeight
                cursor.getShort(offset + 20) != 0 // setToSmartWatch
        );
        // A new instance is returned per call; the overload below fills an existing one instead.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AeroSettingsInfoPo entity, int offset) {
        // Overwrites every field of the given entity, key included, from the cursor row at offset,
        // using the same null checks and ordinals as the constructing readEntity, so both must
        // change together.
        entity.setSn(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProductType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCpm_settings_brightness(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCpm_settings_backlight(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCpm_settings_colormode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCpm_settings_bike_data_record_rpm_zero_value(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCpm_settings_bike_data_record_speed_zero_value(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCpm_settings_mileage_unit(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCpm_settings_temperature_unit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCpm_settings_weight_unit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCpm_settings_bike_mode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCpm_settings_bike_mode_road_auto_circle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCpm_settings_bike_mode_mountain_auto_circle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCpm_settings_bike_skuId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCpm_settings_bike_skuName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCpm_settings_bike_skuType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFrameSize(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // The primitive columns are read directly without isNull checks; the NOT NULL constraints
        // in createTable are what keep NULL out of them.
        entity.setWheelSize(cursor.getInt(offset + 17));
        entity.setHandleLength(cursor.getFloat(offset + 18));
        entity.setBikeWeight(cursor.getFloat(offset + 19));
        // Decodes the stored 0/1 flag: any nonzero value becomes true, zero becomes false.
        entity.setSetToSmartWatch(cursor.getShort(offset + 20) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(AeroSettingsInfoPo entity, long rowId) {
        // The rowId SQLite assigned is ignored, because the key is the SN text rather than the row
        // id. The sn the entity was inserted with is returned unchanged.
        return entity.getSn();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(AeroSettingsInfoPo entity) {
        // A null entity yields a null key instead of a lookup on it.
        if (entity != null) {
            return entity.getSn();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(AeroSettingsInfoPo entity) {
        // An entity whose sn is null counts as having no key.
        return entity.getSn() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this entity may be changed in place by
        // key, since each row has the SN primary key to identify it.
        return true;
    }

}
