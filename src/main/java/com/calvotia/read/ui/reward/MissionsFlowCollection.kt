/*
 * Copies each successful missions result into the three task lists and the adapter, then refreshes
 * visibility. A failure shows a toast.
 */
package com.calvotia.read.ui.reward

/**
 * 收集任务流
 */
internal suspend fun TabRewardsFragmentV2.collectMissionsFlow() {
    missionsViewModel.missionsFlow.collect { result ->
        result.onSuccess { missions ->
            // 更新任务列表
            missionTasks.clear()
            missionTasks.addAll(missions)
            mainTasks.clear()
            mainTasks.addAll(missions)
            dailyTasks.clear()
            dailyTasks.addAll(missions)

            // 更新UI列表
            missionsAdapter.setNewList(missionTasks.toList())
            updateRewardsViewVisibility()
        }.onFailure {
            toast("任务加载失败")
        }
    }
}
