/*
 * Maps CardMessageBean objects to rows of one SQLite table through greenDAO's AbstractDao, keyed
 * by a Long that is SQLite's row id. DaoMaster drives the static createTable and dropTable to
 * build and remove the table. bindValues turns an entity into statement parameters for writes, and
 * readKey and the two readEntity methods turn cursor columns back into fields. Each Property
 * ordinal in Properties is the column's position both in the CREATE statement and in a cursor row,
 * and the bind index is that ordinal plus one, so all of these must change together.
 */
package com.vallaren.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.vallaren.greendao.bean.CardMessageBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * 卡片消息列表Dao类
 */
public class CardMessageBeanDao extends AbstractDao<CardMessageBean, Long> {

    /**
     * DaoMaster's upgrade step also uses this name when it alters the table, so renaming it
     * affects both places.
     */
    public static final String TABLENAME = "CARD_MESSAGE_BEAN";

    /**
     * Properties of entity CardMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Marked as the primary key and mapped to "_id". Ordinals 0 to 9 here must stay in step
         * with the column order in createTable and the offsets read in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgNo = new Property(1, String.class, "msgNo", false, "MSG_NO");
        public final static Property MotorName = new Property(2, String.class, "motorName", false, "MOTOR_NAME");
        public final static Property MotorType = new Property(3, String.class, "motorType", false, "MOTOR_TYPE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Sn = new Property(5, String.class, "sn", false, "SN");
        public final static Property Level = new Property(6, String.class, "level", false, "LEVEL");
        public final static Property Time = new Property(7, Long.class, "time", false, "TIME");
        public final static Property Show = new Property(8, String.class, "show", false, "SHOW");
        /**
         * Url has the highest ordinal because its column is added last. DaoMaster's version-3
         * upgrade appends it with ALTER TABLE, which puts it at the end of the table, so offset 9
         * is correct for both new and upgraded tables.
         */
        public final static Property Url = new Property(9, String.class, "url", false, "URL");
    }

    public CardMessageBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session-aware constructor, which DaoSession uses for each DAO it builds.
     */
    public CardMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY is SQLite's row id alias, so an insert with no bound id gets a
        // fresh row id, which updateKeyAfterInsert then copies into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MSG_NO\" TEXT," + // 1: msgNo
                "\"MOTOR_NAME\" TEXT," + // 2: motorName
                "\"MOTOR_TYPE\" TEXT," + // 3: motorType
                "\"TITLE\" TEXT," + // 4: title
                "\"SN\" TEXT," + // 5: sn
                "\"LEVEL\" TEXT," + // 6: level
                "\"TIME\" INTEGER," + // 7: time
                "\"SHOW\" TEXT," + // 8: show
                "\"URL\" TEXT);"); // 9: url
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CardMessageBean entity) {
        // The statement is reused across entities, so clearing it first means a field that is null
        // now is written as NULL instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so property ordinal 0 binds at index 1 and ordinal 9
            // (url) binds at index 10.
            stmt.bindLong(1, id);
        }

        String msgNo = entity.getMsgNo();
        if (msgNo != null) {
            stmt.bindString(2, msgNo);
        }

        String motorName = entity.getMotorName();
        if (motorName != null) {
            stmt.bindString(3, motorName);
        }

        String motorType = entity.getMotorType();
        if (motorType != null) {
            stmt.bindString(4, motorType);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(6, sn);
        }

        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(7, level);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(8, time);
        }

        String show = entity.getShow();
        if (show != null) {
            stmt.bindString(9, show);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check is needed because getLong returns a primitive and cannot report a
        // missing key as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CardMessageBean readEntity(Cursor cursor, int offset) {
        // Column offset+n feeds constructor argument n; for example, with offset 3 in a joined
        // query, the title comes from column 7. Each column is tested for NULL first, so a NULL
        // time stays null instead of becoming 0.
        CardMessageBean entity = new CardMessageBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // motorName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // motorType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sn
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // level
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // time
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // show
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9)  // url
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CardMessageBean entity, int offset) {
        // Sets every field, including to null, so an existing instance is fully overwritten with
        // the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMotorName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMotorType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSn(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLevel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setShow(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected Long updateKeyAfterInsert(CardMessageBean entity, long rowId) {
        // rowId is the value SQLite assigned, so the entity's id now matches its row even when it
        // was null before the insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CardMessageBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this entity type.
        return true;
    }

}
