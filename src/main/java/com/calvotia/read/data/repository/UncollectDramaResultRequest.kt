package com.calvotia.read.data.repository

import kotlin.jvm.internal.Ref

/**
 * Reads page.element at call time; fetches 100 entries of type 2.
 */
internal suspend fun ShortDramaRepository.uncollectDramaResultRequest(page: Ref.IntRef) =
    apiService.getBookshelfEntries(page.element, 100, 2)
