/*
 * Copies a feed item's id, collect and like flags and counts into action state.
 */
package com.calvotia.read.ui.drama

object DramaItemMapper {
    fun toUiModel(item: ShortDramaFeedItem) = ShortDramaFeedActionState(
        item.dramaId, item.collected, item.liked, item.collectCount, item.likeCount,
    )
}
