/*
 * Click handler for one daily mission entry on the rewards tab. A task whose status is not 1 goes
 * to the fragment's onMissionClick with false. Status 1 only posts a toast with the
 * daily_bean_title string.
 */
package com.calvotia.read.ui.reward;

import android.view.View;

import com.calvotia.read.model.entity.MissionsBean;
import com.calvotia.read.utils.ThreadUtils;
import com.calvotia.read.R;

public final class DailyBeanClickListener implements View.OnClickListener {
    public final MissionsBean.DailyBean dailyBean;
    public final TabRewardsFragmentV2 fragment;

    @Override
    public final void onClick(View view) {
        MissionsBean.DailyBean dailyBean = this.dailyBean;
        TabRewardsFragmentV2 tabRewardsFragmentV2 = this.fragment;
        TabRewardsFragmentV2.Companion factory = TabRewardsFragmentV2.Companion;
        // Only status 1 is handled differently, so 0, 2 or any negative value opens the mission.
        if (dailyBean.getTask_status() != 1) {
            tabRewardsFragmentV2.onMissionClick(dailyBean, false);
        } else {
            String string = tabRewardsFragmentV2.getString(R.string.daily_bean_title);
            ThreadUtils.postToast(string);
        }
    }

    public DailyBeanClickListener(MissionsBean.DailyBean dailyBean, TabRewardsFragmentV2 tabRewardsFragmentV2) {
        this.dailyBean = dailyBean;
        this.fragment = tabRewardsFragmentV2;
    }
}
