/*
 * Feed event carrying the id of the episode being unlocked.
 */
package com.calvotia.read.ui.drama

data class Unlocking(val episodeId: String) : FeedEvent
