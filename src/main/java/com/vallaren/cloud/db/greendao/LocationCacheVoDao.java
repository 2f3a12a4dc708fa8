package com.vallaren.cloud.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vallaren.cloud.db.vo.LocationCacheVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO mapping LocationCacheVo rows to the LOCATION_CACHE_VO table, keyed by "_id".
 */
public class LocationCacheVoDao extends AbstractDao<LocationCacheVo, Long> {

    public static final String TABLENAME = "LOCATION_CACHE_VO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Lat = new Property(1, String.class, "lat", false, "LAT");
        public final static Property Lng = new Property(2, String.class, "lng", false, "LNG");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property Language = new Property(4, String.class, "language", false, "LANGUAGE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public LocationCacheVoDao(DaoConfig config) {
        super(config);
    }

    public LocationCacheVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION_CACHE_VO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LAT\" TEXT," + // 1: lat
                "\"LNG\" TEXT," + // 2: lng
                "\"ADDRESS\" TEXT," + // 3: address
                "\"LANGUAGE\" TEXT," + // 4: language
                "\"NAME\" TEXT," + // 5: name
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 6: updateTime
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION_CACHE_VO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationCacheVo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(2, lat);
        }
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(3, lng);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocationCacheVo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(2, lat);
        }
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(3, lng);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public LocationCacheVo readEntity(Cursor cursor, int offset) {
        return new LocationCacheVo(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getLong(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, LocationCacheVo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setLat(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLng(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLanguage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocationCacheVo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocationCacheVo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LocationCacheVo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
