/*
 * Handles clicks on the rewards screen, acting on the given fragment in one of four ways picked by
 * the kind fixed at construction. Kinds 0 and 1 take a daily task as p1 and a Boolean as p2. A
 * task of type 1 animates the scroll view to the daily list. For other tasks, kind 1 loads a
 * rewarded ad, while kind 0 either loads a rewarded ad or asks the view model for an H5 URL,
 * depending on the task's custom params. Kind 2 opens login for users who are not logged in, and
 * any other kind opens the profile screen. Every branch returns Unit.
 */
package com.calvotia.read.ui.reward

import android.animation.ValueAnimator
import android.content.Intent
import app.util.LogUtils
import com.calvotia.common.view.showActivityProgress
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.ui.activity.ProfileActivity
import com.calvotia.read.ui.me.login.LoginFragment
import com.calvotia.read.track.event.AdsActionEvent
import ads.RewardedAdManager

/**
 * Kind 0 handles H5 tasks, 1 handles rewarded-ad tasks, 2 checks login, and any other value opens
 * the profile.
 */
class DailyTaskClickHandler(
    private val fragment: TabRewardsFragmentV2,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (kind) {
        1 -> {
            fragment.run {
                TabRewardsFragmentV2.Companion
                // A p1 that is not a DailyBean throws ClassCastException here, and type 1 tasks
                // scroll instead of showing an ad.
                if ((p1 as MissionsBean.DailyBean).task_type == 1) {
                    // 滚动到每日任务列表
                    val animator = ValueAnimator.ofInt(binding.nestedView.scrollY, binding.rvDaily.top-binding.titleBar.height)
                    // The scroll runs from the current offset to the list's top minus the title
                    // bar height, so the list stops just below the bar: scrollY 0, top 800 and bar
                    // 120 end at 680.
                    animator.addUpdateListener(ScrollAnimationListener(this,1))
                    animator.start()
                }else {
                    LogUtils.logDebugTagged(TAG, "显示激励适配广告")
                    // p2 must be a Boolean, because the cast into the callback throws otherwise.
                    RewardedAdManager.loadRewardedAd(
                        activity = activity,
                        adPosition = AdPosition.WELFARE_TASK_REWARD,
                        fragment = this,
                        adListener = RewardAdCallback(this,p1,p2 as Boolean),
                        scene = AdsActionEvent.Scene.MISSION_CENTER_BY_REWARD_AD_TASK
                    )
                }
            }
            Unit
        }

        0 -> {
            fragment.run {
                TabRewardsFragmentV2.Companion
                if ((p1 as MissionsBean.DailyBean).task_type == 1) {
                     // 滚动到每日任务列表
                     val animator = ValueAnimator.ofInt(binding.nestedView.scrollY, binding.rvDaily.top-binding.titleBar.height)
                     // Same scroll as kind 1, but the listener gets kind 0.
                     animator.addUpdateListener(ScrollAnimationListener(this,0))
                     animator.start()
                }  else {
                    // A guideWordType of 3 sends the H5 task to a rewarded ad instead of the H5
                    // page.
                    if(p1.custom_params != null && p1.custom_params?.guideWordType == 3){
                        LogUtils.logDebugTagged(TAG, "显示h5配到激励视频广告")
                        RewardedAdManager.loadRewardedAd(
                            activity = requireActivity(),
                            adPosition = AdPosition.WELFARE_TASK_H5_TO_REWARDED,
                            fragment = this,
                            adListener = H5RewardAdCallback(this,p1 as MissionsBean.DailyBean,p2 as Boolean),
                            scene = AdsActionEvent.Scene.MISSION_CENTER_H5_AD_TO_REWARD_AD,
                        )
                    }else{
                        LogUtils.logDebugTagged(TAG, "显示h5广告")
                        // The progress indicator goes up before the request, and the URL comes
                        // back through the view model rather than as a return value.
                        showActivityProgress()
                        missionsViewModel.getH5Url(p1 as MissionsBean.DailyBean)
                    }
                }
            }
            Unit
        }

        2 -> {
            fragment.run {
                // 是否要登录
                TabRewardsFragmentV2.Companion
                val tokenInfo = TokenInfoManager.getInstance().tokenInfo
                // A guest token counts as logged out, the same as having no token.
                val isLogin = tokenInfo != null && !tokenInfo.is_guest
                if (!isLogin) {
                    LoginFragment.Companion.start(requireContext())
                    // isRequesting is set only when login is started, so a logged-in user changes
                    // nothing.
                    isRequesting = true
                }
            }
            Unit
        }

        else -> {
            fragment.run {
                // profile
                TabRewardsFragmentV2.Companion
                // isRequesting is always set before the profile screen starts, unlike the login
                // branch.
                isRequesting = true
                val context = requireContext()
                ProfileActivity.defaultRequestCode
                context.startActivity(Intent(context, ProfileActivity::class.java))
            }
            Unit
        }
    }
}
