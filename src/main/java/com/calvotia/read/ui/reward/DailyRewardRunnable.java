/*
 * Defers a report of one daily task to the missions view model. When run, it passes the bean and
 * the claimed flag captured at construction to reportAds. The flag is fixed at creation, so
 * changes to the fragment between posting and running do not change what is reported.
 */
package com.calvotia.read.ui.reward;

import com.calvotia.read.model.entity.MissionsBean;

/**
 * 延迟更新每日任务；两种 type 执行相同操作。
 */
public final class DailyRewardRunnable implements Runnable {

    public final int type;
    public final TabRewardsFragmentV2 tabFragment;
    public final MissionsBean.DailyBean bean;
    public final boolean claimed;

    public DailyRewardRunnable(TabRewardsFragmentV2 tabFragment,
            MissionsBean.DailyBean bean, boolean claimed, int type) {
        this.type = type;
        this.tabFragment = tabFragment;
        this.bean = bean;
        this.claimed = claimed;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                TabRewardsFragmentV2.Companion factory = TabRewardsFragmentV2.Companion;
                tabFragment.getMissionsViewModel().reportAds(bean, claimed);
                break;
            }
            default: {
                TabRewardsFragmentV2.Companion factory = TabRewardsFragmentV2.Companion;
                tabFragment.getMissionsViewModel().reportAds(bean, claimed);
                break;
            }
        }
    }
}
