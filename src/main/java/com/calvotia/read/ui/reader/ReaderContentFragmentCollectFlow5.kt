package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectFlow5() {
                val nativeAd = readerNativeAdViewModel.nativeAdState
                // ReaderFlowCollector3 kind 8; the only flow here taken from readerNativeAdViewModel.
                nativeAd.collect(ReaderFlowCollector3(this@collectFlow5, 8))
                
            }
