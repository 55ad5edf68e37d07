/*
 * Maps DeepReadReportRecordBean objects to rows of DEEP_READ_REPORT_RECORD_BEAN for greenDAO, with
 * columns id, userId, novelId, reportTime and chapterId in that order. The write path binds fields
 * by that order, and the read path builds a new bean from the cursor in the same order. reportTime
 * is a primitive long in a NOT NULL column, so it is always bound and read back without a null
 * check. A loaded bean cannot be refilled in place, so refreshing one through this DAO throws.
 */
package com.calvotia.read.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvotia.read.model.db.DeepReadReportRecordBean;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "DEEP_READ_REPORT_RECORD_BEAN".
 */
public class DeepReadReportRecordBeanDao extends AbstractDao {

    public static final String TABLENAME = "DEEP_READ_REPORT_RECORD_BEAN";

    /**
     * Properties of entity DeepReadReportRecordBean.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property NovelId = new Property(2, String.class, "novelId", false, "NOVEL_ID");
        /**
         * Uses long.class rather than Long, matching the NOT NULL column; the other properties are
         * nullable.
         */
        public final static Property ReportTime = new Property(3, long.class, "reportTime", false, "REPORT_TIME");
        public final static Property ChapterId = new Property(4, String.class, "chapterId", false, "CHAPTER_ID");
    }


    public DeepReadReportRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating the table again when it exists does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEEP_READ_REPORT_RECORD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"NOVEL_ID\" TEXT," + // 2: novelId
                "\"REPORT_TIME\" INTEGER NOT NULL ," + // 3: reportTime
                "\"CHAPTER_ID\" TEXT);"); // 4: chapterId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEEP_READ_REPORT_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Object object) {
        DeepReadReportRecordBean entity = (DeepReadReportRecordBean) object;
        // Cleared so fields skipped below for being null stay NULL instead of keeping values from
        // the previous entity.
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
        // Always bound: getReportTime returns a primitive, and the column rejects NULL.
        stmt.bindLong(4, entity.getReportTime());
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(5, chapterId);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Object object) {
        DeepReadReportRecordBean entity = (DeepReadReportRecordBean) object;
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
        stmt.bindLong(4, entity.getReportTime());
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(5, chapterId);
        }
    }

    @Override
    public final Object getKey(Object object) {
        DeepReadReportRecordBean entity = (DeepReadReportRecordBean) object;
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        // Builds the bean with every field at once, reading from column 0 whatever the offset.
        DeepReadReportRecordBean entity = new DeepReadReportRecordBean(
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // userId
            cursor.isNull(2) ? null : cursor.getString(2), // novelId
            cursor.getLong(3), // reportTime
            cursor.isNull(4) ? null : cursor.getString(4) // chapterId
        );
        return entity;
    }
    
    /**
     * Gives the inserted bean its generated row id and returns that id as the key.
     */
    @Override
    public final Object updateKeyAfterInsert(Object entity, long rowId) {
        ((DeepReadReportRecordBean) entity).setId(rowId);
        return rowId;
    }
    
    @Override
    public final Object readKey(Cursor cursor, int offset) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /**
     * The bean's fields other than id are fixed at construction, so it cannot be refreshed in
     * place.
     */
    @Override
    public final void readEntity(Cursor cursor, Object object, int offset) {
        // Any path that refills a loaded entity, such as greenDAO's refresh, ends in this
        // exception.
        throw new UnsupportedOperationException("DeepReadReportRecordBean cannot be refreshed");
    }

    /**
     * A null id marks a bean that has not been inserted yet.
     */
    @Override
    public final boolean hasKey(Object object) {
        return ((DeepReadReportRecordBean) object).getId() != null;
    }

    /**
     * True lets the base class store generated ids back into inserted beans through
     * updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
