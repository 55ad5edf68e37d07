/*
 * Sets up the greenDAO schema at version 23. DaoMaster wraps an open database, holds the
 * registered DAO configurations and hands out DaoSessions built on them, all sharing that database
 * and configuration map. The nested DevOpenHelper handles any version upgrade by discarding the
 * data in the seven generated tables and recreating them empty.
 */
package com.calvotia.read.model.db.dao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The version is passed both to the master and to OpenHelper, so raising it makes an existing
     * database run onUpgrade, and with DevOpenHelper that erases the tables.
     */
    public static final int SCHEMA_VERSION = 23;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
    }

    /**
     * Public so that App registers each table's DAO before opening a session. Raw, as some DAOs
     * extend the raw AbstractDao.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registerDaoClass(Class daoClass) {
        super.registerDaoClass(daoClass);
    }

    public final DaoSession newSession() {
        // Session scope gives each session its own identity cache, so loading the same key twice
        // in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session,daoConfigMap);
    }

    public final DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
    }

    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        protected DevOpenHelper() {
            super(null, null);
        }

        @Override
        public final void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            DeepReadReportRecordBeanDao.dropTable(db, true);
            UserBookRecommendRecordBeanDao.dropTable(db, true);
            UserReadRecordBeanDao.dropTable(db, true);
            UserThirdPendingOrderBeanDao.dropTable(db, true);
            ChapterDetailsBeanDao.dropTable(db, true);
            DbBookDetailsBeanDao.dropTable(db, true);
            ReadRecordBeanDao.dropTable(db, true);
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            DeepReadReportRecordBeanDao.createTable(db, false);
            UserBookRecommendRecordBeanDao.createTable(db, false);
            UserReadRecordBeanDao.createTable(db, false);
            UserThirdPendingOrderBeanDao.createTable(db, false);
            ChapterDetailsBeanDao.createTable(db, false);
            DbBookDetailsBeanDao.createTable(db, false);
            ReadRecordBeanDao.createTable(db, false);
        }
    }

}
