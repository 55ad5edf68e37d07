/*
 * One queued notification for an episode; a null payload marks a full change.
 */
package com.calvotia.read.ui.drama

data class Change(
    val episodeId: String,
    val payload: Any?
)
