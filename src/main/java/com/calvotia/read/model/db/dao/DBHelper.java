/*
 * Gives one shared access point to the greenDAO session for book details, chapter details and
 * deep-read report records, and to a PAY_ORDER_RECORD table handled with raw SQL. The instance
 * query methods queue their reads on AsyncTask's executor and post the listener call to BaseApp's
 * handler, so results arrive on that handler's thread. Inserts and saves are also queued, but the
 * delete and deleteAll methods for greenDAO entities run on the caller's thread. The constructor
 * takes every DAO and the database from one DaoSession, so App must be able to supply a session
 * before the helper is first used.
 */
package com.calvotia.read.model.db.dao;

import app.util.LogUtils;

import android.os.AsyncTask;

import com.calvotia.read.App;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.db.DeepReadReportRecordBean;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.DbBookDetailsBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.pay.PayOrderRecord;
import org.greenrobot.greendao.database.Database;

import com.calvotia.common.BaseApp;

import java.util.ArrayList;
import java.util.List;


public class DBHelper {

    private static final String TAG = "ReadView";

    /**
     * The field is volatile so that the double-checked lock in getInstance publishes a fully
     * constructed helper to other threads.
     */
    private static volatile DBHelper instance;

    /**
     * The helper is built lazily on the first call, and its constructor reads App.instance, so
     * that must already be set by then.
     */
    public static DBHelper getInstance() {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {
                    instance = new DBHelper();
                }
            }
        }
        return instance;
    }

    private ChapterDetailsBeanDao chapterDetailsBeanDao;
    private DbBookDetailsBeanDao dbBookDetailsBeanDao;
    private DeepReadReportRecordBeanDao deepReadReportRecordBeanDao;
    private Database database;

    public DBHelper() {
        // The constructor reuses the application's session when one exists and otherwise asks App
        // to create one. Every DAO and the raw database below come from that same session.
        DaoSession daoSession = App.instance.daoSession;
        if (daoSession == null) {
            daoSession = App.instance.createDaoSession();
        }

        if (chapterDetailsBeanDao == null) {
            chapterDetailsBeanDao = daoSession.getChapterDetailsBeanDao();
        }

        if (dbBookDetailsBeanDao == null) {
            dbBookDetailsBeanDao = daoSession.getDbBookDetailsBeanDao();
        }

        if (deepReadReportRecordBeanDao == null) {
            deepReadReportRecordBeanDao = daoSession.getDeepReadReportRecordBeanDao();
        }
        database = daoSession.getDatabase();
        // PAY_ORDER_RECORD is created with raw SQL rather than through a generated DAO, so
        // DaoMaster's upgrade never drops it. IF NOT EXISTS lets this statement run on every
        // construction. The table has no primary key, so the same order can be stored more than
        // once.
        database.execSQL("CREATE TABLE IF NOT EXISTS PAY_ORDER_RECORD (USER_ID TEXT, ORDER_ID TEXT, RECEIPT TEXT, NAME TEXT,"
                + " GOOGLE_CODE TEXT, TYPE INTEGER NOT NULL, TRANSACTION_ID TEXT, PRICE TEXT)");
    }

    /** The user's unsettled Play purchases (BillingManager's pay records), handed over on the main thread. */
    public final void queryPayRecordAll(String userId, OnSelectPayRecordListener listener) {
        AsyncTask.execute(() -> {
            List<PayOrderRecord> list = new ArrayList<>();
            // Cursor indices 0 to 7 below follow this SELECT list, not the table definition.
            // Try-with-resources closes the cursor before the result is posted.
            try (android.database.Cursor c = database.rawQuery("SELECT USER_ID, ORDER_ID, RECEIPT, NAME, GOOGLE_CODE, TYPE,"
                    + " TRANSACTION_ID, PRICE FROM PAY_ORDER_RECORD WHERE USER_ID = ?", new String[]{userId})) {
                while (c.moveToNext()) {
                    PayOrderRecord r = new PayOrderRecord();
                    r.setUserId(c.getString(0));
                    r.setOrderId(c.getString(1));
                    r.setReceipt(c.getString(2));
                    r.setName(c.getString(3));
                    r.setGoogleCode(c.getString(4));
                    r.setType(c.getInt(5));
                    r.setTransactionId(c.getString(6));
                    r.setPrice(c.getString(7));
                    list.add(r);
                }
            }
            // The listener receives an empty list when the user has no rows.
            BaseApp.getHandler().post(() -> listener.onSelectPayRecord(list));
        });
    }

    public final void insertPayRecord(PayOrderRecord r) {
        // The positional VALUES list must match the column order of the CREATE TABLE in the
        // constructor. AsyncTask.execute runs tasks one at a time in submission order, so a delete
        // queued after this insert sees the row.
        AsyncTask.execute(() -> database.execSQL("INSERT INTO PAY_ORDER_RECORD VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{r.getUserId(), r.getOrderId(), r.getReceipt(), r.getName(), r.getGoogleCode(), r.getType(),
                        r.getTransactionId(), r.getPrice()}));
    }

    public final void deletePayRecord(String orderId) {
        // The match is on ORDER_ID alone, across all users, and it removes every duplicate row for
        // that order.
        AsyncTask.execute(() -> database.execSQL("DELETE FROM PAY_ORDER_RECORD WHERE ORDER_ID = ?", new Object[]{orderId}));
    }

    /**
     * This runs on the caller's thread, unlike saveBookDetails, and any failure is printed and
     * swallowed.
     */
    public final void deleteAllBookDetails() {
        if (dbBookDetailsBeanDao == null) {
            return;
        }
        try {
            dbBookDetailsBeanDao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveBookDetails(final DbBookDetailsBean bean) {
        if (dbBookDetailsBeanDao == null) {
            return;
        }
        try {
            // The try only covers queueing the task; an exception from insertOrReplace would be
            // thrown later on the background thread.
            AsyncTask.execute(() -> dbBookDetailsBeanDao.insertOrReplace(bean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This runs synchronously, so a save queued earlier may still be pending and may run after the
     * wipe.
     */
    public final void deleteAllChapterDetails() {
        if (chapterDetailsBeanDao == null) {
            return;
        }
        try {
            chapterDetailsBeanDao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveChapterDetails(final ChapterDetailsBean bean) {
        if (chapterDetailsBeanDao == null) {
            return;
        }
        try {
            // The bean is stamped on the caller's thread before queueing. It gets the current
            // user's id when a user exists (otherwise it keeps its own) and the current time in
            // milliseconds.
            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
            if (userInfoBean != null) {
                bean.setUserId(userInfoBean.getId());
            }
            bean.setTime(System.currentTimeMillis());
            AsyncTask.execute(() -> {
                // insertOrReplace returns the row id, which is only logged; no caller is notified.
                LogUtils.logInfoTagged(TAG, "insert chapter details status: " + chapterDetailsBeanDao.insertOrReplace(bean));
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void deleteChapterDetails(final ChapterDetailsBean bean) {
        // A null bean is ignored, and the delete runs on the caller's thread.
        if (chapterDetailsBeanDao == null || bean == null) {
            return;
        }
        try {
            chapterDetailsBeanDao.delete(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void queryBookDetailsAsync(String userId, String bookId,
                                                OnSelectBookDetailsInfoListener listener) {
        // With no DAO this returns without ever calling the listener, unlike
        // queryChapterDetailsAsync, which reports null.
        if (dbBookDetailsBeanDao == null) {
            return;
        }
        try {
            AsyncTask.execute(() -> queryBookDetails(this, userId, bookId, listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * This behaves the same as queryBookDetailsAsync with the same arguments.
     */
    public final void queryReadRecord(String userId, String bookId, OnSelectBookDetailsInfoListener listener) {
        queryBookDetailsAsync(userId, bookId, listener);
    }

    /**
     * Filters by user and book id and orders by Time descending, so the newest row comes first.
     * The list and listener are posted to BaseApp.getHandler().
     */
    private static void queryBookDetails(DBHelper dbHelper,String userId,String bookId,OnSelectBookDetailsInfoListener listener){
        ArrayList list = new ArrayList(dbHelper.dbBookDetailsBeanDao.queryBuilder()
                .where(DbBookDetailsBeanDao.Properties.UserId.eq(userId), DbBookDetailsBeanDao.Properties.BookId.eq(bookId))
                .orderDesc(DbBookDetailsBeanDao.Properties.Time).list());
        BaseApp.getHandler().post(() -> listener.onSelectBookDetailsInfo(list));
    }

    public final void queryChapterDetailsAsync(String userId, String bookId, String chapterId,
                                               OnSelectChapterInfoListener listener) {
        // Here the listener is called at once on the caller's thread with null. Callers must
        // therefore handle null as well as the possibly empty list the background query posts.
        if (chapterDetailsBeanDao == null || userId == null || bookId == null) {
            listener.onSelectChapterInfo(null);
            return;
        }
        try {
            AsyncTask.execute(() -> queryChapterDetails(this, userId, bookId, chapterId, listener));
        } catch (Exception e) {
            // Only a failure to queue the task lands here, and it is reported as null too.
            listener.onSelectChapterInfo(null);
        }
    }

    /**
     * Matches user, novel and chapter id, takes at most one row and posts the list to
     * BaseApp.getHandler().
     */
    public static void queryChapterDetails(DBHelper dbHelper,String userId,String bookId,String chapterId,OnSelectChapterInfoListener listener){
        // This runs on whichever thread calls it; queryChapterDetailsAsync is what moves it to the
        // background. The result is a new ArrayList, which is empty when nothing matches.
        ArrayList list = new ArrayList(dbHelper.chapterDetailsBeanDao.queryBuilder()
                .where(ChapterDetailsBeanDao.Properties.UserId.eq(userId), ChapterDetailsBeanDao.Properties.Novel_id.eq(bookId),
                        ChapterDetailsBeanDao.Properties.Id.eq(chapterId))
                .limit(1).list());
        BaseApp.getHandler().post(() -> listener.onSelectChapterInfo(list));
    }
    /**
     * Every stored chapter of the user's book, read in the background and handed to the listener
     * on the main thread.
     */
    public final void selectChapterInfos(String userId, String bookId, OnSelectChapterInfosListener listener) {
        // With no DAO the method returns and the listener is never called.
        if (chapterDetailsBeanDao == null) {
            return;
        }
        AsyncTask.execute(() -> {
            List<ChapterDetailsBean> list = chapterDetailsBeanDao.queryBuilder()
                    .where(ChapterDetailsBeanDao.Properties.UserId.eq(userId), ChapterDetailsBeanDao.Properties.Novel_id.eq(bookId)).list();
            BaseApp.getHandler().post(() -> listener.onSelectChapterInfos(list));
        });
    }

    /**
     * The current user's deep-read report records, read in the background and handed to the
     * listener on the main thread.
     */
    public final void getDeepReadReportRecord(String userId, OnSelectDeepReadReportRecordListener listener) {
        // As in selectChapterInfos, a missing DAO means the listener is never called.
        if (deepReadReportRecordBeanDao == null) {
            return;
        }
        AsyncTask.execute(() -> {
            List<DeepReadReportRecordBean> list = deepReadReportRecordBeanDao.queryBuilder()
                    .where(DeepReadReportRecordBeanDao.Properties.UserId.eq(userId)).list();
            BaseApp.getHandler().post(() -> listener.onSelectDeepReadReportRecord(list));
        });
    }

    /**
     * The list is a raw ArrayList of DbBookDetailsBean rows, newest first, as built by
     * queryBookDetails.
     */
    public interface OnSelectBookDetailsInfoListener {
        void onSelectBookDetailsInfo(ArrayList list);
    }

    /**
     * The listener receives null when the lookup could not run, and otherwise a raw list holding
     * at most one ChapterDetailsBean.
     */
    public interface OnSelectChapterInfoListener {
        void onSelectChapterInfo(ArrayList list);
    }

    public interface OnSelectChapterInfosListener {
        void onSelectChapterInfos(List<ChapterDetailsBean> list);

    }
    public interface OnSelectPayRecordListener {
        void onSelectPayRecord(List<PayOrderRecord> list);
    }

    public interface OnSelectDeepReadReportRecordListener {
        void onSelectDeepReadReportRecord(List<DeepReadReportRecordBean> list);
    }
}
