/*
 * Handles a tap on a daily mission row as a two-argument callback: the first argument is the task
 * bean, and the second says whether to claim right away. The type fixed at construction picks the
 * flow. Types 0 and 1 either scroll the page to the daily list or start an ad or H5 task. Type 2
 * sends guests to login, and any other type opens the profile screen. The ad and H5 paths pass the
 * bean and the claim flag on to callbacks that report the result to the missions view model later.
 */
package com.calvotia.read.ui.reward

import android.animation.ValueAnimator
import android.content.Intent
import com.calvotia.common.view.showFragmentProgressDialog
import com.calvotia.read.databinding.FragmentTabRewardsBinding
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.track.event.AdsActionEvent
import com.calvotia.read.ui.activity.ProfileActivity
import com.calvotia.read.ui.ad.RewardAdController
import com.calvotia.read.ui.me.login.LoginFragment
import logging.Logger2
internal class DailyMissionClickHandler(
    private val fragment: TabRewardsFragmentV2,
    private val type: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both casts are unchecked against the declared Any? parameters, so a wrong bean type or a
        // null or non-Boolean second argument throws before any branch runs.
        val dailyBean = p1 as MissionsBean.DailyBean
        val claimNow = p2 as Boolean
        when (type) {
            0 -> {
                dailyBean.run {
                    if (task_type == 1) {
                        (fragment.binding as FragmentTabRewardsBinding).apply {
                            // Animates from the current scroll offset to the list's top minus the
                            // title bar height, so the list lands just below the bar; for example,
                            // scrollY 0, rvDaily.top 900 and titleBar 150 scroll to 750.
                            val animator = ValueAnimator.ofInt(
                                nestedView.scrollY,
                                rvDaily.top - titleBar.height
                            )
                            animator.addUpdateListener(ScrollAnimationListener(fragment, 0))
                            animator.start()
                        }
                    } else {
                        // A null custom_params makes this comparison false, so such tasks take the
                        // plain H5 branch.
                        if (custom_params?.guideWordType == 3) {
                            Logger2.log("TabRewardsFragmentV2", "显示h5配到激励视频广告")
                            RewardAdController(
                                fragment.requireActivity(),
                                AdPosition.WELFARE_TASK_H5_TO_REWARDED,
                                fragment,
                                H5RewardAdCallback(
                                    fragment,
                                    this,
                                    claimNow
                                ),
                                AdsActionEvent.Scene.MISSION_CENTER_H5_AD_TO_REWARD_AD,
                                ""
                            )
                        } else {
                            Logger2.log("TabRewardsFragmentV2", "显示h5广告")
                            // The progress dialog is shown before the URL request, and nothing in
                            // this handler hides it.
                            fragment.showFragmentProgressDialog()
                            fragment.missionsViewModel.getH5Url(this)
                        }
                    }
                }
            }

            1 -> {
                dailyBean.run {
                    if (task_type == 1) {
                        (fragment.binding as FragmentTabRewardsBinding).apply {
                            val animator = ValueAnimator.ofInt(
                                nestedView.scrollY,
                                rvDaily.top - titleBar.height
                            )
                            animator.addUpdateListener(ScrollAnimationListener(fragment, 1))
                            animator.start()
                        }
                    } else {
                        Logger2.log("TabRewardsFragmentV2", "显示激励视频广告")
                        // Unlike type 0, this passes the nullable fragment.activity rather than
                        // requireActivity, so a detached fragment does not throw at this call.
                        RewardAdController(
                            fragment.activity,
                            AdPosition.WELFARE_TASK_REWARD,
                            fragment,
                            RewardAdCallback(
                                fragment,
                                this,
                                claimNow
                            ),
                            AdsActionEvent.Scene.MISSION_CENTER_BY_REWARD_AD_TASK,
                            ""
                        )
                    }
                }
            }

            2 -> {
                TokenInfoManager.getInstance().tokenInfo.let {
                    // A missing token counts as a guest; rateDialogPending is set only when the
                    // login screen opens, so a signed-in user sees nothing happen.
                    if (it == null || it.is_guest) {
                        LoginFragment.start(fragment.requireContext())
                        fragment.rateDialogPending = true
                    }
                }
            }

            else -> {
                // Here the flag is set unconditionally before the profile activity starts.
                fragment.rateDialogPending = true
                fragment.requireContext().let {
                    it.startActivity(Intent(it, ProfileActivity::class.java))
                }
            }
        }
        // Returns Unit whichever branch ran.
        return Unit
    }
}
