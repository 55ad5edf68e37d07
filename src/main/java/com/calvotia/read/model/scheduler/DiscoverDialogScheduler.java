package com.calvotia.read.model.scheduler;

import com.calvotia.read.utils.scheduler.Scheduler;

/*
 * 发现页所有弹窗调度器
 */
public class DiscoverDialogScheduler extends Scheduler {
    /**
     * 广告解锁
     */
    public static final String GuideAdUnlockRequest = "guide_ad_unlock_request";
    /**
     * 广告解锁
     */
    public static final String GuideAdUnlockShow = "guide_ad_unlock_show";

    /**
     * 活动弹窗
     */
    public static final String ActivityDialogRequest = "activity_dialog_request";
    /**
     * 活动弹窗
     */
    public static final String ActivityDialogShow = "activity_dialog_show";
    /**
     * 推荐弹窗
     */
    public static final String BookRecommendDialogRequest = "book_recommend_dialog_request";
    /**
     * 推荐弹窗
     */
    public static final String BookRecommendDialogShow = "book_recommend_dialog_show";
    /**
     * 限时订阅弹窗
     */
    public static final String LimitedSubDialogRequest = "limited_sub_dialog_request";
    /**
     * 限时订阅弹窗
     */
    public static final String LimitedSubDialogShow = "limited_sub_dialog_show";
    /**
     * Dialog keys come in Request and Show pairs, one pair per dialog kind.
     */
    private Owner owner;

    /**
     * Declares no methods.
     */
    public interface Owner {
    }

}
