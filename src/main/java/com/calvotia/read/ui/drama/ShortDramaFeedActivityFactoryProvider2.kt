package com.calvotia.read.ui.drama

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ShortDramaFeedActivityFactoryProvider2(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    /**
     * Reads the activity's default factory on each call, not at construction.
     */
    public override fun invoke(): ViewModelProvider.Factory = thisViewModels.defaultViewModelProviderFactory
}
