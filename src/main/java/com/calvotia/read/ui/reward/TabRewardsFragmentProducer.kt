/*
 * Function object that returns the fragment it was constructed with on every call.
 */
package com.calvotia.read.ui.reward

import androidx.fragment.app.Fragment

internal class TabRewardsFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
