/*
 * Allows swiping unless a current episode exists and is marked locked.
 */
package com.calvotia.read.ui.drama

fun DramaFeedController.canSwipeToNextEpisode(): Boolean = currentEpisode()?.locked != true
