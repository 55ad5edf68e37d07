/*
 * Resolves the host activity's view model store on each call; requireActivity throws if the
 * fragment is detached.
 */
package com.calvotia.read.ui.reader

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(private val this_activityViewModels: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return this_activityViewModels.requireActivity().viewModelStore
    }
}
