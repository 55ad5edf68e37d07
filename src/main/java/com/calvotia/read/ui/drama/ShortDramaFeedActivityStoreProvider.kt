/*
 * Supplies the activity's own view model store, so view models share the activity's scope.
 */
package com.calvotia.read.ui.drama

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ShortDramaFeedActivityStoreProvider(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore = thisViewModels.viewModelStore
}
