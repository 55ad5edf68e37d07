/*
 * Persists UserThirdPendingOrderBean entities in the USER_THIRD_PENDING_ORDER_BEAN table through
 * greenDAO's AbstractDao. Each row holds a user id, an order id and an int type, keyed by an
 * autoincrement Long id. createTable and dropTable manage the schema, the bindValues overloads
 * write an entity into insert or update statements, and readKey plus the readEntity overloads turn
 * cursor rows back into entities. Column ordinals 0 to 3 in Properties, the CREATE TABLE text, the
 * cursor reads and bind positions 1 to 4 must all stay aligned.
 */
package com.calvotia.read.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvotia.read.model.db.UserThirdPendingOrderBean;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "USER_THIRD_PENDING_ORDER_BEAN".
 */
public class UserThirdPendingOrderBeanDao extends AbstractDao<UserThirdPendingOrderBean, Long> {

    /**
     * Must match the table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "USER_THIRD_PENDING_ORDER_BEAN";

    /**
     * Properties of entity UserThirdPendingOrderBean.
     */
    public static class Properties {
        /**
         * Only Id is the primary key, stored in "_id". Type is a primitive int, so its column is
         * NOT NULL and reads skip the isNull check.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property OrderId = new Property(2, String.class, "orderId", false, "ORDER_ID");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
    }


    public UserThirdPendingOrderBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes a repeated call on an existing table do nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID and ORDER_ID accept NULL to match the nullable String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_THIRD_PENDING_ORDER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ORDER_ID\" TEXT," + // 2: orderId
                "\"TYPE\" INTEGER NOT NULL );"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_THIRD_PENDING_ORDER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserThirdPendingOrderBean entity) {
        // Resets all parameters to NULL, so a skipped null field does not keep the previous
        // entity's value on a reused statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so on insert SQLite assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(3, orderId);
        }
        // Always bound because it cannot be null; for example, type 2 goes to parameter 4 as 2L.
        stmt.bindLong(4, entity.getType());
    }

    /** Binds the entity's values to the database statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserThirdPendingOrderBean entity) {
        // Mirrors the SQLiteStatement overload for the Database wrapper; both must change
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(3, orderId);
        }
        stmt.bindLong(4, entity.getType());
    }

    /** Reads the key from the cursor's current row. */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }    

    /** Reads an entity from the cursor's current row. */
    @Override
    public final UserThirdPendingOrderBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the column order id, userId, orderId, type. isNull
        // turns a NULL id into null rather than 0.
        UserThirdPendingOrderBean entity = new UserThirdPendingOrderBean( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // userId
            cursor.isNull(2) ? null : cursor.getString(2), // orderId
            cursor.getInt(3) // type
        );
        return entity;
    }
    
    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    public final Long updateKeyAfterInsert(UserThirdPendingOrderBean entity, long rowId) {
        // Copies the SQLite-assigned row id into the entity so later update and delete calls can
        // find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(UserThirdPendingOrderBean entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final void readEntity(Cursor cursor, UserThirdPendingOrderBean entity, int offset) {
        // Refills an instance the caller already holds, field by field, from the current row,
        // using the same column numbers as the constructor-based overload.
        entity.setId(cursor.isNull(0) ? null : cursor.getLong(0));
        entity.setUserId(cursor.isNull(1) ? null : cursor.getString(1));
        entity.setOrderId(cursor.isNull(2) ? null : cursor.getString(2));
        entity.setType(cursor.getInt(3));
    }

    @Override
    public final boolean hasKey(UserThirdPendingOrderBean entity) {
        // Dereferences entity, so null throws. An entity whose id is still null, such as one never
        // inserted, reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to run updates against these entities.
        return true;
    }

}
