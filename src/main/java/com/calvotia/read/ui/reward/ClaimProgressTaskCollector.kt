package com.calvotia.read.ui.reward

import com.calvotia.read.model.ProgressTask
import kotlinx.coroutines.flow.collectLatest

private suspend fun TabRewardsFragmentV2.collectProgressTasks(progressTaskId: Int?, claimResultDialog: ClaimResultDialog) {
    // collectLatest drops an older task once a newer one arrives. A null progressTaskId means the
    // dialog is never updated.
    missionsViewModel.progressTaskFlow.collectLatest { task: ProgressTask ->
        val taskId: Int = task.id

        // Only refresh the dialog's progress view for the task it was opened for
        if (progressTaskId != null && taskId == progressTaskId) {
            claimResultDialog.binding.mptvProgressTasks.updateTask(task)
        }
    }
}
