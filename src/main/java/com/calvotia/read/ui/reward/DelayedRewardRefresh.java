/*
 * When run, asks the fragment's missions view model to reload the mission list with false;
 * RewardUserInfoObserver posts it with a 2000 ms delay.
 */
package com.calvotia.read.ui.reward;

/**
 * 延迟刷新任务列表。
 */
public final class DelayedRewardRefresh implements Runnable {

    public final TabRewardsFragmentV2 fragment;

    public DelayedRewardRefresh(TabRewardsFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TabRewardsFragmentV2.Companion factory = TabRewardsFragmentV2.Companion;
        this.fragment.getMissionsViewModel().getMissionsList(false);
    }
}
