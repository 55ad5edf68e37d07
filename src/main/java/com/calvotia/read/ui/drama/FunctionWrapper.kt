/*
 * One Function1 serves two lambdas chosen by type: 0 forwards a URL to the player's refresh, and
 * any other type tests an episode change's id.
 */
package com.calvotia.read.ui.drama

internal class FunctionWrapper(
    private val captured: Any,
    private val type: Int
) : Function1<Any, Any> {
    override operator fun invoke(p1: Any): Any {
        return when (type) {
            0 -> (captured as ShortDramaPlayer).onUrlRefresh(p1 as String)
            else -> (p1 as EpisodeChange).episodeId == captured as String
        }
    }
}
