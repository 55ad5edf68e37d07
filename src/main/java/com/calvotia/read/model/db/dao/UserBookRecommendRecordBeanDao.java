/*
 * Maps UserBookRecommendRecordBean objects to rows of USER_BOOK_RECOMMEND_RECORD_BEAN for
 * greenDAO's AbstractDao. Four columns are stored: _id as the key, then USER_ID, NOVEL_ID and TIME
 * as text. The Properties ordinals, the bind indexes (ordinal plus one) and the cursor offsets
 * must all follow the column order set in createTable. A bean inserted with a null id receives its
 * row id through updateKeyAfterInsert.
 */
package com.calvotia.read.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvotia.read.model.db.UserBookRecommendRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_BOOK_RECOMMEND_RECORD_BEAN".
 */
public class UserBookRecommendRecordBeanDao extends AbstractDao<UserBookRecommendRecordBean, Long> {

    public static final String TABLENAME = "USER_BOOK_RECOMMEND_RECORD_BEAN";

    /**
     * Properties of entity UserBookRecommendRecordBean.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag; the field id is stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property NovelId = new Property(2, String.class, "novelId", false, "NOVEL_ID");
        /**
         * time is kept as TEXT, not as a number, so any ordering or comparison on it is textual.
         */
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
    }

    public UserBookRecommendRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // KikiOpenHelper passes true, so re-running this on upgrade leaves the existing rows in
        // place.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BOOK_RECOMMEND_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"NOVEL_ID\" TEXT," + // 2: novelId
                "\"TIME\" TEXT);"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BOOK_RECOMMEND_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBookRecommendRecordBean entity) {
        // Null fields are skipped rather than bound, so clearing first turns them into NULL
        // instead of leaving the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind index = ordinal + 1: id at 1, userId at 2, novelId at 3, time at 4.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.bindString(3, novelId);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload for the platform statement type; keep both
     * in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBookRecommendRecordBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.bindString(3, novelId);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id; NULL yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserBookRecommendRecordBean readEntity(Cursor cursor, int offset) {
        // The arguments are in the order userId, novelId, id, time, which is not column order: id
        // comes third but is read from offset+0. Any edit must keep each offset paired with its
        // own field.
        UserBookRecommendRecordBean entity = new UserBookRecommendRecordBean( //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // novelId
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserBookRecommendRecordBean entity, int offset) {
        // Refills an existing bean in place; here the setters do follow column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNovelId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserBookRecommendRecordBean entity, long rowId) {
        // The SQLite row id equals _id because _id is an INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserBookRecommendRecordBean entity) {
        // Returns null for a null entity rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBookRecommendRecordBean entity) {
        // Dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao rewrite the fields of existing beans, as the three-argument
        // readEntity does.
        return true;
    }

}
