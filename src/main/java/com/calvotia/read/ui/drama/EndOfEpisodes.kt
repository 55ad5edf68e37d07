/*
 * Adapter state holding the series status and whether a frame rendered.
 */
package com.calvotia.read.ui.drama

data class EndOfEpisodes(
    val seriesStatus: ShortDramaSeriesStatus,
    val hasRenderedFrame: Boolean
) : AdapterState
