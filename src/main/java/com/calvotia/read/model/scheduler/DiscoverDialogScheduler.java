package com.calvotia.read.model.scheduler;

import com.calvotia.read.utils.scheduler.Scheduler;

import java.util.Arrays;
import java.util.List;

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
     * The screen whose pop-ups these are: they show only while it is visible.
     */
    public interface Owner {
        boolean isFragmentVisible();
    }

    public DiscoverDialogScheduler(Owner owner) {
        this.owner = owner;
    }

    @Override
    protected boolean canRun() {
        return owner.isFragmentVisible();
    }

    /** The activity pop-up waits for the limited-time offer and the guide ad unlock pop-ups. */
    public List<String> getActivityDialogDependTasks() {
        return Arrays.asList(LimitedSubDialogRequest, LimitedSubDialogShow, GuideAdUnlockRequest, GuideAdUnlockShow);
    }

    /** The book recommendation waits for those and for the activity pop-up. */
    public List<String> getBookRecommendDialogDependTasks() {
        return Arrays.asList(LimitedSubDialogRequest, LimitedSubDialogShow, GuideAdUnlockRequest, GuideAdUnlockShow,
                ActivityDialogRequest, ActivityDialogShow);
    }

}
