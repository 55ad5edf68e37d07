/*
 * WatchState variant holding one ShortDramaWatchRecord, compared by value.
 */
package com.calvotia.read.data.local.drama

import com.calvotia.read.model.ShortDramaWatchRecord

data class Found(val record: ShortDramaWatchRecord) : WatchState
