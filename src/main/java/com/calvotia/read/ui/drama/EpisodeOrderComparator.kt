/*
 * Supplies an ordering for episode responses, usable with sortedWith or Collections.sort.
 */
package com.calvotia.read.ui.drama

import com.calvotia.read.model.ShortDramaEpisodeResponse
import java.util.Comparator

/**
 * 按集的 idx 升序排序
 */
class EpisodeOrderComparator : Comparator<ShortDramaEpisodeResponse> {

    override fun compare(e1: ShortDramaEpisodeResponse, e2: ShortDramaEpisodeResponse): Int {
        // compareValues places any null idx before every non-null one.
        return compareValues(e1.idx, e2.idx)
    }
}
