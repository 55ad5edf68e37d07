/*
 * Returns the host activity's default view model factory, looked up at each call, so the fragment
 * must be attached by then.
 */
package com.calvotia.read.ui.reader

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val this_activityViewModels: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return this_activityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
