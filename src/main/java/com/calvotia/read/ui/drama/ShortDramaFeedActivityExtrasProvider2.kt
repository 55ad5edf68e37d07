package com.calvotia.read.ui.drama

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ShortDramaFeedActivityExtrasProvider2(
    private val extrasProducer: Function0<CreationExtras>?,
    private val thisViewModels: ComponentActivity
) : Function0<CreationExtras> {
    /**
     * Without a producer the activity's default extras are used; otherwise the producer's always
     * win.
     */
    public override fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
        thisViewModels.defaultViewModelCreationExtras
}
