/*
 * Maps UserReadRecordBean entities to rows of the USER_READ_RECORD_BEAN SQLite table for
 * greenDAO's AbstractDao, which calls these hooks when inserting, updating and loading. Several
 * things must agree: the Properties indices, the CREATE TABLE column order, the bind positions
 * (one higher than each index, because SQL parameters count from 1) and the cursor column numbers
 * in both readEntity overloads. Adding or reordering a column means changing all of them together.
 * The key is the nullable Long id, which SQLite assigns on insert and updateKeyAfterInsert copies
 * back into the entity.
 */
package com.calvotia.read.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvotia.read.model.db.UserReadRecordBean;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "USER_READ_RECORD_BEAN".
 */
public class UserReadRecordBeanDao extends AbstractDao<UserReadRecordBean, Long> {

    /**
     * Must match the table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "USER_READ_RECORD_BEAN";

    /**
     * Properties of entity UserReadRecordBean.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by the cursor reads below. Id is the only
         * property flagged as primary key, and it is stored in SQLite's conventional "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property NovelId = new Property(2, String.class, "novelId", false, "NOVEL_ID");
        public final static Property ChapterId = new Property(3, String.class, "chapterId", false, "CHAPTER_ID");
        /**
         * Properties of primitive type (int, boolean, long) have no null state. That is why their
         * columns are declared NOT NULL and why they are read without an isNull check.
         */
        public final static Property ChapterIndex = new Property(4, int.class, "chapterIndex", false, "CHAPTER_INDEX");
        /**
         * Stored as INTEGER 1 or 0 because SQLite has no boolean type.
         */
        public final static Property IsUpdate = new Property(5, boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(7, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Idx = new Property(8, int.class, "idx", false, "IDX");
        public final static Property UpdatedChapter = new Property(9, int.class, "updatedChapter", false, "UPDATED_CHAPTER");
    }


    public UserReadRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so calling it against
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id stops SQLite from reusing the id of a deleted row. The three TEXT
        // columns accept NULL to match the nullable String fields; every other column is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_READ_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"NOVEL_ID\" TEXT," + // 2: novelId
                "\"CHAPTER_ID\" TEXT," + // 3: chapterId
                "\"CHAPTER_INDEX\" INTEGER NOT NULL ," + // 4: chapterIndex
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 5: isUpdate
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 6: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 7: updateTime
                "\"IDX\" INTEGER NOT NULL ," + // 8: idx
                "\"UPDATED_CHAPTER\" INTEGER NOT NULL );"); // 9: updatedChapter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_READ_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserReadRecordBean entity) {
        // Clearing first resets every parameter to NULL. A null field skipped below is then
        // written as NULL rather than keeping the value bound for the previous entity on this
        // reused statement.
        stmt.clearBindings();
 
        // Leaving parameter 1 NULL on insert lets SQLite assign the next row id.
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
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(4, chapterId);
        }
        // Primitive fields are bound without a null check because they cannot be null.
        stmt.bindLong(5, entity.getChapterIndex());
        // Example: true binds 1 and false binds 0; readEntity turns any non-zero value back into
        // true.
        stmt.bindLong(6, entity.isUpdate() ? 1L: 0L);
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getUpdateTime());
        stmt.bindLong(9, entity.getIdx());
        stmt.bindLong(10, entity.getUpdatedChapter());
    }

    /** Binds the entity's values to the database statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserReadRecordBean entity) {
        // Same binding as the SQLiteStatement overload, but through greenDAO's Database wrapper.
        // The two must stay identical, or rows written through one path will read back
        // differently.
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
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(4, chapterId);
        }
        stmt.bindLong(5, entity.getChapterIndex());
        stmt.bindLong(6, entity.isUpdate() ? 1L: 0L);
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getUpdateTime());
        stmt.bindLong(9, entity.getIdx());
        stmt.bindLong(10, entity.getUpdatedChapter());
    }

    /** Reads the key from the cursor's current row. */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Returns null when the row has no key.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }    

    /** Reads an entity from the cursor's current row. */
    @Override
    public final UserReadRecordBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which has to match the column order.
        // The nullable columns are checked with isNull first, so a NULL id becomes null rather
        // than 0.
        UserReadRecordBean entity = new UserReadRecordBean( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // userId
            cursor.isNull(2) ? null : cursor.getString(2), // novelId
            cursor.isNull(3) ? null : cursor.getString(3), // chapterId
            cursor.getInt(4), // chapterIndex
            cursor.getShort(5) != 0, // isUpdate
            cursor.getLong(6), // createTime
            cursor.getLong(7), // updateTime
            cursor.getInt(8), // idx
            cursor.getInt(9) // updatedChapter
        );
        return entity;
    }
    
    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    public final Long updateKeyAfterInsert(UserReadRecordBean entity, long rowId) {
        // rowId is the id SQLite assigned. Writing it into the entity lets later update and delete
        // calls find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(UserReadRecordBean entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final void readEntity(Cursor cursor, UserReadRecordBean entity, int offset) {
        // Overwrites every field of an instance the caller already holds, instead of allocating a
        // new one, using the same column numbers as the constructor-based overload.
        entity.setId(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setUserId(cursor.isNull(1) ? null : cursor.getString(1));
        entity.setNovelId(cursor.isNull(2) ? null : cursor.getString(2));
        entity.setChapterId(cursor.isNull(3) ? null : cursor.getString(3));
        entity.setChapterIndex(cursor.getInt(4));
        entity.setUpdate(cursor.getShort(5) != 0);
        entity.setCreateTime(cursor.getLong(6));
        entity.setUpdateTime(cursor.getLong(7));
        entity.setIdx(cursor.getInt(8));
        entity.setUpdatedChapter(cursor.getInt(9));
    }

    @Override
    public final boolean hasKey(UserReadRecordBean entity) {
        // Unlike getKey, this dereferences entity, so a null entity throws NullPointerException.
        // An entity not yet inserted (id still null) reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates against these entities.
        return true;
    }

}
