/*
 * Deferred job that asks the fragment's missions view model to start the captured daily task,
 * passing the captured flag through unchanged. The kind 0 branch and the default branch make the
 * same call, so kind never changes what runs.
 */
package com.calvotia.read.ui.reward;

import com.calvotia.read.model.entity.MissionsBean;

public final class DailyTaskRunnable implements Runnable {
    public final int kind;
    public final TabRewardsFragmentV2 fragment;
    public final MissionsBean.DailyBean dailyBean;
    public final boolean flag;

    @Override
    public final void run() {
        int i = this.kind;
        boolean z = this.flag;
        MissionsBean.DailyBean dailyBean = this.dailyBean;
        TabRewardsFragmentV2 tabRewardsFragmentV2 = this.fragment;
        switch (i) {
            case 0:
                TabRewardsFragmentV2.Factory factory = TabRewardsFragmentV2.factory;
                // The view model is fetched when run executes, not when the job is built, so a
                // delayed post uses whatever the fragment returns at that moment.
                tabRewardsFragmentV2.getMissionsViewModel().startTask(dailyBean, z);
                return;
            default:
                TabRewardsFragmentV2.Factory factory2 = TabRewardsFragmentV2.factory;
                tabRewardsFragmentV2.getMissionsViewModel().startTask(dailyBean, z);
                return;
        }
    }

    public DailyTaskRunnable(TabRewardsFragmentV2 tabRewardsFragmentV2, MissionsBean.DailyBean dailyBean, boolean flag, int kind) {
        this.kind = kind;
        this.fragment = tabRewardsFragmentV2;
        this.dailyBean = dailyBean;
        this.flag = flag;
    }
}
