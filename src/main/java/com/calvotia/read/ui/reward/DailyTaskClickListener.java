/*
 * Handles a click on a daily task card. Any task status other than 1 sends the task to the
 * fragment's onTaskClick with false. Status 1 instead loads the has_been_claimed string and passes
 * it, with 3, to G8.a_2, which ThreadUtils runs on the main thread.
 */
package com.calvotia.read.ui.reward;

import android.view.View;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.MissionsBean;
import com.calvotia.read.utils.ThreadUtils;

/**
 * 任务卡片点击：未领取则处理任务，已领取则提示。
 */
public final class DailyTaskClickListener implements View.OnClickListener {

    public final MissionsBean.DailyBean task;
    public final TabRewardsFragmentV2 fragment;

    public DailyTaskClickListener(MissionsBean.DailyBean task, TabRewardsFragmentV2 fragment) {
        this.task = task;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TabRewardsFragmentV2.Factory factory = TabRewardsFragmentV2.Companion;
        MissionsBean.DailyBean task = this.task;
        if (task.getTask_status() != 1) {
            this.fragment.onTaskClick(task, false);
        } else {
            String msg = this.fragment.getString(R.string.has_been_claimed);
            ThreadUtils.runOnMainThread(new G8.a_2(msg, 3));
        }
    }
}
