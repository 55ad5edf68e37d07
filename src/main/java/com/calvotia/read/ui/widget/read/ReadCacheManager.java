/*
 * A process-wide singleton that keeps the chapter details seen by the reader in memory and mirrors
 * them to the database for the current user. initChapterInfoDB loads stored chapters into memory
 * through a database callback. addChapterDetailsBean caches a new chapter and saves it only when
 * the database has no row for it. updateChapterDetailsBean either replaces the cached entry or
 * adds it, and always saves. Lookups match on chapter id alone, and the list is not synchronized.
 */
package com.calvotia.read.ui.widget.read;

import android.text.TextUtils;

import app.util.LogUtils;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.db.dao.DBHelper;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读界面内存数据
 */
public class ReadCacheManager {

    public static final String TAG = "ReadView";

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed instance to another thread.
     */
    private static volatile ReadCacheManager instance;

    public static ReadCacheManager getInstance() {
        if (instance == null) {
            synchronized (ReadCacheManager.class) {
                if (instance == null) {
                    instance = new ReadCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 章节信息
     */
    private final List<ChapterDetailsBean> chapterDetailsBeans = new ArrayList<>();

    /*****************章节内容缓存*****************/

    /**
     * 添加单章数据
     */
    public void addChapterDetailsBean(final ChapterDetailsBean chapterDetailsBean) {
        if (chapterDetailsBean != null) {
            // Only the chapter id is matched, so a chapter that is already cached is skipped
            // entirely and no database work happens.
            ChapterDetailsBean cacheChapterDetailsBean = getCacheChapterInfo(chapterDetailsBean.getId(), chapterDetailsBean.getNovel_id());
            if (cacheChapterDetailsBean == null) {
                // The chapter enters the memory cache before the asynchronous database check, so
                // it can be looked up immediately whatever that check later finds.
                add(chapterDetailsBean);
                //数据库中不存在时保存
                UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
                // With no user signed in, the chapter is kept in memory only and never saved.
                if (userInfoBean != null) {
                    DBHelper.getInstance().queryChapterDetailsAsync(userInfoBean.getId(), chapterDetailsBean.getNovel_id(), chapterDetailsBean.getId(), new DBHelper.OnSelectChapterInfoListener() {
                        @Override
                        public void onSelectChapterInfo(ArrayList data) {
                            // An existing row is left untouched, so the stored copy is not
                            // overwritten by this add.
                            if (data != null && data.size() > 0) {
                                LogUtils.i(TAG, "Chapter exist:" + ((ChapterDetailsBean) data.get(0)).getTitle());
                            } else {
                                DBHelper.getInstance().saveChapterDetails(chapterDetailsBean);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 更新章节数据,并保存到数据库
     */
    public void updateChapterDetailsBean(final ChapterDetailsBean chapterDetailsBean) {
        // There is no null check here, so a null argument throws NullPointerException.
        ChapterDetailsBean cacheChapterDetailsBean = getCacheChapterInfo(chapterDetailsBean.getId(), chapterDetailsBean.getNovel_id());
        if (cacheChapterDetailsBean == null) {
            add(chapterDetailsBean);
            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
            if (userInfoBean != null) {
                DBHelper.getInstance().queryChapterDetailsAsync(userInfoBean.getId(), chapterDetailsBean.getNovel_id(), chapterDetailsBean.getId(), new DBHelper.OnSelectChapterInfoListener() {
                    @Override
                    public void onSelectChapterInfo(ArrayList data) {
                        // The query result is ignored; the query only moves the save into the
                        // callback, and the chapter is saved whether or not a row already exists.
                        DBHelper.getInstance().saveChapterDetails(chapterDetailsBean);
                    }
                });
            }
        } else {
            // For a chapter already cached, the in-memory entry is replaced and then saved
            // straight away, without a query and without checking for a signed-in user.
            updateCacheChapterInfo(chapterDetailsBean);
            DBHelper.getInstance().saveChapterDetails(chapterDetailsBean);
        }
    }

    /**
     * 添加单章数据
     */
    private void add(ChapterDetailsBean chapterDetailsBean) {
        chapterDetailsBeans.add(chapterDetailsBean);
    }

    /**
     * 添加多章数据
     */
    public void adds(List<ChapterDetailsBean> chapterDetailsBeans) {
        // No duplicate check: if a chapter with id "12" is already cached and loaded again, both
        // copies stay, and lookups and updates only ever reach the earlier one.
        this.chapterDetailsBeans.addAll(chapterDetailsBeans);
    }

    /**
     * 获取已经缓存的章节信息
     */
    public ChapterDetailsBean getCacheChapterInfo(String chapterId, String novelId) {
        // A null or empty id yields null; novelId is ignored, so equal chapter ids from different
        // novels match the same entry.
        if (TextUtils.isEmpty(chapterId)) return null;

        for (int i = 0; i < chapterDetailsBeans.size(); i++) {
            if (chapterId.equals(chapterDetailsBeans.get(i).getId())) {
                return chapterDetailsBeans.get(i);
            }
        }
        return null;
    }

    /**
     * 更新已缓存章节信息
     * 例如章节解锁信息
     */
    public void updateCacheChapterInfo(ChapterDetailsBean chapterDetailsBean) {
        // Only the first entry with the same id is replaced; a chapter that is not cached is not
        // added.
        if (chapterDetailsBean == null) return;

        for (int i = 0; i < chapterDetailsBeans.size(); i++) {
            if (chapterDetailsBean.getId().equals(chapterDetailsBeans.get(i).getId())) {
                chapterDetailsBeans.set(i, chapterDetailsBean);
                return;
            }
        }
    }

    /**
     * 清除缓存
     */
    public void destroy() {
        if (chapterDetailsBeans != null) {
            // Only the cached chapters are dropped; the singleton instance stays and can be filled
            // again.
            chapterDetailsBeans.clear();
        }
    }

    /**
     * 从数据库获取章节信息
     */
    public void initChapterInfoDB(String novelId) {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            // The user id and novel id scope the query; a null result leaves the cache unchanged,
            // and rows come in through adds, so any that are already cached end up duplicated.
            DBHelper.getInstance().selectChapterInfos(userInfoBean.getId(), novelId, data -> {
                if (data != null) {
                    adds(data);
                }
            });
        }
    }

}
