/*
 * Helpers for the short-drama screens: a balance fetch that reuses a prefetched result, the rule
 * for which episodes may play, string keys and log descriptions for sources and episodes, and text
 * ellipsizing. When the view has no width yet, the ellipsizing waits for layout.
 */
@file:JvmName("ShortDramaUtilsKt")

package com.calvotia.read.ui.drama

import android.widget.TextView
import com.calvotia.read.R
import com.calvotia.read.data.remote.v2.ApiBizError
import com.calvotia.read.data.remote.v2.ApiCancelled
import com.calvotia.read.data.remote.v2.ApiException
import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.remote.v2.UnknownError
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

internal suspend fun <T> awaitShortDramaBalanceUserInfo(
    prefetched: Deferred<ApiResult<T>>?,
    fetch: () -> Deferred<ApiResult<T>>
): ApiResult<T> {
    // A cancelled prefetch is skipped instead of awaited, because awaiting it would throw; an
    // unfinished prefetch is awaited.
    val cached = prefetched?.takeIf { !it.isCancelled }?.await()
    // Only a success that carries data is reused; errors and empty data fall through to a fresh
    // fetch.
    if (cached is ApiSuccess && cached.data != null) {
        return cached
    }
    // Throws if this coroutine was cancelled while awaiting, so no new request is started.
    coroutineContext.ensureActive()
    return fetch().await()
}

/**
 * For example, with locked flags [false, true, true] the first two episodes are playable and the
 * third is not; an id missing from the list is never playable.
 */
internal fun isEpisodePlayable(episodeId: String, items: List<ShortDramaFeedItem>): Boolean {
    val target = items.firstOrNull { it.episodeId == episodeId } ?: return false
    if (!target.locked) {
        return true
    }
    // Only the first locked episode may be played.
    return items.firstOrNull { it.locked }?.episodeId == episodeId
}

internal fun dramaSourceKey(source: ShortDramaPlaybackSource): String {
    // Joined with a colon, so drama d1 and episode e2 give d1:e2.
    return "${source.dramaId}:${source.episodeId}"
}

/** The player pool's (androidx.work.impl.model.l_2) key of a source. */
internal fun toSourceKey(source: ShortDramaPlaybackSource): String = dramaSourceKey(source)

internal fun describeEpisode(item: ShortDramaFeedItem): String {
    return "dramaId=${item.dramaId}, episode=${item.episodeIndex}, episodeId=${item.episodeId}"
}

internal fun describeSource(source: ShortDramaPlaybackSource): String {
    return "dramaId=${source.dramaId}, episode=${source.episodeNumber}, episodeId=${source.episodeId}"
}

internal fun <T> ApiResult<T>.describeResult(): String {
    return when (this) {
        is ApiSuccess -> "Success, hasData=${data != null}"
        is ApiBizError -> "BizError, code=$code"
        is ApiException -> "HttpError, code=$code"
        is ApiCancelled -> "NetworkError"
        is UnknownError -> "UnknownError"
    }
}

/**
 * Trims the text, stores it as a tag token, and ellipsizes it to maxLines with the suffix once the
 * content width is known.
 */
internal fun TextView.setEllipsizedText(
    source: String?,
    maxLines: Int,
    truncatedSuffix: String,
    suffixColor: Int?
) {
    val target = source.orEmpty().trim()
    // The tag holds the latest requested text, so deferred work can tell whether newer text has
    // replaced it.
    setTag(R.id.feedItemRoot, target)
    this.maxLines = maxLines
    if (target.isEmpty()) {
        text = ""
        return
    }
    val availableWidth = width - compoundPaddingLeft - compoundPaddingRight
    // With no usable width yet, the full trimmed text is shown at once, and ellipsizing is retried
    // either now or after the next layout.
    if (availableWidth <= 0) {
        text = target
        // A laid-out view with no layout pending may not lay out again soon, so the width is read
        // again right away instead of waiting.
        if (isLaidOut && !isLayoutRequested) {
            // Only ellipsize if no newer text was set on this view meanwhile.
            val currentToken = getTag(R.id.feedItemRoot)
            if (currentToken == target) {
                val resolvedAvailableWidth = width - compoundPaddingLeft - compoundPaddingRight
                if (resolvedAvailableWidth > 0) {
                    text = TextEllipsizer.ellipsize(
                        target,
                        maxLines,
                        resolvedAvailableWidth,
                        this,
                        truncatedSuffix,
                        suffixColor
                    )
                }
            }
            return
        }
        val layoutChangeListener = EllipsizeOnLayoutChange(
            this,
            target,
            maxLines,
            truncatedSuffix,
            suffixColor
        )
        // Ellipsizing is deferred to a later layout change, when a width may be available.
        addOnLayoutChangeListener(layoutChangeListener)
        return
    }
    text = TextEllipsizer.ellipsize(target, maxLines, availableWidth, this, truncatedSuffix, suffixColor)
}
