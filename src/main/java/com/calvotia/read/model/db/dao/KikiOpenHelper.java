package com.calvotia.read.model.db.dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's database "kiki.db". A new install creates every table; an upgrade creates the
 * tables the installed version lacks and keeps the rows of the others.
 */
public class KikiOpenHelper extends DaoMaster.OpenHelper {

    public KikiOpenHelper(Context context) {
        super(context, "kiki.db");
    }

    @Override
    public void onCreate(Database db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        createTables(db);
    }

    private static void createTables(Database db) {
        DeepReadReportRecordBeanDao.createTable(db, true);
        UserBookRecommendRecordBeanDao.createTable(db, true);
        UserReadRecordBeanDao.createTable(db, true);
        UserThirdPendingOrderBeanDao.createTable(db, true);
        ChapterDetailsBeanDao.createTable(db, true);
        DbBookDetailsBeanDao.createTable(db, true);
        ReadRecordBeanDao.createTable(db, true);
    }
}
