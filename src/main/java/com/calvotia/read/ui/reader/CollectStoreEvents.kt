/*
 * Forwards each storeViewModel event to ReaderContentFragmentCollector kind 7, suspending until
 * the flow ends or the caller is cancelled.
 */
package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectStoreEvents() {
                val events = storeViewModel.events
                events.collect(ReaderContentFragmentCollector(this@collectStoreEvents, 7))
                
            }
