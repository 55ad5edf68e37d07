package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectNativeAdState() {
                val nativeAd = readerNativeAdViewModel.nativeAdState
                // ReaderContentFlowCollector kind 8; the only flow here taken from readerNativeAdViewModel.
                nativeAd.collect(ReaderContentFlowCollector(this@collectNativeAdState, 8))
                
            }
