package com.vallaren.cloud.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vallaren.aero.db.SwRideTrackFilePo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO mapping SwRideTrackFilePo rows (ride-track files of a bike computer still to upload) to the
 * SW_RIDE_TRACK_FILE_PO table, keyed by "_id".
 */
public class SwRideTrackFilePoDao extends AbstractDao<SwRideTrackFilePo, Long> {

    public static final String TABLENAME = "SW_RIDE_TRACK_FILE_PO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sn = new Property(1, String.class, "sn", false, "SN");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property RetryCount = new Property(3, int.class, "retryCount", false, "RETRY_COUNT");
    }

    public SwRideTrackFilePoDao(DaoConfig config) {
        super(config);
    }

    public SwRideTrackFilePoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SW_RIDE_TRACK_FILE_PO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SN\" TEXT," + // 1: sn
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"RETRY_COUNT\" INTEGER NOT NULL );"); // 3: retryCount
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SW_RIDE_TRACK_FILE_PO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SwRideTrackFilePo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(2, sn);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
        stmt.bindLong(4, entity.getRetryCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SwRideTrackFilePo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(2, sn);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
        stmt.bindLong(4, entity.getRetryCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SwRideTrackFilePo readEntity(Cursor cursor, int offset) {
        return new SwRideTrackFilePo(
                cursor.isNull(offset) ? null : cursor.getLong(offset), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sn
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
                cursor.getInt(offset + 3)); // retryCount
    }

    @Override
    public void readEntity(Cursor cursor, SwRideTrackFilePo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setSn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRetryCount(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(SwRideTrackFilePo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SwRideTrackFilePo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SwRideTrackFilePo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
