/*
 * Shows the outcome of an H5 reward claim and lays out success or failure content from the config.
 * It reports an exposure event named by result state, wires the close and action buttons, and
 * optionally binds a progress-task view. When that view is shown, it polls the missions ViewModel
 * every 500 ms and closes itself, then runs the config's action, once the matching progress task
 * differs from the config's copy. The polling Job is kept in a Ref shared with the caller, so a
 * newer dialog can cancel an older poll.
 */
package com.calvotia.read.ui.reward

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.databinding.DialogH5ClaimResultBinding
import com.calvotia.read.ui.me.sub.records.BackgroundStyleFunction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.track.ButtonClickTracker
import app.track.PopupExposureEvent
import app.util.DensityUtils
/**
 * progressTaskSyncJob is a mutable holder owned outside this dialog; each instance that shows
 * progress replaces its Job.
 */
class H5ClaimResultDialog(
    context: FragmentActivity,
    private val rewardsFragment: TabRewardsFragmentV2,
    private val config: H5ClaimResultDialogConfig,
    private val progressTaskId: Int?,
    private val progressTaskSyncJob: Ref.ObjectRef<Job?>
) : CustomKDialog<DialogH5ClaimResultBinding>(context) {

    override fun initializeViews() {
        super.initializeViews()
        // Any state other than SUCCESS reports the incomplete-popup event name.
        PopupExposureEvent(
            if (config.resultState == H5ClaimResultState.SUCCESS) {
                "daily_task_h5reward_completed_popup"
            } else {
                "daily_task_h5reward_incomplete_popup"
            },
            "",
            "",
            null
        ).track()
        android.support.v4.media.session.a_2.a0(binding.ivDecorate, RewardsBackgroundAction(rewardsFragment, 0))
        android.support.v4.media.session.a_2.a0(binding.clContent, BackgroundStyleFunction(25))
        android.support.v4.media.session.a_2.a0(binding.clBonus, BackgroundStyleFunction(26))
        android.support.v4.media.session.a_2.a0(binding.tvClaim, RewardsBackgroundAction(rewardsFragment, 1))
        android.support.v4.media.session.a_2.a0(binding.clProgress, BackgroundStyleFunction(27))

        when (config.resultState) {
            H5ClaimResultState.SUCCESS -> {
                binding.tvDesc.text = config.desc
                binding.tvDesc.isVisible = true
                binding.llNextReward.isVisible = true
                // Reassigning layoutParams, not just mutating the height, makes the view request a
                // new layout. SUCCESS collapses the spacer to 0dp because the description fills
                // that area, and FAILED keeps 18dp above the task name.
                binding.spaceTaskNameTop.layoutParams = binding.spaceTaskNameTop.layoutParams.apply {
                    height = DensityUtils.dpToPx(0f).toInt()
                }
            }

            H5ClaimResultState.FAILED -> {
                binding.llNextReward.isVisible = false
                binding.tvDesc.isVisible = false
                binding.spaceTaskNameTop.layoutParams = binding.spaceTaskNameTop.layoutParams.apply {
                    height = DensityUtils.dpToPx(18f).toInt()
                }
            }
        }

        binding.ivClose.setOnClickListener { onCloseClick() }
        binding.tvTitle.text = config.title
        binding.tvTaskName.text = config.taskName
        binding.tvBonus.text = config.taskBonusText
        binding.tvClaim.text = config.actionText
        binding.tvClaim.setOnClickListener {
            onClaimClick(config)
        }

        val progressTask = config.progressTask
        // With a null task, null or empty progress, or no id, the progress view is cleared so it
        // keeps no stale listener or task. The return also skips the sync job, so a Job already
        // held in the Ref is not cancelled here.
        if (progressTask?.progress.isNullOrEmpty() || progressTaskId == null) {
            binding.clProgress.isVisible = false
            binding.mptvProgressTasks.setOnStageRewardClaimListener(null)
            binding.mptvProgressTasks.bindTask(null)
            return
        }

        binding.clProgress.isVisible = true
        binding.mptvProgressTasks.setOnStageRewardClaimListener { stage, taskId ->
            claimStageReward(taskId, stage)
        }
        binding.mptvProgressTasks.bindTask(config.progressTask)

        // Cancels any poll left from an earlier dialog sharing the same Ref, so at most one poll
        // writes to it.
        progressTaskSyncJob.element?.cancel()
        // Runs on the fragment's view lifecycle scope, so the poll ends with the view.
        // repeatOnLifecycle pauses it below STARTED and restarts the block on return.
        progressTaskSyncJob.element = rewardsFragment.viewLifecycleOwner.lifecycleScope.launch {
            rewardsFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (isActive) {
                    delay(500)
                    // Stops polling once the dialog is hidden or the fragment has lost its view.
                    if (!isShowing || rewardsFragment.isDetached || rewardsFragment.view == null) {
                        cancel()
                        return@repeatOnLifecycle
                    }
                    // Uses equals against the config's snapshot. If task 7's progress changes in
                    // the ViewModel, or task 7 disappears and yields null, the check fails, so the
                    // dialog closes and the action runs.
                    if (rewardsFragment.missionsViewModel.missionsBean?.progress_tasks?.firstOrNull { it.id == progressTaskId } != config.progressTask) {
                        dismiss()
                        config.onActionClick()
                        cancel()
                        return@repeatOnLifecycle
                    }
                }
            }
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onClaimClick(config: H5ClaimResultDialogConfig) {
        // FAILED reports "resume_task", and every other state reports "continue_to_earn".
        ButtonClickTracker.trackButtonClick(
            if (config.resultState == H5ClaimResultState.FAILED) "resume_task" else "continue_to_earn"
        )
        // Dismisses before running the action, so the action starts with the dialog already
        // closing.
        dismiss()
        config.onActionClick()
    }

    private fun claimStageReward(taskId: String, stage: Int) {
        rewardsFragment.missionsViewModel.claimStageReward(taskId, stage)
    }
}
