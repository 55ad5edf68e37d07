package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectFlow5() {
                val nativeAd = readerNativeAdViewModel.nativeAd
                // Tag 5; the only flow here taken from readerNativeAdViewModel.
                nativeAd.collect(ReaderContentFragmentCollector(this@collectFlow5, 5))
                
            }
