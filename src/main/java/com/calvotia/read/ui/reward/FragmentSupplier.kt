/*
 * Returns the Fragment given at construction, unchanged, on every call.
 */
package com.calvotia.read.ui.reward

import androidx.fragment.app.Fragment

internal class FragmentSupplier(
    private val thisViewModels: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
