/*
 * Tracks where the current user is in each novel, keeping records in an in-memory list and writing
 * them to a greenDAO table. reloadRecords fills the list with the current user's rows on a
 * background task. saveRecord creates or edits entries in the list only and marks them unsaved,
 * and flushRecords later writes each unsaved entry with insertOrReplace. The list is a
 * CopyOnWriteArrayList, so the background load and flush iterate over a snapshot while other
 * threads add entries.
 */
package com.calvotia.read.model.db;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.calvotia.read.App;
import com.calvotia.read.model.db.dao.DaoSession;
import com.calvotia.read.model.db.dao.UserReadRecordBeanDao;
import com.calvotia.read.model.entity.UserInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class UserReadRecordManager {

    private UserReadRecordBeanDao userReadRecordBeanDao;
    private List<UserReadRecordBean> userReadRecordBeans = new CopyOnWriteArrayList<>();

    /**
     * Reuses the application's DAO session and creates one if none exists yet.
     */
    private UserReadRecordManager(){

        DaoSession daoSession1 = App.instance.daoSession;
        if (daoSession1 == null) {
            daoSession1 = App.instance.createDaoSession();
        }

        if (userReadRecordBeanDao == null) {
            userReadRecordBeanDao = daoSession1.getUserReadRecordBeanDao();
        }
    }

    /**
     * The instance is created when this holder class is first initialized, which the JVM does once
     * and thread-safely on the first getInstance call.
     */
    public static class SingletonInternalClassHolder {

        private SingletonInternalClassHolder() {}

        private static final UserReadRecordManager instance = new UserReadRecordManager();

        public static UserReadRecordManager getInstance() {
            return SingletonInternalClassHolder.instance;
        }
    }

    public static UserReadRecordManager getInstance() {
        return UserReadRecordManager.SingletonInternalClassHolder.getInstance();
    }

    public final UserReadRecordBean getRecordForCurrentUser(final String novelId1) {

        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        String userId1 = null;
        if (userInfoBean != null) {
            userId1 = userInfoBean.getId();
        }

        // Null when no user is signed in or the list is empty; otherwise the first record matching
        // both novel id and current user id is returned.
        if (userId1 != null && userReadRecordBeans.size() != 0) {

            for (UserReadRecordBean userReadRecordBean : userReadRecordBeans) {

                if (userReadRecordBean.getNovelId().equals(novelId1) && userReadRecordBean.getUserId().equals(userId1)) {
                    return userReadRecordBean;
                }
            }
        }

        return null;
    }

    /**
     * Unlike getRecordForCurrentUser, the user id comes from the caller, so saveRecord can look up
     * the record for the id it already read.
     */
    public final UserReadRecordBean findRecord(String novelId1, String userId1) {

        if (userReadRecordBeans.size() == 0) {
            return null;
        }

        for (UserReadRecordBean userReadRecordBean : userReadRecordBeans) {

            if (userReadRecordBean.getNovelId().equals(novelId1) && userReadRecordBean.getUserId().equals(userId1)) {
                return userReadRecordBean;
            }
        }

        return null;
    }

    public final void reloadRecords() {

        if (userReadRecordBeanDao == null) return;

        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        String userIdStr = null;
        if (userInfoBean != null) {
            userIdStr = userInfoBean.getId();
        }

        // With no signed-in user the list is left as it is, records from earlier included.
        if (TextUtils.isEmpty(userIdStr)) {
            return;
        }

        // The list is emptied at once, but rows arrive later from the background task, so lookups
        // in between find nothing.
        if (userReadRecordBeans.size() > 0) {
            userReadRecordBeans.clear();
        }

        final String finalUserIdStr = userIdStr;
        AsyncTask.execute(new Runnable() {
            public void run() {

                try {
                    QueryBuilder<UserReadRecordBean> builder = userReadRecordBeanDao.queryBuilder();
                    Property property = UserReadRecordBeanDao.Properties.UserId;

                    builder.where(property.eq(finalUserIdStr));

                    List<UserReadRecordBean> records = builder.list();
                    if (records.size() > 0) {
                        userReadRecordBeans.addAll(records);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Changes memory only; nothing reaches the database until flushRecords. Without a DAO or a
     * user id it returns without doing anything.
     */
    public final void saveRecord(int chapterIndex1, int idx1, int updatedChapter1, final String novelId1, final String chapterId1) {

        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        String userId1 = null;
        if (userInfoBean != null) {
            userId1 = userInfoBean.getId();
        }

        if (userReadRecordBeanDao == null) return;

        if (null == userId1) {
            return;
        }

        // Saving chapter index 5 over a record at index 4 changes that field, stamps a new update
        // time and marks the record unsaved; saving identical values leaves the record and its
        // time as they were.
        UserReadRecordBean record = findRecord(novelId1, userId1);
        if (null == record) {

            long nowMillis = System.currentTimeMillis();

            UserReadRecordBean newRecord = new UserReadRecordBean();
            newRecord.setUpdate(false);
            newRecord.setUserId(userId1);
            newRecord.setUpdateTime(nowMillis);
            newRecord.setCreateTime(nowMillis);
            newRecord.setChapterIndex(chapterIndex1);
            newRecord.setChapterId(chapterId1);
            newRecord.setNovelId(novelId1);
            newRecord.setIdx(idx1);
            newRecord.setUpdatedChapter(updatedChapter1);

            // New records start unsaved with a null id, so the next flush inserts them.
            userReadRecordBeans.add(newRecord);
        }else {
            long nowMillis = System.currentTimeMillis();
            boolean needToUpdate = false;

            if (!chapterId1.equals(record.getChapterId())) {
                record.setChapterId(chapterId1);
                needToUpdate = true;
            }

            if (chapterIndex1 != record.getChapterIndex()) {
                record.setChapterIndex(chapterIndex1);
                needToUpdate = true;
            }

            if (!novelId1.equals(record.getNovelId())) {
                record.setNovelId(novelId1);
                needToUpdate = true;
            }

            if (idx1 != record.getIdx()) {
                record.setIdx(idx1);
                needToUpdate = true;
            }

            if (updatedChapter1 != record.getUpdatedChapter()) {
                record.setUpdatedChapter(updatedChapter1);
                needToUpdate = true;
            }

            if (needToUpdate) {
                record.setUpdateTime(nowMillis);
                record.setUpdate(false);
            }
        }
    }

    public final void flushRecords() {

        // An empty list queues no task.
        if (userReadRecordBeans.size() == 0) return;

        AsyncTask.execute(new Runnable() {
            public void run() {
                // Writes unsaved records; the flag is reset when the write fails
                for (UserReadRecordBean record : userReadRecordBeans) {
                    // Marked saved before writing; a row id of 0 or less from insertOrReplace sets
                    // it back, so the next flush tries that record again.
                    if (!record.isUpdate()) {
                        record.setUpdate(true);
                        if (userReadRecordBeanDao.insertOrReplace(record) <= 0L) {
                            record.setUpdate(false);
                        }
                    }
                }
            }
        });

    }
}
