package com.calvotia.read.ui.drama

import com.calvotia.read.model.ShortDramaEpisodeResponse

/**
 * 按 idx 升序排列剧集。
 */
class EpisodeOrderComparator : Comparator<ShortDramaEpisodeResponse> {

    override fun compare(o1: ShortDramaEpisodeResponse, o2: ShortDramaEpisodeResponse): Int {
        // Ascending by idx; equal idx gives 0, so stable sorts keep input order.
        return compareValues(o1.idx, o2.idx)
    }
}
