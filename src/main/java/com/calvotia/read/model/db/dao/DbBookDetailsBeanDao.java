/*
 * Maps DbBookDetailsBean objects to rows of the DB_BOOK_DETAILS_BEAN SQLite table for greenDAO.
 * Properties, createTable, both bindValues methods and both readEntity methods rely on one column
 * order: id, bookId, bookName, cover, userId, time, refreshed_at. Cursor columns are counted from
 * 0 and statement parameters from 1. The base AbstractDao calls bindValues to write, readEntity
 * and readKey to load, and updateKeyAfterInsert to give a new row id back to its object, so
 * changing a column means changing all of these together.
 */
package com.calvotia.read.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvotia.read.model.entity.DbBookDetailsBean;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "DB_BOOK_DETAILS_BEAN".
 */
public class DbBookDetailsBeanDao extends AbstractDao {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "DB_BOOK_DETAILS_BEAN";

    /**
     * Properties of entity DbBookDetailsBean.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by the cursor reads; the true flag marks
         * id as primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property BookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
        public final static Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        /**
         * Boxed Long, so a missing time is null in the bean and NULL in the nullable INTEGER
         * column.
         */
        public final static Property Time = new Property(5, Long.class, "time", false, "TIME");
        public final static Property Refreshed_at = new Property(6, String.class, "refreshed_at", false, "REFRESHED_AT");
    }


    public DbBookDetailsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_BOOK_DETAILS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" TEXT," + // 1: bookId
                "\"BOOK_NAME\" TEXT," + // 2: bookName
                "\"COVER\" TEXT," + // 3: cover
                "\"USER_ID\" TEXT," + // 4: userId
                "\"TIME\" INTEGER," + // 5: time
                "\"REFRESHED_AT\" TEXT);"); // 6: refreshed_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS makes dropping a table that is not there a no-op rather than an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_BOOK_DETAILS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Object object) {
        DbBookDetailsBean entity = (DbBookDetailsBean) object;
        // The statement is reused across entities, so old bindings are cleared first; a field
        // skipped below for being null then stays bound as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT value on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(6, time);
        }
 
        // Parameter index is the property ordinal plus one, e.g. refreshed_at has ordinal 6 and
        // binds to 7.
        String refreshed_at = entity.getRefreshed_at();
        if (refreshed_at != null) {
            stmt.bindString(7, refreshed_at);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Object object) {
        DbBookDetailsBean entity = (DbBookDetailsBean) object;
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(6, time);
        }
 
        String refreshed_at = entity.getRefreshed_at();
        if (refreshed_at != null) {
            stmt.bindString(7, refreshed_at);
        }
    }

    @Override
    public final Object getKey(Object object) {
        // A null entity yields a null key instead of failing on getId.
        DbBookDetailsBean entity = (DbBookDetailsBean) object;
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        // Reads columns 0 to 6 directly; the offset argument is not used, so the entity's columns
        // must start the row.
        DbBookDetailsBean entity = new DbBookDetailsBean(
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // bookId
            cursor.isNull(2) ? null : cursor.getString(2), // bookName
            cursor.isNull(3) ? null : cursor.getString(3), // cover
            cursor.isNull(4) ? null : cursor.getString(4), // userId
            cursor.isNull(5) ? null : cursor.getLong(5), // time
            cursor.isNull(6) ? null : cursor.getString(6) // refreshed_at
        );
        return entity;
    }
    
    /**
     * Stores the row id SQLite assigned into the object, so later updates and deletes can find the
     * row, and returns it as the key.
     */
    @Override
    public final Object updateKeyAfterInsert(Object entity, long rowId) {
        ((DbBookDetailsBean) entity).setId(rowId);
        return rowId;
    }
    
    @Override
    public final Object readKey(Cursor cursor, int offset) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /**
     * Refills an existing object in place from the same columns, for example when the base class
     * refreshes a loaded entity; offset is again unused.
     */
    @Override
    public final void readEntity(Cursor cursor, Object object, int offset) {
        DbBookDetailsBean entity = (DbBookDetailsBean) object;
        entity.setId(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setBookId(cursor.isNull(1) ? null : cursor.getString(1));
        entity.setBookName(cursor.isNull(2) ? null : cursor.getString(2));
        entity.setCover(cursor.isNull(3) ? null : cursor.getString(3));
        entity.setUserId(cursor.isNull(4) ? null : cursor.getString(4));
        entity.setTime(cursor.isNull(5) ? null : cursor.getLong(5));
        entity.setRefreshed_at(cursor.isNull(6) ? null : cursor.getString(6));
    }

    /**
     * A null id means the entity has not been inserted yet.
     */
    @Override
    public final boolean hasKey(Object object) {
        return ((DbBookDetailsBean) object).getId() != null;
    }

    /**
     * Returning true lets the base class write generated keys back into the entities it inserts.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
