/*
 * Deferred job that reloads the mission list by calling loadMissions(false) on the fragment's
 * missions view model; UserInfoObserver posts it after a two-second delay.
 */
package com.calvotia.read.ui.reward;

public final class RefreshRewardsRunnable implements Runnable {
    public final TabRewardsFragmentV2 fragment;

    public RefreshRewardsRunnable(TabRewardsFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TabRewardsFragmentV2 tabRewardsFragmentV2 = this.fragment;
        TabRewardsFragmentV2.Factory factory = TabRewardsFragmentV2.factory;
        tabRewardsFragmentV2.getMissionsViewModel().loadMissions(false);
    }
}
