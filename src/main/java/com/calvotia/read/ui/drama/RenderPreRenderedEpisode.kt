package com.calvotia.read.ui.drama

internal fun ShortDramaFeedAdapter.renderPreRenderedEpisode(episodeId: String?) {
    val previousId = preRenderedEpisodeId
    // An unchanged id, including null to null, dispatches nothing; a null side means there is no
    // page to refresh.
    if (previousId != episodeId) {
        preRenderedEpisodeId = episodeId
        // Refresh the page state of both the previously and the newly pre-rendered episode
        if (previousId != null) {
            payloadDispatcher.enqueueChange(previousId, "page_state_payload")
        }
        if (episodeId != null) {
            payloadDispatcher.enqueueChange(episodeId, "page_state_payload")
        }
    }
}
