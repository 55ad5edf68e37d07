package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectFlow7() {
                val events = storeViewModel.events
                // Tag 7; events is the only flow here from storeViewModel.
                events.collect(ReaderContentFragmentCollector(this@collectFlow7, 7))
                
            }
