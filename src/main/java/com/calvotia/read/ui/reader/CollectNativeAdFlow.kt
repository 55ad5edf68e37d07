/*
 * Shows a native ad in the reader whenever the ad list flow emits, and asks the view model to
 * refill the list toward three ads.
 */
package com.calvotia.read.ui.reader

import android.util.Log
import android.view.View

internal suspend fun ReaderContentFragment.collectNativeAdFlow() {
    readerNativeAdViewModel.adFlow.collect {
        Log.d("arch_user_001", "adFlow current data size ${it.size} ")
        // An ad is placed only while the read layout is visible and pages are loaded; e.g. two ads
        // at chapter 5 show index 5 % 2 = 1, remove it, then request 3 - 1 = 2 more.
        if (it.isNotEmpty() && binding.clRead.visibility == View.VISIBLE && pageAdapter.currentList.isNotEmpty()) {
            MaxNativeAdMainLoader.loadReaderNativeAd(
                activity = requireActivity(),
                container = binding.flAdContainer,
                maxNativeAd = it[readerChapterIndex % it.size]
            )
            it.removeAt(readerChapterIndex % it.size)
            val currentRequestSize = 3 - it.size
            readerNativeAdViewModel.loadData(requireActivity(), Constants.NATIVE_READER + readerChapterIndex,
                currentRequestSize
            )
            Log.i("arch_user_001","adFlow clReadVisibility prefetch load native ad count：$currentRequestSize ")
            return@collect
        }

        val currentRequestSize = 3 - it.size
        // An empty list gives 3 here and sends no request.
        if (currentRequestSize < 3) {
            readerNativeAdViewModel.loadData(requireActivity(), Constants.NATIVE_READER + readerChapterIndex,
                currentRequestSize
            )
            Log.i("arch_user_001","adFlow prefetch load native ad count：$currentRequestSize ")
        }
    }
}
