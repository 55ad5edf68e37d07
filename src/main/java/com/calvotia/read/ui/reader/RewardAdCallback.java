package com.calvotia.read.ui.reader;

import com.calvotia.read.model.entity.ChapterDetailsBean;

/**
 * 激励广告回调接口
 */
public interface RewardAdCallback {

    /**
     * 重置广告观看进度
     */
    void resetProgress();

    /**
     * 是否可以提供激励解锁
     * @param chapterInfo 需要解锁的章节
     */
    boolean canUnlockByAd(ChapterDetailsBean chapterInfo);

    /**
     * 获取激励解锁按钮文案
     * @param chapterInfo 需要解锁的章节
     */
    String getAdButtonText(ChapterDetailsBean chapterInfo);

    /**
     * 观看激励广告解锁章节
     */
    void showRewardAd(ChapterDetailsBean chapterInfo);
}
