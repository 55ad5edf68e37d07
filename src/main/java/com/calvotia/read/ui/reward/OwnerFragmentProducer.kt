/*
 * Wraps a fragment as a producer that always returns that fragment.
 */
package com.calvotia.read.ui.reward

import androidx.fragment.app.Fragment

internal class OwnerFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
