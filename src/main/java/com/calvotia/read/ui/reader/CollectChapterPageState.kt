/*
 * Passes each chapter page state to ReaderContentFlowCollector kind 2 until the flow completes or
 * the caller is cancelled.
 */
package com.calvotia.read.ui.reader

internal suspend fun ReaderContentFragment.collectChapterPageState() {
                val chapterState = readerViewModel.chapterPageState
                chapterState.collect(ReaderContentFlowCollector(this@collectChapterPageState, 2))
                
            }
