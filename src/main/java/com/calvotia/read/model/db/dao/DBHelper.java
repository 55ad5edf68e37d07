package com.calvotia.read.model.db.dao;

import app.util.LogUtils;

import query.EqualsCondition;

import android.os.AsyncTask;

import androidx.appcompat.widget.q1_2;
import androidx.work.impl.model.l_2;

import com.google.firebase.messaging.i_2;
import com.calvotia.read.App;
import com.calvotia.read.data.repository.ChapterInfoCallback;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.DbBookDetailsBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.ui.activity.BookDetailsListener;

import com.calvotia.common.BaseApp;

import java.util.ArrayList;

import org.greenrobot.greendao.Property;

/**
 * Singleton over three DAOs taken from App's DaoSession. TAG labels its log lines.
 */
public class DBHelper {

    private static final String TAG = "ReadView";

    private static volatile DBHelper instance;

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

    /**
     * The constructor is public, so instances beside the singleton can be made. Each fetches its
     * DAOs from App's session and initialises that session when none exists.
     */
    public DBHelper() {
        DaoSession daoSession = App.instance.daoSession;
        if (daoSession == null) {
            daoSession = App.instance.initDaoSession();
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
    }

    /**
     * Runs on the calling thread, unlike the saves. Exceptions are logged and swallowed.
     */
    public final void deleteAllBookDetails() {
        if (dbBookDetailsBeanDao == null) {
            return;
        }
        try {
            dbBookDetailsBeanDao.f();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The try covers only scheduling. Exceptions thrown inside the background task are not caught
     * here.
     */
    public final void saveBookDetails(final DbBookDetailsBean bean) {
        if (dbBookDetailsBeanDao == null) {
            return;
        }
        try {
            AsyncTask.execute(() -> dbBookDetailsBeanDao.p(bean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void deleteAllChapterDetails() {
        if (chapterDetailsBeanDao == null) {
            return;
        }
        try {
            chapterDetailsBeanDao.f();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * User id and time are stamped on the calling thread before the background call. With no user
     * loaded, the bean keeps whatever userId it already had.
     */
    public final void saveChapterDetails(final ChapterDetailsBean bean) {
        if (chapterDetailsBeanDao == null) {
            return;
        }
        try {
            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
            if (userInfoBean != null) {
                bean.setUserId(userInfoBean.getId());
            }
            bean.setTime(System.currentTimeMillis());
            AsyncTask.execute(() -> {
                // The value logged is whatever p returns for this bean.
                LogUtils.logInfoTagged(TAG, "insert chapter details status: " + chapterDetailsBeanDao.p(bean));
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void deleteChapterDetails(final ChapterDetailsBean bean) {
        if (chapterDetailsBeanDao == null || bean == null) {
            return;
        }
        try {
            chapterDetailsBeanDao.e(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no DAO this returns without ever calling the listener.
     */
    public final void queryBookDetailsAsync(String userId, String bookId,
                                                BookDetailsListener listener) {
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
     * Filters by user and book id and orders by Time descending, so the newest row comes first.
     * The list and listener are posted to BaseApp.getHandler().
     */
    private static void queryBookDetails(DBHelper dbHelper,String userId,String bookId,BookDetailsListener listener){
        DbBookDetailsBeanDao dao = dbHelper.dbBookDetailsBeanDao;
        q1_2 queryBuilder = new q1_2(dao);
        Property userIdProperty = DbBookDetailsBeanDao.Properties.UserId;
        queryBuilder.e(new EqualsCondition(userIdProperty, userId));
        Property novelIdProperty = DbBookDetailsBeanDao.Properties.BookId;
        queryBuilder.e(new EqualsCondition(novelIdProperty, bookId));
        Property time = DbBookDetailsBeanDao.Properties.Time;
        // order by time, newest first
        StringBuilder orderBuilder = (StringBuilder) queryBuilder.b;
        // Appends a comma when an order clause already exists, so this ordering joins earlier ones
        // rather than replacing them.
        if (orderBuilder == null) {
            queryBuilder.b = new StringBuilder();
        } else if (orderBuilder.length() > 0) {
            ((StringBuilder) queryBuilder.b).append(",");
        }
        StringBuilder order = (StringBuilder) queryBuilder.b;
        ((l_2) queryBuilder.a).C(time);
        // The term is prefixed with the T alias, and the column name is wrapped in quotes.
        order.append("T").append('.').append('\'').append(time.e).append('\'');
        if (String.class.equals(time.b)) {
            String collation = (String) queryBuilder.g;
            if (collation != null) {
                ((StringBuilder) queryBuilder.b).append(collation);
            }
        }
        ((StringBuilder) queryBuilder.b).append(" DESC");
        ArrayList list = queryBuilder.c();
        BaseApp.getHandler().post(new i_2(6, listener, list));
    }

    /**
     * A null user or book id answers null at once on the calling thread. A null chapterId still
     * reaches the query.
     */
    public final void queryChapterDetailsAsync(String userId, String bookId, String chapterId,
                                               ChapterInfoCallback listener) {
        if (chapterDetailsBeanDao == null || userId == null || bookId == null) {
            listener.onSelectChapterInfo(null);
            return;
        }
        try {
            AsyncTask.execute(() -> queryChapterDetails(this, userId, bookId, chapterId, listener));
        } catch (Exception e) {
            listener.onSelectChapterInfo(null);
        }
    }

    /**
     * Matches user, novel and chapter id, takes at most one row and posts the list to
     * BaseApp.getHandler().
     */
    private static void queryChapterDetails(DBHelper dbHelper,String userId,String bookId,String chapterId,ChapterInfoCallback  listener){
        ChapterDetailsBeanDao dao = dbHelper.chapterDetailsBeanDao;
        q1_2 queryBuilder = new q1_2(dao);
        Property userIdProperty = ChapterDetailsBeanDao.Properties.UserId;
        queryBuilder.e(new EqualsCondition(userIdProperty, userId));
        Property novelIdProperty = ChapterDetailsBeanDao.Properties.Novel_id;
        queryBuilder.e(new EqualsCondition(novelIdProperty, bookId));
        Property idProperty = ChapterDetailsBeanDao.Properties.Id;
        queryBuilder.e(new EqualsCondition(idProperty, chapterId));
        // limit 1
        queryBuilder.f = 1;
        ArrayList list = queryBuilder.c();
        BaseApp.getHandler().post(new i_2(8, listener, list));
    }
    public interface OnSelectBookDetailsInfoListener {
    }

    public interface OnSelectChapterInfoListener {

    }

    public interface OnSelectChapterInfosListener {

    }
    public interface OnSelectDeepReadReportRecordListener {

    }
}
