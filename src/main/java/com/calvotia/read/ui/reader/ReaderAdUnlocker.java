/*
 * Common contract for chapter ad-unlock strategies. ReaderAdUnlockHolder picks an H5 or reward
 * implementation per chapter and forwards watching, labels, eligibility checks and progress resets
 * to it.
 */
package com.calvotia.read.ui.reader;

import com.calvotia.read.model.entity.ChapterDetailsBean;

interface ReaderAdUnlocker {
    /**
     * 解锁
     */
    void watchAd(ChapterDetailsBean chapterDetailsBean);
    /**
     * 获得解锁按钮名称
     */
    String getUnlockBtnName(ChapterDetailsBean chapterDetailsBean);

    /**
     * 章节是否需要看广告解锁
     */
    boolean isAdUnlock(ChapterDetailsBean chapterDetailsBean);
    /**
     * 检测重置解锁广告进度
     */
    void checkResetProgress(ChapterDetailsBean chapterDetailsBean);
    /**
     * 重置当前章节解锁广告进度
     */
    void resetProgress();
}
