/*
 * Outcomes of a request to load the next page of records.
 */
package com.calvotia.read.ui.library

internal enum class ReadRecordLoadMoreResult {
    Started,
    Ignored,
    NoMoreData
}
