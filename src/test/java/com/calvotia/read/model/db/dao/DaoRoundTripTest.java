/*
 * Round-trips beans through the greenDAO DAOs on a database opened by KikiOpenHelper. Before each
 * test a DaoMaster is built over the helper's writable database, each DAO class the tests use is
 * registered on it, and a session is opened; after each test the helper is closed. Several checks
 * open a fresh session before loading, so the value comes from the table and not from the earlier
 * session's cached instance. The chapter test builds its bean from JSON with Gson, showing that
 * list and object fields survive storage.
 */
package com.calvotia.read.model.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.calvotia.read.model.db.DeepReadReportRecordBean;
import com.calvotia.read.model.db.UserBookRecommendRecordBean;
import com.calvotia.read.model.db.UserReadRecordBean;
import com.calvotia.read.model.db.UserThirdPendingOrderBean;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.DbBookDetailsBean;
import com.calvotia.read.model.entity.ReadRecordBean;

import com.google.gson.Gson;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Each DAO writes a row to the app's database (opened as App.createDaoSession opens it) and reads it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoRoundTripTest {

    private KikiOpenHelper helper;
    private DaoMaster master;
    private DaoSession session;

    @Before
    public void openSession() {
        helper = new KikiOpenHelper(RuntimeEnvironment.getApplication());
        // Each DAO is registered before newSession is called, because the session takes its DAO
        // configs from the classes registered on the master.
        master = new DaoMaster(new StandardDatabase(helper.getWritableDatabase()));
        master.registerDaoClass(DeepReadReportRecordBeanDao.class);
        master.registerDaoClass(UserBookRecommendRecordBeanDao.class);
        master.registerDaoClass(UserReadRecordBeanDao.class);
        master.registerDaoClass(UserThirdPendingOrderBeanDao.class);
        master.registerDaoClass(ChapterDetailsBeanDao.class);
        master.registerDaoClass(DbBookDetailsBeanDao.class);
        master.registerDaoClass(ReadRecordBeanDao.class);
        session = master.newSession();
    }

    @After
    public void close() {
        helper.close();
    }

    @Test
    public void keyedRowsComeBackWithTheirValues() {
        // A null key lets the database assign one on insert, and the first row of loadAll is taken
        // as the one just written.
        session.getDeepReadReportRecordBeanDao().insert(new DeepReadReportRecordBean(null, "u1", "n1", 42L, "c1"));
        DeepReadReportRecordBean deep = (DeepReadReportRecordBean) session.getDeepReadReportRecordBeanDao().loadAll().get(0);
        assertEquals(42L, deep.getReportTime());
        assertEquals("c1", deep.getChapterId());

        // After the insert, rec.getId() is used for the load further down, so the insert must set
        // the assigned key on this object.
        UserBookRecommendRecordBean rec = new UserBookRecommendRecordBean("u1", "n2", null, "2024-05-01");
        session.getUserBookRecommendRecordBeanDao().insert(rec);
        List<UserBookRecommendRecordBean> recs = session.getUserBookRecommendRecordBeanDao().queryBuilder()
                .where(UserBookRecommendRecordBeanDao.Properties.UserId.eq("u1"),
                        UserBookRecommendRecordBeanDao.Properties.NovelId.eq("n2"))
                .list();
        assertEquals("2024-05-01", recs.get(0).getTime());
        rec.setTime("2024-05-02");
        session.getUserBookRecommendRecordBeanDao().update(rec);
        // A new session has an empty identity scope, so this load reads the updated time from the
        // table instead of returning the same object that was changed in memory.
        session = master.newSession();
        assertEquals("2024-05-02", session.getUserBookRecommendRecordBeanDao().load(rec.getId()).getTime());

        UserReadRecordBean read = new UserReadRecordBean();
        read.setUserId("u1");
        read.setNovelId("n3");
        read.setChapterIndex(7);
        read.setUpdate(true);
        // insert returns the new row's key, which the load below uses directly.
        long id = session.getUserReadRecordBeanDao().insert(read);
        session = master.newSession();
        UserReadRecordBean readBack = session.getUserReadRecordBeanDao().load(id);
        assertEquals(7, readBack.getChapterIndex());
        // The flag is checked after a reload, which shows that it is written to and read from a
        // column, not just kept on the object.
        assertEquals(true, readBack.isUpdate());

        UserThirdPendingOrderBean order = new UserThirdPendingOrderBean(null, "u1", "o-9", 3);
        session.getUserThirdPendingOrderBeanDao().insert(order);
        session = master.newSession();
        assertEquals("o-9", session.getUserThirdPendingOrderBeanDao().load(order.getId()).getOrderId());

        DbBookDetailsBean book = new DbBookDetailsBean(null, "b1", "Title", "c.png", "u1", 5L, "2024");
        session.getDbBookDetailsBeanDao().insert(book);
        session = master.newSession();
        // The time is compared with Long.valueOf so that assertEquals compares two boxed values.
        DbBookDetailsBean bookBack = (DbBookDetailsBean) session.getDbBookDetailsBeanDao().load(book.getId());
        assertEquals("Title", bookBack.getBookName());
        assertEquals(Long.valueOf(5L), bookBack.getTime());

        ReadRecordBean record = new ReadRecordBean(null, "u1", "b1", "Title", "c.png", "Chapter 1");
        // ReadRecordBean goes through the session's generic insert and load, which pick the DAO by
        // the entity's class.
        session.insert(record);
        session = master.newSession();
        assertEquals("Chapter 1", session.load(ReadRecordBean.class, record.getId()).getChapterName());
    }

    @Test
    public void chapterDetailsKeepTheirListsAndFlags() {
        // Gson fills the fields from the JSON keys. The empty ad_free object is enough to show
        // that a non-null object survives, and unlocked_chapter_ids must come back with both ids
        // in the same order.
        ChapterDetailsBean chapter = new Gson().fromJson(
                "{\"id\":\"c1\",\"novel_id\":\"n1\",\"unlocked_chapter_ids\":[\"c1\",\"c2\"],\"ad_free\":{}}",
                ChapterDetailsBean.class);
        chapter.setUserId("u1");
        chapter.setTime(9L);
        session.getChapterDetailsBeanDao().insert(chapter);
        List<ChapterDetailsBean> rows = session.getChapterDetailsBeanDao().queryBuilder()
                .where(ChapterDetailsBeanDao.Properties.UserId.eq("u1"), ChapterDetailsBeanDao.Properties.Id.eq("c1"))
                .list();
        assertNotNull(rows.get(0).getAd_free());
        assertEquals(Arrays.asList("c1", "c2"), rows.get(0).getUnlocked_chapter_ids());
        assertEquals("n1", rows.get(0).getNovel_id());
    }
}
