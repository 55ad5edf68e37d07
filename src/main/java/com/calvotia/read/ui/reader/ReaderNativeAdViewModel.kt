/*
 * Loads native ads for the in-content reader position and publishes the latest one in
 * nativeAdState. loadNativeAd reads the position's ad config, registers this ViewModel as the
 * loaded-ad callback, requests an ad, then waits a minute and calls itself again. One call
 * therefore keeps reloading until the config is missing or hidden, or the ViewModel's scope is
 * cancelled. Each new ad destroys the one it replaces, and after onCleared any ad that arrives
 * late is destroyed at once.
 */
package com.calvotia.read.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.FacebookSdk
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import app.util.LogUtils
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.AdPosition
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReaderNativeAdViewModel @Inject constructor() : ViewModel(),
    NativeAd.OnNativeAdLoadedListener {

    /**
     * Null before the first load and after clearing; an ad published here is destroyed by this
     * class once a newer one arrives or the ViewModel is cleared.
     */
    val nativeAdState = MutableStateFlow<NativeAd?>(null)

    /**
     * Set in onCleared so callbacks that arrive later drop their ad.
     */
    private var cleared = false

    fun loadNativeAd() {
        viewModelScope.launch(Dispatchers.Main) {
            val advertsDTO =
                AdvertsConfigManager.findAdvertByPosition(AdPosition.READ_INTERNAL_CONTENT)
            if (advertsDTO != null) {
                // If the config is missing or hidden, no retry is scheduled, so the reload cycle
                // stops here.
                if (advertsDTO.isIs_show) {
                    val adId = advertsDTO.ad_id
                    val adLoaderBuilder = AdLoader.Builder(FacebookSdk.getApplicationContext(), adId)
                    adLoaderBuilder.forNativeAd(this@ReaderNativeAdViewModel)

                    // Set the aspect ratio for Media Views.
                    adLoaderBuilder.withNativeAdOptions(
                        NativeAdOptions.Builder()
                            // Methods in the NativeAdOptions.Builder class can be
                            // used here to specify individual options settings.
                            .setMediaAspectRatio(2) // 横向
                            .build()
                    )

                    // Methods in the AdLoader.Builder class can be used here to specify individual options settings.
                    adLoaderBuilder.withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            // A failure is only logged; the one-minute reload below still runs,
                            // because it does not wait for the load result.
                            LogUtils.d("原生广告加载失败：${loadAdError.message}")
                        }
                    })
                    adLoaderBuilder.build().loadAd(AdRequest.Builder().build())
                    // 一分钟后重新加载广告
                    withContext(Dispatchers.IO) {
                        // The wait is cancelled along with viewModelScope. The recursive call only
                        // launches a new coroutine and returns, so the call stack does not grow.
                        delay(60 * 1000)
                        loadNativeAd()
                    }
                }
            }
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        if (cleared) {
            nativeAd.destroy()
            return
        }
        // The old ad is destroyed before being replaced, so only one ad stays alive at a time.
        nativeAdState.value?.destroy()
        nativeAdState.tryEmit(nativeAd)
    }

    override fun onCleared() {
        cleared = true
        // cleared is already set, so an ad that arrives after this point cannot refill the state.
        nativeAdState.value?.destroy()
        nativeAdState.value = null
        super.onCleared()
    }

}
