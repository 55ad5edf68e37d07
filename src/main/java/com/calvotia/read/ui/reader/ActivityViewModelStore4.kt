/*
 * Gives the host activity's ViewModelStore on every call, so ViewModels resolved through it are
 * activity-scoped.
 */
package com.calvotia.read.ui.reader

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore4(private val fragment: Fragment) : () -> ViewModelStore {
    public override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
