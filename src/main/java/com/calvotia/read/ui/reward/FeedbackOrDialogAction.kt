/*
 * A single-argument callback whose behaviour depends on constructor parameter order: (fragment,
 * index) records the submitted feedback text and shows a toast, while (index, fragment) builds a
 * non-cancelable reward panel dialog for the activity passed in.
 */
package com.calvotia.read.ui.reward

import androidx.fragment.app.FragmentActivity
import com.calvotia.read.R
import com.calvotia.read.utils.ThreadUtils

internal class FeedbackOrDialogAction private constructor(
    private val type: Int,
    private val index: Int,
    private val fragment: TabRewardsFragmentV2
) : Function1<Any?, Any?> {

    constructor(index: Int, fragment: TabRewardsFragmentV2) : this(1, index, fragment)

    constructor(fragment: TabRewardsFragmentV2, index: Int) : this(0, index, fragment)

    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            (p1 as String).let {
                fragment.ratingViewModel.onFeedbackSubmitted(index, it)
                ThreadUtils.postToast(fragment.getString(R.string.feedback_submitted_text))
            }
            // The feedback branch yields Unit, while the dialog branch yields the
            // RewardPanelDialog itself, so callers get a dialog only from type 1.
            Unit
        }

        else -> {
            (p1 as FragmentActivity).let {
                RewardPanelDialog(it, index, fragment).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }
            }
        }
    }
}
