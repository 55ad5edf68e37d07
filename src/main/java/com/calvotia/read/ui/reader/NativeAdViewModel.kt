/*
 * Holds the latest loaded native ad in a state flow for observers. Each ad it replaces is
 * destroyed, and so is the held ad when the ViewModel is cleared.
 */
package com.calvotia.read.ui.reader

import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger2

class NativeAdViewModel : ViewModel(), NativeAd.OnNativeAdLoadedListener {

    val nativeAdState = MutableStateFlow<NativeAd?>(null)

    override fun onCleared() {
        nativeAdState.value?.destroy()
        nativeAdState.value = null
        Logger2.log("清理Native Ad。")
        super.onCleared()
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Destroying the previous ad before storing the new one keeps at most one live ad
        // referenced here.
        nativeAdState.value?.destroy()
        nativeAdState.value = nativeAd
    }
}
