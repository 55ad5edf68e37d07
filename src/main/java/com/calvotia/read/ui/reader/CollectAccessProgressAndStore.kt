/*
 * Feeds the reader fragment the latest access state, progress text and store nodes together, as
 * one Triple, from readerViewModel.
 */
package com.calvotia.read.ui.reader

import kotlinx.coroutines.flow.combine

internal suspend fun ReaderContentFragment.collectAccessProgressAndStore() {
                val accessState = readerViewModel.accessState
                val progressText = readerViewModel.progressText
                val storeNodes = readerViewModel.storeNodes
                // Combine waits until all three flows have emitted once, then emits again whenever
                // any of them changes; ReaderContentFragmentCollector kind 1 gets each Triple.
                combine(accessState, progressText, storeNodes) { access, progress, nodes ->
                    Triple(access, progress, nodes)
                }.collect(ReaderContentFragmentCollector(this@collectAccessProgressAndStore, 1))
                
            }
