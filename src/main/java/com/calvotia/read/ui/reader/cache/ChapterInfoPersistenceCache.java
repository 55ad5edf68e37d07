/*
 * Looks up chapter details in an in-memory map first and, on a miss, asks the database
 * asynchronously for the current user's copy. addChapterInfo runs that lookup and stores the bean
 * in both the map and the database only when nothing is found. The listener may be called at once,
 * on a map hit or with no user, or later from the database callback.
 */
package com.calvotia.read.ui.reader.cache;

import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.db.dao.DBHelper;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.UserInfoBean;

import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 章节持久化数据
 */

public class ChapterInfoPersistenceCache {

    private final Map<String, ChapterDetailsBean> cacheMap = new HashMap<>();

    public ChapterInfoPersistenceCache() {
    }

    public void addChapterInfo(ChapterDetailsBean chapterDetailsBean) {
        if (chapterDetailsBean == null) return;
        // The store happens inside the callback, so it may occur after this method returns.
        getChapterInfo(chapterDetailsBean.getNovel_id(), chapterDetailsBean.getId(), chapterInfoBean -> {
            if (chapterInfoBean == null) {
                cacheMap.put(chapterDetailsBean.getId(), chapterDetailsBean);
                DBHelper.getInstance().saveChapterDetails(chapterDetailsBean);
            }
        });

    }

    public void getChapterInfo(String bookId, String chapId, OnChapterQueryListener onChapterQueryListener) {
        if (cacheMap.get(chapId) == null) {
            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
            // With no user the lookup reports null, so addChapterInfo still caches and saves the
            // bean.
            if (userInfoBean != null) {
                DBHelper.getInstance().queryChapterDetailsAsync(userInfoBean.getId(), bookId, chapId, new DBHelper.OnSelectChapterInfoListener() {
                    @Override
                    public void onSelectChapterInfo(ArrayList list) {
                        if (onChapterQueryListener != null) {
                            // Only the first row is used; an empty or null result reports null.
                            if (list != null && list.size() > 0) {
                                onChapterQueryListener.onSuccess((ChapterDetailsBean) list.get(0));
                            } else {
                                onChapterQueryListener.onSuccess(null);
                            }
                        }

                    }
                });
            } else {
                if (onChapterQueryListener != null) {
                    onChapterQueryListener.onSuccess(null);
                }
            }

        } else {
            if (onChapterQueryListener != null) {
                onChapterQueryListener.onSuccess(cacheMap.get(chapId));
            }
        }
    }

    public void clear() {
        cacheMap.clear();
    }

    public interface OnChapterQueryListener {
        void onSuccess(ChapterDetailsBean chapterInfoBean);
    }
}
