/*
 * Suspends until the account context flow emits, then returns that first account state.
 */
package com.calvotia.read.ui.drama

import com.calvotia.read.data.local.drama.ShortDramaAccountState
import kotlinx.coroutines.flow.first

internal suspend fun ShortDramaFeedViewModel.awaitAccountState(): ShortDramaAccountState = accountContext.flow.first { true }
