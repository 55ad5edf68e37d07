/*
 * Decides whether a daily task can still be claimed, and lists the three ad positions used as task
 * reward placements. isTaskClaimable runs its checks in order and returns false at the first
 * failure.
 */
package com.calvotia.read.ui.reward;

import com.calvotia.read.model.entity.AdPosition;
import com.calvotia.read.model.entity.MissionsBean;

import java.util.Arrays;
import java.util.List;

public final class TaskRewardEligibility {

    public static final TaskRewardEligibility instance = new TaskRewardEligibility();

    /**
     * 任务是否可领奖：非空、类型不为 1、状态为 0，且未达到次数上限。
     */
    public static boolean isTaskClaimable(MissionsBean.DailyBean task) {
        if (task == null) {
            return false;
        }
        if (task.getTask_type() == 1) {
            return false;
        }
        if (task.getTask_status() != 0) {
            return false;
        }
        // A max of 0 or less means no cap; with max 3, finish_num 3 is rejected and finish_num 2
        // passes.
        if (task.getMax() > 0 && task.getFinish_num() >= task.getMax()) {
            return false;
        }
        return true;
    }

    private TaskRewardEligibility() {
    }
    /**
     * Arrays.asList gives a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List<AdPosition> rewardAdPositions = Arrays.asList(new AdPosition[]{
            AdPosition.WELFARE_TASK_REWARD,
            AdPosition.WELFARE_TASK_POP_OPTIONAL_REWARD,
            AdPosition.WELFARE_TASK_H5_TO_REWARDED
    });
}
