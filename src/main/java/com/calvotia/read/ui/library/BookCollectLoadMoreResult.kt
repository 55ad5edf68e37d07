/*
 * Outcome of a load-more request: started, ignored, or no further data.
 */
package com.calvotia.read.ui.library

enum class BookCollectLoadMoreResult {
    Started,
    Ignored,
    NoMoreData
}
