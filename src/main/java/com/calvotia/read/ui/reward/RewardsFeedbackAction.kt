/*
 * A one-argument callback for mission rating, whose role is set only by which constructor is used.
 * The (missionId, fragment) form takes an activity, and returns a feedback dialog that cannot be
 * cancelled. That dialog's callback builds the (fragment, missionId) form, which sends the mission
 * id and feedback text to the rating view model and posts a thank-you toast.
 */
package com.calvotia.read.ui.reward

import androidx.fragment.app.FragmentActivity
import com.calvotia.read.R
import com.calvotia.read.ui.dialog.RateFeedbackDialog
import com.calvotia.read.utils.ThreadUtils

class RewardsFeedbackAction : Function1<Any?, Any?> {
    private val kind: Int
    private val missionId: Int
    private val fragment: TabRewardsFragmentV2

    /**
     * Putting missionId first gives kind 1, the dialog builder.
     */
    constructor(missionId: Int, fragment: TabRewardsFragmentV2) { kind = 1; this.missionId = missionId; this.fragment = fragment }
    /**
     * Putting the fragment first gives kind 0, the feedback submitter.
     */
    constructor(fragment: TabRewardsFragmentV2, missionId: Int) { kind = 0; this.fragment = fragment; this.missionId = missionId }


    override fun invoke(p1: Any?): Any? {
        val fragment = this.fragment
        val missionId = this.missionId
        when (kind) {
            0 -> {
                // p1 must be the feedback text, otherwise the cast throws.
                p1 as String
                TabRewardsFragmentV2.Companion
                fragment.ratingViewModel.onFeedbackSubmitted(missionId, p1)
                ThreadUtils.postToast(fragment.getString(R.string.rating_toast))
            }

            else -> {
                val activity = p1 as FragmentActivity
                TabRewardsFragmentV2.Companion
                // This branch returns the dialog itself, not Unit, so the caller gets it to show.
                return RateFeedbackDialog(activity) { RewardsFeedbackAction(fragment, missionId).invoke(it) }.apply {
                    // With both cancel paths turned off, back press and outside touches leave the
                    // dialog open.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }
            }
        }
        return Unit
    }
}
